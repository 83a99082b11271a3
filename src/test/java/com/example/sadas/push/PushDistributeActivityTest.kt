/*
 * Feeds push payloads into PushDistributeActivity and checks which pages it starts. tap builds the
 * intent with an optional body extra and runs the activity through setup. message builds the JSON
 * the activity reads: a body object, plus type, id and targetValue under extra.specific. The
 * @Before hook clears SadaActivityManager's private activities list through reflection, so each
 * test decides whether the app counts as running. app reads started intents from the application's
 * shadow.
 */
package com.example.sadas.push

import android.content.Intent
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_novel.ui.ReadActivity
import com.example.sadas.a_novel.waitUntil
import com.example.sadas.a_short_video.ui.ShortVideoDetailActivity
import com.example.sadas.api.RetrofitClient
import com.example.sadas.home.HomeFragment
import com.example.sadas.main.MainActivity
import com.example.sadas.ui.daily_share.DailyShareFragment
import com.example.sadas.ui.splash.SplashActivity
import com.example.sadas.ui.web.WebActivity
import com.google.common.util.concurrent.MoreExecutors
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushDistributeActivityTest {

    /**
     * This is a getter, so every use reads the shadow of the current application.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun appNotRunning() {
        // Activities that earlier tests left open in this sandbox are not part of this app run.
        (SadaActivityManager::class.java.getDeclaredField("activities").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
    }

    private fun tap(body: String?): PushDistributeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PushDistributeActivity::class.java)
        body?.let { intent.putExtra("body", it) }
        return Robolectric.buildActivity(PushDistributeActivity::class.java, intent).setup().get()
    }

    private fun message(type: String, id: String, targetValue: String = "") = JSONObject()
        .put("body", JSONObject().put("title", "推送").put("text", "内容").put("after_open", "go_custom"))
        .put("extra", JSONObject().put("specific", JSONObject().put("type", type).put("id", id).put("targetValue", targetValue)))
        .toString()

    @Test
    fun eachTypeOpensItsPageOverTheRunningApp() {
        // create() alone puts a MainActivity into the app's running state without starting or
        // resuming it.
        Robolectric.buildActivity(MainActivity::class.java).create()
        val pages = listOf(
            message("1", "p1", "http://127.0.0.1/share") to WebActivity::class.java,
            message("4", "a1") to PlayActivity::class.java,
            message("5", "d1") to ShortVideoDetailActivity::class.java,
            message("6", "n1") to ReadActivity::class.java,
            message("3", "s2") to MainActivity::class.java
        )
        for ((body, page) in pages) {
            // In every case the distribute activity finishes itself right after routing.
            assertTrue(tap(body).isFinishing)
            val next = app.nextStartedActivity
            assertEquals(page.name, next.component?.className)
            // The null check proves each tap starts exactly one page, so nothing is left over for
            // the next loop pass to read.
            assertNull(app.nextStartedActivity)
        }
    }

    @Test
    fun dailySharePushTurnsTheHomePageToThatShare() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        tap(message("3", "s2"))
        // newIntent hands the routed intent to the existing MainActivity instead of building a
        // second one.
        main.newIntent(app.nextStartedActivity)
        // The home fragment is tagged with the string form of the tvMainHome id.
        val home = main.get().supportFragmentManager.findFragmentByTag(R.id.tvMainHome.toString()) as HomeFragment
        waitUntil {
            home.childFragmentManager.fragments.filterIsInstance<DailyShareFragment>()
                .any { it.lazyLoaded && it.binding.vpDailyShareContent.currentItem == 1 }
        }
    }

    @Test
    fun withTheAppNotRunningThePageOpensOverSplash() {
        tap(message("4", "a1"))
        // The last one started is on top.
        assertEquals(PlayActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component?.className)

        tap(message("3", "s2"))
        val splash = app.nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component?.className)
        // A daily share push starts only the splash, and the share id travels with it under
        // DAILY_SHARE_ID_KEY.
        assertEquals("s2", splash.getStringExtra(PushHelper.DAILY_SHARE_ID_KEY))
    }

    // 冷启动时答案可能在 initData 还没返回时就到：请求在发起它的线程上跑完，首页和每日分享照样定位
    @Test
    fun coldStartAnchorsTheShareWhenAnswersArriveDuringInitData() {
        tap(message("3", "s2"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.nextStartedActivity).setup().get()
        // The dispatcher's private executor is replaced with a direct executor, so each enqueued
        // call runs on the thread that made it. Replies can then arrive while initData is still
        // running.
        val dispatcher = (RetrofitClient.RETROFIT.callFactory() as OkHttpClient).dispatcher
        val pool = Dispatcher::class.java.getDeclaredField("executorServiceOrNull").apply { isAccessible = true }
        val threads = pool.get(dispatcher)
        pool.set(dispatcher, MoreExecutors.newDirectExecutorService())
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
            val home = main.supportFragmentManager.findFragmentByTag(R.id.tvMainHome.toString()) as HomeFragment
            waitUntil {
                home.childFragmentManager.fragments.filterIsInstance<DailyShareFragment>()
                    .any { it.binding.vpDailyShareContent.currentItem == 1 }
            }
        } finally {
            // Restoring the original executor in finally keeps later tests on real threads even if
            // the wait fails.
            pool.set(dispatcher, threads)
        }
    }

    @Test
    fun badBodyFallsBackToSplashAndNoBodyJustCloses() {
        // A body with no extra still finishes and falls back to the splash. A missing body
        // finishes and starts nothing.
        assertTrue(tap("{\"body\":{}}").isFinishing)
        assertEquals(SplashActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertTrue(tap(null).isFinishing)
        assertNull(app.nextStartedActivity)
    }
}
