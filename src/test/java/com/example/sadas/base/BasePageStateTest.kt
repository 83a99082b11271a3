package com.example.sadas.base

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.example.sadas.R
import com.example.sadas.loadsir.LoadContentStatus
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

class PageVm : BaseViewModel() {
    var gate = CompletableDeferred<Boolean>()
    var loads = 0

    fun load() {
        loads++
        gate = CompletableDeferred()
        loadContentStatus.value = LoadContentStatus.DEFAULT_LOADING
        launch({
            check(gate.await())
            loadContentStatus.value = LoadContentStatus.SUCCESS
        }, { loadContentStatus.value = LoadContentStatus.ERROR })
    }
}

// 根布局里的一个子 View 作为状态页区域
private fun contentBinding(inflater: LayoutInflater): Pair<ViewBinding, View> {
    val root = FrameLayout(inflater.context)
    val list = View(inflater.context).also { root.addView(it) }
    return ViewBinding { root } to list
}

class PageFragment : BaseVmFragment<PageVm, ViewBinding>() {
    lateinit var list: View
    var successCalls = 0
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        contentBinding(inflater).also { list = it.second }.first
    override fun layoutRes() = 0
    override fun viewModelClass() = PageVm::class.java
    override fun providePageStateContainer() = list
    override fun initData() = mViewModel.load()
    override fun pageStateErrorRetryAction() = initData()
    override fun onPageLoadSuccess() { successCalls++ }
}

class PageActivity : BaseVmActivity<PageVm, ViewBinding>() {
    lateinit var list: View
    var successCalls = 0
    override fun getViewBinding() = contentBinding(layoutInflater).also { list = it.second }.first
    override fun layoutRes() = 0
    override fun viewModelClass() = PageVm::class.java
    override fun providePageStateContainer() = list
    override fun needInjectLoadingView() = true
    override fun initView() = changeStatusBarDarkMode(true)
    override fun initData() = mViewModel.load()
    override fun pageStateErrorRetryAction() = initData()
    override fun onPageLoadSuccess() { successCalls++ }
}

@RunWith(RobolectricTestRunner::class)
class BasePageStateTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun retryButton(list: View): View? = (list.parent as View).findViewById(R.id.tv_load_retry)

    @Test
    fun fragmentLoadsOnFirstResumeShowsErrorAndRetryReloads() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val f = PageFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        assertTrue(f.lazyLoaded)
        assertEquals(1, f.mViewModel.loads)
        assertEquals(View.INVISIBLE, f.list.visibility)
        assertNull(retryButton(f.list))

        f.mViewModel.gate.complete(false); idle()
        retryButton(f.list)!!.performClick()
        assertEquals(2, f.mViewModel.loads)
        assertNull(retryButton(f.list))

        f.mViewModel.gate.complete(true); idle()
        assertEquals(View.VISIBLE, f.list.visibility)
        assertEquals(1, f.successCalls)
        f.mViewModel.load(); f.mViewModel.gate.complete(true); idle()
        assertEquals(1, f.successCalls)
    }

    @Test
    fun activityLoadsAtCreateSucceedsAndDrivesLoadingOverlay() {
        val controller = Robolectric.buildActivity(PageActivity::class.java)
        val a = controller.get().also { it.setTheme(R.style.AppTheme) }
        controller.setup()
        assertEquals(View.INVISIBLE, a.list.visibility)
        a.mViewModel.gate.complete(true); idle()
        assertEquals(View.VISIBLE, a.list.visibility)
        assertEquals(1, a.successCalls)
        assertTrue(a.getPageInTime() > 0)

        val content = a.findViewById<ViewGroup>(android.R.id.content)!!
        val overlay = content.getChildAt(content.childCount - 1)
        assertFalse(overlay.visibility == View.VISIBLE)
        a.mViewModel.pageLoadingShow.value = true
        assertEquals(View.VISIBLE, overlay.visibility)
    }
}
