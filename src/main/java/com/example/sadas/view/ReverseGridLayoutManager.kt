/*
 * Inverts whichever direction the grid would use, so in a right-to-left locale the rows run left
 * to right.
 */
package com.example.sadas.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

// 每行从右往左排列的网格
class ReverseGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun isLayoutRTL() = !super.isLayoutRTL()
}
