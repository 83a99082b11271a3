/*
 * Defines the reader's day and night sets of colors and drawables as two fixed instances.
 * bookStyleConfig picks one from the night-mode preference each time it is read. Nothing is
 * cached, so a changed preference applies on the next read. Callers that keep the returned object
 * hold the colors of that moment.
 */
package com.example.sadas.a_novel

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.example.sadas.R
import com.example.sadas.utils.READ_BOOK_IS_NIGHT_MODEL
import com.example.sadas.utils.getSpValue

// 阅读器的一套配色(白天/夜间)
data class BookConfigInfo(
    val dark: Boolean,
    @ColorRes val contentBackground: Int,
    @ColorRes val contentTextColor: Int,
    @ColorRes val bigTitleTextColor: Int,
    @ColorRes val smallTitleTextColor: Int,
    @DrawableRes val titleBackBtnImgRes: Int,
    @ColorRes val detailsLabelTextColor: Int,
    @DrawableRes val detailsLabelBgRes: Int,
    @DrawableRes val detailsStrokeLineBgRes: Int,
    @ColorRes val detailsHorizontalLineColor: Int,
    @DrawableRes val detailsBookIcon: Int,
    @DrawableRes val subVipTipBgRes: Int,
    @DrawableRes val subVipTipTitleBgRes: Int,
    @DrawableRes val subVipTipTitleBgResUg: Int,
    @DrawableRes val subVIpReadAllNovelBtnBgRes: Int,
    @ColorRes val subVIpReadAllNovelTextColor: Int,
    @DrawableRes val openFreeReadModelBtnBgRes: Int
)

/**
 * The values are positional and follow the property order, so adding a property means every later
 * argument in both sets must be checked. The small-title color also fills the label text, and one
 * line color fills both line fields.
 */
private val dayBookConfig = BookConfigInfo(
    false, R.color.read_day_bg, R.color.read_day_text, R.color.read_day_title, R.color.read_day_small_title,
    R.drawable.ic_read_back_day, R.color.read_day_small_title, R.drawable.shape_read_label_day,
    R.color.read_day_line, R.color.read_day_line, R.drawable.ic_read_book_day,
    R.color.read_day_tip_bg, R.drawable.ic_read_vip_title, R.drawable.ic_read_vip_title_ug,
    R.drawable.shape_read_vip_btn, R.color.read_vip_btn_text, R.drawable.shape_read_free_btn
)

/**
 * Only the last five values are shared with the day set: the two VIP title images, the VIP button,
 * its text color and the free-read button.
 */
private val nightBookConfig = BookConfigInfo(
    true, R.color.read_night_bg, R.color.read_night_text, R.color.read_night_title, R.color.read_night_small_title,
    R.drawable.ic_read_back_night, R.color.read_night_small_title, R.drawable.shape_read_label_night,
    R.color.read_night_line, R.color.read_night_line, R.drawable.ic_read_book_night,
    R.color.read_night_tip_bg, R.drawable.ic_read_vip_title, R.drawable.ic_read_vip_title_ug,
    R.drawable.shape_read_vip_btn, R.color.read_vip_btn_text, R.drawable.shape_read_free_btn
)

// 当前阅读配色，按 SP 里的夜间模式开关
val bookStyleConfig: BookConfigInfo
    get() = if (getSpValue(READ_BOOK_IS_NIGHT_MODEL, false)) nightBookConfig else dayBookConfig
