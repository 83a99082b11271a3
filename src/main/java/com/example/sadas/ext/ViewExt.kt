/*
 * View helpers for debounced clicks, language-dependent text size, the soft keyboard, a one-turn
 * rotation, colored corner flags, a dialog spacer and load-more state. singleClick keeps its
 * timestamp in a local captured by the listener, so every call installs its own independent timer.
 */
package com.example.sadas.ext

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.sadas.R
import com.example.sadas.store.isUy
import com.example.sadas.utils.dpToPx

// 两次有效点击至少间隔这么久
const val SINGLE_CLICK_INTERVAL = 500L

// 防抖点击：间隔内的重复点击被忽略
fun View.singleClick(action: (View) -> Unit) {
    // Starting at minus the interval lets the first click pass. Clicks at 1000, 1300 and 1600 ms
    // run, skip and run, because an ignored click leaves lastClickTime unchanged.
    var lastClickTime = -SINGLE_CLICK_INTERVAL
    setOnClickListener {
        // elapsedRealtime keeps counting through wall-clock changes, so changing the clock cannot
        // block or unblock clicks.
        val now = android.os.SystemClock.elapsedRealtime()
        if (now - lastClickTime >= SINGLE_CLICK_INTERVAL) {
            lastClickTime = now
            action(it)
        }
    }
}

@JvmName("singleClickOf")
fun singleClick(view: View, action: () -> Unit) = view.singleClick { action() }

// 按界面语言设置字号(sp)：维吾尔语用 uySize，汉语用 zhSize
fun TextView.textSize(uySize: Float, zhSize: Float) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isUy()) uySize else zhSize)
}

fun View.hideSoftInput() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

// 按下的位置在输入框之外时收起键盘
fun EditText.needHideSoftInput(ev: MotionEvent?) {
    // A null event also returns here, because null?.action is not ACTION_DOWN.
    if (ev?.action != MotionEvent.ACTION_DOWN) return
    val rect = Rect()
    getGlobalVisibleRect(rect)
    if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
        hideSoftInput()
    }
}

// 快退/快进图标转一圈，reverse 为逆时针
fun View.makeOnceRotateAnimator(durationMs: Long, reverse: Boolean): Animator =
    ObjectAnimator.ofFloat(this, View.ROTATION, 0f, if (reverse) -360f else 360f)
        .setDuration(durationMs)

// 封面角标：radius 为角标左上、右下两角的圆角(px)
fun ImageView.vipFlag(isVip: Boolean, radius: Float) {
    setImageDrawable(if (isVip) flagDrawable(R.color.c_vip_flag, radius) else null)
}

// subscriptType：1 会员，2 限免；needVip 的内容也标为会员。type 为内容类型，各类型角标相同
fun ImageView.vipFlag(subscriptType: Int, type: Int, needVip: Boolean = false, radius: Float) {
    setImageDrawable(
        when {
            // needVip is tested together with subscriptType 1 before the free case, so
            // subscriptType 2 with needVip true still gets the VIP color.
            subscriptType == 1 || needVip -> flagDrawable(R.color.c_vip_flag, radius)
            subscriptType == 2 -> flagDrawable(R.color.c_free_flag, radius)
            else -> null
        }
    )
}

private fun ImageView.flagDrawable(colorId: Int, radius: Float) = GradientDrawable().apply {
    setColor(context.getColorCompat(colorId))
    // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
    // bottom-left corners.
    cornerRadii = floatArrayOf(radius, radius, 0f, 0f, radius, radius, 0f, 0f)
}

// 确认弹窗里的留白
fun getDialogEmptyView(context: Context, height: Float): View = View(context).apply {
    // height is in dp; toInt truncates the pixel value from dpToPx.
    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(height).toInt())
}

/**
 * Maps each status to the matching call on the adapter's loadMoreModule.
 */
fun BaseQuickAdapter<*, *>.setLoadMoreStatus(status: LoadMoreStatus) {
    when (status) {
        LoadMoreStatus.Complete -> loadMoreModule.loadMoreComplete()
        LoadMoreStatus.End -> loadMoreModule.loadMoreEnd()
        LoadMoreStatus.Fail -> loadMoreModule.loadMoreFail()
        LoadMoreStatus.Loading -> loadMoreModule.loadMoreToLoading()
    }
}
