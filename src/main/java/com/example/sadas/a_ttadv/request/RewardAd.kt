/*
 * Loads one rewarded video with the ad SDK, shows it straight away and reports the reward to the
 * server. A load error only calls loadError(false). A valid reward starts reportAdReward in the
 * activity's lifecycle scope and passes to reward whether apiData() succeeded. Closing the ad
 * before any valid reward passes false instead.
 */
package com.example.sadas.a_ttadv.request

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.example.sadas.api.CSJ_ADV_VIDEO_ID_RELEASE
import com.example.sadas.api.RetrofitClient
import kotlinx.coroutines.launch

/**
 * 加载并播放激励视频。loadError 告知广告是否展示出来; reward 告知是否获得奖励,
 * 奖励(type 1 解锁子集, 5 积分任务)由服务端发放, 发放成功才算获得
 */
fun loadRewardAd(
    activity: FragmentActivity,
    type: Int,
    mediaId: String,
    subEpisodeId: String,
    loadError: (Boolean) -> Unit,
    reward: (Boolean) -> Unit
) {
    val adSlot = AdSlot.Builder().setCodeId(CSJ_ADV_VIDEO_ID_RELEASE).build()
    TTAdSdk.getAdManager().createAdNative(activity)
        .loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) = loadError(false)

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                // Set before the server call starts, so closing the ad while the report is still
                // running does not also send false.
                var rewarded = false
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() = loadError(true)

                    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle) {
                        if (!isRewardValid) return
                        rewarded = true
                        activity.lifecycleScope.launch {
                            // runCatching turns network errors and non-200 codes alike into false.
                            reward(runCatching {
                                RetrofitClient.API_SERVICE.reportAdReward(type, mediaId, subEpisodeId).apiData()
                            }.isSuccess)
                        }
                    }

                    override fun onAdClose() {
                        if (!rewarded) reward(false)
                    }
                })
                ad.showRewardVideoAd(activity)
            }
        })
}
