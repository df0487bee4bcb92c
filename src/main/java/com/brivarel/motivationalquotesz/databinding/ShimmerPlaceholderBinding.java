package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShimmerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Uses the third-party CircleImageView type. The view with this id must be that class or a
   * subclass, or assigning the generic lookup result throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivLikeProfile;

  @NonNull
  public final CircleImageView ivProfile;

  /**
   * Typed as View rather than TextView. tvCaption, tvLikes, tvName and tvTime get only the View
   * API, while tvTag alone is a TextView.
   */
  @NonNull
  public final View tvCaption;

  @NonNull
  public final View tvLikes;

  @NonNull
  public final View tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View tvTime;

  private ShimmerPlaceholderBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull CircleImageView ivLikeProfile, @NonNull CircleImageView ivProfile,
      @NonNull View tvCaption, @NonNull View tvLikes, @NonNull View tvName, @NonNull TextView tvTag,
      @NonNull View tvTime) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivLikeProfile = ivLikeProfile;
    this.ivProfile = ivProfile;
    this.tvCaption = tvCaption;
    this.tvLikes = tvLikes;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so parent only supplies layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.shimmer_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in declaration order, so when several ids are missing only the earliest is
    // reported. For example, a missing imageView is named before a missing tvTime, and tvTime is
    // never checked.
    missingId: {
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

      id = R.id.tvCaption;

      View tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvLikes;

      View tvLikes = ViewBindings.findChildViewById(rootView, id);
      if (tvLikes == null) {
        break missingId;
      }

      id = R.id.tvName;

      View tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag;

      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTime;

      View tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The CardView cast happens only here, after all eight lookups succeed. A root of another
      // type with every child present therefore fails with ClassCastException rather than the
      // missing-view error.
      return new ShimmerPlaceholderBinding((CardView) rootView, imageView, ivLikeProfile, ivProfile,
          tvCaption, tvLikes, tvName, tvTag, tvTime);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
