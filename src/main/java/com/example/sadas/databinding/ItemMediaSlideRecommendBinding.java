/*
 * Binds the item_media_slide_recommend layout, whose ConstraintLayout root has one required image
 * child. The inflate overloads create the tree and delegate to bind, which either finds the image
 * and builds the binding or throws naming the missing id.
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

public final class ItemMediaSlideRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBannerImage;

  private ItemMediaSlideRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBannerImage) {
    this.rootView = rootView;
    this.ivBannerImage = ivBannerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaSlideRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaSlideRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it gets layout params from the parent. It is added to the
    // parent afterwards only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_media_slide_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaSlideRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivBannerImage;
      // A null result means no child carries this id. A child of another class under the id fails
      // the cast with ClassCastException.
      ImageView ivBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerImage == null) {
        break missingId;
      }

      // The root is cast only here, after the image lookup has succeeded, so a missing image is
      // reported before a root of the wrong type is noticed.
      return new ItemMediaSlideRecommendBinding((ConstraintLayout) rootView, ivBannerImage);
    }
    // Reached only through the break above, so id is always R.id.ivBannerImage here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
