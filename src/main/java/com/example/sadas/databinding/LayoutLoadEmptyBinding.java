/*
 * Wraps the layout_load_empty layout, which exposes no child views, in a holder that only returns
 * its LinearLayout root. Both inflate overloads end in bind, which needs no ID lookups.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.sadas.R;

import java.util.Objects;

public final class LayoutLoadEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutLoadEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_load_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadEmptyBinding bind(@NonNull View rootView) {
    // With no lookups to fail, only two checks remain. This null check throws NullPointerException
    // with the message rootView, and the cast throws ClassCastException for a root that is not a
    // LinearLayout.
    Objects.requireNonNull(rootView, "rootView");
    return new LayoutLoadEmptyBinding((LinearLayout) rootView);
  }
}
