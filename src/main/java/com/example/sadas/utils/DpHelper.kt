/*
 * Converts dp to px with the app's display density, so 10 dp at density 3 gives 30 px.
 */
package com.example.sadas.utils

import com.example.sadas.SadaApplication

fun dpToPx(dp: Float): Float = dp * SadaApplication.application.resources.displayMetrics.density

@JvmName("dpToPxOf")
fun Float.dpToPx(): Float = dpToPx(this)
