/*
 * Shows the logged-in user's collected albums by name and cover, and a tap opens the player for
 * that album. Collect, un-collect and login-state events all rerun initData. When no user is
 * logged in, the list is cleared without a request, so the previous user's albums do not stay
 * visible.
 */
package com.example.sadas.a_audio_book.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.databinding.FragmentRecyclerListBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.store.isLogin
import com.example.sadas.utils.MEDIA_COLLECT_SUCCESS
import com.example.sadas.utils.MEDIA_UN_COLLECT_SUCCESS
import com.example.sadas.utils.USER_LOGIN_STATE_CHANGED
import com.example.sadas.utils.loadImage
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 有声书书架：收藏的专辑，收藏或登录状态变化后刷新；未登录时为空
 */
class PlayShelfFragment : BaseVmFragment<BaseViewModel, FragmentRecyclerListBinding>() {

    companion object {
        /**
         * Passed to PlayActivity as the source page of a tap on the shelf.
         */
        private const val PAGE_ID = "audioBookShelfPage"
        private const val MODE_KEY = "mode_key"

        fun newInstance(mode: String) = PlayShelfFragment().apply {
            arguments = Bundle().apply { putString(MODE_KEY, mode) }
        }
    }

    private val shelfAdapter = object : BaseQuickAdapter<MediaInfo, BaseViewHolder>(R.layout.item_play_shelf) {
        override fun convert(holder: BaseViewHolder, item: MediaInfo) {
            holder.setText(R.id.tvShelfName, item.albumNameCn)
            holder.getView<ImageView>(R.id.ivShelfImage).loadImage(item.imageUrl)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRecyclerListBinding.inflate(inflater, container, false)

    override fun layoutRes() = R.layout.fragment_recycler_list

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        binding.rvList.adapter = shelfAdapter
        shelfAdapter.setOnItemClickListener { _, _, position ->
            val id = shelfAdapter.data[position].id
            PlayActivity.startActivity(context, id, null, PAGE_ID, null, id)
        }
    }

    override fun initObserver() {
        arrayOf(MEDIA_COLLECT_SUCCESS, MEDIA_UN_COLLECT_SUCCESS).forEach {
            // The event value is ignored; any collect change reloads the whole shelf.
            LiveEventBus.get(it, String::class.java).observe(this) { initData() }
        }
        // The Boolean value is ignored too; logging in or out both reload, and logging out takes
        // the branch that clears the list.
        LiveEventBus.get(USER_LOGIN_STATE_CHANGED, Boolean::class.javaObjectType).observe(this) { initData() }
    }

    override fun initData() {
        // 未登录时不请求，清空上一个用户的书架
        if (!isLogin()) return shelfAdapter.setList(null)
        mViewModel.launch({
            // On success, the whole list is replaced rather than merged.
            shelfAdapter.setList(RetrofitClient.API_SERVICE.getCollectedAlbums().apiData())
        })
    }
}
