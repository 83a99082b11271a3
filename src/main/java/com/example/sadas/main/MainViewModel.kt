/*
 * Decides which media id the main screen should start playing and posts it to mediaId. Priority
 * runs from the id PlayManager already holds, to this user's most recent play record in the
 * database, to firstRecommendMediaId, and finally to an empty string. The play record is skipped
 * when the teenagers-mode preference is on or the caller passes isCloseTeenagersRestartApp.
 */
package com.example.sadas.main

import androidx.lifecycle.MutableLiveData
import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.base.BaseViewModel
import com.example.sadas.room.SadaDatabase
import com.example.sadas.store.getUserId
import com.example.sadas.utils.getSpValue

class MainViewModel : BaseViewModel() {
    val mediaId = MutableLiveData<String>()
    var firstRecommendMediaId = ""

    /**
     * firstRecommendMediaId is read only when the launched block runs, so it must be set before
     * this call to serve as the fallback.
     */
    fun getMediaIdToPlay(isCloseTeenagersRestartApp: Boolean = false){
        launch({
            var media = PlayManager.currentPlayMediaId

            // 获取播放记录
            val recentPlayMediaId = if (getSpValue("teenagers_model_is_open", false) || isCloseTeenagersRestartApp) {
                ""
            } else {
                // The record is queried even when a current id exists, though it is then
                // discarded.
                SadaDatabase.getInstance().mediaPlayRecordDao().getRecentPlayMediaId(getUserId())
            }

            if (media.isEmpty()) {
                media = if (!recentPlayMediaId.isNullOrEmpty()) { // 如果服务中没有要播放的内容 检查播放记录
                    recentPlayMediaId
                } else if (firstRecommendMediaId.isNotEmpty()) { // 如果没有播放记录 播放推荐
                    firstRecommendMediaId
                } else {
                    ""
                }
            }

            // An empty string is still posted, so observers get a value on every call.
            mediaId.value = media
        })
    }
}
