/*
 * Shows one discovery tab as a recommend list and reports how it is used. initView builds a
 * RecommendListAdapter from template providers; their click callbacks open jumpToTarget or
 * MediaTypeActivity, or post to the event bus. initData and pull-to-refresh ask FoundViewModel for
 * the tab's content. initObserver pushes the returned list, refresh state and load-more state into
 * the adapter and the refresh layout. A scroll listener adds up the vertical offset, copies it to
 * the shared recommendScrollY, and signals the home icon when the offset crosses one screen
 * height, but only while the paused flag, driven by onResume and onPause, is false.
 */
package com.example.sadas.ui.found

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.example.sadas.R
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.decoration.StaggeredItemAverageSpaceDecoration
import com.example.sadas.brvah.provider.MediaActivityProvider
import com.example.sadas.brvah.provider.MediaAlbumRecommendListProvider
import com.example.sadas.brvah.provider.MediaBannerProvider
import com.example.sadas.brvah.provider.MediaLatticeProvider
import com.example.sadas.brvah.provider.MediaSlideRecommendProvider
import com.example.sadas.brvah.provider.MediaTopRankListProvider
import com.example.sadas.brvah.provider.MediaTurnProvider
import com.example.sadas.brvah.provider.MediaTypeGridProvider
import com.example.sadas.brvah.provider.ShortVideoSlideRecommendProvider
import com.example.sadas.brvah.provider.TemplateMediaActivityType
import com.example.sadas.databinding.FragmentFoundFiexibleBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.entity.MediaTypeInfo
import com.example.sadas.ext.getScreenHeight
import com.example.sadas.ext.setLoadMoreStatus
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.PageLeaveReportData
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.store.homeIconType
import com.example.sadas.store.recommendScrollY
import com.example.sadas.ui.media_type.MediaTypeActivity
import com.example.sadas.ui.message_center.jumpToTarget
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 *
 * @Description:     发现顶层 fragment
 */
class FoundFlexibleFragment : BaseVmFragment<FoundViewModel, FragmentFoundFiexibleBinding>() {

