/*
 * Binds the item_media_type_grid layout: a LinearLayout root holding one image and one
 * SadaTextView. The inflate overloads create the view and delegate to bind, which resolves both
 * children in order and builds the binding only when both exist.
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

public final class ItemMediaTypeGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMediaTypeGridImage;

  /**
   * Points at the root LinearLayout itself, so it and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SadaTextView tvMediaTypeGridText;

  private ItemMediaTypeGridBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMediaTypeGridImage, @NonNull LinearLayout llContainer,
      @NonNull SadaTextView tvMediaTypeGridText) {
    this.rootView = rootView;
    this.ivMediaTypeGridImage = ivMediaTypeGridImage;
    this.llContainer = llContainer;
    this.tvMediaTypeGridText = tvMediaTypeGridText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaTypeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaTypeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the root stays detached. Attaching happens below
    // only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_media_type_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaTypeGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivMediaTypeGridImage;
      // Returns null when no child has this id. A child of a different class under the id throws
      // ClassCastException on assignment.
      ImageView ivMediaTypeGridImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaTypeGridImage == null) {
        break missingId;
      }

      // The root cast happens only after the image is found, so a wrong root type surfaces as
      // ClassCastException only when the image exists.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tvMediaTypeGridText;
      SadaTextView tvMediaTypeGridText = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTypeGridText == null) {
        break missingId;
      }

      // Every lookup has succeeded here, so none of the fields passed is null.
      return new ItemMediaTypeGridBinding((LinearLayout) rootView, ivMediaTypeGridImage,
          llContainer, tvMediaTypeGridText);
    }
    // id still holds the id of the first failed lookup, which becomes the full resource name in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
