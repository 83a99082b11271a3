/*
 * Routes one tap from a template module to its destination page or event, based on jumpType. After
 * routing, it reports the tap with the module's report data.
 */
package com.example.sadas.ui.message_center

import android.app.Activity
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_novel.ui.ReadActivity
import com.example.sadas.a_short_video.ui.ShortVideoDetailActivity
import com.example.sadas.entity.MediaInfo
import com.example.sadas.entity.VideoMediaInfo
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.ui.web.WebActivity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 按跳转类型打开目标，jumpValue 为：1 网页链接，2 切换首页 tab 的事件名（如 switch_to_home_found_tab），
 * 4 专辑id（播放页），5 短剧id，6 小说id。没有跳转类型时按 transData 打开专辑或短剧。然后上报 eventId。
 */
fun jumpToTarget(
    context: Activity?,
    jumpType: String,
    jumpValue: String,
    pageId: String,
    transData: Any?,
    eventId: String,
    templateReportData: TemplateReportData
) {
    // The source module string is the instance name joined to the position with an underscore, so
    // "banner" at position 2 becomes "banner_2".
    val source = "${templateReportData.instanceName}_${templateReportData.position}"
    when (jumpType) {
        "1" -> WebActivity.startActivity(context, jumpValue, "")
        "2" -> LiveEventBus.get(jumpValue, Boolean::class.javaObjectType).post(true)
        "4" -> PlayActivity.startActivity(context, jumpValue, null, pageId, source, jumpValue)
        "5" -> ShortVideoDetailActivity.startActivity(context, jumpValue, null, 0L, true, pageId, source, null)
        "6" -> ReadActivity.startActivity(context = context, bookId = jumpValue, fromPageId = pageId, fromModule = source, extra = null)
        else -> when (transData) {
            is MediaInfo -> PlayActivity.startActivity(context, transData.id, null, pageId, source, transData.id)
            is VideoMediaInfo -> ShortVideoDetailActivity.startActivity(context, transData.id, null, 0L, true, pageId, source, null)
        }
    }
    // The event is reported for every jump type, including the case where nothing was opened.
    ReportDataHelper.reportEvent(eventId, templateReportData)
}
