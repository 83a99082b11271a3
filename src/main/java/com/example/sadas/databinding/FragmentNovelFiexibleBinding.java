/*
 * Binds the fragment_novel_fiexible layout to typed fields: a ConstraintLayout root with a
 * FrameLayout container, a RecyclerView, a SmartRefreshLayout and a plain View. inflate creates
 * the tree and passes its root to bind, which requires all four views and builds the binding only
 * when every lookup succeeds; otherwise it throws with the name of the first absent id.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentNovelFiexibleBinding implements ViewBinding {
  /**
   * Private root; getRoot returns it with the ConstraintLayout type used in the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLoadPageStateContainer;

  @NonNull
  public final RecyclerView rvRecommendList;

  @NonNull
  public final SmartRefreshLayout srlRecommendRefreshLayout;

  @NonNull
  public final View viewTopBg;

  private FragmentNovelFiexibleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLoadPageStateContainer, @NonNull RecyclerView rvRecommendList,
      @NonNull SmartRefreshLayout srlRecommendRefreshLayout, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.flLoadPageStateContainer = flLoadPageStateContainer;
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
  public static FragmentNovelFiexibleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller adds the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNovelFiexibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView below does it only when asked, and
    // needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_novel_fiexible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelFiexibleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order of the fields, starting with flLoadPageStateContainer; a later
      // view is never searched for once an earlier one is missing.
      id = R.id.flLoadPageStateContainer;
      FrameLayout flLoadPageStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLoadPageStateContainer == null) {
        break missingId;
      }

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

      return new FragmentNovelFiexibleBinding((ConstraintLayout) rootView, flLoadPageStateContainer,
          rvRecommendList, srlRecommendRefreshLayout, viewTopBg);
    }
    // For example, with flLoadPageStateContainer absent, id is still R.id.flLoadPageStateContainer
    // and the message ends in id/flLoadPageStateContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
