/*
 * Builds its view in code as one centred TextView, with no layout file. newInstance takes no
 * arguments.
 */
package com.example.sadas.ui.have_fun

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.example.sadas.R

// 未开启短剧模块或青少年模式下首页唯一的页面
class HaveFunFragment : Fragment() {

    companion object {
        fun newInstance() = HaveFunFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            setText(R.string.have_fun_text)
        }
}
