/*
 * Runs the audio book playback screen: it reads the launch extras, asks PlayViewModel to load the
 * media, and after the first successful page load binds PlayManager's LiveData (current
 * sub-episode, progress, play state) to the seek bar, buttons and counters. Taps on the controls
 * go straight to PlayManager or open dialog fragments. Results from dialogs and other screens come
 * back through LiveEventBus keys observed in initObserver. Several side features share the same
 * views: a native ad strip keyed by the sub-episode id stored in the container's tag, a queue of
 * one-time guide overlays, a rewarded-video tip, a keyboard spacer, and page and click analytics
 * sent through ReportDataHelper.
 */
package com.example.sadas.a_audio_book.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.example.sadas.R
import com.example.sadas.SadaActivityManager
import com.example.sadas.SadaApplication
import com.example.sadas.a_audio_book.dialog.AudioBookChapterListDialog
import com.example.sadas.a_audio_book.dialog.ChooseSpeedDialogFragment
import com.example.sadas.a_audio_book.dialog.ChooseTimeOffDialogFragment
import com.example.sadas.a_audio_book.dialog.PlayMoreOperateDialogFragment
import com.example.sadas.a_audio_book.play.NoticeAudioPlayer
import com.example.sadas.a_audio_book.play.PlayManager
import com.example.sadas.a_audio_book.viewmodel.PlayViewModel
import com.example.sadas.a_ttadv.request.TTAdManagerHolder
import com.example.sadas.a_ttadv.request.getAdvQueue
import com.example.sadas.a_ttadv.request.loadNativeAd
import com.example.sadas.base.BaseFragmentPagerAdapter
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.databinding.ActivityPlayBinding
import com.example.sadas.dialog.PrivacyPolicyAgreeDialogFragment
import com.example.sadas.dialog.ShareDialogFragment
import com.example.sadas.entity.GuideInfo
import com.example.sadas.entity.MediaSubEpisodeInfo
import com.example.sadas.ext.getScreenHeight
import com.example.sadas.ext.getScreenWidth
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.hideSoftInput
import com.example.sadas.ext.isYesterdayOrEarlier
import com.example.sadas.ext.makeOnceRotateAnimator
import com.example.sadas.ext.needHideSoftInput
import com.example.sadas.ext.payFor
import com.example.sadas.ext.shareWeb
import com.example.sadas.ext.singleClick
import com.example.sadas.ext.textSize
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.GuideBarReportData
import com.example.sadas.report_data.entity.PageLeaveReportData
import com.example.sadas.report_data.entity.PlayPageClickReportData
import com.example.sadas.store.enableCommentModule
import com.example.sadas.store.enableShortVideoModule
import com.example.sadas.store.isLogin
import com.example.sadas.store.isUy
import com.example.sadas.ui.feedback.FeedbackActivity
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.task.TaskCommonApiHelper
import com.example.sadas.utils.LogHelper
import com.example.sadas.utils.MillisecondCalculator
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.dpToPx
import com.example.sadas.utils.getSpValue
import com.example.sadas.utils.putSpValue
import com.example.sadas.vip.VipActivity
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzx.starrysky.playback.ExoPlayback
import com.zhpan.bannerview.BannerViewHolder
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

/**
 * PlayManager observers are registered in onPageLoadSuccess, not in initObserver, and the
 * pageLoaded flag keeps them from being registered twice. The observers in initObserver handle bus
 * events only.
 */
class PlayActivity : BaseVmActivity<PlayViewModel, ActivityPlayBinding>() {

    override fun viewModelClass() = PlayViewModel::class.java
    override fun layoutRes() = R.layout.activity_play

    companion object {

        const val PAGE_ID = "albumPlayPage"

        private const val MEDIA_ID_KEY = "media_id_key"
        private const val SUB_EPISODE_ID_KEY = "sub_episode_id_key"
        private const val FROM_PAGE_ID_KEY = "from_page_id_key"
        private const val FROM_EVENT_ID_KEY = "from_event_id_key"
        private const val FROM_AUDIO_ID_KEY = "from_audio_id_key"
        private const val IS_BOOK_START_KEY = "is_book_start_key"
        private const val IS_NEED_AUTO_PLAY_KEY = "is_need_auto_play_key"
        private const val FROM_TYPE_KEY = "from_type_key"

        /**
         * Calls SadaActivityManager.finishAllPlayActivity before anything else, even when context
         * is null. Each extra written here is read back under the same key, and the defaults match
         * the read side: isBookStart false, isNeedAutoPlay true, fromTypeKey -1.
         */
        fun startActivity(
            context: Context?, mediaId: String, subEpisodeId: String?,
            fromPageId: String?, fromEventId: String?, fromAudioId: String?,
            isBookStart: Boolean = false, isNeedAutoPlay: Boolean = true, fromTypeKey: Int = -1
        ) {
            SadaActivityManager.finishAllPlayActivity()
            if (context != null) {
                val intent = Intent(context, PlayActivity::class.java)
                intent.putExtra(
                    MEDIA_ID_KEY,
                    if (mediaId == "-1008323") {
                        PlayManager.currentPlayMediaId
                    } else {
                        mediaId
                    })
                intent.putExtra(SUB_EPISODE_ID_KEY, subEpisodeId)
                intent.putExtra(FROM_PAGE_ID_KEY, fromPageId)
                intent.putExtra(FROM_EVENT_ID_KEY, fromEventId)
                intent.putExtra(FROM_AUDIO_ID_KEY, fromAudioId)
                intent.putExtra(IS_BOOK_START_KEY, isBookStart)
                intent.putExtra(IS_NEED_AUTO_PLAY_KEY, isNeedAutoPlay)
                intent.putExtra(FROM_TYPE_KEY, fromTypeKey)
                context.startActivity(intent)
            }
        }

        /**
         * Works like the overload above but fills an Intent supplied by the caller. Extras and
         * flags already on it are kept, setClassName retargets it to this activity, and the keys
         * written here overwrite existing extras of the same name.
         */
        fun startActivity(
            context: Context?, intent: Intent, mediaId: String, subEpisodeId: String?,
            fromPageId: String?, fromEventId: String?, fromAudioId: String?,
            isBookStart: Boolean = false, isNeedAutoPlay: Boolean = true, fromTypeKey: Int = -1
        ) {
            SadaActivityManager.finishAllPlayActivity()
            if (context != null) {
                intent.setClassName(context, PlayActivity::class.java.name)
                intent.putExtra(
                    MEDIA_ID_KEY,
                    if (mediaId == "-1008323") {
                        PlayManager.currentPlayMediaId
                    } else {
                        mediaId
                    })
                intent.putExtra(SUB_EPISODE_ID_KEY, subEpisodeId)
                intent.putExtra(FROM_PAGE_ID_KEY, fromPageId)
                intent.putExtra(FROM_EVENT_ID_KEY, fromEventId)
                intent.putExtra(FROM_AUDIO_ID_KEY, fromAudioId)
                intent.putExtra(IS_BOOK_START_KEY, isBookStart)
                intent.putExtra(IS_NEED_AUTO_PLAY_KEY, isNeedAutoPlay)
                intent.putExtra(FROM_TYPE_KEY, fromTypeKey)
                context.startActivity(intent)
            }
        }

    }

