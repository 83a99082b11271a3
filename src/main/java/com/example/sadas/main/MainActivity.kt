/*
 * Hosts the bottom bar pages, the play entry and a queue of guide overlays. Each tab id maps to a
 * fragment factory. selectPage adds a page's fragment once, tagged with the tab id as a string,
 * then shows or hides fragments in a single synchronous transaction. The home tab label follows
 * the shared homeIconType and recommendScrollY values from the store. LiveEventBus events from
 * other screens switch tabs, update the icon or open the VIP page. Push intents that carry a daily
 * share id bring up the home page and anchor it to that item.
 */
package com.example.sadas.main

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.example.sadas.R
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.entity.GuideInfo
import com.example.sadas.ext.getScreenHeight
import com.example.sadas.ext.singleClick
import com.example.sadas.home.HomeFragment
import com.example.sadas.push.PushHelper
import com.example.sadas.store.homeIconType
import com.example.sadas.store.recommendScrollY
import com.example.sadas.ui.found.FoundFragment
import com.example.sadas.ui.history.NovelBookAndSoundBookCollectFragment
import com.example.sadas.ui.history.ShortVideoAndSoundBookBoughtFragment
import com.example.sadas.ui.history.ShortVideoAndSoundBookHistoryFragment
import com.example.sadas.ui.user.UserFragment
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import com.example.sadas.vip.VipActivity
import com.jeremyliao.liveeventbus.LiveEventBus

// 主页：底部栏切换首页等页面，播放入口，新手引导
class MainActivity : BaseVmActivity<MainViewModel, ViewBinding>() {

    /**
     * Both lateinit views are set at the start of initView. selectPage and the guide methods must
     * not run before that.
     */
    private lateinit var tvHome: TextView
    private lateinit var flGuideContainer: FrameLayout

    // 底部栏页签及其页面
    private val pages = linkedMapOf<Int, () -> Fragment>(
        R.id.tvMainHome to { HomeFragment.newInstance() },
        R.id.tvMainShelf to { NovelBookAndSoundBookCollectFragment.newInstance() },
        R.id.tvMainHistory to { ShortVideoAndSoundBookHistoryFragment.newInstance() },
        R.id.tvMainBought to { ShortVideoAndSoundBookBoughtFragment.newInstance() },
        R.id.tvMainFound to { FoundFragment.newInstance(3) },
        R.id.tvMainMine to { UserFragment.newInstance() }
    )
    /**
     * The initial tab. selectPage overwrites it on every switch, and the home icon logic compares
     * against it.
     */
    private var currentPage = R.id.tvMainHome
    /**
     * A first-in, first-out queue. displayNextGuide takes from the front.
     */
    private val waitDisplayGuideList = arrayListOf<GuideInfo>()

    /**
     * The root is inflated without a parent. ViewBinding has a single method, so the lambda
     * returning root is the binding, and views are then looked up with findViewById.
     */
    override fun getViewBinding(): ViewBinding {
        val root = layoutInflater.inflate(layoutRes(), null)
        return ViewBinding { root }
    }

    override fun layoutRes() = R.layout.activity_main

    override fun viewModelClass() = MainViewModel::class.java

