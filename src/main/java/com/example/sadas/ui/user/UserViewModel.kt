/*
 * Backs the user page: profile, VIP packages, the top-rank switch, the paged recommend list,
 * avatar upload and order creation. Each fetch runs inside launch and posts its result to
 * LiveData. The recommend list uses currentPageIndex to pick the next page, and loadMoreStatus
 * tells the list whether more pages remain. Avatar and order failures go to showError, which
 * toasts the Throwable's message.
 */
package com.example.sadas.ui.user

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.api.RetrofitClient
import com.example.sadas.api.domain.UserInfo
import com.example.sadas.base.BaseViewModel
import com.example.sadas.brvah.provider.TemplateMediaStaggered
import com.example.sadas.entity.VipPackageInfo
import com.example.sadas.loadsir.LoadContentStatus
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.mapper
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class UserViewModel : BaseViewModel() {
    val userInfo = MutableLiveData<UserInfo>()
    val sadaVipPackageInfo = MutableLiveData<List<VipPackageInfo>>()
    val needShowTopRank = MutableLiveData<Boolean>()

    // 猜你喜欢：第一页替换列表，之后的页追加
    val recommendFirstPageData = MutableLiveData<List<MultiItemEntity>>()
    val recommendMorePageData = MutableLiveData<List<MultiItemEntity>>()
    val loadMoreStatus = MutableLiveData<LoadMoreStatus>()
    /**
     * This is the last page that returned records. It stays 0 until data arrives, so a load-more
     * before that asks for page 1.
     */
    private var currentPageIndex = 0

    private val showError: (Throwable) -> Unit = { ToastUtils.showToast(SadaApplication.application, it.message) }

    fun fetchUserInfo() = launch {
        userInfo.value = RetrofitClient.API_SERVICE.getUserInfo().apiData()
    }

    fun fetchSadaVipPackageInfo() = launch {
        sadaVipPackageInfo.value = RetrofitClient.API_SERVICE.getVipPackages().apiData()
    }

    fun fetchNeedShowTopRank() = launch {
        needShowTopRank.value = RetrofitClient.API_SERVICE.getTopRankSwitch().apiData()
    }

    fun fetchFirstPageRecommendDataList() = launch({
        fetchRecommendPage(1, recommendFirstPageData)
        loadContentStatus.value = LoadContentStatus.SUCCESS
    }, { loadContentStatus.value = LoadContentStatus.ERROR })

    fun fetchMorePageRecommendDataList() = launch({
        // If the request throws, currentPageIndex is not advanced, so a retry after Fail asks for
        // the same page.
        fetchRecommendPage(currentPageIndex + 1, recommendMorePageData)
    }, { loadMoreStatus.value = LoadMoreStatus.Fail })

    // 每页 10 条，位置接着前面的页编号
    private suspend fun fetchRecommendPage(page: Int, target: MutableLiveData<List<MultiItemEntity>>) {
        val pageData = RetrofitClient.API_SERVICE.getStaggeredRecommendDataList(page).apiData()
        val records = pageData.records.orEmpty()
        // Positions continue across pages, so item i of page 3 gets 20 + i. Every image ratio is
        // fixed to 173:238 for the staggered layout.
        target.value = records.mapIndexed { i, it ->
            TemplateMediaStaggered(mapper(it).also { media -> media.imageRatio = "173:238" }, (page - 1) * 10 + i)
        }
        // An empty page does not advance the index, so the next load-more requests the same page
        // again.
        if (records.isNotEmpty()) currentPageIndex = page
        // The status is End once the reported total fits in the pages loaded so far, for example a
        // total of 25 on page 3 because 25 <= 30. A missing total counts as 0 and also gives End.
        loadMoreStatus.value = if ((pageData.total ?: 0) <= page * 10) LoadMoreStatus.End else LoadMoreStatus.Complete
    }

    fun fetchModifyHeadPic(path: String) = launch({
        // The file is read and Base64-encoded without line breaks on the IO dispatcher, so a large
        // image does not block the main thread.
        val image = withContext(Dispatchers.IO) { Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP) }
        RetrofitClient.API_SERVICE.modifyHeadPic(image).apiData()
        // The profile is fetched again so that userInfo observers receive what the server now
        // holds.
        fetchUserInfo()
    }, showError)

    // 支付成功时以 "payFor,订单号" 发出 sada_pay_success
    fun fetchCreateOrder(packId: String, payFor: String, source: String, autoRenew: Boolean, isShortVideo: String, isSelf: String) = launch({
        val order = RetrofitClient.API_SERVICE.createOrder(packId, payFor, source, autoRenew, isShortVideo, isSelf).apiData()
        if (order.paid) {
            LiveEventBus.get("sada_pay_success", String::class.java).post("$payFor,${order.orderId}")
        } else {
            ToastUtils.showToast(SadaApplication.application, SadaApplication.application.getString(R.string.vip_pay_fail_text))
        }
    }, showError)
}
