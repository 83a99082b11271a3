/*
 * Shows the albums of one media category as a paged staggered grid. The category id and the ids of
 * the page and instance that opened it arrive as intent extras. initData asks the view model for
 * page 1, and the adapter's load-more callback asks for the next page. Three LiveData streams feed
 * the adapter: a full replacement, appended pages and the load-more footer state. When the page
 * pauses, it reports a page-visit event built from those extras.
 */
package com.example.sadas.ui.media_type

import android.content.Context
import android.content.Intent
import android.view.View
import com.example.sadas.R
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.decoration.StaggeredItemAverageSpaceDecoration
import com.example.sadas.brvah.provider.MediaStaggeredProvider
import com.example.sadas.databinding.ActivityMediaTypeBinding
import com.example.sadas.ext.setLoadMoreStatus
import com.example.sadas.ext.singleClick
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.PageLeaveReportData

// 分类页：某个媒体分类下的专辑，瀑布流分页
class MediaTypeActivity : BaseVmActivity<MediaTypeViewModel, ActivityMediaTypeBinding>() {

    companion object {
        private const val PAGE_ID = "mediaTypePage"
        private const val MEDIA_TYPE_ID_KEY = "media_type_id_key"
        private const val FROM_PAGE_ID_KEY = "from_page_id_key"
        private const val FROM_INSTANCE_ID_KEY = "from_instance_id_key"

        fun startActivity(context: Context?, mediaTypeId: String, providerPageId: String, providerInstanceId: String) {
            context?.startActivity(
                Intent(context, MediaTypeActivity::class.java)
                    .putExtra(MEDIA_TYPE_ID_KEY, mediaTypeId)
                    .putExtra(FROM_PAGE_ID_KEY, providerPageId)
                    .putExtra(FROM_INSTANCE_ID_KEY, providerInstanceId)
            )
        }
    }

    private lateinit var adapter: RecommendListAdapter

    /**
     * This getter reads the intent on every access rather than caching the value. A missing extra
     * becomes an empty id instead of null.
     */
    private val mediaTypeId get() = intent.getStringExtra(MEDIA_TYPE_ID_KEY).orEmpty()

    override fun getViewBinding() = ActivityMediaTypeBinding.inflate(layoutInflater)

    override fun layoutRes() = R.layout.activity_media_type

    override fun viewModelClass() = MediaTypeViewModel::class.java

    override fun initView() {
        // Tapping an album opens PlayActivity with this page as the source. The module string
        // joins the item's instance name and position, so instance "list" at position 3 gives
        // "list_3".
        adapter = RecommendListAdapter(arrayListOf(MediaStaggeredProvider({ mediaInfo, reportData ->
            PlayActivity.startActivity(this, mediaInfo.id, null, PAGE_ID, "${reportData.instanceName}_${reportData.position}", mediaInfo.id)
        }, PAGE_ID, 14f)))
        // isMore = true makes the view model request pageIndex + 1 and push the result to
        // moreMediaListData, which is appended instead of replacing the list.
        adapter.setOnLoadMoreListener { mViewModel.fetchMediaList(mediaTypeId, true) }
        binding.rvMediaTypeList.adapter = adapter
        binding.rvMediaTypeList.addItemDecoration(StaggeredItemAverageSpaceDecoration())
    }

    override fun initListener() {
        binding.tvBack.singleClick { finish() }
    }

    override fun initObserver() {
        // The first page and any retry replace the whole list. Later pages are appended by the
        // next observer.
        mViewModel.mediaListData.observe(this) { adapter.setList(it) }
        mViewModel.moreMediaListData.observe(this) { adapter.addData(it) }
        mViewModel.loadMoreStatus.observe(this) { adapter.setLoadMoreStatus(it) }
    }

    override fun initData() {
        mViewModel.fetchMediaList(mediaTypeId, false)
    }

    override fun providePageStateContainer(): View = binding.rvMediaTypeList

    /**
     * Retrying from the error state repeats the first-page load, which resets paging to page 1.
     */
    override fun pageStateErrorRetryAction() = initData()

    override fun onPause() {
        super.onPause()
        // This runs on every pause, not only when the page is closed, so each time the page goes
        // to the background it sends one visit report. Missing source extras are sent as empty
        // strings.
        ReportDataHelper.reportEvent(
            "eventPageVisit",
            PageLeaveReportData(
                PAGE_ID, "分类", getPageInTime().toString(), System.currentTimeMillis().toString(),
                intent.getStringExtra(FROM_PAGE_ID_KEY).orEmpty(), intent.getStringExtra(FROM_INSTANCE_ID_KEY).orEmpty(), "0", "0"
            )
        )
    }
}
