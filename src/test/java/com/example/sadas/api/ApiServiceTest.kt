package com.example.sadas.api

import android.os.Looper
import android.provider.Settings
import com.example.sadas.base.BaseViewModel
import com.example.sadas.server.StandInServer
import com.example.sadas.utils.DEVICE_ID_KEY
import com.example.sadas.utils.USER_ID_KEY
import com.example.sadas.utils.USER_LANGUAGE_KEY
import com.example.sadas.utils.USER_TOKEN_KEY
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.mapper
import com.example.sadas.utils.putSpValue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    private lateinit var server: StandInServer
    private val api get() = RetrofitClient.API_SERVICE

    @Before
    fun startServer() {
        server = StandInServer.start()
    }

    @Test
    fun encryptedAnswerComesBackDecryptedAndMapped() = runBlocking {
        val page = api.getShortVideoMediaList(2).apiData()
        assertEquals(12, page.total)
        val media = page.records!!.map { it.mapper() }
        assertEquals(listOf("d11", "d12"), media.map { it.id })
        assertEquals(true, media[1].finished)
        assertEquals(true, media[1].isLandscapeVideo)
        assertNull(media[1].playRecordIndex)
        assertEquals(listOf("t1", "t2", "t3"), api.getMediaTypeList().apiData().mapNotNull { mapper(it)?.id })
    }

    @Test
    fun failedAnswerReachesTheCallersErrorBlock() {
        var error: Throwable? = null
        object : BaseViewModel() {}.launch({ api.getAlbumPlayInfo("none").apiData() }, { error = it })
        val until = System.currentTimeMillis() + 10_000
        while (error == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(404, (error as ApiException).code)
        var flagged = false
        assertNull(ApiResponse(ApiResponse.CODE_SUB_EPISODE_UNAVAILABLE, "", "x").apiDataPlayViewModel { flagged = true })
        assertEquals(true, flagged)
    }

    @Test
    fun commonParamsArriveAtTheServer() = runBlocking {
        assertEquals(401, assertThrows(ApiException::class.java) { runBlocking { api.publishComment("a1", "好听").apiData() } }.code)
        assertEquals(false, api.getTipDialogInfo().apiData().isMember)

        putSpValue(USER_TOKEN_KEY, "token-u1")
        putSpValue(USER_ID_KEY, "u1")
        putSpValue(DEVICE_ID_KEY, "dev-9")
        putSpValue(USER_LANGUAGE_KEY, "zh")
        val tip = api.getTipDialogInfo().apiData()
        assertEquals(3, tip.remainDay)
        assertNull(tip.loginTipText)
        assertEquals(1, api.publishComment("a1", "好听").apiData())
        api.reportEvent("eventClick", mapOf("clickName" to "积分任务")).apiData()
        val report = server.reports.last()
        assertEquals(listOf("u1", "dev-9", "zh", "积分任务"), listOf("userId", "deviceId", "language").map { report[it].asString } +
            report.getAsJsonObject("data")["clickName"].asString)
    }

    // 首次启动存下设备的 ANDROID_ID，重启后不变，每个请求带着它
    @Test
    fun deviceIdIsStoredAtFirstStartAndKeptAfterARestart() = runBlocking {
        val id = getSpValue(DEVICE_ID_KEY, "")
        assertEquals("robolectric-device", id)
        // 再次启动时设备的 ANDROID_ID 已变，请求头仍是首次存下的
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "other-device")
        RuntimeEnvironment.getApplication().onCreate()
        api.reportEvent("eventClick", mapOf("clickName" to "搜索")).apiData()
        assertEquals(id, server.reports.last()["deviceId"].asString)
    }
}
