/*
 * Plays a drama's episodes in one video view with a selectable episode list. initData fetches the
 * episodes by dramaId. When they arrive, the list is filled and play() starts from the episode
 * named in the intent, using the saved progress only when that episode was found. play() is the
 * single path for switching episodes: it moves the highlight through curPosition, updates the
 * title and loads the new video at the given position. Playback pauses in onPause and stops in
 * onDestroy.
 */
package com.example.sadas.a_short_video.ui

import android.content.Context
import android.content.Intent
import android.view.View
import com.example.sadas.R
import com.example.sadas.a_short_video.entity.ShortVideoEpisodeInfo
import com.example.sadas.a_short_video.viewmodel.ShortVideoDetailViewModel
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.databinding.ActivityShortVideoDetailBinding
import com.example.sadas.databinding.ItemSeriesBinding

/**
 * 短剧播放页：剧集列表，播放选中的一集
 */
class ShortVideoDetailActivity : BaseVmActivity<ShortVideoDetailViewModel, ActivityShortVideoDetailBinding>() {

    companion object {
        fun startActivity(context: Context?, dramaId: String, subEpisodeId: String?, progress: Long, autoPlay: Boolean,
                          pageId: String, fromModule: String, mediaId: String?) {
            // A null context drops the request. Later, only dramaId, subEpisodeId, progress and
            // autoPlay are read back from the extras.
            context ?: return
            context.startActivity(Intent(context, ShortVideoDetailActivity::class.java)
                .putExtra("dramaId", dramaId).putExtra("subEpisodeId", subEpisodeId)
                .putExtra("progress", progress).putExtra("autoPlay", autoPlay)
                .putExtra("pageId", pageId).putExtra("fromModule", fromModule).putExtra("mediaId", mediaId))
        }
    }

    override fun getViewBinding() = ActivityShortVideoDetailBinding.inflate(layoutInflater)

    override fun layoutRes(): Int = R.layout.activity_short_video_detail

    override fun viewModelClass(): Class<ShortVideoDetailViewModel> = ShortVideoDetailViewModel::class.java

    /**
     * Adapter position of the episode being played, or -1 before the first play. convertPlus
     * compares each row against it to mark the selected one.
     */
    var curPosition = -1
    private lateinit var episodeAdapter: BaseBindingAdapter<ItemSeriesBinding, ShortVideoEpisodeInfo>

    override fun initView() {
        episodeAdapter = object : BaseBindingAdapter<ItemSeriesBinding, ShortVideoEpisodeInfo>(mutableListOf()) {
            override fun convertPlus(binding: ItemSeriesBinding, item: ShortVideoEpisodeInfo) {
                binding.tvSeries.isSelected = getItemPosition(item) == curPosition
                binding.tvSeries.text = getString(R.string.sub_episode_index_text, item.index.toString())
            }
        }
        binding.rvEpisodes.adapter = episodeAdapter
        // A tapped episode always starts from 0 and plays.
        episodeAdapter.setOnItemClickListener { _, _, position -> play(position, 0L, true) }
        binding.tvBack.setOnClickListener { finish() }
    }

    override fun initObserver() {
        mViewModel.episodes.observe(this) { list ->
            episodeAdapter.setList(list)
            // indexOfFirst returns -1 when subEpisodeId is missing or not in the list. In that
            // case the first episode plays from 0 instead of from the saved progress.
            val start = list.indexOfFirst { it.id == intent.getStringExtra("subEpisodeId") }
            play(start.coerceAtLeast(0), if (start >= 0) intent.getLongExtra("progress", 0L) else 0L,
                intent.getBooleanExtra("autoPlay", true))
        }
    }

    override fun initData() {
        mViewModel.getEpisodes(intent.getStringExtra("dramaId") ?: "")
    }

    override fun providePageStateContainer(): View = binding.rvEpisodes

    override fun pageStateErrorRetryAction() = initData()

    private fun play(position: Int, progress: Long, autoPlay: Boolean) {
        // An out-of-range position, including any position in an empty list, returns before
        // curPosition or the video changes.
        val episode = episodeAdapter.data.getOrNull(position) ?: return
        val old = curPosition
        curPosition = position
        // Redraws only the old and new rows so the highlight moves. The old row is skipped on the
        // first play, when it is -1.
        if (old >= 0) episodeAdapter.notifyItemChanged(old)
        episodeAdapter.notifyItemChanged(position)
        binding.tvTitle.text = getString(R.string.sub_episode_index_text, episode.index.toString())
        binding.videoView.setVideoPath(episode.videoUrl)
        // progress is in milliseconds and is narrowed to Int for seekTo.
        binding.videoView.seekTo(progress.toInt())
        // Without autoPlay, the video is loaded and positioned but stays paused.
        if (autoPlay) binding.videoView.start()
    }

    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoView.stopPlayback()
    }
}
