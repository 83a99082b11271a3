/*
 * Fragment base that mirrors the Activity base but splits the work across lifecycle callbacks.
 * onCreateView inflates the binding, gets the ViewModel and optionally wraps the root with a
 * loading overlay. onViewCreated binds the state layout and overlay to the view's lifecycle and
 * runs initView, initListener and initObserver. initData is deferred to the first onResume, which
 * is the lazy load that the pager adapter's resume-only-current behaviour relies on.
 */
package com.example.sadas.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.example.sadas.R
import com.example.sadas.loadsir.LoadStateLayout

abstract class BaseVmFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {
    lateinit var binding: VB
    lateinit var mViewModel: VM

    // initData 在第一次 onResume 时执行(懒加载)，之后为 true
    var lazyLoaded = false
        private set

    // 进入页面(onResume)的时间，离开时上报
    var pageInTime = 0L
        private set
    private var loadStateLayout: LoadStateLayout? = null
    private var loadingView: View? = null

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = getViewBinding(inflater, container)
        mViewModel = ViewModelProvider(this).get(viewModelClass())
        // Created here but bound in onViewCreated, where viewLifecycleOwner is available.
        loadStateLayout = providePageStateContainer()?.let { LoadStateLayout(it) }
        // Uses the binding root's parent when the root already has one, otherwise the root itself.
        var root = binding.root.parent as? View ?: binding.root
        if (needInjectLoadingView()) {
            // The loading view is added second, so it sits on top of the page inside the new
            // FrameLayout.
            root = FrameLayout(inflater.context).apply {
                addView(root)
                loadingView = inflater.inflate(R.layout.layout_load_loading, this, false)
                    .also { it.isVisible = false; addView(it) }
            }
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so observers stop with the view rather than the fragment and
        // are registered again when the view is recreated.
        loadStateLayout?.bind(viewLifecycleOwner, mViewModel.loadContentStatus,
            ::pageStateErrorRetryAction, ::onPageLoadSuccess)
        loadingView?.let { loading ->
            mViewModel.pageLoadingShow.observe(viewLifecycleOwner) { loading.isVisible = it }
        }
        initView()
        initListener()
        initObserver()
    }

    override fun onResume() {
        super.onResume()
        pageInTime = System.currentTimeMillis()
        // lazyLoaded belongs to the fragment instance, so a recreated view reruns initView,
        // initListener and initObserver but not initData.
        if (!lazyLoaded) {
            // 先置位：initData 里就到的答案，其观察者也按已加载处理
            lazyLoaded = true
            initData()
        }
    }
}
