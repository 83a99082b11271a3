/*
 * Holds the single ViewPager of activity_read under a FrameLayout root. inflate inflates the
 * layout unattached, optionally adds it to parent, and then binds; bind throws if vpRead is
 * absent, so the field is never null once built.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;

public final class ActivityReadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager vpRead;

  private ActivityReadBinding(@NonNull FrameLayout rootView, @NonNull ViewPager vpRead) {
    this.rootView = rootView;
    this.vpRead = vpRead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; attachToParent then decides whether addView runs,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadBinding bind(@NonNull View rootView) {
    int id;
    // With only one required view, the break can only report vpRead.
    missingId: {
      id = R.id.vpRead;
      ViewPager vpRead = ViewBindings.findChildViewById(rootView, id);
      if (vpRead == null) {
        break missingId;
      }

      return new ActivityReadBinding((FrameLayout) rootView, vpRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
