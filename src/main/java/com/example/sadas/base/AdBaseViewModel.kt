package com.example.sadas.base

// 带广告开关的 ViewModel
open class AdBaseViewModel : BaseViewModel() {

    // type 1 信息流广告、2 激励视频；scene 广告场景；checkFreeTimes 同时要求还有免费解锁次数。
    // 开关关闭、次数用完或请求失败时回调 false
    fun adSwitch(type: Int, scene: Int, checkFreeTimes: Boolean = false, callback: (Boolean) -> Unit) {
        launch({ callback(requestAdSwitch(type, scene, checkFreeTimes)) }, { callback(false) })
    }

    // 广告开关接口(issue 7 接入 ApiService)，接入前按关闭处理
    private suspend fun requestAdSwitch(type: Int, scene: Int, checkFreeTimes: Boolean): Boolean = false
}
