/*
 * Builds the user profile tab. It shows login state, nickname, avatar and membership, a horizontal
 * strip of VIP packages and, when the short-video module is on and teenager mode is off, a paged
 * guess-you-like list. initView sets visibility and adapters, initListener wires clicks and the
 * scroll-driven swap between the full header and the compact title bar, and initObserver binds
 * UserViewModel LiveData, LiveEventBus keys and UnreadMessageHelper to the views. initData starts
 * the fetches those observers render, and setupUserUI either resets to logged-out visuals or
 * re-runs initData after login.
 */
package com.example.sadas.ui.user

import android.app.Activity
import android.content.Intent
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.a_audio_book.dialog.ChooseTimeOffDialogFragment
import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.brvah.adapter.RecommendListAdapter
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.brvah.decoration.StaggeredItemAverageSpaceDecoration
import com.example.sadas.brvah.provider.MediaStaggeredProvider
import com.example.sadas.databinding.FragmentUserBinding
import com.example.sadas.databinding.ListItemVipPackageBinding
import com.example.sadas.dialog.CustomTimeOffDialogFragment
import com.example.sadas.entity.VipPackageInfo
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.payFor
import com.example.sadas.ext.getVipPackageType
import com.example.sadas.ext.setLoadMoreStatus
import com.example.sadas.ext.singleClick
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.ClickReportData
import com.example.sadas.report_data.entity.PageLeaveReportData
import com.example.sadas.store.enableShortVideoModule
import com.example.sadas.store.isLogin
import com.example.sadas.store.isUy
import com.example.sadas.ui.feedback.HelpCenterActivity
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.message_center.MessageCenterActivity
import com.example.sadas.ui.modify_nickname.ModifyNicknameActivity
import com.example.sadas.ui.pay_record.PayRecordActivity
import com.example.sadas.ui.rank.RankActivity
import com.example.sadas.ui.setting.SettingActivity
import com.example.sadas.ui.splash.SplashActivity
import com.example.sadas.utils.ImageOptions
import com.example.sadas.utils.ImageSelectHelper
import com.example.sadas.utils.UnreadMessageHelper
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.loadImage
import com.example.sadas.utils.putSpValue
import com.example.sadas.vip.VipActivity
import com.jeremyliao.liveeventbus.LiveEventBus

class UserFragment : BaseVmFragment<UserViewModel, FragmentUserBinding>() {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserBinding {
        return FragmentUserBinding.inflate(inflater, container, false)
    }

    companion object {
        /**
         * Page identifier passed to PlayActivity, VipActivity and ReportDataHelper, so statistics
         * and navigation from this tab are tagged with the same value.
         */
        private const val PAGE_ID = "myPage"

        fun newInstance() = UserFragment()
    }

    /**
     * Reads the teenager-mode flag from shared preferences and treats a missing value as off. The
     * VIP package container, the VIP state row, the guess-you-like list and the message icons are
     * shown only while this returns false.
     */
    private fun getTeenagersModelIsOpen(): Boolean {
        return getSpValue("teenagers_model_is_open", false)
    }

    /**
     * Both adapters are lateinit: adapter is assigned in initView and vipPackageAdapter in
     * initObserver, so neither may be touched before those callbacks have run.
     */
    private lateinit var adapter: RecommendListAdapter
    private lateinit var vipPackageAdapter: BaseBindingAdapter<ListItemVipPackageBinding, VipPackageInfo>

    /**
     * Passes this fragment to the helper and publishes the picked image path through
     * selectPicImagePath, which initObserver forwards to fetchModifyHeadPic.
     */
    private val imageSelectHelper = ImageSelectHelper(null, this)

