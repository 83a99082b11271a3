/*
 * Holds typed references to the views of the template_media_staggered layout so callers skip
 * repeated lookups. Both inflate overloads end in bind, which checks each required child id in
 * turn. It then either builds the binding or throws, naming the first id it could not find. The
 * root must be a FrameLayout, since it is cast to that type and also serves as fmContainer.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

/**
 * Binding for R.layout.template_media_staggered. fmContainer and getRoot() return the same
 * FrameLayout.
 */
public final class TemplateMediaStaggeredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cslContainer;

  @NonNull
  public final FrameLayout fmContainer;

  @NonNull
  public final ImageView ivMediaStaggeredImage;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final LinearLayout llPlayRecordContainer;

  @NonNull
  public final SadaTextView tvMediaStaggeredDesc;

  @NonNull
  public final SadaTextView tvMediaStaggeredName;

  @NonNull
  public final SadaTextView tvMediaStaggeredUpdateCount;

  @NonNull
  public final SadaTextView tvPlayRecordIndexText;

  @NonNull
  public final SadaTextView tvPlayRecordPercentText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private TemplateMediaStaggeredBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cslContainer, @NonNull FrameLayout fmContainer,
      @NonNull ImageView ivMediaStaggeredImage, @NonNull ImageView ivVipFlag,
      @NonNull LinearLayout llPlayRecordContainer, @NonNull SadaTextView tvMediaStaggeredDesc,
      @NonNull SadaTextView tvMediaStaggeredName, @NonNull SadaTextView tvMediaStaggeredUpdateCount,
      @NonNull SadaTextView tvPlayRecordIndexText, @NonNull SadaTextView tvPlayRecordPercentText) {
    this.rootView = rootView;
    this.cslContainer = cslContainer;
    this.fmContainer = fmContainer;
    this.ivMediaStaggeredImage = ivMediaStaggeredImage;
    this.ivVipFlag = ivVipFlag;
    this.llPlayRecordContainer = llPlayRecordContainer;
    this.tvMediaStaggeredDesc = tvMediaStaggeredDesc;
    this.tvMediaStaggeredName = tvMediaStaggeredName;
    this.tvMediaStaggeredUpdateCount = tvMediaStaggeredUpdateCount;
    this.tvPlayRecordIndexText = tvPlayRecordIndexText;
    this.tvPlayRecordPercentText = tvPlayRecordPercentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMediaStaggeredBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot become LayoutParams and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMediaStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but never attaches, so parent only decides the LayoutParams type.
    // When attachToParent is true, the view is added afterwards by addView, and bind runs on the
    // inflated root either way.
    View root = inflater.inflate(R.layout.template_media_staggered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMediaStaggeredBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the labelled block it still holds the id that
    // failed and the exception can name it.
    int id;
    missingId: {
      id = R.id.cslContainer;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // no child has the id; the null check turns that into a break.
      ConstraintLayout cslContainer = ViewBindings.findChildViewById(rootView, id);
      if (cslContainer == null) {
        break missingId;
      }

      // fmContainer is the root itself, so it is taken by cast instead of a lookup; a root that is
      // not a FrameLayout fails here with ClassCastException.
      FrameLayout fmContainer = (FrameLayout) rootView;

      id = R.id.ivMediaStaggeredImage;
      ImageView ivMediaStaggeredImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaStaggeredImage == null) {
        break missingId;
      }

      id = R.id.ivVipFlag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.llPlayRecordContainer;
      LinearLayout llPlayRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayRecordContainer == null) {
        break missingId;
      }

      id = R.id.tvMediaStaggeredDesc;
      SadaTextView tvMediaStaggeredDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaStaggeredDesc == null) {
        break missingId;
      }

      id = R.id.tvMediaStaggeredName;
      SadaTextView tvMediaStaggeredName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaStaggeredName == null) {
        break missingId;
      }

      id = R.id.tvMediaStaggeredUpdateCount;
      SadaTextView tvMediaStaggeredUpdateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaStaggeredUpdateCount == null) {
        break missingId;
      }

      id = R.id.tvPlayRecordIndexText;
      SadaTextView tvPlayRecordIndexText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayRecordIndexText == null) {
        break missingId;
      }

      id = R.id.tvPlayRecordPercentText;
      SadaTextView tvPlayRecordPercentText = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayRecordPercentText == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root object is passed twice, as rootView
      // and as fmContainer.
      return new TemplateMediaStaggeredBinding((FrameLayout) rootView, cslContainer, fmContainer,
          ivMediaStaggeredImage, ivVipFlag, llPlayRecordContainer, tvMediaStaggeredDesc,
          tvMediaStaggeredName, tvMediaStaggeredUpdateCount, tvPlayRecordIndexText,
          tvPlayRecordPercentText);
    }
    // Only the first missing id is reported. For example, a layout without ivVipFlag stops there
    // without checking the six views after it. getResourceName supplies the full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
