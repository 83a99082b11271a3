/*
 * Turns a push tap into a screen launch. Type 3 goes through MainActivity, or through
 * SplashActivity when MainActivity is not alive, carrying the daily share id. The other types
 * start the splash first when needed, then the target page in the same call. Each target page
 * receives a fixed source page id.
 */
package com.example.sadas.push

import android.content.Context
import android.content.Intent
import com.example.sadas.SadaActivityManager
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_novel.ui.ReadActivity
import com.example.sadas.a_short_video.ui.ShortVideoDetailActivity
import com.example.sadas.main.MainActivity
import com.example.sadas.ui.splash.SplashActivity
import com.example.sadas.ui.web.WebActivity

/**
 * 推送跳转，type 与 jumpToTarget 的跳转类型同号：1 网页（targetValue 为链接），3 每日分享，4 专辑播放页，
 * 5 短剧，6 小说（id 为内容id）。应用没在运行（没有首页）时从启动页进入，目标页开在它上面。
 */
object PushHelper {
    /**
     * This is the extra key that MainActivity.anchorToDailyShare reads back.
     */
    const val DAILY_SHARE_ID_KEY = "daily_share_id"
    /**
     * Passed to target pages as the source page and module.
     */
    private const val PAGE_ID = "push"

    fun pushActivityRoute(context: Context, type: String, id: String, targetValue: String) {
        val appAlive = SadaActivityManager.isActivityAlive(MainActivity::class.java)
        if (type == "3") {
            // With CLEAR_TOP and SINGLE_TOP, a running MainActivity has the activities above it
            // cleared and gets the intent in onNewIntent.
            context.startActivity(Intent(context, if (appAlive) MainActivity::class.java else SplashActivity::class.java)
                .putExtra(DAILY_SHARE_ID_KEY, id).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            return
        }
        // The splash is started before the target, in the same call.
        if (!appAlive) SplashActivity.startActivity(context)
        // An unknown type starts no target page; at most the splash opens.
        when (type) {
            "1" -> WebActivity.startActivity(context, targetValue, "")
            "4" -> PlayActivity.startActivity(context, id, null, PAGE_ID, PAGE_ID, id)
            "5" -> ShortVideoDetailActivity.startActivity(context, id, null, 0L, true, PAGE_ID, PAGE_ID, null)
            "6" -> ReadActivity.startActivity(context, id, isFromPush = true, fromPageId = PAGE_ID, fromModule = PAGE_ID)
        }
    }
}
