/*
 * Checks app start-up under Robolectric. The launcher intent's splash starts MainActivity and
 * finishes itself, and MainActivity becomes SadaActivityManager's top activity. Two feature
 * switches read as true after start-up. The shared-preference helpers return each value with the
 * type it was stored with and reject a Double.
 */
package com.example.sadas

import android.content.Intent
import com.example.sadas.main.MainActivity
import com.example.sadas.ui.splash.SplashActivity
import com.example.sadas.utils.LISTEN_STORY_SWITCH_KEY
import com.example.sadas.utils.SHORT_VIDEO_SWITCH_KEY
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherOpensMainActivityUnderSadaApplication() {
        // TestSadaApplication extends SadaApplication, so this check also holds when the test
        // application is in use.
        assertTrue(RuntimeEnvironment.getApplication() is SadaApplication)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // The intent the splash started is reused at the next step to build MainActivity the same
        // way a real start would.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertEquals(main, SadaActivityManager.topActivity)
    }

    @Test
    fun coldStartResetsSwitchesToTrue() {
        // The default is false, so these checks pass only if start-up stored true.
        assertEquals(true, getSpValue(SHORT_VIDEO_SWITCH_KEY, false))
        assertEquals(true, getSpValue(LISTEN_STORY_SWITCH_KEY, false))
    }

    @Test
    fun spValuesKeepTheirTypeAndRejectOthers() {
        putSpValue("b", false); putSpValue("s", "x"); putSpValue("i", 3)
        putSpValue("l", 4L); putSpValue("f", 1.5f); putSpValue("set", setOf("a"))
        assertEquals(false, getSpValue<Boolean>("b", true))
        assertEquals("x", getSpValue<String>("s", ""))
        assertEquals(3, getSpValue<Int>("i", 0))
        assertEquals(4L, getSpValue<Long>("l", 0L))
        assertEquals(1.5f, getSpValue<Float>("f", 0f), 0f)
        assertEquals(setOf("a"), getSpValue("set", emptySet<String>()))
        // Reading a String-stored key as Int throws ClassCastException. A Double is rejected on
        // both sides: reading it throws IllegalArgumentException and storing it throws
        // UnsupportedOperationException.
        assertThrows(ClassCastException::class.java) { getSpValue<Int>("s", 0) }
        assertThrows(IllegalArgumentException::class.java) { getSpValue("d", 1.0) }
        assertThrows(UnsupportedOperationException::class.java) { putSpValue("d", 1.0) }
    }
}
