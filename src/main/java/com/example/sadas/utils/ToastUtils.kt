/*
 * Shows a short toast and does nothing when the context is null.
 */
package com.example.sadas.utils

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun showToast(context: Context?, msg: String?) {
        context ?: return
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
