/*
 * Wraps a content view in a FrameLayout that takes its slot and id in the parent, then shows one
 * overlay at a time above it. bind observes a status LiveData and calls show on each change. show
 * drops the previous overlay, builds the one for the new status and hides the content behind it.
 * The constructor has to run while the content is still attached, or there is no slot to take
 * over.
 */
package com.example.sadas.loadsir

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.example.sadas.R
import com.example.sadas.databinding.LayoutLoadEmptyBinding
import com.example.sadas.ext.singleClick
import com.scwang.smart.refresh.layout.api.RefreshLayout

// 页面状态布局：占据 content 原来的位置(连同 id)，按加载状态在 content 上显示加载中/错误/空页面
class LoadStateLayout(private val content: View) : FrameLayout(content.context) {
    /**
     * This holds the one overlay currently shown. It is null on SUCCESS, and show removes it
     * before adding the next.
     */
    private var stateView: View? = null

    init {
        val parent = content.parent as? ViewGroup
        // A RefreshLayout holds its content in its own slot, so the wrapper is handed over with
        // setRefreshContent instead of an index swap.
        if (parent is RefreshLayout) {
            parent.setRefreshContent(this)
        } else if (parent != null) {
            // Reusing the same index and layoutParams puts the wrapper exactly where the content
            // was.
            val index = parent.indexOfChild(content)
            parent.removeViewAt(index)
            parent.addView(this, index, content.layoutParams)
        }
        // Lookups by the original id now find the wrapper, and the content gets a fresh id so no
        // two views share one.
        id = content.id
        content.id = View.generateViewId()
        addView(content, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    // 首次加载成功时调用一次 onSuccess；错误页的重试按钮调用 onRetry
    fun bind(owner: LifecycleOwner, status: LiveData<LoadContentStatus>, onRetry: () -> Unit, onSuccess: () -> Unit) {
        // Each bind call has its own flag. For the sequence LOADING, SUCCESS, LOADING, SUCCESS,
        // onSuccess runs once.
        var succeeded = false
        status.observe(owner) {
            show(it, onRetry)
            if (it == LoadContentStatus.SUCCESS && !succeeded) {
                succeeded = true
                onSuccess()
            }
        }
    }

    private fun show(status: LoadContentStatus, onRetry: () -> Unit) {
        stateView?.let { removeView(it) }
        val inflater = LayoutInflater.from(context)
        stateView = when (status) {
            LoadContentStatus.SUCCESS -> null
            LoadContentStatus.DEFAULT_LOADING -> inflater.inflate(R.layout.layout_load_loading, this, false)
            LoadContentStatus.ERROR -> inflater.inflate(R.layout.layout_load_error, this, false).apply {
                findViewById<View>(R.id.tv_load_retry)?.singleClick { onRetry() }
            }
            LoadContentStatus.EMPTY, LoadContentStatus.NOT_LOGIN ->
                LayoutLoadEmptyBinding.inflate(inflater, this, false).root
        }
        // INVISIBLE rather than GONE keeps the content measured while an overlay covers it.
        content.visibility = if (stateView == null) View.VISIBLE else View.INVISIBLE
        // The overlay is added after the content, so it draws on top.
        stateView?.let { addView(it) }
    }
}
