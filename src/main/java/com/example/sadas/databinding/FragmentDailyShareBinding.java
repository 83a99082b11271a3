/*
 * Gives typed access to the single ViewPager in the fragment_daily_share layout, whose root must
 * be a FrameLayout. inflate builds the tree and delegates to bind, which performs the only lookup
 * and either returns a binding or throws naming the missing ID.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;

public final class FragmentDailyShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager vpDailyShareContent;

  private FragmentDailyShareBinding(@NonNull FrameLayout rootView, @NonNull ViewPager vpDailyShareContent) {
    this.rootView = rootView;
    this.vpDailyShareContent = vpDailyShareContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailyShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_daily_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailyShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vpDailyShareContent;
      // findChildViewById searches only beneath the root, so the root itself can never match this
      // ID; a null result means the layout lacks vpDailyShareContent.
      ViewPager vpDailyShareContent = ViewBindings.findChildViewById(rootView, id);
      if (vpDailyShareContent == null) {
        break missingId;
      }

      return new FragmentDailyShareBinding((FrameLayout) rootView, vpDailyShareContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
