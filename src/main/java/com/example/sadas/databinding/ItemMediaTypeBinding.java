/*
 * Binds the item_media_type layout: a LinearLayout root with an image and a SadaTextView. inflate
 * builds the tree and calls bind. bind checks the image, casts the root, then checks the text, and
 * throws NullPointerException naming the first missing id.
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

public final class ItemMediaTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMediaTypeImage;

  /**
   * Same object as the root: bind reuses the cast rootView for this field.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SadaTextView tvMediaTypeText;

  private ItemMediaTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMediaTypeImage,
      @NonNull LinearLayout llContainer, @NonNull SadaTextView tvMediaTypeText) {
    this.rootView = rootView;
    this.ivMediaTypeImage = ivMediaTypeImage;
    this.llContainer = llContainer;
    this.tvMediaTypeText = tvMediaTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent's layout params apply. If attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_media_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivMediaTypeImage;
      ImageView ivMediaTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaTypeImage == null) {
        break missingId;
      }

      // The cast sits inside the block after the image lookup. A missing image is therefore
      // reported first, while a non-LinearLayout root with the image present fails here with
      // ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tvMediaTypeText;
      SadaTextView tvMediaTypeText = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTypeText == null) {
        break missingId;
      }

      return new ItemMediaTypeBinding((LinearLayout) rootView, ivMediaTypeImage, llContainer,
          tvMediaTypeText);
    }
    // Example: with the image present and tvMediaTypeText absent, id is R.id.tvMediaTypeText when
    // this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
