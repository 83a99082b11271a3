/*
 * Binds template_media_lattice, a ConstraintLayout root holding the rvRecommend list and the
 * tvRecommendListTitle SadaTextView. inflate builds the tree and bind takes the root as it is,
 * then looks up the list and the title in that order, failing on the first one absent.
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
import com.example.sadas.view.SadaTextView;

/**
 * Binding for R.layout.template_media_lattice. cslContainer and getRoot() return the same
 * ConstraintLayout.
 */
public final class TemplateMediaLatticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslContainer;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final SadaTextView tvRecommendListTitle;

  private TemplateMediaLatticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslContainer, @NonNull RecyclerView rvRecommend,
      @NonNull SadaTextView tvRecommendListTitle) {
    this.rootView = rootView;
    this.cslContainer = cslContainer;
    this.rvRecommend = rvRecommend;
    this.tvRecommendListTitle = tvRecommendListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMediaLatticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMediaLatticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent, so bind sees
    // the ConstraintLayout; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.template_media_lattice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMediaLatticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any id is assigned. This step cannot break out, so id is always
      // set by the time the missing-ID path reads it.
      ConstraintLayout cslContainer = (ConstraintLayout) rootView;

      id = R.id.rvRecommend;
      RecyclerView rvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = R.id.tvRecommendListTitle;
      SadaTextView tvRecommendListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendListTitle == null) {
        break missingId;
      }

      return new TemplateMediaLatticeBinding((ConstraintLayout) rootView, cslContainer, rvRecommend,
          tvRecommendListTitle);
    }
    // If rvRecommend is absent, the title is never searched and the message names rvRecommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
