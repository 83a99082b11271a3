/*
 * Shows the messages of one category, chosen by the type extra. The type decides which item layout
 * the adapter binds and what the view model requests. The title extra is shown as is. initData
 * loads the list through MessageListViewModel, and retrying from the error state simply loads it
 * again.
 */
package com.example.sadas.ui.message_center

import android.content.Context
import android.content.Intent
import android.view.View
import com.example.sadas.R
import com.example.sadas.api.domain.MessageInfo
import com.example.sadas.base.BaseVmActivity
import com.example.sadas.brvah.base.BaseBindingAdapter
import com.example.sadas.databinding.ActivityMessageListBinding
import com.example.sadas.databinding.ItemFourMessageBinding
import com.example.sadas.databinding.ItemOneMessageBinding
import com.example.sadas.databinding.ItemThreeMessageBinding
import com.example.sadas.databinding.ItemTwoMessageBinding
import com.example.sadas.ext.singleClick

// 一类消息的列表：系统、订阅、推荐消息为标题与时间(系统、推荐另有内容)，互动消息为回复
class MessageListActivity : BaseVmActivity<MessageListViewModel, ActivityMessageListBinding>() {

    companion object {
        private const val TYPE_KEY = "type"
        private const val TITLE_KEY = "title"

        fun startActivity(context: Context?, type: String, title: String) {
            context?.startActivity(Intent(context, MessageListActivity::class.java).putExtra(TYPE_KEY, type).putExtra(TITLE_KEY, title))
        }
    }

    /**
     * The type is read once and cached. Both initView, for the adapter choice, and initData, for
     * the request, depend on it.
     */
    private val type by lazy { intent.getStringExtra(TYPE_KEY).orEmpty() }

    /**
     * The star projection lets one field hold adapters with different item bindings. setList only
     * needs the MessageInfo item type.
     */
    private lateinit var adapter: BaseBindingAdapter<*, MessageInfo>

    override fun getViewBinding() = ActivityMessageListBinding.inflate(layoutInflater)

    override fun layoutRes() = R.layout.activity_message_list

    override fun viewModelClass() = MessageListViewModel::class.java

    override fun initView() {
        binding.tvTitle.text = intent.getStringExtra(TITLE_KEY)
        // The type string picks the item binding: "interact" uses the two-message layout,
        // "subscribe" the three, "recommend" the four. "system" and any unknown type fall through
        // to the one-message layout.
        adapter = when (type) {
            "interact" -> object : BaseBindingAdapter<ItemTwoMessageBinding, MessageInfo>(arrayListOf()) {
                // An interact item shows who replied, when, the reply text and the content being
                // replied to.
                override fun convertPlus(binding: ItemTwoMessageBinding, item: MessageInfo) {
                    binding.saTwoUname.text = item.nickName
                    binding.saTwoTime.text = item.time
                    binding.saTwoRepliedContent.text = item.content
                    binding.saTwoOriginalReplied.text = item.repliedContent
                }
            }
            "subscribe" -> object : BaseBindingAdapter<ItemThreeMessageBinding, MessageInfo>(arrayListOf()) {
                // A subscribe item binds only the title and time, and ignores the content.
                override fun convertPlus(binding: ItemThreeMessageBinding, item: MessageInfo) {
                    binding.saThreeTitle.text = item.title
                    binding.tvThreeMessageTime.text = item.time
                }
            }
            "recommend" -> object : BaseBindingAdapter<ItemFourMessageBinding, MessageInfo>(arrayListOf()) {
                override fun convertPlus(binding: ItemFourMessageBinding, item: MessageInfo) {
                    binding.saFourTitle.text = item.title
                    binding.saFourContent.text = item.content
                    binding.tvFourMessageTime.text = item.time
                }
            }
            else -> object : BaseBindingAdapter<ItemOneMessageBinding, MessageInfo>(arrayListOf()) {
                // This is the layout for system messages and for any unrecognized type. It shows
                // the title, content and time.
                override fun convertPlus(binding: ItemOneMessageBinding, item: MessageInfo) {
                    binding.saOneTitle.text = item.title
                    binding.saOneContent.text = item.content
                    binding.tvOneMessageTime.text = item.time
                }
            }
        }
        // The adapter has to be chosen before it is attached, which is why initView resolves it
        // from the type first.
        binding.rvMessage.adapter = adapter
    }

    override fun initListener() {
        binding.tvBack.singleClick { finish() }
    }

    override fun initObserver() {
        // Each emission replaces the whole list, since this list has no paging.
        mViewModel.messageList.observe(this) { adapter.setList(it) }
    }

    override fun initData() {
        mViewModel.fetchMessageList(type)
    }

    override fun providePageStateContainer(): View = binding.rvMessage

    override fun pageStateErrorRetryAction() = initData()
}
