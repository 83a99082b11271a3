/*
 * Binds the fragment_novel_book_and_sound_book_history layout, a LinearLayout root holding two
 * SadaTextView tabs and a ViewPager, to typed fields. Both inflate overloads end in bind, which
 * resolves the three views by id in field order and throws if any is absent, so a returned binding
 * never holds a missing view.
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
import androidx.viewpager.widget.ViewPager;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

public final class FragmentNovelBookAndSoundBookHistoryBinding implements ViewBinding {
  /**
   * Kept private and handed out only by getRoot, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SadaTextView tvNovelTab;

  @NonNull
  public final SadaTextView tvSoundBookTab;

  @NonNull
  public final ViewPager vpHistoryContent;

  private FragmentNovelBookAndSoundBookHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull SadaTextView tvNovelTab, @NonNull SadaTextView tvSoundBookTab,
      @NonNull ViewPager vpHistoryContent) {
    this.rootView = rootView;
    this.tvNovelTab = tvNovelTab;
    this.tvSoundBookTab = tvSoundBookTab;
    this.vpHistoryContent = vpHistoryContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNovelBookAndSoundBookHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the returned root has
    // no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNovelBookAndSoundBookHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever the caller asked, and the root is attached below
    // instead; attachToParent true with a null parent ends in NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_novel_book_and_sound_book_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNovelBookAndSoundBookHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvNovelTab;
      SadaTextView tvNovelTab = ViewBindings.findChildViewById(rootView, id);
      if (tvNovelTab == null) {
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

      return new FragmentNovelBookAndSoundBookHistoryBinding((LinearLayout) rootView, tvNovelTab,
          tvSoundBookTab, vpHistoryContent);
    }
    // If tvNovelTab and vpHistoryContent are both missing, only tvNovelTab reaches this point,
    // because the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
