/*
 * Hosts the novel shelf (page 0) and the play shelf (page 1), both built with "insideMode", in a
 * ViewPager that two text tabs switch between. A tab click sets the current item, and a
 * page-change listener recolors both tabs. initView has to attach the adapter before
 * initListener's final setCurrentItem runs, because a pager without an adapter ignores that call.
 */
package com.example.sadas.ui.history

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.sadas.R
import com.example.sadas.a_audio_book.ui.PlayShelfFragment
import com.example.sadas.a_novel.ui.NovelShelfFragment
import com.example.sadas.base.BaseFragmentPagerAdapter
import com.example.sadas.base.BaseViewModel
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.databinding.FragmentNovelBookAndSoundBookHistoryBinding
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.singleClick
import androidx.viewpager.widget.ViewPager

/**
 * 小说和有声书收藏组合页：承载小说书架和有声书架，管理 ViewPager 切换逻辑。
 */
class NovelBookAndSoundBookCollectFragment : BaseVmFragment<BaseViewModel, FragmentNovelBookAndSoundBookHistoryBinding>() {
    companion object {
        fun newInstance(): NovelBookAndSoundBookCollectFragment = NovelBookAndSoundBookCollectFragment()
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNovelBookAndSoundBookHistoryBinding {
        return FragmentNovelBookAndSoundBookHistoryBinding.inflate(inflater, container, false)
    }

    override fun layoutRes(): Int = R.layout.fragment_novel_book_and_sound_book_history

    override fun initView() {
        // There are only two pages, so a limit of 2 keeps both shelf fragments alive whichever
        // page is shown.
        binding.vpHistoryContent.offscreenPageLimit = 2
        // The order of this list fixes the indexes that the tab clicks and onPageSelected rely on.
        binding.vpHistoryContent.adapter = BaseFragmentPagerAdapter(
            childFragmentManager,
            listOf(
                NovelShelfFragment.newInstance("insideMode"),
                PlayShelfFragment.newInstance("insideMode")
            )
        )
    }

    override fun initListener() {
        binding.tvNovelTab.singleClick { binding.vpHistoryContent.currentItem = 0 }
        binding.tvSoundBookTab.singleClick { binding.vpHistoryContent.currentItem = 1 }
        binding.vpHistoryContent.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The selected index gets text_color_seven and the other tab gets
                // text_color_thirteen. For example, position 1 gives the novel tab
                // text_color_thirteen and the sound book tab text_color_seven.
                binding.tvNovelTab.setTextColor(getColorCompat(context, if (position == 0) R.color.text_color_seven else R.color.text_color_thirteen))
                binding.tvSoundBookTab.setTextColor(getColorCompat(context, if (position == 1) R.color.text_color_seven else R.color.text_color_thirteen))
            }
        })
        // Starts on page 1 without animation. The listener is added first, so this change from
        // page 0 fires onPageSelected and sets the initial tab colors.
        binding.vpHistoryContent.setCurrentItem(1, false)
    }

    override fun viewModelClass(): Class<BaseViewModel> = BaseViewModel::class.java
}
