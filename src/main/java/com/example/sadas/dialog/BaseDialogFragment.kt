/*
 * Subclasses pass a layout id that DialogFragment inflates itself, then wire their buttons in
 * onViewCreated through dismissOnClick.
 */
package com.example.sadas.dialog

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

// 弹窗基类：布局由构造参数给出，show(fm) 以类名为 tag
open class BaseDialogFragment(@LayoutRes contentLayoutId: Int = 0) : DialogFragment(contentLayoutId) {

    /**
     * Two instances of the same subclass get the same tag.
     */
    fun show(manager: FragmentManager) = show(manager, javaClass.simpleName)

    // 点击 id 对应的控件时先执行 action 再关闭弹窗
    protected fun View.dismissOnClick(@IdRes id: Int, action: () -> Unit = {}) =
        ViewCompat.requireViewById<View>(this, id).setOnClickListener {
            action()
            dismiss()
        }
}
