/*
 * LoadStateLayout.show treats EMPTY and NOT_LOGIN alike, inflating the empty layout for both.
 */
package com.example.sadas.loadsir

// 页面内容加载状态，BaseVmActivity/BaseVmFragment 据此切换状态页
enum class LoadContentStatus {
    DEFAULT_LOADING, SUCCESS, EMPTY, ERROR, NOT_LOGIN
}
