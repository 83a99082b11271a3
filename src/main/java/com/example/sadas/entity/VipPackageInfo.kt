package com.example.sadas.entity

// 会员套餐
data class VipPackageInfo(
    val id: Int = 0,
    val money: String = "",
    val name: String = "",
    val type: Int = 0,// -1 时不显示时长
    val buyVipDayCount: Int = 0,
    val discountInTime: Boolean = false,// 限时优惠
    val perDayMoney: String = "",
    val isEveryday: Boolean = false
)
