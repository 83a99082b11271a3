/*
 * Hosts the novel store tab as a pull-to-refresh list of recommendation templates that a
 * NovelViewModel fills, replacing the list on a full load and appending pages on load-more.
 * initView wires the click callbacks into the adapter's providers and tracks the total vertical
 * scroll. That total drives a global home-icon event once the list passes one screen height. A
 * second scroll listener turns RecyclerView scroll states into one onScrolling call per gesture
 * and a delayed onScrollStop call. The paused flag, set in onPause and cleared in onResume,
 * silences scroll-driven events and scroll-to-top requests while the page is not in front.
 */
package com.example.sadas.a_novel.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.sadas.R
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.decoration.StaggeredItemAverageSpaceDecoration
import com.example.sadas.brvah.provider.MediaActivityProvider
import com.example.sadas.brvah.provider.MediaAlbumRecommendListProvider
import com.example.sadas.brvah.provider.MediaBannerProvider
import com.example.sadas.brvah.provider.MediaLatticeProvider
import com.example.sadas.brvah.provider.MediaNovelListProvider
import com.example.sadas.brvah.provider.MediaSlideRecommendProvider
import com.example.sadas.brvah.provider.MediaTopRankListProvider
import com.example.sadas.brvah.provider.MediaTurnProvider
import com.example.sadas.brvah.provider.ShortVideoSlideRecommendProvider
import com.example.sadas.brvah.provider.TemplateMediaActivityType
import com.example.sadas.databinding.FragmentNovelFiexibleBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.entity.VideoMediaInfo
import com.example.sadas.ext.getScreenHeight
import com.example.sadas.ext.setLoadMoreStatus
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.PageLeaveReportData
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.store.homeIconType
import com.example.sadas.store.recommendScrollY
import com.example.sadas.ui.message_center.jumpToTarget
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.a_novel.viewmodel.NovelViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class NovelStoreFlexibleFragment :
    BaseVmFragment<NovelViewModel, FragmentNovelFiexibleBinding>() {

    /**
     * Assigned in initView, and the observers in initObserver call into it, so it must exist
     * before any view model data arrives.
     */
    private lateinit var adapter: RecommendListAdapter

    /**
     * Running sum of every dy passed to onScrolled since this instance started, not a value read
     * back from the layout.
     */
    private var scrollY = 0
    /**
     * True from onPause until the next onResume.
     */
    private var paused = false
    /**
     * Optional, so with nothing set the scroll-state callbacks do nothing.
     */
    var mOnNovelStoreScrollListener: OnNovelStoreScrollListener? = null

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNovelFiexibleBinding {
        return FragmentNovelFiexibleBinding.inflate(inflater, container, false)
    }

    override fun viewModelClass(): Class<NovelViewModel> = NovelViewModel::class.java

    override fun initView() {
        // The activity, media and video callbacks all route through jumpToTarget with the same
        // page id and event id, using the item's own jump type and value.
        val onActivityItemClick: (TemplateMediaActivityType, TemplateReportData) -> Unit =
            { item, templateReportData ->
                jumpToTarget(
                    context = activity,
                    jumpType = item.mMediaInfo.jumpType,
                    jumpValue = item.mMediaInfo.jumpValue,
                    pageId = PAGE_ID,
                    transData = item.mMediaInfo,
                    eventId = "eventClickRecommend",
                    templateReportData = templateReportData
                )
            }
        val onMediaClick: (MediaInfo, TemplateReportData) -> Unit = { mediaInfo, templateReportData ->
            jumpToTarget(
                context = activity,
                jumpType = mediaInfo.jumpType,
                jumpValue = mediaInfo.jumpValue,
                pageId = PAGE_ID,
                transData = mediaInfo,
                eventId = "eventClickRecommend",
                templateReportData = templateReportData
            )
        }
        // Novel items skip jumpToTarget. They report a fixed template built from the clicked
        // position and book name, then open ReadActivity by book id with the position appended to
        // the module name.
        val onNovelClick: (MediaInfo, TemplateReportData) -> Unit = { mediaInfo, templateReportData ->
            ReportDataHelper.reportEvent(
                "eventClickRecommend",
                TemplateReportData(
                    PAGE_ID,
                    "小说首页瀑布流",
                    "2",
                    templateReportData.position,
                    contentId = "novel",
                    searchTerm = mediaInfo.albumNameCn
                )
            )
            ReadActivity.startActivity(
                context = context,
                bookId = mediaInfo.id,
                fromPageId = PAGE_ID,
                fromModule = "小说首页瀑布流_${templateReportData.position}",
                extra = null
            )
        }
        val onVideoClick: (
            VideoMediaInfo,
            TemplateReportData
        ) -> Unit = { videoMediaInfo, templateReportData ->
            jumpToTarget(
                context = activity,
                jumpType = videoMediaInfo.jumpType,
                jumpValue = videoMediaInfo.jumpValue,
                pageId = PAGE_ID,
                transData = videoMediaInfo,
                eventId = "eventClickRecommend",
                templateReportData = templateReportData
            )
        }
        // Each provider handles one template type and gets the callback that matches its data;
        // novel list items alone use onNovelClick.
        adapter = RecommendListAdapter(
            arrayListOf(
                MediaBannerProvider(pageId = PAGE_ID, mediaClick = onMediaClick, isRecommend = true),
                MediaActivityProvider(
                    onItemClick = onActivityItemClick,
                    pageId = PAGE_ID
                ),
                MediaLatticeProvider(
                    mediaClick = onMediaClick,
                    spanCount = 3,
                    pageId = PAGE_ID
                ),
                MediaTurnProvider(
                    mediaClick = onMediaClick,
                    spanCount = 3,
                    clickType = "换一换",
                    pageId = PAGE_ID,
                    isRecommend = true
                ),
                MediaTopRankListProvider(pageId = PAGE_ID, onItemClick = onMediaClick),
                MediaAlbumRecommendListProvider(
                    pageId = PAGE_ID,
                    onItemClick = onMediaClick,
                    isRecommend = true
                ),
                MediaSlideRecommendProvider(onItemClick = onMediaClick, pageId = PAGE_ID),
                ShortVideoSlideRecommendProvider(
                    videoMediaClick = onVideoClick,
                    pageId = PAGE_ID
                ),
                MediaNovelListProvider(onItemClick = onNovelClick, pageId = PAGE_ID)
            )
        )
        // Results come back through moreStaggeredRecommendListData and are appended in
        // initObserver.
        adapter.setOnLoadMoreListener {
            mViewModel.fetchMoreStaggeredRecommendDataList()
        }
        binding.rvRecommendList.adapter = adapter
        binding.rvRecommendList.addItemDecoration(
            StaggeredItemAverageSpaceDecoration()
        )
        // Each dy is added to scrollY before the pause and context checks, so the total stays
        // correct while paused and only the event is held back.
        binding.rvRecommendList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollY += dy
                recommendScrollY = scrollY
                if (paused) return
                // onScrolled can still fire after the fragment is detached, and requireContext
                // would then throw.
                if (context == null) return
                val screenHeight = getScreenHeight(requireContext()) //获取屏幕高度
                // For example, with a screen height of 2000, scrollY 2100 and homeIconType 0, the
                // event is posted. At scrollY 1500 it is posted only if homeIconType is not 0.
                if (scrollY > screenHeight) { //当前屏幕滑动一屏之后
                    if (homeIconType != 1) {
                        LiveEventBus.get("home_icon_tab_change_state", Boolean::class.javaObjectType).post(true)
                    }
                } else {
                    if (homeIconType != 0) {
                        LiveEventBus.get("home_icon_tab_change_state", Boolean::class.javaObjectType).post(true)
                    }
                }
            }
        })
    }

    override fun initData() {
        // The default of 2 applies only when arguments is null. A bundle without the key yields 0
        // from getInt.
        mViewModel.getTabContentList(arguments?.getInt(TAB_ID) ?: 2, false)
    }

    override fun initListener() {
        binding.srlRecommendRefreshLayout.setOnRefreshListener {
            // This is the same request as initData, but with the refresh flag set to true.
            mViewModel.getTabContentList(arguments?.getInt(TAB_ID) ?: 2, true)
        }
        // Only what 1 triggers onScrollStop, and it is always posted with a 500 ms delay from the
        // idle branch below.
        val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 1) {
                    mOnNovelStoreScrollListener?.onScrollStop()
                }
            }
        }
        binding.rvRecommendList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // 0 means idle and 1 means moving. It makes onScrolling fire once per move instead of
            // on each drag or settle change.
            private var lastState = 0
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This drops any stop still pending from an earlier idle before a new one may
                    // be scheduled.
                    handler.removeCallbacksAndMessages(null)
                    if (lastState != 0) {
                        lastState = 0
                        // For example, drag then settle then idle gives one onScrolling and, 500
                        // ms after idle, one onScrollStop.
                        handler.sendEmptyMessageDelayed(1, 500)
                    }
                } else {
                    // A new scroll within those 500 ms cancels the pending stop. Because lastState
                    // was reset to 0, onScrolling fires again.
                    handler.removeCallbacksAndMessages(null)
                    if (lastState != 1) {
                        lastState = 1
                        mOnNovelStoreScrollListener?.onScrolling()
                    }
                }
            }
        })
    }

    companion object {
        const val PAGE_ID = "novelPage"
        const val TAB_ID = "tabId"

        /**
         * The tab id travels in the arguments bundle, which initData reads back.
         */
        fun newInstance(tabId: Int): NovelStoreFlexibleFragment {
            return NovelStoreFlexibleFragment().apply {
                arguments = Bundle().apply { putInt(TAB_ID, tabId) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This republishes this page's offset to the shared recommendScrollY, since it may have
        // been changed while the page was away.
        recommendScrollY = scrollY
        paused = false
        //---------------页面开始---------------------
        ReportDataHelper.onPageStart(PAGE_ID)
    }

    override fun onPause() {
        super.onPause()
        // This is set before reporting, so scroll events stop driving the icon state and
        // scroll-to-top is ignored.
        paused = true
        //---------------页面结束---------------------
        ReportDataHelper.onPageEnd(PAGE_ID)
        // The visit record uses pageInTime from the base class as its start and the current time
        // as its end.
        ReportDataHelper.reportEvent(
            "eventPageVisit",
            PageLeaveReportData(
                PAGE_ID,
                "小说书城页",
                pageInTime.toString(),
                System.currentTimeMillis().toString(),
                lastTriggerPageId = "mainPage",
                pageReview = "0",
                eventReview = "0",
                audioDuration = "0"
            )
        )
    }

    override fun initObserver() {
        mViewModel.refreshStatus.observe(this) { isStart ->
            binding.srlRecommendRefreshLayout.apply {
                // true plays only the refresh animation, without firing the refresh listener
                // again; false ends the refresh.
                if (isStart) autoRefreshAnimationOnly() else finishRefresh()
            }
        }
        mViewModel.loadMoreStatus.observe(this) { status ->
            adapter.setLoadMoreStatus(status)
        }
        // A full load replaces all adapter items.
        mViewModel.recommendTemplateListData.observe(this) { list ->
            adapter.setList(list)
        }
        // A load-more page is appended after the existing items.
        mViewModel.moreStaggeredRecommendListData.observe(this) { list ->
            adapter.addData(list)
        }
        // This request is ignored while paused, so only the visible page scrolls back to the first
        // item.
        LiveEventBus.get("RECOMMEND_SCROLL_TO_TOP", Boolean::class.javaObjectType).observe(this) {
            if (paused) return@observe
            binding.rvRecommendList.smoothScrollToPosition(0)
        }
    }

    override fun providePageStateContainer(): View = binding.rvRecommendList

    /**
     * Retrying repeats the initial non-refresh load.
     */
    override fun pageStateErrorRetryAction() {
        initData()
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_novel_fiexible
    }

    /**
     * Pull-to-refresh is enabled here, once a page load has succeeded.
     */
    override fun onPageLoadSuccess() {
        binding.srlRecommendRefreshLayout.setEnableRefresh(true)
    }
}
