/*
 * Says that notifications are off; confirming opens this app's system details page, and either
 * button closes the dialog.
 */
package com.example.sadas.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import com.example.sadas.R

// 提示打开通知权限，去设置页开启
class OpenNotificationNoticeDialogFragment : BaseDialogFragment(R.layout.dialog_open_notification_notice) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.dismissOnClick(R.id.tvCancel)
        view.dismissOnClick(R.id.tvConfirm) {
            // The package URI built from the context's package name selects this app's page.
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", view.context.packageName, null))
            )
        }
    }

    companion object {
        fun newInstance() = OpenNotificationNoticeDialogFragment()
    }
}