    /**
     * When true, onDestroy pauses PlayManager as the screen goes away.
     */
    private var isBookStart = false
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, PlayManager
     * progress updates leave the bar's position alone, and onProgressChanged shows the drag hint.
     */
    private var seekBarIsDragging = false
    /**
     * Forwarded to mViewModel.init in initData. The series-switch event re-inits without it.
     */
    private var isNeedAutoPlay = true
    /**
     * -1 means no value. Any value >= 0 opens the comment page at start and again in
     * firstUpdateCommentSuccess. Only values > 0 are passed to PlayCommentFragment.
     */
    private var fromTypeKey = -1
    /**
     * Set on the first onPageLoadSuccess so that later load successes skip the one-time setup.
     */
    private var pageLoaded = false
    /**
     * FIFO queue of guides not yet shown. displayNextGuide pops from the head.
     */
    private val waitDisplayGuideList = arrayListOf<GuideInfo>()
    /**
     * A single formatter shared by every time label. Each use sets the milliseconds and reads the
     * texts right away, in the same expression.
     */
    private val millisecondCalculator = MillisecondCalculator(false)

    /**
     * Last gap applied to viewKeyboardSpace. It starts at -1 so the first layout pass always
     * applies a value.
     */
    private var prevViewPlaceHolderHeight = -1
    /**
     * Measures how much of clRoot lies below the visible window frame and gives viewKeyboardSpace
     * that height. For example, clRoot 2000 px high with the visible frame's bottom at 1200 px
     * gives 800 px. A gap of zero or less hides the spacer.
     */
    private val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
        try {
            Rect().run {
                window.decorView.getWindowVisibleDisplayFrame(this)
                val heightDiff = (binding.clRoot.height - bottom)
                // Global layout callbacks fire often. Skipping an unchanged gap avoids setting
                // layout params again, which would request yet another layout.
                if (prevViewPlaceHolderHeight == heightDiff) {
                    return@OnGlobalLayoutListener
                }
                prevViewPlaceHolderHeight = heightDiff
                if (heightDiff > 0) {
                    binding.viewKeyboardSpace.layoutParams = binding.viewKeyboardSpace.layoutParams.apply {
                        height = heightDiff
                    }
                    binding.viewKeyboardSpace.visibility = View.VISIBLE
                } else {
                    binding.viewKeyboardSpace.visibility = View.GONE
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun getViewBinding(): ActivityPlayBinding {
        return ActivityPlayBinding.inflate(layoutInflater)
    }

    /**
     * Reads the launch flags and builds the pager. With comments enabled it has the introduction
     * page at index 0 and the comment page at index 1; otherwise it has only the introduction
     * page.
     */
    override fun initView() {
        binding.ctfwvWidget.setFromId(
            intent.getStringExtra(MEDIA_ID_KEY) ?: "", PAGE_ID)
        isBookStart = intent.getBooleanExtra(IS_BOOK_START_KEY, false)
        isNeedAutoPlay = intent.getBooleanExtra(IS_NEED_AUTO_PLAY_KEY, true)
        fromTypeKey = intent.getIntExtra(FROM_TYPE_KEY, -1)
        changeStatusBarDarkMode(true)
        binding.llCommentInputContainer.isVisible = enableCommentModule
        binding.vpMediaContent.adapter = BaseFragmentPagerAdapter(
            supportFragmentManager, if (enableCommentModule) {
                listOf(
                    PlayDescFragment.newInstance(intent.getStringExtra(MEDIA_ID_KEY) ?: ""),
                    PlayCommentFragment.newInstance(
                        intent.getStringExtra(MEDIA_ID_KEY) ?: "",
                        if (fromTypeKey > 0) "$fromTypeKey" else ""
                    ))
            } else {
                listOf(
                    PlayDescFragment.newInstance(intent.getStringExtra(MEDIA_ID_KEY) ?: ""))
            }, if (enableCommentModule) {
                listOf(
                    getString(R.string.introduction_text),
                    getString(R.string.comment_text)
                )
            } else {
                listOf(getString(R.string.introduction_text))
            }
        )
        // Keeps neighbouring pages attached instead of destroying them when the user switches
        // tabs.
        binding.vpMediaContent.offscreenPageLimit = 2
        binding.stlMediaContentTab.setViewPager(binding.vpMediaContent)
        // Runs after setViewPager so the tab views exist when getTabAt looks them up.
        updateTabUI()
        // With comments disabled the pager has a single page, and ViewPager clamps index 1 down to
        // 0.
        if (fromTypeKey >= 0) {
            binding.vpMediaContent.setCurrentItem(1, false)
        }
    }

    /**
     * pageStateErrorRetryAction calls this again after an error, so loading can run more than once
     * for the same activity.
     */
    override fun initData() {
        mViewModel.init(
            intent.getStringExtra(MEDIA_ID_KEY) ?: "",
            intent.getStringExtra(SUB_EPISODE_ID_KEY) ?: "", isNeedAutoPlay
        )
    }

    /**
     * Asks the view model whether ads apply, passing the 1, 1 arguments through unchanged. On true
     * it loads a native ad only if privacy consent is stored and the ad SDK is ready. Without SDK
     * readiness it shows a toast and re-inits the SDK. Without consent it shows the consent
     * dialog. On false nothing changes, so an ad already shown stays visible.
     */
    private fun adSwitch() {
        mViewModel.adSwitch(1, 1) {
            if (it) {
                if (getSpValue("agree_privacy_policy_key", false)) {
                    if (TTAdSdk.isSdkReady()) {
                        loadNativeAd(
                            this@PlayActivity,
                            { adView ->
                                binding.advContainer.removeAllViews()
                                binding.advContainer.addView(adView)
                                binding.advContainer.isVisible = true
                                binding.ivAdClose.isVisible = true
                                binding.tvBuyVipCloseAd.isVisible = true
                            },
                            {
                                // A failed load hides the container and both of its close
                                // controls.
                                closeAdView()
                            },
                            300
                        )
                    } else {
                        ToastUtils.showToast(
                            this,
                            getStringCompat(R.string.be_acquiring_adv_text)
                        )
                        // 重新初始化头条sdk
                        TTAdManagerHolder.init(this)
                    }
                } else {
                    PrivacyPolicyAgreeDialogFragment.newInstance().show(supportFragmentManager)
                }
            }
        }
    }

    override fun initListener() {
        // Removed again in onDestroy. Without that, the tree observer would keep a reference to
        // this activity.
        binding.clRoot.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
        arrayOf(binding.ivCloseNormal, binding.ivCloseScroll).forEach {
            it.singleClick {
                finish()
            }
        }
        // 点击分享
        binding.ivWechatShare.singleClick {
            // Sharing from the collapsed title only works once its alpha is above 0.3, which is
            // after about 90 px of scroll (0.3 × 300).
            if (binding.titleScrollState.alpha > 0.3f) {
                share()
            }
        }
        // 关闭广告
        binding.ivAdClose.singleClick {
            closeAdView()
        }
        // 购买会员
        binding.tvBuyVipCloseAd.singleClick {
            VipActivity.startActivity(
                this@PlayActivity, -1, PAGE_ID, null,
                intent.getStringExtra(MEDIA_ID_KEY), "album", "0", "0"
            )
        }
        // 滚动监听
        binding.cslContent.setOnVerticalScrollChangeListener { _, scrollY, _, _ ->
            val alpha = scrollY / 300f
            binding.titleNormalState.alpha = (1 - alpha)
            binding.titleScrollState.alpha = alpha
            changeStatusBarDarkMode(alpha > 0.5f)
        }
        // When no child is stuck (view is null), the tab container gets the bottom-border
        // drawable; while a child is stuck, it gets a transparent one.
        binding.cslContent.setOnStickyChangeListener { view, _ ->
            // 设置底部边框
            binding.flTabContainer.setBackgroundResource(
                if (view == null) {
                    R.drawable.shape_border_bottom_bg_color_three
                } else {
                    R.drawable.shape_solid_transparent
                }
            )
        }
        // Posted so that it runs after layout, when titleNormalState's height and the seek bar's
        // thumbOffset have been measured.
        binding.cslContent.post {
            // 设置悬停的高度
            binding.cslContent.setStickyOffset(binding.titleNormalState.height)
            // 设置控件间距,居中效果
            binding.tvCurrentProgressTime.updateLayoutParams<LinearLayout.LayoutParams> {
                // The time labels are inset by 1.5 × thumbOffset so they line up under the thumb's
                // travel; a 20 px offset gives 30 px margins.
                marginStart = (binding.sbPlayProgress.thumbOffset * 1.5f).toInt()
            }
            binding.tvMaxProgressTime.updateLayoutParams<LinearLayout.LayoutParams> {
                marginEnd = (binding.sbPlayProgress.thumbOffset * 1.5f).toInt()
            }
        }
        // 点赞
        binding.llLikeContainer.singleClick {
            // A guest is sent to login instead, and the click is reported in both cases. The
            // collect button below follows the same pattern.
            if (!isLogin()) {
                QuickLoginActivity.startActivity(this)
            } else {
                PlayManager.likeOrDislikeCurrentPlayMediaSubEpisode()
            }
            reportEventClickData("like")
        }
        // 收藏
        binding.llCollectContainer.singleClick {
            if (!isLogin()) {
                QuickLoginActivity.startActivity(this)
            } else {
                PlayManager.collectOrUnCollectCurrentMedia()
            }
            reportEventClickData("collect")
        }
        // 选集
        binding.llChoosePlaylistContainer.singleClick {
            // The chapter list is opened for the view model's media id, not PlayManager's current
            // one.
            AudioBookChapterListDialog.newInstance(mViewModel.mediaId).also {
                it.setOnSubEpisodeClickListener(SubEpisodeSelectedHandler)
            }.show(supportFragmentManager)
            reportEventClickData("select")
        }
        // 播放上一集
        binding.ivPlayPrev.singleClick(PlayPrevClickHandler)
        // 播放下一集
        binding.ivPlayNext.singleClick(PlayNextClickHandler)
        // 更多操作
        binding.llMoreOperate.singleClick {
            PlayMoreOperateDialogFragment.newInstance().also {
                it.setOnFeedbackClickListener {
                    startActivity(Intent(this@PlayActivity, FeedbackActivity::class.java))
                }
            }.show(supportFragmentManager)
            reportEventClickData("more")
        }
        // 播放倍速
        binding.tvMultipleSpeed.singleClick {
            ChooseSpeedDialogFragment.newInstance().show(supportFragmentManager)
        }
        // 定时关闭
        binding.ivTime.singleClick {
            ChooseTimeOffDialogFragment.newInstance().also {
                it.setOnCustomTimeOffClickListener(ShowTimeOffDialogAction(this))
                it.setOnChooseTimeToOff(TimedOffStopHandler)
            }.show(supportFragmentManager)
            reportEventClickData("fixed")
        }
        // 选择tab
        binding.stlMediaContentTab.setOnTabClickListener {
            // Every tab click switches the page, but only index 1 is reported, as "comment".
            binding.vpMediaContent.setCurrentItem(it)
            if (it == 1) {
                reportEventClickData("comment")
            }
        }
        // tab 滑动高度变更
        binding.vpMediaContent.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // The pages have different heights, so the pager is resized and the tab text sizes are
            // refreshed on every page change.
            override fun onPageSelected(position: Int) {
                updateTabUI()
                updateMediaContentHeight()
            }
        })
        // 发送评论
        binding.etCommentInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                reportEventClickData("sendComment")
                mViewModel.fetchPublishComment(
                    mViewModel.mediaId, binding.etCommentInput.text.toString()
                )
                binding.etCommentInput.hideSoftInput()
                binding.etCommentInput.clearFocus()
                binding.etCommentInput.setText("")
            }
            return@setOnEditorActionListener false
        }
        binding.etCommentInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                reportEventClickData("write")
                // Gaining focus scrolls the tab bar up under the normal title and switches to the
                // comment page before the login check. A guest therefore still lands on the
                // comments, without focus, while the login screen opens.
                binding.cslContent.scrollToChildWithOffset(
                    binding.flTabContainer, binding.titleNormalState.height
                )
                binding.vpMediaContent.setCurrentItem(1, false)
                if (!isLogin()) {
                    binding.etCommentInput.hideSoftInput()
                    binding.etCommentInput.clearFocus()
                    QuickLoginActivity.startActivity(this)
                }
            }
        }
        // 查看原文
        binding.llReadOriginal.singleClick {
            reportEventClickData("read")
            ReadOriginalActivity.startActivity(this, mViewModel.mediaId)
        }
        // Sets the pager height for the initial page before any page-change event has fired.
        updateMediaContentHeight()
        // 快退 15s
        binding.flPlayFastBackWard.singleClick {
            binding.ivPlayFastBackWard.makeOnceRotateAnimator(500L, true).start()
            // Clears ExoPlayback's pending seek value first. Only a positive target is stored
            // again, so rewinding to 0 leaves it cleared.
            ExoPlayback.setNeedSeekToProgress(-1L)
            // Progress is in milliseconds, because max comes from the episode duration. For
            // example, 40000 rewinds to 25000, while 10000 clamps to 0.
            val diff = binding.sbPlayProgress.progress - 15000L
            if (diff > 0) {
                PlayManager.seekTo(diff)

                ExoPlayback.setNeedSeekToProgress(diff)
            } else {
                PlayManager.seekTo(0L)

            }
        }
        // 快进
        binding.flPlayFastForward.singleClick {
            binding.ivPlayFastForward.makeOnceRotateAnimator(500L, false).start()
            // Inside the duration, for example 30000 + 15000 with max 60000, it simply seeks to
            // 45000 and records it. Past the end, the result depends on the repeat mode, on
            // whether a next episode exists, and on the play state.
            val diff = binding.sbPlayProgress.progress + 15000L
            if (diff > binding.sbPlayProgress.max) {
                // With repeat mode 100: if a next episode exists (ivPlayNext enabled), play moves
                // to it. If not, state 4 plays notice audio, and any other state seeks to the end
                // and resumes when the state is 1. Any other repeat mode seeks back to 0.
                if (PlayManager.currentRepeatMode == 100) {
                    if (!binding.ivPlayNext.isEnabled) {
                        if (PlayManager.playState.value != 4) {
                            PlayManager.seekTo(binding.sbPlayProgress.max.toLong())
                            ExoPlayback.setNeedSeekToProgress(binding.sbPlayProgress.max.toLong())
                            if (PlayManager.playState.value == 1) {
                                PlayManager.restorePlay()
                            }
                        } else {
                            NoticeAudioPlayer.startPlayNoticeAudio(1, FastForwardNoticeCompleteAction)
                        }
                    } else {
                        PlayManager.playNext()
                    }
                } else {
                    PlayManager.seekTo(
                        0L, PlayManager.playState.value != 1
                    )
                }
            } else {
                PlayManager.seekTo(diff)
                ExoPlayback.setNeedSeekToProgress(diff)
            }
        }
        // 拖动进度条
        binding.sbPlayProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                (binding.lavAudioBuffering.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Positions the buffering indicator at the progress fraction of the usable
                    // track plus half a thumb. For example, 30000 of 60000 on a 600 px bar with
                    // thumbOffset 20 gives 0.5 × 540 + 10 = 280 px. The playProgress observer uses
                    // the same formula, so the two must change together.
                    leftMargin = (progress.toDouble() / seekBar.max * (seekBar.width - seekBar.thumbOffset * 3)).toInt() + (seekBar.thumbOffset / 2)
                    binding.lavAudioBuffering.layoutParams = this
                }
                // The hint shows the thumb's time only during a user drag, and the container is
                // made visible the first time.
                if (seekBarIsDragging) {
                    binding.tvHintProgress.text =
                        millisecondCalculator.apply { setMillisecond(progress.toLong()) }.let {
                            "${it.hourText}:${it.minuteText}:${it.secondText}"
                        }
                    if (binding.llHintProgress.visibility == View.GONE) {
                        binding.llHintProgress.visibility = View.VISIBLE
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seekBarIsDragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekBarIsDragging = false
                // Seeks once, when the drag ends, rather than on every progress change. The
                // pending seek value is kept only in play state 4 and cleared otherwise.
                PlayManager.seekTo(seekBar.progress.toLong())
                if (PlayManager.playState.value == 4) {
                    ExoPlayback.setNeedSeekToProgress(seekBar.progress.toLong())
                } else {
                    ExoPlayback.setNeedSeekToProgress(-1L)
                }
                // Hides the drag hint 1000 ms after release.
                Handler(Looper.getMainLooper()).postDelayed({
                    binding.llHintProgress.visibility = View.GONE
                }, 1000L)
            }
        })
        // 播放或者暂停
        binding.ivPlayPauseOrStart.singleClick {
            LogHelper.e("PlayManager.playState.value: ${PlayManager.playState.value}")
            // In state 4 this behaves like forwarding past the end: it moves to the next episode
            // when one exists, and otherwise plays notice audio.
            if (PlayManager.playState.value == 4) {
                if (!binding.ivPlayNext.isEnabled) {
                    NoticeAudioPlayer.startPlayNoticeAudio(1, PlayPauseNoticeCompleteAction)
                } else {
                    PlayManager.playNext()
                }
            } else {
                // The selected flag acts as the switch. Flipping it to selected pauses and
                // flipping it back resumes. The playState observer later rewrites the flag from
                // the reported state.
                binding.ivPlayPauseOrStart.isSelected = !binding.ivPlayPauseOrStart.isSelected
                if (binding.ivPlayPauseOrStart.isSelected) {
                    PlayManager.pause()
                } else {
                    PlayManager.restorePlay()
                }
            }
        }
    }

    override fun initObserver() {
        mViewModel.adTipsEntity.observe(this) {
            if (it.showTips) {
                showWatchNowVideoTip(it.tips)
            }
        }
        // The share button in the more-operations dialog reaches this screen as an event and opens
        // the same share dialog.
        LiveEventBus.get("play_more_operate_dialog_share_btn_event", Boolean::class.javaObjectType).observe(this) {
            share()
        }
        LiveEventBus.get("multiple_speed_select", ChooseSpeedDialogFragment.MultipleSpeed::class.java).observe(this) {
            binding.tvMultipleSpeed.text = it.text
            // The speed label and PlayManager's speed are updated together from the chosen
            // MultipleSpeed.
            PlayManager.onDerailleur(it.multipleSpeed)
        }
        LiveEventBus.get("media_play_count_added", Boolean::class.javaObjectType).observe(this) {
            // The count comes from PlayManager's current info, not from the event's payload.
            binding.tvPlayCount.text = "${PlayManager.currentPlayMediaSubEpisodeInfo.value?.playCount}"
        }
        // Like and dislike results both refresh from PlayManager's current info. A missing info
        // shows as not liked.
        arrayOf(
            "media_sub_episode_like_success", "media_sub_episode_dislike_success"
        ).forEach { key ->
            LiveEventBus.get(key, String::class.java).observe(this) {
                binding.ivLikeState.isSelected = PlayManager.currentPlayMediaSubEpisodeInfo.value?.liked ?: false
                binding.tvLikeCount.text = "${PlayManager.currentPlayMediaSubEpisodeInfo.value?.likeCount}"
            }
        }
        arrayOf(
            "media_collect_success", "media_un_collect_success"
        ).forEach { key ->
            LiveEventBus.get(key, String::class.java).observe(this) {
                binding.ivCollectState.isSelected = PlayManager.currentPlayMediaSubEpisodeInfo.value?.collected ?: false
                binding.tvCollectStateText.text = getString(if (PlayManager.currentPlayMediaSubEpisodeInfo.value?.collected ?: false) {
                    R.string.collect_text
                } else {
                    R.string.not_collect_text
                })
            }
        }
        LiveEventBus.get("select_audio_book_series", String::class.java).observe(this) {
            reportEventClickData("series")
            // Switching series re-inits with the new media id and no sub-episode id;
            // isNeedAutoPlay is not passed on this path.
            mViewModel.init(it, "")
        }
        LiveEventBus.get("TASK_LISTEN_STORY_GET_GOLD", Int::class.javaObjectType).observe(this) {
            binding.ctfwvWidget.completeCurListenBookTaskNode(it)
        }
        // Every login change resets the listen time. Logging in refreshes the widget if it is
        // visible and closes the ad when the stored is_member flag is set. Logging out closes the
        // screen.
        LiveEventBus.get("user_login_state_changed", Boolean::class.javaObjectType).observe(this) {
            TaskCommonApiHelper.resetListenPlayTime()
            if (it) {
                if (binding.ctfwvWidget.visibility == View.VISIBLE) {
                    binding.ctfwvWidget.getCurNodeInfo()
                }
                if (getSpValue("is_member", false)) {
                    if (binding.advContainer.isVisible) {
                        closeAdView()
                    }
                }
            } else {
                finish()
            }
        }
        LiveEventBus.get("sada_pay_success", String::class.java).observe(this) {
            // Only payments whose payFor() returns "1" hide the ad strip.
            if (it.payFor() == "1") {
                closeAdView()
            }
        }
    }

    override fun providePageStateContainer() = binding.clRoot

    override fun onPageLoadSuccess() {
        // Later successes (series switch, reload, retry) find the observers already in place.
        if (pageLoaded) return
        pageLoaded = true
        // Starts the requested sub-episode only when the launch extra is non-empty; otherwise
        // PlayManager's current item is left as it is.
        intent.getStringExtra(SUB_EPISODE_ID_KEY)?.let {
            if (it.isNotEmpty()) {
                PlayManager.startPlay(it)
            }
        }
        // Each new sub-episode redraws the screen and sets the prev and next buttons. A disabled
        // next button is what the forward and play handlers treat as having no next episode.
        PlayManager.currentPlayMediaSubEpisodeInfo.observe(this) {
            setupMediaSubEpisodeUI(it)
            binding.ivPlayPrev.isEnabled = !PlayManager.isFirstSubEpisodeMedia(it.id)
            binding.ivPlayNext.isEnabled = !PlayManager.isLastSubEpisodeMedia(it.id)
        }
        PlayManager.playProgress.observe(this) {
            // While the user drags, the bar position and indicator are left alone, but the time
            // text still updates.
            if (!seekBarIsDragging) {
                binding.sbPlayProgress.progress = it.toInt()
                (binding.lavAudioBuffering.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftMargin = (it.toDouble() / binding.sbPlayProgress.max * (binding.sbPlayProgress.width - binding.sbPlayProgress.thumbOffset * 3)).toInt() + (binding.sbPlayProgress.thumbOffset / 2)
                    binding.lavAudioBuffering.layoutParams = this
                }
            }
            // The time label never exceeds the duration: progress beyond max shows the max time
            // instead.
            if (it <= binding.sbPlayProgress.max) {
                binding.tvCurrentProgressTime.text =
                    millisecondCalculator.apply { setMillisecond(it) }.let { calculator ->
                        "${calculator.hourText}:${calculator.minuteText}:${calculator.secondText}"
                    }
            } else {
                binding.tvCurrentProgressTime.text = millisecondCalculator.apply {
                    setMillisecond(binding.sbPlayProgress.max.toLong())
                }.let { calculator ->
                    "${calculator.hourText}:${calculator.minuteText}:${calculator.secondText}"
                }
            }
        }
        // Mapping of play state to views: 0 clears the selected flag and passes false to the
        // widget; 1, 3, 4 and 5 set the flag and pass true; 2 does the same but also shows the
        // buffering indicator. Any other value changes nothing.
        PlayManager.playState.observe(this) {
            when (it) {
                0 -> {
                    binding.ivPlayPauseOrStart.isSelected = false
                    binding.lavAudioBuffering.isVisible = false
                    binding.ctfwvWidget.pauseOrRestartProgress(false)
                }

                1, 3, 4, 5 -> {
                    binding.ivPlayPauseOrStart.isSelected = true
                    binding.lavAudioBuffering.isVisible = false
                    binding.ctfwvWidget.pauseOrRestartProgress(true)
                }

                2 -> {
                    binding.ivPlayPauseOrStart.isSelected = true
                    binding.lavAudioBuffering.isVisible = true
                    binding.ctfwvWidget.pauseOrRestartProgress(true)
                }
            }
        }
        changeStatusBarDarkMode(false)
        // The time guide is anchored at ivTime's centre in window coordinates, measured after the
        // page has loaded.
        Rect().also {
            binding.ivTime.getGlobalVisibleRect(it)
            addGuideInfo(GuideInfo(2, it.centerX(), it.centerY()))
        }
        if (enableCommentModule) {
            // The comment guide uses no anchor, so -1 coordinates are passed.
            addGuideInfo(GuideInfo(3, -1, -1))
        }
        // 同一音频且播放状态为 1 时，模拟点击播放按钮
        if (mViewModel.mediaId == PlayManager.currentPlayMediaId) {
            if (PlayManager.playState.value == 1) {
                // performClick runs the play/pause listener, so its effect depends on the selected
                // flag at that moment.
                binding.ivPlayPauseOrStart.performClick()
            }
        }
    }

    override fun pageStateErrorRetryAction() = initData()

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch passes through needHideSoftInput with the comment field before normal
        // dispatch.
        binding.etCommentInput.needHideSoftInput(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each visible period of the page is reported
        // separately.
        ReportDataHelper.onPageStart(PAGE_ID)
    }

    override fun onPause() {
        super.onPause()
        ReportDataHelper.onPageEnd(PAGE_ID)
        // Each pause also sends a visit event. From-ids missing from the launch Intent are
        // reported as "0".
        ReportDataHelper.reportEvent(
            "eventPageVisit",
            PageLeaveReportData(
                PAGE_ID,
                "有声书播放页",
                getPageInTime().toString(),
                System.currentTimeMillis().toString(),
                intent.getStringExtra(FROM_PAGE_ID_KEY) ?: "0",
                intent.getStringExtra(FROM_EVENT_ID_KEY) ?: "0",
                "0",
                intent.getStringExtra(FROM_AUDIO_ID_KEY) ?: "0"
            )
        )
    }

    /**
     * Nothing is reported when PlayManager has no current sub-episode info.
     */
    private fun reportEventClickData(clickType: String) {
        PlayManager.currentPlayMediaSubEpisodeInfo.value?.apply {
            ReportDataHelper.reportEvent(
                "eventPlayPageClick",
                PlayPageClickReportData(
                    clickType,
                    "album",
                    albumNameCn,
                    albumSubsetNameCn,
                    index.toString()
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The pause happens only for screens started with isBookStart. Otherwise playback
        // continues after the screen is destroyed.
        if (isBookStart) {
            // 处理的是播放书籍状态逻辑
            PlayManager.pause()
        }
        binding.clRoot.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        // Destroys the ad queue only when getAdvQueue returns one.
        getAdvQueue()?.destroy()
    }

    private fun setupMediaSubEpisodeUI(mediaSubEpisodeInfo: MediaSubEpisodeInfo) {
        // The read-original entry is shown only when the sub-episode has text content.
        binding.llReadOriginal.visibility = if (mediaSubEpisodeInfo.content.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The ad container's tag holds the id the ad was loaded for, so an ad is requested once
        // per sub-episode. Tag "a" with new id "b" loads an ad; the same id again is skipped.
        // Nothing loads while the short video module is off.
        if (enableShortVideoModule
            && (binding.advContainer.tag == null
                    || binding.advContainer.tag != mediaSubEpisodeInfo.id)) {
            binding.advContainer.tag = mediaSubEpisodeInfo.id
            adSwitch()
        }

        // A new banner adapter is built for each sub-episode and filled with its image URLs.
        findViewById<BannerViewPager<String>>(R.id.bvpMediaBanner).apply {
            adapter = object : BaseBannerAdapter<String>() {
                override fun bindData(holder: BannerViewHolder<String>, data: String, position: Int, pageSize: Int) {
                    val imageView = holder.findViewById<ImageView>(R.id.ivBannerImage)
                    Glide.with(imageView).load(data).into(imageView)
                }

                override fun getLayoutId(viewType: Int) = R.layout.item_media_banner
            }
            create(mediaSubEpisodeInfo.imageUrlList)
        }
        binding.tvSubEpisodeIndex.text = String.format(
            getString(R.string.sub_episode_index_text),
            mediaSubEpisodeInfo.index.toString()
        )
        binding.tvSubEpisodeName.text = mediaSubEpisodeInfo.name
        binding.tvPlayCount.text = mediaSubEpisodeInfo.playCount.toString()
        binding.ivLikeState.isSelected = mediaSubEpisodeInfo.liked
        binding.tvLikeCount.text = mediaSubEpisodeInfo.likeCount.toString()
        binding.ivCollectState.isSelected = mediaSubEpisodeInfo.collected
        binding.tvCollectStateText.text = getString(if (mediaSubEpisodeInfo.collected) {
            R.string.collect_text
        } else {
            R.string.not_collect_text
        })
        // The bar's max is the duration in milliseconds. That same duration text fills both the
        // max label and the drag hint's "/total" suffix.
        binding.sbPlayProgress.max = mediaSubEpisodeInfo.duration.toInt()
        (millisecondCalculator.apply { setMillisecond(mediaSubEpisodeInfo.duration) }.let {
            "${it.hourText}:${it.minuteText}:${it.secondText}"
        }).also {
            binding.tvMaxProgressTime.text = it
            binding.tvHintProgressTotal.text = "/$it"
        }
        binding.tvMultipleSpeed.text = "${PlayManager.multipleSpeed}X"
    }

    /**
     * A guide is queued only if its shown flag was never stored. If an overlay is already visible,
     * the guide waits; otherwise the queue is advanced at once.
     */
    private fun addGuideInfo(guideInfo: GuideInfo) {
        if (!getSpValue("guide_display_prefix_key_" + guideInfo.guideId, false)) {
            waitDisplayGuideList.add(guideInfo)
        }
        if (binding.clGuideContainer.isVisible) {
            return
        }
        displayNextGuide()
    }

    /**
     * Pops the next guide, shows only its panel, and stores its shown flag at once. Tapping the
     * panel advances the queue. With both guides queued, the time guide comes first, then the
     * comment guide, then the overlay hides. An empty queue hides the container.
     */
    private fun displayNextGuide() {
        waitDisplayGuideList.removeFirstOrNull()?.let { guideInfo ->
            binding.clGuideContainer.isVisible = true
            binding.clTimeGuide.isVisible = guideInfo.guideId == 2
            binding.clCommentGuide.isVisible = guideInfo.guideId == 3
            putSpValue("guide_display_prefix_key_" + guideInfo.guideId, true)
            when (guideInfo.guideId) {
                2 -> {
                    (binding.ivTimeGuideView.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Offsets the guide view 20 dp up and left of the anchor point so that it
                        // sits centred over the anchor.
                        topMargin = guideInfo.guideViewY - dpToPx(20f).toInt()
                        leftMargin = guideInfo.guideViewX - dpToPx(20f).toInt()
                        binding.ivTimeGuideView.layoutParams = this
                    }
                    binding.clTimeGuide.singleClick {
                        displayNextGuide()
                    }
                }
                3 -> {
                    binding.clCommentGuide.singleClick {
                        displayNextGuide()
                    }
                }
            }
        } ?: run {
            binding.clGuideContainer.isVisible = false
        }
    }

    /**
     * Only indices 0 and 1 are checked. A missing tab, such as index 1 when comments are off, is
     * skipped. The selected tab's text is 16 sp and the others are 13 sp.
     */
    private fun updateTabUI() {
        // 更新 tab ui
        for (i in 0 until 2) {
            binding.stlMediaContentTab.getTabAt(i)?.findViewById<TextView>(R.id.tvTab)?.let {
                it.textSize = if (it.isSelected) {
                    16f
                } else {
                    13f
                }
            }
        }
    }

    /**
     * Page 0 gets a fixed 236 dp. Page 1 asks PlayCommentFragment for its content height,
     * reserving room for the scrolled title, the tab bar, 60 dp and the navigation bar. If the
     * item is not that fragment or returns null, the screen height is used.
     */
    fun updateMediaContentHeight() {
        val height = if (binding.vpMediaContent.currentItem == 0) {
            dpToPx(236f).toInt()
        } else {
            (binding.vpMediaContent.adapter as? BaseFragmentPagerAdapter)?.getItem(1)?.let {
                (it as? PlayCommentFragment)?.getContentHeight(binding.titleScrollState.height
                        + binding.flTabContainer.height + dpToPx(60f).toInt()
                        + ImmersionBar.getNavigationBarHeight(this))
            } ?: getScreenHeight()
        }
        binding.vpMediaContent.updateLayoutParams<ConsecutiveScrollerLayout.LayoutParams> {
            this.height = height
        }
    }

    private fun startShare(isWxChat: Boolean) {
        // Shares the current sub-episode: its name together with the index formatted into a fixed
        // suffix, its description, its share URL and its first image. With no images, an empty
        // string is passed. Nothing happens when there is no current info.
        PlayManager.currentPlayMediaSubEpisodeInfo.value?.apply {
            SadaApplication.wxApi.shareWeb(
                "$name  ${String.format("%s-قىسىم", index)}", mediaDesc, shareUrl, imageUrlList.firstOrNull() ?: "", isWxChat)
        }
    }

    /**
     * 第一次更新评论成功
     */
    fun firstUpdateCommentSuccess() {
        // Only a launch with fromTypeKey >= 0 jumps to the comment page and scrolls the tab bar up
        // under the normal title.
        if (fromTypeKey >= 0) {
            binding.vpMediaContent.setCurrentItem(1, false)
            binding.cslContent.smoothScrollToChildWithOffset(
                binding.flTabContainer, binding.titleNormalState.height
            )
        }
    }

    /**
     * 显示看激励视频提示
     */
    private fun showWatchNowVideoTip(tips: String) {
        // The stored close time starts at 0. The tip shows only when that time is yesterday or
        // earlier, so closing it hides it for the rest of the day.
        if (!getSpValue("play_activity_show_watch_video_get_vip_tip_time", 0L).isYesterdayOrEarlier()) {
            return
        }
        binding.layoutTipDialog.tvTipDialogContent.text = tips
        binding.layoutTipDialog.tvTipDialogContent.textSize(11f, 13f)
        binding.layoutTipDialog.ivTipDialogBtn.setImageResource(
            R.drawable.ic_watch_now
        )
        binding.layoutTipDialog.ivTipDialogBtn.updateLayoutParams<FrameLayout.LayoutParams> {
            // The button's width and height depend on isUy().
            if (isUy()) {
                width = dpToPx(110f).toInt()
                height = dpToPx(38.5f).toInt()
            } else {
                width = dpToPx(80f).toInt()
                height = dpToPx(45f).toInt()
            }
        }
        binding.layoutTipDialog.flTipDialogContainer.updateLayoutParams<ConsecutiveScrollerLayout.LayoutParams> {
            // The tip height scales with screen width at a 49:335 ratio of the width minus 20 dp.
            // For example, 1080 px minus 60 px is 1020, and 1020 × 49 / 335 gives about 149 px.
            // The fallback height is 49 dp.
            height = if (getScreenHeight() > 0 && getScreenHeight() > 0) {
                ((getScreenWidth() - dpToPx(20f)) * 49 / 335).toInt()
            } else {
                dpToPx(49f).toInt()
            }
        }
        binding.layoutTipDialog.flTipDialogContainer.isVisible = true
        // 展示占位
        binding.spaceWatchVideoGetVipTip.isVisible = true
        // 看激励视频
        binding.layoutTipDialog.flTipDialogContainer.singleClick {
            report("1")
            // The reward ad is loaded with the latest adTipsEntity value at click time, not the
            // value that first showed the tip.
            mViewModel.adTipsEntity.value?.also {
                mViewModel.loadRewardAd(
                    it.subsetId, "1", it.episodes
                )
            }
        }
        // 关闭
        binding.layoutTipDialog.ivCloseDialogTip.singleClick {
            report("0")
            binding.layoutTipDialog.flTipDialogContainer.isVisible = false
            // 隐藏占位
            binding.spaceWatchVideoGetVipTip.isVisible = false
            // Storing the close time is what keeps the tip hidden until a later day.
            putSpValue(
                "play_activity_show_watch_video_get_vip_tip_time",
                System.currentTimeMillis()
            )
        }
    }

    /**
     * "1" is sent for watching and "0" for closing, under one banner label.
     */
    private fun report(buttonType: String) {
        // 激励视频点击事件上报
        ReportDataHelper.reportEvent(
            "eventGuideBar",
            GuideBarReportData(
                "激励视频横幅",
                buttonType,
            )
        )
    }

    /**
     * Hides the container and its two controls. The ad view stays inside the container until the
     * next load removes it.
     */
    private fun closeAdView() {
        binding.advContainer.isVisible = false
        binding.ivAdClose.isVisible = false
        binding.tvBuyVipCloseAd.isVisible = false
    }

    /**
     * Sharing to a friend calls startShare(true) and sharing to the circle calls
     * startShare(false). The "share" click is reported when the dialog opens, whatever the user
     * then picks.
     */
    private fun share() {
        ShareDialogFragment.newInstance().also {
            it.setOnClickShareToFriend {
                startShare(true)
            }
            it.setOnClickShareToFriendCircle {
                startShare(false)
            }
        }.show(supportFragmentManager)
        reportEventClickData("share")
    }
}
