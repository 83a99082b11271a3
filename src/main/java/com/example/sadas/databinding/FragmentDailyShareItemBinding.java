/*
 * Exposes the date and album text views of the fragment_daily_share_item layout, whose root must
 * be a LinearLayout. inflate creates the views and bind resolves both children in order, date
 * first. If both are absent, the exception therefore names the date ID, and the album lookup never
 * runs.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;

public final class FragmentDailyShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDailyShareDate;

  @NonNull
  public final TextView tvDailyShareAlbum;

  private FragmentDailyShareItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDailyShareDate, @NonNull TextView tvDailyShareAlbum) {
    this.rootView = rootView;
    this.tvDailyShareDate = tvDailyShareDate;
    this.tvDailyShareAlbum = tvDailyShareAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root view is created detached. It is added to parent only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_daily_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyShareItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDailyShareDate;
      TextView tvDailyShareDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyShareDate == null) {
        break missingId;
      }

      id = R.id.tvDailyShareAlbum;
      TextView tvDailyShareAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyShareAlbum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout, for
      // example a view inflated from another layout.
      return new FragmentDailyShareItemBinding((LinearLayout) rootView, tvDailyShareDate, tvDailyShareAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
