/*
 * Binds the item_three_message layout to a typed holder with a LinearLayout root, one ImageView
 * and two SadaTextViews. The inflate overloads inflate the layout, optionally attach it, and hand
 * the root to bind. bind checks the required children in a fixed order and stops at the first one
 * missing. llContainer is not looked up: it is the root cast to LinearLayout, so it and getRoot
 * return the same object.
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

public final class ItemThreeMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SadaTextView saThreeTitle;

  @NonNull
  public final SadaTextView tvThreeMessageTime;

  private ItemThreeMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgThree,
      @NonNull LinearLayout llContainer, @NonNull SadaTextView saThreeTitle,
      @NonNull SadaTextView tvThreeMessageTime) {
    this.rootView = rootView;
    this.imgThree = imgThree;
    this.llContainer = llContainer;
    this.saThreeTitle = saThreeTitle;
    this.tvThreeMessageTime = tvThreeMessageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done explicitly below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_three_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.img_three;
      ImageView imgThree = ViewBindings.findChildViewById(rootView, id);
      if (imgThree == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so there is no ID check, and a root that is
      // not a LinearLayout fails here with ClassCastException.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.sa_three_title;
      SadaTextView saThreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (saThreeTitle == null) {
        break missingId;
      }

      id = R.id.tvThreeMessageTime;
      SadaTextView tvThreeMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeMessageTime == null) {
        break missingId;
      }

      return new ItemThreeMessageBinding((LinearLayout) rootView, imgThree, llContainer,
          saThreeTitle, tvThreeMessageTime);
    }
    // id holds whichever ID was assigned last before the break. So if sa_three_title is absent,
    // the message names it even though img_three was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
