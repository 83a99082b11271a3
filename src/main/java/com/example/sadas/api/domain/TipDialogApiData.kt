package com.example.sadas.api.domain

// 首页悬浮引导条（登录 / 开通会员 / 续费）数据
data class TipDialogApiData(
    val isMember: Boolean,
    val remainDay: Int,
    val renewVipText: String,
    val payVipTipText: String,
    val vipPackId: Int,
    val loginTipText: String?
)