    override fun initView() {
        tvHome = findViewById(R.id.tvMainHome)
        flGuideContainer = findViewById(R.id.flGuideContainer)
        // Every bar tab gets a click handler. Tapping the home tab again while it is in
        // back-to-top mode posts a scroll event instead of reselecting.
        pages.keys.forEach { id ->
            findViewById<View>(id).singleClick {
                // 首页图标为"回到顶部"时，点击让当前页签回到顶部
                if (id == currentPage && id == R.id.tvMainHome && homeIconType == 1) {
                    LiveEventBus.get("RECOMMEND_SCROLL_TO_TOP", Boolean::class.java).post(true)
                } else {
                    selectPage(id)
                }
            }
        }
        findViewById<View>(R.id.tvMainPlay).singleClick { mViewModel.getMediaIdToPlay() }
        flGuideContainer.singleClick { displayNextGuide() }
        // On a fresh start this adds the home fragment. After recreation, the fragments restored
        // under their tags are found and shown instead of being added again.
        selectPage(currentPage)

        LiveEventBus.get("get_first_recommend_media_id", String::class.java).observe(this) {
            mViewModel.firstRecommendMediaId = it
        }
        // The event payload is ignored, and the label is recomputed from the shared scroll state.
        LiveEventBus.get("home_icon_tab_change_state", Boolean::class.java).observe(this) {
            updateHomeIcon()
        }
        listOf("switch_to_home_found_tab", "switch_to_home_short_video_tab").forEach {
            // 切换首页页签时底部栏回到首页
            LiveEventBus.get(it, Boolean::class.java).observe(this) { selectPage(R.id.tvMainHome) }
        }
        LiveEventBus.get("switch_to_vip_tab", Boolean::class.java).observe(this) {
            VipActivity.startActivity(this, -1, "myPage", null, null, "self", "0", "1")
        }
        // An empty id opens nothing.
        mViewModel.mediaId.observe(this) {
            if (it.isNotEmpty()) {
                PlayActivity.startActivity(this, it, null, null, null, null)
            }
        }
        // This handles the intent that created the activity. Later intents arrive through
        // onNewIntent.
        anchorToDailyShare(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // PushHelper starts this activity with CLEAR_TOP and SINGLE_TOP, so a running instance
        // receives the daily share intent here instead of in a new instance.
        anchorToDailyShare(intent)
    }

    // 推送打开每日分享时，首页定位到那一条
    private fun anchorToDailyShare(intent: Intent) {
        // Intents without the daily share extra leave the current tab as it is.
        val dailyShareId = intent.getStringExtra(PushHelper.DAILY_SHARE_ID_KEY) ?: return
        // selectPage commits synchronously, so the home fragment exists and can be found by its
        // tag on the next line.
        selectPage(R.id.tvMainHome)
        (supportFragmentManager.findFragmentByTag(R.id.tvMainHome.toString()) as? HomeFragment)?.anchorToDailyShare(dailyShareId)
    }

    private fun selectPage(id: Int) {
        currentPage = id
        val transaction = supportFragmentManager.beginTransaction()
        // This walks all tabs in the order they were inserted. It marks only the chosen bar view
        // as selected, adds or shows its fragment, and hides every other fragment that already
        // exists.
        pages.forEach { (pageId, create) ->
            findViewById<View>(pageId).isSelected = pageId == id
            // The tag is the tab id as a string, the same key anchorToDailyShare looks up.
            val fragment = supportFragmentManager.findFragmentByTag(pageId.toString())
            if (pageId == id) {
                if (fragment == null) {
                    // The factory runs only on the first selection. Later selections show the
                    // existing instance.
                    transaction.add(R.id.fl_main_container, create(), pageId.toString())
                } else {
                    transaction.show(fragment)
                    // 书架、历史、已购切回时，已加载的列表按服务端当前的重新加载（show 不会 onResume）
                    if (pageId in listOf(R.id.tvMainShelf, R.id.tvMainHistory, R.id.tvMainBought)) {
                        // Only child fragments whose lazyLoaded is true get initData again, and
                        // the others are left untouched.
                        fragment.childFragmentManager.fragments.forEach { (it as? BaseVmFragment<*, *>)?.takeIf { it.lazyLoaded }?.initData() }
                    }
                }
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        // commitNow applies the changes before returning, which later lookups by tag depend on.
        transaction.commitNow()
        // Leaving the home tab always turns the icon back to normal.
        updateHomeIcon()
    }

    // 首页列表滑过一屏高度后，首页图标变为"回到顶部"
    private fun updateHomeIcon() {
        // For example, with a screen height of 2000 px and recommendScrollY at 2100 on the home
        // tab, the type becomes 1. On any other tab it becomes 0. The result is written to the
        // shared value the click handler reads.
        homeIconType = if (currentPage == R.id.tvMainHome && recommendScrollY > getScreenHeight(this)) 1 else 0
        tvHome.setText(if (homeIconType == 1) R.string.main_tab_back_top else R.string.main_tab_home)
    }

    fun addGuideInfo(guideInfo: GuideInfo) {
        // 已展示过的引导不再排队；正在展示时新引导排在后面
        if (!getSpValue("guide_display_prefix_key_" + guideInfo.guideId, false)) {
            waitDisplayGuideList.add(guideInfo)
        }
        // While a guide is on screen, new items only wait in the queue. Tapping the container
        // advances to the next one.
        if (flGuideContainer.isVisible) {
            return
        }
        displayNextGuide()
    }

    private fun displayNextGuide() {
        // When the queue is empty, the else branch hides the container.
        waitDisplayGuideList.removeFirstOrNull()?.let { guideInfo ->
            flGuideContainer.isVisible = true
            // A guide is marked as seen when it is displayed, so addGuideInfo will not queue it
            // again later.
            putSpValue("guide_display_prefix_key_" + guideInfo.guideId, true)
            val ivGuideView = findViewById<View>(R.id.ivGuideView)
            (ivGuideView.layoutParams as FrameLayout.LayoutParams).apply {
                // The guide image sits 20 dp above and to the left of the target point. For
                // example, with guideViewX at 300 px and 20 dp at 60 px, leftMargin is 240.
                topMargin = guideInfo.guideViewY - dpToPx(20f).toInt()
                leftMargin = guideInfo.guideViewX - dpToPx(20f).toInt()
                ivGuideView.layoutParams = this
            }
            // guideId 0 gets one text, and every other id gets the other.
            findViewById<TextView>(R.id.tvGuideText).setText(
                if (guideInfo.guideId == 0) R.string.customer_service_guide_text else R.string.media_type_guide_text
            )
        } ?: run {
            flGuideContainer.isVisible = false
        }
    }
}
