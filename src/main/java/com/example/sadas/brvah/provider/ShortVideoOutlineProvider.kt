/*
 * Used with clipToOutline, as MediaSlideRecommendProvider does, to round a view's corners across
 * its whole current size.
 */
package com.example.sadas.brvah.provider

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.example.sadas.utils.dpToPx

/** A rectangle with 12dp rounded corners. */
class ShortVideoOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, 12f.dpToPx())
    }
}