    override fun initView() {
        binding.llVipPackageContainer.isVisible = !getTeenagersModelIsOpen()
        // The label always names the language the app is not currently using, so tapping it
        // switches to the other one.
        binding.tvSwitchLanguageToText.text = if (isUy()) "切换为汉语" else "ئۇيغۇرتىلىغا ئالماشتۇرۇش"
        //把用户信息的背景位置挪到标题栏下方
        binding.titleUserNormal.post {
            // Inside post, so titleUserNormal has been laid out and its height is real. Run
            // directly, the height would still be 0 and the background would sit under the title
            // bar. For a 56 px title and 20 dp at density 3, topMargin is 56 + 60 = 116 px.
            val layoutParams = binding.ivVipUserBg.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = binding.titleUserNormal.height + 20f.dpToPx().toInt()
            binding.ivVipUserBg.layoutParams = layoutParams
        }
        //是否显示刷视频功能
        //猜你喜欢的文本布局控件
        binding.tvGuessYouLikeText.visibility =
            if (enableShortVideoModule && !getTeenagersModelIsOpen()) View.VISIBLE else View.GONE
        //负责猜你喜欢的视频列表加载状态的布局控件
        binding.flLoadPageStateContainer.visibility =
            if (enableShortVideoModule && !getTeenagersModelIsOpen()) View.VISIBLE else View.GONE
        //负责加载短视频列表的控件
        binding.rvGuessYouLikeList.visibility =
            if (enableShortVideoModule && !getTeenagersModelIsOpen()) View.VISIBLE else View.GONE
        // Must run before the list setup below because, for a logged-in user, setupUserUI calls
        // initData, which already requests the first recommendation page.
        setupUserUI(isLogin())
        // Tapping a staggered media card opens PlayActivity with the card id and a source label
        // built from the provider's instance name and position, for example "feed_3".
        adapter = RecommendListAdapter(arrayListOf(
            MediaStaggeredProvider(mediaClick = { clickedItem, reportData ->
                PlayActivity.startActivity(
                    this@UserFragment.context,
                    clickedItem.id,
                    null,
                    PAGE_ID,
                    "${reportData.instanceName}_${reportData.position}",
                    clickedItem.id,
                )
            }, pageId = PAGE_ID, radius = 14f)
        )).apply {
            // Load-more only asks the view model for the next page. The rows arrive through
            // recommendMorePageData and the footer state through loadMoreStatus, both observed in
            // initObserver.
            setOnLoadMoreListener {
                mViewModel.fetchMorePageRecommendDataList()
            }
        }
        binding.rvGuessYouLikeList.adapter = adapter
        binding.rvGuessYouLikeList.addItemDecoration(StaggeredItemAverageSpaceDecoration())
        // The two message icons follow the same rule as the guess-you-like section: shown only
        // when teenager mode is off and the short-video module is enabled.
        binding.ivNormalMsg.isVisible =
            !getSpValue("teenagers_model_is_open", false) && enableShortVideoModule
        binding.ivScrollMsg.isVisible =
            !getSpValue("teenagers_model_is_open", false) && enableShortVideoModule
    }

