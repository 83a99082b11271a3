/*
 * Data shapes for the points-task page. The page payload nests one TaskInfo per task kind, and
 * each TaskInfo holds its TaskNodeInfo steps beside the sign-in nodes and point totals. Separate
 * shapes cover sign-in results, exchange options and points-history rows.
 */
package com.example.sadas.api.domain

// 积分任务页数据
data class TaskWelfarePageData(
    val seriesSignDays: Int,
    val signRemind: Boolean,
    val ruleUrl: String?,
    val signIn: Boolean,
    val signTask: List<TaskNodeInfo>,
    val points: Int,
    val weekPoints: Int,
    val totalDayPoints: Int,
    val albumTask: TaskInfo,
    val dramaTask: TaskInfo,
    val novelTask: TaskInfo,
    val shareTask: TaskInfo,
    val videoTask: TaskInfo
)

/**
 * list is nullable while the page's signTask list is not, so callers must handle a task with no
 * nodes.
 */
data class TaskInfo(val list: List<TaskNodeInfo>?, val total: Int, val complete: Boolean, val url: String?)

/**
 * points is a String here, unlike the Int point totals on the page data.
 */
data class SignResultData(val isSend: Boolean, val points: String)

// 积分兑换项：points 积分兑换 vipDays 天会员
data class ExchangeGiftApiData(val id: Int, val name: String, val vipDays: Int, val points: Int)

// 积分明细的一条（签到、任务、兑换），兑换的积分为负
data class PointsRecordApiData(val title: String, val points: Int)
