/*
 * Pager adapter over a fixed fragment list with optional titles. It caps non-current pages below
 * RESUMED, so each page's onResume-driven lazy load runs only when that page is shown.
 */
package com.example.sadas.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// 只有当前页 onResume，配合 BaseVmFragment 的懒加载
class BaseFragmentPagerAdapter(
    fm: FragmentManager,
    val fragments: List<Fragment?>,
    private val titles: List<String?>? = null
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * A null entry in fragments throws here.
     */
    override fun getItem(position: Int): Fragment = fragments[position]!!

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)
}
