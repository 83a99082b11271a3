/*
 * Tracks every live Activity in creation order through the application lifecycle callbacks, so the
 * last entry is the newest Activity still alive. Only the created and destroyed callbacks change
 * the list. The start, resume, pause, stop and save callbacks are ignored. topActivity,
 * isActivityAlive and finishAllPlayActivity all read this same list.
 */
package com.example.sadas

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

// 记录打开的 Activity，最后一个就是顶层页面
object SadaActivityManager : Application.ActivityLifecycleCallbacks {

    private val activities = mutableListOf<Activity>()

    /**
     * Gives null when the list is empty or when the newest Activity is not a FragmentActivity. It
     * does not search further back for one.
     */
    val topActivity: FragmentActivity?
        get() = activities.lastOrNull() as? FragmentActivity

    fun removeActivity(activity: FragmentActivity?) {
        activity?.let { activities.remove(it) }
    }

    fun isActivityAlive(clazz: Class<out Activity>) = activities.any { it.javaClass == clazz }

    fun finishAllPlayActivity() {
        // Matches on the exact fully qualified class name, so only that class counts and
        // subclasses do not. filter builds a separate list first. Entries leave the list later, in
        // onActivityDestroyed.
        activities.filter { it.javaClass.name == "com.example.sadas.a_audio_book.ui.PlayActivity" }
            .forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
