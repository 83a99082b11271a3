/*
 * Binds the view_points_task_progress_custom layout, whose root is a ConstraintLayout, to fields
 * for a title row, a progress bar, a task list and three text views. inflate builds the tree and
 * calls bind. bind finds the six children by ID in order and throws a NullPointerException naming
 * the first one that is missing; only after all six are found does it cast the root and build the
 * holder.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

public final class ViewPointsTaskProgressCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar pbTask;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final SadaTextView tvGoSomewhere;

  @NonNull
  public final SadaTextView tvTitle;

  @NonNull
  public final SadaTextView tvTotalPoints;

  private ViewPointsTaskProgressCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTitle, @NonNull ProgressBar pbTask, @NonNull RecyclerView rvTask,
      @NonNull SadaTextView tvGoSomewhere, @NonNull SadaTextView tvTitle,
      @NonNull SadaTextView tvTotalPoints) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.pbTask = pbTask;
    this.rvTask = rvTask;
    this.tvGoSomewhere = tvGoSomewhere;
    this.tvTitle = tvTitle;
    this.tvTotalPoints = tvTotalPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPointsTaskProgressCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPointsTaskProgressCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching is done on the next
    // line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_points_task_progress_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPointsTaskProgressCustomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup that fails breaks out with id holding that view's ID. With pbTask and
    // tvTotalPoints both absent, the message names pbTask only, because lookups stop at the first
    // miss.
    missingId: {
      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.pbTask;
      ProgressBar pbTask = ViewBindings.findChildViewById(rootView, id);
      if (pbTask == null) {
        break missingId;
      }

      id = R.id.rvTask;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.tvGoSomewhere;
      SadaTextView tvGoSomewhere = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSomewhere == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SadaTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPoints;
      SadaTextView tvTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoints == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a wrong root type surfaces here
      // as ClassCastException, never before a missing-view error.
      return new ViewPointsTaskProgressCustomBinding((ConstraintLayout) rootView, llTitle, pbTask,
          rvTask, tvGoSomewhere, tvTitle, tvTotalPoints);
    }
    // getResourceName maps the failing numeric ID back to its package-qualified entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
