/*
 * Shows one tab's content as a RecyclerView whose adapter is built from a fixed list of item
 * providers, each given the tab id and a click handler that calls jumpToTarget with PAGE_ID and
 * the item's report data. initData asks the view model for the tab's list, and observers push that
 * list into the adapter and drive the pull-to-refresh indicator from refreshStatus. Scroll deltas
 * add up in scrollY, are copied to the shared recommendScrollY, and decide whether a home icon
 * event is posted while the fragment is not paused. onResume and onPause switch the paused flag
 * and open and close page-visit reporting.
 */
package com.example.sadas.ui.custom_common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.sadas.R
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.base.BaseVmFragment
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
import com.example.sadas.brvah.provider.ShortVideoSlideRecommendProvider
import com.example.sadas.brvah.provider.TemplateMediaActivityType
import com.example.sadas.databinding.FragmentCustomCommonBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.getScreenHeight
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.PageLeaveReportData
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.store.homeIconType
import com.example.sadas.store.recommendScrollY
import com.example.sadas.ui.custom_common.adapter.CustomCommonListAdapter
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.message_center.jumpToTarget
import com.example.sadas.utils.LogHelper
import com.jeremyliao.liveeventbus.LiveEventBus

class CustomCommonFragment : BaseVmFragment<CustomCommonViewModel, FragmentCustomCommonBinding>() {
    /**
     * Running sum of dy, not a position read from the list: scrolling down 300 and then up 100
     * leaves 200.
     */
    private var scrollY = 0

    // 是否处于暂停状态
    private var paused = false
    companion object {
        const val TAB_ID = "tabId"
        const val PAGE_ID = "customPage"
        /**
         * The tab id is kept in the arguments bundle. Later reads use `?: 1`, which applies only
         * when arguments is null; a bundle without the key gives 0 from getInt.
         */
        fun newInstance(tabId: Int): CustomCommonFragment {
            return CustomCommonFragment().apply {
                arguments = Bundle().apply {
                    putInt(TAB_ID, tabId)
                }
            }
        }
    }

    private lateinit var adapter: CustomCommonListAdapter

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCustomCommonBinding {
        return FragmentCustomCommonBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Only tab 11 gets its own background colour and a visible top image; other tabs keep the
        // layout defaults.
        if (arguments?.getInt(TAB_ID) == 11) {
            binding.clContent.setBackgroundColor(context.getColorCompat(R.color.c_c11c16))
            binding.viewTopBg.visibility = View.VISIBLE
            binding.viewTopBg.setImageResource(R.drawable.bg_tab_newroad_bottom)
        }
        // The MediaNewUserType argument is ignored, so every new-user action opens quick login.
        val mediaNewUserAction: (mediaNewUserType: MediaNewUserType) -> Unit = {
            QuickLoginActivity.startActivity(context)
        }
        // Same routing as singleClickAction, except that the target and media info come from the
        // wrapped mMediaInfo.
        val mediaInfoClickListener: (templateMediaActivityType: TemplateMediaActivityType, templateReportData: TemplateReportData) -> Unit =
            { templateMediaActivityType, templateReportData ->
                jumpToTarget(
                    activity,
                    templateMediaActivityType.mMediaInfo.jumpType,
                    templateMediaActivityType.mMediaInfo.jumpValue,
                    PAGE_ID,
                    templateMediaActivityType.mMediaInfo,
                    "eventClickRecommend",
                    templateReportData
                )
            }

        val singleClickAction: (mediaInfo: MediaInfo, templateReportData: TemplateReportData) -> Unit = { mediaInfo, templateReportData ->
            jumpToTarget(
                activity,
                mediaInfo.jumpType,
                mediaInfo.jumpValue,
                PAGE_ID,
                mediaInfo,
                "eventClickRecommend",
                templateReportData
            )
        }
        val tabId = arguments?.getInt(TAB_ID) ?: 1
        // Each provider is handed the same PAGE_ID and tabId, and every click handler shares the
        // event name "eventClickRecommend".
        adapter = CustomCommonListAdapter(
            arrayListOf(
                MediaBannerProvider(PAGE_ID, singleClickAction, isRecommend = true, tabId = tabId),
                MediaNewUserProvider(mediaNewUserAction, tabId = tabId),
                MediaActivityProvider(mediaInfoClickListener, PAGE_ID, tabId = tabId),
                MediaLatticeProvider(singleClickAction, 3, PAGE_ID, tabId = tabId),
                MediaTurnProvider(singleClickAction, 3, "换一换", PAGE_ID, true, tabId = tabId),
                MediaTopRankListProvider(PAGE_ID, singleClickAction, tabId = tabId),
                MediaAlbumRecommendListProvider(PAGE_ID, singleClickAction, isRecommend = true, tabId = tabId),
                MediaSlideRecommendProvider(singleClickAction, PAGE_ID, tabId = tabId),
                ShortVideoSlideRecommendProvider(videoMediaClick = { shortVideoMediaInfo, templateReportData ->
                    jumpToTarget(
                        activity,
                        shortVideoMediaInfo.jumpType,
                        shortVideoMediaInfo.jumpValue,
                        PAGE_ID,
                        shortVideoMediaInfo,
                        "eventClickRecommend",
                        templateReportData
                    )
                }, pageId = PAGE_ID, tabId = tabId)
            )
        )
        binding.rvCustomCommonList.adapter = adapter
        binding.rvCustomCommonList.addItemDecoration(StaggeredItemAverageSpaceDecoration())
    }

