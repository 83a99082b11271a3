/*
 * Exposes the BannerViewPager and the bottom line view of template_media_banner, whose root is a
 * ConstraintLayout. inflate builds the tree and bind resolves the banner before the line,
 * returning a binding once both are present.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for R.layout.template_media_banner.
 */
public final class TemplateMediaBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bvpMediaBanner;

  /**
   * Typed as plain View, so any view class can sit at this ID without failing the implicit cast in
   * bind.
   */
  @NonNull
  public final View vBottomLine;

  private TemplateMediaBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bvpMediaBanner, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.bvpMediaBanner = bvpMediaBanner;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMediaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMediaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_media_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMediaBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bvpMediaBanner;
      // A view of a class other than BannerViewPager at this ID throws ClassCastException instead
      // of producing the missing-ID error.
      BannerViewPager bvpMediaBanner = ViewBindings.findChildViewById(rootView, id);
      if (bvpMediaBanner == null) {
        break missingId;
      }

      id = R.id.vBottomLine;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      return new TemplateMediaBannerBinding((ConstraintLayout) rootView, bvpMediaBanner,
          vBottomLine);
    }
    // Only a null lookup gets here. id then names the banner or the line, whichever lookup ran
    // last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
