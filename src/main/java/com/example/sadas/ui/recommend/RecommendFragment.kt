/*
 * Shows one home tab's recommendation feed as a RecyclerView with many item types, each drawn by
 * its own provider, with pull-to-refresh and load-more for the staggered section. initView builds
 * the adapter. initData and the refresh listener ask RecommendViewModel for tab content.
 * initObserver feeds the view model's results back into the adapter and refresh layout. The paused
 * flag, set in onPause and cleared in onResume, mutes scroll-to-top, home-icon events and the
 * one-time guide while the page is hidden. The scroll listener keeps a running scroll offset and
 * mirrors it into the shared recommendScrollY value.
 */
package com.example.sadas.ui.recommend

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.sadas.R
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.base.BaseItemBindingViewHolderProvider
import com.example.sadas.brvah.decoration.StaggeredItemAverageSpaceDecoration
import com.example.sadas.brvah.provider.MediaActivityProvider
import com.example.sadas.brvah.provider.MediaAlbumRecommendListProvider
import com.example.sadas.brvah.provider.MediaBannerProvider
import com.example.sadas.brvah.provider.MediaLatticeProvider
import com.example.sadas.brvah.provider.MediaNewUserProvider
import com.example.sadas.brvah.provider.MediaNewUserType
import com.example.sadas.brvah.provider.MediaSlideRecommendProvider
import com.example.sadas.brvah.provider.MediaStaggeredProvider
import com.example.sadas.brvah.provider.MediaTopRankListProvider
import com.example.sadas.brvah.provider.MediaTurnProvider
import com.example.sadas.brvah.provider.MediaTypeProvider
import com.example.sadas.brvah.provider.ShortVideoSlideRecommendProvider
import com.example.sadas.brvah.provider.TemplateMediaActivityType
import com.example.sadas.databinding.FragmentRecommendBinding
import com.example.sadas.entity.GuideInfo
import com.example.sadas.entity.MediaInfo
import com.example.sadas.entity.MediaTypeInfo
import com.example.sadas.entity.VideoMediaInfo
import com.example.sadas.ext.getScreenHeight
import com.example.sadas.ext.setLoadMoreStatus
import com.example.sadas.main.MainActivity
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.PageLeaveReportData
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.store.homeIconType
import com.example.sadas.store.recommendScrollY
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.media_type.MediaTypeActivity
import com.example.sadas.ui.message_center.jumpToTarget
import com.example.sadas.ui.rank.RankActivity
import com.example.sadas.utils.LogHelper
import com.jeremyliao.liveeventbus.LiveEventBus

class RecommendFragment : BaseVmFragment<RecommendViewModel, FragmentRecommendBinding>() {

    /**
     * Assigned in initView; every observer in initObserver writes to it, so it must exist before
     * any of them fires.
     */
    private lateinit var adapter: RecommendListAdapter
    /**
     * Becomes true only after a guide rectangle was measured, so the guide is offered at most once
     * per fragment instance; failed attempts leave it false and a later call retries.
     */
    private var alreadyAddGuide: Boolean = false
    /**
     * True from onPause until the next onResume.
     */
    private var paused: Boolean = false
    /**
     * Running sum of every dy seen by the scroll listener, not read from the layout; it is never
     * reset here, including after a refresh.
     */
    private var scrollY: Int = 0

