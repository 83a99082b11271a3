/*
 * Each invoke builds a new timed-off dialog, routes the chosen time to TimedOffChosenHandler, and
 * shows it with the activity's support fragment manager.
 */
package com.example.sadas.a_audio_book.ui

import com.example.sadas.dialog.CustomTimeOffDialogFragment

internal class ShowTimeOffDialogAction(private val activity: PlayActivity) : () -> Unit {
    override fun invoke() {
        val fragment = CustomTimeOffDialogFragment.newInstance()
        fragment.setOnChooseTimeToOff(TimedOffChosenHandler)
        fragment.show(activity.supportFragmentManager)
    }
}
