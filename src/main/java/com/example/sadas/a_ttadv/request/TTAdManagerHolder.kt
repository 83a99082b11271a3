/*
 * Starts the ad SDK with the app id. ReadActivity calls it when the SDK is not ready yet.
 */
package com.example.sadas.a_ttadv.request

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.example.sadas.api.CSJ_APP_ID

// 穿山甲SDK初始化, 需在用户同意隐私政策后调用
object TTAdManagerHolder {
    fun init(context: Context) {
        TTAdSdk.init(context, TTAdConfig.Builder().appId(CSJ_APP_ID).build())
    }
}
