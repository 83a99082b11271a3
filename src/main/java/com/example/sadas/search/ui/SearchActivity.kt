package com.example.sadas.search.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.sadas.R
import com.example.sadas.ext.singleClick

// 搜索页：输入框提示为首页当时显示的词，没有时按首页的间隔轮换提示词；下面列出全部提示词
class SearchActivity : AppCompatActivity() {

    companion object {
        private const val KEYWORD_KEY = "keyword_key"
        private const val KEY_LIST_KEY = "key_list_key"
        private const val SWITCH_INT_KEY = "switch_int_key"

        fun startActivity(context: Context?, keyword: String, keyList: String, switchInt: Long) {
            context?.startActivity(
                Intent(context, SearchActivity::class.java).putExtra(KEYWORD_KEY, keyword)
                    .putExtra(KEY_LIST_KEY, keyList).putExtra(SWITCH_INT_KEY, switchInt)
            )
        }
    }

    private lateinit var etSearch: EditText
    private var words = emptyList<String>()
    private var index = 0
    private val nextHint = object : Runnable {
        override fun run() {
            etSearch.hint = words[index++ % words.size]
            etSearch.postDelayed(this, intent.getLongExtra(SWITCH_INT_KEY, 0L).coerceAtLeast(1000L))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        etSearch = findViewById(R.id.etSearch)
        words = intent.getStringExtra(KEY_LIST_KEY).orEmpty().split(",").filter { it.isNotEmpty() }
        val keyword = intent.getStringExtra(KEYWORD_KEY).orEmpty()
        if (keyword.isNotEmpty()) etSearch.hint = keyword else if (words.isNotEmpty()) nextHint.run()
        val llWords = findViewById<LinearLayout>(R.id.llSearchWords)
        words.forEach { word ->
            llWords.addView(TextView(this).apply {
                text = word
                setPadding(0, 16, 0, 16)
                singleClick { etSearch.setText(word) }
            })
        }
        findViewById<TextView>(R.id.tvBack).singleClick { finish() }
    }

    override fun onDestroy() {
        etSearch.removeCallbacks(nextHint)
        super.onDestroy()
    }
}
