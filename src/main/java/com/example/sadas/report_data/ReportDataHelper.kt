/*
 * Page start and end are only logged. reportEvent sends each event on a background IO coroutine
 * and logs failures without rethrowing.
 */
package com.example.sadas.report_data

import com.example.sadas.api.RetrofitClient
import com.example.sadas.utils.LogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// 埋点上报：事件交给服务端的上报接口，上报失败只记日志，不影响页面
object ReportDataHelper {

    private const val TAG = "ReportDataHelper"
    /**
     * With SupervisorJob, a failing report cannot cancel the scope or the reports after it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun onPageStart(pageId: String) = LogHelper.d(TAG, "页面开始 $pageId")

    fun onPageEnd(pageId: String) = LogHelper.d(TAG, "页面结束 $pageId")

    fun reportEvent(eventName: String, reportData: Any) {
        scope.launch {
            runCatching { RetrofitClient.API_SERVICE.reportEvent(eventName, reportData).apiData() }
                .onFailure { LogHelper.e(TAG, "$eventName 上报失败 ${it.message}") }
        }
    }
}
