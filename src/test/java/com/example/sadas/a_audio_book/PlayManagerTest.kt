/*
 * Checks PlayManager on its own. A PlayViewModel opens album a1, and the test polls until the
 * first episode plays. It then calls pause, resume, seek, next, previous and the timed stop, and
 * compares PlayManager's state with the shadow MediaPlayer's state. The create listener always
 * points `shadowPlayer` at the newest player, because an episode change can create a new one.
 */
package com.example.sadas.a_audio_book

import android.os.Looper
import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.a_audio_book.viewmodel.PlayViewModel
import com.example.sadas.server.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayManagerTest {
    /**
     * Set by the create listener to the most recently created player.
     */
    private var shadowPlayer: ShadowMediaPlayer? = null

    @Before
    fun setUp() {
        StandInServer.start()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadowPlayer = shadow }
    }

    /**
     * Polls for up to 10 s, idling the main looper every 20 ms. A timeout ends in a failed
     * assertion on a final check.
     */
    private fun waitFor(check: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, check())
    }

    private fun playing(id: String) = PlayManager.currentPlayMediaSubEpisodeInfo.value?.id == id && PlayManager.playState.value == 0

    @Test
    fun openingPlaysFirstEpisodeAndControlsAndTimerDriveThePlayer() {
        PlayViewModel().init("a1", "", true, true)
        waitFor { playing("a1e1") }
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowPlayer?.state)

        PlayManager.pause()
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowPlayer?.state)
        PlayManager.restorePlay()
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowPlayer?.state)
        PlayManager.seekTo(5000L)
        // seekTo updates playProgress without a looper turn.
        assertEquals(5000L, PlayManager.playProgress.value)

        PlayManager.playNext()
        waitFor { playing("a1e2") }
        PlayManager.playPrev()
        waitFor { playing("a1e1") }

        PlayManager.stopByTimedOff(1, false)
        // Advancing the looper's clock by one minute lets the one-minute timer fire without real
        // waiting. Afterwards the state is 1 and the player is PAUSED.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals(1, PlayManager.playState.value)
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowPlayer?.state)
    }
}
