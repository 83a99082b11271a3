/*
 * Loads a URL into an ImageView with Glide. It always center-crops first, then applies at most one
 * shape taken from ImageOptions.
 */
package com.example.sadas.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.graphics.Bitmap

// 图片加载选项，圆角单位为 px
class ImageOptions {
    var circleCrop = false
    var cornersRadius = 0
    var topLeftRadius = 0f
    var topRightRadius = 0f
    var placeholder = 0
}

fun ImageView.loadImage(url: String?, options: ImageOptions = ImageOptions()) {
    val transforms = mutableListOf<Transformation<Bitmap>>(CenterCrop())
    // Only the first matching branch applies, in the order circle, uniform corners, then top-only
    // corners. With cornersRadius 8 and topLeftRadius 12, all four corners are rounded by 8.
    when {
        options.circleCrop -> transforms.add(CircleCrop())
        options.cornersRadius > 0 -> transforms.add(RoundedCorners(options.cornersRadius))
        options.topLeftRadius > 0 || options.topRightRadius > 0 ->
            transforms.add(GranularRoundedCorners(options.topLeftRadius, options.topRightRadius, 0f, 0f))
    }
    Glide.with(this).load(url).placeholder(options.placeholder).transform(*transforms.toTypedArray()).into(this)
}
