/*
 * Shows the user's membership orders using the platform's two-line list item. The first line is
 * the package name and price, and the second says whether the order is paid. The list is requested
 * once when the page is created, and a failure only shows a toast and leaves the list empty.
 */
package com.example.sadas.ui.pay_record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.PayRecordApiData
import com.example.sadas.ext.singleClick
import com.example.sadas.utils.ToastUtils
import kotlinx.coroutines.launch

// 消费记录：会员订单及是否已支付
class PayRecordActivity : AppCompatActivity() {

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, PayRecordActivity::class.java))
        }
    }

    /**
     * The adapter is built at construction time because it uses no views and only needs item data
     * in convert.
     */
    private val adapter = object : BaseQuickAdapter<PayRecordApiData, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(holder: BaseViewHolder, item: PayRecordApiData) {
            // For example, a package "Monthly" with money 30 shows as "Monthly ¥30".
            holder.setText(android.R.id.text1, "${item.packageName} ¥${item.money}")
            // This uses the string-resource overload of setText, so the label follows the app's
            // localized paid and unpaid strings.
            holder.setText(android.R.id.text2, if (item.paid) R.string.paid_text else R.string.unpaid_text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_record)
        findViewById<View>(R.id.tvBack).singleClick { finish() }
        findViewById<RecyclerView>(R.id.rvPayRecord).adapter = adapter
        // The request is tied to the activity lifecycle and is dropped if the page closes first.
        // There is no retry apart from reopening the page.
        lifecycleScope.launch {
            try {
                adapter.setList(RetrofitClient.API_SERVICE.getPayRecords().apiData())
            } catch (e: Exception) {
                ToastUtils.showToast(this@PayRecordActivity, e.message)
            }
        }
    }
}
