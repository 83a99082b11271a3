/*
 * Binds the item_vip_package layout to a holder with a ConstraintLayout root and nine child
 * fields. bind resolves each required child by ID in declaration order, except cslContainer, which
 * is the root cast to ConstraintLayout. The first null lookup breaks out, and the method throws
 * with that view's resource name. The inflate overloads only inflate, optionally attach to the
 * parent, and delegate to bind.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

public final class ItemVipPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID lookup, unlike cslContainer, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout cslContainer;

  @NonNull
  public final ImageView ivDiscountInTime;

  @NonNull
  public final LinearLayout llVipInfoContainer;

  /**
   * tvMoneyUnit and tvVipMoney are plain TextViews while the other text fields are SadaTextView.
   * The lookup type must match the view in the layout, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final TextView tvMoneyUnit;

  @NonNull
  public final SadaTextView tvVipDayCount;

  @NonNull
  public final TextView tvVipMoney;

  @NonNull
  public final SadaTextView tvVipPackageDesc;

  @NonNull
  public final SadaTextView tvVipTip;

  private ItemVipPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout cslContainer,
      @NonNull ImageView ivDiscountInTime, @NonNull LinearLayout llVipInfoContainer,
      @NonNull TextView tvMoneyUnit, @NonNull SadaTextView tvVipDayCount,
      @NonNull TextView tvVipMoney, @NonNull SadaTextView tvVipPackageDesc,
      @NonNull SadaTextView tvVipTip) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.cslContainer = cslContainer;
    this.ivDiscountInTime = ivDiscountInTime;
    this.llVipInfoContainer = llVipInfoContainer;
    this.tvMoneyUnit = tvMoneyUnit;
    this.tvVipDayCount = tvVipDayCount;
    this.tvVipMoney = tvVipMoney;
    this.tvVipPackageDesc = tvVipPackageDesc;
    this.tvVipTip = tvVipTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root, which bind expects to
    // be a ConstraintLayout.
    View root = inflater.inflate(R.layout.item_vip_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPackageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // clRoot is checked first, so if both it and a later view are missing, the message names
      // clRoot.
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      // No ID check happens for the root. A root of another type throws ClassCastException here
      // rather than the missing-view error, but only after clRoot was found.
      ConstraintLayout cslContainer = (ConstraintLayout) rootView;

      id = R.id.ivDiscountInTime;
      ImageView ivDiscountInTime = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountInTime == null) {
        break missingId;
      }

      id = R.id.llVipInfoContainer;
      LinearLayout llVipInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVipInfoContainer == null) {
        break missingId;
      }

      id = R.id.tvMoneyUnit;
      TextView tvMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyUnit == null) {
        break missingId;
      }

      id = R.id.tvVipDayCount;
      SadaTextView tvVipDayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDayCount == null) {
        break missingId;
      }

      id = R.id.tvVipMoney;
      TextView tvVipMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMoney == null) {
        break missingId;
      }

      id = R.id.tvVipPackageDesc;
      SadaTextView tvVipPackageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPackageDesc == null) {
        break missingId;
      }

      id = R.id.tvVipTip;
      SadaTextView tvVipTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip == null) {
        break missingId;
      }

      return new ItemVipPackageBinding((ConstraintLayout) rootView, clRoot, cslContainer,
          ivDiscountInTime, llVipInfoContainer, tvMoneyUnit, tvVipDayCount, tvVipMoney,
          tvVipPackageDesc, tvVipTip);
    }
    // Reached only via break. getResourceName turns the stored int ID into a name of the form
    // package:id/entry, for example ending id/tvVipTip when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
