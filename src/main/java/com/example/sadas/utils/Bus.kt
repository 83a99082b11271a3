/*
 * Names events with plain string constants, grouped by area: login and user info, WeChat and phone
 * binding, likes and collections, payment results, shelf and search refreshes, reading-page clicks
 * and tab switches. Code that sends an event and code that reacts to it agree only when both use
 * the same string. Each value must stay unique, since a duplicate would make two events
 * indistinguishable. Refer to a value through its constant rather than retyping it.
 */
package com.example.sadas.utils

/**
 * Login state and user info use separate keys, so code that must react to both a login change and
 * a profile update has to watch both.
 */
const val USER_LOGIN_STATE_CHANGED = "user_login_state_changed"// 登录状态发生改变
const val USER_INFO_UPDATE = "user_info_update"// 当前用户信息更新

/**
 * Login and binding have distinct keys, so a token sent under one is not seen by code keyed on the
 * other.
 */
const val WX_LOGIN_ACCESS_TOKEN = "wx_login_access_token"// 微信登录
const val WX_BIND_ACCESS_TOKEN = "wx_bind_access_token"// 微信绑定
const val BIND_WECHAT_SUCCESS = "bind_wechat_success"// 绑定微信成功
const val BIND_PHONE_SUCCESS = "bind_phone_success"// 绑定手机号成功

const val MEDIA_COLLECT_SUCCESS = "media_collect_success"// 媒体收藏成功
const val MEDIA_UN_COLLECT_SUCCESS = "media_un_collect_success"// 媒体取消收藏成功

const val REPLACE_MEDIA_SHELF_FROM_INSIDE = "replace_media_shelf_from_inside"// 音视频课程架 里面的刷新监听
const val HISTORY_SHELF_REFRESH = "history_shelf_refresh"// 书架页 播放历史 点点击事件 刷新

const val MEDIA_PLAY_COUNT_ADDED = "media_play_count_added"// 媒体播放数增加了（播放页面刷新播放量用）
const val DAILY_SHARE_LIKE_SUCCESS = "daily_share_like_success"// 每日分享点赞成功
const val DAILY_SHARE_DISLIKE_SUCCESS = "daily_share_dislike_success"// 每日分享点踩成功
const val MEDIA_SUB_EPISODE_LIKE_SUCCESS = "media_sub_episode_like_success"// 媒体每一集点赞成功
const val MEDIA_SUB_EPISODE_DISLIKE_SUCCESS = "media_sub_episode_dislike_success"// 媒体每一集点踩成功

/**
 * The payment outcome is spread over three keys instead of one key with a status, so code that
 * must react to every outcome has to handle success, failure and cancel.
 */
const val SADA_PAY_SUCCESS = "sada_pay_success"// 支付成功
const val SADA_PAY_FAILED = "sada_pay_failed"// 支付失败
const val SADA_PAY_CANCEL = "sada_pay_cancel"// 支付取消

const val REPLACE_NOVEL_SHELF = "replace_novel_shelf"// 替换小说书架页数据
const val REPLACE_NOVEL_SHELF_FROM_INSIDE = "replace_novel_shelf_from_inside"// 小说书架要事件执行完了再发送事件
/**
 * Unlike most values here, this one is upper case; strings match exactly, so a retyped lower-case
 * copy would not match.
 */
const val REPLACE_SEARCH_RESULT_PAGE = "REPLACE_SEARCH_RESULT_PAGE"// 替换搜索结果 刷新分页
const val READ_NOVEL_DATA_PAGING = "read_novel_data_paging"// 小说抽取的数据进行分页
const val RECOMMEND_SCROLL_TO_TOP = "RECOMMEND_SCROLL_TO_TOP"// 推荐 播放更多 中的猜你喜欢列表滑动到顶部
const val SEARCH_HISTORY_CLICK = "search_history_click"// 搜索历史点击
const val GET_FIRST_RECOMMEND_MEDIA_ID = "get_first_recommend_media_id"// 获取搜索页第一个推荐 媒体 id
const val SELECT_AUDIO_BOOK_SERIES = "select_audio_book_series"// 音频书籍选择了选集
const val NOVEL_SHELF_REFRESH = "novel_shelf_refresh"// 小说书架页 播放历史  结束时间 这个刷新一下
const val PLAY_SHELF_REFRESH = "play_shelf_refresh"// 音视频课程架 整体页面刷新