    companion object {

        const val TAB_ID = "tabId"
        const val PAGE_ID = "recommendPage"

        /**
         * The tab id travels in the arguments Bundle; readers fall back to 1 only when arguments
         * is null, while a Bundle without the key yields 0.
         */
        fun newInstance(tabId: Int): RecommendFragment {
            val args = Bundle()
            args.putInt(TAB_ID, tabId)
            val fragment = RecommendFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun layoutRes(): Int {
        return R.layout.fragment_recommend
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRecommendBinding {
        return FragmentRecommendBinding.inflate(inflater, container, false)
    }

    override fun viewModelClass(): Class<RecommendViewModel> {
        return RecommendViewModel::class.java
    }

    override fun initView() {
        // Ignores which new-user item was clicked; every click opens the quick login screen.
        val newUserClick: (MediaNewUserType) -> Unit = {
            QuickLoginActivity.startActivity(context)
        }
        val templateClick: (TemplateMediaActivityType, TemplateReportData) -> Unit =
            { data, reportTemplateData ->
                jumpToTarget(
                    activity,
                    data.mMediaInfo.jumpType,
                    data.mMediaInfo.jumpValue,
                    PAGE_ID,
                    data.mMediaInfo,
                    "eventClickRecommend",
                    reportTemplateData
                )
            }
        val mediaClick: (MediaInfo, TemplateReportData) -> Unit =
            { mediaInfo, reportTemplateData ->
                jumpToTarget(
                    activity,
                    mediaInfo.jumpType,
                    mediaInfo.jumpValue,
                    PAGE_ID,
                    mediaInfo,
                    "eventClickRecommend",
                    reportTemplateData
                )
            }
        // Opens PlayActivity directly instead of going through jumpToTarget, passing the media id
        // twice and a source tag built as instanceName_position, so instance "feed" at position 3
        // gives "feed_3"; the click event is reported after the start call.
        val mediaStaggeredClick: (MediaInfo, TemplateReportData) -> Unit =
            { mediaInfo, reportTemplateData ->
                PlayActivity.startActivity(
                    context,
                    mediaInfo.id,
                    null,
                    PAGE_ID,
                    "${reportTemplateData.instanceName}_${reportTemplateData.position}",
                    mediaInfo.id
                )
                ReportDataHelper.reportEvent(
                    "eventClickRecommend",
                    reportTemplateData
                )
            }
        // Reports the click first, then branches on the type id: three fixed ids switch to another
        // home tab through an event or open the rank screen, and any other id opens
        // MediaTypeActivity with the same instanceName_position tag.
        val mediaTypeClick: (MediaTypeInfo, TemplateReportData) -> Unit =
            { mediaType, reportTemplateData ->
                ReportDataHelper.reportEvent("eventClickRecommend", reportTemplateData)
                when (mediaType.id) {
                    "-10021" -> {
                        LiveEventBus.get("switch_to_home_found_tab", Boolean::class.java)
                            .post(true)
                    }
                    "-10022" -> {
                        RankActivity.startActivity(context)
                    }
                    "-10023" -> {
                        LiveEventBus.get("switch_to_home_short_video_tab", Boolean::class.java)
                            .post(true)
                    }
                    else -> {
                        MediaTypeActivity.startActivity(
                            context,
                            mediaType.id,
                            PAGE_ID,
                            "${reportTemplateData.instanceName}_${reportTemplateData.position}"
                        )
                    }
                }
            }
        // Each provider renders one item type of the mixed list and receives PAGE_ID so its clicks
        // are reported against this page; the banner, lattice, turn, rank, album and slide
        // providers share mediaClick.
        val providerList: MutableList<BaseItemBindingViewHolderProvider<out ViewBinding, out MultiItemEntity>> =
            arrayListOf(
                MediaBannerProvider(PAGE_ID, mediaClick, true),
                MediaTypeProvider(PAGE_ID, mediaTypeClick),
                MediaNewUserProvider(newUserClick),
                MediaActivityProvider(
                    templateClick,
                    PAGE_ID
                ),
                MediaLatticeProvider(
                    mediaClick,
                    3,
                    PAGE_ID
                ),
                MediaTurnProvider(
                    mediaClick,
                    3,
                    "换一换",
                    PAGE_ID,
                    true
                ),
                MediaTopRankListProvider(
                    PAGE_ID,
                    mediaClick
                ),
                MediaAlbumRecommendListProvider(
                    PAGE_ID,
                    mediaClick, true
                ),
                MediaSlideRecommendProvider(
                    mediaClick,
                    PAGE_ID
                ),
                ShortVideoSlideRecommendProvider(
                    { videoMediaInfo: VideoMediaInfo, reportTemplateData: TemplateReportData ->
                        jumpToTarget(
                            activity,
                            videoMediaInfo.jumpType,
                            videoMediaInfo.jumpValue,
                            PAGE_ID,
                            videoMediaInfo,
                            "eventClickRecommend",
                            reportTemplateData
                        )
                    },
                    PAGE_ID
                ),
                MediaStaggeredProvider(
                    mediaStaggeredClick,
                    PAGE_ID,
                    14f,
                    true
                )
            )
        adapter = RecommendListAdapter(providerList)
        // Load-more results do not come back through this callback; they arrive through
        // moreStaggeredRecommendListData and are appended in initObserver.
        adapter.setOnLoadMoreListener {
            mViewModel.fetchMoreStaggeredRecommendDataList()
        }

        //配置并初始化RecyclerView
        binding.rvRecommendList.adapter = adapter
        binding.rvRecommendList.addItemDecoration(
            StaggeredItemAverageSpaceDecoration()
        )
    }

    /**
     * The false flag marks a first load, while the pull-to-refresh listener passes true for the
     * same tab id.
     */
    override fun initData() {
        mViewModel.getTabContentList(arguments?.getInt(TAB_ID) ?: 1, false)
    }

    override fun initListener() {
        binding.srlRecommendRefreshLayout.setOnRefreshListener { //停留页面刷新
            mViewModel.getTabContentList(
                arguments?.getInt(TAB_ID) ?: 1,
                true
            )
        }
        binding.rvRecommendList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Accumulating dy gives the distance scrolled since the list was attached, e.g.
                // three scrolls of 400, 300 and -100 leave scrollY at 600.
                scrollY += dy
                recommendScrollY = scrollY
                // While paused, the offset is still tracked and published, but no icon event is
                // posted.
                if (!paused) {
                    context?.run {
                        val screenHeight = getScreenHeight(this)
                        // Past one screen height the expected icon state is 1, otherwise 0; the
                        // event is posted only when homeIconType differs from that, so with a 1920
                        // screen height, scrollY 2000 and homeIconType 0, one event is sent, and
                        // later scrolls send nothing once homeIconType reads 1.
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
            }
        })
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // Writes this fragment's own offset back into the shared value as soon as the page is
        // visible again.
        recommendScrollY = scrollY
        // The guide is skipped while paused, so resuming gives it another chance once data exists.
        tryAddGuide()
        (context as? BaseVmActivity<*, *>)?.changeStatusBarDarkMode(true)
        ReportDataHelper.onPageStart(PAGE_ID)
    }

    override fun onPause() {
        super.onPause()
        paused = true
        LogHelper.e("paused: $paused")
        ReportDataHelper.onPageEnd(PAGE_ID)
        // The visit event pairs pageInTime with the current time as the leave time, so one event
        // is sent on each pause.
        ReportDataHelper.reportEvent(
            "eventPageVisit",
            PageLeaveReportData(
                PAGE_ID,
                "推荐",
                pageInTime.toString(),
                System.currentTimeMillis().toString(),
                "mainPage",
                "0", "0", "0"
            )
        )
    }

    override fun initObserver() {
        //监听回到顶部事件
        LiveEventBus.get("RECOMMEND_SCROLL_TO_TOP", Boolean::class.java).observe(this) {
            // Hidden pages ignore the scroll-to-top event even though the observer stays
            // registered.
            if (!paused) {
                binding.rvRecommendList.smoothScrollToPosition(0)
            }
        }

        mViewModel.recommendTemplateListData.observe(
            this
        ) { multiItemEntityList ->
            adapter.setList(multiItemEntityList)
            // A new list may be the first moment the media type row exists, so the guide is tried
            // again here.
            tryAddGuide()
        }

        mViewModel.refreshStatus.observe(this) {
            if (it) {
                // True shows only the refresh animation, false ends it, letting the view model
                // drive the indicator for loads it started itself.
                binding.srlRecommendRefreshLayout.autoRefreshAnimationOnly()
            } else {
                binding.srlRecommendRefreshLayout.finishRefresh()
            }
        }

        mViewModel.loadMoreStatus.observe(this) {
            adapter.setLoadMoreStatus(it)
        }

        mViewModel.moreStaggeredRecommendListData.observe(
            this
        ) {
            // Appends to the existing list instead of replacing it, unlike setList for the main
            // template list.
            adapter.addData(it)
        }

        LiveEventBus.get("user_login_state_changed", Boolean::class.java).observe(this) {
            if (it) {
                //移除新用户登录引导
                val index =
                    adapter.data.indexOfFirst { data -> data.itemType == 16 }
                if (index != -1) {
                    adapter.removeAt(index)
                }
            }
        }

    }

    /**
     * Measures the first child of the media type row on screen and hands its center and top to
     * MainActivity as a guide anchor. It needs non-empty data and an unpaused page.
     */
    private fun tryAddGuide() {
        val recommendDataList = mViewModel.recommendTemplateListData.value
        if (!alreadyAddGuide) {
            if (!recommendDataList.isNullOrEmpty() && !paused) {
                // Posting defers the lookup until the RecyclerView has laid out its children for
                // the current data.
                binding.rvRecommendList.post {
                    try {
                        // The data index is used directly as the child index; when no item has
                        // type 2, indexOfFirst gives -1, getChildAt returns null, and the
                        // resulting exception is swallowed with alreadyAddGuide still false.
                        val mediaTypePosition =
                            recommendDataList.indexOfFirst { it.itemType == 2 }
                        val mediaTypeListView =
                            binding.rvRecommendList.getChildAt(mediaTypePosition)
                                .findViewById<RecyclerView>(R.id.rvMediaTypeList)
                        val rect = Rect()
                        mediaTypeListView.getChildAt(0).getGlobalVisibleRect(rect)
                        // Set only after the rectangle was obtained; it stays true even if the
                        // host is not a MainActivity and no guide is added.
                        alreadyAddGuide = true
                        (context as? MainActivity)?.addGuideInfo(
                            GuideInfo(
                                1,
                                rect.centerX(),
                                rect.centerY(),
                                rect.top
                            )
                        )
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Loading, error and empty page states are drawn over the list, not over the refresh layout.
     */
    override fun providePageStateContainer(): View {
        return binding.rvRecommendList
    }

    /**
     * Retrying repeats the first load with the refresh flag false.
     */
    override fun pageStateErrorRetryAction() {
        initData()
    }

    /**
     * Pull-to-refresh is enabled here, after the first successful load.
     */
    override fun onPageLoadSuccess() {
        binding.srlRecommendRefreshLayout.setEnableRefresh(true)
    }

}
