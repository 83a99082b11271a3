/*
 * Item decoration for grid lists that computes each cell's side insets from its column. The outer
 * columns get no edge inset, and the space is shared so every cell keeps the same width.
 */
package com.example.sadas.brvah.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.sadas.utils.dpToPx

/**
 * Puts [space] dp between the columns and rows of a grid and none at its edges, sharing each
 * row's gaps so every cell keeps the same width.
 */
class GridItemAverageSpaceDecoration(private val space: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any layout manager other than GridLayoutManager makes this cast throw.
        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
        val position = parent.getChildAdapterPosition(view)
        // Taking the column from adapter position assumes every item spans exactly one column.
        val column = position % spanCount
        val px = space.dpToPx()
        // Example: with 3 columns and 30 px, column 0 gets 0 and 20, column 1 gets 10 and 10, and
        // column 2 gets 20 and 0. Each cell loses 20 px and each gap is 30.
        val start = (column * px / spanCount).toInt()
        val end = (px - (column + 1) * px / spanCount).toInt()
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // Only rows after the first get a top gap, and right-to-left layout swaps left and right.
        outRect.set(if (rtl) end else start, if (position >= spanCount) px.toInt() else 0, if (rtl) start else end, 0)
    }
}
