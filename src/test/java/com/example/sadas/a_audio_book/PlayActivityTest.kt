/*
 * Drives PlayActivity against StandInServer. Each test opens the player through its own
 * startActivity from a throwaway host activity, taps views, and polls the shared PlayManager state
 * with waitUntil until the server's answers have been handled on the main thread. The setup logs
 * in as u1 and waits for album a1 to be playing, so every test starts from a playing player. The
 * tests cover choosing a chapter, liking and collecting, sending comments, switching series, and
 * unlocking a locked episode with a reward ad.
 */
package com.example.sadas.a_audio_book

import android.os.Looper
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.sadas.R
import com.example.sadas.a_audio_book.dialog.AudioBookChapterListDialog
import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_audio_book.ui.PlayCommentFragment
import com.example.sadas.a_audio_book.ui.PlayDescFragment
import com.example.sadas.a_novel.waitUntil
import com.example.sadas.a_ttadv.request.TTAdManagerHolder
import com.example.sadas.api.domain.CommentApiData
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.server.StandInServer
import com.example.sadas.ui.itemAt
import com.example.sadas.utils.AGREE_PRIVACY_POLICY_KEY
import com.example.sadas.utils.DEVICE_ID_KEY
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.putSpValue
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class PlayActivityTest {
    private lateinit var server: StandInServer
    private lateinit var activity: PlayActivity

    /**
     * Returns the id of the episode PlayManager holds, or null before one is set.
     */
    private fun current() = PlayManager.currentPlayMediaSubEpisodeInfo.value?.id

    @Before
    fun open() {
        // Kept so tests can read and clear the server's like and collect records.
        server = StandInServer.start()
        // Every shadow MediaPlayer reports a 600,000 ms duration and no preparation delay, so an
        // episode can start at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        putSpValue(USER_TOKEN_KEY, "token-u1")
        activity = open("a1", null)
        // A playState of 0 is the state PlayManagerTest pairs with a STARTED player.
        waitUntil { current()?.startsWith("a1e") == true && PlayManager.playState.value == 0 }
    }

    @Test
    fun chapterListStartsTheChosenEpisode() {
        activity.binding.llChoosePlaylistContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AudioBookChapterListDialog>().single()
        // The dialog's first child holds one view per episode, and album a1 has three.
        val options = (dialog.requireView() as ViewGroup).getChildAt(0) as ViewGroup
        waitUntil { options.childCount == 3 }
        // Picks the first episode that is not the current one, so the click must change episode.
        // Example: with a1e1 playing, chosen is 1 and the test waits for a1e2.
        val chosen = listOf("a1e1", "a1e2", "a1e3").indexOfFirst { it != current() }
        options.getChildAt(chosen).performClick()
        waitUntil { current() == "a1e${chosen + 1}" && PlayManager.playState.value == 0 }
    }

    // 点赞、收藏经服务端切换，按钮显示服务端的新状态
    @Test
    fun likeAndCollectShowTheServersNewState() {
        // Clearing both maps makes one like show the count "1".
        server.likes.clear(); server.collects.clear()
        val b = activity.binding
        b.llLikeContainer.performClick()
        waitUntil { b.ivLikeState.isSelected }
        assertEquals("1", b.tvLikeCount.text.toString())
        // The server keys likes by episode id with user ids as values, and collects by user id
        // with album ids as values.
        assertEquals(setOf("u1"), server.likes[current()])
        b.llCollectContainer.performClick()
        waitUntil { b.ivCollectState.isSelected }
        assertEquals(activity.getString(R.string.collect_text), b.tvCollectStateText.text.toString())
        assertEquals(setOf("a1"), server.collects["u1"])
    }

    @Test
    fun sentCommentAppearsInTheCommentPage() {
        activity.binding.vpMediaContent.currentItem = 1
        assertEquals("听书达人", sendCommentUntilListed(activity, "第一集真好听").nickName)
        // After a send the input field is emptied.
        assertEquals("", activity.binding.etCommentInput.text.toString())
    }

    // 西游记（a3）的系列行点第2部切到 a4，发的评论存在 a4 下，评论页列出它
    @Test
    fun afterASeriesSwitchTheSentCommentIsListed() {
        val play = open("a3", null)
        val desc = play.supportFragmentManager.fragments.filterIsInstance<PlayDescFragment>().single()
        val series = desc.binding.rvSeries
        // Album a3's series row must have its four entries before one can be tapped.
        waitUntil { PlayManager.currentPlayMediaId == "a3" && series.adapter!!.itemCount == 4 }
        series.itemAt(1).performClick()
        waitUntil { PlayManager.currentPlayMediaId == "a4" }
        sendCommentUntilListed(play, "红楼梦真好听")
    }

    // 未登录打开会员专辑 a2 锁着的第2集：加载停下，不反复请求；在播第1集时看完激励视频，
    // 同一专辑重新加载到解锁的第2集
    @Test
    fun lockedEpisodeStopsLoadingAndARewardAdLoadsItIntoTheAlbumPlaying() {
        // An empty token means no user is logged in.
        putSpValue(USER_TOKEN_KEY, "")
        putSpValue(DEVICE_ID_KEY, "i31-reward")
        putSpValue(AGREE_PRIVACY_POLICY_KEY, true)
        val locked = open("a2", "a2e2")
        waitUntil { locked.mViewModel.loadContentStatus.value == LoadContentStatus.SUCCESS }
        // Opening locked a2e2 stops loading with SUCCESS and leaves PlayManager on album a1 from
        // the setup.
        assertEquals("a1", PlayManager.currentPlayMediaId)

        val play = open("a2", "a2e1")
        TTAdManagerHolder.init(play)
        val tip = play.binding.layoutTipDialog.flTipDialogContainer
        waitUntil { current() == "a2e1" && tip.isVisible }
        // The SDK's static fill flag is reset in finally so later tests see no ad fill.
        TTAdNative.fill = true
        try {
            tip.performClick()
            waitUntil { current() == "a2e2" }
        } finally {
            TTAdNative.fill = false
        }
    }

    /**
     * The host activity captures the intent built by PlayActivity.startActivity, so the player is
     * built from its real extras.
     */
    private fun open(mediaId: String, subEpisodeId: String?): PlayActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PlayActivity.startActivity(host, mediaId, subEpisodeId, "test", "test", mediaId)
        return Robolectric.buildActivity(PlayActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    // 发一条评论，等评论页把它列在最前
    private fun sendCommentUntilListed(play: PlayActivity, text: String): CommentApiData {
        // The send editor action is used to submit, the same path as the keyboard's send key. The
        // caller gets the first listed comment back to check the fields the server filled in.
        play.binding.etCommentInput.setText(text)
        play.binding.etCommentInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val page = play.supportFragmentManager.fragments.filterIsInstance<PlayCommentFragment>().single()
        @Suppress("UNCHECKED_CAST")
        val comments = page.binding.rvList.adapter as BaseQuickAdapter<CommentApiData, *>
        waitUntil { comments.data.firstOrNull()?.content == text }
        return comments.data[0]
    }
}