    override fun initData() {
        // The second argument is false on first load and true in the refresh listener, which is
        // the only difference between the two calls.
        mViewModel.getTabContentList(arguments?.getInt(TAB_ID) ?: 1, false)
    }

    override fun initListener() {
        binding.srlCustomCommonRefreshLayout.setOnRefreshListener {
            mViewModel.getTabContentList(arguments?.getInt(TAB_ID) ?: 1, true)
        }
        binding.rvCustomCommonList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Deltas still add up while paused, so the offset stays right after the fragment
                // resumes.
                scrollY += dy
                recommendScrollY = scrollY
                if (!paused) {
                    // If the fragment has no context (detached), it skips the icon check but keeps
                    // the updated offset.
                    val context = context ?: return
                    // 滚动超过一屏时通知首页切换 tab 图标
                    if (recommendScrollY > getScreenHeight(context)) {
                        // Both branches post the same value true. The branch only decides whether
                        // a change is needed given homeIconType: past one screen it posts unless
                        // the type is already 1, within one screen unless it is already 0. With a
                        // screen height of 2000, an offset of 2100 and a type of 0, it posts.
                        if (homeIconType != 1) {
                            LiveEventBus.get("home_icon_tab_change_state", Boolean::class.javaObjectType).post(true)
                        }
                    } else if (homeIconType != 0) {
                        LiveEventBus.get("home_icon_tab_change_state", Boolean::class.javaObjectType).post(true)
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        paused = false
        // recommendScrollY is a shared store value, so it is set back to this list's own offset
        // each time the fragment becomes visible again.
        recommendScrollY = scrollY
        (context as? BaseVmActivity<*, *>)?.changeStatusBarDarkMode(true)
        ReportDataHelper.onPageStart(PAGE_ID)
    }

    override fun onPause() {
        super.onPause()
        paused = true
        LogHelper.e("paused: $paused")
        ReportDataHelper.onPageEnd(PAGE_ID)
        // Sends the base class's pageInTime as the entry time and the current time as the leave
        // time, both as strings, after ending the page session.
        ReportDataHelper.reportEvent("eventPageVisit", PageLeaveReportData(PAGE_ID, "推荐", pageInTime.toString(), System.currentTimeMillis().toString(),
            "mainPage", "0", "0", "0"))
    }

    override fun initObserver() {
        LiveEventBus.get("RECOMMEND_SCROLL_TO_TOP", Boolean::class.javaObjectType).observe(this ) {
            // Ignored while paused, so a list that is not showing does not scroll.
            if (!paused) binding.rvCustomCommonList.smoothScrollToPosition(0)
        }
        mViewModel.customCommonTemplateListData.observe(this ) {
            // setList replaces the whole adapter content with each new emission.
            adapter.setList(it)
        }
        mViewModel.refreshStatus.observe(this ) {
            if (it) {
                // true shows only the refresh animation; false ends it, whether the load was
                // started by a pull or by the view model.
                binding.srlCustomCommonRefreshLayout.autoRefreshAnimationOnly()
            } else {
                binding.srlCustomCommonRefreshLayout.finishRefresh()
            }
        }
        LiveEventBus.get("user_login_state_changed", Boolean::class.javaObjectType).observe(this ) {
            if (it) {
                // On login only the first item with itemType 16 is removed. If there is no such
                // item, the list is left as it is; a logout (false) changes nothing.
                val index = adapter.data.indexOfFirst { item -> item.itemType == 16 }
                if (index != -1) adapter.removeAt(index)
            }
        }
    }

    override fun providePageStateContainer(): View {
        // Page states such as loading and error are shown over the list, not over the refresh
        // layout.
        return binding.rvCustomCommonList
    }

    override fun pageStateErrorRetryAction() {
        // A retry repeats the first load, with refresh set to false.
        initData()
    }

    override fun onPageLoadSuccess() {
        // Pull-to-refresh is turned on here only after a successful load.
        binding.srlCustomCommonRefreshLayout.setEnableRefresh(true)
    }

    override fun layoutRes(): Int = R.layout.fragment_custom_common
    override fun viewModelClass(): Class<CustomCommonViewModel> = CustomCommonViewModel::class.java
}
