package com.example.sadas.room.table

import androidx.room.Entity

// 有声书播放记录：每个用户每个专辑一条，记录最近播放的子集及进度（毫秒）
@Entity(tableName = "media_play_record", primaryKeys = ["userId", "mediaId"])
data class MediaPlayRecordEntity(
    val userId: String,
    val mediaId: String,
    var subEpisodeId: String,
    var subEpisodeIndex: Int,
    var playProgress: Long,
    var finished: Boolean,
    var updateTime: Long = System.currentTimeMillis()
)
