package com.example.sadas.a_ttadv

import android.os.Looper
import com.example.sadas.SadaApplication
import com.example.sadas.ext.shareAppWeb
import com.example.sadas.ext.shareWeb
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareTest {
    private val sent = mutableListOf<SendMessageToWX.Req>()

    // An IWXAPI that keeps each request, as an installed WeChat would take it
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
        if (m.name == "sendReq") sent += args[0] as BaseReq as SendMessageToWX.Req
        true
    } as IWXAPI

    private fun SendMessageToWX.Req.parts() = listOf(
        message.title, message.description, (message.mediaObject as WXWebpageObject).webpageUrl, scene
    )

    @Test
    fun shareCarriesWhatTheCallerGave() {
        var shared = 0
        shareAppWeb(api, "标题", "描述", "https://s.example/a", true) { shared++ }
        api.shareWeb("节目", "简介", "https://s.example/b", "", false)
        repeat(250) { if (sent.size < 2) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(listOf("标题", "描述", "https://s.example/a", SendMessageToWX.Req.WXSceneSession), sent[0].parts())
        assertEquals(listOf("节目", "简介", "https://s.example/b", SendMessageToWX.Req.WXSceneTimeline), sent[1].parts())
        assertEquals(1, shared)
    }

    @Test
    fun withoutWeChatTheShareIsNotSent() {
        var shared = false
        shareAppWeb(SadaApplication.wxApi, "标题", "描述", "https://s.example/a", false) { shared = true }
        assertFalse(shared)
    }
}
