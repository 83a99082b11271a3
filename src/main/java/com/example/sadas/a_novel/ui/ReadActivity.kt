/*
 * Hosts the novel reader. It is a pager whose pages come from ReadViewModel.loadBook, and
 * splitChapter cuts each chapter into screen-sized pages by laying out throwaway copies of the
 * real page view. Loading waits for the pager's first layout because splitting needs its size.
 * Each time the pages LiveData fires, a fresh BookReadPageAdapter is installed and the start page
 * is chosen. Page turns, shelf adds, VIP screens and free-read unlocks are driven by LiveEventBus
 * keys. Feed ads are then requested for the last page of every chapter. A reward unlock writes the
 * chapter into the intent and calls initData again, so the whole book reloads and opens at that
 * chapter.
 */
package com.example.sadas.a_novel.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.doOnLayout
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.example.sadas.R
import com.example.sadas.a_novel.adapter.BookReadPageAdapter
import com.example.sadas.a_novel.bookStyleConfig
import com.example.sadas.a_novel.entity.NovelContentPage
import com.example.sadas.a_novel.viewmodel.ReadViewModel
import com.example.sadas.a_ttadv.request.TTAdManagerHolder
import com.example.sadas.a_ttadv.request.getAdvQueue
import com.example.sadas.a_ttadv.request.loadNativeAd
import com.example.sadas.a_ttadv.request.loadRewardAd
import com.example.sadas.api.CSJ_ADV_NOVEL_PAGE_ID_RELEASE
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityReadBinding
import com.example.sadas.dialog.PrivacyPolicyAgreeDialogFragment
import com.example.sadas.ext.showToast
import com.example.sadas.utils.AGREE_PRIVACY_POLICY_KEY
import com.example.sadas.utils.OPEN_BUY_VIP_OR_SUB_EPISODE_MEDIA_DIALOG
import com.example.sadas.utils.OPEN_FREE_READ_MODEL
import com.example.sadas.utils.READ_ACT_BACK
import com.example.sadas.utils.READ_CLICK_BOOK_SHELF
import com.example.sadas.utils.READ_CLICK_VIEW_PAGER
import com.example.sadas.utils.READ_CLICK_VIEW_PAGER_LEFT
import com.example.sadas.utils.READ_CLICK_VIEW_PAGER_RIGHT
import com.example.sadas.utils.SUB_BOOK_VIP
import com.example.sadas.utils.getSpValue
import com.example.sadas.vip.VipActivity
import com.jeremyliao.liveeventbus.LiveEventBus

// 阅读页：第 0 页是书的详情，之后是各章正文
class ReadActivity : BaseVmActivity<ReadViewModel, ActivityReadBinding>() {

    companion object {
        private const val BOOK_ID_KEY = "book_id_key"
        private const val READ_DIRECTLY_KEY = "read_directly_key"
        private const val CHAPTER_ID_KEY = "chapter_id_key"
        /**
         * Source page id passed to VipActivity when a VIP screen is opened from the reader.
         */
        private const val PAGE_ID = "novelReadPage"

        // readDirectly 跳过详情页；chapterId 从该章开始读
        fun startActivity(
            context: Context?, bookId: String, readDirectly: Boolean = false, chapterId: String? = null,
            isFromPush: Boolean = false, fromPageId: String, fromModule: String, extra: String? = null
        ) {
            // A null context drops the request without any message.
            context ?: return
            context.startActivity(
                Intent(context, ReadActivity::class.java)
                    .putExtra(BOOK_ID_KEY, bookId)
                    .putExtra(READ_DIRECTLY_KEY, readDirectly)
                    .putExtra(CHAPTER_ID_KEY, chapterId)
            )
        }
    }

    /**
     * Replaced on every pages emission and null before the first one. Event handlers use ?. so
     * that they do nothing until a book has loaded.
     */
    private var adapter: BookReadPageAdapter? = null
    /**
     * Falls back to an empty string when the extra is missing. The empty value is still passed to
     * the load and shelf calls.
     */
    private val bookId get() = intent.getStringExtra(BOOK_ID_KEY).orEmpty()