    /**
     * Alpha threshold shared by the click handlers. A title bar counts as shown only when its
     * alpha is above 0.3.
     */
    private val mAlpha = 0.3f
    override fun initListener() {
        // Clickability is set once from the normal title's alpha at setup time. The scroll
        // listener below changes the alpha later but does not update these flags.
        binding.ivSwitchLanguage.isClickable = binding.titleUserNormal.alpha > mAlpha
        binding.tvSwitchLanguageToText.isClickable = binding.titleUserNormal.alpha > mAlpha
        singleClick(binding.ivSwitchLanguage) {
            binding.tvSwitchLanguageToText.performClick()
        }
        // Saves the other language key, finishes the hosting Activity, removes it from
        // SadaActivityManager and restarts from SplashActivity. Unlike handleLanguageSwitch, it
        // adds no isReportEventLaSwitching extra.
        singleClick(binding.tvSwitchLanguageToText) {
            val newLanguageKey = if (isUy()) {
                "zh"
            } else {
                "uy"
            }
            putSpValue("user_language_key", newLanguageKey)
            (context as? Activity)?.finish()
            SadaActivityManager.removeActivity(context as? FragmentActivity)
            startActivity(Intent(context, SplashActivity::class.java))
        }
        singleClick(binding.ivScrollUserHeadPic) {
            // The compact title's controls change behaviour with its alpha. At 0.3 or below,
            // tapping the avatar switches the language. Above 0.3, it picks a new avatar when
            // logged in or opens quick login otherwise.
            if (binding.titleUserScroll.alpha <= mAlpha) {
                handleLanguageSwitch()
            } else {
                if (isLogin()) {
                    imageSelectHelper.doLaunchChoosePic()
                } else {
                    QuickLoginActivity.startActivity(context)
                }
            }
        }
        singleClick(binding.ivUserHeadPic) {
            if (isLogin()) {
                imageSelectHelper.doLaunchChoosePic()
            } else {
                QuickLoginActivity.startActivity(context)
            }
        }
        singleClick(binding.ivScrollSwitchLanguage) {
            // Acts only while the compact title is visible enough, above 0.3 alpha, so taps on the
            // nearly transparent bar do nothing.
            if (binding.titleUserScroll.alpha > mAlpha) {
                handleLanguageSwitch()
            }
        }
        singleClick(binding.tvScrollUserName) {
            if (binding.titleUserScroll.alpha <= mAlpha) {
                handleLanguageSwitch()
            } else {
                // Passes the nickname currently displayed in the full header as the starting
                // value, even when the tap comes from the compact title.
                ModifyNicknameActivity.startActivity(context, binding.tvUserName.text.toString())
            }
        }
        singleClick(binding.tvUserName) {
            ModifyNicknameActivity.startActivity(context, binding.tvUserName.text.toString())
        }
        arrayOf(binding.ivNormalMsg, binding.ivScrollMsg).forEach {
            singleClick(it) {
                MessageCenterActivity.startActivity(context)
            }
        }
        // Cross-fades the two title bars as the user info scrolls. mHeight is the distance from
        // the bottom of the normal title to the top of the function row. With top 600 px and title
        // height 200 px, mHeight is 400, and a scroll of 100 px gives alpha 0.25 for the compact
        // bar and 0.75 for the normal bar. The values are not clamped here.
        binding.cslUserInfoContainer.setOnVerticalScrollChangeListener { _, newScrollY, _, _ ->
            val scrollY = newScrollY.toFloat()
            //用户信息的高度
            val mHeight = binding.llUserFuncContainer.top - binding.titleUserNormal.height
            //显示在标题栏的alpha值
            val alpha = scrollY / mHeight
            //不显示在标题栏的alpha值
            val beta = 1 - alpha
            binding.titleUserNormal.alpha = beta
            binding.titleUserScroll.alpha = alpha
        }
        arrayOf(binding.ivScrollSetting, binding.ivNormalSetting).forEach {
            singleClick(it) {
                SettingActivity.startActivity(context)
            }
        }
        singleClick(binding.llUserTopRankContainer) {
            ReportDataHelper.reportEvent(
                "eventClick",
                ClickReportData("用户排行榜")
            )
            RankActivity.startActivity(context)
        }
        // With the short-video module off, VIP lives in a tab, so an event asks the host to switch
        // to it. With the module on, VipActivity is opened with this page id. The two VIP rows
        // below and the over-scroll gesture reuse this handler through performClick.
        singleClick(binding.llNotVipInfoContainer) {
            if (!enableShortVideoModule) {
                //切换到vip这个页面
                LiveEventBus.get("switch_to_vip_tab", Boolean::class.java).post(true)
            } else {
                VipActivity.startActivity(context, -1, PAGE_ID, null, null, "self", "0", "1")
            }
        }
        singleClick(binding.llVipInvalidDate) {
            binding.llNotVipInfoContainer.performClick()
        }
        singleClick(binding.llMoreVipPackage) {
            binding.llNotVipInfoContainer.performClick()
        }
        singleClick(binding.llUserCustomerServiceContainer) {
            ReportDataHelper.reportEvent(
                "eventClick",
                ClickReportData("我的帮助与反馈")
            )
            HelpCenterActivity.startActivity(context)
        }
        singleClick(binding.llUserPayContainer) {
            ReportDataHelper.reportEvent(
                "eventClick",
                ClickReportData("消费记录")
            )
            PayRecordActivity.startActivity(context)
        }

        // Preset durations from ChooseTimeOffDialogFragment stop playback with autoSwitchAudioBook
        // false. Its custom option opens showCustomTimeOffDialog, whose minutes are passed with
        // true.
        singleClick(binding.llUserTimingContainer) {
            val dialog = ChooseTimeOffDialogFragment.newInstance()
            dialog.setOnCustomTimeOffClickListener(customTimeOffClickCallback = {
                showCustomTimeOffDialog()
            })
            dialog.setOnChooseTimeToOff(chooseTimeToOffCallback = { minuteNumber ->
                stopPlayManager(minuteNumber, false)
            })
            dialog.show(childFragmentManager)
        }
    }

    /**
     * 切换语言的逻辑
     */
    private fun handleLanguageSwitch() {
        //点击了切换语言的按钮
        val newLanguageKey = if (isUy()) {
            "zh"
        } else {
            "uy"
        }
        // The key is persisted before the Activity is finished, so the restarted SplashActivity
        // reads the new language.
        putSpValue("user_language_key", newLanguageKey)
        (context as? Activity)?.finish()
        SadaActivityManager.removeActivity(context as? FragmentActivity)
        startActivity(
            Intent(
                context,
                SplashActivity::class.java
            ).putExtra("isReportEventLaSwitching", true)
        )
    }

