/*
 * Builds a typed handle on the item_encounters layout: inflate turns the layout into views and
 * passes the root to bind, which looks up twelve child views by id and gives them, with the root
 * cast to CardView, to the private constructor. Callers then reach the views through the public
 * final fields instead of searching by id. Binding stops with a NullPointerException that names
 * the first id not found.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;
import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private and bind is its only caller, so an instance exists only once every
 * lookup has succeeded.
 */
public final class ItemEncountersBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CircleImageView ivLikeProfile;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final RelativeLayout relAd;

  @NonNull
  public final RelativeLayout relItem;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvViewMore;

  /**
   * Stores each view as given; bind has already checked that none is null.
   */
  private ItemEncountersBinding(@NonNull CardView rootView, @NonNull AdView adView,
      @NonNull ImageView imageView, @NonNull CircleImageView ivLikeProfile,
      @NonNull CircleImageView ivProfile, @NonNull RelativeLayout relAd,
      @NonNull RelativeLayout relItem, @NonNull TextView tvCaption, @NonNull TextView tvLikes,
      @NonNull TextView tvName, @NonNull TextView tvTag, @NonNull TextView tvTime,
      @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.adView = adView;
    this.imageView = imageView;
    this.ivLikeProfile = ivLikeProfile;
    this.ivProfile = ivProfile;
    this.relAd = relAd;
    this.relItem = relItem;
    this.tvCaption = tvCaption;
    this.tvLikes = tvLikes;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ItemEncountersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies only layout params during inflation; when attachToParent is true it must
   * be non-null, or parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ItemEncountersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root, which bind needs;
    // attaching with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.item_encounters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, but rootView itself must be a CardView or the
   * cast in the return throws ClassCastException.
   */
  @NonNull
  public static ItemEncountersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookup order decides which id is reported: if tvTag and tvTime are both absent, the break at
    // tvTag fires first and only tvTag is named.
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivLikeProfile;
      CircleImageView ivLikeProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeProfile == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.relAd;
      RelativeLayout relAd = ViewBindings.findChildViewById(rootView, id);
      if (relAd == null) {
        break missingId;
      }

      id = R.id.relItem;
      RelativeLayout relItem = ViewBindings.findChildViewById(rootView, id);
      if (relItem == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvLikes;
      TextView tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvViewMore;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      return new ItemEncountersBinding((CardView) rootView, adView, imageView, ivLikeProfile,
          ivProfile, relAd, relItem, tvCaption, tvLikes, tvName, tvTag, tvTime, tvViewMore);
    }
    // The full resource name is reported, e.g. "com.brivarel.motivationalquotesz:id/tvTag".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks a required id fails at bind time, not later at the
    // first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
