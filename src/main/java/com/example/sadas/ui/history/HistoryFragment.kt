/*
 * Shows one history or bought list. The type from the arguments chooses both the API call and the
 * screen a row opens. refresh replaces the whole adapter list and runs from initData, after login
 * state events, and when MainActivity reselects a tab whose fragment is lazyLoaded.
 */
package com.example.sadas.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_novel.ui.ReadActivity
import com.example.sadas.a_short_video.ui.ShortVideoDetailActivity
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.HistoryApiData
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.databinding.FragmentRecyclerListBinding
import com.example.sadas.utils.loadImage
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 历史与已购列表：type 2 有声书、3 短剧、6 小说的历史，4 已购有声书，5 已购短剧
 */
class HistoryFragment : BaseVmFragment<BaseViewModel, FragmentRecyclerListBinding>() {

    companion object {
        private const val PAGE_ID = "historyPage"
        private const val TYPE_KEY = "type_key"

        fun newInstance(type: Int) = HistoryFragment().apply {
            arguments = Bundle().apply { putInt(TYPE_KEY, type) }
        }
    }

    /**
     * The type is read from the arguments on every access, so the fragment must be created through
     * newInstance.
     */
    private val type get() = requireArguments().getInt(TYPE_KEY)

    /**
     * Each row shows a name and an image loaded from imageUrl.
     */
    val adapter = object : BaseQuickAdapter<HistoryApiData, BaseViewHolder>(R.layout.item_play_shelf) {
        override fun convert(holder: BaseViewHolder, item: HistoryApiData) {
            holder.setText(R.id.tvShelfName, item.name)
            holder.getView<ImageView>(R.id.ivShelfImage).loadImage(item.imageUrl)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentRecyclerListBinding.inflate(inflater, container, false)

    override fun layoutRes() = R.layout.fragment_recycler_list

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        binding.rvList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val id = adapter.data[position].id
            when (type) {
                // Audio types go to the play page. Any type outside 2 to 5, including 6, opens the
                // reader.
                2, 4 -> PlayActivity.startActivity(context, id, null, PAGE_ID, null, id)
                3, 5 -> ShortVideoDetailActivity.startActivity(context, id, null, 0L, true, PAGE_ID, "", null)
                else -> ReadActivity.startActivity(context, id, fromPageId = PAGE_ID, fromModule = "")
            }
        }
    }

    // 列表属于当前用户，登录状态变化后重新加载
    override fun initObserver() {
        // The event payload is ignored. Any change reloads the list for the current user.
        LiveEventBus.get("user_login_state_changed", Boolean::class.java).observe(this) { refresh() }
    }

    /**
     * MainActivity.selectPage calls this again to reload a lazyLoaded list when its tab is shown.
     */
    override fun initData() = refresh()

    // 未登录或加载失败时列表为空
    fun refresh() {
        mViewModel.launch({
            // setList swaps out the whole list, so rows never accumulate across refreshes.
            adapter.setList(RetrofitClient.API_SERVICE.getHistoryList(type).apiData())
        }, { adapter.setList(null) })
    }
}
