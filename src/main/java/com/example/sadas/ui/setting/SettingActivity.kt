package com.example.sadas.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.example.sadas.R
import com.example.sadas.ext.singleClick
import com.example.sadas.store.isLogin
import com.example.sadas.utils.USER_ID_KEY
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.putSpValue
import com.jeremyliao.liveeventbus.LiveEventBus

// 设置：检查更新、退出登录
class SettingActivity : AppCompatActivity() {

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<View>(R.id.tvBack).singleClick { finish() }
        val logout = findViewById<View>(R.id.tvLogout)
        logout.isVisible = isLogin()
        logout.singleClick {
            putSpValue(USER_TOKEN_KEY, "")
            putSpValue(USER_ID_KEY, "")
            LiveEventBus.get("user_login_state_changed", Boolean::class.java).post(false)
            finish()
        }
    }
}
