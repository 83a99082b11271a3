/*
 * Opens help and feedback. The back button finishes, and the feedback entry starts
 * FeedbackActivity on top.
 */
package com.example.sadas.ui.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.sadas.R
import com.example.sadas.ext.singleClick

// 帮助与反馈
class HelpCenterActivity : AppCompatActivity() {

    companion object {
        fun startActivity(context: Context?) {
            // When the context is null, nothing is started.
            context?.startActivity(Intent(context, HelpCenterActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_center)
        findViewById<TextView>(R.id.tvBack).singleClick { finish() }
        findViewById<TextView>(R.id.tvFeedback).singleClick {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }
    }
}
