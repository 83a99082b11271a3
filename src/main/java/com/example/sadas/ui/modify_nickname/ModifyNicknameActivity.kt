/*
 * Edits the user's nickname, starting from the value passed in. On save, the trimmed text goes to
 * the server. The page then posts a user-info update event and closes. A failure shows the error
 * message and keeps the page open with the edit intact.
 */
package com.example.sadas.ui.modify_nickname

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.sadas.R
import com.example.sadas.api.RetrofitClient
import com.example.sadas.ext.singleClick
import com.example.sadas.utils.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

// 修改昵称：保存到服务端后通知我的页面刷新用户信息
class ModifyNicknameActivity : AppCompatActivity() {

    companion object {
        private const val NICKNAME_KEY = "nickname_key"

        fun startActivity(context: Context?, nickname: String) {
            context?.startActivity(Intent(context, ModifyNicknameActivity::class.java).putExtra(NICKNAME_KEY, nickname))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_nickname)
        val etNickname = findViewById<EditText>(R.id.etNickname)
        // A missing extra leaves the field empty.
        etNickname.setText(intent.getStringExtra(NICKNAME_KEY))
        findViewById<View>(R.id.tvBack).singleClick { finish() }
        findViewById<View>(R.id.tvSave).singleClick {
            lifecycleScope.launch {
                try {
                    // The text is trimmed before sending, so surrounding spaces never reach the
                    // server. The returned data is ignored, and apiData is called only so that a
                    // failed response throws into the catch below.
                    RetrofitClient.API_SERVICE.modifyNickname(etNickname.text.toString().trim()).apiData()
                    // The event is posted only after the save succeeds, so listeners refresh user
                    // info from a saved value.
                    LiveEventBus.get("user_info_update", Boolean::class.java).post(true)
                    finish()
                } catch (e: Exception) {
                    ToastUtils.showToast(this@ModifyNicknameActivity, e.message)
                }
            }
        }
    }
}
