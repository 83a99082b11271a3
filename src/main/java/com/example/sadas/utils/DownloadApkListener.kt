/*
 * Adapts an okdownload DownloadListener3 to the app's DownloadManager.DownloadListener. Every
 * callback is logged under the same tag, and start and progress are passed on. Every ending
 * becomes either onComplete with the file or onError with an exception. Retries and connections
 * are only logged.
 */
package com.example.sadas.utils

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3

class DownloadApkListener(
        private val listener: DownloadManager.DownloadListener
) : DownloadListener3() {

    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
        LogHelper.d("DownloadManager", "下载重试: $cause")
    }

    override fun connected(
            task: DownloadTask,
            blockCount: Int,
            currentOffset: Long,
            totalLength: Long
    ) {
        LogHelper.d("DownloadManager", "下载已连接上,分块数:$blockCount" + " ,当前开始下载位置: $currentOffset" + " ,文件大小: $totalLength")
    }

    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        LogHelper.d("DownloadManager", "下载进度更新 ,当前已下载位置: $currentOffset" + " ,文件大小: $totalLength")
        // Turns bytes into a whole percent: 512 of 2048 gives 512f / 2048 * 100 = 25, and the
        // float division keeps the fraction until the final truncation.
        listener.onProgress((currentOffset.toFloat() / totalLength * 100).toInt())
    }

    override fun started(task: DownloadTask) {
        LogHelper.d("DownloadManager", "开始下载")
        listener.onStart()
    }

    override fun completed(task: DownloadTask) {
        // A finished task without a file is reported as an error, so onComplete always receives a
        // non-null file.
        if (task.file == null) {
            LogHelper.d("DownloadManager", "下载完成,但文件为null")
            listener.onError(IllegalStateException("download error"))
        } else {
            LogHelper.d("DownloadManager", "下载完成,文件路径: ${task.file!!.absolutePath}")
            listener.onComplete(task.file!!)
        }
    }

    override fun canceled(task: DownloadTask) {
        LogHelper.d("DownloadManager", "下载已取消")
        // Cancellations and warnings reach the wrapped listener through onError, so it can tell
        // them from failures only by the exception message.
        listener.onError(IllegalStateException("Cancel"))
    }

    override fun error(task: DownloadTask, e: Exception) {
        LogHelper.d("DownloadManager", "下载异常: $e")
        listener.onError(e)
    }

    override fun warn(task: DownloadTask) {
        LogHelper.d("DownloadManager", "下载告警")
        listener.onError(IllegalStateException("Warning"))
    }
}
