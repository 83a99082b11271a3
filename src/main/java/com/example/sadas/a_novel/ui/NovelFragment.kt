/*
 * Hosts a two-page ViewPager with the novel store fragment on page 0 and the novel shelf fragment
 * on page 1, switched by one floating button. The button's tag stores the icon id last passed to
 * replaceFragment, and the click and logout handlers read that tag as the current page. Scroll
 * callbacks from both child fragments slide the button aside and fade it while content scrolls,
 * then bring it back when scrolling stops. An event-bus message can also switch pages from
 * elsewhere in the app.
 */
package com.example.sadas.a_novel.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.sadas.R
import com.example.sadas.a_novel.view.MyTransformer
import com.example.sadas.a_novel.view.ViewPagerScroller
import com.example.sadas.a_novel.viewmodel.NovelViewModel
import com.example.sadas.base.BaseFragmentPagerAdapter
import com.example.sadas.base.BaseVmFragment
import com.example.sadas.databinding.FragmentNovelBinding
import com.example.sadas.ext.singleClick
import com.example.sadas.report_data.ReportDataHelper
import com.example.sadas.report_data.entity.ClickReportData
import com.example.sadas.store.isLogin
import com.example.sadas.ui.login.QuickLoginActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.shuyu.gsyvideoplayer.utils.CommonUtil

class NovelFragment : BaseVmFragment<NovelViewModel, FragmentNovelBinding>() {

    companion object {
        const val TAB_ID = "tabId"

        /**
         * The tab id travels in the arguments bundle and is passed on to the store fragment in
         * initView.
         */
        fun newInstance(tabId: Int): NovelFragment {
            val args = Bundle()
            args.putInt(TAB_ID, tabId)
            val fragment = NovelFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mNovelStoreFlexibleFragment: NovelStoreFlexibleFragment
    private lateinit var mNovelShelfFragment: NovelShelfFragment

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentNovelBinding =
        FragmentNovelBinding.inflate(inflater, container, false)

    override fun layoutRes(): Int = R.layout.fragment_novel

    override fun viewModelClass(): Class<NovelViewModel> = NovelViewModel::class.java

    override fun initView() {
        super.initView()
        mNovelStoreFlexibleFragment = NovelStoreFlexibleFragment.newInstance(
            arguments?.getInt(TAB_ID) ?: 2
        )
        mNovelShelfFragment = NovelShelfFragment.newInstance()
        // 设置切换动画
        binding.vp.setPageTransformer(true, MyTransformer())
        binding.vp.adapter = BaseFragmentPagerAdapter(
            childFragmentManager,
            arrayOf(mNovelStoreFlexibleFragment, mNovelShelfFragment).toList()
        )
        // There are only two pages, so both stay alive and keep their state while the other is
        // shown.
        binding.vp.offscreenPageLimit = 2
        //viewPager动画速率慢
        ViewPagerScroller(context).initViewPagerScroll(binding.vp)

        // Starts on the store page and sets the tag, so the click handler has a state to read from
        // the first tap.
        replaceFragment(R.drawable.ic_my_novel_shelf)
    }

    /**
     * Both child fragments are lateinit, so this throws if it runs before initView has created
     * them.
     */
    override fun initListener() {
        super.initListener()
        mNovelStoreFlexibleFragment.mOnNovelStoreScrollListener = object :
            OnNovelStoreScrollListener {
            override fun onScrollStop() {
                binding.ivBackBookStore.clearAnimation()
                binding.ivBackBookStore
                    .animate()
                    .translationX(0f)
                    .alpha(1.0f)
                    .setDuration(400)
                    .start()

            }

            override fun onScrolling() {
                binding.ivBackBookStore.clearAnimation()
                binding.ivBackBookStore
                    .animate()
                    .translationX(CommonUtil.dip2px(activity, 65f).toFloat())
                    .alpha(0.4f)
                    .setDuration(400)
                    .start()
            }

        }
        // The shelf page gets the same slide-and-fade behaviour as the store page.
        mNovelShelfFragment.setMOnNovelShelfScrollListener(object :
            NovelShelfFragment.OnNovelShelfScrollListener {
            override fun onScrollStop() {
                binding.ivBackBookStore.clearAnimation()
                binding.ivBackBookStore
                    .animate()
                    .translationX(0f)
                    .alpha(1.0f)
                    .setDuration(400)
                    .start()

            }

            override fun onScrolling() {
                binding.ivBackBookStore.clearAnimation()
                binding.ivBackBookStore
                    .animate()
                    .translationX(CommonUtil.dip2px(activity, 65f).toFloat())
                    .alpha(0.4f)
                    .setDuration(400)
                    .start()
            }

        })
    }

    override fun initObserver() {
        super.initObserver()
        // A boxed Integer class is used for the event type; the observer is tied to this
        // fragment's lifecycle.
        LiveEventBus.get("replace_novel_shelf", Int::class.javaObjectType).observe(this) {
            replaceFragment(it)
        }
        binding.ivBackBookStore.singleClick {
            binding.ivBackBookStore.clearAnimation()
            // The shelf icon means the store page is showing, so the tap opens the shelf. That
            // needs a login: a logged-out user gets the login screen and stays on the store page.
            if (binding.ivBackBookStore.tag == R.drawable.ic_my_novel_shelf) {
                requireActivity().run {
                    if (!isLogin())
                        QuickLoginActivity.startActivity(this)
                    else {
                        ReportDataHelper.reportEvent("eventClick", ClickReportData("我的书架"))
                        replaceFragment(R.drawable.ic_back_book_store)
                    }
                }

            } else
                replaceFragment(R.drawable.ic_my_novel_shelf)
        }
        LiveEventBus.get("user_login_state_changed", Boolean::class.javaObjectType).observe(this) {
            // Only a logout while the shelf page is open sends the user back to the store page.
            if (!it && binding.ivBackBookStore.tag == R.drawable.ic_back_book_store)
                replaceFragment(R.drawable.ic_my_novel_shelf)
        }
    }

    /**
     * ic_my_novel_shelf selects page 0 and any other id selects page 1. The id is also kept in
     * the tag, which the click and logout handlers read as the current state.
     */
    private fun replaceFragment(iconResId: Int) {
            // The tag is written before the page changes, so the next click already sees the new
            // state.
            binding.ivBackBookStore.tag = iconResId
            binding.ivBackBookStore.setImageResource(iconResId)
            if (iconResId == R.drawable.ic_my_novel_shelf) {
                binding.vp.currentItem = 0
            } else {
                binding.vp.currentItem = 1
            }

    }


}