    /**
     * Opened as a child dialog of this fragment. The chosen minute count reaches PlayManager with
     * autoSwitchAudioBook set to true.
     */
    private fun showCustomTimeOffDialog() {
        //自定义分钟数
        val customTimeOffDialog = CustomTimeOffDialogFragment.newInstance()
        customTimeOffDialog.setOnChooseTimeToOff(
            chooseTimeToOffCallback = {
                stopPlayManager(it, true)
            }
        )
        customTimeOffDialog.show(childFragmentManager)
    }

    /**
     * Thin wrapper so both timer dialogs route through one call to PlayManager.stopByTimedOff with
     * the minutes and the flag.
     */
    private fun stopPlayManager(minuteNumber: Int, autoSwitchAudioBook: Boolean) {
        PlayManager.stopByTimedOff(minuteNumber, autoSwitchAudioBook)
    }

    /**
     * Starts every request this tab renders. User info is fetched only when logged in, and
     * recommendations only when the short-video module is enabled. VIP packages and the top-rank
     * flag are always requested. setupUserUI calls this again after a login.
     */
    override fun initData() {
        if (isLogin()) mViewModel.fetchUserInfo()
        if (enableShortVideoModule) {
            //请求猜你喜欢的第一页数据
            mViewModel.fetchFirstPageRecommendDataList()
        }
        mViewModel.fetchSadaVipPackageInfo()
        mViewModel.fetchNeedShowTopRank()
    }

