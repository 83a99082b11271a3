/*
 * Lists the gifts that points can be exchanged for, along with the user's points history. Tapping
 * a gift exchanges it, then announces a user-info change and reloads the history. Every request
 * goes through one lifecycle-bound helper, which turns any failure into a toast of the exception
 * message.
 */
package com.example.sadas.ui.task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.ExchangeGiftApiData
import com.example.sadas.api.domain.PointsRecordApiData
import com.example.sadas.ext.singleClick
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.USER_INFO_UPDATE
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

// 积分兑换与明细：积分可兑换的会员天数（点一项即兑换），以及积分的收支明细
class ExchangeGiftAndDetailActivity : AppCompatActivity() {

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, ExchangeGiftAndDetailActivity::class.java))
        }
    }

    private val giftAdapter = object : BaseQuickAdapter<ExchangeGiftApiData, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(holder: BaseViewHolder, item: ExchangeGiftApiData) {
            holder.setText(android.R.id.text1, item.name)
            // Each gift's second line is the points it costs, formatted into the
            // exchange_need_points string.
            holder.setText(android.R.id.text2, getString(R.string.exchange_need_points, item.points))
        }
    }

    private val recordAdapter = object : BaseQuickAdapter<PointsRecordApiData, BaseViewHolder>(android.R.layout.simple_list_item_2) {
        override fun convert(holder: BaseViewHolder, item: PointsRecordApiData) {
            holder.setText(android.R.id.text1, item.title)
            // Positive amounts get an explicit plus sign, while zero and negative amounts print as
            // they are, so 5 becomes "+5" and -5 stays "-5".
            holder.setText(android.R.id.text2, if (item.points > 0) "+${item.points}" else "${item.points}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exchange_gift_and_detail)
        findViewById<TextView>(R.id.tvBack).singleClick { finish() }
        findViewById<RecyclerView>(R.id.rvGift).adapter = giftAdapter
        findViewById<RecyclerView>(R.id.rvPointsRecord).adapter = recordAdapter
        // The steps run in order within one coroutine, so a failed exchange skips the toast, the
        // event and the history reload. The gift list itself is never reloaded here.
        giftAdapter.setOnItemClickListener { _, _, position ->
            request {
                RetrofitClient.API_SERVICE.exchangeGift(giftAdapter.getItem(position).id).apiData()
                ToastUtils.showToast(this, getString(R.string.exchange_success))
                // 会员天数变了，我的页面重新取用户信息
                LiveEventBus.get(USER_INFO_UPDATE, Boolean::class.java).post(true)
                recordAdapter.setList(RetrofitClient.API_SERVICE.getPointsRecords().apiData())
            }
        }
        // Gifts load first and history second. If the gift request fails, the history is not
        // requested.
        request {
            giftAdapter.setList(RetrofitClient.API_SERVICE.getExchangeGifts().apiData())
            recordAdapter.setList(RetrofitClient.API_SERVICE.getPointsRecords().apiData())
        }
    }

    // 请求失败时提示服务端给出的原因（如积分不足）
    private fun request(block: suspend () -> Unit) {
        // Each call starts its own coroutine, so two quick taps can run two exchanges at once.
        lifecycleScope.launch {
            try {
                block()
            } catch (e: Exception) {
                ToastUtils.showToast(this@ExchangeGiftAndDetailActivity, e.message)
            }
        }
    }
}
