/*
 * Drives the player screen. Each init call loads an album's episode ids and one episode's detail
 * from the network, picks the episode to start from, and hands both to the shared PlayManager to
 * play at once or only prepare, reporting progress through loadContentStatus. loadRewardAd checks
 * the ad switch, privacy consent and SDK readiness before showing a reward ad. handleAdShow pauses
 * playback while the ad shows, and handleAdReward reruns init with reload so the unlocked episode
 * is fetched again without autoplay. Each init also refreshes adTipsEntity, and
 * fetchPublishComment posts a comment and announces it on the event bus.
 */
package com.example.sadas.a_audio_book.viewmodel

import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.a_audio_book.entity.AdTipsEntity
import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.a_ttadv.request.TTAdManagerHolder
import com.example.sadas.a_ttadv.request.loadRewardAd
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.AdBaseViewModel
import com.example.sadas.dialog.PrivacyPolicyAgreeDialogFragment
import com.example.sadas.entity.MediaSubEpisodeInfo
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.showToast
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.room.SadaDatabase
import com.example.sadas.room.table.MediaPlayRecordEntity
import com.example.sadas.store.getUserId
import com.example.sadas.utils.LogHelper
import com.example.sadas.utils.PUBLISH_COMMENT_SUCCESS
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.mapper
import com.jeremyliao.liveeventbus.LiveEventBus

class PlayViewModel : AdBaseViewModel() {
    /**
     * 专辑id
     */
    var mediaId = ""
    /**
     * Set by init to the album name of the loaded episode, or "0" when no detail came back.
     */
    var targetName: String = "0"
    /**
     * Refilled by getAdTips on every init call, including the early-return path.
     */
    val adTipsEntity = MutableLiveData<AdTipsEntity>()

