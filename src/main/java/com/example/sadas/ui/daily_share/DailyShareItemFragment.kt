/*
 * The item is stored in the arguments as JSON, so a recreated fragment rebuilds the same item.
 * onCreateView parses it back, fills the date and album name, and passes the item and this
 * fragment to the click listener.
 */
package com.example.sadas.ui.daily_share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.sadas.databinding.FragmentDailyShareItemBinding
import com.example.sadas.entity.DailyShareItemInfo
import com.google.gson.Gson

// 每日分享的一条：发布日期与专辑，点击专辑打开播放页
class DailyShareItemFragment : Fragment() {

    val PAGE_ID = "everydayPage"

    companion object {
        private const val ITEM_KEY = "daily_share_item"

        fun newInstance(item: DailyShareItemInfo) = DailyShareItemFragment().apply {
            arguments = Bundle().apply { putString(ITEM_KEY, Gson().toJson(item)) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws if the fragment was created without newInstance.
        val item = Gson().fromJson(requireArguments().getString(ITEM_KEY), DailyShareItemInfo::class.java)
        val binding = FragmentDailyShareItemBinding.inflate(inflater, container, false)
        // The year, month and day are joined with slashes as they are, without zero padding.
        binding.tvDailyShareDate.text = "${item.publishYear}/${item.publishMonth}/${item.publishDay}"
        binding.tvDailyShareAlbum.text = item.resourceNameCn
        binding.tvDailyShareAlbum.setOnClickListener(DailyShareItemClickListener(item, this))
        return binding.root
    }
}
