/*
 * Holds the nine views of one item_task_sign row, whose children include a clLastDay container, a
 * gpNormalDay group, a points image and four SadaTextViews for day and point texts. inflate builds
 * the row and bind resolves the children in a fixed order. The root serves both as rootView and as
 * a named field. The text views use the app's SadaTextView type, so the layout must declare that
 * class at those IDs.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

/**
 * Binding for R.layout.item_task_sign on a ConstraintLayout root. clSignContent is that root.
 */
public final class ItemTaskSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLastDay;

  @NonNull
  public final ConstraintLayout clSignContent;

  @NonNull
  public final Group gpNormalDay;

  @NonNull
  public final ImageView ivPoints;

  @NonNull
  public final SadaTextView tvDay;

  @NonNull
  public final SadaTextView tvLastDay;

  @NonNull
  public final SadaTextView tvLastPointsNum;

  @NonNull
  public final SadaTextView tvPointsNum;

  private ItemTaskSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLastDay, @NonNull ConstraintLayout clSignContent,
      @NonNull Group gpNormalDay, @NonNull ImageView ivPoints, @NonNull SadaTextView tvDay,
      @NonNull SadaTextView tvLastDay, @NonNull SadaTextView tvLastPointsNum,
      @NonNull SadaTextView tvPointsNum) {
    this.rootView = rootView;
    this.clLastDay = clLastDay;
    this.clSignContent = clSignContent;
    this.gpNormalDay = gpNormalDay;
    this.ivPoints = ivPoints;
    this.tvDay = tvDay;
    this.tvLastDay = tvLastDay;
    this.tvLastPointsNum = tvLastPointsNum;
    this.tvPointsNum = tvPointsNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskSignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clLastDay;
      ConstraintLayout clLastDay = ViewBindings.findChildViewById(rootView, id);
      if (clLastDay == null) {
        break missingId;
      }

      // The root cannot be found with findChildViewById, which searches only beneath it, so it is
      // cast directly. This step sets no id because it cannot fail with null.
      ConstraintLayout clSignContent = (ConstraintLayout) rootView;

      id = R.id.gpNormalDay;
      // A ConstraintLayout Group is a helper view, yet it still carries an ID and is found by the
      // same child search.
      Group gpNormalDay = ViewBindings.findChildViewById(rootView, id);
      if (gpNormalDay == null) {
        break missingId;
      }

      id = R.id.ivPoints;
      ImageView ivPoints = ViewBindings.findChildViewById(rootView, id);
      if (ivPoints == null) {
        break missingId;
      }

      id = R.id.tvDay;
      // If this returns a view that is not a SadaTextView, the implicit cast from the generic
      // lookup throws ClassCastException rather than reaching the missing-ID path.
      SadaTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvLastDay;
      SadaTextView tvLastDay = ViewBindings.findChildViewById(rootView, id);
      if (tvLastDay == null) {
        break missingId;
      }

      id = R.id.tvLastPointsNum;
      SadaTextView tvLastPointsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLastPointsNum == null) {
        break missingId;
      }

      id = R.id.tvPointsNum;
      SadaTextView tvPointsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsNum == null) {
        break missingId;
      }

      // The root reaches the constructor twice, once as rootView and once as the already-cast
      // clSignContent, so both fields reference the same layout.
      return new ItemTaskSignBinding((ConstraintLayout) rootView, clLastDay, clSignContent,
          gpNormalDay, ivPoints, tvDay, tvLastDay, tvLastPointsNum, tvPointsNum);
    }
    // Example: if tvDay is found but tvLastDay is absent, id holds R.id.tvLastDay and the message
    // names that resource; the two point texts after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
