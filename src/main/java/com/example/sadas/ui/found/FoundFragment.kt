/*
 * Shows the discovery page as one scrolling list of template sections, with pull-to-refresh at the
 * top and load-more at the bottom. initView builds a multi-type adapter from section providers
 * that share two click callbacks, and each callback opens a page and reports the click. initData
 * and the refresh listener ask FoundViewModel for the template list. The observers then push its
 * list, refresh state and load-more state into the adapter and refresh layout. onResume and
 * onPause bracket the page's visible time for ReportDataHelper and send a visit event when the
 * page is left.
 */
package com.example.sadas.ui.found

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.example.sadas.R
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.brvah.SimpleProviderMultiBindingAdapter
import com.example.sadas.brvah.provider.MediaAlbumRecommendListProvider
import com.example.sadas.brvah.provider.MediaBannerProvider
import com.example.sadas.brvah.provider.MediaSlideRecommendProvider
import com.example.sadas.brvah.provider.MediaStaggeredProvider
import com.example.sadas.brvah.provider.MediaTopRankListProvider
import com.example.sadas.brvah.provider.MediaTurnProvider
import com.example.sadas.brvah.provider.MediaTypeGridProvider
import com.example.sadas.databinding.FragmentFoundBinding
import com.example.sadas.entity.MediaInfo
import com.example.sadas.entity.MediaTypeInfo
import com.example.sadas.ext.setLoadMoreStatus
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.PageLeaveReportData
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.ui.media_type.MediaTypeActivity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 发现页面
 */
class FoundFragment : BaseVmFragment<FoundViewModel, FragmentFoundBinding>() {

