/*
 * Runs a points task page with a sign-in strip, per-module tasks, a daily share task and a daily
 * reward-ad task. initData asks the view model for page data, and the taskWelfarePageData observer
 * fills every view from it. That observer also signs the user in automatically when today is
 * unsigned, and signResult then reloads the page. Most buttons send logged-out users to
 * QuickLoginActivity first. onResume reloads data on every resume after the first and checks for a
 * pending share, using isFirst, isShareClick and startShareTime, while onPause reports the page
 * visit.
 */
package com.example.sadas.ui.task

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.example.sadas.R
import com.example.sadas.SadaApplication
import com.example.sadas.a_audio_book.ui.PlayActivity
import com.example.sadas.a_novel.ui.ReadActivity
import com.example.sadas.a_short_video.ui.ShortVideoDetailActivity
import com.example.sadas.a_ttadv.request.TTAdManagerHolder
import com.example.sadas.a_ttadv.request.loadRewardAd
import com.example.sadas.api.domain.TaskNodeInfo
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.brvah.base.BaseBindingHolderAdapter
import com.example.sadas.brvah.base.VBViewHolder
import com.example.sadas.databinding.ActivityTaskWelfareBinding
import com.example.sadas.databinding.ItemTaskSignBinding
import com.example.sadas.dialog.OpenNotificationNoticeDialogFragment
import com.example.sadas.dialog.PrivacyPolicyAgreeDialogFragment
import com.example.sadas.dialog.ShareDialogFragment
import com.example.sadas.ext.areNotificationsEnabled
import com.example.sadas.ext.getStringCompat
import com.example.sadas.ext.shareAppWeb
import com.example.sadas.ext.showToast
import com.example.sadas.ext.singleClick
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.PageLeaveReportData
import com.example.sadas.store.isLogin
import com.example.sadas.ui.login.QuickLoginActivity
import com.example.sadas.ui.task.dialog.TaskCompleteDialog
import com.example.sadas.ui.task.dialog.TaskSignSuccessDialog
import com.example.sadas.ui.web.WebActivity
import com.example.sadas.utils.ToastUtils
import com.example.sadas.utils.getSpValue
import com.example.sadas.view.ReverseGridLayoutManager
import kotlinx.coroutines.launch

class TaskWelfareActivity : BaseVmActivity<TaskWelfareViewModel, ActivityTaskWelfareBinding>() {
    /**
     * Cleared at the end of the first onResume, so that call skips the reload and every later
     * resume calls initData again.
     */
    private var isFirst = true
    override fun layoutRes() = R.layout.activity_task_welfare

    override fun needInjectLoadingView() = true

    override fun viewModelClass(): Class<TaskWelfareViewModel> {
        return TaskWelfareViewModel::class.java
    }

    override fun getViewBinding(): ActivityTaskWelfareBinding {
        return ActivityTaskWelfareBinding.inflate(layoutInflater)
    }

    private lateinit var mSignAdapter: BaseBindingHolderAdapter<ItemTaskSignBinding, TaskNodeInfo>