    fun init(mediaId: String, subEpisodeId: String, isNeedAutoPlay: Boolean = true, reload: Boolean = false) {
        this.mediaId = mediaId
        var initSubEpisodeIndex: Int
        // getAdTips reads the mediaId field, so it must stay after the assignment above. The
        // loading status is set before the early return so that path can switch it straight to
        // SUCCESS.
        getAdTips()
        loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        // Already loaded in PlayManager, so nothing is refetched unless reload is asked; the ad
        // tips request above has still been started.
        if (!reload && mediaId == PlayManager.currentPlayMediaId) {
            loadContentStatus.value = LoadContentStatus.SUCCESS
            return
        }
        // Posted only when a real load starts. The next-episode retry below calls init again, so
        // it posts again.
        LiveEventBus.get("start_play_activity", Boolean::class.java).post(true)
        PlayManager.reCoverDefaultMultipleSpeed()
        launch({
            // If albumSubsetIds is missing, the throw ends the block before any PlayManager state
            // or targetName is changed.
            val mediaPlayInfo =
                RetrofitClient.API_SERVICE.getAlbumPlayInfo(mediaId).apiData()
            val albumSubsetIds =
                mediaPlayInfo.albumSubsetIds ?: throw IllegalStateException("专辑下没有剧集")
            // Every id gets a placeholder entry, so the list keeps the album's full order before
            // any detail is known.
            val allMediaSubEpisodes = ArrayList<MediaSubEpisodeInfo>()
            albumSubsetIds.forEach {
                allMediaSubEpisodes.add(buildDefaultMediaSubEpisodeInfo(it))
            }

            // Null or empty when this user has no local record for the album. Both count as absent
            // when the start episode is chosen.
            val newestRecordSubEpisodeId =
                SadaDatabase.getInstance().mediaPlayRecordDao()
                    .getRecentMediaPlayRecord(
                        mediaId,
                        getUserId()
                    )

            // Start episode priority: the argument if non-empty, then the local record, then the
            // server's albumSubsetId.
            val subEpisodeId = run {
                if (subEpisodeId.isNotEmpty()) {
                    LogHelper.d("PlayManager", "使用指定的子集id")
                    return@run subEpisodeId
                } else {
                    if (newestRecordSubEpisodeId.isNullOrEmpty()) {
                        LogHelper.d("PlayManager", "使用服务端最近播放记录")
                        return@run mediaPlayInfo.albumSubsetId
                    } else {
                        LogHelper.d("PlayManager", "使用本地最近一条播放记录")
                        return@run newestRecordSubEpisodeId
                    }
                }
            }

            // Finds the chosen id's position, or falls back to the first entry when the id is not
            // in the list. For ids [a, b, c], "b" gives 1 and "x" gives 0. Only an empty list
            // throws.
            initSubEpisodeIndex =
                allMediaSubEpisodes.indexOfFirst { it.id == subEpisodeId }.takeIf { it >= 0 }
                    ?: allMediaSubEpisodes.indexOfFirst { it.id == it.id }.takeIf { it >= 0 }
                    ?: throw IllegalArgumentException("播放信息有误")

            val initSubEpisodeId =
                allMediaSubEpisodes[initSubEpisodeIndex].id
            var needGetNextSubEpisodeDetail = false

            // needGetNextSubEpisodeDetail is set only by apiDataPlayViewModel's callback. A
            // missing playTime becomes 0, and the rest is multiplied by 1000, so 30 becomes 30000.
            val mediaSubEpisodeInfo: MediaSubEpisodeInfo? =
                RetrofitClient.API_SERVICE.getMediaSubEpisodeDetail(mediaId, initSubEpisodeId)
                    .apiDataPlayViewModel {
                        needGetNextSubEpisodeDetail = true
                    }?.mapper(mediaId, (mediaPlayInfo.playTime ?: 0) * 1000)

            // When the detail call yields no data and its callback fired, init runs again for the
            // next episode with autoplay off, and this pass stops without touching PlayManager.
            val nextSubEpisodeId = allMediaSubEpisodes.getOrNull(initSubEpisodeIndex + 1)?.id
            // Each retry moves one episode forward. On the last episode nextSubEpisodeId is null,
            // so the retries stop and the code falls through.
            if (mediaSubEpisodeInfo == null && needGetNextSubEpisodeDetail && nextSubEpisodeId != null) {
                init(mediaId, nextSubEpisodeId, false, reload)
                return@launch
            }
            targetName = mediaSubEpisodeInfo?.albumNameCn ?: "0"
            // A missing endStatus counts as 2, so only an explicit 1 marks the album as updating.
            // A missing vip counts as false. Both flags are set even when the detail is null.
            PlayManager.currentIsUpdating =
                (mediaPlayInfo.endStatus ?: 2) == 1
            PlayManager.currentIsVip.value = mediaPlayInfo.vip ?: false

            // With a null detail, PlayManager gets no episode list, yet the status below still
            // becomes SUCCESS.
            if (mediaSubEpisodeInfo != null) {
                if (isNeedAutoPlay) {
                    PlayManager.setupMediaInfoAndPlaySubEpisode(
                        mediaId,
                        allMediaSubEpisodes,
                        mediaSubEpisodeInfo
                    )
                } else {
                    PlayManager.setupMediaInfoAndPrepare(
                        mediaId,
                        allMediaSubEpisodes,
                        mediaSubEpisodeInfo
                    )
                }
            }

            loadContentStatus.value = LoadContentStatus.SUCCESS
        }, {
            // Runs in place of the success block's remaining steps, so no PlayManager setup
            // happens on this path.
            loadContentStatus.value = LoadContentStatus.ERROR
        })
    }

    /**
     * Started through its own launch call with no failure block, so it does not change
     * loadContentStatus.
     */
    private fun getAdTips() {
        launch({
            adTipsEntity.value = RetrofitClient.API_SERVICE.getAdTips(mediaId).apiData().mapper()
        })
    }

