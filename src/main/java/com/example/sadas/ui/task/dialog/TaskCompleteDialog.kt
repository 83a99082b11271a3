/*
 * Shows the shared points dialog with the task-complete title and the gold amount given to
 * newInstance, and wires the confirm button through dismissOnClick.
 */
package com.example.sadas.ui.task.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.example.sadas.R
import com.example.sadas.dialog.BaseDialogFragment

class TaskCompleteDialog : BaseDialogFragment(R.layout.dialog_task_points) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvTaskTitle).setText(R.string.task_complete)
        // This key must match the "golds" key that newInstance writes. Keeping the amount in the
        // fragment arguments lets the text return when the dialog is recreated.
        view.findViewById<TextView>(R.id.tvTaskPoints).text = arguments?.getString("golds")
        view.dismissOnClick(R.id.tvTaskConfirm)
    }

    companion object {
        fun newInstance(golds: String) = TaskCompleteDialog().apply { arguments = bundleOf("golds" to golds) }
    }
}
