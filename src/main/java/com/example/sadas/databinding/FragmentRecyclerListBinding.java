/*
 * Because nothing is looked up, bind can never raise the missing-view error. Its only failure is a
 * ClassCastException when the root is not a RecyclerView.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.sadas.R;

/**
 * Binding for R.layout.fragment_recycler_list: the root is the RecyclerView itself.
 */
public final class FragmentRecyclerListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvList;

  private FragmentRecyclerListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
    // rvList and rootView are the same object, so configuring either one affects the list returned
    // by getRoot.
    this.rvList = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches with addView only when asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerListBinding bind(@NonNull View rootView) {
    return new FragmentRecyclerListBinding((RecyclerView) rootView);
  }
}
