/*
 * Tiered task card: the title comes from the taskTitle attribute, and the nodes fill a horizontal
 * list. setTaskInfo derives the progress bar, the total points and the action button's label and
 * enabled state from the node list. setDoGoSomewhereEvent supplies the button's click action.
 */
package com.example.sadas.ui.task.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.sadas.R
import com.example.sadas.api.domain.TaskNodeInfo
import com.example.sadas.databinding.ViewPointsTaskProgressCustomBinding

// 积分页的分档任务（听书/看剧/读书）：标题、各档节点、完成进度与“去完成”
class CustomTaskProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = ViewPointsTaskProgressCustomBinding.inflate(LayoutInflater.from(context), this, true)
    private val nodeAdapter = object : BaseQuickAdapter<TaskNodeInfo, BaseViewHolder>(R.layout.item_task_node) {
        override fun convert(holder: BaseViewHolder, item: TaskNodeInfo) {
            // Each cell shows the node label above its points, and a completed node is drawn
            // through the selected state.
            holder.setText(R.id.tvNode, "${item.node}\n+${item.points}")
            holder.itemView.isSelected = item.complete
        }
    }

    init {
        binding.tvTitle.text = context.obtainStyledAttributes(attrs, R.styleable.CustomTaskProgressView)
            .run { getString(R.styleable.CustomTaskProgressView_taskTitle).also { recycle() } }
        binding.rvTask.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvTask.adapter = nodeAdapter
    }

    fun setTaskInfo(list: List<TaskNodeInfo>?, total: Int) {
        val nodes = list.orEmpty()
        nodeAdapter.setList(nodes)
        // Integer division gives the percent of completed nodes, so 2 of 3 gives 66. An empty or
        // null list gives 0 instead of dividing by zero.
        binding.pbTask.progress = if (nodes.isEmpty()) 0 else nodes.count { it.complete } * 100 / nodes.size
        binding.tvTotalPoints.text = "$total"
        // An empty list never counts as done, so the button then stays enabled and shows the go
        // label.
        val done = nodes.isNotEmpty() && nodes.all { it.complete }
        binding.tvGoSomewhere.isEnabled = !done
        binding.tvGoSomewhere.setText(if (done) R.string.already_complete else R.string.task_go)
    }

    fun setDoGoSomewhereEvent(action: () -> Unit) {
        binding.tvGoSomewhere.setOnClickListener { action() }
    }
}