    override fun initObserver() {
        // Any of the four unread categories being true lights the dot on both title bars. A null
        // category counts as not unread.
        UnreadMessageHelper.haveUnreadMessage.observe(this) {
            //视频消息一个或多个
            val hasUnreadMessage =
                it.system == true || it.subscribe == true || it.recommend == true || it.interact == true
            arrayOf(binding.viewNormalUnreadDot, binding.viewScrollUnreadDot).forEach { v ->
                v.isVisible = hasUnreadMessage
            }
        }
        UnreadMessageHelper.haveFeedbackUnreadMessage.observe(this) {
            binding.vFeedbackPoint.isVisible = it
        }
        imageSelectHelper.selectPicImagePath.observe(this) {
            //当选择图片之后
            mViewModel.fetchModifyHeadPic(it)
        }
        // Login or logout anywhere in the app re-runs setupUserUI with the new state, which either
        // resets the header or reloads data.
        LiveEventBus.get("user_login_state_changed", Boolean::class.java).observe(this) {
            setupUserUI(it)
        }
        // Both events trigger a fresh user info fetch, so the header reflects a newly bound
        // account or edited profile.
        arrayOf("bind_wechat_success", "user_info_update").forEach {
            LiveEventBus.get(it, Boolean::class.java).observe(this) {
                mViewModel.fetchUserInfo()
            }
        }
        LiveEventBus.get("sada_pay_success", String::class.java).observe(this) {
            // Only payments whose payFor() value is "1" refresh user info. The VIP order created
            // below also passes "1" as its second argument.
            if (it.payFor().equals("1")) {
                mViewModel.fetchUserInfo()
            }
        }
        mViewModel.needShowTopRank.observe(this) {
            // When the top-rank entry is shown, the function row narrows its side padding to 10 dp
            // to make room. Otherwise it uses 40 dp. Top and bottom padding are kept.
            binding.llUserFuncContainer.setPadding(
                if (it) 10f.dpToPx().toInt() else 40f.dpToPx().toInt(),
                binding.llUserFuncContainer.paddingTop,
                if (it) 10f.dpToPx().toInt() else 40f.dpToPx().toInt(),
                binding.llUserFuncContainer.paddingBottom,
            )
            arrayOf(binding.llUserTopRankContainer, binding.spaceTopRank).forEach { v ->
                v.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
        mViewModel.userInfo.observe(this) {
            // A user info result that arrives after logout is dropped, so it cannot overwrite the
            // logged-out visuals that setupUserUI set.
            if (!isLogin()) return@observe
            //用户信息变更(有会员信息)
            val backgroundResId =
                if (it.isMember) R.drawable.bg_vip_user_info else R.drawable.bg_user_info
            val smallBackgroundResId =
                if (it.isMember) R.drawable.bg_vip_user_info_small else R.drawable.bg_user_info_small
            binding.ivUserInfoBg.setImageResource(backgroundResId)
            binding.titleUserScroll.setBackgroundResource(smallBackgroundResId)
            binding.ivVipUserBg.isInvisible = !it.isMember
            // The avatar is loaded as a circle into both headers. A missing or failed URL shows
            // the default head image rather than the logged-out one.
            val opt = ImageOptions().apply {
                circleCrop = true
                placeholder = R.drawable.ic_user_head_pic_default
            }
            arrayOf(binding.ivUserHeadPic, binding.ivScrollUserHeadPic).forEach { v ->
                v.loadImage(it.headPicUrl, opt)
            }
            binding.tvUserName.text = it.nickname
            binding.tvScrollUserName.text = it.nickname
            binding.llVipStateContainer.isVisible = !getTeenagersModelIsOpen()
            binding.llNotVipInfoContainer.isVisible = !it.isMember
            binding.llVipInvalidDate.isVisible = it.isMember
            if (it.isMember) {
                // The localized template is filled with memberExpireTime. In Uyghur, the separate
                // right-hand label is shown and the date text stays unprefixed. In other
                // languages, the right label is hidden and the text starts with SADA, for example
                // "SADA" followed by the formatted date.
                val memberExtDate = String.format(
                    context.getStringCompat(R.string.sada_vip_invalid_date_text),
                    it.memberExpireTime
                )
                if (isUy()) {
                    //如果当前语言是维吾尔语，则显示右边的sada_text字样，并且不包含sada
                    binding.tvVipInvalidDateRight.visibility = View.VISIBLE
                    binding.tvVipInvalidDateLeft.text = memberExtDate
                } else {
                    //如果当前语言是非维吾尔语，则不显示右边的sada_text字样，并且包含sada
                    binding.tvVipInvalidDateRight.visibility = View.GONE
                    binding.tvVipInvalidDateLeft.text = "SADA$memberExtDate"
                }
            }
        }
        // Created in initObserver and attached below before sadaVipPackageInfo is observed, so
        // every package list lands in an adapter that is already bound.
        vipPackageAdapter = object : BaseBindingAdapter<ListItemVipPackageBinding, VipPackageInfo>(
            arrayListOf<VipPackageInfo>()
        ) {
            override fun convertPlus(
                binding: ListItemVipPackageBinding,
                item: VipPackageInfo
            ) {
                binding.tvPrice.text = item.money
                binding.tvVipPackageName.text = item.name
                // The duration label is hidden for type -1. For other types, getVipPackageType
                // builds it from the type and buyVipDayCount.
                binding.tvTime.isVisible = item.type != -1
                binding.tvTime.text = item.type.getVipPackageType(item.buyVipDayCount)
                binding.ivDiscountInTime.isVisible = item.discountInTime
                // The per-day price corner appears only for everyday packages that have a per-day
                // price and no time-limited discount. A discounted package shows ivDiscountInTime
                // instead.
                binding.tvCornerMask.isVisible =
                    !item.discountInTime && item.perDayMoney.isNotEmpty() && item.isEveryday
                if (binding.tvCornerMask.isVisible) {
                    //如果每日价格的文本控件可见的话
                    binding.tvCornerMask.text = binding.tvCornerMask.context.getStringCompat(
                        R.string.how_much_money_per_day_text
                    ) + " ¥" + item.perDayMoney
                }
            }
        }
        binding.rvVipPackage.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvVipPackage.adapter = vipPackageAdapter
        // Without a login, tapping a package opens quick login. With one, it asks the view model
        // to create an order for the package id with fixed source arguments. The tap is ignored
        // once the fragment has no context.
        vipPackageAdapter.setOnItemClickListener { _, _, position ->
            val vipPackageItem = vipPackageAdapter.data[position]
            val actContext = context ?: return@setOnItemClickListener
            if (!isLogin()) {
                //当没有登录时弹出登录界面
                QuickLoginActivity.startActivity(actContext)
            } else {
                //创建支付订单
                mViewModel.fetchCreateOrder(
                    vipPackageItem.id.toString(),
                    "1",
                    "self",
                    false,
                    "0",
                    "1"
                )
            }
        }
        // Shared by the two listeners below. The scroll listener keeps it current and the gesture
        // detector reads it.
        var isAtLastItem = false
        binding.rvVipPackage.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
                if (layoutManager != null) {
                    // 检查是否滑动到最后一个item
                    isAtLastItem =
                        layoutManager.findLastCompletelyVisibleItemPosition() == (layoutManager.itemCount - 1)
                }
            }
        })

