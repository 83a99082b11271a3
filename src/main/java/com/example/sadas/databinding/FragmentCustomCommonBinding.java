/*
 * Wraps the views of the fragment_custom_common layout so callers reach them through typed final
 * fields instead of repeated lookups. Both inflate overloads build the view tree and hand it to
 * bind, which fetches the four required children in a fixed order and throws as soon as one is
 * absent. The root must be a FrameLayout because bind casts to it, and the references never change
 * after construction.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCustomCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView viewTopBg;

  @NonNull
  public final SmartRefreshLayout srlCustomCommonRefreshLayout;

  @NonNull
  public final RecyclerView rvCustomCommonList;

  private FragmentCustomCommonBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContent, @NonNull ImageView viewTopBg, @NonNull SmartRefreshLayout srlCustomCommonRefreshLayout, @NonNull RecyclerView rvCustomCommonList) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.viewTopBg = viewTopBg;
    this.srlCustomCommonRefreshLayout = srlCustomCommonRefreshLayout;
    this.rvCustomCommonList = rvCustomCommonList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // without adding the view; the addView below attaches it only when asked. When attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_custom_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomCommonBinding bind(@NonNull View rootView) {
    // id always holds the most recently looked-up ID, so after a break it names exactly the view
    // that was missing; each assignment must come before its lookup for this to hold.
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      ImageView viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      id = R.id.srlCustomCommonRefreshLayout;
      SmartRefreshLayout srlCustomCommonRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlCustomCommonRefreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCustomCommonList;
      RecyclerView rvCustomCommonList = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomCommonList == null) {
        break missingId;
      }

      return new FragmentCustomCommonBinding((FrameLayout) rootView, clContent, viewTopBg, srlCustomCommonRefreshLayout, rvCustomCommonList);
    }
    // Reached only through a break. For example, if clContent is found but viewTopBg is not, id
    // still holds R.id.viewTopBg and the message ends with its full resource name, id/viewTopBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
