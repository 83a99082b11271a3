/*
 * Activity base that builds the page in a fixed order. It inflates the binding, sets it as content
 * and gets the ViewModel, then wires the optional state layout and full-page loading overlay to
 * the ViewModel's LiveData. Only then does it run the initView, initListener, initObserver and
 * initData hooks. Subclasses supply the binding and the ViewModel class. They opt into the state
 * container and the overlay by overriding the provider methods. It also records when the page was
 * last resumed.
 */
package com.example.sadas.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.example.sadas.R
import com.example.sadas.loadsir.LoadStateLayout
import com.gyf.immersionbar.ImmersionBar

abstract class BaseVmActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
    lateinit var mViewModel: VM
    private var pageInTime = 0L

    abstract fun getViewBinding(): VB
    abstract fun layoutRes(): Int
    abstract fun viewModelClass(): Class<VM>
    open fun initView() {}
    open fun initListener() {}
    open fun initObserver() {}
    open fun initData() {}

    // 被加载中/错误/空页面覆盖的区域，null 表示不需要
    open fun providePageStateContainer(): View? = null
    open fun pageStateErrorRetryAction() {}
    open fun onPageLoadSuccess() {}

    // 为 true 时 pageLoadingShow 控制一个覆盖整页的加载框
    open fun needInjectLoadingView() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        setContentView(binding.root)
        // Scoped to the Activity, so the ViewModel survives configuration changes while the
        // binding is recreated.
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        // Runs after setContentView so the container returned by the subclass already exists. The
        // layout follows loadContentStatus for this Activity's lifecycle and calls the retry and
        // success hooks.
        providePageStateContainer()?.let {
            LoadStateLayout(it).bind(this, mViewModel.loadContentStatus,
                ::pageStateErrorRetryAction, ::onPageLoadSuccess)
        }
        if (needInjectLoadingView()) {
            val loadingView = layoutInflater.inflate(R.layout.layout_load_loading, null)
            loadingView.isVisible = false
            // Added after the content, so the overlay draws above it and covers the whole page.
            addContentView(loadingView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            mViewModel.pageLoadingShow.observe(this) { loadingView.isVisible = it }
        }
        // The hooks run in this order and only after the ViewModel, state layout and overlay above
        // are ready.
        initView()
        initListener()
        initObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Reset on every resume, so after returning from another screen it holds the latest entry
        // time.
        pageInTime = System.currentTimeMillis()
    }

    // 进入页面(onResume)的时间，离开时上报
    fun getPageInTime(): Long = pageInTime

    fun changeStatusBarDarkMode(dark: Boolean) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(dark).init()
    }
}
