/*
 * Holds direct references to the views of the template_novel_media_staggered layout, whose root is
 * a FrameLayout. inflate creates the tree and passes it to bind. bind looks up each required child
 * in a fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * carries that view's resource name. Once built, the object only exposes the views it found, and
 * fmContainer is the same view as the root.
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

public final class TemplateNovelMediaStaggeredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cslContainer;

  /**
   * Not found by ID: bind assigns the root view itself here, so fmContainer and getRoot return one
   * and the same FrameLayout.
   */
  @NonNull
  public final FrameLayout fmContainer;

  @NonNull
  public final ImageView ivNovelMediaStaggeredImage;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final LinearLayout llPlayRecordContainer;

  @NonNull
  public final SadaTextView tvNovelMediaStaggeredName;

  @NonNull
  public final SadaTextView tvNovelMediaStaggeredUpdateCount;

  @NonNull
  public final SadaTextView tvPlayRecordIndexText;

  @NonNull
  public final SadaTextView tvPlayRecordPercentText;

  private TemplateNovelMediaStaggeredBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cslContainer, @NonNull FrameLayout fmContainer,
      @NonNull ImageView ivNovelMediaStaggeredImage, @NonNull ImageView ivVipFlag,
      @NonNull LinearLayout llPlayRecordContainer,
      @NonNull SadaTextView tvNovelMediaStaggeredName,
      @NonNull SadaTextView tvNovelMediaStaggeredUpdateCount,
      @NonNull SadaTextView tvPlayRecordIndexText, @NonNull SadaTextView tvPlayRecordPercentText) {
    this.rootView = rootView;
    this.cslContainer = cslContainer;
    this.fmContainer = fmContainer;
    this.ivNovelMediaStaggeredImage = ivNovelMediaStaggeredImage;
    this.ivVipFlag = ivVipFlag;
    this.llPlayRecordContainer = llPlayRecordContainer;
    this.tvNovelMediaStaggeredName = tvNovelMediaStaggeredName;
    this.tvNovelMediaStaggeredUpdateCount = tvNovelMediaStaggeredUpdateCount;
    this.tvPlayRecordIndexText = tvPlayRecordIndexText;
    this.tvPlayRecordPercentText = tvPlayRecordPercentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateNovelMediaStaggeredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateNovelMediaStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the root take layout parameters
    // that match that parent. Attaching happens only on the next line, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.template_novel_media_staggered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateNovelMediaStaggeredBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each break leaves the block with id holding the lookup that failed, so only the first
    // missing view is named. If both ivVipFlag and tvPlayRecordIndexText were absent, the message
    // would name ivVipFlag alone.
    missingId: {
      id = R.id.cslContainer;
      ConstraintLayout cslContainer = ViewBindings.findChildViewById(rootView, id);
      if (cslContainer == null) {
        break missingId;
      }

      // The root is cast only after cslContainer is found. A layout without cslContainer therefore
      // reports the missing view even if its root is the wrong type. Otherwise a root that is not
      // a FrameLayout throws ClassCastException at this line.
      FrameLayout fmContainer = (FrameLayout) rootView;

      id = R.id.ivNovelMediaStaggeredImage;
      ImageView ivNovelMediaStaggeredImage = ViewBindings.findChildViewById(rootView, id);
      if (ivNovelMediaStaggeredImage == null) {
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

      id = R.id.tvNovelMediaStaggeredName;
      SadaTextView tvNovelMediaStaggeredName = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelMediaStaggeredName == null) {
        break missingId;
      }

      id = R.id.tvNovelMediaStaggeredUpdateCount;
      SadaTextView tvNovelMediaStaggeredUpdateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelMediaStaggeredUpdateCount == null) {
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

      // The root is cast again for the constructor, so rootView and fmContainer end up referring
      // to the same object.
      return new TemplateNovelMediaStaggeredBinding((FrameLayout) rootView, cslContainer,
          fmContainer, ivNovelMediaStaggeredImage, ivVipFlag, llPlayRecordContainer,
          tvNovelMediaStaggeredName, tvNovelMediaStaggeredUpdateCount, tvPlayRecordIndexText,
          tvPlayRecordPercentText);
    }
    // getResourceName turns the numeric ID back into its full resource name, with package, type
    // and entry, so the message points at the view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
