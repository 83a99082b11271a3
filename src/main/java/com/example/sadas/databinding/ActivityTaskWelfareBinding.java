/*
 * Gives typed access to the views of the activity_task_welfare layout, so callers use final fields
 * instead of looking up each view by id. Both inflate methods build the view tree and pass its
 * root to bind. bind finds every required child by id in a fixed order. It then either hands all
 * of them to the private constructor or throws on the first one that is absent. The resulting
 * object holds no mutable state: every field is final and points into the single tree returned by
 * getRoot.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.example.sadas.R;
import com.example.sadas.ui.task.view.CustomTaskProgressView;
import com.example.sadas.view.FitImmersionBarLayout;
import com.example.sadas.view.SadaTextView;
import com.suke.widget.SwitchButton;

/**
 * Instances come only from bind, so holding one means all 42 child views were found. A layout
 * lacking any of them fails inside bind instead of at first use of the field.
 */
public final class ActivityTaskWelfareBinding implements ViewBinding {
  /**
   * Top of the tree. It is cast from the view passed to bind and returned by getRoot, so the
   * layout's root element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id._ivMinePoints. The first six fields drop the leading underscore of their ids
   * and capitalise the next letter, for example _vLine4 becomes VLine4. Renaming an id in the
   * layout means updating the id constant and the field here.
   */
  @NonNull
  public final ImageView IvMinePoints;

  @NonNull
  public final ImageView IvPoints;

  @NonNull
  public final SadaTextView MinePoints;

  @NonNull
  public final SadaTextView TvEarnPoints;

  /**
   * Typed only as View, so callers get no API beyond what View offers.
   */
  @NonNull
  public final View VLine;

  @NonNull
  public final View VLine4;

  @NonNull
  public final ConsecutiveScrollerLayout cslContainer;

  /**
   * One of three CustomTaskProgressView fields. bind stores them and sets nothing on them, so any
   * progress or labels must be applied by the caller.
   */
  @NonNull
  public final CustomTaskProgressView ctvListen;

  @NonNull
  public final CustomTaskProgressView ctvReadBook;

  @NonNull
  public final CustomTaskProgressView ctvWatchVideo;

  /**
   * Looked up as R.id.fbl_title. This is the only id here that uses an underscore where the field
   * name uses camel case.
   */
  @NonNull
  public final FitImmersionBarLayout fblTitle;

  /**
   * A ConstraintLayout Group. Changing its visibility affects the views it references in the
   * layout, not a single child of its own.
   */
  @NonNull
  public final Group gpProblemTip;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseTip;

  @NonNull
  public final ImageView ivLoginTitle;

  @NonNull
  public final ImageView ivProblem;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final LinearLayout llAdWatch;

  @NonNull
  public final LinearLayout llProblemTip;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlExchange;

  /**
   * Stored as found. No adapter or layout manager is attached in this class, so the caller must
   * supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvSign;

  /**
   * The one switch widget in the binding, typed by the SwitchButton library class. Its checked
   * state and listener are left entirely to the caller.
   */
  @NonNull
  public final SwitchButton sbAlertSign;

  @NonNull
  public final Space spLogin;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final SadaTextView tvAdPoints;

  @NonNull
  public final SadaTextView tvAdTitle;

  @NonNull
  public final SadaTextView tvAlertTip;

  @NonNull
  public final SadaTextView tvCurSignNum;

  @NonNull
  public final SadaTextView tvCurWeekEarn;

  @NonNull
  public final SadaTextView tvExchangeVip;

  @NonNull
  public final SadaTextView tvGoShare;

  @NonNull
  public final SadaTextView tvGoWatchAd;

  @NonNull
  public final SadaTextView tvLoginCheckTip;

