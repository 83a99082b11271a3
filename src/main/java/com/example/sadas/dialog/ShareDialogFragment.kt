/*
 * Share sheet whose two target buttons run callbacks set by the host and then close, while cancel
 * only closes. The callbacks default to no-ops, so an unset target just dismisses.
 */
package com.example.sadas.dialog

import android.os.Bundle
import android.view.View
import com.example.sadas.R

// 分享弹窗：微信好友 / 朋友圈
class ShareDialogFragment : BaseDialogFragment(R.layout.dialog_share) {

    private var shareToFriend: () -> Unit = {}
    private var shareToFriendCircle: () -> Unit = {}

    fun setOnClickShareToFriend(listener: () -> Unit) {
        shareToFriend = listener
    }

    fun setOnClickShareToFriendCircle(listener: () -> Unit) {
        shareToFriendCircle = listener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lambda reads the field at click time, so a listener set after the view exists is
        // still used.
        view.dismissOnClick(R.id.tvShareToFriend) { shareToFriend() }
        view.dismissOnClick(R.id.tvShareToFriendCircle) { shareToFriendCircle() }
        view.dismissOnClick(R.id.tvCancel)
    }

    companion object {
        fun newInstance() = ShareDialogFragment()
    }
}
