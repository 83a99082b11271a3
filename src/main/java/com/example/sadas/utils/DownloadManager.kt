/*
 * Builds an okdownload task that saves url as fileName under parentFile and enqueues it, so the
 * download runs asynchronously. DownloadListener is the set of callbacks the caller implements to
 * follow start, progress, completion and error.
 */
package com.example.sadas.utils

import com.liulishuo.okdownload.DownloadTask
import java.io.File

// 用 okdownload 下载文件（应用更新的 APK），DownloadApkListener 把结果在主线程转给 DownloadListener
object DownloadManager {

    interface DownloadListener {
        fun onStart()
        fun onProgress(progress: Int)
        fun onComplete(file: File)
        fun onError(e: Exception)
    }

    fun download(url: String, parentFile: File, fileName: String, listener: DownloadListener) {
        DownloadTask.Builder(url, parentFile).setFilename(fileName).build().enqueue(DownloadApkListener(listener))
    }
}
