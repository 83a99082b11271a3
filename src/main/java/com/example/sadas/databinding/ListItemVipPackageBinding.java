/*
 * Binds one card of list_item_vip_package: a LinearLayout root holding a discount image and four
 * text views for the corner label, price, time and package name. inflate produces the card and
 * bind looks up the five children in that order, returning a binding only when all of them exist.
 * The fields are final, so a binding always refers to the card it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;

/**
 * Binding for list_item_vip_package, one card of the VIP package strip on the user page.
 */
public final class ListItemVipPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDiscountInTime;

  @NonNull
  public final TextView tvCornerMask;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVipPackageName;

  private ListItemVipPackageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDiscountInTime, @NonNull TextView tvCornerMask,
      @NonNull TextView tvPrice, @NonNull TextView tvTime, @NonNull TextView tvVipPackageName) {
    this.rootView = rootView;
    this.ivDiscountInTime = ivDiscountInTime;
    this.tvCornerMask = tvCornerMask;
    this.tvPrice = tvPrice;
    this.tvTime = tvTime;
    this.tvVipPackageName = tvVipPackageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout attributes into params, so the
    // card is returned detached and without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVipPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so that the addView below controls attachment. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_vip_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVipPackageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivDiscountInTime;
      // Lookup order decides which ID the exception names. If both ivDiscountInTime and tvPrice
      // are absent, the first break comes here and the message names ivDiscountInTime.
      ImageView ivDiscountInTime = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountInTime == null) {
        break missingId;
      }

      id = R.id.tvCornerMask;
      TextView tvCornerMask = ViewBindings.findChildViewById(rootView, id);
      if (tvCornerMask == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVipPackageName;
      TextView tvVipPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPackageName == null) {
        break missingId;
      }

      return new ListItemVipPackageBinding((LinearLayout) rootView, ivDiscountInTime,
          tvCornerMask, tvPrice, tvTime, tvVipPackageName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable; this line is reached only by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
