/*
 * A singleton audiobook player built on Android's MediaPlayer. It holds the current album's
 * chapter list, loads one chapter at a time and exposes the chapter, play state and progress as
 * LiveData. A load goes prepare, then asynchronous onPrepared, which seeks and then either starts
 * or pauses; completion advances unless the list end or the timer stops it. Progress is polled
 * every 500 ms on the main thread while playing. Records go to Room on load, pause and completion,
 * and network actions turn exceptions into toasts.
 */
package com.example.sadas.a_audio_book.play

import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.example.sadas.SadaApplication
import com.example.sadas.api.RetrofitClient
import com.example.sadas.entity.MediaSubEpisodeInfo
import com.example.sadas.room.SadaDatabase
import com.example.sadas.room.table.MediaPlayRecordEntity
import com.example.sadas.store.getUserId
import com.example.sadas.utils.MEDIA_COLLECT_SUCCESS
import com.example.sadas.utils.MEDIA_PLAY_COUNT_ADDED
import com.example.sadas.utils.MEDIA_SUB_EPISODE_DISLIKE_SUCCESS
import com.example.sadas.utils.MEDIA_SUB_EPISODE_LIKE_SUCCESS
import com.example.sadas.utils.MEDIA_UN_COLLECT_SUCCESS
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.mapper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzx.starrysky.playback.ExoPlayback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 当前专辑的播放器。playState：0 播放中，1 暂停，2 缓冲中，4 本集播放结束
 */
object PlayManager {

    // StarrySky 的 REPEAT_MODE_NONE：按顺序播放，最后一集播完即停
    val currentRepeatMode = 100

    /**
     * Asynchronous results compare against this value to drop answers that arrive after a switch
     * to another album.
     */
    var currentPlayMediaId = ""
        private set
    var currentIsUpdating = false
    var multipleSpeed = 1.0f
        private set
    val currentIsVip = MutableLiveData<Boolean>()
    /**
     * Decides which playList index is current. It is replaced with copies, never mutated, when
     * like, collect or play count change.
     */
    val currentPlayMediaSubEpisodeInfo = MutableLiveData<MediaSubEpisodeInfo>()
    /**
     * Set to 2 on every load and 0 in start. It becomes 1 on pause or when a load ends without
     * autoplay, and 4 when completion stops.
     */
    val playState = MutableLiveData<Int>()
    val playProgress = MutableLiveData<Long>()

    /**
     * Kept in list order; previous and next move one index away from the current chapter.
     */
    private var playList = listOf<MediaSubEpisodeInfo>()
    private var player: MediaPlayer? = null
    /**
     * True only from onPrepared until the next prepare. Seeking and reading the live position
     * depend on it.
     */
    private var prepared = false
    /**
     * Cleared by pause. restorePlay sets it when the chapter is still preparing, so playback
     * begins as soon as preparation ends.
     */
    private var playWhenPrepared = false
    private val scope = MainScope()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself only while playState is 0, so the loop ends by itself. For example, after a
     * pause sets state 1, the next run updates progress once and does not reschedule.
     */
    private val progressTicker = object : Runnable {
        override fun run() {
            player?.takeIf { prepared }?.let { playProgress.value = it.currentPosition.toLong() }
            if (playState.value == 0) handler.postDelayed(this, 500L)
        }
    }
    /**
     * The flag is cleared before pause, so a later completion is no longer treated as running
     * under the timer.
     */
    private val timedOffAction = Runnable {
        timedOffRunning = false
        pause()
    }
    private var timedOffRunning = false
    /**
     * Defaults to true, so without a timer a completion always tries the next chapter.
     */
    private var timedOffAutoSwitch = true

    fun setupMediaInfoAndPlaySubEpisode(mediaId: String, all: List<MediaSubEpisodeInfo>, current: MediaSubEpisodeInfo) {
        setupMediaInfo(mediaId, all, current)
        prepare(current, true)
    }

    fun setupMediaInfoAndPrepare(mediaId: String, all: List<MediaSubEpisodeInfo>, current: MediaSubEpisodeInfo) {
        setupMediaInfo(mediaId, all, current)
        prepare(current, false)
    }

    private fun setupMediaInfo(mediaId: String, all: List<MediaSubEpisodeInfo>, current: MediaSubEpisodeInfo) {
        currentPlayMediaId = mediaId
        // Swaps in the passed current object for the list entry with the same id, so that entry
        // carries the caller's record and details.
        playList = all.map { if (it.id == current.id) current else it }
    }

