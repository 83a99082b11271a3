/*
 * Turns each NovelContentPage into a ViewPager page: either a book-details view or a reading-page
 * view, both styled from the global bookStyleConfig as it stands when the page is built. Every
 * page is inflated fresh in instantiateItem and removed in destroyItem, and getItemPosition
 * returns POSITION_NONE, so notifyDataSetChanged rebuilds all live pages. The adapter does not act
 * on taps itself; each button posts true to a LiveEventBus key (back, bookshelf, VIP, free-read,
 * ad, page turn) for whatever observes that key. The details view is remembered in detailView so
 * setCollectUi can be run again to refresh the bookshelf button after isInBookshelf changes.
 */
package com.example.sadas.a_novel.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter

import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.a_novel.BookConfigInfo
import com.example.sadas.a_novel.bookStyleConfig
import com.example.sadas.a_novel.entity.NovelContentPage
import com.example.sadas.a_ttadv.request.UIUtils
import com.example.sadas.ext.getColorCompat
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.singleClick
import com.example.sadas.ext.novelIsLock
import com.example.sadas.ext.isShowAdvAward
import com.example.sadas.store.isUy
import com.example.sadas.store.bookRewardTimes
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.loadImage
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.OPEN_BUY_VIP_OR_SUB_EPISODE_MEDIA_DIALOG
import com.example.sadas.utils.OPEN_FREE_READ_MODEL
import com.example.sadas.utils.READ_ACT_BACK
import com.example.sadas.utils.READ_CLICK_BOOK_SHELF
import com.example.sadas.utils.SUB_BOOK_VIP
import com.example.sadas.view.JustifiedTextView
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The pages list is kept as given, and getCount reads its size on every call.
 */
