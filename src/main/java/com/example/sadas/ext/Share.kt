/*
 * Sends web-page messages to WeChat through its open SDK. shareWeb first loads a thumbnail with
 * Glide and sends once loading ends, whether it succeeded or not. shareAppWeb sends at once
 * without a thumbnail and reports success. Both build the request in sendWeb.
 */
package com.example.sadas.ext

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.sadas.SadaApplication
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * 分享网页到微信, toChat 为 true 发给好友, 否则发到朋友圈; 封面图取回后作缩略图
 */
fun IWXAPI.shareWeb(title: String, desc: String, url: String, imageUrl: String, toChat: Boolean) {
    Glide.with(SadaApplication.application).asBitmap().load(imageUrl)
        .into(object : CustomTarget<Bitmap>(150, 150) {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                sendWeb(this@shareWeb, title, desc, url, toChat, resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                sendWeb(this@shareWeb, title, desc, url, toChat, null)
            }

            // Nothing to release: the bitmap is only used inside sendWeb.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}

/**
 * 分享应用网页到微信, 发出后回调 onSent
 */
fun shareAppWeb(
    api: IWXAPI,
    title: String,
    description: String,
    url: String,
    toFriend: Boolean,
    onSent: () -> Unit
) {
    // onSent runs only when sendReq returns true, that is, when the request was handed to WeChat.
    if (sendWeb(api, title, description, url, toFriend, null)) {
        onSent()
    }
}

private fun sendWeb(
    api: IWXAPI,
    title: String,
    description: String,
    url: String,
    toChat: Boolean,
    thumb: Bitmap?
): Boolean {
    val message = WXMediaMessage(WXWebpageObject(url))
    message.title = title
    message.description = description
    thumb?.let { message.setThumbImage(it) }
    return api.sendReq(SendMessageToWX.Req().also {
        it.message = message
        it.scene = if (toChat) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
    })
}
