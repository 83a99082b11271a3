/*
 * Each position gets a new fragment built from the list. Only the page currently shown is resumed,
 * and off-screen pages may be destroyed with their state kept.
 */
package com.example.sadas.ui.daily_share

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.example.sadas.entity.DailyShareItemInfo

// 每日分享：一页一条
class DailyShareFragmentPagerAdapter(fm: FragmentManager, private val items: List<DailyShareItemInfo>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = items.size

    override fun getItem(position: Int) = DailyShareItemFragment.newInstance(items[position])
}
