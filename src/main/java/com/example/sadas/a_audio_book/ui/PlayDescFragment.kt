/*
 * Shows the series picker and the introduction of whatever is currently playing. The media id from
 * the arguments drives a series request through PlayDescViewModel, and the returned list is marked
 * with the matching entry before it reaches the adapter. Tapping a series moves the selection and
 * posts that series' resource id on LiveEventBus. The image, name, update rule, description and
 * VIP badge follow PlayManager's LiveData. Tapping the introduction reports a click event and
 * opens the detail screen for the current play media id.
 */
package com.example.sadas.a_audio_book.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.example.sadas.R
import com.example.sadas.a_audio_book.entity.AudioBookSeriesEntity
import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.a_audio_book.viewmodel.PlayDescViewModel
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.databinding.FragmentPlayDescBinding
import com.example.sadas.databinding.ItemSeriesBinding
import com.example.sadas.ext.singleClick
import com.example.sadas.ext.vipFlag
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.PlayPageClickReportData
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage
import com.example.sadas.utils.ImageOptions
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @Description: 播放详情
 */
class PlayDescFragment : BaseVmFragment<PlayDescViewModel, FragmentPlayDescBinding>() {

    companion object {
        private const val MEDIA_ID_KEY = "media_id_key"

        /**
         * The id is stored under MEDIA_ID_KEY and read back by both initData and the series
         * observer, so both depend on this factory being used.
         */
        fun newInstance(mediaId: String): PlayDescFragment {
            return PlayDescFragment().apply {
                arguments = Bundle().apply {
                    putString(MEDIA_ID_KEY, mediaId)
                }
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlayDescBinding {
        return FragmentPlayDescBinding.inflate(inflater, container, false)
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_play_desc
    }

    override fun viewModelClass(): Class<PlayDescViewModel> {
        return PlayDescViewModel::class.java
    }

    /**
     * Index into seriesAdapter.data of the selected series. It must stay a valid index whenever an
     * item is clicked, because the click handler dereferences it before reassigning it.
     */
    var curPosition: Int = 0
    private lateinit var seriesAdapter: BaseBindingAdapter<ItemSeriesBinding, AudioBookSeriesEntity>

    override fun initView() {
        super.initView()
        seriesAdapter =
            object : BaseBindingAdapter<ItemSeriesBinding, AudioBookSeriesEntity>(mutableListOf()) {
                override fun convertPlus(
                    binding: ItemSeriesBinding,
                    item: AudioBookSeriesEntity,
                ) {
                    binding.tvSeries.isSelected = item.isSelected
                    binding.tvSeries.text =
                        String.format(getString(R.string.audio_book_sortNum_text), item.sortNum)
                }
            }
        // Items are laid out right to left, so position 0 appears at the right edge.
        binding.rvSeries.layoutDirection = View.LAYOUT_DIRECTION_RTL
        binding.rvSeries.adapter = seriesAdapter
        // The handler clears the old flag, sets the new one and refreshes only those two rows. For
        // example, if item 2 is selected and item 5 is tapped, item 2 is unflagged, curPosition
        // becomes 5 and item 5 is flagged.
        seriesAdapter.setOnItemClickListener { _, _, position ->
            seriesAdapter.data[curPosition].isSelected = false
            seriesAdapter.notifyItemChanged(curPosition)
            curPosition = position
            seriesAdapter.data[curPosition].isSelected = true
            seriesAdapter.notifyItemChanged(curPosition)
            // Subscribers to "select_audio_book_series" receive the newly selected
            // seriesResourceId.
            LiveEventBus.get("select_audio_book_series", String::class.java)
                .post(seriesAdapter.data[curPosition].seriesResourceId)
        }
    }

    override fun initListener() {
        binding.clMediaIntroductionContainer.singleClick {
            // The click does nothing until sub-episode info has been published.
            PlayManager.currentPlayMediaSubEpisodeInfo.value?.let {
                ReportDataHelper.reportEvent(
                    "eventPlayPageClick",
                    PlayPageClickReportData(
                        "introduction",
                        "album",
                        it.albumNameCn,
                        it.albumSubsetNameCn,
                        "${it.index}"
                    )
                )
                AudioBookDetailActivity.startActivity(
                    this@PlayDescFragment.context,
                    PlayManager.currentPlayMediaId,
                    "albumPlayPage",
                    null,
                    PlayManager.currentPlayMediaId,
                )
            }
        }
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            // A missing key is treated the same as an empty id, which hides the list and skips the
            // request.
            val mediaId = it.getString(MEDIA_ID_KEY) ?: ""
            if (mediaId.isNotEmpty()) {
                mViewModel.getSeries(mediaId)
            } else {
                binding.rvSeries.isVisible = false
            }
        }
    }

    override fun initObserver() {
        mViewModel.seriesListData.observe(this) { list ->
            binding.rvSeries.isVisible = list.isNotEmpty()
            if (list.isEmpty()) {
                return@observe
            }
            // The loop flags the first entry whose seriesResourceId equals the argument id. With
            // ids [a, b, c] and argument b, curPosition becomes 1. If nothing matches, no entry is
            // flagged and curPosition keeps its old value.
            var index = 0
            for (item in list) {
                if (item.seriesResourceId == (arguments?.getString(MEDIA_ID_KEY) ?: "")) {
                    curPosition = index
                    list[curPosition].isSelected = true
                    break
                }
                index++
            }
            // The list is set only after the flag is applied, so the selection appears on the
            // first bind.
            seriesAdapter.setList(list)
        }

        PlayManager.currentIsVip.observe(this) {
            binding.ivVipFlag.vipFlag(it, 10f)
        }

        PlayManager.currentPlayMediaSubEpisodeInfo.observe(this) {//刷新当前播放内容的简介
            binding.ivMediaImage.loadImage(
                it.mediaImageUrl,
                options = ImageOptions().apply {
                    // The 10 dp radius is converted to pixels and truncated to an Int.
                    cornersRadius = 10f.dpToPx().toInt()
                })
            binding.tvMediaName.text = it.mediaName
            binding.tvMediaUpdateRule.text = it.mediaUpdateRule
            binding.tvMediaDesc.text = it.mediaDesc
        }
    }
}