    override fun initView() {
        changeStatusBarDarkMode(true)
        // A four-span grid in which only the final item spans two columns. For example, with seven
        // items, positions 0–3 fill the first row, and positions 4 and 5 (one span each) plus 6
        // (two spans) fill the second.
        binding.rvSign.layoutManager =
            ReverseGridLayoutManager(this, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (position == itemCount - 1) {
                            2
                        } else {
                            1
                        }
                    }
                }
            }
        mSignAdapter = object :
            BaseBindingHolderAdapter<ItemTaskSignBinding, TaskNodeInfo>(arrayListOf()) {
            override fun convertPlus(
                holder: VBViewHolder<ItemTaskSignBinding>,
                binding: ItemTaskSignBinding,
                item: TaskNodeInfo
            ) {
                // Finds the final item, the one the span lookup widens, and switches it to the
                // last-day layout. Only one of the two view groups is visible for any item.
                val isLastDay = (holder.layoutPosition + headerLayoutCount) == (itemCount - 1)
                binding.clSignContent.isSelected = item.complete
                binding.ivPoints.setImageResource(
                    if (item.complete) {
                        R.drawable.ic_points_signed
                    } else {
                        R.drawable.ic_points
                    }
                )
                binding.clLastDay.visibility = if (isLastDay) View.VISIBLE else View.GONE
                binding.gpNormalDay.visibility = if (isLastDay) View.GONE else View.VISIBLE
                binding.tvDay.text = item.node
                binding.tvLastDay.text = item.node
                // Points are written to both the normal and the last-day views, because the
                // visibility flags below decide which one shows.
                item.points.let {
                    binding.tvPointsNum.text = it
                    binding.tvLastPointsNum.text = it
                }
            }
        }
        binding.rvSign.adapter = mSignAdapter
        intent?.let {
            // The scroll is posted with a 500 ms delay instead of running now, so it happens after
            // initView returns and the container is on screen. The extra defaults to false, so
            // callers that omit it get no scroll.
            if (intent.getBooleanExtra(NEED_SCROLL_BOTTOM, false)) {
                binding.cslContainer.let {
                    it.postDelayed({
                        it.smoothScrollToChild(binding.spaceBottom)
                    }, 500)
                }
            }
        }
    }

    override fun initData() {
        mViewModel.getTaskWelfarePageData()
    }

    override fun initObserver() {
        mViewModel.taskWelfarePageData.observe(this) {
            binding.tvCurSignNum.text = String.format(
                getStringCompat(this, R.string.cur_sign_days),
                it.seriesSignDays
            )
            binding.sbAlertSign.isChecked = it.signRemind
            // The rule icon shows only when a rule URL is present, and the ivRule click reads that
            // same URL from the current value.
            binding.ivRule.isVisible = !it.ruleUrl.isNullOrEmpty()
            // 今日未签到则自动签到，失败时提示并退出页面
            if (!it.signIn) {
                // A successful sign-in reaches signResult, which reloads page data and runs this
                // observer again. The sign call repeats only if the reloaded data still reports
                // signIn false. On failure the page shows a toast and closes.
                mViewModel.doSignAction {
                    showToast(this, R.string.cur_network_busy_try_later)
                    finish()
                }
            }
            // setList replaces the whole sign strip each time data arrives, so item positions, and
            // with them the last-day item, are recomputed on every load.
            mSignAdapter.setList(it.signTask)
            binding.tvMinePoints.text = "${it.points}"
            binding.tvCurWeekEarn.text = String.format(
                getStringCompat(this, R.string.cur_week_earn_points),
                it.weekPoints
            )
            binding.tvTodayEarnPoints2.text = "${it.totalDayPoints}"
            // 各种模块任务
            binding.ctvListen.setTaskInfo(it.albumTask.list, it.albumTask.total)
            binding.ctvWatchVideo.setTaskInfo(it.dramaTask.list, it.dramaTask.total)
            binding.ctvReadBook.setTaskInfo(it.novelTask.list, it.novelTask.total)
            // 每日分享
            binding.tvGoShare.isEnabled = !it.shareTask.complete
            // The label changes only to the completed text and never back, which is safe only
            // because each data load sets isEnabled again.
            if (it.shareTask.complete) {
                binding.tvGoShare.text = getStringCompat(this, R.string.already_complete)
            }
            binding.tvSharePoints.text = "${it.shareTask.total}"
            // 每日看广告
            binding.tvGoWatchAd.isEnabled = !it.videoTask.complete
            if (it.videoTask.complete) {
                binding.tvGoWatchAd.text = getStringCompat(this, R.string.already_complete)
            }
            binding.tvAdPoints.text = "${it.videoTask.total}"
            // Counts completed ad tasks. For example, a list of three with one complete passes 1
            // and 3 to the format string; a null list passes 0 and 0.
            val finishNum = it.videoTask.list?.filter { t ->
                t.complete
            }?.size ?: 0
            binding.tvAdTitle.text = String.format(
                getStringCompat(this, R.string.watch_ad_video_earn_points),
                finishNum,
                it.videoTask.list?.size ?: 0
            )
        }
        mViewModel.signResult.observe(this) {
            // The success dialog and the reload happen only when isSend is true; otherwise the
            // result is ignored.
            if (it.isSend) {
                TaskSignSuccessDialog
                    .newInstance(it.points)
                    .show(supportFragmentManager, "")
                mViewModel.getTaskWelfarePageData()
            }
        }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivRule.singleClick {
            mViewModel.taskWelfarePageData.value?.ruleUrl?.let {
                WebActivity.startActivity(this, it, "")
            }
        }
        binding.ivLoginTitle.singleClick {
            QuickLoginActivity.startActivity(this)
        }
        binding.tvAlertTip.singleClick {
            // The reminder action depends on the current switch state. The switch is changed only
            // in the success callbacks, and the failure callbacks are empty, so a failed request
            // leaves it as it was.
            if (!isLogin()) {
                QuickLoginActivity.startActivity(this)
            } else {
                if (!binding.sbAlertSign.isChecked) {
                    // 先判断系统通知是否授权了，若未授权，则弹窗引导用户开启通知
                    // Returns before any request while system notifications are off, so reminders
                    // are never enabled in that state.
                    if (!areNotificationsEnabled(this)) {
                        OpenNotificationNoticeDialogFragment.newInstance()
                            .show(supportFragmentManager)
                        return@singleClick
                    }
                    mViewModel.settingRemindStatus({
                        showToast(this, R.string.open_everyday_alert)
                        binding.sbAlertSign.isChecked = true
                    }, {

                    })
                } else {
                    mViewModel.settingRemindStatus({
                        showToast(this, R.string.close_everyday_alert)
                        binding.sbAlertSign.isChecked = false
                    }, {

                    })
                }
            }
        }
        binding.vAlert.setOnClickListener {
            // Routes clicks on the wider alert area through tvAlertTip, so both areas share one
            // login check and one reminder toggle path.
            binding.tvAlertTip.performClick()
        }
        binding.rlExchange.singleClick {
            if (!isLogin()) {
                QuickLoginActivity.startActivity(this)
            } else {
                ExchangeGiftAndDetailActivity.startActivity(this)
            }
        }
        binding.ivProblem.singleClick {
            // Each tap flips the tip group between visible and gone, and ivCloseTip always hides
            // it.
            binding.gpProblemTip.visibility =
                if (binding.gpProblemTip.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.ivCloseTip.singleClick {
            binding.gpProblemTip.visibility = View.GONE
        }
        // The listen, video and read modules work the same way. Each passes its own fixed type to
        // getRecommendResIdBy and opens the matching screen with the id returned.
        binding.ctvListen.setDoGoSomewhereEvent {
            if (!isLogin()) {
                QuickLoginActivity.startActivity(this)
            } else {
                mViewModel.getRecommendResIdBy(4) {
                    PlayActivity.startActivity(this, it.toString(), null, "", "", null)
                }
            }
        }
        binding.ctvWatchVideo.setDoGoSomewhereEvent {
            if (!isLogin()) {
                QuickLoginActivity.startActivity(this)
            } else {
                mViewModel.getRecommendResIdBy(5) {
                    ShortVideoDetailActivity.startActivity(this, it.toString(), null, 0L, true, "", "", null)
                }
            }
        }
        binding.ctvReadBook.setDoGoSomewhereEvent {
            if (!isLogin()) {
                QuickLoginActivity.startActivity(this)
            } else {
                mViewModel.getRecommendResIdBy(6) {
                    ReadActivity.startActivity(this, it.toString(), false, null, false, "", "", null)
                }
            }
        }
        binding.tvGoShare.singleClick {
            if (!isLogin()) {
                QuickLoginActivity.startActivity(this)
            } else {
                val shareDialog = ShareDialogFragment.newInstance()
                // Both share targets go through startShare and differ only in the isShareToFriend
                // flag.
                shareDialog.setOnClickShareToFriend {
                    // 去分享到微信好友
                    startShare(true)
                }
                shareDialog.setOnClickShareToFriendCircle {
                    // 去分享到微信朋友圈
                    startShare(false)
                }
                shareDialog.show(supportFragmentManager)
            }
        }
        binding.tvGoWatchAd.singleClick {
            if (!isLogin()) {
                QuickLoginActivity.startActivity(this)
            } else {
                // 广告任务 - 去观看
                mViewModel.taskWelfarePageData.value?.videoTask?.list?.firstOrNull {
                    !it.complete
                }?.points?.let {
                    loadAdData("+$it")
                }
            }
        }
    }

    /**
     * Has three gates in order: stored privacy consent, then SDK readiness, then the ad load
     * itself. Failing the first shows the consent dialog, and failing the second starts SDK
     * initialisation, so the user must tap again afterwards.
     */
    private fun loadAdData(rewardGolds: String) {
        val mActivity = this
        if (getSpValue("agree_privacy_policy_key", false)) {
            if (TTAdSdk.isSdkReady()) {
                // The loading view is raised before the request and lowered only in loadError. The
                // toast shows only when the flag passed to loadError is false.
                mViewModel.pageLoadingShow.value = true
                loadRewardAd(
                    mActivity,
                    5,
                    "",
                    "",
                    loadError = {
                        mViewModel.pageLoadingShow.value = false
                        if (!it) {
                            ToastUtils.showToast(
                                mActivity,
                                getStringCompat(mActivity, R.string.adv_load_error_text)
                            )
                        }
                    }, reward = {
                        if (it) {
                            // The reward dialog is shown only when the reward flag is true; a
                            // false flag gives a "not rewarded" toast instead.
                            showTaskCompleteDialog(rewardGolds)
                        } else {
                            ToastUtils.showToast(
                                mActivity,
                                getStringCompat(mActivity, R.string.not_get_award_text)
                            )
                        }
                    }
                )
            } else {
                ToastUtils.showToast(
                    mActivity,
                    getStringCompat(mActivity, R.string.be_acquiring_adv_text)
                )
                TTAdManagerHolder.init(mActivity)
            }
        } else {
            PrivacyPolicyAgreeDialogFragment.newInstance().show(supportFragmentManager)
        }
    }

    // 页面回到前台时展示一次任务完成dialog
    private fun showTaskCompleteDialog(golds: String) {
        // repeatOnLifecycle runs its block each time the page reaches RESUMED, and the local flag
        // limits the dialog to the first of those runs. If the reward arrives while another screen
        // covers this page, the dialog waits until the page returns. Each call starts its own
        // coroutine, tied to lifecycleScope.
        var showReward = true
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (showReward) {
                    // 展示任务完成后的dialog
                    TaskCompleteDialog.newInstance(golds).show(supportFragmentManager, "")
                    showReward = false
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Starts page timing here, and the matching onPageEnd call is in onPause.
        ReportDataHelper.onPageStart(PAGE_ID)
        if (!isFirst) {
            initData()
        }
        isFirst = false
        // Login state is read again on every resume, so the login prompts and the points total
        // update after returning from QuickLoginActivity.
        val login = isLogin()
        binding.ivLoginTitle.isVisible = !login
        binding.spLogin.isVisible = !login
        binding.tvLoginCheckTip.isVisible = !login
        binding.tvMinePoints.isVisible = login
        // Runs after the reload request has been made, so a share result is judged on return from
        // the share app.
        checkShareIsSuccess()
    }

    /**
     * The loading and error states are drawn over cslContainer, and retrying calls initData again.
     */
    override fun providePageStateContainer(): View = binding.cslContainer
    override fun pageStateErrorRetryAction() {
        initData()
    }

    companion object {
        /**
         * Used for page start, page end and the leave event.
         */
        const val PAGE_ID = "raskPage"
        private const val NEED_SCROLL_BOTTOM = "need_scroll_bottom"
        private const val FROM_PAGE_ID_KEY = "from_page_id_key"
        private const val FROM_EVENT_ID_KEY = "from_event_id_key"
        private const val FROM_AUDIO_ID_KEY = "from_audio_id_key"
        private const val FROM_VIDEO_ID_KEY = "from_video_id_key"
        /**
         * Writes the scroll flag and four source ids as extras. onPause reads the source ids back
         * and reports "0" for any that is null.
         */
        fun startActivity(
            context: Context?,
            needScrollBottom: Boolean = false,
            fromPageId: String?,
            fromEventId: String?,
            fromAudioId: String?,
            fromVideoId: String?,
        ) {
            context?.run {
                val intent = Intent(context, TaskWelfareActivity::class.java)
                intent.putExtra(NEED_SCROLL_BOTTOM, needScrollBottom)
                intent.putExtra(FROM_PAGE_ID_KEY, fromPageId)
                intent.putExtra(FROM_EVENT_ID_KEY, fromEventId)
                intent.putExtra(FROM_AUDIO_ID_KEY, fromAudioId)
                intent.putExtra(FROM_VIDEO_ID_KEY, fromVideoId)
                startActivity(intent)
            }
        }

        fun startActivity(
            context: Context?,
            intent: Intent
        ) {
            context?.run {
                // Points the caller's own intent at this activity and keeps whatever extras it
                // already holds.
                intent.setClassName(context, TaskWelfareActivity::class.java.name)
                startActivity(intent)
            }
        }
    }

    /**
     * Set only by the shareAppWeb callback and read once by checkShareIsSuccess on the next
     * resume.
     */
    private var isShareClick = false
    private var startShareTime: Long = 0L

    // 发起分享
    fun startShare(isShareToFriend: Boolean) {
        // A null or empty share URL from the page data falls back to the fixed address.
        val url = mViewModel.taskWelfarePageData.value?.shareTask?.url.let {
            if (it.isNullOrEmpty()) {
                "https://www.share.example/"
            } else {
                it
            }
        }
        shareAppWeb(
            SadaApplication.wxApi,
            getStringCompat(this, R.string.share_app_title),
            getStringCompat(this, R.string.share_app_desc),
            url,
            isShareToFriend
        ) {
            isShareClick = true
            startShareTime = System.currentTimeMillis()
        }
    }

    // 是否尝试去分享
    private fun checkShareIsSuccess() {
        // The flag is cleared before the time check, so each share attempt is judged only once.
        if (isShareClick) {
            isShareClick = false
            val time = System.currentTimeMillis() - startShareTime
            // A return within two seconds counts as no share. For example, coming back after 1500
            // ms reports nothing, while coming back after 5000 ms calls reportShareSuccess.
            if (time < 2000) {
                return
            }
            mViewModel.reportShareSuccess {
                // 任务完成
                TaskCompleteDialog
                    .newInstance("+$it")
                    .show(supportFragmentManager, "")
                // Marks the share task done locally without reloading page data.
                binding.tvGoShare.isEnabled = false
                binding.tvGoShare.text = getStringCompat(this, R.string.already_complete)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        ReportDataHelper.onPageEnd(PAGE_ID)
        // Sends the leave event with the time the page was entered and the current time, plus the
        // source ids from the launch intent.
        ReportDataHelper.reportEvent(
            "eventPageVisit",
            PageLeaveReportData(
                PAGE_ID,
                "积分任务页面",
                getPageInTime().toString(),
                System.currentTimeMillis().toString(),
                intent.getStringExtra(FROM_PAGE_ID_KEY) ?: "0",
                intent.getStringExtra(FROM_EVENT_ID_KEY) ?: "0",
                intent.getStringExtra(FROM_AUDIO_ID_KEY) ?: "0",
                intent.getStringExtra(FROM_VIDEO_ID_KEY) ?: "0"
            )
        )
    }
}
