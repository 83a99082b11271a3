/*
 * Shows three HistoryFragment pages in a ViewPager, created with 6, 3 and 2, and switches between
 * them with three tab labels whose colours follow the selected page. The delete icon checks
 * whether the current page's list is empty, asks for confirmation, then asks the view model to
 * delete by a type derived from the page index. The view model's delete result is observed, and on
 * success only the page still selected is refreshed.
 */
package com.example.sadas.ui.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.example.sadas.R
import com.example.sadas.base.BaseFragmentPagerAdapter
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.databinding.FragmentShortVideoAndSoundBookHistoryBinding
import com.example.sadas.dialog.ConfirmDialogConfig
import com.example.sadas.dialog.ConfirmDialogFragment
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.getDialogEmptyView
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.singleClick
import com.example.sadas.utils.ToastUtils
import com.example.sadas.viewmodel.ShortVideoAndSoundBookHistoryViewModel

class ShortVideoAndSoundBookHistoryFragment :
    BaseVmFragment<ShortVideoAndSoundBookHistoryViewModel, FragmentShortVideoAndSoundBookHistoryBinding>() {
    companion object {
        fun newInstance() = ShortVideoAndSoundBookHistoryFragment()
    }

    override fun layoutRes() = R.layout.fragment_short_video_and_sound_book_history
    override fun viewModelClass() = ShortVideoAndSoundBookHistoryViewModel::class.java

    override fun getViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentShortVideoAndSoundBookHistoryBinding.inflate(inflater, container, false)

    override fun initView() {
        with(binding) {
            // With three pages and a limit of 3, every page stays retained, so the page looked up
            // by index when deleting or refreshing is not torn down by paging away.
            vpHistoryContent.offscreenPageLimit = 3
            // Page order fixes the index used everywhere below: 0 is created with 6, 1 with 3 and
            // 2 with 2, matching the novel, short video and sound book tabs.
            vpHistoryContent.adapter = BaseFragmentPagerAdapter(
                childFragmentManager,
                listOf(
                    HistoryFragment.newInstance(6),
                    HistoryFragment.newInstance(3),
                    HistoryFragment.newInstance(2)
                )
            )
        }
    }

    override fun initListener() {
        with(binding) {
            tvNovelTab.singleClick {
                vpHistoryContent.currentItem = 0
            }
            tvShortVideoTab.singleClick {
                vpHistoryContent.currentItem = 1
            }
            tvSoundBookTab.singleClick {
                vpHistoryContent.currentItem = 2
            }
            // The listener is added before the initial jump to page 2, so that jump already
            // colours the sound book tab as selected.
            vpHistoryContent.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The tab whose index equals the selected position gets text_color_seven and
                    // the other two get text_color_thirteen.
                    tvNovelTab.setTextColor(getColorCompat(context, if (position == 0) R.color.text_color_seven else R.color.text_color_thirteen))
                    tvShortVideoTab.setTextColor(getColorCompat(context, if (position == 1) R.color.text_color_seven else R.color.text_color_thirteen))
                    tvSoundBookTab.setTextColor(getColorCompat(context, if (position == 2) R.color.text_color_seven else R.color.text_color_thirteen))
                }
            })
            vpHistoryContent.setCurrentItem(2, false)
            ivDelete.singleClick {
                // With no adapter the let yields null, which is not true, so the check falls
                // through to the dialog; otherwise the casts require the adapter and its pages to
                // have these exact types.
                if (vpHistoryContent.adapter?.let { adapter ->
                        ((adapter as BaseFragmentPagerAdapter).getItem(vpHistoryContent.currentItem) as HistoryFragment).adapter.data.isEmpty()
                    } == true) {
                    ToastUtils.showToast(context, getStringCompat(context, R.string.no_history_text))
                    return@singleClick
                }
                // As a worked case, confirming on pages 0, 1 and 2 sends 3, 2 and 1 to the view
                // model.
                ConfirmDialogFragment.newInstance(
                    ConfirmDialogConfig(
                        title = getString(R.string.confirm_delete_history_text),
                        cancelText = getString(R.string.cancel_text),
                        confirmText = getString(R.string.confirm_text),
                        emptyView = context?.let { getDialogEmptyView(it, 15f) },
                        confirmListener = {
                            // The delete type counts down from 3 as the selected tab index grows
                            mViewModel.delReportLocalHistory(3 - vpHistoryContent.currentItem)
                        }
                    )
                ).show(childFragmentManager)
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        mViewModel.deleteHistoryResult.observe(this@ShortVideoAndSoundBookHistoryFragment) {
            if (it.operateSuccess) {
                ToastUtils.showToast(context, getString(R.string.delete_success_text))
                // Only the page selected when the result arrives is refreshed, which may differ
                // from the page where deletion was confirmed.
                binding.vpHistoryContent.adapter?.let { adapter ->
                    with(adapter as BaseFragmentPagerAdapter) {
                        (getItem(binding.vpHistoryContent.currentItem) as HistoryFragment).refresh()
                    }
                }
            } else {
                // On failure operateParams is shown directly as the toast text.
                ToastUtils.showToast(context, it.operateParams)
            }
        }
    }
}
