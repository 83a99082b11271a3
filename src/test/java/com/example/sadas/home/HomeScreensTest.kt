/*
 * Drives two screens end to end under Robolectric: quick login and the VIP package page. Each test
 * builds the activity with setup, acts on its views, and then polls with waitUntil until the
 * asynchronous reply changes the UI. It then asserts on the stored login state, the values posted
 * on the event bus, or the latest toast.
 */
package com.example.sadas.home

import android.widget.EditText
import android.widget.TextView
import com.example.sadas.R
import com.example.sadas.a_novel.waitUntil
import com.example.sadas.store.isLogin
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.vip.VipActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest {

    @Test
    fun quickLoginSignsInThroughTheServerAndTellsThePages() {
        val posted = ArrayList<Boolean>()
        val activity = Robolectric.buildActivity(QuickLoginActivity::class.java).setup().get()
        // The observer is added after setup, so it only collects posts caused by the login click.
        // The final assertion needs exactly one true, so a second post or a false would fail it.
        LiveEventBus.get("user_login_state_changed", Boolean::class.java).observeForever { posted.add(it) }
        activity.findViewById<EditText>(R.id.etPhone).setText("13800000000")
        activity.findViewById<TextView>(R.id.tvLogin).performClick()
        // The page finishes itself only after the login round trip ends, so isLogin is checked
        // after that point.
        waitUntil { activity.isFinishing }
        assertTrue(isLogin())
        assertEquals(listOf(true), posted)
    }

    @Test
    fun vipPaymentIsNeverCompleted() {
        val activity = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvVipPackage)
        // Pay is clicked only after the package list has items. Without this wait, the click could
        // fire before any package exists.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        activity.findViewById<TextView>(R.id.tvPay).performClick()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
    }
}
