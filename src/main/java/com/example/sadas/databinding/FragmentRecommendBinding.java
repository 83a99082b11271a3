/*
 * Binds the fragment_recommend layout to typed fields: a ConstraintLayout root holding a
 * RecyclerView, a SmartRefreshLayout and a plain View. Both inflate overloads create the tree and
 * call bind, which finds the three views by id and only then runs the private constructor; a
 * missing view ends in an exception naming its id.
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

public final class FragmentRecommendBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts to ConstraintLayout, so the layout's root must
   * be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecommendList;

  @NonNull
  public final SmartRefreshLayout srlRecommendRefreshLayout;

  @NonNull
  public final View viewTopBg;

  private FragmentRecommendBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false, so the root returned is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not given to the inflater; when it is true the root is added to parent below,
    // which then must not be null.
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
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

      return new FragmentRecommendBinding((ConstraintLayout) rootView, rvRecommendList,
          srlRecommendRefreshLayout, viewTopBg);
    }
    // Example: with rvRecommendList absent, the chain stops at its first check, id is
    // R.id.rvRecommendList, and the message ends with id/rvRecommendList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
