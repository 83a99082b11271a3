/*
 * Binds the fragment_play_desc layout to typed fields, with a ConsecutiveScrollerLayout as root
 * and ten required child views: a ConstraintLayout container, two ImageViews, a RecyclerView and
 * six SadaTextViews. inflate builds the tree and delegates to bind, which looks the ten views up
 * one by one by id and passes them with the cast root to the private constructor. A single absent
 * view makes bind throw, so no binding exists with some fields unset.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

public final class FragmentPlayDescBinding implements ViewBinding {
  /**
   * Root returned by getRoot; its declared type is ConsecutiveScrollerLayout, and bind casts the
   * given view to that type, throwing ClassCastException for any other root.
   */
  @NonNull
  private final ConsecutiveScrollerLayout rootView;

  @NonNull
  public final ConstraintLayout clMediaIntroductionContainer;

  @NonNull
  public final ImageView ivMediaImage;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final RecyclerView rvSeries;

  @NonNull
  public final SadaTextView tvMediaDesc;

  @NonNull
  public final SadaTextView tvMediaName;

  @NonNull
  public final SadaTextView tvMediaSubEpisodeContent;

  @NonNull
  public final SadaTextView tvMediaSubEpisodeName;

  @NonNull
  public final SadaTextView tvMediaUpdateRule;

  @NonNull
  public final SadaTextView tvMoreText;

  /**
   * Private, so bind is the only way to obtain an instance; it stores each reference as given
   * without further checks.
   */
  private FragmentPlayDescBinding(@NonNull ConsecutiveScrollerLayout rootView,
      @NonNull ConstraintLayout clMediaIntroductionContainer, @NonNull ImageView ivMediaImage,
      @NonNull ImageView ivVipFlag, @NonNull RecyclerView rvSeries,
      @NonNull SadaTextView tvMediaDesc, @NonNull SadaTextView tvMediaName,
      @NonNull SadaTextView tvMediaSubEpisodeContent, @NonNull SadaTextView tvMediaSubEpisodeName,
      @NonNull SadaTextView tvMediaUpdateRule, @NonNull SadaTextView tvMoreText) {
    this.rootView = rootView;
    this.clMediaIntroductionContainer = clMediaIntroductionContainer;
    this.ivMediaImage = ivMediaImage;
    this.ivVipFlag = ivVipFlag;
    this.rvSeries = rvSeries;
    this.tvMediaDesc = tvMediaDesc;
    this.tvMediaName = tvMediaName;
    this.tvMediaSubEpisodeContent = tvMediaSubEpisodeContent;
    this.tvMediaSubEpisodeName = tvMediaSubEpisodeName;
    this.tvMediaUpdateRule = tvMediaUpdateRule;
    this.tvMoreText = tvMoreText;
  }

  @Override
  @NonNull
  public ConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayDescBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root detached and without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added to parent below when
    // requested, and a null parent in that case makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_play_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ten lookups run in the order of the constructor's parameters, so the error reports the
      // earliest missing one in that order.
      id = R.id.clMediaIntroductionContainer;
      ConstraintLayout clMediaIntroductionContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMediaIntroductionContainer == null) {
        break missingId;
      }

      id = R.id.ivMediaImage;
      ImageView ivMediaImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaImage == null) {
        break missingId;
      }

      id = R.id.ivVipFlag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.rvSeries;
      RecyclerView rvSeries = ViewBindings.findChildViewById(rootView, id);
      if (rvSeries == null) {
        break missingId;
      }

      id = R.id.tvMediaDesc;
      SadaTextView tvMediaDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaDesc == null) {
        break missingId;
      }

      id = R.id.tvMediaName;
      SadaTextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaName == null) {
        break missingId;
      }

      id = R.id.tvMediaSubEpisodeContent;
      SadaTextView tvMediaSubEpisodeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaSubEpisodeContent == null) {
        break missingId;
      }

      id = R.id.tvMediaSubEpisodeName;
      SadaTextView tvMediaSubEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaSubEpisodeName == null) {
        break missingId;
      }

      id = R.id.tvMediaUpdateRule;
      SadaTextView tvMediaUpdateRule = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaUpdateRule == null) {
        break missingId;
      }

      id = R.id.tvMoreText;
      SadaTextView tvMoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreText == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null.
      return new FragmentPlayDescBinding((ConsecutiveScrollerLayout) rootView,
          clMediaIntroductionContainer, ivMediaImage, ivVipFlag, rvSeries, tvMediaDesc, tvMediaName,
          tvMediaSubEpisodeContent, tvMediaSubEpisodeName, tvMediaUpdateRule, tvMoreText);
    }
    // Example: if tvMediaUpdateRule and tvMoreText are both missing, the chain stops at
    // tvMediaUpdateRule, id holds R.id.tvMediaUpdateRule, and the message ends with
    // id/tvMediaUpdateRule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
