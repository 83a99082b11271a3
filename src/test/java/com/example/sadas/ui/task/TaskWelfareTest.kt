/*
 * Drives the task and points page against StandInServer. Its taskStates and adTaskViews are
 * cleared whenever a test instance is built, so per-user counters start empty. Tests log in by
 * storing USER_TOKEN_KEY, build TaskWelfareActivity, and wait for text filled from the server.
 * idle moves the main looper clock forward for delayed UI work. Covered are sign-in and the
 * reminder switch (with notification permission set on the shadow), the ad-watch reward,
 * exchanging points, where go leads by login state, and the float widget that counts listen time
 * only while playing.
 */
package com.example.sadas.ui.task

import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.openadsdk.TTAdNative
import com.example.sadas.R
import com.example.sadas.a_novel.ui.ReadActivity
import com.example.sadas.a_novel.waitUntil
import com.example.sadas.a_ttadv.request.TTAdManagerHolder
import com.example.sadas.api.RetrofitClient
import com.example.sadas.dialog.OpenNotificationNoticeDialogFragment
import com.example.sadas.server.StandInServer
import com.example.sadas.ui.itemAt
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.task.dialog.TaskCompleteDialog
import com.example.sadas.ui.task.dialog.TaskSignSuccessDialog
import com.example.sadas.ui.task.view.CustomTaskFloatWidgetView
import com.example.sadas.utils.AGREE_PRIVACY_POLICY_KEY
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TaskWelfareTest {
    /**
     * JUnit builds a new instance for each test, so this reset runs before every test.
     */
    private val server = StandInServer.start().apply { taskStates.clear(); adTaskViews.clear() }

    private fun idle(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun pageSignsInShowsServerPointsAndDaysAndReminderFlipsOnServer() {
        putSpValue(USER_TOKEN_KEY, "token-u1")
        val activity = Robolectric.buildActivity(TaskWelfareActivity::class.java).setup().get()
        val b = activity.binding
        // Opening the page signs in. The server records day one, points reach 125, and the success
        // dialog is shown.
        waitUntil { b.tvCurSignNum.text.toString() == "已连续签到1天" }
        assertEquals("125", b.tvMinePoints.text.toString())
        assertEquals(1, server.taskStates["u1"]!!.signDays)
        assertTrue(activity.supportFragmentManager.fragments.any { it is TaskSignSuccessDialog })

        // With notifications turned off, tapping the alert shows the notice dialog, and neither
        // the server flag nor the switch changes.
        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        b.vAlert.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is OpenNotificationNoticeDialogFragment })
        assertFalse(server.taskStates["u1"]!!.remind || b.sbAlertSign.isChecked)

        shadowOf(activity.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        // With notifications on, each tap flips the reminder, first on and then off. After each
        // tap the server flag must match the switch.
        for (on in listOf(true, false)) {
            b.tvAlertTip.performClick()
            waitUntil { b.sbAlertSign.isChecked == on }
            assertEquals(on, server.taskStates["u1"]!!.remind)
            idle()
        }
    }

    @Test
    fun watchedAdTaskAddsItsPointsToThePoints() {
        putSpValue(USER_TOKEN_KEY, "token-u2")
        putSpValue(AGREE_PRIVACY_POLICY_KEY, true)
        val page = Robolectric.buildActivity(TaskWelfareActivity::class.java).setup()
        val b = page.get().binding
        // u2 starts at 5 points.
        waitUntil { b.tvMinePoints.text.toString() == "5" }
        TTAdManagerHolder.init(page.get())
        // The fill flag is turned on only around the click and reset in finally, so a failed wait
        // cannot leave it on for later tests.
        TTAdNative.fill = true
        try {
            b.tvGoWatchAd.performClick()
            waitUntil { page.get().supportFragmentManager.fragments.any { it is TaskCompleteDialog } }
        } finally {
            TTAdNative.fill = false
        }
        // 广告页关闭，回到积分页时重新取数据
        page.pause().resume()
        waitUntil { b.tvAdTitle.text.toString() == "看视频赚积分(1/3)" }
        // One watched ad raises the counter to 1 of 3 and the points from 5 to 25, a reward of 20.
        assertEquals("25", b.tvMinePoints.text.toString())
    }

    @Test
    fun exchangeTakesPointsForMembershipDaysOrShowsTheRefusalAndTheDetailListsThePoints() {
        // A new phone login returns a fresh token. Setting points to 100 on that user's record
        // gives 105 on the page, with the 5 from signing in.
        val token = runBlocking { RetrofitClient.API_SERVICE.quickLogin("13900000221").apiData().token }
        putSpValue(USER_TOKEN_KEY, token)
        val user = server.tokens[token]!!.apply { addProperty("points", 100) }
        val page = Robolectric.buildActivity(TaskWelfareActivity::class.java).setup().get()
        waitUntil { page.binding.tvMinePoints.text.toString() == "105" }
        page.binding.rlExchange.performClick()
        val exchange = Robolectric.buildActivity(ExchangeGiftAndDetailActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val gifts = exchange.findViewById<RecyclerView>(R.id.rvGift)
        val records = exchange.findViewById<RecyclerView>(R.id.rvPointsRecord)
        // The user has two gifts and one record, the sign-in.
        waitUntil { gifts.adapter!!.itemCount == 2 && records.adapter!!.itemCount == 1 }
        // Gift 1 is refused with the insufficient-points toast, and nothing changes.
        gifts.itemAt(1).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "积分不足" }
        // Gift 0 spends 100 points. It adds a second record and one membership day, and the newest
        // record is listed first.
        gifts.itemAt(0).performClick()
        waitUntil { records.adapter!!.itemCount == 2 }
        assertEquals(1, user["vipRemainDay"].asInt)
        fun line(i: Int) = records.itemAt(i).let { "${it.findViewById<TextView>(android.R.id.text1).text} ${it.findViewById<TextView>(android.R.id.text2).text}" }
        assertEquals(listOf("兑换1天会员 -100", "签到 +5"), listOf(line(0), line(1)))
    }

    @Test
    fun taskGoOpensSignInWhenLoggedOutAndTheNamedContentOnceLoggedIn() {
        // While logged out, go opens the login page immediately, with no server call.
        putSpValue(USER_TOKEN_KEY, "")
        val activity = Robolectric.buildActivity(TaskWelfareActivity::class.java).setup().get()
        val go = activity.binding.ctvReadBook.findViewById<View>(R.id.tvGoSomewhere)
        go.performClick()
        assertEquals(QuickLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        putSpValue(USER_TOKEN_KEY, "token-u3")
        go.performClick()
        // Once logged in, go waits on the server before starting the page, so the test polls for
        // it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ReadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun listenTaskNodeCompletesAfterItsListenTimeOnlyWhilePlaying() {
        putSpValue(USER_TOKEN_KEY, "token-u2")
        // The listen time is static, so it is reset here to keep earlier runs from counting.
        TaskCommonApiHelper.resetListenPlayTime()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val widget = CustomTaskFloatWidgetView(activity)
        activity.setContentView(widget)
        var gold: Int? = null
        // The observer hands the reward back to the widget, so the task node can be completed.
        LiveEventBus.get("TASK_LISTEN_STORY_GET_GOLD", Int::class.javaObjectType).observe(activity) {
            gold = it
            widget.completeCurListenBookTaskNode(it)
        }
        widget.setFromId("a1", "albumPlayPage")
        waitUntil { widget.isVisible }
        val looper = shadowOf(Looper.getMainLooper())
        // true runs the progress and false pauses it. After 30 s of play, 100 s of pause add
        // nothing, so the time stays at 30 and no reward is posted yet.
        widget.pauseOrRestartProgress(true)
        looper.idleFor(Duration.ofSeconds(30))
        widget.pauseOrRestartProgress(false)
        looper.idleFor(Duration.ofSeconds(100))
        assertEquals(30, TaskCommonApiHelper.listenPlayTime)
        assertNull(gold)

        widget.pauseOrRestartProgress(true)
        looper.idleFor(Duration.ofSeconds(30))
        // Another 30 s of play completes the node. The reward of 10 is posted, and the server
        // marks one listen task done for u2.
        waitUntil { gold != null }
        assertEquals(10, gold)
        assertEquals(1, server.taskStates["u2"]!!.listenDone)
    }
}
