/*
 * Builds the home screen: a tab strip bound to a content pager, a second pager of title
 * backgrounds that scrolls in step with it, a rotating search hint, and a floating tip bar that
 * prompts login, VIP purchase or VIP renewal. The view model fetches search words and tab data,
 * and the observers in initObserver pass the tab list to initTab. initTab creates the pages,
 * titles and listeners, and its onPageSelected listener restyles the header for each tab id and
 * re-checks the tip bar. Two layouts exist: the full one, when enableShortVideoModule is on and
 * teenagersModelIsOpen is false, and a single-page one otherwise. teenagersModelIsOpen is set in
 * initView, so initTab depends on that having run first. Each kind of tip bar stores its own close
 * time in shared preferences, and isYesterdayOrEarlier decides from that time whether the bar may
 * show again.
 */
package com.example.sadas.home

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.sadas.R
import com.example.sadas.a_novel.ui.NovelFragment
import com.example.sadas.a_short_video.ui.ShortVideoFlexibleFragment
import com.example.sadas.base.BaseFragmentPagerAdapter
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.databinding.FragmentHomeBinding
import com.example.sadas.entity.GuideInfo
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.getScreenHeight
import com.example.sadas.ext.getScreenWidth
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.isYesterdayOrEarlier
import com.example.sadas.ext.singleClick
import com.example.sadas.ext.textSize
import com.example.sadas.home.entity.HomeFragmentTabData
import com.example.sadas.main.MainActivity
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.ClickReportData
import com.example.sadas.report_data.entity.GuideBarReportData
import com.example.sadas.report_data.entity.TabClickReportData
import com.example.sadas.search.ui.SearchActivity
import com.example.sadas.store.enableShortVideoModule
import com.example.sadas.store.isLogin
import com.example.sadas.store.isUy
import com.example.sadas.store.recommend
import com.example.sadas.ui.custom_common.CustomCommonFragment
import com.example.sadas.ui.daily_share.DailyShareFragment
import com.example.sadas.ui.feedback.HelpCenterActivity
import com.example.sadas.ui.found.FoundFlexibleFragment
import com.example.sadas.ui.have_fun.HaveFunFragment
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.recommend.RecommendFragment
import com.example.sadas.ui.simple_image.SimpleImageFragment
import com.example.sadas.ui.task.TaskWelfareActivity
import com.example.sadas.utils.LogHelper
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.example.sadas.vip.VipActivity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The type arguments tie this screen to HomeViewModel and FragmentHomeBinding; viewModelClass and
 * getViewBinding return the same pair.
 */
