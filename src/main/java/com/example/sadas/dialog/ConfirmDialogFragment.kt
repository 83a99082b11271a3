/*
 * Shows a confirm dialog filled from a ConfirmDialogConfig. onViewCreated copies the three texts
 * into the layout, inserts the spacer view when one is given and sets both buttons to close the
 * dialog, the confirm button after running confirmListener.
 */
package com.example.sadas.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.example.sadas.R

data class ConfirmDialogConfig(
    val title: String,
    val cancelText: String,
    val confirmText: String,
    val emptyView: View?,// 标题与按钮之间的占位
    val confirmListener: () -> Unit
)

// 确认弹窗
class ConfirmDialogFragment : BaseDialogFragment(R.layout.dialog_confirm) {

    /**
     * Set only by newInstance and must be assigned before the view is created, or reading it in
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var config: ConfirmDialogConfig

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.requireViewById<TextView>(view, R.id.tvTitle).text = config.title
        ViewCompat.requireViewById<TextView>(view, R.id.tvCancel).text = config.cancelText
        ViewCompat.requireViewById<TextView>(view, R.id.tvConfirm).text = config.confirmText
        config.emptyView?.let { ViewCompat.requireViewById<FrameLayout>(view, R.id.flContent).addView(it) }
        view.dismissOnClick(R.id.tvCancel)
        view.dismissOnClick(R.id.tvConfirm, config.confirmListener)
    }

    companion object {
        fun newInstance(config: ConfirmDialogConfig) = ConfirmDialogFragment().also { it.config = config }
    }
}
