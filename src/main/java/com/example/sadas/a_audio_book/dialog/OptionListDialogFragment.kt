/*
 * Base for the player's option dialogs. It builds a scrolling vertical column of text rows in
 * code, then asks the subclass for its rows once the view exists. A subclass may call setOptions
 * later, for example from a coroutine. Every row tap runs the subclass callback and then dismisses
 * the dialog.
 */
package com.example.sadas.a_audio_book.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.example.sadas.R
import com.example.sadas.dialog.BaseDialogFragment

/**
 * 播放页的选项列表弹窗：每行一个选项，selected 行高亮，点击后回调并关闭
 */
abstract class OptionListDialogFragment : BaseDialogFragment() {

    /**
     * Created in onCreateView, so setOptions must not be called before that point.
     */
    private lateinit var optionContainer: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        optionContainer = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireContext()).apply { addView(optionContainer) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onCreateView, so optionContainer is already initialized when subclasses fill
        // it.
        initOptions()
    }

    abstract fun initOptions()

    protected fun setOptions(texts: List<String>, selected: Int, onClick: (Int) -> Unit) {
        // Clearing first means a second setOptions call replaces the rows instead of adding to
        // them.
        optionContainer.removeAllViews()
        texts.forEachIndexed { index, text ->
            optionContainer.addView(TextView(requireContext()).apply {
                this.text = text
                gravity = Gravity.CENTER
                textSize = 15f
                minHeight = resources.getDimensionPixelSize(R.dimen.option_item_height)
                setTextColor(resources.getColorStateList(R.color.option_item_text, null))
                // A selected value outside the range, such as -1, highlights no row. The color
                // state list styles the selected row.
                isSelected = index == selected
                setOnClickListener {
                    // The callback runs before dismiss, while the fragment is still attached and
                    // getString or requireContext still work.
                    onClick(index)
                    dismiss()
                }
            })
        }
    }
}
