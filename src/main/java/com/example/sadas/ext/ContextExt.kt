/*
 * Context helpers for colors, strings, screen size, toasts and the notification switch. Each is
 * offered as an extension and, through @JvmName, as a plain function.
 */
package com.example.sadas.ext

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.example.sadas.SadaApplication
import com.example.sadas.utils.ToastUtils

// 两种写法都有调用方：getColorCompat(context, id) 与 context.getColorCompat(id)，context 为空时用 Application
fun Context?.getColorCompat(@ColorRes id: Int): Int =
    ContextCompat.getColor(this ?: SadaApplication.application, id)

/**
 * Without a distinct JVM name, both forms would compile to static methods with the same (Context,
 * int) signature.
 */
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context?, @ColorRes id: Int): Int = context.getColorCompat(id)

/**
 * Like getColorCompat, a null receiver falls back to the application context.
 */
fun Context?.getStringCompat(@StringRes id: Int): String =
    (this ?: SadaApplication.application).getString(id)

@JvmName("getStringCompatOf")
fun getStringCompat(context: Context?, @StringRes id: Int): String = context.getStringCompat(id)

fun Context.getScreenHeight(): Int = resources.displayMetrics.heightPixels

@JvmName("getScreenHeightOf")
fun getScreenHeight(context: Context): Int = context.getScreenHeight()

fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

@JvmName("getScreenWidthOf")
fun getScreenWidth(context: Context): Int = context.getScreenWidth()

fun Context.showToast(text: String) = ToastUtils.showToast(this, text)

fun Context.showToast(@StringRes id: Int) = showToast(getString(id))

@JvmName("showToastOf")
fun showToast(context: Context, @StringRes id: Int) = context.showToast(id)

/**
 * Reports the app-wide notification switch from NotificationManagerCompat, not the state of any
 * single channel.
 */
fun areNotificationsEnabled(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled()
