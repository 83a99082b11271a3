/*
 * Signs the user in with the phone number typed on the page. The number goes to the quick-login
 * API, and on success the returned token and user id are saved and a login-state event is
 * broadcast. The page closes only after all of that has happened. Any failure shows the exception
 * message and leaves the page open so the user can retry.
 */
package com.example.sadas.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.sadas.R
import com.example.sadas.api.RetrofitClient
import com.example.sadas.ext.singleClick
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.USER_ID_KEY
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

// 一键登录：本机号码登录，成功后保存 token 并通知各页面
class QuickLoginActivity : AppCompatActivity() {

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, QuickLoginActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quick_login)
        // The phone text is read at click time and sent untrimmed. singleClick guards the button
        // against repeated taps.
        findViewById<android.view.View>(R.id.tvLogin).singleClick { login(findViewById<EditText>(R.id.etPhone).text.toString()) }
    }

    private fun login(phone: String) {
        lifecycleScope.launch {
            try {
                val data = RetrofitClient.API_SERVICE.quickLogin(phone).apiData()
                // Both values are stored before the event is posted, so listeners that react to it
                // can already read the new token and id.
                putSpValue(USER_TOKEN_KEY, data.token)
                putSpValue(USER_ID_KEY, data.userId)
                LiveEventBus.get("user_login_state_changed", Boolean::class.java).post(true)
                ToastUtils.showToast(this@QuickLoginActivity, getString(R.string.login_success_text))
                // Closing only here means a failed request keeps the user on the page with the
                // number still entered.
                finish()
            } catch (e: Exception) {
                ToastUtils.showToast(this@QuickLoginActivity, e.message)
            }
        }
    }
}
