/*
 * The extras carry a fixed hint keyword, a comma-separated word list and a rotation interval. With
 * no keyword, nextHint cycles the hint through the word list. Every word is also listed, and
 * tapping one copies it into the field. The search action calls search, which fills the adapter
 * through the view model's launch and sets loadContentStatus. LoadStateLayout observes that status
 * over the result list and uses search again as the retry action.
 */
package com.example.sadas.search.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.example.sadas.R
import com.example.sadas.api.RetrofitClient
import com.example.sadas.base.BaseViewModel
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.provider.MediaFullHorizontalProvider
import com.example.sadas.brvah.provider.TemplateMediaHorizontal
import com.example.sadas.ext.singleClick
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.loadsir.LoadStateLayout
import com.example.sadas.ui.message_center.jumpToTarget
import com.example.sadas.utils.mapper

// 搜索页：输入框提示为首页当时显示的词，没有时按首页的间隔轮换提示词；下面列出全部提示词。
// 键盘的搜索键搜索输入的词(没有输入时搜索提示词)，结果点开播放页、阅读页或短剧页
class SearchActivity : AppCompatActivity() {

    companion object {
        private const val PAGE_ID = "searchPage"
        private const val KEYWORD_KEY = "keyword_key"
        private const val KEY_LIST_KEY = "key_list_key"
        private const val SWITCH_INT_KEY = "switch_int_key"

        /**
         * keyList is split on commas. switchInt is used as the rotation delay in milliseconds,
         * with a floor of 1000.
         */
        fun startActivity(context: Context?, keyword: String, keyList: String, switchInt: Long) {
            context?.startActivity(
                Intent(context, SearchActivity::class.java).putExtra(KEYWORD_KEY, keyword)
                    .putExtra(KEY_LIST_KEY, keyList).putExtra(SWITCH_INT_KEY, switchInt)
            )
        }
    }

    private lateinit var etSearch: EditText
    /**
     * A plain BaseViewModel supplies only launch and loadContentStatus for the search request.
     */
    private val viewModel by lazy { ViewModelProvider(this)[BaseViewModel::class.java] }
    /**
     * The adapter is built when the field is initialised. Clicking a result passes the item and
     * its report data to jumpToTarget, under this page id and the search click event name.
     */
    private val adapter = RecommendListAdapter(arrayListOf(MediaFullHorizontalProvider({ media, reportData ->
        jumpToTarget(this, media.jumpType, media.jumpValue, PAGE_ID, media, "eventClickSearch", reportData)
    }, PAGE_ID, 10f)))
    private var words = emptyList<String>()
    /**
     * index only ever grows, and the modulo picks the word. With three words, index 0, 1, 2, 3
     * shows words 0, 1, 2, 0.
     */
    private var index = 0
    private val nextHint = object : Runnable {
        override fun run() {
            // This requires words to be non-empty, which the single call in onCreate checks first.
            etSearch.hint = words[index++ % words.size]
            // The runnable reposts itself. A missing extra gives 0, which becomes 1000, and 500
            // also becomes 1000.
            etSearch.postDelayed(this, intent.getLongExtra(SWITCH_INT_KEY, 0L).coerceAtLeast(1000L))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        etSearch = findViewById(R.id.etSearch)
        // Empty pieces are dropped. "a,,b" gives a and b, and a missing extra gives an empty list.
        words = intent.getStringExtra(KEY_LIST_KEY).orEmpty().split(",").filter { it.isNotEmpty() }
        val keyword = intent.getStringExtra(KEYWORD_KEY).orEmpty()
        // A non-empty keyword fixes the hint, and rotation never starts.
        if (keyword.isNotEmpty()) etSearch.hint = keyword else if (words.isNotEmpty()) nextHint.run()
        val llWords = findViewById<LinearLayout>(R.id.llSearchWords)
        words.forEach { word ->
            llWords.addView(TextView(this).apply {
                text = word
                setPadding(0, 16, 0, 16)
                // Tapping a word only fills the field. The user still has to press search.
                singleClick { etSearch.setText(word) }
            })
        }
        findViewById<TextView>(R.id.tvBack).singleClick { finish() }
        val rvResult = findViewById<RecyclerView>(R.id.rvSearchResult)
        rvResult.adapter = adapter
        // onSuccess does nothing here. The error page's retry button reruns the search with
        // whatever is currently in the field.
        LoadStateLayout(rvResult).bind(this, viewModel.loadContentStatus, ::search) {}
        // The listener returns true only for the search action, so other editor actions keep their
        // default handling.
        etSearch.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
    }

    private fun search() {
        // Typed text wins. An empty field searches the current hint.
        val keyword = etSearch.text.ifEmpty { etSearch.hint }.toString()
        viewModel.loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        viewModel.launch({
            val list = RetrofitClient.API_SERVICE.search(keyword).apiData()
                .mapIndexed { i, it -> TemplateMediaHorizontal(it.mapper().apply { imageRatio = "3:4" }, i) }
            adapter.setList(list)
            // An empty result list shows the empty page instead of a blank list.
            viewModel.loadContentStatus.value = if (list.isEmpty()) LoadContentStatus.EMPTY else LoadContentStatus.SUCCESS
        }, { viewModel.loadContentStatus.value = LoadContentStatus.ERROR })
    }

    override fun onDestroy() {
        // Removing the pending rotation stops the runnable from firing after the activity is
        // destroyed.
        etSearch.removeCallbacks(nextHint)
        super.onDestroy()
    }
}
