/*
 * Receives scroll start and delayed scroll stop notifications from NovelStoreFlexibleFragment.
 */
package com.example.sadas.a_novel.ui

interface OnNovelStoreScrollListener {
    fun onScrolling()
    fun onScrollStop()
}
