/*
 * Holds the inflated fragment_user layout, with one final public reference per child view that
 * screen code reads, set once in the private constructor. inflate creates the tree and hands it to
 * bind. bind resolves all thirty-eight children by id under the root in a fixed order and stops at
 * the first one that is absent. Several children come in pairs whose names differ only by Normal
 * or Scroll. Each member of a pair is a separate view with its own id, so a change made to one is
 * not reflected on the other. The instance keeps no state beyond these references.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.example.sadas.R;
import com.example.sadas.view.FitImmersionBarLayout;
import com.example.sadas.view.SadaTextView;

public final class FragmentUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id._ivHelp, so the field name and the layout id differ in the case of the first
   * letter and the leading underscore; renaming one leaves the other unchanged.
   */
  @NonNull
  public final ImageView IvHelp;

  /**
   * A ConsecutiveScrollerLayout from the com.donkingliang.consecutivescroller library. Like every
   * field here, it may sit at any depth below the root, not only as a direct child.
   */
  @NonNull
  public final ConsecutiveScrollerLayout cslUserInfoContainer;

  @NonNull
  public final FrameLayout flLoadPageStateContainer;

  @NonNull
  public final ImageView ivNormalMsg;

  @NonNull
  public final ImageView ivNormalSetting;

  /**
   * The Scroll-prefixed icons, head picture and name are distinct views from their Normal or
   * unprefixed counterparts, each resolved by its own id in bind.
   */
  @NonNull
  public final ImageView ivScrollMsg;

  @NonNull
  public final ImageView ivScrollSetting;

  @NonNull
  public final ImageView ivScrollSwitchLanguage;

  @NonNull
  public final ImageView ivScrollUserHeadPic;

  @NonNull
  public final ImageView ivSwitchLanguage;

  @NonNull
  public final ImageView ivUserHeadPic;

  @NonNull
  public final ImageView ivUserInfoBg;

  @NonNull
  public final ImageView ivVipUserBg;

  @NonNull
  public final LinearLayout llMoreVipPackage;

  @NonNull
  public final LinearLayout llNotVipInfoContainer;

  /**
   * Typed as RelativeLayout although its name starts with ll like the LinearLayout fields. The
   * layout must hold a RelativeLayout or a subclass at this id, or bind fails.
   */
  @NonNull
  public final RelativeLayout llUserCustomerServiceContainer;

  @NonNull
  public final LinearLayout llUserFuncContainer;

  @NonNull
  public final LinearLayout llUserPayContainer;

  @NonNull
  public final LinearLayout llUserTimingContainer;

  @NonNull
  public final LinearLayout llUserTopRankContainer;

  @NonNull
  public final LinearLayout llVipInvalidDate;

  @NonNull
  public final LinearLayout llVipPackageContainer;

  @NonNull
  public final LinearLayout llVipStateContainer;

  @NonNull
  public final RecyclerView rvGuessYouLikeList;

  @NonNull
  public final RecyclerView rvVipPackage;

  /**
   * A Space draws nothing and only takes up room in its parent.
   */
  @NonNull
  public final Space spaceTopRank;

  /**
   * Both title fields share the project's FitImmersionBarLayout type from com.example.sadas.view,
   * and each is resolved by its own id.
   */
  @NonNull
  public final FitImmersionBarLayout titleUserNormal;

  @NonNull
  public final FitImmersionBarLayout titleUserScroll;

  /**
   * SadaTextView is the project's text view type from com.example.sadas.view.
   * tvVipInvalidDateRight is the only text field typed as a plain TextView, so
   * SadaTextView-specific methods are not reachable on it without a cast.
   */
  @NonNull
  public final SadaTextView tvGuessYouLikeText;

  @NonNull
  public final SadaTextView tvScrollUserName;

  @NonNull
  public final SadaTextView tvSpecialFuncText;

  @NonNull
  public final SadaTextView tvSwitchLanguageToText;

  @NonNull
  public final SadaTextView tvUserName;

  @NonNull
  public final SadaTextView tvVipInvalidDateLeft;

  @NonNull
  public final TextView tvVipInvalidDateRight;

  /**
   * The three dot and point fields are plain View, so only base View methods such as setVisibility
   * are reachable without a cast.
   */
  @NonNull
  public final View vFeedbackPoint;

  @NonNull
  public final View viewNormalUnreadDot;

  @NonNull
  public final View viewScrollUnreadDot;

  /**
   * Private, so instances come only from bind after every child has been found. Many parameters
   * share a type, such as the thirteen ImageViews, so swapped arguments at the bind call would
   * still compile and point fields at the wrong views.
   */
  private FragmentUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView IvHelp,
      @NonNull ConsecutiveScrollerLayout cslUserInfoContainer,
      @NonNull FrameLayout flLoadPageStateContainer, @NonNull ImageView ivNormalMsg,
      @NonNull ImageView ivNormalSetting, @NonNull ImageView ivScrollMsg,
      @NonNull ImageView ivScrollSetting, @NonNull ImageView ivScrollSwitchLanguage,
      @NonNull ImageView ivScrollUserHeadPic, @NonNull ImageView ivSwitchLanguage,
      @NonNull ImageView ivUserHeadPic, @NonNull ImageView ivUserInfoBg,
      @NonNull ImageView ivVipUserBg, @NonNull LinearLayout llMoreVipPackage,
      @NonNull LinearLayout llNotVipInfoContainer,
      @NonNull RelativeLayout llUserCustomerServiceContainer,
      @NonNull LinearLayout llUserFuncContainer, @NonNull LinearLayout llUserPayContainer,
      @NonNull LinearLayout llUserTimingContainer, @NonNull LinearLayout llUserTopRankContainer,
      @NonNull LinearLayout llVipInvalidDate, @NonNull LinearLayout llVipPackageContainer,
      @NonNull LinearLayout llVipStateContainer, @NonNull RecyclerView rvGuessYouLikeList,
      @NonNull RecyclerView rvVipPackage, @NonNull Space spaceTopRank,
      @NonNull FitImmersionBarLayout titleUserNormal,
      @NonNull FitImmersionBarLayout titleUserScroll, @NonNull SadaTextView tvGuessYouLikeText,
      @NonNull SadaTextView tvScrollUserName, @NonNull SadaTextView tvSpecialFuncText,
      @NonNull SadaTextView tvSwitchLanguageToText, @NonNull SadaTextView tvUserName,
      @NonNull SadaTextView tvVipInvalidDateLeft, @NonNull TextView tvVipInvalidDateRight,
      @NonNull View vFeedbackPoint, @NonNull View viewNormalUnreadDot,
      @NonNull View viewScrollUnreadDot) {
    this.rootView = rootView;
    this.IvHelp = IvHelp;
    this.cslUserInfoContainer = cslUserInfoContainer;
    this.flLoadPageStateContainer = flLoadPageStateContainer;
    this.ivNormalMsg = ivNormalMsg;
    this.ivNormalSetting = ivNormalSetting;
    this.ivScrollMsg = ivScrollMsg;
    this.ivScrollSetting = ivScrollSetting;
    this.ivScrollSwitchLanguage = ivScrollSwitchLanguage;
    this.ivScrollUserHeadPic = ivScrollUserHeadPic;
    this.ivSwitchLanguage = ivSwitchLanguage;
    this.ivUserHeadPic = ivUserHeadPic;
    this.ivUserInfoBg = ivUserInfoBg;
    this.ivVipUserBg = ivVipUserBg;
    this.llMoreVipPackage = llMoreVipPackage;
    this.llNotVipInfoContainer = llNotVipInfoContainer;
    this.llUserCustomerServiceContainer = llUserCustomerServiceContainer;
    this.llUserFuncContainer = llUserFuncContainer;
    this.llUserPayContainer = llUserPayContainer;
    this.llUserTimingContainer = llUserTimingContainer;
    this.llUserTopRankContainer = llUserTopRankContainer;
    this.llVipInvalidDate = llVipInvalidDate;
    this.llVipPackageContainer = llVipPackageContainer;
    this.llVipStateContainer = llVipStateContainer;
    this.rvGuessYouLikeList = rvGuessYouLikeList;
    this.rvVipPackage = rvVipPackage;
    this.spaceTopRank = spaceTopRank;
    this.titleUserNormal = titleUserNormal;
    this.titleUserScroll = titleUserScroll;
    this.tvGuessYouLikeText = tvGuessYouLikeText;
    this.tvScrollUserName = tvScrollUserName;
    this.tvSpecialFuncText = tvSpecialFuncText;
    this.tvSwitchLanguageToText = tvSwitchLanguageToText;
    this.tvUserName = tvUserName;
    this.tvVipInvalidDateLeft = tvVipInvalidDateLeft;
    this.tvVipInvalidDateRight = tvVipInvalidDateRight;
    this.vFeedbackPoint = vFeedbackPoint;
    this.viewNormalUnreadDot = viewNormalUnreadDot;
    this.viewScrollUnreadDot = viewScrollUnreadDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, while attaching is done by the check below.
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The check order decides only which id gets reported when several are missing. For example,
      // if both _ivHelp and tvUserName are absent, the message names _ivHelp because its check
      // comes first and ends the block.
      id = R.id._ivHelp;
      // Each result is assigned to a local of the field's type. A view of the wrong type at a
      // matching id therefore throws ClassCastException here instead of reaching the missing-view
      // error below.
      ImageView IvHelp = ViewBindings.findChildViewById(rootView, id);
      if (IvHelp == null) {
        break missingId;
      }

      id = R.id.cslUserInfoContainer;
      // findChildViewById searches below rootView rather than rootView itself, so an id placed on
      // the root element would not be found by any of these lookups.
      ConsecutiveScrollerLayout cslUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cslUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.flLoadPageStateContainer;
      FrameLayout flLoadPageStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLoadPageStateContainer == null) {
        break missingId;
      }

      id = R.id.ivNormalMsg;
      ImageView ivNormalMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalMsg == null) {
        break missingId;
      }

      id = R.id.ivNormalSetting;
      ImageView ivNormalSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivNormalSetting == null) {
        break missingId;
      }

      id = R.id.ivScrollMsg;
      ImageView ivScrollMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollMsg == null) {
        break missingId;
      }

      id = R.id.ivScrollSetting;
      ImageView ivScrollSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollSetting == null) {
        break missingId;
      }

      id = R.id.ivScrollSwitchLanguage;
      ImageView ivScrollSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.ivScrollUserHeadPic;
      ImageView ivScrollUserHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollUserHeadPic == null) {
        break missingId;
      }

      id = R.id.ivSwitchLanguage;
      ImageView ivSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.ivUserHeadPic;
      ImageView ivUserHeadPic = ViewBindings.findChildViewById(rootView, id);
      if (ivUserHeadPic == null) {
        break missingId;
      }

      id = R.id.ivUserInfoBg;
      ImageView ivUserInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfoBg == null) {
        break missingId;
      }

      id = R.id.ivVipUserBg;
      ImageView ivVipUserBg = ViewBindings.findChildViewById(rootView, id);
      if (ivVipUserBg == null) {
        break missingId;
      }

      id = R.id.llMoreVipPackage;
      LinearLayout llMoreVipPackage = ViewBindings.findChildViewById(rootView, id);
      if (llMoreVipPackage == null) {
        break missingId;
      }

      id = R.id.llNotVipInfoContainer;
      LinearLayout llNotVipInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNotVipInfoContainer == null) {
        break missingId;
      }

      id = R.id.llUserCustomerServiceContainer;
      // This local is a RelativeLayout, matching the field, so a LinearLayout at this id would
      // fail with ClassCastException rather than the missing-id message.
      RelativeLayout llUserCustomerServiceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserCustomerServiceContainer == null) {
        break missingId;
      }

      id = R.id.llUserFuncContainer;
      LinearLayout llUserFuncContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserFuncContainer == null) {
        break missingId;
      }

      id = R.id.llUserPayContainer;
      LinearLayout llUserPayContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserPayContainer == null) {
        break missingId;
      }

      id = R.id.llUserTimingContainer;
      LinearLayout llUserTimingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserTimingContainer == null) {
        break missingId;
      }

      id = R.id.llUserTopRankContainer;
      LinearLayout llUserTopRankContainer = ViewBindings.findChildViewById(rootView, id);
      if (llUserTopRankContainer == null) {
        break missingId;
      }

      id = R.id.llVipInvalidDate;
      LinearLayout llVipInvalidDate = ViewBindings.findChildViewById(rootView, id);
      if (llVipInvalidDate == null) {
        break missingId;
      }

      id = R.id.llVipPackageContainer;
      LinearLayout llVipPackageContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVipPackageContainer == null) {
        break missingId;
      }

      id = R.id.llVipStateContainer;
      LinearLayout llVipStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVipStateContainer == null) {
        break missingId;
      }

      id = R.id.rvGuessYouLikeList;
      RecyclerView rvGuessYouLikeList = ViewBindings.findChildViewById(rootView, id);
      if (rvGuessYouLikeList == null) {
        break missingId;
      }

      id = R.id.rvVipPackage;
      RecyclerView rvVipPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvVipPackage == null) {
        break missingId;
      }

      id = R.id.spaceTopRank;
      Space spaceTopRank = ViewBindings.findChildViewById(rootView, id);
      if (spaceTopRank == null) {
        break missingId;
      }

      id = R.id.titleUserNormal;
      // The two FitImmersionBarLayout lookups use different ids, so the layout must define both
      // titleUserNormal and titleUserScroll for bind to succeed.
      FitImmersionBarLayout titleUserNormal = ViewBindings.findChildViewById(rootView, id);
      if (titleUserNormal == null) {
        break missingId;
      }

      id = R.id.titleUserScroll;
      FitImmersionBarLayout titleUserScroll = ViewBindings.findChildViewById(rootView, id);
      if (titleUserScroll == null) {
        break missingId;
      }

      id = R.id.tvGuessYouLikeText;
      SadaTextView tvGuessYouLikeText = ViewBindings.findChildViewById(rootView, id);
      if (tvGuessYouLikeText == null) {
        break missingId;
      }

      id = R.id.tvScrollUserName;
      SadaTextView tvScrollUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvScrollUserName == null) {
        break missingId;
      }

      id = R.id.tvSpecialFuncText;
      SadaTextView tvSpecialFuncText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialFuncText == null) {
        break missingId;
      }

      id = R.id.tvSwitchLanguageToText;
      SadaTextView tvSwitchLanguageToText = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchLanguageToText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      SadaTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvVipInvalidDateLeft;
      SadaTextView tvVipInvalidDateLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInvalidDateLeft == null) {
        break missingId;
      }

      id = R.id.tvVipInvalidDateRight;
      // This lookup is typed TextView, so any TextView subclass, SadaTextView included, satisfies
      // it, while the SadaTextView lookups reject a plain TextView.
      TextView tvVipInvalidDateRight = ViewBindings.findChildViewById(rootView, id);
      if (tvVipInvalidDateRight == null) {
        break missingId;
      }

      id = R.id.vFeedbackPoint;
      View vFeedbackPoint = ViewBindings.findChildViewById(rootView, id);
      if (vFeedbackPoint == null) {
        break missingId;
      }

      id = R.id.viewNormalUnreadDot;
      View viewNormalUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (viewNormalUnreadDot == null) {
        break missingId;
      }

      id = R.id.viewScrollUnreadDot;
      // Last check in the block; reaching the return below means none of the thirty-eight lookups
      // returned null.
      View viewScrollUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (viewScrollUnreadDot == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. Casting rootView requires
      // the root of fragment_user to be a ConstraintLayout, or a ClassCastException is thrown.
      return new FragmentUserBinding((ConstraintLayout) rootView, IvHelp, cslUserInfoContainer,
          flLoadPageStateContainer, ivNormalMsg, ivNormalSetting, ivScrollMsg, ivScrollSetting,
          ivScrollSwitchLanguage, ivScrollUserHeadPic, ivSwitchLanguage, ivUserHeadPic, ivUserInfoBg,
          ivVipUserBg, llMoreVipPackage, llNotVipInfoContainer, llUserCustomerServiceContainer,
          llUserFuncContainer, llUserPayContainer, llUserTimingContainer, llUserTopRankContainer,
          llVipInvalidDate, llVipPackageContainer, llVipStateContainer, rvGuessYouLikeList,
          rvVipPackage, spaceTopRank, titleUserNormal, titleUserScroll, tvGuessYouLikeText,
          tvScrollUserName, tvSpecialFuncText, tvSwitchLanguageToText, tvUserName,
          tvVipInvalidDateLeft, tvVipInvalidDateRight, vFeedbackPoint, viewNormalUnreadDot,
          viewScrollUnreadDot);
    }
    // Reached only through a break, so id holds the first unfound view. getResourceName renders it
    // as package:type/name, for example com.example.sadas:id/tvUserName.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare no throws clause, and callers
    // see the failure only at run time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
