/*
 * Binds the item_two_message layout, whose root is a ConstraintLayout, to a holder with three
 * ImageViews, four SadaTextViews and a plain View. bind casts the root to serve as cslContainer,
 * then resolves each remaining child by ID in the order written. The first lookup that returns
 * null ends the block, and the method throws with that ID's resource name. Both inflate overloads
 * end in bind, so a holder is never built with a null field.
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

public final class ItemTwoMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslContainer;

  @NonNull
  public final ImageView imgTwoEpisodes;

  @NonNull
  public final ImageView imgTwoFlag;

  @NonNull
  public final ImageView imgTwoLo;

  @NonNull
  public final SadaTextView saTwoOriginalReplied;

  @NonNull
  public final SadaTextView saTwoRepliedContent;

  @NonNull
  public final SadaTextView saTwoTime;

  @NonNull
  public final SadaTextView saTwoUname;

  /**
   * Typed as plain View, so a view of any widget class with ID view_splite satisfies the lookup.
   */
  @NonNull
  public final View viewSplite;

  private ItemTwoMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslContainer, @NonNull ImageView imgTwoEpisodes,
      @NonNull ImageView imgTwoFlag, @NonNull ImageView imgTwoLo,
      @NonNull SadaTextView saTwoOriginalReplied, @NonNull SadaTextView saTwoRepliedContent,
      @NonNull SadaTextView saTwoTime, @NonNull SadaTextView saTwoUname,
      @NonNull View viewSplite) {
    this.rootView = rootView;
    this.cslContainer = cslContainer;
    this.imgTwoEpisodes = imgTwoEpisodes;
    this.imgTwoFlag = imgTwoFlag;
    this.imgTwoLo = imgTwoLo;
    this.saTwoOriginalReplied = saTwoOriginalReplied;
    this.saTwoRepliedContent = saTwoRepliedContent;
    this.saTwoTime = saTwoTime;
    this.saTwoUname = saTwoUname;
    this.viewSplite = viewSplite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned root is the inflated view itself. When a parent
    // is given, its layout params are still derived from that parent.
    View root = inflater.inflate(R.layout.item_two_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwoMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // cslContainer is the root itself, cast before any lookup. A root of another type throws
      // ClassCastException before any ID is checked, not the missing-view error.
      ConstraintLayout cslContainer = (ConstraintLayout) rootView;

      id = R.id.img_two_episodes;
      // The generic lookup casts to the declared type at assignment. A view with this ID but of
      // another class therefore throws ClassCastException instead of reaching the null check.
      ImageView imgTwoEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (imgTwoEpisodes == null) {
        break missingId;
      }

      id = R.id.img_two_flag;
      ImageView imgTwoFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgTwoFlag == null) {
        break missingId;
      }

      id = R.id.img_two_lo;
      ImageView imgTwoLo = ViewBindings.findChildViewById(rootView, id);
      if (imgTwoLo == null) {
        break missingId;
      }

      id = R.id.sa_two_original_replied;
      SadaTextView saTwoOriginalReplied = ViewBindings.findChildViewById(rootView, id);
      if (saTwoOriginalReplied == null) {
        break missingId;
      }

      id = R.id.sa_two_replied_content;
      SadaTextView saTwoRepliedContent = ViewBindings.findChildViewById(rootView, id);
      if (saTwoRepliedContent == null) {
        break missingId;
      }

      id = R.id.sa_two_time;
      SadaTextView saTwoTime = ViewBindings.findChildViewById(rootView, id);
      if (saTwoTime == null) {
        break missingId;
      }

      id = R.id.sa_two_uname;
      SadaTextView saTwoUname = ViewBindings.findChildViewById(rootView, id);
      if (saTwoUname == null) {
        break missingId;
      }

      id = R.id.view_splite;
      View viewSplite = ViewBindings.findChildViewById(rootView, id);
      if (viewSplite == null) {
        break missingId;
      }

      return new ItemTwoMessageBinding((ConstraintLayout) rootView, cslContainer, imgTwoEpisodes,
          imgTwoFlag, imgTwoLo, saTwoOriginalReplied, saTwoRepliedContent, saTwoTime, saTwoUname,
          viewSplite);
    }
    // For example, if img_two_flag is absent, the break leaves id at R.id.img_two_flag and the
    // later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
