/*
 * Shows the user's novel shelf in a pull-to-refresh list with load-more paging, and tapping a book
 * opens ReadActivity. Every load goes through NovelViewModel.loadNovelShelf with two flags plus
 * the mode: (true, false) on the first load, (false, true) on pull-to-refresh and on the
 * shelf-refresh event, (true, true) after a login change, and (false, false) for the next page.
 * Results come back on two LiveData: a full list that replaces the adapter data, and a next page
 * that is appended to it. Each result also decides whether load-more has ended. Scroll start and
 * stop are forwarded to a listener that the host may set.
 */
package com.example.sadas.a_novel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.a_novel.entity.NovelShelfEntity
import com.example.sadas.a_novel.viewmodel.NovelViewModel
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.databinding.FragmentNovelShelfBinding
import com.example.sadas.databinding.ItemMyBookShelfBinding
import com.example.sadas.ext.setLoadMoreStatus
import com.example.sadas.utils.NOVEL_SHELF_REFRESH
import com.example.sadas.utils.USER_LOGIN_STATE_CHANGED
import com.example.sadas.utils.loadImage
import com.jeremyliao.liveeventbus.LiveEventBus

// 小说书架：登录后可见，下拉刷新、加载更多，点击打开阅读页
class NovelShelfFragment : BaseVmFragment<NovelViewModel, FragmentNovelShelfBinding>() {

    /**
     * Lets the host react to list scrolling. onScrolling fires once when the list leaves idle, and
     * onScrollStop fires once when it returns to idle.
     */
    interface OnNovelShelfScrollListener {
        fun onScrolling()
        fun onScrollStop()
    }

    companion object {
        private const val PAGE_ID = "novelShelfPage"
        private const val MODE_KEY = "mode_key"

        // mode 为 "insideMode" 时嵌在收藏页里
        fun newInstance(mode: String = "") = NovelShelfFragment().apply {
            arguments = Bundle().apply { putString(MODE_KEY, mode) }
        }
    }

    private var mOnNovelShelfScrollListener: OnNovelShelfScrollListener? = null
    /**
     * Reads the arguments on every access. If the argument is missing or is any other string, the
     * shelf is not in inside mode.
     */
    private val isInsideMode get() = arguments?.getString(MODE_KEY) == "insideMode"

    /**
     * Implementing LoadMoreModule is what makes shelfAdapter.loadMoreModule available in
     * initListener. Each row is bound through view binding on the recycled item view.
     */
    private val shelfAdapter =
        object : BaseQuickAdapter<NovelShelfEntity, BaseViewHolder>(R.layout.item_my_book_shelf), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: NovelShelfEntity) {
                ItemMyBookShelfBinding.bind(holder.itemView).run {
                    ivCover.loadImage(item.imageUrl)
                    tvTitle.text = item.name
                    ivRedPoint.isVisible = item.hasUpdate
                }
            }
        }

    fun setMOnNovelShelfScrollListener(listener: OnNovelShelfScrollListener) {
        mOnNovelShelfScrollListener = listener
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentNovelShelfBinding.inflate(inflater, container, false)

    override fun layoutRes() = R.layout.fragment_novel_shelf

    override fun viewModelClass() = NovelViewModel::class.java

    override fun providePageStateContainer() = binding.rvNovelShelf

    override fun pageStateErrorRetryAction() = initData()

    override fun initView() {
        binding.rvNovelShelf.adapter = shelfAdapter
        // The position indexes the adapter's current data. setList and addData keep that data
        // equal to the rows on screen, so the id matches the tapped row.
        shelfAdapter.setOnItemClickListener { _, _, position ->
            ReadActivity.startActivity(
                context, shelfAdapter.data[position].id, fromPageId = PAGE_ID, fromModule = "小说书架"
            )
        }
    }

    override fun initListener() {
        // Pull-to-refresh asks again for the first page with the refresh flag set. The
        // refreshStatus observer later closes the header.
        binding.root.setOnRefreshListener { mViewModel.loadNovelShelf(false, true, isInsideMode) }
        shelfAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.loadNovelShelf(false, false, isInsideMode)
        }
        binding.rvNovelShelf.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var scrolling = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a change between idle and non-idle counts. For example, DRAGGING then
                // SETTLING gives true == true, so it returns early, and one gesture produces
                // exactly one onScrolling and one onScrollStop.
                if ((newState != RecyclerView.SCROLL_STATE_IDLE) == scrolling) return
                scrolling = !scrolling
                if (scrolling) mOnNovelShelfScrollListener?.onScrolling()
                else mOnNovelShelfScrollListener?.onScrollStop()
            }
        })
    }

    override fun initObserver() {
        mViewModel.refreshStatus.observe(this) {
            // true plays the refresh animation started by the ViewModel, and false closes the
            // header after any refresh finishes.
            if (it) binding.root.autoRefreshAnimationOnly() else binding.root.finishRefresh()
        }
        mViewModel.loadMoreStatus.observe(this) { shelfAdapter.setLoadMoreStatus(it) }
        // 每页 10 本，不足一页说明已经到底
        mViewModel.novelShelfList.observe(this) {
            shelfAdapter.setList(it)
            // With 7 books the footer is set to End and stops asking for more. With exactly 10 it
            // is set to Complete, so one more load-more call runs.
            shelfAdapter.setLoadMoreStatus(if (it.size < 10) LoadMoreStatus.End else LoadMoreStatus.Complete)
        }
        mViewModel.novelShelfMoreList.observe(this) {
            shelfAdapter.addData(it)
            // An appended page follows the same rule. An empty next page has size 0, which ends
            // load-more even though nothing is added.
            shelfAdapter.setLoadMoreStatus(if (it.size < 10) LoadMoreStatus.End else LoadMoreStatus.Complete)
        }
        LiveEventBus.get(USER_LOGIN_STATE_CHANGED, Boolean::class.javaObjectType).observe(this) {
            // After a login change the shelf is reloaded as a first load with refresh, so it shows
            // the current account's books.
            mViewModel.loadNovelShelf(true, true, isInsideMode)
        }
        LiveEventBus.get(NOVEL_SHELF_REFRESH, Boolean::class.javaObjectType).observe(this) {
            // ReadViewModel.addBookShelf posts this after a book is added, so the shelf reloads
            // from the first page.
            mViewModel.loadNovelShelf(false, true, isInsideMode)
        }
    }

    /**
     * The first load. It is also the retry action for the error page through
     * pageStateErrorRetryAction.
     */
    override fun initData() = mViewModel.loadNovelShelf(true, false, isInsideMode)
}
