/*
 * setFromId stores the media id and fetches the current listen-task node, and the widget stays
 * hidden unless a node arrives. pauseOrRestartProgress starts or cancels a self-reposting tick,
 * and the shared counter in TaskCommonApiHelper holds the listened time. When a node is finished,
 * completeCurListenBookTaskNode shows the earned value, resets that counter and the bar, and
 * fetches the next node.
 */
package com.example.sadas.ui.task.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.example.sadas.R
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.TaskNodeInfo
import com.example.sadas.store.isLogin
import com.example.sadas.ui.task.TaskCommonApiHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

// 播放页悬浮的“听书赚积分”进度：播放时每秒累计收听时长，满当前节点时长即完成该节点
class CustomTaskFloatWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val pbProgress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val tvPoints = TextView(context)
    private var mediaId = ""
    private var curNode: TaskNodeInfo? = null
    private var playing = false
    private val tick = object : Runnable {
        override fun run() {
            val node = curNode ?: return
            TaskCommonApiHelper.addListenPlayTime(node, mediaId)
            // The bar is a percentage of the node's time, so 45 of 90 seconds gives 50. Once the
            // counter reaches the node's time, the tick stops reposting itself.
            pbProgress.progress = TaskCommonApiHelper.listenPlayTime * 100 / node.time
            if (TaskCommonApiHelper.listenPlayTime < node.time) postDelayed(this, 1000)
        }
    }

    init {
        orientation = VERTICAL
        setBackgroundResource(R.drawable.bg_task_float_widget)
        addView(pbProgress, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(tvPoints)
        isVisible = false
    }

    fun setFromId(mediaId: String, pageId: String) {
        this.mediaId = mediaId
        getCurNodeInfo()
    }

    fun getCurNodeInfo() {
        if (!isLogin()) return
        MainScope().launch {
            // A failed request leaves curNode null, which hides the widget and keeps the tick from
            // being scheduled.
            curNode = runCatching { RetrofitClient.API_SERVICE.getListenTaskNode().apiData() }.getOrNull()
            isVisible = curNode != null
            curNode?.let { tvPoints.text = context.getString(R.string.listen_task_points, it.points) }
            // Reapplying the last play state lets a node that arrives during playback start
            // counting without another call from the player.
            pauseOrRestartProgress(playing)
        }
    }

    fun pauseOrRestartProgress(play: Boolean) {
        playing = play
        // Removing any pending tick first ensures that only one tick chain runs, however often
        // this is called.
        removeCallbacks(tick)
        if (play && curNode != null) postDelayed(tick, 1000)
    }

    fun completeCurListenBookTaskNode(value: Int) {
        tvPoints.text = "+$value"
        TaskCommonApiHelper.resetListenPlayTime()
        pbProgress.progress = 0
        getCurNodeInfo()
    }
}
