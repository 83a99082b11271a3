package com.example.sadas.ext

import com.example.sadas.a_novel.viewmodel.ReadViewModel
import com.example.sadas.store.bookRewardTimes

// 本章未解锁：书需要会员且本章未购买
fun novelIsLock(viewModel: ReadViewModel, isBuy: Boolean): Boolean = viewModel.needVip && !isBuy

// 未解锁且还有看激励视频免费读的次数时显示看广告按钮
fun isShowAdvAward(viewModel: ReadViewModel, isBuy: Boolean): Boolean =
    novelIsLock(viewModel, isBuy) && bookRewardTimes > 0
