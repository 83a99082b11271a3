/*
 * Base ViewModel that holds the page-state and loading LiveData the Activity and Fragment bases
 * observe. It runs work in viewModelScope so that every failure lands in one error callback.
 */
package com.example.sadas.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    /**
     * Observed by the LoadStateLayout that BaseVmActivity and BaseVmFragment bind when a page
     * supplies a state container.
     */
    val loadContentStatus = MutableLiveData<LoadContentStatus>()

    // needInjectLoadingView 为 true 的页面据此显示遮罩加载框
    val pageLoadingShow = MutableLiveData<Boolean>()

    // 尾随 lambda 的写法：launch { }
    fun launch(block: suspend CoroutineScope.() -> Unit) = launch(block, {})

    // block 在主线程执行，其中 async 的失败也交给 error；下拉刷新失败时另外 toast 提示
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: (Throwable) -> Unit = {},
        isRefresh: Boolean = false
    ) = viewModelScope.launch {
        try {
            // coroutineScope waits for all children and rethrows the first failure, so errors from
            // launch or async children reach the catch instead of escaping viewModelScope.
            coroutineScope(block)
        } catch (e: Throwable) {
            error(e)
            if (isRefresh) {
                ToastUtils.showToast(SadaApplication.application,
                    e.message ?: SadaApplication.application.getString(R.string.load_error_text))
            }
        }
    }
}
