/*
 * Data shapes for a page of the user's bookshelf, with a total count.
 */
package com.example.sadas.a_novel.apidata

// 书架分页，每页 10 条
data class BookShelfApiData(val records: List<BookShelfItemApiData>?, val total: Int)

data class BookShelfItemApiData(
    val novelId: String?,
    val novelName: String?,
    val posterUrl: String?,
    val hasUpdate: Boolean
)
