/*
 * Shows two HistoryFragment pages in a ViewPager, built with argument 5 for page 0 (short video
 * tab) and 4 for page 1 (sound book tab), and two text tabs switch between them. Clicks set the
 * current item, and a page-change listener gives the selected tab text_color_seven and the other
 * tab text_color_thirteen. The adapter from initView must exist before initListener runs, or the
 * final setCurrentItem is ignored.
 */
package com.example.sadas.ui.history

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.sadas.R
import com.example.sadas.base.BaseFragmentPagerAdapter
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.databinding.FragmentShortVideoAndSoundBookBoughtBinding
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.singleClick
import androidx.viewpager.widget.ViewPager

class ShortVideoAndSoundBookBoughtFragment : BaseVmFragment<BaseViewModel, FragmentShortVideoAndSoundBookBoughtBinding>() {
    companion object {
        fun newInstance(): ShortVideoAndSoundBookBoughtFragment = ShortVideoAndSoundBookBoughtFragment()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShortVideoAndSoundBookBoughtBinding {
        return FragmentShortVideoAndSoundBookBoughtBinding.inflate(inflater, container, false)
    }

    override fun layoutRes(): Int = R.layout.fragment_short_video_and_sound_book_bought

    override fun initView() {
        // A limit of 2 covers both pages, so switching tabs never tears down either
        // HistoryFragment.
        binding.vpBoughtContent.offscreenPageLimit = 2
        // Page order must match the tab indexes 0 and 1 used in the click handlers and in
        // onPageSelected.
        binding.vpBoughtContent.adapter = BaseFragmentPagerAdapter(
            childFragmentManager,
            listOf(
                HistoryFragment.newInstance(5),
                HistoryFragment.newInstance(4)
            )
        )
    }

    override fun initListener() {
        binding.tvShortVideoBoughtTab.singleClick { binding.vpBoughtContent.currentItem = 0 }
        binding.tvSoundBookBoughtTab.singleClick { binding.vpBoughtContent.currentItem = 1 }
        binding.vpBoughtContent.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.tvShortVideoBoughtTab.setTextColor(getColorCompat(context, if (position == 0) R.color.text_color_seven else R.color.text_color_thirteen))
                binding.tvSoundBookBoughtTab.setTextColor(getColorCompat(context, if (position == 1) R.color.text_color_seven else R.color.text_color_thirteen))
            }
        })
        // Opens on page 1 without animation. The listener is already registered, so the change
        // from 0 fires onPageSelected and colors the tabs.
        binding.vpBoughtContent.setCurrentItem(1, false)
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
}
