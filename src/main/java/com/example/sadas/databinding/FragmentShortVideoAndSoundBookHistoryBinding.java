/*
 * Binds the fragment_short_video_and_sound_book_history layout to typed fields: a LinearLayout
 * root holding an ImageView, three SadaTextView tabs and a ViewPager. inflate creates the tree and
 * hands its root to bind, which looks the five views up by id in field order. All five must be
 * present; the first absent one stops the lookups and is named in the thrown exception, so the
 * private constructor runs only with every view found.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

public final class FragmentShortVideoAndSoundBookHistoryBinding implements ViewBinding {
  /**
   * Root of the tree, exposed by getRoot; bind casts the given view to LinearLayout, failing with
   * ClassCastException for another root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final SadaTextView tvNovelTab;

  @NonNull
  public final SadaTextView tvShortVideoTab;

  @NonNull
  public final SadaTextView tvSoundBookTab;

  @NonNull
  public final ViewPager vpHistoryContent;

  private FragmentShortVideoAndSoundBookHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDelete, @NonNull SadaTextView tvNovelTab,
      @NonNull SadaTextView tvShortVideoTab, @NonNull SadaTextView tvSoundBookTab,
      @NonNull ViewPager vpHistoryContent) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.tvNovelTab = tvNovelTab;
    this.tvShortVideoTab = tvShortVideoTab;
    this.tvSoundBookTab = tvSoundBookTab;
    this.vpHistoryContent = vpHistoryContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoAndSoundBookHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoAndSoundBookHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView below adds the root only on request, and
    // a null parent at that point throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_short_video_and_sound_book_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoAndSoundBookHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first: if ivDelete is absent, none of the tabs or the pager is searched for.
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvNovelTab;
      SadaTextView tvNovelTab = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelTab == null) {
        break missingId;
      }

      id = R.id.tvShortVideoTab;
      SadaTextView tvShortVideoTab = ViewBindings.findChildViewById(rootView, id);
      if (tvShortVideoTab == null) {
        break missingId;
      }

      id = R.id.tvSoundBookTab;
      SadaTextView tvSoundBookTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundBookTab == null) {
        break missingId;
      }

      id = R.id.vpHistoryContent;
      ViewPager vpHistoryContent = ViewBindings.findChildViewById(rootView, id);
      if (vpHistoryContent == null) {
        break missingId;
      }

      return new FragmentShortVideoAndSoundBookHistoryBinding((LinearLayout) rootView, ivDelete,
          tvNovelTab, tvShortVideoTab, tvSoundBookTab, vpHistoryContent);
    }
    // Example: tvShortVideoTab missing while ivDelete and tvNovelTab exist leaves id at
    // R.id.tvShortVideoTab, so the message ends with id/tvShortVideoTab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
