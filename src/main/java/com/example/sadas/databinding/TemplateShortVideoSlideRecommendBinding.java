/*
 * Binds template_short_video_slide_recommend: a banner pager, a blurred cover image and a title
 * inside a ConstraintLayout root that is also exposed as cslContainer. bind resolves the banner
 * first, then takes the root by cast, then the image and the title. inflate always goes through
 * bind, which either returns a fully filled binding or throws.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for R.layout.template_short_video_slide_recommend. cslContainer and getRoot() return the
 * same ConstraintLayout.
 */
public final class TemplateShortVideoSlideRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library's BannerViewPager; the layout must declare that class for this id, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BannerViewPager bvpShortVideoSlideRecommendBanner;

  @NonNull
  public final ConstraintLayout cslContainer;

  @NonNull
  public final ImageView ivCurrentShortVideoBlurImage;

  @NonNull
  public final SadaTextView tvShortVideoSlideRecommendTitle;

  private TemplateShortVideoSlideRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bvpShortVideoSlideRecommendBanner,
      @NonNull ConstraintLayout cslContainer, @NonNull ImageView ivCurrentShortVideoBlurImage,
      @NonNull SadaTextView tvShortVideoSlideRecommendTitle) {
    this.rootView = rootView;
    this.bvpShortVideoSlideRecommendBanner = bvpShortVideoSlideRecommendBanner;
    this.cslContainer = cslContainer;
    this.ivCurrentShortVideoBlurImage = ivCurrentShortVideoBlurImage;
    this.tvShortVideoSlideRecommendTitle = tvShortVideoSlideRecommendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateShortVideoSlideRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateShortVideoSlideRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the result as this layout's root, which
    // bind needs. Attaching is done separately by addView.
    View root = inflater.inflate(R.layout.template_short_video_slide_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateShortVideoSlideRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bvpShortVideoSlideRecommendBanner;
      BannerViewPager bvpShortVideoSlideRecommendBanner = ViewBindings.findChildViewById(rootView, id);
      if (bvpShortVideoSlideRecommendBanner == null) {
        break missingId;
      }

      // Placed after the banner lookup, so with a missing banner the missing-id exception is
      // raised before the root type is ever checked.
      ConstraintLayout cslContainer = (ConstraintLayout) rootView;

      id = R.id.ivCurrentShortVideoBlurImage;
      ImageView ivCurrentShortVideoBlurImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentShortVideoBlurImage == null) {
        break missingId;
      }

      id = R.id.tvShortVideoSlideRecommendTitle;
      SadaTextView tvShortVideoSlideRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShortVideoSlideRecommendTitle == null) {
        break missingId;
      }

      return new TemplateShortVideoSlideRecommendBinding((ConstraintLayout) rootView,
          bvpShortVideoSlideRecommendBanner, cslContainer, ivCurrentShortVideoBlurImage,
          tvShortVideoSlideRecommendTitle);
    }
    // Names the first id that failed, for example tvShortVideoSlideRecommendTitle when only the
    // title is absent; the message is the fixed prefix plus getResourceName's package:type/entry
    // string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
