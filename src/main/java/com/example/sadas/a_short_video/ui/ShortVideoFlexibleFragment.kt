/*
 * Shows one tab's recommendation feed in a single RecyclerView, whose adapter is built from a
 * fixed list of item providers, each handed click callbacks that open other screens or post bus
 * events. The view model drives the list through LiveData observed in initObserver: first-page
 * data replaces the list, later pages are appended, and refresh and load-more status drive the
 * refresh layout and adapter footer. The initial load, pull-to-refresh and error retry all request
 * the tab's content, and load-more asks for more staggered items. Scroll distance is summed in the
 * fragment and copied to shared stored state. A paused flag, set in onPause and cleared in
 * onResume, stops a hidden instance from reacting to scrolls and scroll-to-top events.
 */
package com.example.sadas.a_short_video.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.sadas.R
import com.example.sadas.a_short_video.viewmodel.ShortVideoMediaViewModel
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.decoration.StaggeredItemAverageSpaceDecoration
import com.example.sadas.brvah.provider.MediaActivityProvider
import com.example.sadas.brvah.provider.MediaAlbumRecommendListProvider
import com.example.sadas.brvah.provider.MediaBannerProvider
import com.example.sadas.brvah.provider.MediaLatticeProvider
import com.example.sadas.brvah.provider.MediaNewUserProvider
import com.example.sadas.brvah.provider.MediaNewUserType
import com.example.sadas.brvah.provider.MediaSlideRecommendProvider
import com.example.sadas.brvah.provider.MediaTopRankListProvider
import com.example.sadas.brvah.provider.MediaTurnProvider
import com.example.sadas.brvah.provider.MediaTypeProvider
import com.example.sadas.brvah.provider.ShortVideoSlideRecommendProvider
import com.example.sadas.brvah.provider.TemplateMediaActivityType
import com.example.sadas.brvah.provider.VideoMediaStaggeredProvider
import com.example.sadas.databinding.FragmentShortvideoFlexibleBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.entity.MediaTypeInfo
import com.example.sadas.entity.VideoMediaInfo
import com.example.sadas.ext.getScreenHeight
import com.example.sadas.ext.setLoadMoreStatus
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.PageLeaveReportData
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.store.homeIconType
import com.example.sadas.store.recommendScrollY
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.media_type.MediaTypeActivity
import com.example.sadas.ui.message_center.jumpToTarget
import com.example.sadas.ui.rank.RankActivity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 灵动短剧FRAGMENT
 */
class ShortVideoFlexibleFragment:BaseVmFragment<ShortVideoMediaViewModel, FragmentShortvideoFlexibleBinding>() {

    companion object {
        /**
         * Puts the tab id into the arguments, where initData and the refresh listener read it
         * back; without arguments both fall back to tab 4.
         */
        fun newInstance(tabId: Int): ShortVideoFlexibleFragment {
            val args = Bundle()
            args.putInt(TAB_ID, tabId)
            val fragment = ShortVideoFlexibleFragment()
            fragment.arguments = args
            return fragment
        }
        /**
         * Given to every provider and jump as the source page, and used as the key for page start,
         * end and visit reporting.
         */
        private const val PAGE_ID = "dramaPage"
        const val TAB_ID = "tabId"
    }

    override fun layoutRes(): Int = R.layout.fragment_shortvideo_flexible

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShortvideoFlexibleBinding {
        return FragmentShortvideoFlexibleBinding.inflate(inflater, container, false)
    }

    override fun viewModelClass(): Class<ShortVideoMediaViewModel> {
        return ShortVideoMediaViewModel::class.java
    }

    /**
     * Assigned in initView; the loadMoreStatus, first-page and more-page observers all call it, so
     * initView must have run before any of them delivers a value.
     */
    private lateinit var adapter: RecommendListAdapter

