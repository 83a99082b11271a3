/*
 * Gives typed access to the views of the template_video_media_staggered layout, whose root is a
 * FrameLayout: an image, a VIP flag, a play-record row and five text views. inflate builds the
 * tree and passes it to bind. bind first takes the root as fmContainer, then finds each child by
 * ID in order, and throws a NullPointerException naming the first ID it cannot find. The resulting
 * object only hands out these references and holds no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

public final class TemplateVideoMediaStaggeredBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Filled without any lookup: bind uses the root view itself, so fmContainer and getRoot return
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout fmContainer;

  @NonNull
  public final ImageView ivVideoMediaStaggeredImage;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final LinearLayout llVideoPlayRecordContainer;

  @NonNull
  public final SadaTextView tvVideoMediaStaggeredDesc;

  @NonNull
  public final SadaTextView tvVideoMediaStaggeredName;

  @NonNull
  public final SadaTextView tvVideoMediaStaggeredUpdateCount;

  @NonNull
  public final SadaTextView tvVideoPlayRecordIndexText;

  @NonNull
  public final SadaTextView tvVideoPlayRecordPercentText;

  private TemplateVideoMediaStaggeredBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fmContainer, @NonNull ImageView ivVideoMediaStaggeredImage,
      @NonNull ImageView ivVipFlag, @NonNull LinearLayout llVideoPlayRecordContainer,
      @NonNull SadaTextView tvVideoMediaStaggeredDesc,
      @NonNull SadaTextView tvVideoMediaStaggeredName,
      @NonNull SadaTextView tvVideoMediaStaggeredUpdateCount,
      @NonNull SadaTextView tvVideoPlayRecordIndexText,
      @NonNull SadaTextView tvVideoPlayRecordPercentText) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.ivVideoMediaStaggeredImage = ivVideoMediaStaggeredImage;
    this.ivVipFlag = ivVipFlag;
    this.llVideoPlayRecordContainer = llVideoPlayRecordContainer;
    this.tvVideoMediaStaggeredDesc = tvVideoMediaStaggeredDesc;
    this.tvVideoMediaStaggeredName = tvVideoMediaStaggeredName;
    this.tvVideoMediaStaggeredUpdateCount = tvVideoMediaStaggeredUpdateCount;
    this.tvVideoPlayRecordIndexText = tvVideoPlayRecordIndexText;
    this.tvVideoPlayRecordPercentText = tvVideoPlayRecordPercentText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateVideoMediaStaggeredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateVideoMediaStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while passing false gives the root layout parameters that suit
    // that parent without attaching it; attachToParent set to true then requires a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.template_video_media_staggered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateVideoMediaStaggeredBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException right away, ahead of every missing-view check.
      FrameLayout fmContainer = (FrameLayout) rootView;

      // The lookups that follow run in field order. If both llVideoPlayRecordContainer and
      // tvVideoMediaStaggeredName were absent, only llVideoPlayRecordContainer would be reported,
      // because the first break ends the block.
      id = R.id.ivVideoMediaStaggeredImage;
      ImageView ivVideoMediaStaggeredImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMediaStaggeredImage == null) {
        break missingId;
      }

      id = R.id.ivVipFlag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.llVideoPlayRecordContainer;
      LinearLayout llVideoPlayRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVideoPlayRecordContainer == null) {
        break missingId;
      }

      id = R.id.tvVideoMediaStaggeredDesc;
      SadaTextView tvVideoMediaStaggeredDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMediaStaggeredDesc == null) {
        break missingId;
      }

      id = R.id.tvVideoMediaStaggeredName;
      SadaTextView tvVideoMediaStaggeredName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMediaStaggeredName == null) {
        break missingId;
      }

      id = R.id.tvVideoMediaStaggeredUpdateCount;
      SadaTextView tvVideoMediaStaggeredUpdateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMediaStaggeredUpdateCount == null) {
        break missingId;
      }

      id = R.id.tvVideoPlayRecordIndexText;
      SadaTextView tvVideoPlayRecordIndexText = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayRecordIndexText == null) {
        break missingId;
      }

      id = R.id.tvVideoPlayRecordPercentText;
      SadaTextView tvVideoPlayRecordPercentText = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayRecordPercentText == null) {
        break missingId;
      }

      // The same root is cast again for rootView, so it and fmContainer are one object; every
      // other argument was checked as non-null above, which the field annotations rely on.
      return new TemplateVideoMediaStaggeredBinding((FrameLayout) rootView, fmContainer,
          ivVideoMediaStaggeredImage, ivVipFlag, llVideoPlayRecordContainer,
          tvVideoMediaStaggeredDesc, tvVideoMediaStaggeredName, tvVideoMediaStaggeredUpdateCount,
          tvVideoPlayRecordIndexText, tvVideoPlayRecordPercentText);
    }
    // Reached only through a break, with id set to the ID that failed. getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
