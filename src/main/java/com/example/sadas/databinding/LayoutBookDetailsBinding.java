/*
 * Binds the layout_book_details layout to a holder with a LinearLayout root and nineteen view
 * fields: four ImageViews, four LinearLayouts, seven SadaTextViews and four plain Views. The
 * inflate overloads inflate the layout, optionally attach it, and pass the root to bind. bind
 * resolves eighteen fields by ID in a fixed order and uses the root itself for llParentContainer.
 * A missing view stops the chain at the first gap and is reported by resource name. The holder is
 * built only after every lookup has succeeded.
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

public final class LayoutBookDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddBookShelf;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookIcon;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llAddBookShelf;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llLabParent;

  /**
   * Not looked up by ID: bind assigns the root cast to LinearLayout, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llParentContainer;

  @NonNull
  public final SadaTextView tvAddBookShelf;

  @NonNull
  public final SadaTextView tvBack;

  @NonNull
  public final SadaTextView tvBookName;

  @NonNull
  public final SadaTextView tvIntroduction;

  @NonNull
  public final SadaTextView tvIntroductionTitle;

  @NonNull
  public final SadaTextView tvLab1;

  @NonNull
  public final SadaTextView tvLab2;

  /**
   * The four View fields are typed as plain View, so their IDs may sit on any widget class without
   * a cast failure.
   */
  @NonNull
  public final View vLineLeft;

  @NonNull
  public final View vLineRight;

  @NonNull
  public final View vStrokeLine1;

  @NonNull
  public final View vStrokeLine2;

  /**
   * Private, so holders come only from bind, which calls it only after every argument was found.
   */
  private LayoutBookDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddBookShelf, @NonNull ImageView ivBack, @NonNull ImageView ivBookIcon,
      @NonNull ImageView ivCover, @NonNull LinearLayout llAddBookShelf,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llLabParent,
      @NonNull LinearLayout llParentContainer, @NonNull SadaTextView tvAddBookShelf,
      @NonNull SadaTextView tvBack, @NonNull SadaTextView tvBookName,
      @NonNull SadaTextView tvIntroduction, @NonNull SadaTextView tvIntroductionTitle,
      @NonNull SadaTextView tvLab1, @NonNull SadaTextView tvLab2, @NonNull View vLineLeft,
      @NonNull View vLineRight, @NonNull View vStrokeLine1, @NonNull View vStrokeLine2) {
    this.rootView = rootView;
    this.ivAddBookShelf = ivAddBookShelf;
    this.ivBack = ivBack;
    this.ivBookIcon = ivBookIcon;
    this.ivCover = ivCover;
    this.llAddBookShelf = llAddBookShelf;
    this.llBack = llBack;
    this.llLabParent = llLabParent;
    this.llParentContainer = llParentContainer;
    this.tvAddBookShelf = tvAddBookShelf;
    this.tvBack = tvBack;
    this.tvBookName = tvBookName;
    this.tvIntroduction = tvIntroduction;
    this.tvIntroductionTitle = tvIntroductionTitle;
    this.tvLab1 = tvLab1;
    this.tvLab2 = tvLab2;
    this.vLineLeft = vLineLeft;
    this.vLineRight = vLineRight;
    this.vStrokeLine1 = vStrokeLine1;
    this.vStrokeLine2 = vStrokeLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only drives layout params. attachToRoot stays false, so inflate
    // returns the layout's own root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.layout_book_details, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // The labeled block lets any failed lookup jump past the constructor call to the throw, with
      // id left at the failing ID.
      id = R.id.ivAddBookShelf;
      ImageView ivAddBookShelf = ViewBindings.findChildViewById(rootView, id);
      if (ivAddBookShelf == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBookIcon;
      ImageView ivBookIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBookIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.llAddBookShelf;
      LinearLayout llAddBookShelf = ViewBindings.findChildViewById(rootView, id);
      if (llAddBookShelf == null) {
        break missingId;
      }

      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.llLabParent;
      LinearLayout llLabParent = ViewBindings.findChildViewById(rootView, id);
      if (llLabParent == null) {
        break missingId;
      }

      // Placed between lookups but needs no check. A root that is not a LinearLayout throws
      // ClassCastException here only if the seven earlier lookups all succeeded.
      LinearLayout llParentContainer = (LinearLayout) rootView;

      id = R.id.tvAddBookShelf;
      SadaTextView tvAddBookShelf = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBookShelf == null) {
        break missingId;
      }

      id = R.id.tvBack;
      SadaTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvBookName;
      SadaTextView tvBookName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tvIntroduction;
      SadaTextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tvIntroductionTitle;
      SadaTextView tvIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroductionTitle == null) {
        break missingId;
      }

      // tvLab1 and tvLab2 are looked up separately. If both are missing, only tvLab1 is reported,
      // since the first null ends the block.
      id = R.id.tvLab1;
      SadaTextView tvLab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLab1 == null) {
        break missingId;
      }

      id = R.id.tvLab2;
      SadaTextView tvLab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLab2 == null) {
        break missingId;
      }

      id = R.id.vLineLeft;
      View vLineLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLineLeft == null) {
        break missingId;
      }

      id = R.id.vLineRight;
      View vLineRight = ViewBindings.findChildViewById(rootView, id);
      if (vLineRight == null) {
        break missingId;
      }

      id = R.id.vStrokeLine1;
      View vStrokeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vStrokeLine1 == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor below means all eighteen IDs resolved.
      id = R.id.vStrokeLine2;
      View vStrokeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vStrokeLine2 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as llParentContainer.
      return new LayoutBookDetailsBinding((LinearLayout) rootView, ivAddBookShelf, ivBack,
          ivBookIcon, ivCover, llAddBookShelf, llBack, llLabParent, llParentContainer,
          tvAddBookShelf, tvBack, tvBookName, tvIntroduction, tvIntroductionTitle, tvLab1, tvLab2,
          vLineLeft, vLineRight, vStrokeLine1, vStrokeLine2);
    }
    // Example: if only vStrokeLine2 is absent, seventeen lookups pass, id stays R.id.vStrokeLine2,
    // and the exception message ends with that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