    companion object {
        /**
         * Bundle key for the tab id; initData and the refresh listener read it back.
         */
        const val TAB_ID = "tabId"

        /**
         * Passed to every provider, jump and report, so all events from this list carry the same
         * page id.
         */
        const val PAGE_ID = "discoveryPage"
        /**
         * Storing tabId in the arguments Bundle instead of a field lets the framework restore it
         * when the fragment is recreated.
         */
        fun newInstance(tabId: Int): FoundFlexibleFragment {
            val args = Bundle().apply {
                putInt(TAB_ID, tabId)
            }

            val fragment = FoundFlexibleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Running sum of every dy seen by onScrolled; a data reload never resets it.
     */
    private var scrollY = 0
    /**
     * True between onPause and onResume; the scroll listener and the scroll-to-top event ignore
     * input while it is set.
     */
    private var paused = false

    private lateinit var adapter: RecommendListAdapter

    override fun layoutRes(): Int = R.layout.fragment_found_fiexible

    override fun viewModelClass(): Class<FoundViewModel> = FoundViewModel::class.java

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFoundFiexibleBinding =
        FragmentFoundFiexibleBinding.inflate(inflater, container, false)

    override fun initView() {
        //活动条目点击
        val activityClick: (
            mediaActivityType: TemplateMediaActivityType,
            reportData: TemplateReportData
        ) -> Unit = { mediaActivityType, reportData ->
            jumpToTarget(
                activity,
                mediaActivityType.mMediaInfo.jumpType,
                mediaActivityType.mMediaInfo.jumpValue,
                PAGE_ID,
                mediaActivityType.mMediaInfo,
                "eventClickRecommend",
                reportData
            )
        }
        //基础条目点击，和上者区别是因为同样的接口，跳转信息所在位置不一样
        val mediaClick: (mediaInfo: MediaInfo, reportData: TemplateReportData) -> Unit =
            { mediaInfo, reportData ->
                jumpToTarget(
                    activity,
                    mediaInfo.jumpType,
                    mediaInfo.jumpValue,
                    PAGE_ID,
                    mediaInfo,
                    "eventClickRecommend",
                    reportData
                )
            }
        //分类点击
        val typeClick: (mediaInfo: MediaTypeInfo, reportData: TemplateReportData) -> Unit =
            { mediaTypeInfo, reportData ->
                if (mediaTypeInfo.id == "-2") {
                    //短视频点击
                    LiveEventBus.get("switch_to_home_short_video_tab", Boolean::class.javaObjectType).post(true)
                } else {
                    // Any id other than "-2" opens the category page with a source tag built from
                    // the report data, e.g. instanceName "grid" and position 2 give "grid_2"; the
                    // click is reported in both branches.
                    MediaTypeActivity.startActivity(
                        context,
                        mediaTypeInfo.id,
                        PAGE_ID,
                        reportData.instanceName + "_" + reportData.position
                    )
                }
                ReportDataHelper.reportEvent("eventClickRecommend", reportData)
            }
        // Banner, lattice, turn, rank, album and slide providers share mediaClick; the short-video
        // provider gets its own lambda with the same jump for its item type.
        adapter = RecommendListAdapter(
            arrayListOf(
                MediaBannerProvider(PAGE_ID, mediaClick, true),
                MediaTypeGridProvider(PAGE_ID, typeClick),
                MediaActivityProvider(activityClick, PAGE_ID),
                MediaLatticeProvider(mediaClick, 3, PAGE_ID),
                //换一换
                MediaTurnProvider(mediaClick, 3, "换一换", PAGE_ID, true),
                MediaTopRankListProvider(PAGE_ID, mediaClick),
                MediaAlbumRecommendListProvider(PAGE_ID, mediaClick, true),
                MediaSlideRecommendProvider(mediaClick, PAGE_ID),
                ShortVideoSlideRecommendProvider(
                    { videoMediaInfo, templateReportData ->
                        jumpToTarget(
                            activity,
                            videoMediaInfo.jumpType,
                            videoMediaInfo.jumpValue,
                            PAGE_ID,
                            videoMediaInfo,
                            "eventClickRecommend",
                            templateReportData
                        )
                    }, PAGE_ID
                )
            )
        )
        binding.rvRecommendList.adapter = adapter
        binding.rvRecommendList.addItemDecoration(StaggeredItemAverageSpaceDecoration())

        binding.rvRecommendList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Downward scrolls give positive dy and upward ones negative, e.g. 300 then -100
                // leaves scrollY at 200.
                scrollY += dy
                recommendScrollY = scrollY
                if (!paused) {
                    context?.apply {
                        // With a screen height of 2000, scrollY 2100 posts only if homeIconType is
                        // not 1, and scrolling back to 1500 posts only if it is not 0, so each
                        // crossing posts once rather than on every frame.
                        if (scrollY > getScreenHeight()) {
                            if (homeIconType != 1) {
                                LiveEventBus.get("home_icon_tab_change_state", Boolean::class.javaObjectType).post(true)
                            }
                        } else {
                            if (homeIconType != 0) {
                                LiveEventBus.get("home_icon_tab_change_state", Boolean::class.javaObjectType).post(true)
                            }
                        }
                    }
                }

            }

        })
    }

    override fun initData() {
        // Falls back to tab 1 if no arguments were set; false here, true from pull-to-refresh.
        mViewModel.getTabContentList(arguments?.getInt(TAB_ID) ?: 1, false)
    }

    override fun initListener() {
        binding.srlRecommendRefreshLayout.setOnRefreshListener {
            mViewModel.getTabContentList(arguments?.getInt(TAB_ID) ?: 1, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Writes this fragment's offset back into the shared value on return, since it is only
        // updated while scrolling.
        recommendScrollY = scrollY
        paused = false
        (context as? BaseVmActivity<*, *>)?.changeStatusBarDarkMode(true)
        ReportDataHelper.onPageStart(PAGE_ID)
    }

    override fun onPause() {
        super.onPause()
        // Set before reporting so scroll events arriving while hidden no longer drive the home
        // icon.
        paused = true
        ReportDataHelper.onPageEnd(PAGE_ID)
        //上报页面离开
        val pageLeaveReportData = PageLeaveReportData(
            PAGE_ID,
            "发现",
            pageInTime.toString(),
            System.currentTimeMillis().toString(),
            "mainPage",
            "0",
            "0",
            "0"
        )
        // Sends the visit with pageInTime as entry time and the current time as leave time.
        ReportDataHelper.reportEvent("eventPageVisit", pageLeaveReportData)
    }

    override fun initObserver() {
        // Replaces the whole adapter list with each emission.
        mViewModel.recommendTemplateListData.observe(this) {
            adapter.setList(it)
        }

        //刷新状态
        mViewModel.refreshStatus.observe(this) {
            // True only plays the refresh header animation; false ends the refresh, whether it was
            // started by the user or by this call.
            if (it) {
                binding.srlRecommendRefreshLayout.autoRefreshAnimationOnly()
            } else {
                binding.srlRecommendRefreshLayout.finishRefresh()
            }

        }

        //加载更多状态
        mViewModel.loadMoreStatus.observe(this) {
            // Forwards the view model's load-more state to the adapter's load-more footer.
            adapter.setLoadMoreStatus(it)
        }

        LiveEventBus.get("RECOMMEND_SCROLL_TO_TOP", Boolean::class.javaObjectType).observe(this, Observer {
            // Only the visible list reacts to the bus event to scroll to the top.
            if (!paused){
                binding.rvRecommendList.smoothScrollToPosition(0)
            }
        })
    }

    /**
     * The page-state error and loading views are shown in place of the recycler view.
     */
    override fun providePageStateContainer(): View = binding.rvRecommendList


    /**
     * Retrying repeats the first load, not a pull-to-refresh.
     */
    override fun pageStateErrorRetryAction() {
        initData()
    }

    /**
     * Pull-to-refresh is switched on here after content has loaded.
     */
    override fun onPageLoadSuccess() {
        binding.srlRecommendRefreshLayout.setEnableRefresh(true)
    }
}
