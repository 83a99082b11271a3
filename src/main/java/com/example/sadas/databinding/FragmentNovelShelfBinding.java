/*
 * Binds the fragment_novel_shelf layout, whose root is itself a SmartRefreshLayout wrapping the
 * rvNovelShelf list. Callers get the refresh layout from getRoot and the list from its field. bind
 * checks only the list, because the root is taken as given and cast.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;

public final class FragmentNovelShelfBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvNovelShelf;

  private FragmentNovelShelfBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rvNovelShelf) {
    this.rootView = rootView;
    this.rvNovelShelf = rvNovelShelf;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    // Returns the refresh layout typed as SmartRefreshLayout rather than a plain View, so callers
    // can configure refreshing without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentNovelShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNovelShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_novel_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelShelfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvNovelShelf;
      RecyclerView rvNovelShelf = ViewBindings.findChildViewById(rootView, id);
      if (rvNovelShelf == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a SmartRefreshLayout; any other root type
      // throws ClassCastException here.
      return new FragmentNovelShelfBinding((SmartRefreshLayout) rootView, rvNovelShelf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
