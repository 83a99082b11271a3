/*
 * Asks for a custom number of minutes and hands it to the callback set through
 * setOnChooseTimeToOff, which does nothing by default.
 */
package com.example.sadas.dialog

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import com.example.sadas.R

// 自定义定时关闭：输入分钟数
class CustomTimeOffDialogFragment : BaseDialogFragment(R.layout.dialog_custom_time_off) {

    private var chooseTimeToOff: (Int) -> Unit = {}

    fun setOnChooseTimeToOff(chooseTimeToOffCallback: (Int) -> Unit) {
        chooseTimeToOff = chooseTimeToOffCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.dismissOnClick(R.id.tvCancel)
        view.dismissOnClick(R.id.tvConfirm) {
            // Empty or non-integer text makes toIntOrNull return null, so the callback is skipped
            // but the dialog still closes.
            ViewCompat.requireViewById<EditText>(view, R.id.etMinute).text.toString().toIntOrNull()?.let(chooseTimeToOff)
        }
    }

    companion object {
        fun newInstance() = CustomTimeOffDialogFragment()
    }
}