    override fun initView() {

        // The new-user item type is ignored; every click opens quick login.
        val onNewUserClick: (mediaNewUserType: MediaNewUserType) -> Unit = {
            QuickLoginActivity.startActivity(context)
        }

        // The destination comes from the item's own jumpType and jumpValue, so this fragment does
        // not choose the screen; the click event name and report data are passed on for
        // jumpToTarget to use.
        val onActivityClick: (item: TemplateMediaActivityType, reportData: TemplateReportData) -> Unit = { item, reportData ->
            jumpToTarget(
                activity,
                item.mMediaInfo.jumpType,
                item.mMediaInfo.jumpValue,
                PAGE_ID,
                item.mMediaInfo,
                "eventClickRecommend",
                reportData
            )
        }

        val onRecommendClick: (mediaInfo: MediaInfo, reportData: TemplateReportData) -> Unit = { mediaInfo, reportData ->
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

        // Reports the click first and then switches on the id: three fixed ids post a tab-switch
        // event or open the rank screen, and any other id opens MediaTypeActivity. In that case
        // the source string joins instance name and position, so instance "banner" at position 2
        // gives "banner_2".
        val onMediaTypeClick: (mediaTypeInfo: MediaTypeInfo, reportData: TemplateReportData) -> Unit = { mediaTypeInfo, reportData ->
            ReportDataHelper.reportEvent("eventClickRecommend", reportData)
            when (mediaTypeInfo.id) {
                "-10021" -> {
                    LiveEventBus.get("switch_to_home_found_tab", Boolean::class.java).post(true)
                }
                "-10022" -> {
                    RankActivity.startActivity(context)
                }
                "-10023" -> {
                    LiveEventBus.get("switch_to_home_short_video_tab", Boolean::class.java).post(true)
                }

                else -> {
                    MediaTypeActivity.startActivity(
                        context,
                        mediaTypeInfo.id,
                        PAGE_ID,
                        reportData.instanceName+"_"+reportData.position
                    )
                }
            }
        }
        // Behaves the same as onRecommendClick, but for VideoMediaInfo items from the short-video
        // slide provider.
        val onShortVideoClick: (mediaInfo: VideoMediaInfo, reportData: TemplateReportData) -> Unit = { mediaInfo, reportData ->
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

       // Opens the detail screen directly, with the item's play-record sub-episode video id and a
       // start value of 0L. It reports the click after starting the screen, unlike
       // onMediaTypeClick, which reports first.
       val onVideoMediaClick: (mediaInfo: VideoMediaInfo,reportData: TemplateReportData) -> Unit = { mediaInfo , reportData ->
            ShortVideoDetailActivity.startActivity(context, mediaInfo.id, mediaInfo.playRecordSubEpisodeVideoId, 0L,true, PAGE_ID,reportData.instanceName+"_"+reportData.position, mediaInfo.id)
            ReportDataHelper.reportEvent("eventClickRecommend", reportData)
        }

        // onRecommendClick is shared by six of these providers; the numeric 3 given to the lattice
        // and turn providers is passed through unchanged.
        val list = arrayListOf(
            MediaBannerProvider(PAGE_ID,onRecommendClick, true),
            MediaTypeProvider(PAGE_ID, onMediaTypeClick),
            MediaNewUserProvider(onNewUserClick),
            MediaActivityProvider(onActivityClick, PAGE_ID),
            MediaLatticeProvider(onRecommendClick, 3, PAGE_ID),
            MediaTurnProvider(onRecommendClick, 3, "换一换",PAGE_ID, true),
            MediaTopRankListProvider(PAGE_ID,onRecommendClick),
            MediaAlbumRecommendListProvider(PAGE_ID,onRecommendClick, true),
            MediaSlideRecommendProvider(onRecommendClick, PAGE_ID),
            ShortVideoSlideRecommendProvider(onShortVideoClick,PAGE_ID),
            VideoMediaStaggeredProvider(PAGE_ID,onVideoMediaClick)
        )
        adapter = RecommendListAdapter(list)
        // The next staggered page comes back through shortVideoMorePageData and is appended in
        // initObserver.
        adapter.setOnLoadMoreListener {
            mViewModel.fetchMoreStaggeredRecommendDataList()
        }
        binding.rvRecommendList.adapter = adapter

        binding.rvRecommendList.addItemDecoration(StaggeredItemAverageSpaceDecoration())
        binding.rvRecommendList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // scrollY is a running sum of dy for this list. For example, scrolls of 400, 500
                // and 300 px give 1200, which on a 1080 px screen takes the beyond-one-screen
                // branch.
                scrollY += dy
                // Stored on every scroll, and again in onResume, so the shared value follows
                // whichever instance is visible.
                recommendScrollY = scrollY
                // A paused instance still updates scrollY but posts no icon events.
                if (!paused && context != null) {
                    val screenHeight = getScreenHeight(context!!)
                    // Both branches post true; they differ only in which homeIconType counts as
                    // out of date: 1 is expected beyond one screen height and 0 within it. A
                    // matching value posts nothing.
                    if (scrollY > screenHeight) {
                        if (homeIconType != 1) {
                            LiveEventBus.get("home_icon_tab_change_state", Boolean::class.java)
                                .post(true)
                        }
                    } else {
                        if (homeIconType != 0) {
                            LiveEventBus.get("home_icon_tab_change_state", Boolean::class.java)
                                .post(true)
                        }
                    }

                }
            }
        })
    }
    /**
     * Kept for the fragment's lifetime and read by onResume; the next field is true between
     * onPause and onResume.
     */
    private var scrollY = 0
    private var paused: Boolean = false
    override fun initData() {
        // Passes false as the refresh flag; the refresh listener passes true for the same tab.
        mViewModel.getTabContentList(arguments?.getInt(TAB_ID) ?: 4,false)
    }

    override fun initListener() {
        binding.srlShortVideoMediaRefreshLayout.setOnRefreshListener {
            mViewModel.getTabContentList(arguments?.getInt(TAB_ID) ?: 4,true)
        }
    }

    override fun onResume() {
        super.onResume()
        recommendScrollY = scrollY
        paused = false
        (context as? BaseVmActivity<*, *>)?.changeStatusBarDarkMode(true)
        ReportDataHelper.onPageStart(PAGE_ID)
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // Ends page timing, then reports a visit whose times are pageInTime and the current time
        // in milliseconds, as strings.
        ReportDataHelper.onPageEnd(PAGE_ID)
        ReportDataHelper.reportEvent(
            "eventPageVisit", PageLeaveReportData(
                PAGE_ID,
                "短剧列表页",
                pageInTime.toString(),
                System.currentTimeMillis().toString(),
                "mainPage",
                "0", "0", "0"
            )
        )
    }

    override fun initObserver() {
        mViewModel.refreshStatus.observe(this) {
            // true only plays the refresh animation without firing the refresh listener; false
            // stops it.
            if (it) {
                binding.srlShortVideoMediaRefreshLayout.autoRefreshAnimationOnly()
            } else {
                binding.srlShortVideoMediaRefreshLayout.finishRefresh()
            }
        }
        mViewModel.loadMoreStatus.observe(this) {
            adapter.setLoadMoreStatus(it)
        }
        mViewModel.shortVideoMediaFirstPageData.observe(this) {
            // setList replaces everything, so a refresh drops pages appended by load-more.
            adapter.setList(it)
        }
        mViewModel.shortVideoMorePageData.observe(this) {
            // orEmpty turns a null page into an empty append.
            adapter.addData(it.orEmpty())
        }

        LiveEventBus.get("RECOMMEND_SCROLL_TO_TOP", Boolean::class.java).observe(this){
            // Only the visible instance scrolls, because every live instance receives this event.
            if(!paused)
                binding.rvRecommendList.smoothScrollToPosition(0)
        }
    }

    /**
     * The list view is the container the base class uses for page states.
     */
    override fun providePageStateContainer(): View = binding.rvRecommendList

    override fun pageStateErrorRetryAction() {
        // Retry repeats the first load with the refresh flag off.
        initData()
    }

    override fun onPageLoadSuccess() {
        // Pull-to-refresh is switched on once a load has succeeded.
        binding.srlShortVideoMediaRefreshLayout.setEnableRefresh(true)
    }

}
