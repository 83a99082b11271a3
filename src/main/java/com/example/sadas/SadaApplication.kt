/*
 * Stores itself and the WeChat API in companion fields for global access. It then registers
 * Activity tracking, resets per-launch defaults, saves the device id once, and starts the ad SDK
 * only if the privacy policy was accepted. The lateinit companion fields throw if they are read
 * before onCreate has run.
 */
package com.example.sadas

import android.app.Application
import android.provider.Settings
import com.example.sadas.a_ttadv.request.TTAdManagerHolder
import com.example.sadas.api.WX_APP_ID
import com.example.sadas.utils.AGREE_PRIVACY_POLICY_KEY
import com.example.sadas.utils.DEVICE_ID_KEY
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import com.example.sadas.utils.resetDefByAppColdStart
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

open class SadaApplication : Application() {

    companion object {
        lateinit var application: SadaApplication
        lateinit var wxApi: IWXAPI
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that any code called later in onCreate can reach the application
        // through the companion.
        application = this
        registerActivityLifecycleCallbacks(SadaActivityManager)
        resetDefByAppColdStart()
        // 设备id 首次启动时存一次(ANDROID_ID)，请求头 deviceId 带上它
        if (getSpValue(DEVICE_ID_KEY, "").isEmpty()) {
            // If ANDROID_ID is null, an empty string is stored, and this check runs again on the
            // next cold start.
            putSpValue(DEVICE_ID_KEY, Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty())
        }
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true)
        wxApi.registerApp(WX_APP_ID)
        // 已同意隐私政策才初始化广告SDK
        if (getSpValue(AGREE_PRIVACY_POLICY_KEY, false)) {
            // This check runs only in onCreate, so accepting the policy later does not reach this
            // call in the same process.
            TTAdManagerHolder.init(this)
        }
    }
}
