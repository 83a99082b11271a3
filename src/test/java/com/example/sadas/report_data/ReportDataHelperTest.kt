/*
 * Sends two events through ReportDataHelper and checks that the server received the fields each
 * caller set. Reporting finishes off the test thread, so the test polls the server's reports for
 * up to ten seconds. It then indexes the reports by eventName and compares selected data fields.
 */
package com.example.sadas.report_data

import com.example.sadas.report_data.entity.PageLeaveReportData
import com.example.sadas.report_data.entity.TemplateReportData
import com.example.sadas.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReportDataHelperTest {

    @Test
    fun reportEventCarriesTheValuesItsCallerSet() {
        val server = StandInServer.start()
        ReportDataHelper.reportEvent("eventClickRecommend", TemplateReportData(
            pageId = "recommendPage", instanceName = "猜你喜欢", moduleType = "3", position = "4", contentId = "album", searchTerm = "西游记"
        ))
        ReportDataHelper.reportEvent("eventPageVisit", PageLeaveReportData(
            "everydayPage", "每日分享", enterTime = "1000", leaveTime = "2000", lastTriggerPageId = "mainPage",
            pageReview = "0", eventReview = "0", audioDuration = "0"
        ))
        val deadline = System.currentTimeMillis() + 10_000
        // Counting happens under the server's monitor because reports are appended from another
        // thread. Only the two event names are counted, so other reports do not end the wait.
        while (synchronized(server) { server.reports.count { it["eventName"].asString in listOf("eventClickRecommend", "eventPageVisit") } } < 2 &&
            System.currentTimeMillis() < deadline) Thread.sleep(50)
        // associate keeps the last report for any repeated eventName.
        val data = synchronized(server) { server.reports.associate { it["eventName"].asString to it.getAsJsonObject("data") } }
        // The first event's instanceName and position are joined with an underscore, giving
        // 猜你喜欢_4.
        assertEquals("猜你喜欢_4", data.getValue("eventClickRecommend").let { it["instanceName"].asString + "_" + it["position"].asString })
        assertEquals(listOf("everydayPage", "1000", "2000", "mainPage"),
            listOf("pageId", "enterTime", "leaveTime", "lastTriggerPageId").map { data.getValue("eventPageVisit")[it].asString })
    }
}
