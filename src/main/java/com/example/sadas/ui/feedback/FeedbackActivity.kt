/*
 * Sends the typed feedback from a coroutine tied to the activity's lifecycle. On success it shows
 * a toast and closes. Any exception shows its message instead, or an empty toast when the message
 * is null, and the activity stays open. requireViewById throws if a view is missing.
 */
package com.example.sadas.ui.feedback

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.example.sadas.R
import com.example.sadas.api.RetrofitClient
import com.example.sadas.ext.showToast
import com.example.sadas.ext.singleClick
import kotlinx.coroutines.launch

/**
 * 意见反馈：提交成功后关闭
 */
class FeedbackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        val etFeedback = ActivityCompat.requireViewById<EditText>(this, R.id.etFeedback)
        ActivityCompat.requireViewById<View>(this, R.id.tvFeedbackSubmit).singleClick {
            lifecycleScope.launch {
                try {
                    RetrofitClient.API_SERVICE.submitFeedback(etFeedback.text.toString()).apiData()
                    showToast(R.string.feedback_success_text)
                    finish()
                } catch (e: Exception) {
                    showToast(e.message ?: "")
                }
            }
        }
    }
}
