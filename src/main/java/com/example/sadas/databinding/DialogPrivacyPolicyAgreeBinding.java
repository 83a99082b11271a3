/*
 * Gives typed access to the five required views of the dialog_privacy_policy_agree layout. The
 * inflate methods build the tree and pass its root to bind. bind checks each id in order, then
 * either builds the object or throws for the first view it cannot find.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

/**
 * A non-null instance means the content container and all four text views were found under a
 * ConstraintLayout root.
 */
public final class DialogPrivacyPolicyAgreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SadaTextView tvAgree;

  @NonNull
  public final SadaTextView tvDisagree;

  /**
   * Both policy text views are required. A layout variant that drops either one fails bind even if
   * the other is present.
   */
  @NonNull
  public final SadaTextView tvPrivacyPolicyTextCn;

  @NonNull
  public final SadaTextView tvPrivacyPolicyTextUy;

  private DialogPrivacyPolicyAgreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull SadaTextView tvAgree,
      @NonNull SadaTextView tvDisagree, @NonNull SadaTextView tvPrivacyPolicyTextCn,
      @NonNull SadaTextView tvPrivacyPolicyTextUy) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvPrivacyPolicyTextCn = tvPrivacyPolicyTextCn;
    this.tvPrivacyPolicyTextUy = tvPrivacyPolicyTextUy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyPolicyAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyPolicyAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is always the layout's own ConstraintLayout.
    // Attaching, when asked for, happens on the next line and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_policy_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyPolicyAgreeBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view; id then holds the missing view's id.
    int id;
    missingId: {
      // Set before the lookup so the error path can name this id if the view is absent.
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      SadaTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvDisagree;
      SadaTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicyTextCn;
      SadaTextView tvPrivacyPolicyTextCn = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyTextCn == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicyTextUy;
      SadaTextView tvPrivacyPolicyTextUy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyTextUy == null) {
        break missingId;
      }

      // The rootView cast enforces the ConstraintLayout root. The three SadaTextView arguments
      // share a type, so their order must match the constructor's.
      return new DialogPrivacyPolicyAgreeBinding((ConstraintLayout) rootView, llContent, tvAgree,
          tvDisagree, tvPrivacyPolicyTextCn, tvPrivacyPolicyTextUy);
    }
    // Looks up the readable resource name of the first missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