    companion object {

        /**
         * Bundle key under which newInstance stores the tab id.
         */
        const val TAB_ID: String = "tabId"

        /**
         * Page id handed to every provider, to each launched activity and to each report call, so
         * all events from this page carry the same id.
         */
        const val PAGE_ID = "discoveryPage"

        /**
         * 外部调用方法
         *
         * @param tabId Int 页面id
         * @return FoundFragment
         */
        fun newInstance(tabId: Int): FoundFragment {
            // The tab id is passed through the arguments Bundle rather than a constructor, so
            // Android can restore it when it recreates the fragment.
            val args = Bundle()
            args.putInt(TAB_ID, tabId)
            val fragment = FoundFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned only in initView, and the observers call it, so initView must run before any
     * LiveData emits or access throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: SimpleProviderMultiBindingAdapter

    override fun layoutRes(): Int = R.layout.fragment_found

    override fun viewModelClass(): Class<FoundViewModel> = FoundViewModel::class.java

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFoundBinding {
        return FragmentFoundBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // 定义点击事件回调方法
        val onMediaClick: (MediaInfo, TemplateReportData) -> Unit = { mediaInfo, templateReportData ->
            PlayActivity.startActivity(
                context,
                mediaInfo.id,
                null,
                PAGE_ID,
                "${templateReportData.instanceName}_${templateReportData.position}",
                mediaInfo.id
            )
            // 上报点击数据
            ReportDataHelper.reportEvent(
                eventName = "eventClickRecommend",
                reportData = templateReportData
            )
        }
        val onMediaTypeClick: (MediaTypeInfo, TemplateReportData) -> Unit = { mediaTypeInfo, templateReportData ->
            // 分类item点击
            if (mediaTypeInfo.id == "-2") {
                // 如果是小视频，跳转到首页小视频tab
                LiveEventBus.get("switch_to_home_short_video_tab", Boolean::class.java)
                    .post(true)
            } else {
                // Every other category opens its own page. The instance id is built the same way
                // as for media clicks, so instanceName "banner" at position 3 gives "banner_3".
                // Both branches then report the click.
                MediaTypeActivity.startActivity(
                    context,
                    mediaTypeId = mediaTypeInfo.id,
                    providerPageId = PAGE_ID,
                    providerInstanceId = "${templateReportData.instanceName}_${templateReportData.position}"
                )
            }
            // 上报点击数据
            ReportDataHelper.reportEvent(
                eventName = "eventClickRecommend",
                reportData = templateReportData
            )
        }

        // The anonymous subclass only adds the LoadMoreModule interface, which turns on BRVAH's
        // load-more support for this adapter. Each provider gets PAGE_ID and one of the shared
        // callbacks, so every section type opens pages and reports clicks the same way.
        adapter = object : SimpleProviderMultiBindingAdapter(
            isNeedClickEvent = true,
            providerList = arrayListOf(
                MediaBannerProvider(
                    pageId = PAGE_ID,
                    mediaClick = onMediaClick
                ),
                MediaTypeGridProvider(
                    pageId = PAGE_ID,
                    mediaTypeClickListener = onMediaTypeClick
                ),
                MediaTurnProvider(
                    pageId = PAGE_ID,
                    mediaClick = onMediaClick,
                    spanCount = 2,
                    clickType = "换一换"
                ),
                MediaTopRankListProvider(
                    pageId = PAGE_ID,
                    onItemClick = onMediaClick
                ),
                MediaAlbumRecommendListProvider(
                    pageId = PAGE_ID,
                    onItemClick = onMediaClick,
                ),
                MediaSlideRecommendProvider(
                    onItemClick = onMediaClick,
                    pageId = PAGE_ID
                ),
                MediaStaggeredProvider(
                    mediaClick = onMediaClick,
                    pageId = PAGE_ID,
                    radius = 14f
                )
            )
        ), LoadMoreModule {}
        binding.rvFoundList.adapter = adapter
    }

    override fun initData() {
        // The first load passes false and pull-to-refresh passes true. pageStateErrorRetryAction
        // also comes back through here, so an error retry loads like the first load.
        mViewModel.fetchFoundTemplateList(false)
    }

    override fun initListener() {
        binding.srlFoundRefreshLayout.setOnRefreshListener {
            mViewModel.fetchFoundTemplateList(true)
        }
    }

    override fun initObserver() {
        // 发现模版数据监听
        mViewModel.foundTemplateListData.observe(this) {
            // setList replaces the whole list, so each emission is the full template list, not an
            // append.
            adapter.setList(it)
        }
        // 顶部刷新状态监听
        mViewModel.refreshStatus.observe(this) {
            binding.srlFoundRefreshLayout.run {
                // autoRefreshAnimationOnly only plays the header animation and does not call the
                // refresh listener, so showing a refresh started elsewhere never triggers a second
                // fetch.
                if (it) autoRefreshAnimationOnly()
                else finishRefresh()
            }
        }
        // 底部加载状态监听
        mViewModel.loadMoreStatus.observe(this) {
            // Passes the view model's load-more status to the adapter's load-more footer through
            // an extension function.
            adapter.setLoadMoreStatus(it)
        }
    }

    /**
     * Loading and error page states are shown in place of the RecyclerView.
     */
    override fun providePageStateContainer(): View? = binding.rvFoundList

    override fun pageStateErrorRetryAction() {
        initData()
    }

    override fun onPageLoadSuccess() {
        // Pull-to-refresh is enabled here once a page load has succeeded.
        binding.srlFoundRefreshLayout.setEnableRefresh(true)
    }

    override fun onResume() {
        // Starts the page timing for PAGE_ID each time the fragment becomes visible, and onPause
        // ends it.
        super.onResume()
        // 设置状态栏深色
        (context as? BaseVmActivity<*, *>)?.changeStatusBarDarkMode(true)
        // 统计事件-判断页面展示
        ReportDataHelper.onPageStart(PAGE_ID)
    }

    override fun onPause() {
        super.onPause()
        // 统计事件-判断页面展示
        ReportDataHelper.onPageEnd(PAGE_ID)
        // The visit event records pageInTime as the enter time and the current epoch milliseconds
        // as the leave time, with "mainPage" fixed as the previous page.
        ReportDataHelper.reportEvent(
            eventName = "eventPageVisit",
            reportData = PageLeaveReportData(
                pageId = PAGE_ID,
                pageName = "发现",
                enterTime = "$pageInTime",
                leaveTime = "${System.currentTimeMillis()}",
                lastTriggerPageId = "mainPage",
                "0",
                "0",
                "0"
            )
        )
    }
}
