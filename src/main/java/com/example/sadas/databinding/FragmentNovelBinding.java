/*
 * Binds the fragment_novel layout: a FrameLayout root holding the ivBackBookStore image and the vp
 * pager, which is of the app's DisableScrollViewPager type. The inflate overloads converge on
 * bind, which looks up ivBackBookStore and then vp and stops at the first one absent.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.example.sadas.view.DisableScrollViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;

public final class FragmentNovelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBackBookStore;

  @NonNull
  public final DisableScrollViewPager vp;

  private FragmentNovelBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBackBookStore, @NonNull DisableScrollViewPager vp) {
    this.rootView = rootView;
    this.ivBackBookStore = ivBackBookStore;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNovelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_novel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBackBookStore;
      ImageView ivBackBookStore = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBookStore == null) {
        break missingId;
      }

      id = R.id.vp;
      // The field is typed as DisableScrollViewPager, so the layout must declare that class for
      // this ID. The generic return of findChildViewById is cast on assignment, and a view of
      // another type throws ClassCastException rather than taking the missing-ID path.
      DisableScrollViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new FragmentNovelBinding((FrameLayout) rootView, ivBackBookStore, vp);
    }
    // Runs only after a break; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
