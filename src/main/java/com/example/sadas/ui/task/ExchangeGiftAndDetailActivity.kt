package com.example.sadas.ui.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.sadas.R
import com.example.sadas.ext.singleClick

// 积分兑换与明细
class ExchangeGiftAndDetailActivity : AppCompatActivity() {

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, ExchangeGiftAndDetailActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange_gift_and_detail)
        findViewById<TextView>(R.id.tvBack).singleClick { finish() }
    }
}
