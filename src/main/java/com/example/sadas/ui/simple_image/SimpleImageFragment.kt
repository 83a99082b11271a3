/*
 * A fragment that fills its space with one drawable resource, cropped to fit. The resource id is
 * passed through the arguments bundle by newInstance.
 */
package com.example.sadas.ui.simple_image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

// 只显示一张图的页面（首页标题背景）
class SimpleImageFragment : Fragment() {

    companion object {
        private const val IMAGE_RES = "image_res"

        /**
         * The id travels in the arguments bundle so it survives the fragment being recreated.
         */
        fun newInstance(imageRes: Int) = SimpleImageFragment().apply { arguments = bundleOf(IMAGE_RES to imageRes) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // requireArguments throws if the fragment was created without newInstance.
            setImageResource(requireArguments().getInt(IMAGE_RES))
        }
}
