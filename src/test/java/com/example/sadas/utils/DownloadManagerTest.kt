/*
 * Robolectric tests of DownloadManager. One goes through the settings version row up to the
 * installer intent. The other two call download directly with Recorder, which logs each listener
 * callback as a string in arrival order and keeps the finished file or the error. Files land in
 * the application cache dir, and the server's newest version has versionCode 2 and a 256 KiB apk.
 */
package com.example.sadas.utils

import android.content.Intent
import android.widget.TextView
import com.example.sadas.R
import com.example.sadas.a_novel.waitUntil
import com.example.sadas.api.RetrofitClient
import com.example.sadas.ui.setting.SettingActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {

    private class Recorder : DownloadManager.DownloadListener {
        val events = ArrayList<String>()
        var file: File? = null
        var error: Exception? = null
        override fun onStart() { events += "start" }
        override fun onProgress(progress: Int) { events += "progress $progress" }
        override fun onComplete(file: File) { this.file = file; events += "complete" }
        override fun onError(e: Exception) { error = e; events += "error" }
    }

    private val dir get() = RuntimeEnvironment.getApplication().cacheDir

    @Test
    fun versionRowDownloadsTheNewerApkAndOpensTheInstaller() {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val row = setting.findViewById<TextView>(R.id.tvCheckVersion)
        row.performClick()
        var install: Intent? = null
        // No activity is started until the download finishes and the installer opens, so polling
        // catches that first started intent.
        waitUntil { shadowOf(setting).nextStartedActivity?.also { install = it } != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The apk is saved under a name built from version 1.1.0, at its full 256 × 1024 = 262144
        // bytes.
        assertEquals(256 * 1024L, File(dir, "sada_1.1.0.apk").length())
        // Once the download is done, the row shows its normal check-version label again.
        assertEquals(setting.getString(R.string.check_version_text), row.text.toString())
    }

    @Test
    fun newestApkDownloadsWithProgressThenCompletes() {
        val version = runBlocking { RetrofitClient.API_SERVICE.getNewestVersion().apiData() }
        assertEquals(2, version.versionCode)
        val recorder = Recorder()
        DownloadManager.download(version.apkUrl, dir, "sada.apk", recorder)
        waitUntil { recorder.file != null || recorder.error != null }
        assertEquals("start", recorder.events.first())
        // The second-to-last event must be progress 100, so full progress is reported right before
        // complete. Earlier progress values are not checked.
        assertEquals("progress 100", recorder.events[recorder.events.size - 2])
        assertEquals("complete", recorder.events.last())
        assertEquals(File(dir, "sada.apk"), recorder.file)
        assertEquals(256 * 1024L, recorder.file!!.length())
    }

    @Test
    fun missingApkReportsAnError() {
        val version = runBlocking { RetrofitClient.API_SERVICE.getNewestVersion().apiData() }
        val recorder = Recorder()
        // Replacing the version in the URL points at an apk the server does not hold.
        DownloadManager.download(version.apkUrl.replace("1.1.0", "9.9.9"), dir, "missing.apk", recorder)
        waitUntil { recorder.error != null || recorder.file != null }
        assertEquals("error", recorder.events.last())
        // A failed download must never also report complete.
        assertTrue(recorder.events.none { it == "complete" })
    }
}
