/*
 * Holds one media item's details, such as name, images, play record, subscription state and jump
 * target, as one value type. Every property has a default, so an instance can be built with no
 * arguments. The var properties, such as isCheck and imageRatio, can be changed after
 * construction.
 */
package com.example.sadas.entity

/**
 * The generated equals, hashCode and copy cover every constructor property, the var ones included,
 * so changing isCheck or cover changes equality and hash. playRecordIndex and playRecordPercent
 * are nullable even though their defaults are 0 and an empty string.
 */
data class MediaInfo(
    val id: String = "",
    val deleteId: String = "",
    val name: String = "",
    val albumNameCn: String = "",
    val finished: Boolean = false,
    val description: String = "", //描述
    val typeName: String = "", //类型
    val imageUrl: String = "", //图片
    val squareImageUrl: String = "", //图片
    val needVip: Boolean = false,
    val playCount: Int = 0,
    val updateCount: Int = 0,
    var imageRatio: String = "",
    val playRecordIndex: Int? = 0,
    val playRecordPercent: String? = "",
    val bgColorString: String = "",
    val subscriptType: Int = 0, //订阅状态
    var isAddBookBtn: Boolean = false,
    var isCheck: Boolean = false,
    var isShowRedPoint: Boolean = false,
    var cover: String = ""
    ,var tagNames:String=""
    ,var tagNameCns:String=""
    ,var jumpType:String=""//跳转类型
    ,var jumpValue:String=""//根据跳转类型传的值
    ,var isLandscapeVideo:Boolean=false//是否横屏视频
    ,var playRecordSubEpisodeVideoId:String=""
  )
