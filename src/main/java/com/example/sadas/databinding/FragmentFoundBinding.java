/*
 * Gives typed access to a list and its refresh container in the fragment_found layout. inflate
 * builds the tree, then bind requires both views and returns the binding, or throws naming the
 * first id it cannot find.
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

public final class FragmentFoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFoundList;

  /**
   * Held as found from the SmartRefreshLayout library. Refresh and load listeners and their
   * completion calls belong to the caller.
   */
  @NonNull
  public final SmartRefreshLayout srlFoundRefreshLayout;

  private FragmentFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFoundList, @NonNull SmartRefreshLayout srlFoundRefreshLayout) {
    this.rootView = rootView;
    this.rvFoundList = rvFoundList;
    this.srlFoundRefreshLayout = srlFoundRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root itself. A true attachToParent
    // with a null parent throws on the next line.
    View root = inflater.inflate(R.layout.fragment_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoundBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      // The list is checked first, so if both views are absent the error names this id.
      id = R.id.rvFoundList;
      RecyclerView rvFoundList = ViewBindings.findChildViewById(rootView, id);
      if (rvFoundList == null) {
        break missingId;
      }

      id = R.id.srlFoundRefreshLayout;
      SmartRefreshLayout srlFoundRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (srlFoundRefreshLayout == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the given root is not a ConstraintLayout, even when
      // both children were found.
      return new FragmentFoundBinding((ConstraintLayout) rootView, rvFoundList,
          srlFoundRefreshLayout);
    }
    // Uses the resource name, not the raw number, so the message identifies which required view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
