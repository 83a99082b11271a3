/*
 * Top-level accessors over shared preferences, each with a default for when nothing is stored.
 * Only bookRewardTimes can be written through them. recommend, homeIconType and recommendScrollY
 * live only in memory, so they reset with the process. MainActivity reads and writes them together
 * with the home pages.
 */
package com.example.sadas.store

import com.example.sadas.utils.USER_ID_KEY
import com.example.sadas.utils.USER_LANGUAGE_KEY
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue

private const val ENABLE_SHORT_VIDEO_MODULE_KEY = "enable_short_video_module_key"
private const val ENABLE_COMMENT_MODULE_KEY = "enable_comment_module_key"
private const val RECOMMEND_ICON_IS_SHOW_KEY = "recommend_icon_is_show_key"
private const val BOOK_REWARD_TIMES_KEY = "book_reward_times_key"

/**
 * Logged in means a non-empty token is stored.
 */
fun isLogin(): Boolean = getSpValue(USER_TOKEN_KEY, "").isNotEmpty()

fun getUserId(): String = getSpValue(USER_ID_KEY, "")

// 界面语言为维吾尔语
fun isUy(): Boolean = getSpValue(USER_LANGUAGE_KEY, "zh") == "uy"

// 短剧等模块开关，关闭时首页只有精简内容
val enableShortVideoModule: Boolean
    get() = getSpValue(ENABLE_SHORT_VIDEO_MODULE_KEY, true)

/**
 * When nothing has been stored, the comment module counts as enabled.
 */
val enableCommentModule: Boolean
    get() = getSpValue(ENABLE_COMMENT_MODULE_KEY, true)

// 推荐页是否显示 VIP 角标
val recommendIconIsShow: Boolean
    get() = getSpValue(RECOMMEND_ICON_IS_SHOW_KEY, true)

// 看激励视频免费读小说的剩余次数，阅读页加载时按广告开关的 freeTimes 更新
var bookRewardTimes: Int
    get() = getSpValue(BOOK_REWARD_TIMES_KEY, 0)
    set(value) = putSpValue(BOOK_REWARD_TIMES_KEY, value)

// 当前是否在有声书(推荐)页签
var recommend = false

// 首页底部图标样式：0 普通，1 回到顶部
var homeIconType = 0

// 首页各页签列表的滑动距离
var recommendScrollY = 0
