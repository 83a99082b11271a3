/*
 * Wraps the template_media_type layout so callers can reach its root ConstraintLayout and its one
 * RecyclerView without repeated lookups. Either inflate overload builds the view tree and passes
 * it to bind. bind checks that the list view exists, then builds the holder. A missing view ends
 * in a NullPointerException that names its resource ID.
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

public final class TemplateMediaTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMediaTypeList;

  private TemplateMediaTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMediaTypeList) {
    this.rootView = rootView;
    this.rvMediaTypeList = rvMediaTypeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMediaTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMediaTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters that suit it, but attaching is left
    // false and done by hand below; if attachToParent is true the parent must not be null, or
    // addView fails.
    View root = inflater.inflate(R.layout.template_media_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMediaTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block and drops to the error path below, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.rvMediaTypeList;
      RecyclerView rvMediaTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaTypeList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new TemplateMediaTypeBinding((ConstraintLayout) rootView, rvMediaTypeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
