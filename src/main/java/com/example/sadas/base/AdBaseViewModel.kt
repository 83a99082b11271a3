/*
 * Adds an ad-switch check that asks the server and reduces its answer to one Boolean callback. The
 * callback is always called, with false on any failure.
 */
package com.example.sadas.base

import com.example.sadas.api.RetrofitClient

// 带广告开关的 ViewModel
open class AdBaseViewModel : BaseViewModel() {

    // type 1 信息流广告、2 激励视频；scene 广告场景；checkFreeTimes 同时要求还有免费解锁次数。
    // 开关关闭、次数用完或请求失败时回调 false
    fun adSwitch(type: Int, scene: Int, checkFreeTimes: Boolean = false, callback: (Boolean) -> Unit) {
        launch({ callback(requestAdSwitch(type, scene, checkFreeTimes)) }, { callback(false) })
    }

    /**
     * Example: with isOpen true and freeTimes 0, the result is true when checkFreeTimes is false
     * and false when it is true.
     */
    private suspend fun requestAdSwitch(type: Int, scene: Int, checkFreeTimes: Boolean): Boolean =
        RetrofitClient.API_SERVICE.getAdSwitch(type, scene).apiData()
            .let { it.isOpen && (!checkFreeTimes || it.freeTimes > 0) }
}
