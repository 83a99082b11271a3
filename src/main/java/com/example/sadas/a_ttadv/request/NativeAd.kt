/*
 * Loads feed ads through the ad SDK and hands their rendered views to the caller. Every loaded ad
 * is added to one file-level AdvQueue. The queue is created on first use and shared by all
 * callers, so one destroy() from a screen's onDestroy releases every ad loaded so far. Only the
 * first ad of each batch is used. The render and dislike callbacks are set before render() is
 * called, so the result of rendering always reaches onAdView.
 */
package com.example.sadas.a_ttadv.request

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.example.sadas.api.CSJ_DD_ADV_CODE_ID_RELEASE

// 已加载的信息流广告, 页面关闭时一并销毁
class AdvQueue {
    private val ads = mutableListOf<TTNativeExpressAd>()

    fun add(ad: TTNativeExpressAd) = ads.add(ad)

    /**
     * Clearing after destroying lets the same queue object collect new ads on later loads.
     */
    fun destroy() {
        ads.forEach { it.destroy() }
        ads.clear()
    }
}

private var advQueue: AdvQueue? = null

fun getAdvQueue(): AdvQueue? = advQueue

/**
 * 加载信息流广告, 渲染成功后交出广告view; 用户在"不感兴趣"中选择后关闭。没有广告时什么也不做
 */
fun loadNativeAd(
    activity: Activity,
    onAdView: (View) -> Unit,
    onClose: () -> Unit,
    widthDp: Int,
    codeId: String = CSJ_DD_ADV_CODE_ID_RELEASE
) {
    val adSlot = AdSlot.Builder()
        .setCodeId(codeId)
        .setExpressViewAcceptedSize(widthDp.toFloat(), 0f)
        .build()
    TTAdSdk.getAdManager().createAdNative(activity)
        .loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String) {}

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                val ad = ads.firstOrNull() ?: return
                (advQueue ?: AdvQueue().also { advQueue = it }).add(ad)
                ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onRenderSuccess(view: View, width: Float, height: Float) = onAdView(view)
                })
                ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
                    override fun onSelected(position: Int, value: String, enforce: Boolean) = onClose()
                })
                ad.render()
            }
        })
}