    // 已是当前这一集时不重新加载
    fun startPlay(subEpisodeId: String) {
        // This guard also blocks restarting the same chapter after it has ended.
        if (subEpisodeId == currentPlayMediaSubEpisodeInfo.value?.id) return
        val mediaId = currentPlayMediaId
        launch {
            val info = RetrofitClient.API_SERVICE.getMediaSubEpisodeDetail(mediaId, subEpisodeId)
                .apiData().mapper(mediaId, 0)
            // If the album changed while the request was running, the result is dropped. Request
            // errors end up in the toast wrapper.
            if (mediaId == currentPlayMediaId) prepare(info, true)
        }
    }

    fun playPrev() = playAt(-1)

    fun playNext() = playAt(1)

    /**
     * If the current chapter is not in the list, index is -1: next then loads index 0, while
     * previous asks for -2 and getOrNull gives null. At either end nothing happens; for example,
     * the last of 4 chapters plus 1 is index 4, which gives null.
     */
    private fun playAt(offset: Int) {
        val index = playList.indexOfFirst { it.id == currentPlayMediaSubEpisodeInfo.value?.id }
        playList.getOrNull(index + offset)?.let { startPlay(it.id) }
    }

    fun isFirstSubEpisodeMedia(id: String) = playList.firstOrNull()?.id == id

    fun isLastSubEpisodeMedia(id: String) = playList.lastOrNull()?.id == id

    private fun prepare(info: MediaSubEpisodeInfo, autoPlay: Boolean) {
        // The outgoing chapter is saved before release because saveRecord reads the old player's
        // position while prepared is still true.
        saveRecord(false)
        player?.release()
        prepared = false
        playWhenPrepared = autoPlay
        currentPlayMediaSubEpisodeInfo.value = info
        // Shows the saved progress at once, before preparation finishes.
        playProgress.value = info.mediaPlayRecord.playProgress
        playState.value = 2
        player = MediaPlayer().apply {
            setDataSource(info.targetUrl)
            setOnPreparedListener { onPrepared(it, info) }
            setOnCompletionListener { onCompletion() }
            // prepareAsync returns immediately; onPrepared and onCompletion arrive later as
            // listener callbacks.
            prepareAsync()
        }
    }

    private fun onPrepared(mp: MediaPlayer, info: MediaSubEpisodeInfo) {
        prepared = true
        // 播放页设置的待定进度优先于播放记录
        val position = ExoPlayback.getNeedSeekToProgress().takeIf { it >= 0 } ?: info.mediaPlayRecord.playProgress
        // Reset to -1 so the pending position applies to this load only. For example, a pending
        // 30000 seeks to 30 s, and the next load goes back to its saved record.
        ExoPlayback.setNeedSeekToProgress(-1L)
        mp.seekTo(position.toInt())
        playProgress.value = position
        if (playWhenPrepared) {
            start()
            // The play count is raised locally by one and announced only when the load starts
            // playing by itself.
            currentPlayMediaSubEpisodeInfo.value = info.copy(playCount = info.playCount + 1)
            LiveEventBus.get(MEDIA_PLAY_COUNT_ADDED, Boolean::class.javaObjectType).post(true)
        } else {
            playState.value = 1
        }
        saveRecord(false)
    }

    private fun onCompletion() {
        // The finished chapter is saved with the finished flag before the decision to advance.
        saveRecord(true)
        playProgress.value = currentPlayMediaSubEpisodeInfo.value?.duration ?: 0L
        val id = currentPlayMediaSubEpisodeInfo.value?.id ?: ""
        // 定时关闭未设置自动切换时，本集播完即停
        if (isLastSubEpisodeMedia(id) || (timedOffRunning && !timedOffAutoSwitch)) {
            // At the last chapter, playNext would find nothing, so the end state is set
            // explicitly.
            playState.value = 4
        } else {
            playNext()
        }
    }

    private fun start() {
        player?.apply {
            // Speed is applied only when it differs from 1.0; each chapter gets a new MediaPlayer
            // at its default speed.
            if (multipleSpeed != 1.0f) playbackParams = PlaybackParams().setSpeed(multipleSpeed)
            start()
        }
        playState.value = 0
        // Removing the ticker before posting it keeps repeated start calls from running two
        // polling loops.
        handler.removeCallbacks(progressTicker)
        handler.post(progressTicker)
    }

    /**
     * Also turns the buffering state 2 into 1, and clears autoplay so a chapter that is still
     * preparing stays paused. State 4 is left unchanged.
     */
    fun pause() {
        playWhenPrepared = false
        if (prepared && player?.isPlaying == true) {
            player?.pause()
            saveRecord(false)
        }
        if (playState.value == 0 || playState.value == 2) playState.value = 1
    }