class BookReadPageAdapter(
    private val context: Context,
    private val pages: List<NovelContentPage>,
) : PagerAdapter() {

    /**
     * Set by setCollectUi to the last details view it styled; destroyItem leaves it unchanged, so
     * it can still point to a view no longer in the pager.
     */
    var detailView: View? = null
    /**
     * Read only inside setCollectUi. Changing it alone does not update a shown button until
     * setCollectUi runs again or the pages are rebuilt.
     */
    var isInBookshelf: Boolean = false

    /**
     * Returns the same list instance the adapter was built with, not a copy.
     */
    val data: List<NovelContentPage>
        get() = pages

    override fun getCount(): Int = pages.size

    /**
     * position must lie in 0 until getCount, or pages[position] throws. The style object is read
     * here, so pages already built keep their old look until they are instantiated again.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val data = pages[position]

        val view = if (data.isDetails) {
            createDetailsView(container, data, bookStyleConfig)
        } else {
            createPageView(container, data, bookStyleConfig)
        }

        // The view itself is both added and returned as the page key, because isViewFromObject
        // compares by identity and destroyItem casts the key back to View.
        container.addView(view)
        return view
    }

    // 创建详情页
    private fun createDetailsView(
        container: ViewGroup,
        item: NovelContentPage,
        bookConfigInfo: BookConfigInfo
    ): View {
        // Inflated with attachToRoot false so layout params come from container while
        // instantiateItem does the actual add.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_book_details, container, false)

        // 设置背景点击
        view.findViewById<LinearLayout>(R.id.ll_parent_container).singleClick { }

        // 封面加载
        view.findViewById<ImageView>(R.id.iv_cover).loadImage(
            item.detailsData!!.cover,
            ImageOptions().apply { cornersRadius = dpToPx(10F).toInt() }
        )

        // 添加按钮背景
        view.findViewById<ImageView>(R.id.ivAddBookShelf)
            .setImageResource(
                if (bookConfigInfo.dark) R.drawable.src_add_book_shelf_other
                else R.drawable.src_add_book_shelf_night
            )

        // 设置文本和颜色
        setTextAndColor(view, R.id.tvBookName, item.detailsData.bookName,
            if (bookConfigInfo.dark) R.color.text_color_five else R.color.text_color_eight)

        setTextAndColor(view, R.id.tvIntroduction, item.detailsData.description,
            if (bookConfigInfo.dark) R.color.text_color_five else R.color.text_color_eight)

        // The section heading uses the same dark/light color choice as the book name and
        // description above.
        view.findViewById<TextView>(R.id.tvIntroductionTitle)
            .setTextColor(
                context.getColorCompat(
                    if (bookConfigInfo.dark) R.color.text_color_five
                    else R.color.text_color_eight
                )
            )

        // 设置标签
        setDetailsTags(view, item, bookConfigInfo)

        // 设置背景和事件
        setBackgroundAndEvents(view, bookConfigInfo)

        // 设置收藏状态
        setCollectUi(view, bookConfigInfo)

        return view
    }

    /**
     * colorRes is a color resource id resolved through getColorCompat, not a color int. A null
     * text leaves the TextView empty.
     */
    private fun setTextAndColor(parent: View, viewId: Int, text: String?, colorRes: Int) {
        (parent.findViewById<TextView>(viewId)).apply {
            this.text = text
            setTextColor(context.getColorCompat(colorRes))
        }
    }

    /**
     * At most two tags are shown. Tags ["A","B","C"] give tvLab1 "A" and tvLab2 "B", with "C"
     * dropped. ["A"] hides tvLab2 with empty text. An empty list hides the whole row. detailsData
     * must not be null, or the !! throws.
     */
    private fun setDetailsTags(view: View, item: NovelContentPage, bookConfigInfo: BookConfigInfo) {
        val llLabParent = view.findViewById<LinearLayout>(R.id.llLabParent)
        val tvLab1 = view.findViewById<TextView>(R.id.tvLab1)
        val tvLab2 = view.findViewById<TextView>(R.id.tvLab2)

        // 设置样式
        listOf(tvLab1, tvLab2).forEach { tv ->
            tv.setTextColor(context.getColorCompat(bookConfigInfo.detailsLabelTextColor))
            tv.setBackgroundResource(bookConfigInfo.detailsLabelBgRes)
        }

        // 设置标签内容
        item.detailsData!!.tagNames.let { tags ->
            tvLab1.isVisible = tags.isNotEmpty()
            tvLab1.text = tags.getOrNull(0).orEmpty()

            tvLab2.isVisible = tags.size > 1
            tvLab2.text = tags.getOrNull(1).orEmpty()

            llLabParent.isVisible = tags.isNotEmpty()
        }
    }

    private fun setBackgroundAndEvents(view: View, bookConfigInfo: BookConfigInfo) {
        // 设置背景
        view.findViewById<LinearLayout>(R.id.ll_parent_container)
            .setBackgroundResource(bookConfigInfo.contentBackground)

        // 返回按钮
        view.findViewById<ImageView>(R.id.ivBack)
            .setImageResource(bookConfigInfo.titleBackBtnImgRes)

        view.findViewById<TextView>(R.id.tvBack)
            .setTextColor(context.getColorCompat(bookConfigInfo.smallTitleTextColor))

        // Posts the same READ_ACT_BACK key that the reading page's back button posts in
        // setPageActions.
        view.findViewById<LinearLayout>(R.id.llBack)
            .singleClick { post(READ_ACT_BACK) }

        // 线条颜色
        listOf(
            R.id.vStrokeLine1,
            R.id.vStrokeLine2
        ).forEach {
            view.findViewById<View>(it)
                .setBackgroundResource(bookConfigInfo.detailsStrokeLineBgRes)
        }

        // 分割线
        listOf(
            view.findViewById<View>(R.id.vLineLeft),
            view.findViewById<View>(R.id.vLineRight)
        ).forEach {
            it.setBackgroundResource(bookConfigInfo.detailsHorizontalLineColor)
        }

        // 书图标
        view.findViewById<ImageView>(R.id.ivBookIcon)
            .setImageResource(bookConfigInfo.detailsBookIcon)
    }

    // 设置加入书架状态
    fun setCollectUi(view: View, bookConfigInfo: BookConfigInfo) {
        // Only the most recent details view is remembered, so a later refresh through detailView
        // reaches only that one.
        this.detailView = view
        view.findViewById<TextView>(R.id.tvAddBookShelf)
            .run textView@{
                // 设置文本颜色
                val colorStateList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf()
                    ),
                    intArrayOf(
                        SadaApplication.application.getColorCompat(
                            if (bookConfigInfo.dark) R.color.text_color_eight else R.color.text_color_forty_three
                        ),
                        SadaApplication.application.getColorCompat(
                            if (bookConfigInfo.dark) R.color.text_color_thirty_five
                            else R.color.text_color_thirty_seven
                        ),

                        )
                )
                // The selected-state color is listed first because a state list uses the first
                // entry that matches; the empty state set is the fallback. Both colors come from
                // the application context rather than the adapter's context.
                setTextColor(colorStateList)
                // 收藏按钮
                view.findViewById<LinearLayout>(R.id.llAddBookShelf)
                    .run {
                        // Selection and label follow isInBookshelf. The click posts the same key
                        // in both states; the adapter never changes isInBookshelf itself.
                        isSelected = isInBookshelf
                        this@textView.text = this@BookReadPageAdapter.context.getStringCompat(
                            if (isInBookshelf) R.string.already_in_book_shelf_text
                            else R.string.add_book_shelf_text
                        )
                        // 添加点击事件
                        singleClick { post(READ_CLICK_BOOK_SHELF) }
                    }
            }
    }

    // 创建阅读页
    private fun createPageView(
        container: ViewGroup,
        item: NovelContentPage,
        bookConfigInfo: BookConfigInfo
    ): View {
        // Content, background, and actions are applied to the fresh view in that order, each step
        // with the same style object.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.page_layout, container, false)

        // 设置标题和内容
        setPageText(view, item, bookConfigInfo)

        // 设置背景和广告
        setPageBackground(view, item, bookConfigInfo)

        // 设置按钮和点击事件
        setPageActions(view, item, bookConfigInfo)

        return view
    }

    private fun setPageText(view: View, item: NovelContentPage, bookConfigInfo: BookConfigInfo) {
        // 标题
        setTextAndColor(view, R.id.tvTitle, item.title, bookConfigInfo.smallTitleTextColor)


        // 内容
        view.findViewById<JustifiedTextView>(R.id.tvContent).apply {
            // The page text is already split into pages; this view only draws what it is given.
            setText(item.pageContent)
            setTextColor(context.getColorCompat(bookConfigInfo.contentTextColor))
            // 16 sp is used when nothing is saved. A stored value of another type makes getFloat
            // throw ClassCastException.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, getSpValue(
                "read_text_size", 16F))

            setLineSpacing(25)
            // A new Typeface is created from the asset on every page build.
            setTypeFace(Typeface.createFromAsset(context.assets, "fonts/uy_font.TTF"))
            // An empty page body hides the view instead of leaving blank space.
            isVisible = item.pageContent.isNotEmpty()
        }

        // 章节标题
        view.findViewById<TextView>(R.id.tvTitleChild).apply {
            setTextColor(context.getColorCompat(bookConfigInfo.bigTitleTextColor))
            // The textSize setter treats the value as sp. The default is 25 when nothing is stored
            // under that key.
            textSize = getSpValue(
                "read_title_text_size", 25F
            )
            // The chapter heading appears only on a chapter's first page. Its text is cleared on
            // other pages so the hidden view holds no title.
            isVisible = item.isFirstPage
            text = if (item.isFirstPage) item.title else ""
        }
    }

    private fun setPageBackground(view: View, item: NovelContentPage, bookConfigInfo: BookConfigInfo) {
        view.findViewById<CardView>(R.id.fmContainer).apply {
            // The card color and the plain view background are set to the same color.
            setCardBackgroundColor(context.getColorCompat(bookConfigInfo.contentBackground))
            setBackgroundColor(context.getColorCompat(bookConfigInfo.contentBackground))
        }

        // 广告容器处理
        val advContainer = view.findViewById<FrameLayout>(R.id.advContainer)
        // Only a chapter's last page (isEnd) can show an ad. Any children left in the container
        // are removed first in both branches.
        if (item.isEnd) {
            if(advContainer.childCount > 0){
                advContainer.removeAllViews()
            }
            // 加载广告
            item.ttFeedAdView?.let {
                // The ad container and both of its buttons are shown together. When ttFeedAdView
                // is null, only the container is hidden and the buttons keep their layout
                // visibility.
                advContainer.isVisible = true
                view.findViewById<ImageView>(R.id.ivAdClose).isVisible = true
                view.findViewById<TextView>(R.id.tvBuyVipCloseAd).isVisible = true
                // A view can have only one parent. The page's ad view may still sit in the
                // container of this page's earlier view, and addView would throw
                // IllegalStateException unless it is detached first.
                UIUtils.removeFromParent(it)
                advContainer.addView(it)
            } ?: run {
                advContainer.isVisible = false
            }
        } else {
            if(advContainer.childCount > 0){
                advContainer.removeAllViews()
            }
            advContainer.isVisible = false
        }

        // 订阅提示
        view.findViewById<View>(R.id.layout_novel_read_buy_vip).apply {
            // novelIsLock decides from the page's viewModel and isBuy whether the subscribe tip
            // covers this page.
            isVisible = novelIsLock(item.viewModel, item.isBuy)
            setBackgroundResource(bookConfigInfo.subVipTipBgRes)
        }
    }

    private fun setPageActions(view: View, item: NovelContentPage, bookConfigInfo: BookConfigInfo) {
        // 返回按钮
        view.findViewById<LinearLayout>(R.id.llBack)
            .singleClick { post(READ_ACT_BACK) }

        // VIP按钮
        view.findViewById<TextView>(R.id.tvSubVipFreeAdvReadAllNovel).apply {
            setBackgroundResource(bookConfigInfo.subVIpReadAllNovelBtnBgRes)
            setTextColor(context.getColorCompat(bookConfigInfo.subVIpReadAllNovelTextColor))
                singleClick { post(SUB_BOOK_VIP) }
        }

        // VIP标题
        view.findViewById<ImageView>(R.id.ivSubVipTipTitleTextColor).apply {
            // isUy() picks subVipTipTitleBgResUg; otherwise subVipTipTitleBgRes is used.
            setImageResource(
                if (isUy()) bookConfigInfo.subVipTipTitleBgResUg
                else bookConfigInfo.subVipTipTitleBgRes
            )
        }

        // 广告按钮
        view.findViewById<TextView>(R.id.tvOpenFreeReadModel).apply {
            isVisible = isShowAdvAward(item.viewModel, item.isBuy)
            setBackgroundResource(bookConfigInfo.openFreeReadModelBtnBgRes)
            // bookRewardTimes is passed as a String, so vip_ad_tip1 must format it with a string
            // placeholder such as %s. A %d would throw IllegalFormatConversionException.
            text = String.format(
                context.getString(R.string.vip_ad_tip1), bookRewardTimes.toString())
             singleClick { post(OPEN_FREE_READ_MODEL) }
        }

        // 关闭广告
        view.findViewById<ImageView>(R.id.ivAdClose)
            .singleClick {
                // Closing only hides the container. The ad view stays attached to it until the
                // page is rebuilt or the ad is moved elsewhere.
                view.findViewById<FrameLayout>(R.id.advContainer).isVisible = false
            }

        // 买vip去广告
        view.findViewById<TextView>(R.id.tvBuyVipCloseAd)
            .singleClick { post(OPEN_BUY_VIP_OR_SUB_EPISODE_MEDIA_DIALOG) }

        // 翻页点击
        listOf(
            R.id.vLeft,
            R.id.vRight,
            R.id.vCenter
        ).forEach {
            // The three tap zones share one listener, which tells them apart by view id.
            view.findViewById<View>(it).setOnClickListener(::onPageClick)
        }
    }

    /**
     * Any view id other than the three zones is ignored. These keys are literal strings, unlike
     * the constants used by post.
     */
    private fun onPageClick(v: View) {
        when (v.id) {
            R.id.vLeft -> LiveEventBus.get("read_click_view_pager_left", Boolean::class.javaObjectType).post(true)
            R.id.vCenter -> LiveEventBus.get("read_click_view_pager", Boolean::class.javaObjectType).post(true)
            R.id.vRight -> LiveEventBus.get("read_click_view_pager_right", Boolean::class.javaObjectType).post(true)
        }
    }

    /**
     * Every event carries true, so the key alone identifies the action. javaObjectType gives
     * java.lang.Boolean to match the boxed value.
     */
    private fun post(key: String) = LiveEventBus.get(key, Boolean::class.javaObjectType).post(true)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only removes the view. Held references such as detailView or the page's ad view are left
        // as they are.
        container.removeView(obj as View)
    }

    /**
     * Identity check, since instantiateItem returns the page view itself as the key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    /**
     * POSITION_NONE makes notifyDataSetChanged destroy and re-instantiate every live page. This is
     * how new styles, text sizes, or bookshelf state reach pages already on screen, at the cost of
     * inflating them again.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
