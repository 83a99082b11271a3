/*
 * Item decoration for two-column staggered lists that sets side and top insets from each card's
 * span index. Full-span templates are skipped.
 */
package com.example.sadas.brvah.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.example.sadas.utils.dpToPx

/**
 * Even gaps around the cards of a two-column staggered list: the same gap at both edges and
 * between the columns. Full-span templates keep their own spacing.
 */
class StaggeredItemAverageSpaceDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return
        // Full-span items, and items without staggered layout params, keep the zero offsets
        // RecyclerView passes in.
        if (lp.isFullSpan) return
        val space = 12f.dpToPx().toInt()
        // Example: 12 dp at 3x density is 36 px. Column 0 gets 36 left and 18 right, column 1 gets
        // 18 and 36, so both edges and the middle gap equal 36.
        val start = if (lp.spanIndex == 0) space else space / 2
        val end = if (lp.spanIndex == 0) space / 2 else space
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // Every card gets a top gap, including those in the first row.
        outRect.set(if (rtl) end else start, space, if (rtl) start else end, 0)
    }
}
