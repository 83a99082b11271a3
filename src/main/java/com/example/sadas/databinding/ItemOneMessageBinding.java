/*
 * Binds the item_one_message layout: a LinearLayout root with an image and three SadaTextView
 * texts. inflate builds the tree and delegates to bind. bind checks the image, casts the root,
 * then checks the content, title and time texts in that order. It builds the binding only if none
 * is missing.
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

public final class ItemOneMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOne;

  /**
   * Same object as the root, taken from the cast rootView in bind.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SadaTextView saOneContent;

  @NonNull
  public final SadaTextView saOneTitle;

  @NonNull
  public final SadaTextView tvOneMessageTime;

  private ItemOneMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOne,
      @NonNull LinearLayout llContainer, @NonNull SadaTextView saOneContent,
      @NonNull SadaTextView saOneTitle, @NonNull SadaTextView tvOneMessageTime) {
    this.rootView = rootView;
    this.imgOne = imgOne;
    this.llContainer = llContainer;
    this.saOneContent = saOneContent;
    this.saOneTitle = saOneTitle;
    this.tvOneMessageTime = tvOneMessageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOneMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOneMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_one_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOneMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_one;
      ImageView imgOne = ViewBindings.findChildViewById(rootView, id);
      if (imgOne == null) {
        break missingId;
      }

      // This cast runs after the image check. A missing image is reported even when the root has
      // the wrong type, and otherwise a non-LinearLayout root throws ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.sa_one_content;
      SadaTextView saOneContent = ViewBindings.findChildViewById(rootView, id);
      if (saOneContent == null) {
        break missingId;
      }

      id = R.id.sa_one_title;
      SadaTextView saOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (saOneTitle == null) {
        break missingId;
      }

      // This id is camelCase while the two before it are snake_case. Each must match the layout's
      // id exactly.
      id = R.id.tvOneMessageTime;
      SadaTextView tvOneMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOneMessageTime == null) {
        break missingId;
      }

      // All four lookups succeeded by this point, and the root object is passed both as rootView
      // and as llContainer.
      return new ItemOneMessageBinding((LinearLayout) rootView, imgOne, llContainer, saOneContent,
          saOneTitle, tvOneMessageTime);
    }
    // Example: with the title absent, id is R.id.sa_one_title, and that resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
