/*
 * Binds template_media_type_grid, whose only required child is the RecyclerView
 * rvMediaTypeGridList under a ConstraintLayout root. inflate builds the view tree and can add it
 * to parent. bind looks the list up and throws a NullPointerException with its resource name when
 * it is missing.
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

/**
 * Binding for R.layout.template_media_type_grid.
 */
public final class TemplateMediaTypeGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMediaTypeGridList;

  private TemplateMediaTypeGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMediaTypeGridList) {
    this.rootView = rootView;
    this.rvMediaTypeGridList = rvMediaTypeGridList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMediaTypeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMediaTypeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView does it only when asked. The returned view is
    // therefore this layout's own root, not parent, which the inflater would return if it
    // attached.
    View root = inflater.inflate(R.layout.template_media_type_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMediaTypeGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvMediaTypeGridList;
      RecyclerView rvMediaTypeGridList = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaTypeGridList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException after the list was found.
      return new TemplateMediaTypeGridBinding((ConstraintLayout) rootView, rvMediaTypeGridList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
