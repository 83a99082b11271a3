/*
 * Binds the layout_load_empty_need_goto_home layout to a holder with a LinearLayout root and two
 * SadaTextViews. inflate creates the layout, attaches it to the parent only on request, and passes
 * the root to bind. bind resolves tvGotoHome and then tvGotoHomeActionText before building the
 * holder.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

public final class LayoutLoadEmptyNeedGotoHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SadaTextView tvGotoHome;

  @NonNull
  public final SadaTextView tvGotoHomeActionText;

  private LayoutLoadEmptyNeedGotoHomeBinding(@NonNull LinearLayout rootView,
      @NonNull SadaTextView tvGotoHome, @NonNull SadaTextView tvGotoHomeActionText) {
    this.rootView = rootView;
    this.tvGotoHome = tvGotoHome;
    this.tvGotoHomeActionText = tvGotoHomeActionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadEmptyNeedGotoHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadEmptyNeedGotoHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root even when a parent is
    // given. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_load_empty_need_goto_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadEmptyNeedGotoHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.tvGotoHome;
      SadaTextView tvGotoHome = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoHome == null) {
        break missingId;
      }

      id = R.id.tvGotoHomeActionText;
      SadaTextView tvGotoHomeActionText = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoHomeActionText == null) {
        break missingId;
      }

      // The cast happens only after both lookups, so a missing child is reported before a wrong
      // root type.
      return new LayoutLoadEmptyNeedGotoHomeBinding((LinearLayout) rootView, tvGotoHome,
          tvGotoHomeActionText);
    }
    // Example: if tvGotoHome exists but tvGotoHomeActionText does not, id was reassigned before
    // the second lookup, so the message names tvGotoHomeActionText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
