/*
 * Lists the four message categories, each with its own unread dot. Tapping a category opens
 * MessageListActivity with that category's type key and title. The dots follow the shared
 * unread-state LiveData in UnreadMessageHelper, and the page asks for a fresh unread state every
 * time it is created.
 */
package com.example.sadas.ui.message_center

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.example.sadas.R
import com.example.sadas.ext.singleClick
import com.example.sadas.utils.UnreadMessageHelper

// 消息中心：系统、订阅、推荐、互动四类消息及各自的未读红点，点一类进入其消息列表
class MessageCenterActivity : AppCompatActivity() {

    companion object {
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, MessageCenterActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_center)
        findViewById<View>(R.id.tvBack).singleClick { finish() }
        // Each triple ties together a row's view id, the type key MessageListActivity uses to pick
        // its item layout and request, and the title string shown on that list.
        listOf(
            Triple(R.id.llSystemMessage, "system", R.string.message_system_text),
            Triple(R.id.llSubscribeMessage, "subscribe", R.string.message_subscribe_text),
            Triple(R.id.llRecommendMessage, "recommend", R.string.message_recommend_text),
            Triple(R.id.llInteractMessage, "interact", R.string.message_interact_text)
        ).forEach { (id, type, title) ->
            findViewById<View>(id).singleClick { MessageListActivity.startActivity(this, type, getString(title)) }
        }
        // A dot shows only when its flag is exactly true, so a null flag hides it.
        UnreadMessageHelper.haveUnreadMessage.observe(this) {
            findViewById<View>(R.id.vSystemDot).isVisible = it.system == true
            findViewById<View>(R.id.vSubscribeDot).isVisible = it.subscribe == true
            findViewById<View>(R.id.vRecommendDot).isVisible = it.recommend == true
            findViewById<View>(R.id.vInteractDot).isVisible = it.interact == true
        }
        // The refresh is requested after the observer is registered, so the updated state reaches
        // the dots. Opening a list marks that category as read and triggers another refresh.
        UnreadMessageHelper.updateUnreadMessage()
    }
}