  /**
   * The only text field typed as plain TextView. The layout element behind this id must be a
   * TextView or a subclass; other text fields must be SadaTextView or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final TextView tvMinePoints;

  @NonNull
  public final SadaTextView tvProblemTip;

  @NonNull
  public final SadaTextView tvSharePoints;

  @NonNull
  public final SadaTextView tvShareTitle;

  @NonNull
  public final SadaTextView tvTodayEarnPoints;

  @NonNull
  public final SadaTextView tvTodayEarnPoints2;

  @NonNull
  public final View vAlert;

  /**
   * Private, so bind is the only path that creates an instance, and it passes only non-null views
   * it has already checked.
   */
  private ActivityTaskWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView IvMinePoints, @NonNull ImageView IvPoints, @NonNull SadaTextView MinePoints,
      @NonNull SadaTextView TvEarnPoints, @NonNull View VLine, @NonNull View VLine4,
      @NonNull ConsecutiveScrollerLayout cslContainer, @NonNull CustomTaskProgressView ctvListen,
      @NonNull CustomTaskProgressView ctvReadBook, @NonNull CustomTaskProgressView ctvWatchVideo,
      @NonNull FitImmersionBarLayout fblTitle, @NonNull Group gpProblemTip,
      @NonNull ImageView ivBack, @NonNull ImageView ivCloseTip, @NonNull ImageView ivLoginTitle,
      @NonNull ImageView ivProblem, @NonNull ImageView ivRule, @NonNull ImageView ivTriangle,
      @NonNull LinearLayout llAdWatch, @NonNull LinearLayout llProblemTip,
      @NonNull LinearLayout llShare, @NonNull RelativeLayout rlExchange,
      @NonNull RecyclerView rvSign, @NonNull SwitchButton sbAlertSign, @NonNull Space spLogin,
      @NonNull Space spaceBottom, @NonNull SadaTextView tvAdPoints, @NonNull SadaTextView tvAdTitle,
      @NonNull SadaTextView tvAlertTip, @NonNull SadaTextView tvCurSignNum,
      @NonNull SadaTextView tvCurWeekEarn, @NonNull SadaTextView tvExchangeVip,
      @NonNull SadaTextView tvGoShare, @NonNull SadaTextView tvGoWatchAd,
      @NonNull SadaTextView tvLoginCheckTip, @NonNull TextView tvMinePoints,
      @NonNull SadaTextView tvProblemTip, @NonNull SadaTextView tvSharePoints,
      @NonNull SadaTextView tvShareTitle, @NonNull SadaTextView tvTodayEarnPoints,
      @NonNull SadaTextView tvTodayEarnPoints2, @NonNull View vAlert) {
    this.rootView = rootView;
    this.IvMinePoints = IvMinePoints;
    this.IvPoints = IvPoints;
    this.MinePoints = MinePoints;
    this.TvEarnPoints = TvEarnPoints;
    this.VLine = VLine;
    this.VLine4 = VLine4;
    this.cslContainer = cslContainer;
    this.ctvListen = ctvListen;
    this.ctvReadBook = ctvReadBook;
    this.ctvWatchVideo = ctvWatchVideo;
    this.fblTitle = fblTitle;
    this.gpProblemTip = gpProblemTip;
    this.ivBack = ivBack;
    this.ivCloseTip = ivCloseTip;
    this.ivLoginTitle = ivLoginTitle;
    this.ivProblem = ivProblem;
    this.ivRule = ivRule;
    this.ivTriangle = ivTriangle;
    this.llAdWatch = llAdWatch;
    this.llProblemTip = llProblemTip;
    this.llShare = llShare;
    this.rlExchange = rlExchange;
    this.rvSign = rvSign;
    this.sbAlertSign = sbAlertSign;
    this.spLogin = spLogin;
    this.spaceBottom = spaceBottom;
    this.tvAdPoints = tvAdPoints;
    this.tvAdTitle = tvAdTitle;
    this.tvAlertTip = tvAlertTip;
    this.tvCurSignNum = tvCurSignNum;
    this.tvCurWeekEarn = tvCurWeekEarn;
    this.tvExchangeVip = tvExchangeVip;
    this.tvGoShare = tvGoShare;
    this.tvGoWatchAd = tvGoWatchAd;
    this.tvLoginCheckTip = tvLoginCheckTip;
    this.tvMinePoints = tvMinePoints;
    this.tvProblemTip = tvProblemTip;
    this.tvSharePoints = tvSharePoints;
    this.tvShareTitle = tvShareTitle;
    this.tvTodayEarnPoints = tvTodayEarnPoints;
    this.tvTodayEarnPoints2 = tvTodayEarnPoints2;
    this.vAlert = vAlert;
  }

  /**
   * Returns the same root held since construction. Pass it to setContentView or to a container so
   * the bound views are shown.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. The root then gets no layout params
   * from a parent, and the caller attaches it.
   */
  @NonNull
  public static ActivityTaskWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise parent.addView throws a
   * NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ActivityTaskWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is asked for, so the result is always
    // the layout's own root and not the parent. Passing parent still lets the inflater build
    // matching layout params.
    View root = inflater.inflate(R.layout.activity_task_welfare, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, means bind always receives the layout root whichever flag
      // was given.
      parent.addView(root);
    }
    // Any missing view surfaces here as the exception from bind, so a mismatched layout fails at
    // inflation time.
    return bind(root);
  }

  /**
   * Accepts a view tree from any source, such as one already inflated or attached elsewhere.
   * rootView must be the root of this layout, or the cast and the id lookups will fail.
   */
  @NonNull
  public static ActivityTaskWelfareBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      // The id is stored before each lookup so that, if the lookup returns null, the error path
      // reports exactly this id.
      id = R.id._ivMinePoints;
      // findChildViewById is generic, so the assignment casts its result. A view with this id but
      // of a different class throws a ClassCastException here, not the missing-view exception.
      ImageView IvMinePoints = ViewBindings.findChildViewById(rootView, id);
      if (IvMinePoints == null) {
        break missingId;
      }

      id = R.id._ivPoints;
      ImageView IvPoints = ViewBindings.findChildViewById(rootView, id);
      if (IvPoints == null) {
        break missingId;
      }

      id = R.id._minePoints;
      SadaTextView MinePoints = ViewBindings.findChildViewById(rootView, id);
      if (MinePoints == null) {
        break missingId;
      }

      id = R.id._tvEarnPoints;
      SadaTextView TvEarnPoints = ViewBindings.findChildViewById(rootView, id);
      if (TvEarnPoints == null) {
        break missingId;
      }

      id = R.id._vLine;
      View VLine = ViewBindings.findChildViewById(rootView, id);
      if (VLine == null) {
        break missingId;
      }

      id = R.id._vLine4;
      View VLine4 = ViewBindings.findChildViewById(rootView, id);
      if (VLine4 == null) {
        break missingId;
      }

      // Checks run in field order. If both cslContainer and rvSign were absent, only cslContainer
      // would be named, because the block is left at the first miss.
      id = R.id.cslContainer;
      ConsecutiveScrollerLayout cslContainer = ViewBindings.findChildViewById(rootView, id);
      if (cslContainer == null) {
        break missingId;
      }

      id = R.id.ctvListen;
      CustomTaskProgressView ctvListen = ViewBindings.findChildViewById(rootView, id);
      if (ctvListen == null) {
        break missingId;
      }

      id = R.id.ctvReadBook;
      CustomTaskProgressView ctvReadBook = ViewBindings.findChildViewById(rootView, id);
      if (ctvReadBook == null) {
        break missingId;
      }

      id = R.id.ctvWatchVideo;
      CustomTaskProgressView ctvWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (ctvWatchVideo == null) {
        break missingId;
      }

      id = R.id.fbl_title;
      FitImmersionBarLayout fblTitle = ViewBindings.findChildViewById(rootView, id);
      if (fblTitle == null) {
        break missingId;
      }

      id = R.id.gpProblemTip;
      Group gpProblemTip = ViewBindings.findChildViewById(rootView, id);
      if (gpProblemTip == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseTip;
      ImageView ivCloseTip = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTip == null) {
        break missingId;
      }

      id = R.id.ivLoginTitle;
      ImageView ivLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginTitle == null) {
        break missingId;
      }

      id = R.id.ivProblem;
      ImageView ivProblem = ViewBindings.findChildViewById(rootView, id);
      if (ivProblem == null) {
        break missingId;
      }

      id = R.id.ivRule;
      ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
      if (ivRule == null) {
        break missingId;
      }

      id = R.id.ivTriangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.llAdWatch;
      LinearLayout llAdWatch = ViewBindings.findChildViewById(rootView, id);
      if (llAdWatch == null) {
        break missingId;
      }

      id = R.id.llProblemTip;
      LinearLayout llProblemTip = ViewBindings.findChildViewById(rootView, id);
      if (llProblemTip == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rlExchange;
      RelativeLayout rlExchange = ViewBindings.findChildViewById(rootView, id);
      if (rlExchange == null) {
        break missingId;
      }

      id = R.id.rvSign;
      RecyclerView rvSign = ViewBindings.findChildViewById(rootView, id);
      if (rvSign == null) {
        break missingId;
      }

      id = R.id.sbAlertSign;
      SwitchButton sbAlertSign = ViewBindings.findChildViewById(rootView, id);
      if (sbAlertSign == null) {
        break missingId;
      }

      id = R.id.spLogin;
      Space spLogin = ViewBindings.findChildViewById(rootView, id);
      if (spLogin == null) {
        break missingId;
      }

      id = R.id.spaceBottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tvAdPoints;
      SadaTextView tvAdPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvAdPoints == null) {
        break missingId;
      }

      id = R.id.tvAdTitle;
      SadaTextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tvAlertTip;
      SadaTextView tvAlertTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTip == null) {
        break missingId;
      }

      id = R.id.tvCurSignNum;
      SadaTextView tvCurSignNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCurSignNum == null) {
        break missingId;
      }

      id = R.id.tvCurWeekEarn;
      SadaTextView tvCurWeekEarn = ViewBindings.findChildViewById(rootView, id);
      if (tvCurWeekEarn == null) {
        break missingId;
      }

      id = R.id.tvExchangeVip;
      SadaTextView tvExchangeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvExchangeVip == null) {
        break missingId;
      }

      id = R.id.tvGoShare;
      SadaTextView tvGoShare = ViewBindings.findChildViewById(rootView, id);
      if (tvGoShare == null) {
        break missingId;
      }

      id = R.id.tvGoWatchAd;
      SadaTextView tvGoWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvGoWatchAd == null) {
        break missingId;
      }

      id = R.id.tvLoginCheckTip;
      SadaTextView tvLoginCheckTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginCheckTip == null) {
        break missingId;
      }

      id = R.id.tvMinePoints;
      TextView tvMinePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvMinePoints == null) {
        break missingId;
      }

      id = R.id.tvProblemTip;
      SadaTextView tvProblemTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemTip == null) {
        break missingId;
      }

      id = R.id.tvSharePoints;
      SadaTextView tvSharePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePoints == null) {
        break missingId;
      }

      id = R.id.tvShareTitle;
      SadaTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayEarnPoints;
      SadaTextView tvTodayEarnPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayEarnPoints == null) {
        break missingId;
      }

      id = R.id.tvTodayEarnPoints2;
      SadaTextView tvTodayEarnPoints2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayEarnPoints2 == null) {
        break missingId;
      }

      // The last check. Reaching the return below means every one of the 42 lookups gave a
      // non-null view.
      id = R.id.vAlert;
      View vAlert = ViewBindings.findChildViewById(rootView, id);
      if (vAlert == null) {
        break missingId;
      }

      // The cast is the only check that rootView itself is a ConstraintLayout. The arguments must
      // follow the constructor's parameter order, since several share a type and would swap
      // silently.
      return new ActivityTaskWelfareBinding((ConstraintLayout) rootView, IvMinePoints, IvPoints,
          MinePoints, TvEarnPoints, VLine, VLine4, cslContainer, ctvListen, ctvReadBook,
          ctvWatchVideo, fblTitle, gpProblemTip, ivBack, ivCloseTip, ivLoginTitle, ivProblem,
          ivRule, ivTriangle, llAdWatch, llProblemTip, llShare, rlExchange, rvSign, sbAlertSign,
          spLogin, spaceBottom, tvAdPoints, tvAdTitle, tvAlertTip, tvCurSignNum, tvCurWeekEarn,
          tvExchangeVip, tvGoShare, tvGoWatchAd, tvLoginCheckTip, tvMinePoints, tvProblemTip,
          tvSharePoints, tvShareTitle, tvTodayEarnPoints, tvTodayEarnPoints2, vAlert);
    }
    // Converts the numeric id into its package:type/entry resource name, for example a name ending
    // in id/ivBack, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name. A missing ivBack, for instance,
    // gives "Missing required view with ID: " followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
