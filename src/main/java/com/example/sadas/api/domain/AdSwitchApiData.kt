package com.example.sadas.api.domain

// 广告开关：isOpen 为该广告位是否开启，freeTimes 为今日剩余的看广告免费解锁次数
data class AdSwitchApiData(val isOpen: Boolean, val freeTimes: Int)
