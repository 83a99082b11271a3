package com.example.sadas

import com.example.sadas.server.StandInServer

// Robolectric runs every test under Test + the manifest's application class: the stand-in server
// is up, and RetrofitClient points at it, before any of the app's code runs.
class TestSadaApplication : SadaApplication() {
    override fun onCreate() {
        StandInServer.start()
        super.onCreate()
    }
}
