/*
 * Builds typed references into the layout_tip_dialog view: a close image, a button image and a
 * SadaTextView for the content. inflate creates the tree and bind resolves those three in that
 * order, throwing with the first missing ID.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

/**
 * Binding for R.layout.layout_tip_dialog: the FrameLayout root is flTipDialogContainer.
 */
public final class LayoutTipDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTipDialogContainer;

  @NonNull
  public final ImageView ivCloseDialogTip;

  @NonNull
  public final ImageView ivTipDialogBtn;

  @NonNull
  public final SadaTextView tvTipDialogContent;

  private LayoutTipDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCloseDialogTip,
      @NonNull ImageView ivTipDialogBtn, @NonNull SadaTextView tvTipDialogContent) {
    this.rootView = rootView;
    // Assigned from the root in the constructor, so bind needs no lookup for it and this field can
    // never trigger the missing-view error.
    this.flTipDialogContainer = rootView;
    this.ivCloseDialogTip = ivCloseDialogTip;
    this.ivTipDialogBtn = ivTipDialogBtn;
    this.tvTipDialogContent = tvTipDialogContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached with parent-based layout params. With attachToParent true the
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipDialogBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before it runs, so when a break leaves the block, id names the
    // view that was absent.
    int id;
    missingId: {
      id = R.id.ivCloseDialogTip;
      ImageView ivCloseDialogTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialogTip == null) {
        break missingId;
      }
      id = R.id.ivTipDialogBtn;
      ImageView ivTipDialogBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivTipDialogBtn == null) {
        break missingId;
      }
      id = R.id.tvTipDialogContent;
      SadaTextView tvTipDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDialogContent == null) {
        break missingId;
      }
      return new LayoutTipDialogBinding((FrameLayout) rootView, ivCloseDialogTip, ivTipDialogBtn,
          tvTipDialogContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