        // The touch listener only observes gestures and never consumes them, so the strip's own
        // horizontal scrolling is unaffected.
        binding.rvVipPackage.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            private val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(
                binding.rvVipPackage.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onScroll(
                        e1: MotionEvent?,
                        e2: MotionEvent,
                        distanceX: Float,
                        distanceY: Float
                    ): Boolean {
                        // 如果滑动到最后一个item，且继续向右滑动
                        if (isAtLastItem && distanceX < -30f) {
                            binding.llNotVipInfoContainer.performClick()
                        }
                        return false
                    }
                })

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(e)
                // Returning false keeps touches flowing to the RecyclerView and its children. The
                // detector is fed only so that onScroll fires.
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        mViewModel.sadaVipPackageInfo.observe(this) {
            vipPackageAdapter.setList(it)
        }
        // The first page replaces the list, including after a retry. Later pages are appended, and
        // the load-more footer follows loadMoreStatus.
        mViewModel.recommendFirstPageData.observe(this) {
            adapter.setList(it)
        }
        mViewModel.recommendMorePageData.observe(this) {
            adapter.addData(it)
        }
        mViewModel.loadMoreStatus.observe(this) {
            adapter.setLoadMoreStatus(it)
        }
    }

    /**
     * The base class uses this container to show the loading and error states for the
     * recommendation list.
     */
    override fun providePageStateContainer(): View {
        return binding.flLoadPageStateContainer
    }

    /**
     * On success, both the state container and its parent are hidden, so the parent must be a
     * View.
     */
    override fun onPageLoadSuccess() {
        (binding.flLoadPageStateContainer.parent as View).isGone = true
        binding.flLoadPageStateContainer.isGone = true
    }

    /**
     * Retrying from the error state reloads only the first recommendation page, not user info or
     * VIP data.
     */
    override fun pageStateErrorRetryAction() {
        mViewModel.fetchFirstPageRecommendDataList()
    }

    override fun viewModelClass(): Class<UserViewModel> {
        return UserViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_user
    }

    override fun needInjectLoadingView(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        (context as? BaseVmActivity<*, *>)?.changeStatusBarDarkMode(true)
        // Video message counts are refreshed only when the message icons are shown. Feedback
        // messages are refreshed every time.
        if (!getTeenagersModelIsOpen() && enableShortVideoModule) {
            //更新视频未读消息
            UnreadMessageHelper.updateUnreadMessage()
        }
        UnreadMessageHelper.getProblemFeedbackMsg()
        //当前的 Fragment 对用户可见时开始页面统计
        ReportDataHelper.onPageStart(PAGE_ID)
    }

    override fun onPause() {
        super.onPause()
        // Closes the page statistics started in onResume and reports the visit with pageInTime as
        // entry time and the current time as exit time.
        ReportDataHelper.onPageEnd(PAGE_ID)
        ReportDataHelper.reportEvent(
            "eventPageVisit",
            PageLeaveReportData(
                PAGE_ID,
                "我的",
                pageInTime.toString(),
                System.currentTimeMillis().toString(),
                "mainPage",
                "0",
                "0",
                "0"
            )
        )
    }

    /**
     * Logging in shows "--" placeholders until fetchUserInfo returns through the userInfo
     * observer. Logging out restores non-member visuals and the logged-out avatar and hides the
     * VIP state row.
     */
    private fun setupUserUI(isLogin: Boolean) {
        if (isLogin) {
            binding.tvUserName.text = "--"
            binding.tvScrollUserName.text = "--"
            initData()
        } else {
            //将会员的ui显示改为非会员的ui显示
            binding.ivUserInfoBg.setImageResource(R.drawable.bg_user_info)
            binding.titleUserScroll.setBackgroundResource(R.drawable.bg_user_info_small)
            binding.ivVipUserBg.isInvisible = true
            // Any pending Glide loads are cleared first, so a late avatar request cannot replace
            // the logged-out image set next.
            Glide.with(this).clear(binding.ivUserHeadPic)
            Glide.with(this).clear(binding.ivScrollUserHeadPic)
            binding.ivUserHeadPic.setImageResource(R.drawable.ic_user_head_pic_default_not_login)
            binding.ivScrollUserHeadPic.setImageResource(R.drawable.ic_user_head_pic_default_not_login)
            binding.llVipStateContainer.isGone = true
            binding.tvUserName.text = getString(R.string.not_login_text)
            binding.tvScrollUserName.text = getString(R.string.not_login_text)
        }
    }

}
