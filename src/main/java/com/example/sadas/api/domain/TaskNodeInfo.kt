package com.example.sadas.api.domain

// 任务的一个节点（签到的一天、收听任务的一档）；time 为收听任务节点所需的收听秒数
data class TaskNodeInfo(val complete: Boolean, val node: String, val points: String, val time: Int = 0)
