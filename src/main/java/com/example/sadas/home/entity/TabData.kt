/*
 * Value record for one tab's content: nullable text ids, names and links, integer counts and
 * sizes, a vip flag, and a mutable list of RankData entries.
 */
package com.example.sadas.home.entity

/**
 * Generated equals and hashCode cover every field, including the data list, so changing that list
 * in place changes equality and hash.
 */
data class TabData(
    val albumId: String?,
    val albumName: String?,
    val albumNameCn: String?,
    val cover: String?,
    val resourceName: String?,
    val data: MutableList<RankData>,
    val description: String?,
    val dramaId: String?,
    val dramaName: String?,
    val dramaNameCn: String?,
    val endStatus: Int,
    val jumpType: String?,
    val jumpValue: String?,
    val novelId: String?,
    val novelName: String?,
    val novelNameCn: String?,
    val pageId: Int,
    val playCount: Int,
    val posterUrl: String?,
    val posters: String?,
    val rankName: String?,
    val rankType: String?,
    val subscriptType: Int,
    val tagNameCns: String?,
    val tagNames: String?,
    val updateCount: Int,
    val url: String?,
    val videoHeight: Int,
    val videoWidth: Int,
    val vip: Boolean
)
