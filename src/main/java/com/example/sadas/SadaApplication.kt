package com.example.sadas

import android.app.Application
import com.example.sadas.utils.resetDefByAppColdStart

class SadaApplication : Application() {

    companion object {
        lateinit var application: SadaApplication
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        registerActivityLifecycleCallbacks(SadaActivityManager)
        resetDefByAppColdStart()
    }
}
