/*
 * Binds the template_video_media_horizontal layout, whose root is a LinearLayout, to typed fields:
 * two images, three text views and three plain views. inflate creates the tree and calls bind.
 * bind finds each child by ID in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. llContainer is not a child but the root itself, so no lookup can fail for
 * it.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

public final class TemplateVideoMediaHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVideoMediaHorizontalImage;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SadaTextView tvVideoMediaHorizontalName;

  @NonNull
  public final SadaTextView tvVideoMediaHorizontalUpdateCount;

  @NonNull
  public final SadaTextView tvVideoMediaStaggeredDesc;

  /**
   * Typed only as View, so callers get no widget-specific methods. bind still requires its ID to
   * be present, like every other field.
   */
  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vEmpty2;

  @NonNull
  public final View vEmpty3;

  private TemplateVideoMediaHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVideoMediaHorizontalImage, @NonNull ImageView ivVipFlag,
      @NonNull LinearLayout llContainer, @NonNull SadaTextView tvVideoMediaHorizontalName,
      @NonNull SadaTextView tvVideoMediaHorizontalUpdateCount,
      @NonNull SadaTextView tvVideoMediaStaggeredDesc, @NonNull View vEmpty,
      @NonNull View vEmpty2, @NonNull View vEmpty3) {
    this.rootView = rootView;
    this.ivVideoMediaHorizontalImage = ivVideoMediaHorizontalImage;
    this.ivVipFlag = ivVipFlag;
    this.llContainer = llContainer;
    this.tvVideoMediaHorizontalName = tvVideoMediaHorizontalName;
    this.tvVideoMediaHorizontalUpdateCount = tvVideoMediaHorizontalUpdateCount;
    this.tvVideoMediaStaggeredDesc = tvVideoMediaStaggeredDesc;
    this.vEmpty = vEmpty;
    this.vEmpty2 = vEmpty2;
    this.vEmpty3 = vEmpty3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateVideoMediaHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateVideoMediaHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out the root's layout parameters; attaching is done by hand
    // below, and a null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.template_video_media_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateVideoMediaHorizontalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and a break carries the failing id to the error path. A missing
    // image and a missing description together would report only the image.
    missingId: {
      id = R.id.ivVideoMediaHorizontalImage;
      ImageView ivVideoMediaHorizontalImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMediaHorizontalImage == null) {
        break missingId;
      }

      id = R.id.ivVipFlag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      // This cast comes after the image and flag lookups. A layout that lacks either one reports
      // the missing view first; otherwise a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tvVideoMediaHorizontalName;
      SadaTextView tvVideoMediaHorizontalName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMediaHorizontalName == null) {
        break missingId;
      }

      id = R.id.tvVideoMediaHorizontalUpdateCount;
      SadaTextView tvVideoMediaHorizontalUpdateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMediaHorizontalUpdateCount == null) {
        break missingId;
      }

      id = R.id.tvVideoMediaStaggeredDesc;
      SadaTextView tvVideoMediaStaggeredDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoMediaStaggeredDesc == null) {
        break missingId;
      }

      // These layout IDs use underscores (v_empty, v_empty2, v_empty3) while the fields use camel
      // case, so renaming them in the layout means changing these R.id references as well.
      id = R.id.v_empty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.v_empty2;
      View vEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty2 == null) {
        break missingId;
      }

      id = R.id.v_empty3;
      View vEmpty3 = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty3 == null) {
        break missingId;
      }

      // Casting the root again for the constructor makes rootView and llContainer the same
      // LinearLayout.
      return new TemplateVideoMediaHorizontalBinding((LinearLayout) rootView,
          ivVideoMediaHorizontalImage, ivVipFlag, llContainer, tvVideoMediaHorizontalName,
          tvVideoMediaHorizontalUpdateCount, tvVideoMediaStaggeredDesc, vEmpty, vEmpty2, vEmpty3);
    }
    // The numeric id is resolved to its full resource name so the exception names the layout entry
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
