package com.example.sadas.ui.task

import android.os.Looper
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.example.sadas.a_novel.waitUntil
import com.example.sadas.api.domain.SignResultData
import com.example.sadas.server.StandInServer
import com.example.sadas.ui.task.view.CustomTaskFloatWidgetView
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskWelfareTest {
    private val server = StandInServer.start().apply { taskStates.clear() }

    @Test
    fun pageShowsPointsSignInAddsTheDayAndReminderFlipsOnServer() {
        putSpValue(USER_TOKEN_KEY, "token-u1")
        val vm = TaskWelfareViewModel()
        vm.getTaskWelfarePageData_2()
        waitUntil { vm.taskWelfarePageData.value != null }
        val page = vm.taskWelfarePageData.value!!
        assertEquals(120, page.points)
        assertEquals(0, page.seriesSignDays)
        assertFalse(page.signIn)

        vm.doSignAction { throw AssertionError("sign failed") }
        waitUntil { vm.signResult.value != null }
        assertEquals(SignResultData(true, "5"), vm.signResult.value)
        vm.getTaskWelfarePageData_2()
        waitUntil { vm.taskWelfarePageData.value !== page }
        vm.taskWelfarePageData.value!!.run {
            assertEquals(1, seriesSignDays)
            assertEquals(125, points)
            assertTrue(signIn && signTask[0].complete && !signTask[1].complete)
        }

        for (on in listOf(true, false)) {
            var done = false
            vm.settingRemindStatus({ done = true }, {})
            waitUntil { done }
            assertEquals(on, server.taskStates["u1"]!!.remind)
        }
    }

    @Test
    fun listenTaskNodeCompletesAfterItsListenTimeOnlyWhilePlaying() {
        putSpValue(USER_TOKEN_KEY, "token-u2")
        TaskCommonApiHelper.resetListenPlayTime()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val widget = CustomTaskFloatWidgetView(activity)
        activity.setContentView(widget)
        var gold: Int? = null
        LiveEventBus.get("TASK_LISTEN_STORY_GET_GOLD", Int::class.javaObjectType).observe(activity) {
            gold = it
            widget.completeCurListenBookTaskNode(it)
        }
        widget.setFromId("a1", "albumPlayPage")
        waitUntil { widget.isVisible }
        val looper = shadowOf(Looper.getMainLooper())
        widget.pauseOrRestartProgress(true)
        looper.idleFor(Duration.ofSeconds(30))
        widget.pauseOrRestartProgress(false)
        looper.idleFor(Duration.ofSeconds(100))
        assertEquals(30, TaskCommonApiHelper.listenPlayTime)
        assertNull(gold)

        widget.pauseOrRestartProgress(true)
        looper.idleFor(Duration.ofSeconds(30))
        waitUntil { gold != null }
        assertEquals(10, gold)
        assertEquals(1, server.taskStates["u2"]!!.listenDone)
    }
}
