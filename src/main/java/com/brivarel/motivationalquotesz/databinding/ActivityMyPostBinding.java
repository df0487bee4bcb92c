/*
 * Holds typed references to the views of the activity_my_post layout: a zoomable image, an options
 * icon, two bottom containers and four text views. Both inflate methods end in bind, which can
 * also be given a view tree that was inflated elsewhere. bind looks up every child by id and
 * builds an instance only when all eight are found; otherwise it throws. The root must be a
 * RelativeLayout, and no reference changes after construction.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;
import com.jsibbold.zoomage.ZoomageView;

public final class ActivityMyPostBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as the RelativeLayout that bind
   * cast it to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZoomageView imageView;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout relBottom;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTag;

  private ActivityMyPostBinding(@NonNull RelativeLayout rootView, @NonNull ZoomageView imageView,
      @NonNull ImageView ivOptions, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout relBottom, @NonNull TextView tvCaption, @NonNull TextView tvLikes,
      @NonNull TextView tvMore, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivOptions = ivOptions;
    this.llBottom = llBottom;
    this.relBottom = relBottom;
    this.tvCaption = tvCaption;
    this.tvLikes = tvLikes;
    this.tvMore = tvMore;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent;
    // parent still supplies the root's layout params. The addView below gives the attached result
    // when it is wanted.
    View root = inflater.inflate(R.layout.activity_my_post, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPostBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and the first null breaks out of the block with id
    // still naming that view, so only the first absent view is reported.
    missingId: {
      id = R.id.imageView;
      ZoomageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivOptions;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.relBottom;
      RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
      if (relBottom == null) {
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

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new ActivityMyPostBinding((RelativeLayout) rootView, imageView, ivOptions, llBottom,
          relBottom, tvCaption, tvLikes, tvMore, tvTag);
    }
    // For example, if ivOptions is absent, id is R.id.ivOptions and the message ends with its
    // resource name in package:id/ivOptions form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
