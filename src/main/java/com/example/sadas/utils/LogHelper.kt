/*
 * Thin wrapper over android.util.Log. The one-argument e logs under the default tag Sada.
 */
package com.example.sadas.utils

import android.util.Log

object LogHelper {
    private const val TAG = "Sada"

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun e(msg: String) = e(TAG, msg)

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
