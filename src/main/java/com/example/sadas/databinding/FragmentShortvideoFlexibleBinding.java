/*
 * Wraps the inflated fragment_shortvideo_flexible layout and holds direct references to its
 * RecyclerView, SmartRefreshLayout and top background view. Both inflate overloads end in bind,
 * which looks each child up by id under the root. It builds the holder only when all three are
 * found, and otherwise throws an error naming the first id that is missing.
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

public final class FragmentShortvideoFlexibleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRecommendList;

  @NonNull
  public final SmartRefreshLayout srlShortVideoMediaRefreshLayout;

  @NonNull
  public final View viewTopBg;

  private FragmentShortvideoFlexibleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRecommendList,
      @NonNull SmartRefreshLayout srlShortVideoMediaRefreshLayout, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.rvRecommendList = rvRecommendList;
    this.srlShortVideoMediaRefreshLayout = srlShortVideoMediaRefreshLayout;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortvideoFlexibleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortvideoFlexibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root, while attaching is left to the
    // check below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_shortvideo_flexible, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortvideoFlexibleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id holding the view that was not
      // found.
      id = R.id.rvRecommendList;
      RecyclerView rvRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendList == null) {
        break missingId;
      }

      id = R.id.srlShortVideoMediaRefreshLayout;
      SmartRefreshLayout srlShortVideoMediaRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlShortVideoMediaRefreshLayout == null) {
        break missingId;
      }

      id = R.id.viewTopBg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The root of fragment_shortvideo_flexible must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new FragmentShortvideoFlexibleBinding((ConstraintLayout) rootView, rvRecommendList,
          srlShortVideoMediaRefreshLayout, viewTopBg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