const val SHORT_VIDEO_UNLOCK_STATE_RESET = "short_video_unlock_state_reset"// 短视频解锁状态重置 回退到应该收费的状态
const val TASK_LISTEN_STORY_GET_GOLD = "TASK_LISTEN_STORY_GET_GOLD"// 监听其他页面对任务 活动收听领取金币的更新


const val SUB_BOOK_VIP = "sub_book_vip"// 订阅/免费观看 VIP

const val SWITCH_MEDIA_TO_PLAY = "switch_media_to_play"// 切换为视频

const val OPEN_BUY_VIP_OR_SUB_EPISODE_MEDIA_DIALOG = "open_buy_vip_or_sub_episode_media_dialog"// 打开购买会员或订阅媒体剧集的弹窗

const val OPEN_BUY_VIP_OR_SUB_EPISODE_REFRESH_BOOK = "open_buy_vip_or_sub_episode_refresh_book"// 打开购买会员或订阅本弹窗后 刷新小说

const val OPEN_FREE_READ_MODEL = "open_free_read_model"// 打开了免费阅读的计时

const val DISMISS_BUY_VIP_SUCCESS_DIALOG = "dismiss_buy_vip_success_dialog"// 小说免费阅读 免费读时间到了 进来了之后看会员 开通成功后成功弹窗 点击关闭后发送
/**
 * The value sits on the next line only because of its length; it is still one compile-time
 * constant.
 */
const val FROM_BUY_VIP_LOOK_ADV_TIP_DIALOG_LOGIN_SUCCESS =
        "from_buy_vip_look_adv_tip_dialog_login_success"// 从购买会员看广告提示弹窗登录成功

const val HOME_ICON_TAB_CHANGE_STATE = "home_icon_tab_change_state"
const val PUBLISH_COMMENT_SUCCESS = "publish_comment_success"
const val CHANGE_LAND_SCAPE_PLAY_CONTAINER = "change_land_scape_play_container"
const val IS_CREATE_ORDER = "is_create_order"// 是否是创建订单中，如果是则不能再创建更多

const val BANNER_COLOR_CHANGE = "banner_color_change"

const val PLAY_MORE_OPERATE_DIALOG_SHARE_BTN_EVENT = "play_more_operate_dialog_share_btn_event"// 播放更多弹窗的分享按钮事件

const val MULTIPLE_SPEED_SELECT = "multiple_speed_select"// 倍速选择

const val CHANGE_WINDOW_STATUS = "change_window_status"
/**
 * These four tab-switch keys differ only in their middle word, so a new tab needs its own distinct
 * value.
 */
const val SWITCH_TO_VIP_TAB = "switch_to_vip_tab"
const val SWITCH_TO_HOME_FOUND_TAB = "switch_to_home_found_tab"
const val SWITCH_TO_HOME_SHORT_VIDEO_TAB = "switch_to_home_short_video_tab"
const val SWITCH_TO_MEMBER_TAB = "switch_to_member_tab"

const val START_PLAY_ACTIVITY = "start_play_activity"// 启动播放页面传递数据
const val READ_CLICK_BOOK_SHELF = "read_click_book_shelf"// 真人小说点击书架 意味着有可能是要看其他的
const val READ_CLICK_VIEW_PAGER = "read_click_view_pager"// 真人小说点击分页
/**
 * Left and right page turns have their own keys, separate from the view-pager click key above, so
 * a listener for every page click must handle all three.
 */
const val READ_CLICK_VIEW_PAGER_LEFT = "read_click_view_pager_left"// 点击分页（阅读页面）向左
const val READ_CLICK_VIEW_PAGER_RIGHT = "read_click_view_pager_right"// 点击分页（阅读页面）向右
const val READ_ACT_BACK = "read_act_back"// 阅读页面结束
const val HIDE_WINDOW_TIP = "hide_window_tip"// 当activity的window初始化完成后对application发送

// 热启动应用重新赋值一下 记录热加载时间的内容
const val HOT_START_APP = "hot_start_app"
