/*
 * Serves as the click handler for a daily share item through its (View) -> Unit function type. It
 * reports a navigation event with the item's publish date and name, then opens PlayActivity for
 * the item's resource. The fragment supplies the context and the page id.
 */
package com.example.sadas.ui.daily_share

import android.view.View
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.entity.DailyShareItemInfo
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.EverydayToAudioReportData

class DailyShareItemClickListener(
    private val dailyShareItemInfo: DailyShareItemInfo,
    private val fragment: DailyShareItemFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        ReportDataHelper.reportEvent(
            "eventEverydayToAlbum",
            EverydayToAudioReportData(
                date = "${dailyShareItemInfo.publishYear}/${dailyShareItemInfo.publishMonth}/${dailyShareItemInfo.publishDay}",
                audioName = dailyShareItemInfo.resourceNameCn
            )
        )

        // The resource id is passed in two argument positions, and the fragment's PAGE_ID is
        // passed as well.
        PlayActivity.startActivity(
            fragment.context,
            dailyShareItemInfo.resourceId,
            null,
            fragment.PAGE_ID,
            null,
            dailyShareItemInfo.resourceId
        )
    }
}
