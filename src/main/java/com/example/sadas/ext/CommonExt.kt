/*
 * Shared helpers for date checks, payment event parsing, VIP package labels and list paging.
 */
package com.example.sadas.ext

import com.example.sadas.R
import com.example.sadas.SadaApplication
import java.util.Calendar

// 时间戳早于今天零点(本地时区)，0 也算
fun Long.isYesterdayOrEarlier(): Boolean {
    // Midnight of the current day in the default time zone. For example, yesterday at 23:59 falls
    // below it, while today at exactly 00:00 does not.
    val todayStart = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
    return this < todayStart
}

@JvmName("isYesterdayOrEarlierOf")
fun isYesterdayOrEarlier(timeMillis: Long): Boolean = timeMillis.isYesterdayOrEarlier()

// 支付成功事件的内容为 "支付类型,订单号"，支付类型 "1" 为开通会员
fun String.payFor(): String = substringBefore(",")

// 会员套餐类型文字：1 月卡，2 季卡，3 年卡，其余按天数
fun Int.getVipPackageType(dayCount: Int): String = SadaApplication.application.run {
    // this@ is needed because inside run the bare this is the application.
    when (this@getVipPackageType) {
        1 -> getString(R.string.vip_package_month_text)
        2 -> getString(R.string.vip_package_quarter_text)
        3 -> getString(R.string.vip_package_year_text)
        else -> getString(R.string.vip_package_days_text, dayCount)
    }
}

// 第 pageIndex 页(每页 pageSize 条)，越界部分截掉
fun getSafeSubList(list: List<*>, pageIndex: Int, pageSize: Int): List<*> {
    // For a size of 25 and pageSize 10, page 2 gives items 20 to 24, and page 3 clamps from to 25
    // and yields an empty list.
    val from = (pageIndex * pageSize).coerceIn(0, list.size)
    return list.subList(from, (from + pageSize).coerceAtMost(list.size))
}
