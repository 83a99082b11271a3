/*
 * Wraps one inflated item_four_message row whose root is a LinearLayout, holding its flag image
 * and three SadaTextView children. inflate creates the row and passes it to bind. bind resolves
 * each child by id and throws on the first one it cannot find.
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

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

public final class ItemFourMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFourFlag;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SadaTextView saFourContent;

  @NonNull
  public final SadaTextView saFourTitle;

  @NonNull
  public final SadaTextView tvFourMessageTime;

  /**
   * bind passes the same root object as both rootView and llContainer, so the two references
   * always name the same view.
   */
  private ItemFourMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFourFlag,
      @NonNull LinearLayout llContainer, @NonNull SadaTextView saFourContent,
      @NonNull SadaTextView saFourTitle, @NonNull SadaTextView tvFourMessageTime) {
    this.rootView = rootView;
    this.imgFourFlag = imgFourFlag;
    this.llContainer = llContainer;
    this.saFourContent = saFourContent;
    this.saFourTitle = saFourTitle;
    this.tvFourMessageTime = tvFourMessageTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFourMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFourMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, and attaching happens only below. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_four_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFourMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Each id is set before its lookup, so a break leaves id naming the view that was missing.
      id = R.id.img_four_flag;
      ImageView imgFourFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFourFlag == null) {
        break missingId;
      }

      // The container is the root itself rather than a looked-up child, because the id search runs
      // only below the root. This step cannot break and leaves id unchanged.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.sa_four_content;
      SadaTextView saFourContent = ViewBindings.findChildViewById(rootView, id);
      if (saFourContent == null) {
        break missingId;
      }

      id = R.id.sa_four_title;
      SadaTextView saFourTitle = ViewBindings.findChildViewById(rootView, id);
      if (saFourTitle == null) {
        break missingId;
      }

      id = R.id.tvFourMessageTime;
      SadaTextView tvFourMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFourMessageTime == null) {
        break missingId;
      }

      // The root of item_four_message must be a LinearLayout. The earlier cast for llContainer
      // would already have thrown ClassCastException otherwise.
      return new ItemFourMessageBinding((LinearLayout) rootView, imgFourFlag, llContainer,
          saFourContent, saFourTitle, tvFourMessageTime);
    }
    // getResourceName renders the failing id as package:type/name, for example
    // com.example.sadas:id/sa_four_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
