/*
 * Shows one ranking list from RankViewModel through the shared recommend adapter, using the
 * top-rank provider. The view model loads the rank on start and on error retry. The whole rank
 * arrives as a single template item, and tapping an entry opens PlayActivity with this page
 * recorded as the source.
 */
package com.example.sadas.ui.rank

import android.content.Context
import android.content.Intent
import android.view.View
import com.example.sadas.R
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.provider.MediaTopRankListProvider
import com.example.sadas.databinding.ActivityRankBinding
import com.example.sadas.ext.singleClick

// 排行榜
class RankActivity : BaseVmActivity<RankViewModel, ActivityRankBinding>() {

    companion object {
        private const val PAGE_ID = "rankPage"

        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, RankActivity::class.java))
        }
    }

    private lateinit var adapter: RecommendListAdapter

    override fun getViewBinding() = ActivityRankBinding.inflate(layoutInflater)

    override fun layoutRes() = R.layout.activity_rank

    override fun viewModelClass() = RankViewModel::class.java

    override fun initView() {
        // The click handler passes the media id both as the album to play and as the last
        // argument, and builds the source as instanceName_position.
        adapter = RecommendListAdapter(arrayListOf(MediaTopRankListProvider(PAGE_ID, { mediaInfo, reportData ->
            PlayActivity.startActivity(this, mediaInfo.id, null, PAGE_ID, "${reportData.instanceName}_${reportData.position}", mediaInfo.id)
        })))
        binding.rvRankList.adapter = adapter
    }

    override fun initListener() {
        binding.tvBack.singleClick { finish() }
    }

    override fun initObserver() {
        // The whole rank is wrapped in a one-element list, so the adapter renders a single row and
        // the provider draws every entry inside it.
        mViewModel.rankListData.observe(this) { adapter.setList(listOf(it)) }
    }

    override fun initData() {
        mViewModel.fetchRankList()
    }

    /**
     * This container is what the base class swaps for the loading, empty and error views.
     */
    override fun providePageStateContainer(): View = binding.rvRankList

    override fun pageStateErrorRetryAction() = initData()
}
