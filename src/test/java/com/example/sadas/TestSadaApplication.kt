/*
 * A test Application that sets up StandInServer, the OkDownload content provider, free disk space
 * and an ANDROID_ID before running SadaApplication's own onCreate.
 */
package com.example.sadas

import android.provider.Settings
import com.example.sadas.server.StandInServer
import com.liulishuo.okdownload.OkDownloadProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowStatFs

// Robolectric runs every test under Test + the manifest's application class: the stand-in server
// is up, and RetrofitClient points at it, before any of the app's code runs.
class TestSadaApplication : SadaApplication() {
    override fun onCreate() {
        StandInServer.start()
        // Android creates the manifest's content providers before the app starts; Robolectric doesn't.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
        // and its disk has free space (Robolectric's reports none).
        ShadowStatFs.registerStats(dataDir, 1000, 1000, 1000)
        // and an ANDROID_ID, as a phone has (Robolectric's has none).
        if (Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) == null)
            // The id is written only when none is set, so a value already present is kept.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "robolectric-device")
        // This call comes last, so everything above already exists when the app's start-up code
        // runs.
        super.onCreate()
    }
}
