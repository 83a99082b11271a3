/*
 * A two-row menu. Row 0 posts a share event on the bus, and row 1 calls the feedback callback set
 * by the caller. The default callback does nothing.
 */
package com.example.sadas.a_audio_book.dialog

import com.example.sadas.R
import com.example.sadas.utils.PLAY_MORE_OPERATE_DIALOG_SHARE_BTN_EVENT
import com.jeremyliao.liveeventbus.LiveEventBus

// 播放页更多操作：分享、反馈
class PlayMoreOperateDialogFragment : OptionListDialogFragment() {

    companion object {
        fun newInstance() = PlayMoreOperateDialogFragment()
    }

    private var feedbackClickCallback: () -> Unit = {}

    fun setOnFeedbackClickListener(feedbackClickCallback: () -> Unit) {
        this.feedbackClickCallback = feedbackClickCallback
    }

    override fun initOptions() {
        setOptions(listOf(getString(R.string.share_text), getString(R.string.feedback_text)), -1) {
            if (it == 0) {
                // javaObjectType supplies the boxed Boolean class, which this bus channel is keyed
                // with.
                LiveEventBus.get(PLAY_MORE_OPERATE_DIALOG_SHARE_BTN_EVENT, Boolean::class.javaObjectType).post(true)
            } else {
                feedbackClickCallback()
            }
        }
    }
}
