/*
 * Holds compile-time constants used across the app: three API base hosts, platform and ad-unit IDs
 * paired as test and release values, and the agreement page URLs. RetrofitClient takes
 * RELEASE_API_HOST as its default base URL.
 */
package com.example.sadas.api

/**
 * API相关常量定义
 */

const val TEST_API_HOST = "https://testapi.app.example:8702/"//测试环境
/**
 * Retrofit rejects a base URL whose path does not end in a slash. Each host therefore keeps its
 * trailing slash, and request paths are resolved against it.
 */
const val RELEASE_API_HOST = "https://appapi.app.example:8483/"//正式环境
const val DEV_API_HOST = "http://192.168.2.85:9090/"//内网环境

// 微信开放平台APP-ID
const val WX_APP_ID = "YOUR_WX_APP_ID"

// ==================== 穿山甲广告ID ====================
// 穿山甲APP-ID
const val CSJ_APP_ID = "YOUR_CSJ_APP_ID"

// Splash广告
// 测试广告ID
const val CSJ_ADV_SPLASH_ID = "YOUR_CSJ_ADV_SPLASH_ID"
// 正式广告ID
const val CSJ_ADV_SPLASH_ID_RELEASE = "YOUR_CSJ_ADV_SPLASH_ID_RELEASE"

// 小说广告类型
// 测试广告ID
const val CSJ_ADV_NOVEL_PAGE_ID = "YOUR_CSJ_ADV_NOVEL_PAGE_ID"
// 正式广告ID
const val CSJ_ADV_NOVEL_PAGE_ID_RELEASE = "YOUR_CSJ_ADV_NOVEL_PAGE_ID_RELEASE"

// 视频广告类型
// 测试广告ID
const val CSJ_ADV_VIDEO_ID = "YOUR_CSJ_ADV_VIDEO_ID"
// 正式广告ID
const val CSJ_ADV_VIDEO_ID_RELEASE = "YOUR_CSJ_ADV_VIDEO_ID_RELEASE"

// 动点广告
const val CSJ_DD_ADV_CODE_ID = "YOUR_CSJ_DD_ADV_CODE_ID"
const val CSJ_DD_ADV_CODE_ID_RELEASE = "YOUR_CSJ_DD_ADV_CODE_ID_RELEASE"


// ==================== 协议url =================================
const val USER_RECORD_NUMBER_URL = "https://beian.miit.gov.cn/"//备案信息
/**
 * These pages are absolute URLs, not paths under an API host. Setting the "sada.api.host" property
 * to change the API host leaves them unchanged.
 */
const val USER_SERVICE_POLICY_URL = "https://h5.app.example:8483/agreement/user"//用户服务协议
const val USER_PRIVACY_POLICY_URL = "https://h5.app.example:8483/agreement/privacyPolicy"//隐私政策
const val USER_SHARE_DATA_POLICY_URL = "https://h5.app.example:8483/agreement/sdk"//个人信息收集清单及第三方共享信息清单
const val VIP_SERVICE_POLICY_URL = "https://h5.app.example:8483/agreement/payment"//会员服务协议
