/*
 * Gives typed access to the children of the item_media_album_recommend layout: a ConstraintLayout
 * root holding two images and four SadaTextView texts. Either inflate overload builds the view
 * tree and passes it to bind. bind looks up every required child in a fixed order and calls the
 * private constructor only when all are found. A caller that already has an inflated view can call
 * bind directly, and each child is then read from a final field without repeated lookups.
 */
package com.example.sadas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.sadas.R;
import com.example.sadas.view.SadaTextView;

public final class ItemMediaAlbumRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both constructor arguments, so
   * changes made through this field affect the whole item.
   */
  @NonNull
  public final ConstraintLayout cslContainer;

  @NonNull
  public final ImageView ivMediaAlbumRecommendImage;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final SadaTextView tvMediaAlbumRecommendDesc;

  @NonNull
  public final SadaTextView tvMediaAlbumRecommendName;

  @NonNull
  public final SadaTextView tvMediaAlbumRecommendType;

  @NonNull
  public final SadaTextView tvMediaAlbumRecommendUpdateCount;

  private ItemMediaAlbumRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cslContainer, @NonNull ImageView ivMediaAlbumRecommendImage,
      @NonNull ImageView ivVipFlag, @NonNull SadaTextView tvMediaAlbumRecommendDesc,
      @NonNull SadaTextView tvMediaAlbumRecommendName,
      @NonNull SadaTextView tvMediaAlbumRecommendType,
      @NonNull SadaTextView tvMediaAlbumRecommendUpdateCount) {
    this.rootView = rootView;
    this.cslContainer = cslContainer;
    this.ivMediaAlbumRecommendImage = ivMediaAlbumRecommendImage;
    this.ivVipFlag = ivVipFlag;
    this.tvMediaAlbumRecommendDesc = tvMediaAlbumRecommendDesc;
    this.tvMediaAlbumRecommendName = tvMediaAlbumRecommendName;
    this.tvMediaAlbumRecommendType = tvMediaAlbumRecommendType;
    this.tvMediaAlbumRecommendUpdateCount = tvMediaAlbumRecommendUpdateCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaAlbumRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaAlbumRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. The false
    // flag keeps the root detached, and it is attached below only when asked.
    View root = inflater.inflate(R.layout.item_media_album_recommend, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaAlbumRecommendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException instead of a missing-view error.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
    missingId: {
      id = R.id.ivMediaAlbumRecommendImage;
      // findChildViewById returns null when no child has this id. Its generic return type means a
      // view of another class under this id throws ClassCastException at this assignment.
      ImageView ivMediaAlbumRecommendImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaAlbumRecommendImage == null) {
        break missingId;
      }

      id = R.id.ivVipFlag;
      ImageView ivVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.tvMediaAlbumRecommendDesc;
      SadaTextView tvMediaAlbumRecommendDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaAlbumRecommendDesc == null) {
        break missingId;
      }

      id = R.id.tvMediaAlbumRecommendName;
      SadaTextView tvMediaAlbumRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaAlbumRecommendName == null) {
        break missingId;
      }

      id = R.id.tvMediaAlbumRecommendType;
      SadaTextView tvMediaAlbumRecommendType = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaAlbumRecommendType == null) {
        break missingId;
      }

      id = R.id.tvMediaAlbumRecommendUpdateCount;
      SadaTextView tvMediaAlbumRecommendUpdateCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaAlbumRecommendUpdateCount == null) {
        break missingId;
      }

      // This line is reached only when all six lookups found a view, so every @NonNull field
      // receives a real view.
      return new ItemMediaAlbumRecommendBinding((ConstraintLayout) rootView, constraintLayout,
          ivMediaAlbumRecommendImage, ivVipFlag, tvMediaAlbumRecommendDesc, tvMediaAlbumRecommendName,
          tvMediaAlbumRecommendType, tvMediaAlbumRecommendUpdateCount);
    }
    // Example: if only ivVipFlag is absent, id still holds R.id.ivVipFlag, so the message ends
    // with that view's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
