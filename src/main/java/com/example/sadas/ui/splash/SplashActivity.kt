/*
 * Forwards straight to MainActivity, carrying over every extra of the launching intent, and then
 * finishes itself.
 */
package com.example.sadas.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.example.sadas.main.MainActivity

class SplashActivity : AppCompatActivity() {

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, SplashActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, MainActivity::class.java).putExtras(intent))
        // Finishing here takes the splash out of the back stack, so Back from MainActivity does
        // not return to it.
        finish()
    }
}
