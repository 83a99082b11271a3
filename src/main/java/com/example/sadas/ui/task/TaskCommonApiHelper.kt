/*
 * Counts listening ticks toward the current task node. When the count reaches the node's time
 * exactly, it reports completion to the server and posts the points it receives. The count lives
 * in this object until resetListenPlayTime sets it back to zero.
 */
package com.example.sadas.ui.task

import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.TaskNodeInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

// 收听任务：累计收听秒数，达到当前节点的时长即上报完成，所得积分经 TASK_LISTEN_STORY_GET_GOLD 发出
object TaskCommonApiHelper {
    var listenPlayTime = 0
        private set

    fun resetListenPlayTime() {
        listenPlayTime = 0
    }

    fun addListenPlayTime(node: TaskNodeInfo, mediaId: String) {
        // Each call adds one, and the request fires only on the call where the count equals
        // node.time. For example, with time 300 only the 300th call reports, and later calls
        // report nothing until the count is reset.
        if (++listenPlayTime != node.time) return
        // Failures are dropped by runCatching, so nothing is posted and the count is not reset.
        MainScope().launch {
            runCatching { RetrofitClient.API_SERVICE.completeListenTask(mediaId, listenPlayTime).apiData() }
                .onSuccess { LiveEventBus.get("TASK_LISTEN_STORY_GET_GOLD", Int::class.javaObjectType).post(it) }
        }
    }
}
