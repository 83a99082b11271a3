/*
 * Binds the views of the fragment_found_fiexible layout to typed fields: inflate builds the view
 * tree and hands its root to bind, which looks up three required views by id and either constructs
 * the binding or throws. The constructor is private and called only from bind, so each instance
 * holds views that were all found in one tree.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFoundFiexibleBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot as a ConstraintLayout; bind casts to that
   * type, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecommendList;

  @NonNull
  public final SmartRefreshLayout srlRecommendRefreshLayout;

  @NonNull
  public final View viewTopBg;

  private FragmentFoundFiexibleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRecommendList, @NonNull SmartRefreshLayout srlRecommendRefreshLayout,
      @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.rvRecommendList = rvRecommendList;
    this.srlRecommendRefreshLayout = srlRecommendRefreshLayout;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoundFiexibleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without a container's layout parameters and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoundFiexibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false and attaches by hand below; when attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_found_fiexible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoundFiexibleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rvRecommendList;
      RecyclerView rvRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendList == null) {
        break missingId;
      }

      id = R.id.srlRecommendRefreshLayout;
      SmartRefreshLayout srlRecommendRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlRecommendRefreshLayout == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      return new FragmentFoundFiexibleBinding((ConstraintLayout) rootView, rvRecommendList,
          srlRecommendRefreshLayout, viewTopBg);
    }
    // Example: if only viewTopBg is absent, id still holds R.id.viewTopBg here and the message
    // ends with id/viewTopBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
