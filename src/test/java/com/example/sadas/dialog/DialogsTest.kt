/*
 * Shows each dialog fragment in a real MainActivity, clicks one of its views by id, and checks
 * that the dialog closed and which callback ran or what was stored. `shown()` commits the show
 * transaction at once so the dialog's view is usable right away. `click` runs the looper and then
 * requires the fragment to be gone, so every button the tests press must dismiss its dialog.
 */
package com.example.sadas.dialog

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.example.sadas.R
import com.example.sadas.main.MainActivity
import com.example.sadas.utils.AGREE_PRIVACY_POLICY_KEY
import com.example.sadas.utils.getSpValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * Built fresh for each test instance and driven to resumed by setup(), so the dialogs have a
     * live fragment manager.
     */
    private val mainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * `executePendingTransactions` makes the show commit synchronous, so `requireView()` works on
     * the next line.
     */
    private fun <T : BaseDialogFragment> T.shown(): T = also {
        show(mainActivity.supportFragmentManager)
        mainActivity.supportFragmentManager.executePendingTransactions()
    }

    /**
     * Idling the looper lets any dismissal posted from the click run before `isAdded` is checked.
     */
    private fun BaseDialogFragment.click(id: Int) {
        ViewCompat.requireViewById<View>(requireView(), id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(isAdded)
    }

    @Test
    fun confirmCallsBackOnConfirmOnly() {
        var confirmed = 0
        val config = ConfirmDialogConfig("删除记录？", "取消", "删除", View(mainActivity)) { confirmed++ }
        val dialog = ConfirmDialogFragment.newInstance(config).shown()
        assertEquals("删除", ViewCompat.requireViewById<TextView>(dialog.requireView(), R.id.tvConfirm).text.toString())
        dialog.click(R.id.tvCancel)
        assertEquals(0, confirmed)
        // `copy` keeps the same callback, so this confirm click lands on the same counter, this
        // time with no empty view.
        ConfirmDialogFragment.newInstance(config.copy(emptyView = null)).shown().click(R.id.tvConfirm)
        assertEquals(1, confirmed)
    }

    @Test
    fun shareCallsTheChosenTarget() {
        val calls = mutableListOf<String>()
        // A new dialog is built for each click because every click dismisses the one shown.
        fun share() = ShareDialogFragment.newInstance().apply {
            setOnClickShareToFriend { calls += "friend" }
            setOnClickShareToFriendCircle { calls += "circle" }
        }.shown()
        share().click(R.id.tvShareToFriendCircle)
        share().click(R.id.tvShareToFriend)
        share().click(R.id.tvCancel)
        // Cancel must add nothing, and the list order follows the click order.
        assertEquals(listOf("circle", "friend"), calls)
    }

    @Test
    fun customTimeOffHandsTheMinutesToItsCaller() {
        val minutes = mutableListOf<Int>()
        val dialog = CustomTimeOffDialogFragment.newInstance().apply { setOnChooseTimeToOff { minutes += it } }.shown()
        ViewCompat.requireViewById<EditText>(dialog.requireView(), R.id.etMinute).setText("45")
        dialog.click(R.id.tvConfirm)
        assertEquals(listOf(45), minutes)
    }

    @Test
    fun onlyAgreeingStoresThePrivacyConsent() {
        PrivacyPolicyAgreeDialogFragment.newInstance().shown().click(R.id.tvDisagree)
        // The default passed here is false, so this check also passes if disagreeing stores
        // nothing at all.
        assertFalse(getSpValue(AGREE_PRIVACY_POLICY_KEY, false))
        PrivacyPolicyAgreeDialogFragment.newInstance().shown().click(R.id.tvAgree)
        assertEquals(true, getSpValue(AGREE_PRIVACY_POLICY_KEY, false))
    }
}
