/*
 * Robolectric tests that drive the user page, the pages it opens (settings, nickname editing,
 * login, pay records, help, message center) and the history and shelf tabs, checking server-side
 * effects through StandInServer.start(). Every activity goes through start, which records its
 * controller in started so that destroy tears it down after the test. open clicks a bottom-bar tab
 * and looks up the fragment by the tab's view id as a string tag, userPage does this for the mine
 * tab, and next turns an Intent that an activity fired into a real started activity. Tests log in
 * by writing a token into preferences or through loginNewUser, then poll asynchronous loads with
 * waitUntil before asserting.
 */
package com.example.sadas.ui.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.example.sadas.R
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_audio_book.ui.PlayShelfFragment
import com.example.sadas.a_novel.waitUntil
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseFragmentPagerAdapter
import com.example.sadas.brvah.base.VBViewHolder
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.provider.TemplateMediaStaggered
import com.example.sadas.databinding.FragmentUserBinding
import com.example.sadas.databinding.ItemTwoMessageBinding
import com.example.sadas.dialog.ConfirmDialogFragment
import com.example.sadas.main.MainActivity
import com.example.sadas.server.StandInServer
import com.example.sadas.store.isLogin
import com.example.sadas.store.isUy
import com.example.sadas.ui.feedback.FeedbackActivity
import com.example.sadas.ui.feedback.HelpCenterActivity
import com.example.sadas.ui.history.HistoryFragment
import com.example.sadas.ui.history.NovelBookAndSoundBookCollectFragment
import com.example.sadas.ui.itemAt
import com.example.sadas.ui.history.ShortVideoAndSoundBookHistoryFragment
import com.example.sadas.ui.message_center.MessageCenterActivity
import com.example.sadas.ui.message_center.MessageListActivity
import com.example.sadas.ui.modify_nickname.ModifyNicknameActivity
import com.example.sadas.ui.pay_record.PayRecordActivity
import com.example.sadas.ui.setting.SettingActivity
import com.example.sadas.ui.splash.SplashActivity
import com.example.sadas.utils.USER_LANGUAGE_KEY
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserPageTest {

    /**
     * Holds the controller of every activity started in this test so that destroy can finish its
     * lifecycle. An activity counts here only if it was built through start.
     */
    private val started = ArrayList<ActivityController<*>>()

    // 结束本测试打开的页面，它们的事件监听不再留给后面的测试
    @After
    fun destroy() = started.forEach { it.pause().stop().destroy() }

    /**
     * setup() runs create, start and resume and makes the window visible, so views are laid out
     * and clickable when get() returns. A null intent lets Robolectric build the default launch
     * intent for type.
     */
    private fun <T : android.app.Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { started += it }.setup().get()

    // 从 MainActivity 的底部栏打开一页
    private fun <T : Fragment> open(tab: Int): T {
        // Every call starts a fresh MainActivity. languageSwitchRestartsTheAppInTheOtherLanguage
        // relies on this to read a page built after the language changed.
        val main = start(MainActivity::class.java)
        main.findViewById<View>(tab).performClick()
        // Idling the main looper runs the fragment transaction the click posted. Without it,
        // findFragmentByTag would not yet find the tab's fragment.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast to T is unchecked under erasure, so a wrong T fails only where the caller first
        // uses the result as that type.
        @Suppress("UNCHECKED_CAST")
        return main.supportFragmentManager.findFragmentByTag(tab.toString()) as T
    }

    /**
     * The binding is read at once, which works only because open has already idled the looper and
     * the fragment's view exists.
     */
    private fun userPage(): FragmentUserBinding = open<UserFragment>(R.id.tvMainMine).binding

    // 用手机号登录一个新用户，返回其 id（即默认昵称）
    private fun loginNewUser(phone: String): String = runBlocking {
        // runBlocking holds the test thread until the login call returns. The token is stored
        // before any page is opened, so pages created afterwards load as this user.
        RetrofitClient.API_SERVICE.quickLogin(phone).apiData().also { putSpValue(USER_TOKEN_KEY, it.token) }.userId
    }

    private fun <T : android.app.Activity> next(from: android.app.Activity, type: Class<T>): T {
        // Takes started intents off Robolectric's queue until one targets type, and the ones
        // skipped before it are lost. generateSequence ends when the queue returns null, so if
        // nothing matches, first throws NoSuchElementException. Each intent's component is
        // dereferenced, so only explicit intents are expected.
        val intent = generateSequence { shadowOf(from).nextStartedActivity }.first { it.component!!.className == type.name }
        // The matching intent is launched through start, so this activity is destroyed after the
        // test too.
        return start(type, intent)
    }

    @Test
    fun pageShowsServerUserAndMemberStateThenLoggedOutState() {
        putSpValue(USER_TOKEN_KEY, "token-u1")
        val page = userPage()
        // User info arrives asynchronously, so the name is polled for before the member rows are
        // read.
        waitUntil { page.tvUserName.text == "听书达人" }
        assertTrue(page.llVipInvalidDate.visibility == View.VISIBLE && page.llNotVipInfoContainer.visibility == View.GONE)
        assertTrue(page.tvVipInvalidDateLeft.text.startsWith("SADA会员有效期至"))
        assertEquals(View.VISIBLE, page.viewNormalUnreadDot.visibility)

        page.ivNormalSetting.performClick()
        // Logout happens in SettingActivity while MainActivity stays alive. The same page binding
        // must therefore update without being reopened.
        next(page.root.context as FragmentActivity, SettingActivity::class.java).findViewById<View>(R.id.tvLogout).performClick()
        // Idling runs whatever the logout posted to the main thread before the logged-out state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("未登录", page.tvUserName.text)
        assertEquals(View.GONE, page.llVipStateContainer.visibility)
    }

    @Test
    fun languageSwitchRestartsTheAppInTheOtherLanguage() {
        putSpValue(USER_LANGUAGE_KEY, "zh")
        val page = userPage()
        val activity = page.root.context as FragmentActivity
        page.tvSwitchLanguageToText.performClick()
        // Starting from zh, one click must leave isUy() true and finish the current main activity.
        assertTrue(activity.isFinishing && isUy())
        // next throws if no SplashActivity intent was started, so this line alone asserts the
        // restart.
        next(activity, SplashActivity::class.java)
        // A new MainActivity is built here, so the label comes from a page created in the other
        // language.
        assertEquals("切换为汉语", userPage().tvSwitchLanguageToText.text)
    }

    @Test
    fun newNicknameShowsOnReturnAndAnEmptyOneIsRefused() {
        val id = loginNewUser("13900000131")
        val page = userPage()
        waitUntil { page.tvUserName.text == id }
        page.tvUserName.performClick()
        val modify = next(page.root.context as FragmentActivity, ModifyNicknameActivity::class.java)
        val name = modify.findViewById<EditText>(R.id.etNickname)
        assertEquals(id, name.text.toString())
        // A lone space counts as empty, so the save is refused and the edit page stays open.
        name.setText(" ")
        modify.findViewById<View>(R.id.tvSave).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "昵称不能为空" }
        assertFalse(modify.isFinishing)
        name.setText("新昵称")
        // Moves the paused main-looper clock on by one second, so the second Save click comes a
        // full second after the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        modify.findViewById<View>(R.id.tvSave).performClick()
        // The user page, still alive under the edit page, must show the saved name without being
        // reopened.
        waitUntil { page.tvUserName.text == "新昵称" }
        assertTrue(modify.isFinishing)
    }

    @Test
    fun avatarChosenFromThePicturesIsUploaded() {
        val id = loginNewUser("13900000134")
        val page = userPage()
        val main = page.root.context as FragmentActivity
        // A three-byte temp file serves as the picked picture, and its known bytes let the stored
        // avatar be compared exactly.
        val picture = File.createTempFile("avatar", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        page.ivUserHeadPic.performClick()
        // When logged in, tapping the avatar asks for content with a result request. Robolectric
        // only records the request and shows no picker.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Returning a file Uri with RESULT_OK runs the page's result handling, which reads the
        // file and uploads it.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The check is made on the server side: the avatar stored under this user id must be
        // exactly the three bytes written.
        waitUntil { StandInServer.start().headPics[id]?.toList() == listOf<Byte>(1, 2, 3) }
    }

    // 未登录时点头像打开登录页；空手机号被服务端拒绝，提示其消息，不登录
    @Test
    fun loginPageTheAvatarOpensRefusesAnEmptyPhone() {
        val page = userPage()
        page.ivUserHeadPic.performClick()
        val login = next(page.root.context as FragmentActivity, com.example.sadas.ui.login.QuickLoginActivity::class.java)
        // The phone field is left untouched, so the login request carries an empty number.
        login.findViewById<View>(R.id.tvLogin).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "请输入正确的手机号" }
        assertFalse(login.isFinishing || isLogin())
    }

    @Test
    fun vipOrderEndsUnpaidAndIsListedInPayRecords() {
        loginNewUser("13900000132")
        val page = userPage()
        waitUntil { (page.rvVipPackage.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out by hand gives the list a size, so
        // findViewHolderForAdapterPosition has a holder to return.
        page.rvVipPackage.measure(0, 0)
        page.rvVipPackage.layout(0, 0, 1000, 300)
        page.rvVipPackage.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first package places an order, and the test completes no payment, so the app ends
        // with this toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        page.llUserPayContainer.performClick()
        val records = next(page.root.context as FragmentActivity, PayRecordActivity::class.java)
            .findViewById<RecyclerView>(R.id.rvPayRecord)
        // The order just placed must be the user's only pay record.
        waitUntil { records.adapter!!.itemCount == 1 }
        records.measure(0, 0)
        records.layout(0, 0, 1000, 1000)
        // text2 of the record row carries the payment state.
        assertEquals("未支付", records.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(android.R.id.text2).text)
    }

    // 猜你喜欢里连载中的三体，卡片显示服务端答的更新集数（3 集）
    @Test
    fun guessYouLikeCardShowsTheServersUpdateCount() {
        val list = userPage().rvGuessYouLikeList
        val adapter = list.adapter as RecommendListAdapter
        waitUntil { adapter.data.isNotEmpty() }
        // Each item is cast while searching, so an item of another kind placed before a1 throws
        // ClassCastException.
        val a1 = adapter.data.indexOfFirst { (it as TemplateMediaStaggered).media.id == "a1" }
        assertEquals("更新至3集", list.itemAt(a1).findViewById<TextView>(R.id.tvMediaStaggeredUpdateCount).text)
    }

    // 猜你喜欢加载完后，标题和列表之间不留加载状态的 200dp 空白
    @Test
    fun noBlankBandAboveTheLoadedGuessYouLikeList() {
        val page = userPage()
        waitUntil { page.rvGuessYouLikeList.adapter!!.itemCount > 0 }
        // A further idle runs the layout pass that follows the data change, so top and bottom
        // reflect the loaded state.
        shadowOf(Looper.getMainLooper()).idle()
        // Equal edges mean the list starts right under the title. A leftover loading band would
        // push its top down.
        assertEquals(page.tvGuessYouLikeText.bottom, page.rvGuessYouLikeList.top)
    }

    @Test
    fun historyPageLoadsOnLoginAndDeletesTheCurrentListAfterConfirming() {
        val fragment = open<ShortVideoAndSoundBookHistoryFragment>(R.id.tvMainHistory)
        val binding = fragment.binding
        // The pager item at index 2 is the history page whose list the waits below check.
        val audioHistory = (binding.vpHistoryContent.adapter as BaseFragmentPagerAdapter).getItem(2) as HistoryFragment
        loginNewUser("13900000133")
        // Fetching episode a1e1 as this user puts album a1, shown as 三体, into the user's history
        // on the server.
        runBlocking { RetrofitClient.API_SERVICE.getMediaSubEpisodeDetail("a1", "a1e1").apiData() }
        // The login was made through the API, not the UI, so the login-state event is posted by
        // hand to make the already-open history page reload.
        LiveEventBus.get("user_login_state_changed", Boolean::class.java).post(true)
        waitUntil { audioHistory.adapter.data.map { it.name } == listOf("三体") }

        binding.ivDelete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirm dialog is a child of the history fragment. single() fails if none or several
        // were shown.
        fragment.childFragmentManager.fragments.filterIsInstance<ConfirmDialogFragment>().single().requireView().findViewById<View>(R.id.tvConfirm).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "删除成功" && audioHistory.adapter.data.isEmpty() }

        // One second passes before the next delete click, as in the nickname test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        binding.ivDelete.performClick()
        // With the list now empty, a delete click must only toast that there is no history.
        assertEquals("暂无历史记录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun helpPageLeadsToTheFeedbackForm() {
        val page = userPage()
        page.llUserCustomerServiceContainer.performClick()
        val help = next(page.root.context as FragmentActivity, HelpCenterActivity::class.java)
        help.findViewById<View>(R.id.tvFeedback).performClick()
        next(help, FeedbackActivity::class.java)
    }

    @Test
    fun openingAMessageKindListsItsRepliesAndClearsItsDot() {
        putSpValue(USER_TOKEN_KEY, "token-u3")
        val page = userPage()
        // Token u3's unread state arrives asynchronously, so the page's dot is polled for before
        // the message center is opened.
        waitUntil { page.viewNormalUnreadDot.visibility == View.VISIBLE }
        page.ivNormalMsg.performClick()
        val center = next(page.root.context as FragmentActivity, MessageCenterActivity::class.java)
        center.findViewById<View>(R.id.llInteractMessage).performClick()
        val list = next(center, MessageListActivity::class.java).binding.rvMessage
        waitUntil { list.adapter!!.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // The row holder is a view-binding holder, so its binding is cast to the two-message row
        // binding to read the three text fields.
        val item = (list.findViewHolderForAdapterPosition(0) as VBViewHolder<*>).binding as ItemTwoMessageBinding
        assertEquals(listOf("听书达人", "谢谢推荐", "这本书值得一听"),
            listOf(item.saTwoUname, item.saTwoRepliedContent, item.saTwoOriginalReplied).map { it.text.toString() })
        // Both dots belong to activities still alive underneath, and both must clear once this
        // message kind has been opened.
        waitUntil { center.findViewById<View>(R.id.vInteractDot).visibility == View.GONE && page.viewNormalUnreadDot.visibility == View.GONE }
    }

    // 历史已加载过：回首页播放三体，再由底部栏切回历史，有声书历史按服务端列出它
    @Test
    fun historyBroughtForwardListsTheAlbumPlayedMeanwhile() {
        val id = loginNewUser("13900000135")
        // Album a3 goes into the history before the tab is first opened, so the first load lists
        // only 西游记.
        runBlocking { RetrofitClient.API_SERVICE.getMediaSubEpisodeDetail("a3", "a3e1").apiData() }
        val history = open<ShortVideoAndSoundBookHistoryFragment>(R.id.tvMainHistory)
        val main = history.requireActivity()
        val audio = (history.binding.vpHistoryContent.adapter as BaseFragmentPagerAdapter).getItem(2) as HistoryFragment
        waitUntil { audio.adapter.data.map { it.name } == listOf("西游记") }
        // Switching to home hides the history tab, so returning to it later is a tab reselection,
        // not a fresh page.
        main.findViewById<View>(R.id.tvMainHome).performClick()
        // In Robolectric this only queues the intent; next below actually creates the play page.
        PlayActivity.startActivity(main, "a1", null, "test", "test", "a1")
        next(main, PlayActivity::class.java)
        // Playing a1 adds it to the user's server history, giving two entries.
        waitUntil { StandInServer.start().history[id]?.size == 2 }
        // The clock moves on a second before the bottom-bar click, as in the other repeated-click
        // steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.tvMainHistory).performClick()
        // No login event is posted, so only returning to the tab can trigger the reload. The album
        // played last must come first.
        waitUntil { audio.adapter.data.map { it.name } == listOf("三体", "西游记") }
    }

    // 登录时书架列出收藏的专辑；在设置里退出登录后，由底部栏回到书架，有声书书架为空
    @Test
    fun soundBookShelfListsNothingAfterLogout() {
        loginNewUser("13900000136")
        // The album is collected through the API before the shelf opens, so the first load shows
        // one item.
        runBlocking { RetrofitClient.API_SERVICE.collectMedia("a1").apiData() }
        val collect = open<NovelBookAndSoundBookCollectFragment>(R.id.tvMainShelf)
        val main = collect.requireActivity()
        // The shelf list at pager index 1 is kept across the tab switches below, so this same
        // instance must refresh.
        val shelf = ((collect.binding.vpHistoryContent.adapter as BaseFragmentPagerAdapter).getItem(1) as PlayShelfFragment).binding.rvList
        waitUntil { shelf.adapter!!.itemCount == 1 }
        // The settings icon lives on the user page, so that tab is opened and idled before the
        // icon is clicked.
        main.findViewById<View>(R.id.tvMainMine).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.ivNormalSetting).performClick()
        next(main, SettingActivity::class.java).findViewById<View>(R.id.tvLogout).performClick()
        main.findViewById<View>(R.id.tvMainShelf).performClick()
        // Coming back to the shelf after logout must reload it empty, not keep the collected
        // album.
        waitUntil { shelf.adapter!!.itemCount == 0 }
    }
}
