/*
 * Open AppCompat TextView used as the base of the app's text views. It defaults to the platform
 * textViewStyle, so subclasses keep the usual text styling.
 */
package com.example.sadas.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class SadaTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
