/*
 * Shows a web page whose URL and title arrive as intent extras through startActivity. initView
 * shows the given title, enables JavaScript, and keeps link navigation inside the WebView with a
 * default WebViewClient. initListener closes the page from the back button.
 */
package com.example.sadas.ui.web

import android.content.Context
import android.content.Intent
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.sadas.R
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityWebBinding
import com.example.sadas.ext.singleClick

// 网页：标题为空时显示网页自己的标题
class WebActivity : BaseVmActivity<BaseViewModel, ActivityWebBinding>() {

    companion object {
        private const val URL_KEY = "url_key"
        private const val TITLE_KEY = "title_key"

        /**
         * A null context makes this call do nothing.
         */
        fun startActivity(context: Context?, url: String, title: String) {
            context?.startActivity(
                Intent(context, WebActivity::class.java).putExtra(URL_KEY, url).putExtra(TITLE_KEY, title)
            )
        }
    }

    override fun getViewBinding() = ActivityWebBinding.inflate(layoutInflater)

    override fun layoutRes() = R.layout.activity_web

    override fun viewModelClass() = BaseViewModel::class.java

    override fun initView() {
        binding.tvTitle.text = intent.getStringExtra(TITLE_KEY)
        binding.wvContent.settings.javaScriptEnabled = true
        binding.wvContent.webViewClient = WebViewClient()
        binding.wvContent.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                // The extra is checked on every title callback, so a non-empty title passed in is
                // never replaced by the page's own title.
                if (intent.getStringExtra(TITLE_KEY).isNullOrEmpty()) binding.tvTitle.text = title
            }
        }
        // A missing URL extra falls back to an empty string instead of passing null to loadUrl.
        binding.wvContent.loadUrl(intent.getStringExtra(URL_KEY).orEmpty())
    }

    override fun initListener() {
        binding.tvBack.singleClick { finish() }
    }
}
