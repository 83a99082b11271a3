/*
 * Lists an album's comments and reloads them when a comment is published or the player switches
 * series. The album id comes from the hosting PlayActivity's view model when there is one, and
 * otherwise from the arguments. After each load, the player page is asked to update its content
 * height, and the first successful load is reported to it once. loadJob ensures only one load runs
 * at a time.
 */
package com.example.sadas.a_audio_book.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.CommentApiData
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.databinding.FragmentRecyclerListBinding
import com.example.sadas.utils.PUBLISH_COMMENT_SUCCESS
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Job

/**
 * 播放页的专辑评论，发表评论成功、切换系列后刷新
 */
class PlayCommentFragment : BaseVmFragment<BaseViewModel, FragmentRecyclerListBinding>() {

    companion object {
        private const val MEDIA_ID_KEY = "media_id_key"
        private const val FROM_TYPE_KEY = "from_type_key"

        fun newInstance(mediaId: String, fromType: String) = PlayCommentFragment().apply {
            arguments = Bundle().apply {
                putString(MEDIA_ID_KEY, mediaId)
                putString(FROM_TYPE_KEY, fromType)
            }
        }
    }

    /**
     * Set to false only after a load succeeds, so a failed first load still lets a later one
     * report the first success.
     */
    private var isFirstUpdate = true

    // 同一时间只有一次加载：新的开始时取消旧的，后发请求的答案为准
    private var loadJob: Job? = null
    private val commentAdapter = object : BaseQuickAdapter<CommentApiData, BaseViewHolder>(R.layout.item_play_comment) {
        // Binds only the nickname and the comment text.
        override fun convert(holder: BaseViewHolder, item: CommentApiData) {
            holder.setText(R.id.tvCommentName, item.nickName).setText(R.id.tvCommentContent, item.content)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRecyclerListBinding.inflate(inflater, container, false)

    override fun layoutRes() = R.layout.fragment_recycler_list

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        binding.rvList.adapter = commentAdapter
    }

    override fun initObserver() {
        // 播放页切换系列后也重新加载：播放页的观察者先注册，先把专辑切过去
        arrayOf(PUBLISH_COMMENT_SUCCESS, "select_audio_book_series").forEach { key ->
            LiveEventBus.get(key, String::class.java).observe(this) {
                initData()
            }
        }
    }

    override fun initData() {
        loadJob?.cancel()
        loadJob = mViewModel.launch({
            // 按播放页正在播的专辑加载
            val mediaId = (activity as? PlayActivity)?.mViewModel?.mediaId ?: arguments?.getString(MEDIA_ID_KEY)
            commentAdapter.setList(
                RetrofitClient.API_SERVICE.getCommentList(mediaId ?: "").apiData()
            )
            (activity as? PlayActivity)?.updateMediaContentHeight()
            if (isFirstUpdate) {
                isFirstUpdate = false
                (activity as? PlayActivity)?.firstUpdateCommentSuccess()
            }
        })
    }

    // 评论页需要的高度：屏幕高度减去已占用的高度
    fun getContentHeight(usedHeight: Int) = resources.displayMetrics.heightPixels - usedHeight
}
