/*
 * Binds the fragment_short_video_and_sound_book_bought layout to typed fields: a LinearLayout
 * root, two SadaTextView tabs and a ViewPager. inflate builds the tree and passes the root to
 * bind, which resolves the three children by id, throws at the first one it cannot find, and
 * otherwise wraps them with the cast root.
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

public final class FragmentShortVideoAndSoundBookBoughtBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; typed LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SadaTextView tvShortVideoBoughtTab;

  @NonNull
  public final SadaTextView tvSoundBookBoughtTab;

  @NonNull
  public final ViewPager vpBoughtContent;

  private FragmentShortVideoAndSoundBookBoughtBinding(@NonNull LinearLayout rootView,
      @NonNull SadaTextView tvShortVideoBoughtTab, @NonNull SadaTextView tvSoundBookBoughtTab,
      @NonNull ViewPager vpBoughtContent) {
    this.rootView = rootView;
    this.tvShortVideoBoughtTab = tvShortVideoBoughtTab;
    this.tvSoundBookBoughtTab = tvSoundBookBoughtTab;
    this.vpBoughtContent = vpBoughtContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoAndSoundBookBoughtBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoAndSoundBookBoughtBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below instead of by the inflater; if attachToParent is true,
    // parent has to be non-null.
    View root = inflater.inflate(R.layout.fragment_short_video_and_sound_book_bought, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoAndSoundBookBoughtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Searched first, so if every view is missing the error names tvShortVideoBoughtTab.
      id = R.id.tvShortVideoBoughtTab;
      SadaTextView tvShortVideoBoughtTab = ViewBindings.findChildViewById(rootView, id);
      if (tvShortVideoBoughtTab == null) {
        break missingId;
      }

      id = R.id.tvSoundBookBoughtTab;
      SadaTextView tvSoundBookBoughtTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundBookBoughtTab == null) {
        break missingId;
      }

      id = R.id.vpBoughtContent;
      ViewPager vpBoughtContent = ViewBindings.findChildViewById(rootView, id);
      if (vpBoughtContent == null) {
        break missingId;
      }

      return new FragmentShortVideoAndSoundBookBoughtBinding((LinearLayout) rootView,
          tvShortVideoBoughtTab, tvSoundBookBoughtTab, vpBoughtContent);
    }
    // For example, with only vpBoughtContent absent, both tabs are found, id is
    // R.id.vpBoughtContent, and the message ends with id/vpBoughtContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
