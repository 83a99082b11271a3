/*
 * AppCompat EditText whose default style attribute is the platform editTextStyle, so fields
 * inflated from XML keep the normal edit-text look.
 */
package com.example.sadas.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SadaEditTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr)
