/*
 * A REPLACE insert overwrites the row with the same (userId, mediaId) key. A lookup by both
 * therefore returns at most one subEpisodeId. The most recent media is the row with the largest
 * updateTime, and null is returned when the user has no rows.
 */
package com.example.sadas.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.sadas.room.table.MediaPlayRecordEntity

@Dao
interface MediaPlayRecordDao {

    // 同一用户同一专辑只保留最新一条
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMediaPlayRecord(record: MediaPlayRecordEntity)

    // 用户最近播放的专辑id
    @Query("SELECT mediaId FROM media_play_record WHERE userId = :userId ORDER BY updateTime DESC LIMIT 1")
    suspend fun getRecentPlayMediaId(userId: String): String?

    // 用户在该专辑最近播放的子集id
    @Query("SELECT subEpisodeId FROM media_play_record WHERE mediaId = :mediaId AND userId = :userId")
    suspend fun getRecentMediaPlayRecord(mediaId: String, userId: String): String?
}
