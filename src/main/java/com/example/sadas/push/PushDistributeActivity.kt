/*
 * Handles a tap on an offline Umeng push notification by turning the message into an in-app route
 * and then closing itself. onMessage passes the intent to doJump, which parses the "body" extra as
 * JSON, builds a JumpInfo, and passes its specific type, id and targetValue to
 * PushHelper.pushActivityRoute. A missing body string closes the activity without routing. A parse
 * or routing error opens SplashActivity instead. isAppAlive reports whether a process with the
 * given name is running.
 */
package com.example.sadas.push

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.sadas.ui.splash.SplashActivity
import com.example.sadas.utils.LogHelper
import com.umeng.message.UmengNotifyClickActivity
import org.json.JSONObject

class PushDistributeActivity : UmengNotifyClickActivity() {
    private val TAG : String = "PushDistributeActivity"
    override fun onMessage(intent: Intent?) {
        super.onMessage(intent)
        doJump(intent)
    }

    private fun doJump(intent : Intent?) {
        val msg = intent!!.getStringExtra("body")
        Log.e("UMPush","MESSAGE_BODY-----$msg-----MESSAGE_BODY")
                // A null body ends the activity immediately and skips both routing and the splash
                // fallback.
                msg?:return finish()
        try {
            val msgJson = JSONObject(msg)
            //友盟推送内容
            val bodyJson = msgJson.getJSONObject("body")

            //开发者自定义内容
            val extraJson = msgJson.getJSONObject("extra")
            val specificJson = extraJson.getJSONObject("specific")

            val jumpInfo = JumpInfo(title = bodyJson.optString("title"),
                content = bodyJson.optString("text"),
                url = bodyJson.optString("url"),
                activity = bodyJson.optString("activity"),
                custom = bodyJson.optString("custom"),
                after_open = bodyJson.optString("after_open"),
                mUPushSpecificData = UPushSpecificData().also {
                    it.id = specificJson.optString("id")
                    it.type = specificJson.optString("type")
                    it.targetValue = specificJson.optString("targetValue")
                })

            // mUPushSpecificData is always set above, so the ?: "" fallbacks only matter if
            // JumpInfo is built elsewhere. Absent specific fields arrive here as empty strings.
            PushHelper.pushActivityRoute(
                this,
                jumpInfo.mUPushSpecificData?.type ?: "",
                jumpInfo.mUPushSpecificData?.id ?: "",
                jumpInfo.mUPushSpecificData?.targetValue ?: ""
            )
            finish()

        } catch (e: Exception) {
            // Any exception from parsing or routing opens the splash screen as a generic entry
            // point.
            SplashActivity.startActivity(this)
            finish()
        }
    }

    private fun isAppAlive(context: Context, packageName: String): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = activityManager.runningAppProcesses

        // The first process whose name equals packageName exactly returns true, and no match
        // returns false.
        for (i in processInfos.indices) {
            if (processInfos[i].processName == packageName) {
                Log.i(
                    "NotificationLaunch",
                    String.format("the %s is running, isAppAlive return true", packageName)
                )
                return true
            }
        }
        Log.i(
            "NotificationLaunch",
            String.format("the %s is not running, isAppAlive return false", packageName)
        )
        return false
    }

    /**
     * Only mUPushSpecificData is read in this class. The other fields copy the Umeng body as-is.
     */
    data class JumpInfo(
        val title: String?,
        val content: String?,
        val url: String?,
        val activity: String?,
        val custom: String?,
        val after_open: String?,
        val mUPushSpecificData: UPushSpecificData?
    )

    override fun onDestroy() {
        LogHelper.d(TAG,"离线推送页面关闭")
        super.onDestroy()
    }
}
