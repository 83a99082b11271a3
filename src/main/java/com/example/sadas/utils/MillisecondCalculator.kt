/*
 * Keeps the last formatted hour, minute and second texts, and setMillisecond recomputes all three
 * together.
 */
package com.example.sadas.utils

// 把毫秒拆成两位数的时、分、秒文字；roundUp 为 true 时不足一秒按一秒算(倒计时用)
class MillisecondCalculator(private val roundUp: Boolean) {
    var hourText = "00"
        private set
    var minuteText = "00"
        private set
    var secondText = "00"
        private set

    fun setMillisecond(ms: Long) {
        // With roundUp, 1001 ms gives 2 s and 1000 ms gives 1 s, while without it both give 1 s.
        // Hours do not wrap at 24, so 90000 s gives "25".
        val seconds = if (roundUp) (ms + 999) / 1000 else ms / 1000
        hourText = "%02d".format(seconds / 3600)
        minuteText = "%02d".format(seconds % 3600 / 60)
        secondText = "%02d".format(seconds % 60)
    }
}
