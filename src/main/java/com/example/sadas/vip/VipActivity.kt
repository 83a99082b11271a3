/*
 * Lists VIP packages fetched from the server in a horizontal RecyclerView and pays for the one the
 * user picks. The index `selected` is the shared state: the load and the item click listener write
 * it, the adapter's bind reads it to highlight one row, and `pay` reads it to choose the package.
 * `pay` does nothing until the load has filled the adapter, because it looks the package up in the
 * adapter's data. A successful payment shows a toast and finishes the activity, while a failed one
 * or an exception only shows a toast.
 */
package com.example.sadas.vip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.sadas.R
import com.example.sadas.api.RetrofitClient
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.databinding.ItemVipPackageBinding
import com.example.sadas.entity.VipPackageInfo
import com.example.sadas.ext.getVipPackageType
import com.example.sadas.ext.singleClick
import com.example.sadas.utils.ToastUtils
import kotlinx.coroutines.launch

// 开通会员：列出套餐，选中后支付
class VipActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent key for the package id. It is read back when the loaded list arrives to pick the
         * first selection.
         */
        private const val PACK_ID_KEY = "pack_id_key"

        // packId 为 -1 时默认选中第一个套餐；其余参数为来源页面信息
        fun startActivity(
            context: Context?, packId: Int, fromPageId: String, novelId: String?, mediaId: String?,
            source: String, isShortVideo: String, isSelf: String
        ) {
            // A null context starts nothing, because of the safe call.
            context?.startActivity(
                Intent(context, VipActivity::class.java).putExtra(PACK_ID_KEY, packId)
                    .putExtra("from_page_id", fromPageId).putExtra("novel_id", novelId).putExtra("media_id", mediaId)
                    .putExtra("source", source).putExtra("is_short_video", isShortVideo).putExtra("is_self", isSelf)
            )
        }
    }

    /**
     * Position in the adapter's data, not a package id. It stays 0, meaning the first row, until
     * the load replaces it.
     */
    private var selected = 0

    private val adapter = object : BaseBindingAdapter<ItemVipPackageBinding, VipPackageInfo>(arrayListOf()) {
        override fun convertPlus(binding: ItemVipPackageBinding, item: VipPackageInfo) {
            // Rows are compared by position, so exactly one row is selected after a full rebind.
            binding.clRoot.isSelected = getItemPosition(item) == selected
            binding.tvVipPackageDesc.text = item.name
            binding.tvVipMoney.text = item.money
            // A type of -1 hides the day-count label. The label's text is still set from the type
            // and day count.
            binding.tvVipDayCount.isVisible = item.type != -1
            binding.tvVipDayCount.text = item.type.getVipPackageType(item.buyVipDayCount)
            binding.ivDiscountInTime.isVisible = item.discountInTime
            binding.tvVipTip.text = if (item.isEveryday) "¥${item.perDayMoney}" else ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip)
        val rv = findViewById<RecyclerView>(R.id.rvVipPackage)
        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            selected = position
            // Rebinding every row clears the highlight on the old row as well as setting it on the
            // new one.
            adapter.notifyDataSetChanged()
        }
        findViewById<android.view.View>(R.id.tvPay).singleClick { pay() }
        lifecycleScope.launch {
            try {
                val list = RetrofitClient.API_SERVICE.getVipPackages().apiData()
                // If packId 7 matches the third package, the selection is 2. A packId of -1, or
                // one that matches no package, makes indexOfFirst return -1, which is coerced to 0
                // (the first package). The selection is set before setList so the very first bind
                // already highlights it.
                selected = list.indexOfFirst { it.id == intent.getIntExtra(PACK_ID_KEY, -1) }.coerceAtLeast(0)
                adapter.setList(list)
            } catch (e: Exception) {
                ToastUtils.showToast(this@VipActivity, e.message)
            }
        }
    }

    private fun pay() {
        // With no packages loaded, or an index past the end, `pay` returns without any request.
        val pack = adapter.data.getOrNull(selected) ?: return
        lifecycleScope.launch {
            try {
                val paid = RetrofitClient.API_SERVICE.payVip(pack.id).apiData()
                ToastUtils.showToast(this@VipActivity, getString(if (paid) R.string.vip_pay_success_text else R.string.vip_pay_fail_text))
                // On failure the activity stays open so the user can pay again.
                if (paid) finish()
            } catch (e: Exception) {
                ToastUtils.showToast(this@VipActivity, e.message)
            }
        }
    }
}
