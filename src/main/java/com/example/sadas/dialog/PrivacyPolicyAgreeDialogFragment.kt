/*
 * Privacy policy prompt that uses generated view binding: agreeing stores true under
 * AGREE_PRIVACY_POLICY_KEY before closing, while disagreeing closes without writing anything.
 */
package com.example.sadas.dialog

import android.os.Bundle
import android.view.View
import com.example.sadas.R
import com.example.sadas.databinding.DialogPrivacyPolicyAgreeBinding
import com.example.sadas.utils.AGREE_PRIVACY_POLICY_KEY
import com.example.sadas.utils.putSpValue

// 隐私政策弹窗：同意后记下，之后不再询问
class PrivacyPolicyAgreeDialogFragment : BaseDialogFragment(R.layout.dialog_privacy_policy_agree) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DialogPrivacyPolicyAgreeBinding.bind(view)
        binding.tvAgree.setOnClickListener {
            // Written before dismiss, so the flag is saved even though the fragment goes away
            // right after.
            putSpValue(AGREE_PRIVACY_POLICY_KEY, true)
            dismiss()
        }
        binding.tvDisagree.setOnClickListener { dismiss() }
    }

    companion object {
        fun newInstance() = PrivacyPolicyAgreeDialogFragment()
    }
}
