/*
 * Detaches a view from its parent. A null view or a null parent does nothing.
 */
package com.example.sadas.a_ttadv.request

import android.view.View
import android.view.ViewGroup

object UIUtils {
    // 从父布局移除, 便于广告view添加到新的容器
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
