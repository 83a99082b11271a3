package com.example.sadas.api.domain

// 我的页面的用户信息；memberExpireTime 为会员到期日
data class UserInfo(val isMember: Boolean, val headPicUrl: String?, val nickname: String?, val memberExpireTime: String?)

// 创建的会员订单及是否已支付
data class VipOrderApiData(val orderId: String, val paid: Boolean)

// 消费记录中的一条订单
data class PayRecordApiData(val orderId: String, val packageName: String, val money: String, val paid: Boolean)

// 历史或已购列表中的一项（有声书、短剧或小说）
data class HistoryApiData(val id: String, val name: String?, val imageUrl: String?)