    override fun getViewBinding() = ActivityReadBinding.inflate(layoutInflater)

    override fun layoutRes() = R.layout.activity_read

    override fun viewModelClass() = ReadViewModel::class.java

    override fun providePageStateContainer() = binding.vpRead

    override fun pageStateErrorRetryAction() = initData()

    // 分页要用阅读页的大小，等它排版后再加载
    override fun initData() = binding.vpRead.doOnLayout { mViewModel.loadBook(bookId, ::splitChapter) }

    // 按本页正文控件(用它自己的画笔与宽度)能完整显示的行切分一章，首页还有章节标题
    private fun splitChapter(title: String?, content: String): List<String> {
        // Each pass renders the remaining text into a probe sized like vpRead, cuts it after the
        // last line that fits, and repeats on the rest. Only the first pass sets isFirstPage, so
        // only that page lays out the chapter title.
        val parts = mutableListOf<String>()
        var rest = content
        while (rest.isNotEmpty()) {
            val probe = FrameLayout(this)
            val page = NovelContentPage(title = title, pageContent = rest, isFirstPage = parts.isEmpty(), viewModel = mViewModel)
            // Reuses the real page layout through the adapter, so the probe's TextView has the
            // same font, padding and width as the page the reader will see.
            BookReadPageAdapter(this, listOf(page)).instantiateItem(probe, 0)
            probe.measure(exactly(binding.vpRead.width), exactly(binding.vpRead.height))
            probe.layout(0, 0, binding.vpRead.width, binding.vpRead.height)
            val tv = probe.findViewById<TextView>(R.id.tvContent)
            val height = tv.height - tv.compoundPaddingTop - tv.compoundPaddingBottom
            // Counts fitting lines from the top. If line bottoms are 40, 80 and 120 px and the
            // content height is 100, lines is 2 and the cut falls at the end of line index 1.
            val lines = (0 until tv.lineCount).count { tv.layout.getLineBottom(it) <= height }
            val end = tv.layout.getLineEnd((lines - 1).coerceAtLeast(0))
            parts += rest.substring(0, end)
            rest = rest.substring(end)
        }
        return parts
    }

    /**
     * An EXACTLY spec gives the probe the pager's exact size whatever its layout params say.
     */
    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    override fun initObserver() {
        mViewModel.pages.observe(this) { pages ->
            adapter = BookReadPageAdapter(this, pages).also {
                // Seeds the new adapter with the current shelf state. Later changes arrive through
                // the isInBookshelf observer below.
                it.isInBookshelf = mViewModel.isInBookshelf.value == true
                binding.vpRead.adapter = it
            }
            val chapterId = intent.getStringExtra(CHAPTER_ID_KEY)
            // Picks the start page. A requested chapter opens at its first page, or at the details
            // page if no page has that id. readDirectly opens page 1, the first page of the first
            // chapter. Otherwise page 0 opens.
            binding.vpRead.currentItem = when {
                chapterId != null -> pages.indexOfFirst { it.chapterId == chapterId }.coerceAtLeast(0)
                intent.getBooleanExtra(READ_DIRECTLY_KEY, false) -> 1
                else -> 0
            }
            // Ads are requested again for every emission because each reload creates new page
            // objects.
            loadFeedAd(pages)
        }
        mViewModel.isInBookshelf.observe(this) { inShelf ->
            adapter?.run {
                isInBookshelf = inShelf
                // Only the details page's collect state needs redrawing. When detailView is null,
                // this step is skipped.
                detailView?.let { setCollectUi(it, bookStyleConfig) }
            }
        }
        LiveEventBus.get(READ_ACT_BACK, Boolean::class.javaObjectType).observe(this) { finish() }
        LiveEventBus.get(READ_CLICK_BOOK_SHELF, Boolean::class.javaObjectType).observe(this) {
            mViewModel.addBookShelf(bookId)
        }
        LiveEventBus.get(READ_CLICK_VIEW_PAGER_LEFT, Boolean::class.javaObjectType).observe(this) {
            // ViewPager clamps the target item, so going back from page 0 or forward past the last
            // page stays where it is.
            binding.vpRead.currentItem -= 1
        }
        arrayOf(READ_CLICK_VIEW_PAGER, READ_CLICK_VIEW_PAGER_RIGHT).forEach { key ->
            LiveEventBus.get(key, Boolean::class.javaObjectType).observe(this) {
                // A tap on the centre and a tap on the right side both turn to the next page.
                binding.vpRead.currentItem += 1
            }
        }
        // 开通会员畅读 / 开通会员去广告：本书的会员页
        arrayOf(SUB_BOOK_VIP, OPEN_BUY_VIP_OR_SUB_EPISODE_MEDIA_DIALOG).forEach { key ->
            LiveEventBus.get(key, Boolean::class.javaObjectType).observe(this) {
                VipActivity.startActivity(this, -1, PAGE_ID, bookId, null, "novel", "0", "0")
            }
        }
        LiveEventBus.get(OPEN_FREE_READ_MODEL, Boolean::class.javaObjectType).observe(this) {
            // Unlocks the chapter of the page now shown. On the details page chapterId is null, so
            // nothing happens.
            adapter?.data?.getOrNull(binding.vpRead.currentItem)?.chapterId?.let(::unlockByRewardAd)
        }
    }

