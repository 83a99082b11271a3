/*
 * Binds the item_novel_store_recommend layout: a ConstraintLayout root holding a cover image and a
 * SadaTextView title. inflate creates the tree and calls bind, which finds both children or throws
 * NullPointerException naming the first missing id.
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
import com.example.sadas.view.SadaTextView;

public final class ItemNovelStoreRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root view itself. bind passes the one cast root into both rootView and this field.
   */
  @NonNull
  public final ConstraintLayout cslContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final SadaTextView tvTitle;

  private ItemNovelStoreRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslContainer, @NonNull ImageView ivCover,
      @NonNull SadaTextView tvTitle) {
    this.rootView = rootView;
    this.cslContainer = cslContainer;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNovelStoreRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNovelStoreRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached to pick up the parent's layout params. Attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_novel_store_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNovelStoreRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Casting before the lookups means a root that is not a ConstraintLayout throws
    // ClassCastException ahead of any id check.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Looked up only after the cover is found. If both are absent, the error names iv_cover.
      SadaTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only with both children found, so no field is null.
      return new ItemNovelStoreRecommendBinding((ConstraintLayout) rootView, constraintLayout,
          ivCover, tvTitle);
    }
    // id holds the id of the first failed lookup, giving its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
