package com.example.sadas.a_novel.ui

import android.content.Context
import android.content.Intent
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.example.sadas.R
import com.example.sadas.a_novel.adapter.BookReadPageAdapter
import com.example.sadas.a_novel.bookStyleConfig
import com.example.sadas.a_novel.entity.NovelContentPage
import com.example.sadas.a_novel.viewmodel.ReadViewModel
import com.example.sadas.a_ttadv.request.getAdvQueue
import com.example.sadas.a_ttadv.request.loadNativeAd
import com.example.sadas.api.CSJ_ADV_NOVEL_PAGE_ID_RELEASE
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityReadBinding
import com.example.sadas.utils.AGREE_PRIVACY_POLICY_KEY
import com.example.sadas.utils.READ_ACT_BACK
import com.example.sadas.utils.READ_CLICK_BOOK_SHELF
import com.example.sadas.utils.READ_CLICK_VIEW_PAGER
import com.example.sadas.utils.READ_CLICK_VIEW_PAGER_LEFT
import com.example.sadas.utils.READ_CLICK_VIEW_PAGER_RIGHT
import com.example.sadas.utils.getSpValue
import com.jeremyliao.liveeventbus.LiveEventBus

// 阅读页：第 0 页是书的详情，之后是各章正文
class ReadActivity : BaseVmActivity<ReadViewModel, ActivityReadBinding>() {

    companion object {
        private const val BOOK_ID_KEY = "book_id_key"
        private const val READ_DIRECTLY_KEY = "read_directly_key"
        private const val CHAPTER_ID_KEY = "chapter_id_key"

        // readDirectly 跳过详情页；chapterId 从该章开始读
        fun startActivity(
            context: Context?, bookId: String, readDirectly: Boolean = false, chapterId: String? = null,
            isFromPush: Boolean = false, fromPageId: String, fromModule: String, extra: String? = null
        ) {
            context ?: return
            context.startActivity(
                Intent(context, ReadActivity::class.java)
                    .putExtra(BOOK_ID_KEY, bookId)
                    .putExtra(READ_DIRECTLY_KEY, readDirectly)
                    .putExtra(CHAPTER_ID_KEY, chapterId)
            )
        }
    }

    private var adapter: BookReadPageAdapter? = null
    private val bookId get() = intent.getStringExtra(BOOK_ID_KEY).orEmpty()

    override fun getViewBinding() = ActivityReadBinding.inflate(layoutInflater)

    override fun layoutRes() = R.layout.activity_read

    override fun viewModelClass() = ReadViewModel::class.java

    override fun providePageStateContainer() = binding.vpRead

    override fun pageStateErrorRetryAction() = initData()

    override fun initData() = mViewModel.loadBook(bookId)

    override fun initObserver() {
        mViewModel.pages.observe(this) { pages ->
            adapter = BookReadPageAdapter(this, pages).also {
                it.isInBookshelf = mViewModel.isInBookshelf.value == true
                binding.vpRead.adapter = it
            }
            val chapterId = intent.getStringExtra(CHAPTER_ID_KEY)
            binding.vpRead.currentItem = when {
                chapterId != null -> pages.indexOfFirst { it.chapterId == chapterId }.coerceAtLeast(0)
                intent.getBooleanExtra(READ_DIRECTLY_KEY, false) -> 1
                else -> 0
            }
            loadFeedAd(pages)
        }
        mViewModel.isInBookshelf.observe(this) { inShelf ->
            adapter?.run {
                isInBookshelf = inShelf
                detailView?.let { setCollectUi(it, bookStyleConfig) }
            }
        }
        LiveEventBus.get(READ_ACT_BACK, Boolean::class.javaObjectType).observe(this) { finish() }
        LiveEventBus.get(READ_CLICK_BOOK_SHELF, Boolean::class.javaObjectType).observe(this) {
            mViewModel.addBookShelf(bookId)
        }
        LiveEventBus.get(READ_CLICK_VIEW_PAGER_LEFT, Boolean::class.javaObjectType).observe(this) {
            binding.vpRead.currentItem -= 1
        }
        arrayOf(READ_CLICK_VIEW_PAGER, READ_CLICK_VIEW_PAGER_RIGHT).forEach { key ->
            LiveEventBus.get(key, Boolean::class.javaObjectType).observe(this) {
                binding.vpRead.currentItem += 1
            }
        }
    }

    // 各章末页共用一条信息流广告
    private fun loadFeedAd(pages: List<NovelContentPage>) {
        mViewModel.adSwitch(1, 2) { on ->
            if (on && getSpValue(AGREE_PRIVACY_POLICY_KEY, false) && TTAdSdk.isSdkReady()) {
                loadNativeAd(this, { view ->
                    pages.filter { it.isEnd }.forEach { it.ttFeedAdView = view }
                    adapter?.notifyDataSetChanged()
                }, {
                    pages.forEach { it.ttFeedAdView = null }
                    adapter?.notifyDataSetChanged()
                }, 300, CSJ_ADV_NOVEL_PAGE_ID_RELEASE)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getAdvQueue()?.destroy()
    }
}