class HomeFragment :BaseVmFragment<HomeViewModel, FragmentHomeBinding>(){

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }

        /**
         * These five strings are only keys into the map built by getTargetFragmentPosition; the
         * tab titles come from string resources, so editing these does not change what the user
         * sees.
         */
        const val NOVEL_FRAGMENT_TARGET = "小说"
        const val DAILYSHARE_FRAGMENT_TARGET = "每日分享"
        const val SHORTVIDEOFIEXIBLE_FRAGMENT_TARGET = "短剧"
        const val FOUNDFLEXIBLE_FRAGMENT_TARGET = "发现"
        const val RECOMMEND_FRAGMENT_TARGET = "有声书"

        /**
         * 上报悬浮条引导埋点
         *
         * @param type            悬浮条类型 0:登录;1:购买会员;2:会员过期
         * @param switchModelName 操作类型，关闭时为"0"
         */
        private fun setTipDialogUiReport(type: Int, switchModelName: String) {
            // The type values match loginBtnType in setTipDialogUi: 0 is the login bar, 1 is the
            // purchase bar, and any other value, including 2 for renewal, falls to the expired
            // label.
            val eventType = when (type) {
                0 -> {
                    "登录悬浮条"
                }

                1 -> {
                    "购买会员悬浮条"
                }

                else -> {
                    "会员过期悬浮条"
                }
            }
            // setTipDialogUi passes "1" when the bar itself is tapped and "0" when its close icon
            // is tapped.
            ReportDataHelper.reportEvent("eventGuideBar", GuideBarReportData(eventType, switchModelName))
        }
    }


    /**
     * Holds a daily-share id that arrived before the tabs existed; an empty string means nothing
     * is pending. The tab observer replays it, and anchorToDailyShare clears it once a tab with id
     * 5 is found.
     */
    private var dailyShareId = ""
    /**
     * One-shot flag for scrollRecommend. It is set only after a scroll has actually been
     * scheduled, and nothing in this class resets it.
     */
    var isExecute = false


    /**
     * Stays null until initTab receives a non-empty list; anchorToDailyShare uses null to mean the
     * tabs are not built yet.
     */
    private var mTabDataList: List<HomeFragmentTabData>? = null
    /**
     * Read once from preferences in initView; every later layout choice in this class branches on
     * this value.
     */
    private var teenagersModelIsOpen = false

    override fun providePageStateContainer(): View? {
        return binding.vpHomeContent
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater,container,false)
    }


    /**
     * Picks the award animation by language. The full layout shows the top bar and starts the tab
     * strip after the customer-service icon; the limited layout hides the bar and pins the strip
     * to the parent's start.
     */
    override fun initView() {
        binding.ivAward.setAnimation(if (isUy()) R.raw.anim_award_uy else R.raw.anim_award_zh)
        teenagersModelIsOpen = getSpValue("teenagers_model_is_open", false)
        if (!teenagersModelIsOpen && enableShortVideoModule) {
            binding.llTop.visibility = View.VISIBLE
            // The params are mutated and then assigned back, because the setter is what makes the
            // view lay out again with the new constraint.
            val layoutParams = binding.stlTab.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToEnd = R.id.ivCustomerService
            binding.stlTab.layoutParams = layoutParams
        } else {
            binding.llTop.visibility = View.GONE
            val layoutParams = binding.stlTab.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            binding.stlTab.layoutParams = layoutParams
        }
    }

    /**
     * Scrolls the strip so that the RecommendFragment tab at this position ends at the strip's
     * right edge. When there is no adapter, the position is out of range, or the page is another
     * type, it returns without setting isExecute, so a later call can still try.
     */
    fun scrollRecommend(position: Int) {
        if (isExecute) {
            return
        }
        val fragmentAdapter = binding.vpHomeContent.adapter as? BaseFragmentPagerAdapter
        if (fragmentAdapter == null) {
            return
        }
        if (fragmentAdapter.count <= position) {
            return
        }
        if (fragmentAdapter.getItem(position) is RecommendFragment) {
            // Posted so the tab views are measured before their right edge is read.
            binding.stlTab.post(Runnable { scrollToTabRightEdge(binding.stlTab, position) })
            isExecute = true
        }
    }

    /**
     * 初始化Tab
     */
    private fun initTab(tabDataList: List<HomeFragmentTabData>?) {
        // A null or empty list leaves the pagers and mTabDataList exactly as they were.
        if (tabDataList.isNullOrEmpty()) {
            return
        }

        mTabDataList = tabDataList
        // 标题的背景图
        val bgFragmentList: MutableList<Fragment?>
        // In the full layout there is one background page per tab, and a tab with id 11 gets its
        // own image; for example, ids [1, 11, 2] give three pages, the middle one distinct. The
        // limited layout has a single background page.
        if (!teenagersModelIsOpen && enableShortVideoModule) { //小说和短剧竖屏流新道路背景图单独设置
            bgFragmentList = arrayListOf(
                *tabDataList.indices
                    .map {
                        if (tabDataList[it].id == 11) {
                            SimpleImageFragment.newInstance(R.drawable.bg_tab_newroad_top)
                        } else {
                            SimpleImageFragment.newInstance(R.drawable.bg_tab)
                        }
                    }.toTypedArray())
        } else {
            bgFragmentList = arrayListOf(
                SimpleImageFragment.newInstance(R.drawable.bg_tab)
            )
        }

        binding.vpTitleBg.setAdapter(
            BaseFragmentPagerAdapter(
                childFragmentManager,
                bgFragmentList)
        )
        // The limit equals the tab count, so every background page stays created while
        // onPageScrolled moves this pager by scrollTo instead of by paging.
        binding.vpTitleBg.setOffscreenPageLimit(tabDataList.size)

        //内容
        val fragmentList: MutableList<Fragment?>
        val titles: MutableList<String?>

        // fragmentList and titles are built index by index from tabDataList. Listeners below look
        // up tabDataList by pager position, so the three lists must stay parallel.
        if (!teenagersModelIsOpen && enableShortVideoModule) {
            // This is only a starting value; onPageSelected overwrites recommend on every
            // selection.
            recommend = true
            // Known ids 1 to 5 map to fixed fragment types, and every other id becomes a
            // CustomCommonFragment carrying that id; the id-5 page is created without its id.
            fragmentList = arrayListOf(
                *tabDataList.indices
                    .map {
                        val data = tabDataList[it]
                        when (data.id) {
                            1 -> {
                                RecommendFragment.newInstance(data.id)
                            }

                            2 -> {
                                NovelFragment.newInstance(data.id)
                            }

                            3 -> {
                                FoundFlexibleFragment.newInstance(data.id)
                            }

                            4 -> {
                                ShortVideoFlexibleFragment.newInstance(data.id)
                            }

                            5 -> {
                                DailyShareFragment.newInstance()
                            }

                            else -> {
                                CustomCommonFragment.newInstance(data.id)
                            }
                        }
                    }.toTypedArray())
            // Known ids take localized titles, and other ids use the server's tabName, or two
            // spaces when it is null, so the title list always has one entry per tab.
            titles = arrayListOf(
                *tabDataList.indices
                    .map {
                        val data = tabDataList[it]
                        when (data.id) {
                            1 -> {
                                getStringCompat(context, R.string.sound_book_text)
                            }

                            2 -> {
                                getStringCompat(context, R.string.book_text)
                            }

                            3 -> {
                                getStringCompat(context, R.string.discover_text)
                            }

                            4 -> {
                                getStringCompat(context, R.string.short_video_text)
                            }

                            5 -> {
                                getStringCompat(context, R.string.daily_share_text)
                            }

                            else -> {
                                data.tabName ?: "  "
                            }
                        }
                    }.toTypedArray())
        }else{
            // The limited layout has one HaveFunFragment page no matter how many tabs the server
            // sent, while tabCount and the offscreen limit still follow tabDataList.size.
            recommend = false
            fragmentList= arrayListOf(HaveFunFragment.newInstance())
            titles=arrayListOf(
                getStringCompat(context,R.string.have_fun_text)
            )
        }
        binding.vpHomeContent.setAdapter(
            BaseFragmentPagerAdapter(
                childFragmentManager,
                fragmentList,
                titles
            )
        )
        binding.vpHomeContent.setOffscreenPageLimit(tabDataList.size)
        // The strip builds its tab views from the adapter's titles here, so every getTabAt and
        // child lookup below must run after this call.
        binding.stlTab.setViewPager(binding.vpHomeContent)
        // Posted so the customer-service icon has been laid out; its on-screen center is sent to
        // the host as a GuideInfo of type 0, but only when the host is MainActivity.
        binding.stlTab.post {
            val rect = Rect()
            binding.ivCustomerService.getGlobalVisibleRect(rect)
            (context as? MainActivity)?.addGuideInfo(GuideInfo(0, rect.centerX(), rect.centerY()))
        }

        val tabCount = tabDataList.size
        // The tab item layout contains hidden novel and short-play icons; only the tab with id 2
        // shows the first, and only the tab with id 4 shows the second.
        if (!teenagersModelIsOpen && enableShortVideoModule) {
            for (i in 0 until tabCount) {
                val data = tabDataList[i]
                if (data.id == 2) {
                    val tab: View? = binding.stlTab.getTabAt(i)
                    val ivNovel = tab?.findViewById<ImageView?>(R.id.ivNovel)
                    ivNovel?.visibility = View.VISIBLE
                }
                if (data.id == 4) {
                    val tab: View? = binding.stlTab.getTabAt(i)
                    val ivPlayLet = tab?.findViewById<ImageView?>(R.id.ivPlayLet)
                    ivPlayLet?.visibility = View.VISIBLE
                }

            }
        }

        binding.stlTab.setOnTabClickListener(object : SmartTabLayout.OnTabClickListener {

            override fun onTabClicked(position: Int) {
                // Tab clicks are reported only in the full layout, where tabs are the server's.
                // Report labels are fixed strings per id and can differ from the displayed titles.
                if (enableShortVideoModule && !teenagersModelIsOpen) {
                    val data = tabDataList[position]
                    when (data.id) {
                        1 -> {
                            reportTabClickEvent("有声书")
                        }

                        2 -> {
                            reportTabClickEvent("小说")
                        }

                        3 -> {
                            reportTabClickEvent("发现")
                        }

                        4 -> {
                            reportTabClickEvent("短剧")
                        }

                        5 -> {
                            reportTabClickEvent("每日一句")
                        }

                        else -> {
                            reportTabClickEvent(
                                data.tabName ?: "  "
                            )
                        }
                    }
                }
            }
        })


        // The search box passes the hint shown at that moment, while tapping the switcher passes
        // an empty string. Both pass the raw comma-joined keyword string and the interval as
        // switchInt × 1000, for example 5 becomes 5000.
        binding.tvSearch.singleClick {
            SearchActivity.startActivity(
                context, binding.textSwitcher.currentText, mViewModel.searchKeyList,
                mViewModel.switchInt * 1000L
            )
        }
        binding.textSwitcher.setOnTextClickListener {
            SearchActivity.startActivity(
                context,
                "", mViewModel.searchKeyList, mViewModel.switchInt * 1000L
            )
        }

        // For each tab marked default: if it is already the current page, the strip scrolls to
        // center it, otherwise a click on the tab view selects it. With several default tabs, each
        // one acts in turn.
        binding.ivHomeBack.setOnClickListener {
            for ((i, data) in tabDataList.withIndex()) {
                if (data.default) {
                    if (binding.vpHomeContent.currentItem == i) {
                        val container = binding.stlTab.getChildAt(0) as? ViewGroup
                        val defaultTab: View? = container?.getChildAt(i)
                        // Centering example: a tab with left 900 and width 200 in a strip 1080
                        // wide gives 900 − (540 − 100) = 460.
                        binding.stlTab.smoothScrollTo(
                            (defaultTab?.left ?: 0)
                                    - (binding.stlTab.width / 2 - (defaultTab?.width ?: 0) / 2), 0
                        )
                    } else {
                        binding.stlTab.getTabAt(i)?.performClick()
                    }
                }
            }
        }

        // The background is a larger tap target that forwards to the back button, so both share
        // one handler.
        binding.ivHomeBackBg.setOnClickListener {
            binding.ivHomeBack.performClick()
        }

        // The last tab marked default wins, and the position stays 0 when no tab is marked.
        var defaultTabPosition = 0
        for ((i, data) in tabDataList.withIndex()) {
            if (data.default) {
                defaultTabPosition = i
            }
        }

        // The code treats the strip's first child as the row of tab views and indexes it by pager
        // position.
        val container = binding.stlTab.getChildAt(0) as? ViewGroup
        val defaultTab: View? = container?.getChildAt(defaultTabPosition)
        if (defaultTab != null) {
            // The back button shows while the default tab is even partly scrolled out of view.
            // Example with tab bounds 900..1100 and strip width 1080: scrollX 0 gives 1080 < 1100,
            // so it shows; scrollX 100 gives 1180 ≥ 1100 and 100 ≤ 900, so it hides. The
            // visibility checks skip redundant updates.
            binding.stlTab.setOnScrollChangeListener { scrollX, _ ->
                if (scrollX > defaultTab.left || scrollX + binding.stlTab.width < defaultTab.right) {
                    if (binding.ivHomeBack.visibility != View.VISIBLE) {
                        binding.ivHomeBack.visibility = View.VISIBLE
                        binding.ivHomeBackBg.visibility = View.VISIBLE
                    }
                } else if (scrollX <= defaultTab.left && scrollX + binding.stlTab.width >= defaultTab.right) {
                    if (binding.ivHomeBack.visibility == View.VISIBLE) {
                        binding.ivHomeBack.visibility = View.GONE
                        binding.ivHomeBackBg.visibility = View.GONE
                    }
                }
            }
        }

        // One 200 ms fade of the back button's background from transparent to opaque, reused by
        // every page scroll.
        val scrollingAnimator = ObjectAnimator.ofFloat(binding.ivHomeBackBg, "alpha", 0f, 1f).setDuration(200)

        val onPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
                // While the pager is dragging or settling, the background is cancelled and kept
                // transparent. On idle, cancel then start replays the fade from 0, even if a fade
                // was still running.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        scrollingAnimator.cancel()
                        scrollingAnimator.start()
                    } else {
                        scrollingAnimator.cancel()
                        binding.ivHomeBackBg.alpha = 0f
                    }
                }

                // The title pager follows the content pager in proportion to its width. Example
                // with both pages 1080 wide and no margin: position 1 at offset 540 gives (1080 +
                // 540) × 1080 / 1080 = 1620, and a 540-wide title pager would get 810. The
                // multiplication comes before the integer division, so truncation happens only
                // once.
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // 标题背景按内容页的滚动比例同步滚动
                    val titleScrollX = ((binding.vpHomeContent.width + binding.vpHomeContent.pageMargin)
                                    * position + positionOffsetPixels) *
                            (binding.vpTitleBg.width + binding.vpTitleBg.pageMargin) /
                            (binding.vpHomeContent.width + binding.vpHomeContent.pageMargin)
                    if (binding.vpTitleBg.scrollX != titleScrollX) {
                        binding.vpTitleBg.scrollTo(titleScrollX, 0)
                    }
                }

                override fun onPageSelected(position: Int) {
                    // `recommend` is true only while the selected tab has id 1. The limited
                    // layout's single page is no server tab.
                    val tabId = if (!teenagersModelIsOpen && enableShortVideoModule) tabDataList[position].id else -1
                    recommend = tabId == 1
                    // Posts true on this channel on every selection, whatever the tab.
                    LiveEventBus.get("home_icon_tab_change_state", Boolean::class.java).post(true)
                    // ColorStateList uses the first state set that matches, so the selected entry
                    // must come before the empty set, which matches everything; the two colors at
                    // the ColorStateList below are in the same order.
                    val state = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
                    var selectedTextColor = getColorCompat(context, R.color.text_color_five)
                    var normalTextColor = getColorCompat(context, R.color.text_color_forty_eight)
                    var indicatorColor = getColorCompat(context, R.color.bg_color_seven)

                    // The icon image and its tint are reset on every selection, so neither theme
                    // keeps state from the previously selected tab.
                    binding.ivCustomerService.setImageResource(R.drawable.ic_customer_service_white)

                    // Tab id 11 switches the search bar, icons and switcher text to its own
                    // resources and overrides all three tab colors. Every other id restores the
                    // defaults, including the back background's resource and a null tint, so
                    // leaving tab 11 undoes everything it set.
                    if (tabId == 11) {
                        binding.llSearch.setBackgroundResource(R.drawable.bg_home_search_newroad)
                        val tintColor = getColorCompat(context, R.color.c_fcf6c2)
                        binding.ivCustomerService.imageTintList = android.content.res.ColorStateList.valueOf(tintColor)
                        binding.ivSearchIcon.setImageResource(R.drawable.ic_search_yellow)
                        binding.textSwitcher.setTextColor(getColorCompat(context, R.color.c_b3fcf6c2))
                        val bgTintColor = getColorCompat(context, R.color.c_d10c16)
                        binding.ivHomeBackBg.backgroundTintList = android.content.res.ColorStateList.valueOf(bgTintColor)
                        binding.ivHomeBack.setImageResource(R.drawable.ic_home_back_red)
                        selectedTextColor = getColorCompat(context, R.color.c_fcf6c2)
                        normalTextColor = getColorCompat(context, R.color.c_b3fcf6c2)
                        indicatorColor = getColorCompat(context, R.color.c_fcf6c2)
                    } else {
                        binding.llSearch.setBackgroundResource(R.drawable.bg_home_search)
                        val tintColor = getColorCompat(context, R.color.text_color_five)
                        binding.ivCustomerService.imageTintList = android.content.res.ColorStateList.valueOf(tintColor)
                        binding.ivSearchIcon.setImageResource(R.drawable.ic_search_gray)
                        binding.textSwitcher.setTextColor(getColorCompat(context, R.color.text_color_fifty_six))
                        binding.ivHomeBackBg.setBackgroundResource(R.drawable.ic_home_back_bg)
                        binding.ivHomeBackBg.backgroundTintList = null
                        binding.ivHomeBack.setImageResource(R.drawable.ic_home_back)
                    }

                    // A novel or short-play icon uses its pressed image only when the selected
                    // position equals the page that getTargetFragmentPosition reports for that
                    // type. The icons are tinted whenever the selected tab has id 11.
                    for (i in 0 until tabCount) {
                        val data = tabDataList[i]
                        if (data.id == 2) {
                            val tab: View? = binding.stlTab.getTabAt(i)
                            if (tab != null) {
                                val ivNovel = tab.findViewById<ImageView?>(R.id.ivNovel)
                                if (ivNovel != null) {
                                    if (position == getTargetFragmentPosition(NOVEL_FRAGMENT_TARGET)) {
                                        ivNovel.setImageResource(R.drawable.ic_navbar_novel_pre)
                                        if (tabDataList[position].id == 11) {
                                            ivNovel.imageTintList = android.content.res.ColorStateList.valueOf(
                                                getColorCompat(ivNovel.context, R.color.c_fcf6c2)
                                            )
                                        } else {
                                            ivNovel.imageTintList = null
                                        }
                                    } else {
                                        ivNovel.setImageResource(R.drawable.ic_navbar_novel_nor)
                                        if (tabDataList[position].id == 11) {
                                            ivNovel.imageTintList = android.content.res.ColorStateList.valueOf(
                                                getColorCompat(ivNovel.context, R.color.c_fcf6c2)
                                            )
                                        } else {
                                            ivNovel.imageTintList = null
                                        }
                                    }
                                }
                            }
                        }

                        if (data.id == 4) {
                            val tab: View? = binding.stlTab.getTabAt(i)
                            if (tab != null) {
                                val ivPlayLet = tab.findViewById<ImageView?>(R.id.ivPlayLet)
                                if (ivPlayLet != null) {
                                    if (position == getTargetFragmentPosition(SHORTVIDEOFIEXIBLE_FRAGMENT_TARGET)) {
                                        ivPlayLet.setImageResource(R.drawable.ic_navbar_playlet_pre)
                                        if (tabDataList[position].id == 11) {
                                            ivPlayLet.imageTintList = android.content.res.ColorStateList.valueOf(
                                                getColorCompat(ivPlayLet.context, R.color.c_fcf6c2)
                                            )
                                        } else {
                                            ivPlayLet.imageTintList = null
                                        }
                                    } else {
                                        ivPlayLet.setImageResource(R.drawable.ic_navbar_playlet_nor)
                                        if (tabDataList[position].id == 11) {
                                            ivPlayLet.imageTintList = android.content.res.ColorStateList.valueOf(
                                                getColorCompat(ivPlayLet.context, R.color.c_fcf6c2)
                                            )
                                        } else {
                                            ivPlayLet.imageTintList = null
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Example: when tab 11 is selected, selected text uses c_fcf6c2 and other tabs
                    // use c_b3fcf6c2; otherwise the two text_color resources set above apply.
                    val colorStateList = android.content.res.ColorStateList(
                        state, intArrayOf(selectedTextColor, normalTextColor)
                    )

                    for (i in 0 until tabCount) {
                        val tab: View? = binding.stlTab.getTabAt(i)
                        if (tab != null) {
                            val tabTextView = tab.findViewById<TextView?>(R.id.tvTab)
                            if (tabTextView != null) {
                                tabTextView.setTextColor(colorStateList)
                                // The size follows each tab view's own selected state at this
                                // moment: 17 when selected, 15 otherwise.
                                tabTextView.textSize = if (tabTextView.isSelected) 17f else 15f
                            }
                        }
                    }
                    binding.stlTab.setSelectedIndicatorColors(indicatorColor)
                    // Every selection re-checks the one-time recommend scroll and re-evaluates the
                    // tip bar, so the bar can hide on the novel page and come back on another.
                    scrollRecommend(position)
                    handleTipDialog()
                }
            }
        binding.vpHomeContent.addOnPageChangeListener(onPageChangeListener)

        if (enableShortVideoModule && !teenagersModelIsOpen) {
            // Selects page 1 first, then any default tab, and the last default tab wins. Each
            // change of page runs onPageSelected, which applies the header styling.
            binding.vpHomeContent.setCurrentItem(1,false)
            //查找是否有默认指定 Tab
            for ((i,data) in tabDataList.withIndex()){
                if (data.default){
                    binding.vpHomeContent.setCurrentItem(i, false)
                }
            }
        }else {
            // The pager already sits on page 0, so the listener is invoked directly to style the
            // header and evaluate the tip bar.
            onPageChangeListener.onPageSelected(0)
        }
    }

    /**
     * Both requests report back through the LiveData observers set up in initObserver, and a
     * page-state retry runs them again.
     */
    override fun initData() {
        mViewModel.getSearchWords()
        mViewModel.getHomeFragmentTab()
    }

    override fun pageStateErrorRetryAction() {
        super.pageStateErrorRetryAction()
        initData()
    }

    override fun initListener() {
        // Each tap reports a click event before opening its screen.
        binding.ivAward.singleClick {
            ReportDataHelper.reportEvent("eventClick", ClickReportData("积分任务"))
            TaskWelfareActivity.startActivity(context,false,"mainPage",null,null, null)
        }

        binding.ivCustomerService.singleClick {
            ReportDataHelper.reportEvent("eventClick", ClickReportData("首页帮助与反馈"))
            HelpCenterActivity.startActivity(context)
        }
    }

    private fun reportTabClickEvent(clickType: String) {
        ReportDataHelper.reportEvent("eventTabClick", TabClickReportData(clickType))
    }

    private fun getTargetFragmentPosition(targetFragmentName: String?): Int {
        // Before the tabs are built the pager has no adapter, and this returns 0. Builds a map from
        // fragment type to index. If a type appears twice, the later index overwrites the earlier
        // one.
        val adapter = binding.vpHomeContent.adapter as? BaseFragmentPagerAdapter ?: return 0
        val positions: MutableMap<String?, Int> = LinkedHashMap()
        for (i in adapter.fragments.indices) {
            val fragment = adapter.fragments[i]
            if (fragment is RecommendFragment) {
                positions[RECOMMEND_FRAGMENT_TARGET] = i
            } else if (fragment is NovelFragment) {
                positions[NOVEL_FRAGMENT_TARGET] = i
            } else if (fragment is FoundFlexibleFragment) {
                positions[FOUNDFLEXIBLE_FRAGMENT_TARGET] = i
            } else if (fragment is ShortVideoFlexibleFragment) {
                positions[SHORTVIDEOFIEXIBLE_FRAGMENT_TARGET] = i
            } else if (fragment is DailyShareFragment) {
                positions[DAILYSHARE_FRAGMENT_TARGET] = i
            }
        }
        // A name with no matching page also returns 0, the same as the first page;
        // CustomCommonFragment and HaveFunFragment pages are never in the map.
        return positions[targetFragmentName] ?: 0
    }

    /**
     * 未开启短视频模块或处于青少年模式时隐藏提示条
     *
     * @return 是否已隐藏提示条
     */
    private fun handleShortVideoModuleAndTeenagersModel(): Boolean {
        // Returns true only after hiding the bar, so callers can stop, because the limited layout
        // never shows a tip.
        if (enableShortVideoModule && !teenagersModelIsOpen) {
            return false
        } else {
            binding.layoutTipDialog.flTipDialogContainer.visibility = View.GONE
            return true
        }
    }

    /**
     * Order: the limited layout hides the bar and stops. Logged-in users get a VIP check unless
     * the novel page is current, and everyone else gets the login tip.
     */
    fun handleTipDialog() {
        if (handleShortVideoModuleAndTeenagersModel()) return
        if (isLogin()) {
            //登录
            binding.vpHomeContent.post(Runnable {
                // Posted so a page change in progress has settled before the current page is
                // checked.
                if ((binding.vpHomeContent.adapter as? BaseFragmentPagerAdapter)?.getItem(binding.vpHomeContent.currentItem) is NovelFragment) {
                    //如果当前页面是小说
                    hideTipDialog()
                    return@Runnable
                }
                handleVipRenewalOrNonMemberTip()
            })
        } else {
            handleLoginWindowTip()
        }
    }


    /**
     * 根据会员状态处理续费或开通提示
     */
    private fun handleVipRenewalOrNonMemberTip() {
        // The callback receives the tip data; isMember chooses between the renewal check with
        // remainDay and the purchase check with vipPackId.
        mViewModel.getTipDialogApi {
            if (it.isMember) {
                //是会员下面判断，到期前1、3、7天参数校验
                handleVipRenewalTip(it.remainDay, it.renewVipText)
            } else {
                //非会员下面判断
                handleNonMemberTip(it.payVipTipText, it.vipPackId)
            }
        }
    }

    /**
     * 会员购买到期前1、3、7天参数校验
     *
     * @param vipDay      会员可使用天数
     * @param contentText 到期时文案
     */
    private fun handleVipRenewalTip(vipDay: Int, contentText: String) {
        // The renewal bar needs both conditions: the stored close time passes
        // isYesterdayOrEarlier, and exactly 1, 3 or 7 days remain. For example, 3 days left gives
        // the bar, and 5 days left hides it whatever the stored time.
        var needSetTipDialogUi = false
        // A key that was never written reads as 0L, and the same helper judges that value.
        val flagDay = getSpValue<Long>("renew_vip_tip_dialog_time", 0L)
        if (isYesterdayOrEarlier(flagDay)) {
            needSetTipDialogUi = vipDay == 1 || vipDay == 3 || vipDay == 7
        }
        if (needSetTipDialogUi) {
            // Button type 2 shows the renewal image, and the VIP screen opens with pack id -1,
            // while the purchase bar passes the server's vipPackId.
            setTipDialogUi(
                R.drawable.ic_tip_dialog_bg_yellow,
                contentText,
                2,
                {
                    VipActivity.startActivity(
                        context, -1, "mainPage", null, null, "self", "0",
                        "1"
                    )
                },
                handleVipRenewalTipClose()
            )
        } else {
            hideTipDialog()
        }
    }

    /** 会员到期弹窗关闭逻辑  */
    private fun handleVipRenewalTipClose(): () -> Unit {
        // Closing stores the current time under this bar's own key, so it is suppressed until
        // isYesterdayOrEarlier accepts that time; the purchase and login bars keep separate keys.
        return {
            putSpValue("renew_vip_tip_dialog_time", System.currentTimeMillis())
        }
    }

    /**
     * 非会员下面判断（参数校验）
     *
     * @param contentText 会员文案
     * @param packId      会员包id
     */
    private fun handleNonMemberTip(contentText: String, packId: Int) {
        // The purchase bar is gated only by its stored close time; no day count applies.
        var needSetTipDialogUi = false
        val flagDay = getSpValue<Long>("pay_vip_tip_dialog_time", 0L)
        if (isYesterdayOrEarlier(flagDay)) {
            needSetTipDialogUi = true
        }
        if (needSetTipDialogUi) {
            setTipDialogUi(
                R.drawable.ic_tip_dialog_bg_pink,
                contentText,
                1,
                {
                    VipActivity.startActivity(
                        context, packId, "mainPage", null, null, "self", "0",
                        "1"
                    )
                },
                handleNonMemberTipClose()
            )
        } else {
            hideTipDialog()
        }
    }

    /** 非会员弹窗关闭逻辑  */
    private fun handleNonMemberTipClose(): () -> Unit {
        return {
            putSpValue("pay_vip_tip_dialog_time", System.currentTimeMillis())
        }
    }

    /**
     * 未登录下面判断（参数校验）
     */
    private fun handleLoginWindowTip() {
        // The time gate is checked before the request, so a suppressed login bar makes no network
        // call.
        var needSetTipDialogUi = false
        val flagDay = getSpValue<Long>("login_tip_dialog_time", 0L)
        if (isYesterdayOrEarlier(flagDay)) {
            needSetTipDialogUi = true
        }
        if (needSetTipDialogUi) {
            mViewModel.getTipDialogApi {
                setTipDialogUi(
                    R.drawable.ic_tip_dialog_bg_pink,
                    it.loginTipText,
                    0,
                    handleLoginWindowTipClick(this),
                    handleLoginWindowTipClose()

                )
            }
        } else {
            hideTipDialog()
        }
    }

    /** 未登录弹窗点击逻辑  */
    private fun handleLoginWindowTipClick(fragment: HomeFragment): () -> Unit {
        // The fragment's context is read when the bar is tapped, not when the lambda is created.
        return {
            QuickLoginActivity.startActivity(fragment.context)
        }
    }

    /** 未登录弹窗关闭逻辑  */
    private fun handleLoginWindowTipClose(): () -> Unit {
        return {
            putSpValue("login_tip_dialog_time", System.currentTimeMillis())
        }
    }


    /**
     * All observers are bound to this fragment's lifecycle. The first three channels only
     * re-evaluate the tip bar; the four that follow ignore their payload and switch the pager to
     * the page of one fragment type.
     */
    override fun initObserver() {
        listOf(
            "change_window_status",
            "hide_window_tip",
            "user_login_state_changed").forEach {
            LiveEventBus.get(it, Boolean::class.java).observe(this){
                handleTipDialog()
            }
        }

        // When the type has no page, getTargetFragmentPosition returns 0, so these observers then
        // select the first page.
        LiveEventBus.get("switch_to_home_found_tab", Boolean::class.java).observe(this){
            binding.vpHomeContent.currentItem = getTargetFragmentPosition(
                FOUNDFLEXIBLE_FRAGMENT_TARGET
            )
        }

        LiveEventBus.get("switch_to_home_short_video_tab", Boolean::class.java).observe(this){
            binding.vpHomeContent.currentItem = getTargetFragmentPosition(
                SHORTVIDEOFIEXIBLE_FRAGMENT_TARGET
            )
        }

        LiveEventBus.get("replace_novel_shelf_from_inside", String::class.java).observe(this){
            binding.vpHomeContent.currentItem = getTargetFragmentPosition(
                NOVEL_FRAGMENT_TARGET
            )
        }

        LiveEventBus.get("replace_media_shelf_from_inside", String::class.java).observe(this){
            binding.vpHomeContent.currentItem = getTargetFragmentPosition(
                RECOMMEND_FRAGMENT_TARGET
            )
        }

        // records is one comma-joined string: it is stored unchanged for the search screen and
        // split for the switcher, so "a,b,c" rotates three hints. A null or empty result blanks
        // the hint.
        mViewModel.searchWords.observe(this){
            if (it != null && it.records.isNotEmpty()) {
                mViewModel.switchInt = it.switchInt
                mViewModel.searchKeyList = it.records
                binding.textSwitcher.setSwitchInt(it.switchInt * 1000L)
                val records = it.records.split(",")
                binding.textSwitcher.setTextSwitcherData(records)
            } else {
                binding.textSwitcher.setHint("")
            }
        }

        // Each new tab list rebuilds both pagers through initTab, then replays a daily-share id
        // that arrived early.
        mViewModel.homeFragmentTab.observe(this){
            initTab(it)
            if (dailyShareId.isNotEmpty()) {
                anchorToDailyShare(dailyShareId)
            }
        }
    }


    /**
     * Before lazy loading or the first tab list, the id is only stored. Otherwise the pager jumps
     * without animation to each tab with id 5, and the id is passed to the DailyShareFragment the
     * adapter returns at that index.
     */
    fun anchorToDailyShare(dailyShareId: String) {
        // Until the tabs have been built, the id is stored and replayed by the tab observer.
        if (!lazyLoaded || mTabDataList == null){
            this.dailyShareId = dailyShareId
            return
        }
        // Without an adapter the method returns and does not store the id.
        val adapter = binding.vpHomeContent.adapter as? BaseFragmentPagerAdapter ?: return

        val tabDataList = mTabDataList ?: return
        // 找到每日分享对应的索引
        for (shareIndex in tabDataList.indices) {
            if (tabDataList[shareIndex].id == 5) {
                // Cleared only when an id-5 tab exists; otherwise the id stays pending and the
                // next tab list replays it.
                this.dailyShareId = ""
                // 切换到每日分享页面
                binding.vpHomeContent.setCurrentItem(shareIndex, false)

                // 直接获取目标 Fragment 实例
                val fragment = adapter.getItem(shareIndex) as? DailyShareFragment
                fragment?.anchorToDailyShare(dailyShareId)
            }
        }
    }


    private fun hideTipDialog() {
        binding.layoutTipDialog.flTipDialogContainer.visibility = View.GONE
    }

    /**
     * Aligns the tab's right edge with the strip's right edge. A tab ending at 1500 in a 1080-wide
     * strip gives scrollX 420, and a tab ending at 600 gives -480.
     */
    private fun scrollToTabRightEdge(stlTab: SmartTabLayout, tabIndex: Int) {
        val container = stlTab.getChildAt(0) as? ViewGroup
        if (container == null) return

        val tab: View? = container.getChildAt(tabIndex)
        if (tab == null) {
            LogHelper.e("SmartTabLayout", "Tab index $tabIndex is out of bounds")
            return
        }

        // 计算 tab 的右边缘位置
        val tabRight = tab.right
        // 滚动使 tab 的右边缘对齐到 stlTab 的右边缘
        val scrollX = tabRight - stlTab.width
        // Posted once more so the scroll starts after any layout that is still pending.
        stlTab.post(Runnable { stlTab.smoothScrollTo(scrollX, 0) })
    }


    /**
     * 设置提示弹窗UI
     *
     * @param bgRes          背景资源
     * @param content        文案
     * @param loginBtnType   按钮类型 0:立即登录;1:立即开通;2：立即续费
     * @param onClickAction  点击事件
     * @param onCloseAction  关闭事件
     */
    private fun setTipDialogUi(
        bgRes: Int,
        content: String?,
        loginBtnType: Int,
        onClickAction: () -> Unit,
        onCloseAction: () -> Unit
    ) {
        // Background, text and button image follow the bar type; the button is 110 × 38.5 dp when
        // isUy() is true and 80 × 45 dp otherwise.
        binding.layoutTipDialog.flTipDialogContainer.setBackgroundResource(bgRes)
        binding.layoutTipDialog.tvTipDialogContent.text = content
        binding.layoutTipDialog.tvTipDialogContent.textSize(11f, 13f)
        val layoutParams =
            binding.layoutTipDialog.ivTipDialogBtn.layoutParams as FrameLayout.LayoutParams
        if (isUy()){
            layoutParams.width = dpToPx(110f).toInt()
            layoutParams.height = dpToPx(38.5f).toInt()
        }else{
            layoutParams.width = dpToPx(80f).toInt()
            layoutParams.height = dpToPx(45f).toInt()
        }
        binding.layoutTipDialog.ivTipDialogBtn.layoutParams = layoutParams
        binding.layoutTipDialog.ivTipDialogBtn.setImageResource(
            when (loginBtnType) {
                0 -> R.drawable.ic_login_now
                1 -> R.drawable.ic_open_vip_now
                else -> R.drawable.ic_renewal_now
            }
        )
        // The limited-layout check runs again here because the bar may be set up from a network
        // callback that arrives after the layout was decided.
        binding.layoutTipDialog.flTipDialogContainer.visibility = if (handleShortVideoModuleAndTeenagersModel()) View.GONE else View.VISIBLE
        // A tap on the bar runs the caller's action and reports "1"; it neither hides the bar nor
        // stores a close time.
        binding.layoutTipDialog.flTipDialogContainer.singleClick {
            onClickAction()
            setTipDialogUiReport(loginBtnType, "1")
        }
        // Closing hides the bar first, then stores the close time through onCloseAction, then
        // reports "0".
        binding.layoutTipDialog.ivCloseDialogTip.singleClick {
            binding.layoutTipDialog.flTipDialogContainer.visibility= View.GONE
            onCloseAction()
            setTipDialogUiReport(loginBtnType, "0")
        }

        //提示条宽高比为335:49
        val params = binding.layoutTipDialog.flTipDialogContainer.layoutParams as FrameLayout.LayoutParams
        // The height keeps the 335:49 ratio over the screen width minus 20 dp. For example, 1080
        // px at density 3 gives (1080 − 60) × 49 / 335 ≈ 149 px; it falls back to 49 dp when
        // getScreenHeight reports 0 or less, and the height is left as it was when there is no
        // context.
        context?.let { c ->
            params.height = if (getScreenHeight(c) <= 0 || getScreenHeight(c) <= 0) {
                dpToPx(49f).toInt()
            } else {
                ((getScreenWidth(c) - dpToPx(20f)) * 49 / 335).toInt()
            }
        }
        binding.layoutTipDialog.flTipDialogContainer.layoutParams = params
    }


    /**
     * Hint rotation runs only between onResume and onStop.
     */
    override fun onResume() {
        super.onResume()
        binding.textSwitcher.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        binding.textSwitcher.stopFlipping()
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_home
    }

    override fun viewModelClass(): Class<HomeViewModel> {
        return HomeViewModel::class.java
    }


}