    fun loadRewardAd(
        subEpisodeId: String,
        videoIndex: String,
        episodes: String = ""
    ) {
        // The callback's flag picks the path: true goes on to the consent and SDK checks, and
        // false shows the free-times-used-up toast.
        adSwitch(
            2,
            1,
            true
        ) {
            if (it) {
                // Inside this let, it is the top activity and shadows the boolean flag. Nothing
                // happens when there is no top activity.
                SadaActivityManager.topActivity?.let {
                    if (getSpValue("agree_privacy_policy_key", false)) {
                        // When the SDK is not ready, no ad is requested on this call. A toast is
                        // shown and the SDK is initialised, so the user has to trigger the ad
                        // again.
                        if (TTAdSdk.isSdkReady()) {
                            loadRewardAd(
                                it,
                                1,
                                mediaId,
                                subEpisodeId,
                                { isShow -> handleAdShow(isShow) },
                                { isGet -> handleAdReward(subEpisodeId, isGet, episodes) }
                            )
                        } else {
                            ToastUtils.showToast(
                                it,
                                it.getStringCompat(R.string.be_acquiring_adv_text)
                            )
                            TTAdManagerHolder.init(it)
                        }
                    } else {
                        // Without stored consent, the consent dialog is shown and no ad is loaded.
                        PrivacyPolicyAgreeDialogFragment.newInstance().show(it.supportFragmentManager)
                    }
                }
            } else {
                SadaActivityManager.topActivity?.showToast(R.string.free_times_already_use_finish_text)
            }
        }

    }

    /**
     * 广告展示时暂停播放, 否则提示广告加载失败
     */
    internal fun handleAdShow(isShow: Boolean) {
        if (isShow) {
            PlayManager.pause()
        } else {
            SadaActivityManager.topActivity?.showToast(R.string.adv_load_error_text)
        }
    }

    /**
     * 广告奖励回调, 获得奖励后重新加载剧集
     */
    internal fun handleAdReward(
        subEpisodeId: String,
        isGet: Boolean,
        episodes: String = ""
    ) {
        if (isGet) {
            // The unlock toast appears only when episodes is non-empty. It is formatted into the
            // string resource's placeholder.
            if (episodes.isNotEmpty()) {
                SadaActivityManager.topActivity?.showToast(
                    String.format(
                        SadaActivityManager.topActivity.getStringCompat(
                            R.string.unlocked_successfully_free_listen_text
                        ),
                        episodes
                    )
                )
            }
            // reload = true skips the same-album early return, so the unlocked episode's detail is
            // fetched again. Autoplay is off, so it is only prepared.
            init(mediaId, subEpisodeId, false, true)
        } else {
            SadaActivityManager.topActivity?.showToast(R.string.not_get_award_text)
        }
    }

    /**
     * This mediaId parameter shadows the field, so a comment can target any album. The success
     * event is posted only if apiData returns without throwing.
     */
    fun fetchPublishComment(mediaId: String, content: String) {
        launch({
            RetrofitClient.API_SERVICE.publishComment(mediaId, content).apiData()
            LiveEventBus.get(PUBLISH_COMMENT_SUCCESS, String::class.java).post(mediaId)
        })
    }

    companion object {
        /**
         * Builds a placeholder where only id is real. Every other field is -1, "unknown", "0",
         * false, empty or a dummy play record, until init replaces the chosen episode with its
         * fetched detail.
         */
        fun buildDefaultMediaSubEpisodeInfo(subEpisodeId: String) =
            MediaSubEpisodeInfo(
                id = subEpisodeId,
                memberType = -1,
                episodeNameCn = "unknown",
                memberTypeDesc = "0",
                editionDesc = "0",
                emptyList(),
                targetResource = -1,
                adSupport = -1,
                unlockStatus = false,
                unlockStatusForSpeed = false,
                targetLength = -1L,
                targetUrl = "unknown",
                coverUrlWeb = "unknown",
                coverUrlPhone = "unknown",
                speedKey = "unknown",
                playProgressKey = "unknown",
                visitKey = "unknown",
                albumId = "",
                vip = false,
                mediaPlayRecord = MediaPlayRecordEntity(
                    "unknown",
                    "unknown",
                    "unknown",
                    0,
                    0,
                    false
                )
            )
    }
}