    // 看激励视频解锁本章(同播放页)：奖励由服务端发放，发放后从本章重新加载各页
    private fun unlockByRewardAd(chapterId: String) {
        // Checks run in this order: the reward-ad switch, privacy consent, then SDK readiness. The
        // first check that fails shows a message or dialog and stops, and the ad is not retried in
        // the same call.
        mViewModel.adSwitch(2, 2, true) { on ->
            when {
                !on -> showToast(R.string.free_times_already_use_finish_text)
                !getSpValue(AGREE_PRIVACY_POLICY_KEY, false) ->
                    PrivacyPolicyAgreeDialogFragment.newInstance().show(supportFragmentManager)
                !TTAdSdk.isSdkReady() -> {
                    showToast(R.string.be_acquiring_adv_text)
                    // Only starts SDK initialisation. The user has to trigger the unlock again
                    // once the SDK is ready.
                    TTAdManagerHolder.init(this)
                }
                else -> loadRewardAd(this, 1, bookId, chapterId, { isShow ->
                    if (!isShow) showToast(R.string.adv_load_error_text)
                }) { isGet ->
                    if (isGet) {
                        // Puts the chapter in the intent so the reload's pages observer opens at
                        // it. initData then reloads the whole book, which picks up the chapter's
                        // new isBuy from the server.
                        intent.putExtra(CHAPTER_ID_KEY, chapterId)
                        initData()
                    } else {
                        showToast(R.string.not_get_award_text)
                    }
                }
            }
        }
    }

    // 各章末页各有一条信息流广告
    private fun loadFeedAd(pages: List<NovelContentPage>) {
        // The same gate as the reward path but silent. Ads are requested only when the feed switch
        // is on, consent was given and the SDK is ready.
        mViewModel.adSwitch(1, 2) { on ->
            if (on && getSpValue(AGREE_PRIVACY_POLICY_KEY, false) && TTAdSdk.isSdkReady()) {
                // Sends one request per chapter-end page. Each callback writes the ad view into
                // its own page object and redraws all pages, and a dislike clears that page's ad
                // again.
                pages.filter { it.isEnd }.forEach { page ->
                    loadNativeAd(this, { view ->
                        page.ttFeedAdView = view
                        adapter?.notifyDataSetChanged()
                    }, {
                        page.ttFeedAdView = null
                        adapter?.notifyDataSetChanged()
                    }, 300, CSJ_ADV_NOVEL_PAGE_ID_RELEASE)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The queue is a single shared object that holds every feed ad loaded through
        // loadNativeAd. Leaving the reader therefore destroys all of them, not only the ones this
        // screen requested.
        getAdvQueue()?.destroy()
    }
}
