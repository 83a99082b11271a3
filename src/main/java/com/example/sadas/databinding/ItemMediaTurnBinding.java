/*
 * Binds the item_media_turn layout: a ConstraintLayout root containing a FlowLayout, two images
 * and two SadaTextView texts. inflate creates the tree and hands it to bind. bind resolves the
 * five children in a fixed order and stops at the first one that is absent. The resulting object
 * exposes each child as a final field for the caller to fill in.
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
import com.wp.flowlayout_lib.FlowLayout;

public final class ItemMediaTurnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, not a separate child: bind passes the same cast view as both
   * rootView and cslContainer.
   */
  @NonNull
  public final ConstraintLayout cslContainer;

  @NonNull
  public final FlowLayout flMediaTypeContainer;

  @NonNull
  public final ImageView ivMediaTurnImage;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final SadaTextView tvMediaFinishState;

  @NonNull
  public final SadaTextView tvMediaName;

  private ItemMediaTurnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslContainer, @NonNull FlowLayout flMediaTypeContainer,
      @NonNull ImageView ivMediaTurnImage, @NonNull ImageView ivVipFlag,
      @NonNull SadaTextView tvMediaFinishState, @NonNull SadaTextView tvMediaName) {
    this.rootView = rootView;
    this.cslContainer = cslContainer;
    this.flMediaTypeContainer = flMediaTypeContainer;
    this.ivMediaTurnImage = ivMediaTurnImage;
    this.ivVipFlag = ivVipFlag;
    this.tvMediaFinishState = tvMediaFinishState;
    this.tvMediaName = tvMediaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaTurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToParent false so the root receives the parent's layout params.
    // The manual addView below needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.item_media_turn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaTurnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The cast precedes all lookups, so a wrong root type throws ClassCastException even when
    // every child id is present.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
    missingId: {
      id = R.id.flMediaTypeContainer;
      // The FlowLayout is checked first. If it is missing, the error names flMediaTypeContainer
      // even when later views are also absent.
      FlowLayout flMediaTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMediaTypeContainer == null) {
        break missingId;
      }

      id = R.id.ivMediaTurnImage;
      ImageView ivMediaTurnImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaTurnImage == null) {
        break missingId;
      }

      id = R.id.ivVipFlag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.tvMediaFinishState;
      SadaTextView tvMediaFinishState = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaFinishState == null) {
        break missingId;
      }

      id = R.id.tvMediaName;
      SadaTextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      // All five lookups have returned non-null views by this point. A view under one of these ids
      // with an unexpected class would already have failed its assignment.
      return new ItemMediaTurnBinding((ConstraintLayout) rootView, constraintLayout,
          flMediaTypeContainer, ivMediaTurnImage, ivVipFlag, tvMediaFinishState, tvMediaName);
    }
    // id holds the last id assigned before the break, which is the id of the first child not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
