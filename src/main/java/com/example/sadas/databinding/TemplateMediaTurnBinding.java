/*
 * Binds the template_media_turn layout: the ConstraintLayout root is reused as cslContainer, and
 * bind then looks up the change-once container, the list and the title among its children. Any
 * absent id stops bind and raises a NullPointerException carrying that id's resource name. inflate
 * only creates the view tree and leaves the checking to bind.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

/**
 * Binding for R.layout.template_media_turn. cslContainer and getRoot() return the same
 * ConstraintLayout.
 */
public final class TemplateMediaTurnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cslContainer;

  @NonNull
  public final LinearLayout llChangeOnceContainer;

  @NonNull
  public final RecyclerView rvMediaTurnList;

  @NonNull
  public final SadaTextView tvMediaTurnTitle;

  private TemplateMediaTurnBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslContainer, @NonNull LinearLayout llChangeOnceContainer,
      @NonNull RecyclerView rvMediaTurnList, @NonNull SadaTextView tvMediaTurnTitle) {
    this.rootView = rootView;
    this.cslContainer = cslContainer;
    this.llChangeOnceContainer = llChangeOnceContainer;
    this.rvMediaTurnList = rvMediaTurnList;
    this.tvMediaTurnTitle = tvMediaTurnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMediaTurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMediaTurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes become
    // parent-typed LayoutParams, while the add itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.template_media_turn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMediaTurnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cslContainer needs no lookup because it is the root. The cast comes before any lookup, so
      // a wrong root type throws ClassCastException rather than the missing-id error.
      ConstraintLayout cslContainer = (ConstraintLayout) rootView;

      id = R.id.llChangeOnceContainer;
      LinearLayout llChangeOnceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChangeOnceContainer == null) {
        break missingId;
      }

      id = R.id.rvMediaTurnList;
      RecyclerView rvMediaTurnList = ViewBindings.findChildViewById(rootView, id);
      if (rvMediaTurnList == null) {
        break missingId;
      }

      id = R.id.tvMediaTurnTitle;
      SadaTextView tvMediaTurnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaTurnTitle == null) {
        break missingId;
      }

      return new TemplateMediaTurnBinding((ConstraintLayout) rootView, cslContainer,
          llChangeOnceContainer, rvMediaTurnList, tvMediaTurnTitle);
    }
    // id here is whichever of the three lookups failed first, for example rvMediaTurnList when the
    // list is absent even though the title is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
