/*
 * Reads and writes typed values in one private SharedPreferences file obtained from the
 * application object, and declares the keys stored there. getSpValue and putSpValue pick the typed
 * getter or setter from the runtime type of the default or value, so a key must always be written
 * and read with the same type. resetDefByAppColdStart uses putSpValue to set two switch keys back
 * to true.
 */
package com.example.sadas.utils

import android.content.Context

import com.example.sadas.SadaApplication

/**
 * Every helper opens this same file name, so renaming it would hide all values stored under the
 * old name.
 */
private const val SP_SADA = "sp_sada"

const val IS_FIRST_OPEN_APP = "is_first_open_app"// 本应用是否第一次打开
const val IS_MEMBER = "is_member"// 是否是会员
const val CHOOSE_USER_INFO_DISPLAY_KEY = "choose_user_info_display_key"// 是否可以收听故事和视频

const val PLAY_ACTIVITY_SHOW_WATCH_VIDEO_GET_VIP_TIP_TIME = "play_activity_show_watch_video_get_vip_tip_time"// 看视频 播放页面 更多按钮显示广告位置 时间
const val PAY_VIP_TIP_DIALOG_TIME = "pay_vip_tip_dialog_time"// 底部入口 直接开通会员提示 时间
const val RENEW_VIP_TIP_DIALOG_TIME = "renew_vip_tip_dialog_time"// 底部入口 直接开通会员提示 时间 续费
const val LOGIN_TIP_DIALOG_TIME = "login_tip_dialog_time"// 弹窗登录提示弹窗 时间
const val SHORT_VIDEO_SWITCH_KEY = "short_video_switch_key"// 短视频界面 切换上下页面
const val LISTEN_STORY_SWITCH_KEY = "listen_story_switch_key"// 故事对应的专辑目录  切换上下专辑
const val J_PUSH_REGISTRATION_ID_KEY = "j_push_registration_id_key"// 极光推送注册的id
const val STOP_WHEN_PLAY_END_KEY = "stop_when_play_end_key"// 音视频播放到尽头是否循环播放 true表示不循环播放 false表示自动循环

// 阅读隐私政策弹窗 是否同意
const val AGREE_PRIVACY_POLICY_KEY = "agree_privacy_policy_key"
private const val taskWidgetSwitchDef = true // 收听故事活动收听领取金币以及签到范畴视图展示开关 默认开启
const val API_LOCAL_TIMESTAMP_LIMIT = "api_local_timestamp_limit"// 用于限制接口调用的时间戳 以免激励的时候调用的过快

/* IMEI/OAID SP Key */
const val SADA_IMIE = "sada_imie"
const val SADA_OAID = "sada_oaid"

const val USER_TOKEN_KEY = "user_token_key"
const val USER_ID_KEY = "user_id_key"

const val GUIDE_DISPLAY_PREFIX_KEY = "guide_display_prefix_key"
const val DEVICE_ID_KEY = "device_id_key"

const val TEENAGERS_MODEL_IS_OPEN = "teenagers_model_is_open"

const val READ_TEXT_SIZE = "read_text_size"// 文本大小

const val READ_TITLE_TEXT_SIZE = "read_title_text_size"// 标题文本大小

const val READ_BOOK_IS_NIGHT_MODEL = "read_book_is_night_model"// 小说是否是夜间模式

const val READ_BOOK_STYLE = "read_style"// 小说的风格

const val FEEDBACK_REPLY_UNREAD_KEY = "feedback_reply_unread_key"//是否有未读回复

//上次上报手机已安装应用列表的时间
const val SADA_REPORT_APP_LIST_TIME  = "sada_report_app_list_time"
//首页自营广告位展示方案次数
const val SHOW_SADA_SELF_ADV_TIMES = "show_sada_self_adv_times"
//首页自营广告位展示日期
const val SHOW_SADA_SELF_ADV_TIMES_DATE = "show_sada_self_adv_times_date"

// 用户语言
const val USER_LANGUAGE_KEY =  "user_language_key"
// 最新推送消息id
const val READ_NEWEST_MESSAGE_ID_KEY = "read_newest_message_id_key"
// 今日收藏提醒 上次提醒时间
const val NOVEL_COLLECT_TODAY_REMIND_TIME = "novel_collect_today_remind_time"
// 今日收藏提醒 上次提醒的 收藏数
const val NOVEL_COLLECT_TODAY_REMIND_VALUE = "novel_collect_today_remind_value"

/**
 * The branch is chosen by defaultVal, not by T: getSpValue(IS_MEMBER, false) calls getBoolean,
 * while a null, Double or other unsupported default throws IllegalArgumentException. If the key
 * was stored with a different type, SharedPreferences throws ClassCastException.
 */
fun <T> getSpValue(key: String, defaultVal: T): T {
    val sharedPreferences =
            SadaApplication.application.getSharedPreferences(SP_SADA, Context.MODE_PRIVATE)
    // A Set default is cast to Set<String> without a check, so the element types are not verified
    // here.
    val res: Any? = when (defaultVal) {
        is Boolean -> sharedPreferences.getBoolean(key, defaultVal)
        is String -> sharedPreferences.getString(key, defaultVal)
        is Int -> sharedPreferences.getInt(key, defaultVal)
        is Long -> sharedPreferences.getLong(key, defaultVal)
        is Float -> sharedPreferences.getFloat(key, defaultVal)
        is Set<*> -> @Suppress("UNCHECKED_CAST") sharedPreferences.getStringSet(key,
                defaultVal as Set<String>)
        else -> throw IllegalArgumentException("Unrecognized default value $defaultVal")
    }
    // The cast to T is unchecked, but the result came from the getter that matches defaultVal, so
    // it has the default's type.
    @Suppress("UNCHECKED_CAST")
    return res as T
}

/**
 * A null or unsupported value, such as a Double, throws UnsupportedOperationException before
 * anything is written, and this helper cannot remove a key.
 */
fun <T> putSpValue(key: String, value: T) {
    val sharedPreferences =
            SadaApplication.application.getSharedPreferences(SP_SADA, Context.MODE_PRIVATE)
    with(sharedPreferences.edit()) {
        when (value) {
            is Boolean -> putBoolean(key, value)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Set<*> -> @Suppress("UNCHECKED_CAST") putStringSet(key, value as Set<String>)
            else -> throw UnsupportedOperationException("Unrecognized value $value")
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getSpValue that follows already sees the new value.
        apply()
    }
}

/**
 * Writes true to both switch keys whatever they held, which discards the choice from the previous
 * session.
 */
fun resetDefByAppColdStart() {
    // 进行默认值的重置
    putSpValue(SHORT_VIDEO_SWITCH_KEY, true)
    putSpValue(LISTEN_STORY_SWITCH_KEY, true)
}
