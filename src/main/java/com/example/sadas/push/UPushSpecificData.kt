/*
 * All three fields default to null, so readers must handle missing values.
 */
package com.example.sadas.push

// 推送消息 extra 中开发者自定义的 specific：跳转类型、内容id、目标值
class UPushSpecificData {
    var id: String? = null
    var type: String? = null
    var targetValue: String? = null
}
