/*
 * Shows the daily shares as pages in a ViewPager. The view model fetches the list, and each new
 * list replaces the pager adapter. anchorToDailyShare jumps to a share by id; if the list is not
 * ready yet, it stores the id and applies it once the list arrives. On logout, the cached items
 * are marked as not liked. onResume and onPause report page start, end and visit time.
 */
package com.example.sadas.ui.daily_share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.sadas.R
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.databinding.FragmentDailyShareBinding
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.PageLeaveReportData
import com.example.sadas.utils.dpToPx
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 每日分享一级页
 */
class DailyShareFragment : BaseVmFragment<DailyShareViewModel, FragmentDailyShareBinding>() {

  /**
   * Holds an id waiting to be jumped to after the list loads; an empty string means nothing is
   * waiting.
   */
  private var dailyShareId: String = ""

  companion object {
    fun newInstance(): DailyShareFragment {
      return DailyShareFragment()
    }

    private const val PAGE_ID = "everydayPage"
  }

  override fun getViewBinding(inflater: LayoutInflater,
                              container: ViewGroup?): FragmentDailyShareBinding {
    return FragmentDailyShareBinding.inflate(inflater, container, false)
  }

  override fun layoutRes(): Int = R.layout.fragment_daily_share

  override fun viewModelClass(): Class<DailyShareViewModel> {
    return DailyShareViewModel::class.java
  }

  override fun initView() {

    binding.vpDailyShareContent.apply {
      // Puts a 10dp gap, converted to pixels, between pages.
      pageMargin = dpToPx(10f).toInt()
    }
  }

  override fun initData() {
    mViewModel.fetchDailyShareList()
  }

  override fun initObserver() {
    // Every new list builds a new adapter, and any waiting anchor is applied after it is set.
    mViewModel.dailyShareItemInfoList.observe(this) {
      binding.vpDailyShareContent
          .adapter = DailyShareFragmentPagerAdapter(childFragmentManager, it)

      if (dailyShareId.isNotEmpty()) {
        anchorToDailyShare(dailyShareId)
      }
    }
    // Changes isLiked on the cached items in place; no new list is posted, so the adapter is not
    // rebuilt.
    LiveEventBus.get("user_login_state_changed", Boolean::class.javaObjectType).observe(this) { logined ->
      if (!logined) {
        mViewModel.dailyShareItemInfoList.value?.forEach {
          it.isLiked = false
        }
      }
    }
  }

  override fun providePageStateContainer(): View = binding.vpDailyShareContent

  /**
   * Retrying after an error runs the same fetch again.
   */
  override fun pageStateErrorRetryAction() {
    initData()
  }

  override fun onResume() {
    super.onResume()
    (context as? BaseVmActivity<*, *>)?.changeStatusBarDarkMode(true)
    ReportDataHelper.onPageStart(PAGE_ID)
  }

  override fun onPause() {
    super.onPause()
    ReportDataHelper.onPageEnd(PAGE_ID)
    // The visit report uses pageInTime as the enter time and the current time as the leave time.
    ReportDataHelper.reportEvent(
        "eventPageVisit",
        PageLeaveReportData(
            PAGE_ID,
            "每日分享",
            enterTime = pageInTime.toString(),
            leaveTime = System.currentTimeMillis().toString(),
            lastTriggerPageId = "mainPage",
            pageReview = "0",
            eventReview = "0",
            audioDuration = "0"
        )
    )
  }

  fun anchorToDailyShare(dailyShareId: String) {
    // The list counts as unavailable until lazyLoaded is true, so a call made earlier only stores
    // the id.
    val list = if (lazyLoaded) mViewModel.dailyShareItemInfoList.value else null
    if (list.isNullOrEmpty()) {
      this.dailyShareId = dailyShareId
    } else {
      // The waiting id is cleared before the search, so an id that is not in the list is dropped
      // rather than tried again.
      this.dailyShareId = ""
      list.find { it.id == dailyShareId }?.let {
        val index = list.indexOf(it)
        // Passing false jumps straight to the page without a smooth scroll.
        binding.vpDailyShareContent.setCurrentItem(index, false)
      }
    }
  }
}
