/*
 * Holds the eleven views of template_media_horizontal: a cslContainer ConstraintLayout, two
 * images, three SadaTextViews and three plain views vEmpty, vEmpty2 and vEmpty3. inflate creates
 * the tree and bind resolves the children in declaration order, taking the LinearLayout root
 * directly rather than searching for it. The first absent ID aborts binding with a
 * NullPointerException naming that ID.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

/**
 * Binding for R.layout.template_media_horizontal. llContainer and getRoot() return the same
 * LinearLayout.
 */
public final class TemplateMediaHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cslContainer;

  @NonNull
  public final ImageView ivMediahorizontalImage;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SadaTextView tvMediahorizontalDesc;

  @NonNull
  public final SadaTextView tvMediahorizontalName;

  @NonNull
  public final SadaTextView tvMediahorizontalUpdateCount;

  /**
   * vEmpty, vEmpty2 and vEmpty3 are typed as plain View, so the layout may use any view class at
   * these IDs.
   */
  @NonNull
  public final View vEmpty;

  @NonNull
  public final View vEmpty2;

  @NonNull
  public final View vEmpty3;

  private TemplateMediaHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout cslContainer, @NonNull ImageView ivMediahorizontalImage,
      @NonNull ImageView ivVipFlag, @NonNull LinearLayout llContainer,
      @NonNull SadaTextView tvMediahorizontalDesc, @NonNull SadaTextView tvMediahorizontalName,
      @NonNull SadaTextView tvMediahorizontalUpdateCount, @NonNull View vEmpty,
      @NonNull View vEmpty2, @NonNull View vEmpty3) {
    this.rootView = rootView;
    this.cslContainer = cslContainer;
    this.ivMediahorizontalImage = ivMediahorizontalImage;
    this.ivVipFlag = ivVipFlag;
    this.llContainer = llContainer;
    this.tvMediahorizontalDesc = tvMediahorizontalDesc;
    this.tvMediahorizontalName = tvMediahorizontalName;
    this.tvMediahorizontalUpdateCount = tvMediahorizontalUpdateCount;
    this.vEmpty = vEmpty;
    this.vEmpty2 = vEmpty2;
    this.vEmpty3 = vEmpty3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMediaHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMediaHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately through addView ensures that bind always receives the inflated root and
    // never the parent. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.template_media_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMediaHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Every path inside this labeled block either returns a binding or breaks out. The code after
    // the block runs only for a missing view, with id set to that view's ID.
    missingId: {
      id = R.id.cslContainer;
      ConstraintLayout cslContainer = ViewBindings.findChildViewById(rootView, id);
      if (cslContainer == null) {
        break missingId;
      }

      id = R.id.ivMediahorizontalImage;
      ImageView ivMediahorizontalImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMediahorizontalImage == null) {
        break missingId;
      }

      id = R.id.ivVipFlag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      // The root is outside the reach of findChildViewById, which covers only descendants, so it
      // is cast instead. No id update is needed because this step cannot break.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tvMediahorizontalDesc;
      SadaTextView tvMediahorizontalDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMediahorizontalDesc == null) {
        break missingId;
      }

      id = R.id.tvMediahorizontalName;
      SadaTextView tvMediahorizontalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediahorizontalName == null) {
        break missingId;
      }

      id = R.id.tvMediahorizontalUpdateCount;
      SadaTextView tvMediahorizontalUpdateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMediahorizontalUpdateCount == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      View vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      // Example: if vEmpty exists but vEmpty2 does not, the eight earlier views were resolved and
      // id holds R.id.vEmpty2. The exception names vEmpty2, and vEmpty3 is never checked.
      id = R.id.vEmpty2;
      View vEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty2 == null) {
        break missingId;
      }

      id = R.id.vEmpty3;
      View vEmpty3 = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty3 == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list. Several parameters share a
      // type, so swapping two of them would still compile.
      return new TemplateMediaHorizontalBinding((LinearLayout) rootView, cslContainer,
          ivMediahorizontalImage, ivVipFlag, llContainer, tvMediahorizontalDesc,
          tvMediahorizontalName, tvMediahorizontalUpdateCount, vEmpty, vEmpty2, vEmpty3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
