/*
 * Binds the views of the activity_play layout to typed, final fields so callers can reach each
 * child without their own ID lookups. The two inflate methods build the view tree from the layout
 * resource and then hand its root to bind. bind finds each required child by ID under that root
 * and treats the root itself as a ConstraintLayout. It wraps the view with the layout_tip_dialog
 * ID in its own LayoutTipDialogBinding, then passes everything to the private constructor. If any
 * required child is absent, bind throws a NullPointerException naming the first missing resource,
 * so callers never receive a partly filled binding.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.example.sadas.R;
import com.example.sadas.ui.task.view.CustomTaskFloatWidgetView;
import com.example.sadas.view.DisableScrollViewPager;
import com.example.sadas.view.FitImmersionBarLayout;
import com.example.sadas.view.MarqueeTextView;
import com.example.sadas.view.SadaEditTextView;
import com.example.sadas.view.SadaTextView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Instances can only be made through inflate or bind, because the constructor is private. Every
 * field is final and is set once, so a binding always refers to the same view objects for its
 * whole life.
 */
public final class ActivityPlayBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that clRoot holds,
   * because bind casts the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView advContainer;

  @NonNull
  public final BannerViewPager bvpMediaBanner;

  @NonNull
  public final ConstraintLayout clCommentGuide;

  @NonNull
  public final ConstraintLayout clGuideContainer;

  /**
   * Not found by a child lookup. bind casts the root view itself into this field, so clRoot and
   * getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTimeGuide;

  @NonNull
  public final ConsecutiveScrollerLayout cslContent;

  @NonNull
  public final CustomTaskFloatWidgetView ctfwvWidget;

  @NonNull
  public final SadaEditTextView etCommentInput;

  @NonNull
  public final FrameLayout flPlayFastBackWard;

  @NonNull
  public final FrameLayout flPlayFastForward;

  @NonNull
  public final FrameLayout flTabContainer;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final ImageView ivCloseNormal;

  @NonNull
  public final ImageView ivCloseScroll;

  @NonNull
  public final ImageView ivCollectState;

  @NonNull
  public final ImageView ivLikeState;

  @NonNull
  public final ImageView ivPlayFastBackWard;

  @NonNull
  public final ImageView ivPlayFastForward;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPauseOrStart;

  @NonNull
  public final ImageView ivPlayPrev;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final ImageView ivTimeGuideFinger;

  @NonNull
  public final ImageView ivTimeGuideView;

  @NonNull
  public final ImageView ivWechatShare;

  @NonNull
  public final LottieAnimationView lavAudioBuffering;

  /**
   * A nested binding rather than a view. Its root is the descendant with the layout_tip_dialog ID,
   * so the field name and the resource ID name differ.
   */
  @NonNull
  public final LayoutTipDialogBinding layoutTipDialog;

  @NonNull
  public final LinearLayout llChoosePlaylistContainer;

  @NonNull
  public final LinearLayout llCollectContainer;

  @NonNull
  public final LinearLayout llCommentGuideView;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llCommentInputContainer;

  @NonNull
  public final LinearLayout llHintProgress;

  @NonNull
  public final LinearLayout llLikeContainer;

  @NonNull
  public final LinearLayout llMoreOperate;

  @NonNull
  public final LinearLayout llReadOriginal;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final SeekBar sbPlayProgress;

  @NonNull
  public final Space spaceWatchVideoGetVipTip;

  @NonNull
  public final SmartTabLayout stlMediaContentTab;

  /**
   * Both title layouts share the FitImmersionBarLayout type. bind requires each of them, so a
   * layout that drops either one makes bind throw.
   */
  @NonNull
  public final FitImmersionBarLayout titleNormalState;

  @NonNull
  public final FitImmersionBarLayout titleScrollState;

  @NonNull
  public final SadaTextView tvBuyVipCloseAd;

  @NonNull
  public final SadaTextView tvCollectStateText;

  @NonNull
  public final SadaTextView tvCommentGuideText;

  @NonNull
  public final SadaTextView tvCurrentProgressTime;

  @NonNull
  public final TextView tvHintProgress;

  @NonNull
  public final TextView tvHintProgressTotal;

  @NonNull
  public final SadaTextView tvLikeCount;

  @NonNull
  public final SadaTextView tvMaxProgressTime;

  @NonNull
  public final TextView tvMultipleSpeed;

  @NonNull
  public final SadaTextView tvPlayCount;

  @NonNull
  public final SadaTextView tvSubEpisodeIndex;

  @NonNull
  public final MarqueeTextView tvSubEpisodeName;

  @NonNull
  public final SadaTextView tvTimeGuideText;

  @NonNull
  public final SadaTextView tvTitleSplit;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewKeyboardSpace;

  /**
   * The last field set in the constructor, and the last view that bind looks up.
   */
  @NonNull
  public final DisableScrollViewPager vpMediaContent;

  /**
   * Parameters follow the field declaration order, and bind is the only caller shown. No null
   * checks are made here, because bind has already rejected any missing view before it calls this.
   */
  private ActivityPlayBinding(@NonNull ConstraintLayout rootView, @NonNull CardView advContainer,
      @NonNull BannerViewPager bvpMediaBanner, @NonNull ConstraintLayout clCommentGuide,
      @NonNull ConstraintLayout clGuideContainer, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clTimeGuide, @NonNull ConsecutiveScrollerLayout cslContent,
      @NonNull CustomTaskFloatWidgetView ctfwvWidget, @NonNull SadaEditTextView etCommentInput,
      @NonNull FrameLayout flPlayFastBackWard, @NonNull FrameLayout flPlayFastForward,
      @NonNull FrameLayout flTabContainer, @NonNull ImageView ivAdClose,
      @NonNull ImageView ivCloseNormal, @NonNull ImageView ivCloseScroll,
      @NonNull ImageView ivCollectState, @NonNull ImageView ivLikeState,
      @NonNull ImageView ivPlayFastBackWard, @NonNull ImageView ivPlayFastForward,
      @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPauseOrStart,
      @NonNull ImageView ivPlayPrev, @NonNull ImageView ivTime,
      @NonNull ImageView ivTimeGuideFinger, @NonNull ImageView ivTimeGuideView,
      @NonNull ImageView ivWechatShare, @NonNull LottieAnimationView lavAudioBuffering,
      @NonNull LayoutTipDialogBinding layoutTipDialog,
      @NonNull LinearLayout llChoosePlaylistContainer, @NonNull LinearLayout llCollectContainer,
      @NonNull LinearLayout llCommentGuideView, @NonNull LinearLayout llCommentInput,
      @NonNull LinearLayout llCommentInputContainer, @NonNull LinearLayout llHintProgress,
      @NonNull LinearLayout llLikeContainer, @NonNull LinearLayout llMoreOperate,
      @NonNull LinearLayout llReadOriginal, @NonNull RelativeLayout rlAd,
      @NonNull SeekBar sbPlayProgress, @NonNull Space spaceWatchVideoGetVipTip,
      @NonNull SmartTabLayout stlMediaContentTab, @NonNull FitImmersionBarLayout titleNormalState,
      @NonNull FitImmersionBarLayout titleScrollState, @NonNull SadaTextView tvBuyVipCloseAd,
      @NonNull SadaTextView tvCollectStateText, @NonNull SadaTextView tvCommentGuideText,
      @NonNull SadaTextView tvCurrentProgressTime, @NonNull TextView tvHintProgress,
      @NonNull TextView tvHintProgressTotal, @NonNull SadaTextView tvLikeCount,
      @NonNull SadaTextView tvMaxProgressTime, @NonNull TextView tvMultipleSpeed,
      @NonNull SadaTextView tvPlayCount, @NonNull SadaTextView tvSubEpisodeIndex,
      @NonNull MarqueeTextView tvSubEpisodeName, @NonNull SadaTextView tvTimeGuideText,
      @NonNull SadaTextView tvTitleSplit, @NonNull View viewKeyboardSpace,
      @NonNull DisableScrollViewPager vpMediaContent) {
    // Each final field must be assigned exactly once in this constructor. A new field also needs a
    // new parameter here and a matching argument in bind's call.
    this.rootView = rootView;
    this.advContainer = advContainer;
    this.bvpMediaBanner = bvpMediaBanner;
    this.clCommentGuide = clCommentGuide;
    this.clGuideContainer = clGuideContainer;
    this.clRoot = clRoot;
    this.clTimeGuide = clTimeGuide;
    this.cslContent = cslContent;
    this.ctfwvWidget = ctfwvWidget;
    this.etCommentInput = etCommentInput;
    this.flPlayFastBackWard = flPlayFastBackWard;
    this.flPlayFastForward = flPlayFastForward;
    this.flTabContainer = flTabContainer;
    this.ivAdClose = ivAdClose;
    this.ivCloseNormal = ivCloseNormal;
    this.ivCloseScroll = ivCloseScroll;
    this.ivCollectState = ivCollectState;
    this.ivLikeState = ivLikeState;
    this.ivPlayFastBackWard = ivPlayFastBackWard;
    this.ivPlayFastForward = ivPlayFastForward;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPauseOrStart = ivPlayPauseOrStart;
    this.ivPlayPrev = ivPlayPrev;
    this.ivTime = ivTime;
    this.ivTimeGuideFinger = ivTimeGuideFinger;
    this.ivTimeGuideView = ivTimeGuideView;
    this.ivWechatShare = ivWechatShare;
    this.lavAudioBuffering = lavAudioBuffering;
    this.layoutTipDialog = layoutTipDialog;
    this.llChoosePlaylistContainer = llChoosePlaylistContainer;
    this.llCollectContainer = llCollectContainer;
    this.llCommentGuideView = llCommentGuideView;
    this.llCommentInput = llCommentInput;
    this.llCommentInputContainer = llCommentInputContainer;
    this.llHintProgress = llHintProgress;
    this.llLikeContainer = llLikeContainer;
    this.llMoreOperate = llMoreOperate;
    this.llReadOriginal = llReadOriginal;
    this.rlAd = rlAd;
    this.sbPlayProgress = sbPlayProgress;
    this.spaceWatchVideoGetVipTip = spaceWatchVideoGetVipTip;
    this.stlMediaContentTab = stlMediaContentTab;
    this.titleNormalState = titleNormalState;
    this.titleScrollState = titleScrollState;
    this.tvBuyVipCloseAd = tvBuyVipCloseAd;
    this.tvCollectStateText = tvCollectStateText;
    this.tvCommentGuideText = tvCommentGuideText;
    this.tvCurrentProgressTime = tvCurrentProgressTime;
    this.tvHintProgress = tvHintProgress;
    this.tvHintProgressTotal = tvHintProgressTotal;
    this.tvLikeCount = tvLikeCount;
    this.tvMaxProgressTime = tvMaxProgressTime;
    this.tvMultipleSpeed = tvMultipleSpeed;
    this.tvPlayCount = tvPlayCount;
    this.tvSubEpisodeIndex = tvSubEpisodeIndex;
    this.tvSubEpisodeName = tvSubEpisodeName;
    this.tvTimeGuideText = tvTimeGuideText;
    this.tvTitleSplit = tvTitleSplit;
    this.viewKeyboardSpace = viewKeyboardSpace;
    this.vpMediaContent = vpMediaContent;
  }

  /**
   * Narrows the View return type that ViewBinding declares to ConstraintLayout, so callers get the
   * concrete root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, which is the view inflate produced.
    return rootView;
  }

  /**
   * The result is not attached to any parent. With a null parent, LayoutInflater cannot build
   * LayoutParams for the root from its layout_ attributes, so the caller must supply them or let
   * setContentView apply its own.
   */
  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so both inflate overloads end up in bind.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   * When it is false, parent is used only so the inflater can create matching LayoutParams for the
   * root.
   */
  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot. With true, LayoutInflater returns the parent rather
    // than the inflated root, and bind would then look up children under the wrong view and cast
    // the parent to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_play, parent, false);
    if (attachToParent) {
      // Attaching after inflation gives the same result as attaching during it, while root still
      // refers to the layout's own root view.
      parent.addView(root);
    }
    // bind runs after attaching, so when it throws for a missing view the root is already a child
    // of parent.
    return bind(root);
  }

  /**
   * The rootView must be the root of an activity_play tree and a ConstraintLayout. The casts into
   * clRoot and into the constructor argument throw ClassCastException otherwise. If one of the
   * first four lookups fails first, the NullPointerException for that ID is thrown before any cast
   * is attempted.
   */
  @NonNull
  public static ActivityPlayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: every break jumps past the return to the error path below, with id still
    // holding the ID that was being looked up. For example, if advContainer is found but
    // bvpMediaBanner is not, id equals R.id.bvpMediaBanner at the break, and the message names
    // that resource.
    missingId: {
      // id is set before each lookup, not after, so it always identifies the view whose absence
      // caused the break.
      id = R.id.advContainer;
      // The result type is inferred from the assignment. A view that has this ID but is not a
      // CardView fails with ClassCastException here rather than returning null.
      CardView advContainer = ViewBindings.findChildViewById(rootView, id);
      if (advContainer == null) {
        break missingId;
      }

      id = R.id.bvpMediaBanner;
      BannerViewPager bvpMediaBanner = ViewBindings.findChildViewById(rootView, id);
      if (bvpMediaBanner == null) {
        break missingId;
      }

      id = R.id.clCommentGuide;
      ConstraintLayout clCommentGuide = ViewBindings.findChildViewById(rootView, id);
      if (clCommentGuide == null) {
        break missingId;
      }

      id = R.id.clGuideContainer;
      ConstraintLayout clGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (clGuideContainer == null) {
        break missingId;
      }

      // The root carries this role itself, so no lookup or null check is needed. rootView is
      // non-null by contract, and the cast is the only thing that can fail.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clTimeGuide;
      ConstraintLayout clTimeGuide = ViewBindings.findChildViewById(rootView, id);
      if (clTimeGuide == null) {
        break missingId;
      }

      id = R.id.cslContent;
      ConsecutiveScrollerLayout cslContent = ViewBindings.findChildViewById(rootView, id);
      if (cslContent == null) {
        break missingId;
      }

      // The task float widget is required like every other child, so a layout variant without it
      // cannot be bound by this class.
      id = R.id.ctfwvWidget;
      CustomTaskFloatWidgetView ctfwvWidget = ViewBindings.findChildViewById(rootView, id);
      if (ctfwvWidget == null) {
        break missingId;
      }

      id = R.id.etCommentInput;
      SadaEditTextView etCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (etCommentInput == null) {
        break missingId;
      }

      id = R.id.flPlayFastBackWard;
      FrameLayout flPlayFastBackWard = ViewBindings.findChildViewById(rootView, id);
      if (flPlayFastBackWard == null) {
        break missingId;
      }

      id = R.id.flPlayFastForward;
      FrameLayout flPlayFastForward = ViewBindings.findChildViewById(rootView, id);
      if (flPlayFastForward == null) {
        break missingId;
      }

      id = R.id.flTabContainer;
      FrameLayout flTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTabContainer == null) {
        break missingId;
      }

      // The ad close icon, along with advContainer, rlAd and tvBuyVipCloseAd, is required by this
      // lookup order, even though these views sit apart from the playback controls.
      id = R.id.ivAdClose;
      ImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.ivCloseNormal;
      ImageView ivCloseNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseNormal == null) {
        break missingId;
      }

      id = R.id.ivCloseScroll;
      ImageView ivCloseScroll = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseScroll == null) {
        break missingId;
      }

      id = R.id.ivCollectState;
      ImageView ivCollectState = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectState == null) {
        break missingId;
      }

      id = R.id.ivLikeState;
      ImageView ivLikeState = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeState == null) {
        break missingId;
      }

      id = R.id.ivPlayFastBackWard;
      ImageView ivPlayFastBackWard = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayFastBackWard == null) {
        break missingId;
      }

      id = R.id.ivPlayFastForward;
      ImageView ivPlayFastForward = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayFastForward == null) {
        break missingId;
      }

      id = R.id.ivPlayNext;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      // Each playback control is looked up separately. A renamed ID in the layout shows up as the
      // missing-view exception at this step, not as a compile error.
      id = R.id.ivPlayPauseOrStart;
      ImageView ivPlayPauseOrStart = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPauseOrStart == null) {
        break missingId;
      }

      id = R.id.ivPlayPrev;
      ImageView ivPlayPrev = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPrev == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.ivTimeGuideFinger;
      ImageView ivTimeGuideFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeGuideFinger == null) {
        break missingId;
      }

      id = R.id.ivTimeGuideView;
      ImageView ivTimeGuideView = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeGuideView == null) {
        break missingId;
      }

      id = R.id.ivWechatShare;
      ImageView ivWechatShare = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatShare == null) {
        break missingId;
      }

      // The LottieAnimationView type comes from the Lottie library, so a plain ImageView with this
      // ID would throw ClassCastException.
      id = R.id.lavAudioBuffering;
      LottieAnimationView lavAudioBuffering = ViewBindings.findChildViewById(rootView, id);
      if (lavAudioBuffering == null) {
        break missingId;
      }

      // Looked up as a plain View because only its presence is checked here. Its own children are
      // resolved by the nested binding in the next step.
      id = R.id.layout_tip_dialog;
      View layoutTipDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutTipDialog == null) {
        break missingId;
      }
      // Runs only after the container is found. An exception thrown inside
      // LayoutTipDialogBinding.bind is not caught here, so it leaves this method unchanged instead
      // of taking the missingId path.
      LayoutTipDialogBinding binding_layoutTipDialog = LayoutTipDialogBinding.bind(layoutTipDialog);

      id = R.id.llChoosePlaylistContainer;
      LinearLayout llChoosePlaylistContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChoosePlaylistContainer == null) {
        break missingId;
      }

      id = R.id.llCollectContainer;
      LinearLayout llCollectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCollectContainer == null) {
        break missingId;
      }

      id = R.id.llCommentGuideView;
      LinearLayout llCommentGuideView = ViewBindings.findChildViewById(rootView, id);
      if (llCommentGuideView == null) {
        break missingId;
      }

      id = R.id.llCommentInput;
      LinearLayout llCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (llCommentInput == null) {
        break missingId;
      }

      id = R.id.llCommentInputContainer;
      LinearLayout llCommentInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCommentInputContainer == null) {
        break missingId;
      }

      id = R.id.llHintProgress;
      LinearLayout llHintProgress = ViewBindings.findChildViewById(rootView, id);
      if (llHintProgress == null) {
        break missingId;
      }

      id = R.id.llLikeContainer;
      LinearLayout llLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLikeContainer == null) {
        break missingId;
      }

      id = R.id.llMoreOperate;
      LinearLayout llMoreOperate = ViewBindings.findChildViewById(rootView, id);
      if (llMoreOperate == null) {
        break missingId;
      }

      id = R.id.llReadOriginal;
      LinearLayout llReadOriginal = ViewBindings.findChildViewById(rootView, id);
      if (llReadOriginal == null) {
        break missingId;
      }

      // RelativeLayout here, while advContainer is a CardView. The declared field type must match
      // the class in the layout for each ID.
      id = R.id.rlAd;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.sbPlayProgress;
      SeekBar sbPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (sbPlayProgress == null) {
        break missingId;
      }

      // A Space has no drawing of its own. It is still required, so removing it from the layout
      // breaks bind.
      id = R.id.spaceWatchVideoGetVipTip;
      Space spaceWatchVideoGetVipTip = ViewBindings.findChildViewById(rootView, id);
      if (spaceWatchVideoGetVipTip == null) {
        break missingId;
      }

      id = R.id.stlMediaContentTab;
      SmartTabLayout stlMediaContentTab = ViewBindings.findChildViewById(rootView, id);
      if (stlMediaContentTab == null) {
        break missingId;
      }

      id = R.id.titleNormalState;
      FitImmersionBarLayout titleNormalState = ViewBindings.findChildViewById(rootView, id);
      if (titleNormalState == null) {
        break missingId;
      }

      id = R.id.titleScrollState;
      FitImmersionBarLayout titleScrollState = ViewBindings.findChildViewById(rootView, id);
      if (titleScrollState == null) {
        break missingId;
      }

      id = R.id.tvBuyVipCloseAd;
      SadaTextView tvBuyVipCloseAd = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVipCloseAd == null) {
        break missingId;
      }

      id = R.id.tvCollectStateText;
      SadaTextView tvCollectStateText = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectStateText == null) {
        break missingId;
      }

      id = R.id.tvCommentGuideText;
      SadaTextView tvCommentGuideText = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentGuideText == null) {
        break missingId;
      }

      id = R.id.tvCurrentProgressTime;
      SadaTextView tvCurrentProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentProgressTime == null) {
        break missingId;
      }

      // Typed as a plain TextView while its neighbours are SadaTextView. The field and local types
      // must match the class each ID has in the layout.
      id = R.id.tvHintProgress;
      TextView tvHintProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvHintProgress == null) {
        break missingId;
      }

      id = R.id.tvHintProgressTotal;
      TextView tvHintProgressTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvHintProgressTotal == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      SadaTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvMaxProgressTime;
      SadaTextView tvMaxProgressTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxProgressTime == null) {
        break missingId;
      }

      id = R.id.tvMultipleSpeed;
      TextView tvMultipleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMultipleSpeed == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      SadaTextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvSubEpisodeIndex;
      SadaTextView tvSubEpisodeIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvSubEpisodeIndex == null) {
        break missingId;
      }

      // MarqueeTextView, a separate type from SadaTextView. The lookup succeeds only if the layout
      // declares this exact class or a subclass.
      id = R.id.tvSubEpisodeName;
      MarqueeTextView tvSubEpisodeName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubEpisodeName == null) {
        break missingId;
      }

      id = R.id.tvTimeGuideText;
      SadaTextView tvTimeGuideText = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeGuideText == null) {
        break missingId;
      }

      id = R.id.tvTitleSplit;
      SadaTextView tvTitleSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSplit == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class with this ID satisfies the lookup.
      id = R.id.viewKeyboardSpace;
      View viewKeyboardSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewKeyboardSpace == null) {
        break missingId;
      }

      // The final lookup. Reaching the return below means all required children, plus the nested
      // tip dialog binding, were found.
      id = R.id.vpMediaContent;
      DisableScrollViewPager vpMediaContent = ViewBindings.findChildViewById(rootView, id);
      if (vpMediaContent == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Many arguments share
      // a type (for example 14 ImageViews), so swapping two of the same type would compile and
      // silently bind the wrong views. rootView and clRoot both pass the same object.
      return new ActivityPlayBinding((ConstraintLayout) rootView, advContainer, bvpMediaBanner,
          clCommentGuide, clGuideContainer, clRoot, clTimeGuide, cslContent, ctfwvWidget,
          etCommentInput, flPlayFastBackWard, flPlayFastForward, flTabContainer, ivAdClose,
          ivCloseNormal, ivCloseScroll, ivCollectState, ivLikeState, ivPlayFastBackWard,
          ivPlayFastForward, ivPlayNext, ivPlayPauseOrStart, ivPlayPrev, ivTime, ivTimeGuideFinger,
          ivTimeGuideView, ivWechatShare, lavAudioBuffering, binding_layoutTipDialog,
          llChoosePlaylistContainer, llCollectContainer, llCommentGuideView, llCommentInput,
          llCommentInputContainer, llHintProgress, llLikeContainer, llMoreOperate, llReadOriginal,
          rlAd, sbPlayProgress, spaceWatchVideoGetVipTip, stlMediaContentTab, titleNormalState,
          titleScrollState, tvBuyVipCloseAd, tvCollectStateText, tvCommentGuideText,
          tvCurrentProgressTime, tvHintProgress, tvHintProgressTotal, tvLikeCount,
          tvMaxProgressTime, tvMultipleSpeed, tvPlayCount, tvSubEpisodeIndex, tvSubEpisodeName,
          tvTimeGuideText, tvTitleSplit, viewKeyboardSpace, vpMediaContent);
    }
    // Reached only through a break, and every break follows an assignment to id, so id is
    // definitely set here. getResourceName turns the int ID into its resource name, which makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract. Callers get either a
    // fully populated binding or this exception, naming only the first absent view even if several
    // are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
