package com.example.sadas.a_ttadv

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.TTAdNative
import com.example.sadas.a_ttadv.request.TTAdManagerHolder
import com.example.sadas.a_ttadv.request.getAdvQueue
import com.example.sadas.a_ttadv.request.loadNativeAd
import com.example.sadas.a_ttadv.request.loadRewardAd
import com.example.sadas.base.AdBaseViewModel
import com.example.sadas.server.StandInServer
import com.example.sadas.utils.DEVICE_ID_KEY
import com.example.sadas.utils.putSpValue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdTest {
    private val server = StandInServer.start()
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TTAdManagerHolder.init(activity)
    }

    @After
    fun noFill() {
        TTAdNative.fill = false
    }

    private fun <T> awaitAll(list: List<T>, size: Int): List<T> {
        var waited = 0
        while (list.size < size && waited++ < 500) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return list
    }

    @Test
    fun rewardAdUnlocksTheEpisodeOnlyWhenAnAdComes() {
        putSpValue(DEVICE_ID_KEY, "h7-reward")
        val shown = mutableListOf<Boolean>()
        val rewarded = mutableListOf<Boolean>()
        loadRewardAd(activity, 1, "a1", "a1e2", { shown += it }, { rewarded += it })
        assertEquals(listOf(false), shown)
        assertEquals(listOf<Boolean>(), rewarded)

        TTAdNative.fill = true
        loadRewardAd(activity, 1, "a1", "a1e2", { shown += it }, { rewarded += it })
        assertEquals(listOf(true), awaitAll(rewarded, 1))
        assertEquals(listOf(false, true), shown)
        assertEquals(setOf("a1e2"), server.adUnlocks["h7-reward"])
        // 服务端拒绝发放（积分任务需登录）时不算获得奖励
        loadRewardAd(activity, 5, "", "", { shown += it }, { rewarded += it })
        assertEquals(listOf(true, false), awaitAll(rewarded, 2))
    }

    @Test
    fun nativeAdViewComesOnlyWhenAnAdComes() {
        val views = mutableListOf<View>()
        loadNativeAd(activity, { views += it }, {}, 300)
        assertEquals(0, views.size)
        TTAdNative.fill = true
        loadNativeAd(activity, { views += it }, {}, 300)
        assertEquals(1, views.size)
        getAdvQueue()!!.destroy()
    }

    @Test
    fun adSwitchFollowsTheServer() {
        putSpValue(DEVICE_ID_KEY, "h7-switch")
        val vm = AdBaseViewModel()
        fun ask(type: Int, scene: Int, flag: Boolean = false) =
            mutableListOf<Boolean>().also { vm.adSwitch(type, scene, flag) { on -> it += on } }.let { awaitAll(it, 1)[0] }
        val switches = server.data.getAsJsonObject("adSwitch")
        assertEquals(listOf(true, false, true), listOf(ask(1, 1), ask(1, 2), ask(2, 1, true)))
        switches.addProperty("1-1", false)
        server.adUnlocks["h7-switch"] = mutableSetOf("e1", "e2", "e3")
        assertEquals(listOf(false, false, true), listOf(ask(1, 1), ask(2, 1, true), ask(2, 1)))
        switches.addProperty("1-1", true)
    }
}
