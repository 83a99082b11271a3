package com.example.sadas.api.domain

// 最新版本：版本号、版本名、安装包地址
data class AppVersionApiData(val versionCode: Int, val versionName: String, val apkUrl: String)