    fun restorePlay() {
        if (prepared) {
            start()
        } else {
            playWhenPrepared = true
        }
    }

    /**
     * isPlayWhenPaused 为 true 时，未在播放的也从新位置开始播放
     */
    fun seekTo(position: Long, isPlayWhenPaused: Boolean = false) {
        // Seeks made during preparation are ignored. A pending seek set before loading is applied
        // in onPrepared instead.
        if (!prepared) return
        player?.seekTo(position.toInt())
        playProgress.value = position
        // For example, while paused, seekTo(60000, true) starts playback at 60 s. If already
        // playing, only the position changes.
        if (isPlayWhenPaused && playState.value != 0) start()
    }

    fun onDerailleur(speed: Float) {
        multipleSpeed = speed
        // When not playing, the speed is only stored; start applies it the next time.
        if (playState.value == 0) player?.playbackParams = PlaybackParams().setSpeed(speed)
    }

    fun reCoverDefaultMultipleSpeed() {
        multipleSpeed = 1.0f
    }

    /**
     * 定时关闭：minutes 分钟后暂停，小于等于 0 取消定时；autoSwitchAudioBook 为 false 时本集播完也停止
     */
    fun stopByTimedOff(minutes: Int, autoSwitchAudioBook: Boolean) {
        // Removing any queued action first makes each call replace the previous timer. For
        // example, 30 minutes posts a delay of 1_800_000 ms, while 0 only cancels.
        handler.removeCallbacks(timedOffAction)
        timedOffRunning = minutes > 0
        timedOffAutoSwitch = autoSwitchAudioBook
        if (timedOffRunning) handler.postDelayed(timedOffAction, minutes * 60_000L)
    }

    fun likeOrDislikeCurrentPlayMediaSubEpisode() {
        // Returns silently when no chapter is loaded.
        val info = currentPlayMediaSubEpisodeInfo.value ?: return
        launch {
            val result = RetrofitClient.API_SERVICE.likeSubEpisode(currentPlayMediaId, info.id).apiData()
            // The result is applied only if the same chapter is still current; null fields become
            // false and 0. The event is posted in either case.
            currentPlayMediaSubEpisodeInfo.value?.takeIf { it.id == info.id }?.let {
                currentPlayMediaSubEpisodeInfo.value =
                    it.copy(liked = result.liked ?: false, likeCount = result.likeCount ?: 0)
            }
            LiveEventBus.get(
                if (result.liked == true) MEDIA_SUB_EPISODE_LIKE_SUCCESS else MEDIA_SUB_EPISODE_DISLIKE_SUCCESS,
                String::class.java
            ).post(info.id)
        }
    }

    fun collectOrUnCollectCurrentMedia() {
        val mediaId = currentPlayMediaId
        launch {
            // The returned flag is the new collect state. It is copied into every list entry and
            // into the current chapter only if the album is unchanged, but the event always
            // carries the original album id.
            val collected = RetrofitClient.API_SERVICE.collectMedia(mediaId).apiData()
            if (mediaId == currentPlayMediaId) {
                playList = playList.map { it.copy(collected = collected) }
                currentPlayMediaSubEpisodeInfo.value?.let {
                    currentPlayMediaSubEpisodeInfo.value = it.copy(collected = collected)
                }
            }
            LiveEventBus.get(if (collected) MEDIA_COLLECT_SUCCESS else MEDIA_UN_COLLECT_SUCCESS, String::class.java)
                .post(mediaId)
        }
    }

    /**
     * Any Exception from block is shown as a toast with its message, or with an empty text when
     * the message is null.
     */
    private fun launch(block: suspend CoroutineScope.() -> Unit) = scope.launch {
        try {
            block()
        } catch (e: Exception) {
            ToastUtils.showToast(SadaApplication.application, e.message ?: "")
        }
    }

    private fun saveRecord(finished: Boolean) {
        // Nothing is saved when no chapter is loaded or its albumId is empty.
        val info = currentPlayMediaSubEpisodeInfo.value?.takeIf { it.albumId.isNotEmpty() } ?: return
        // Before preparation, the record's own progress is written back instead of 0.
        val position = if (prepared) player?.currentPosition?.toLong() ?: 0L else info.mediaPlayRecord.playProgress
        // The position is read before launching, so the stored value is the one at call time.
        scope.launch {
            SadaDatabase.getInstance().mediaPlayRecordDao().insertMediaPlayRecord(
                MediaPlayRecordEntity(getUserId(), info.albumId, info.id, info.index, position, finished)
            )
        }
    }
}
