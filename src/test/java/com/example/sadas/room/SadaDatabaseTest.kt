/*
 * Checks that the media play record DAO returns the newest record, per user and per album. Recency
 * follows the order of writes, and the last constructor argument rises from 1 to 4.
 */
package com.example.sadas.room

import com.example.sadas.room.table.MediaPlayRecordEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SadaDatabaseTest {

    @Test
    fun lastWrittenRecordIsReadBackAsMostRecent() = runBlocking {
        val dao = SadaDatabase.getInstance().mediaPlayRecordDao()
        dao.insertMediaPlayRecord(MediaPlayRecordEntity("u1", "a1", "a1e1", 0, 5000, false, 1))
        dao.insertMediaPlayRecord(MediaPlayRecordEntity("u1", "a2", "a2e2", 1, 0, false, 2))
        dao.insertMediaPlayRecord(MediaPlayRecordEntity("u2", "a1", "a1e3", 2, 0, false, 3))
        // u1's latest album is a2. The u2 row written after it is ignored because the query
        // filters by user.
        assertEquals("a2", dao.getRecentPlayMediaId("u1"))
        assertEquals("a1e1", dao.getRecentMediaPlayRecord("a1", "u1"))

        dao.insertMediaPlayRecord(MediaPlayRecordEntity("u1", "a1", "a1e2", 1, 0, false, 4))
        // Record 4 makes a1 the latest album again, and a1e2 replaces a1e1 as its recent episode.
        assertEquals("a1", dao.getRecentPlayMediaId("u1"))
        assertEquals("a1e2", dao.getRecentMediaPlayRecord("a1", "u1"))
    }
}
