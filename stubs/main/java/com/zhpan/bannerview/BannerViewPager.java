// Stand-in for BannerViewPager (com.zhpan.bannerview), which no registry serves: a plain pager
// over ViewPager2 with the members the app calls; it draws no indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
  private final ViewPager2 viewPager;
  private BaseBannerAdapter<T> adapter;
  private ViewPager2.OnPageChangeCallback pageChangeCallback;

  public BannerViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    viewPager = new ViewPager2(context);
    addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
    this.adapter = adapter;
    return this;
  }

  public BaseBannerAdapter<T> getAdapter() {
    return adapter;
  }

  /**
   * Unlike the library, where these set the widths of the indicator's normal and selected sliders,
   * this stub ignores both widths and sets nothing; setIndicatorSliderGap likewise drops its gap.
   */
  public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
    return this;
  }

  public BannerViewPager<T> setIndicatorSliderGap(int gap) {
    return this;
  }

  /** Shows this much of the neighbouring pages at each side. */
  public BannerViewPager<T> setRevealWidth(int revealWidth) {
    RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
    recyclerView.setPadding(revealWidth, 0, revealWidth, 0);
    recyclerView.setClipToPadding(false);
    return this;
  }

  public BannerViewPager<T> setPageTransformer(ViewPager2.PageTransformer transformer) {
    viewPager.setPageTransformer(transformer);
    return this;
  }

  /** Keeps one callback: a new one replaces the last. */
  public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
    if (pageChangeCallback != null) viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    pageChangeCallback = callback;
    viewPager.registerOnPageChangeCallback(callback);
    return this;
  }

  public void create(List<T> data) {
    adapter.setData(data);
    viewPager.setAdapter(adapter);
  }
}
