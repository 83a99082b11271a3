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

/**
 * 播放页的专辑评论，发表评论成功后刷新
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

    private var isFirstUpdate = true
    private val commentAdapter = object : BaseQuickAdapter<CommentApiData, BaseViewHolder>(R.layout.item_play_comment) {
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
        LiveEventBus.get(PUBLISH_COMMENT_SUCCESS, String::class.java).observe(this) {
            initData()
        }
    }

    override fun initData() {
        mViewModel.launch({
            commentAdapter.setList(
                RetrofitClient.API_SERVICE.getCommentList(arguments?.getString(MEDIA_ID_KEY) ?: "").apiData()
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
