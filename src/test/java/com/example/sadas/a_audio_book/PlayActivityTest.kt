package com.example.sadas.a_audio_book

import android.os.Looper
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.sadas.R
import com.example.sadas.a_audio_book.dialog.AudioBookChapterListDialog
import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_audio_book.ui.PlayCommentFragment
import com.example.sadas.a_audio_book.ui.PlayDescFragment
import com.example.sadas.a_novel.waitUntil
import com.example.sadas.api.domain.CommentApiData
import com.example.sadas.server.StandInServer
import com.example.sadas.ui.itemAt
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

    private fun current() = PlayManager.currentPlayMediaSubEpisodeInfo.value?.id

    @Before
    fun open() {
        server = StandInServer.start()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        putSpValue(USER_TOKEN_KEY, "token-u1")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PlayActivity.startActivity(host, "a1", null, "test", "test", "a1")
        activity = Robolectric.buildActivity(PlayActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitUntil { current()?.startsWith("a1e") == true && PlayManager.playState.value == 0 }
    }

    @Test
    fun chapterListStartsTheChosenEpisode() {
        activity.binding.llChoosePlaylistContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AudioBookChapterListDialog>().single()
        val options = (dialog.requireView() as ViewGroup).getChildAt(0) as ViewGroup
        waitUntil { options.childCount == 3 }
        val chosen = listOf("a1e1", "a1e2", "a1e3").indexOfFirst { it != current() }
        options.getChildAt(chosen).performClick()
        waitUntil { current() == "a1e${chosen + 1}" && PlayManager.playState.value == 0 }
    }

    // 点赞、收藏经服务端切换，按钮显示服务端的新状态
    @Test
    fun likeAndCollectShowTheServersNewState() {
        server.likes.clear(); server.collects.clear()
        val b = activity.binding
        b.llLikeContainer.performClick()
        waitUntil { b.ivLikeState.isSelected }
        assertEquals("1", b.tvLikeCount.text.toString())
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
        assertEquals("", activity.binding.etCommentInput.text.toString())
    }

    // 西游记（a3）的系列行点第2部切到 a4，发的评论存在 a4 下，评论页列出它
    @Test
    fun afterASeriesSwitchTheSentCommentIsListed() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PlayActivity.startActivity(host, "a3", null, "test", "test", "a3")
        val play = Robolectric.buildActivity(PlayActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val desc = play.supportFragmentManager.fragments.filterIsInstance<PlayDescFragment>().single()
        val series = desc.binding.rvSeries
        waitUntil { PlayManager.currentPlayMediaId == "a3" && series.adapter!!.itemCount == 4 }
        series.itemAt(1).performClick()
        waitUntil { PlayManager.currentPlayMediaId == "a4" }
        sendCommentUntilListed(play, "红楼梦真好听")
    }

    // 发一条评论，等评论页把它列在最前
    private fun sendCommentUntilListed(play: PlayActivity, text: String): CommentApiData {
        play.binding.etCommentInput.setText(text)
        play.binding.etCommentInput.onEditorAction(EditorInfo.IME_ACTION_SEND)
        val page = play.supportFragmentManager.fragments.filterIsInstance<PlayCommentFragment>().single()
        @Suppress("UNCHECKED_CAST")
        val comments = page.binding.rvList.adapter as BaseQuickAdapter<CommentApiData, *>
        waitUntil { comments.data.firstOrNull()?.content == text }
        return comments.data[0]
    }
}
