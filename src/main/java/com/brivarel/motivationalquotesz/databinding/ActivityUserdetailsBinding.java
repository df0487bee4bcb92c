/*
 * Gives typed access to the user-details layout: a LinearLayout root and twelve required children,
 * namely a CircleImageView, four ImageViews, a RecyclerView and six TextViews. The inflate
 * overloads inflate the layout and delegate to bind, which can also be called on a tree built
 * elsewhere. bind looks up the children in declaration order and builds the binding through the
 * private constructor. If a child is missing, it throws a NullPointerException naming the first ID
 * it could not find.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.activity_userdetails: another user's header, counts, actions and post grid.
 */
public final class ActivityUserdetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to LinearLayout as its last step.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a CircleImageView, not just an ImageView, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final ImageView ivBlock;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvFollowsYou;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosts;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityUserdetailsBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imageView, @NonNull ImageView ivBlock, @NonNull ImageView ivChat,
      @NonNull ImageView ivFollow, @NonNull ImageView ivReport, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFollowers, @NonNull TextView tvFollowing, @NonNull TextView tvFollowsYou,
      @NonNull TextView tvLikes, @NonNull TextView tvName, @NonNull TextView tvPosts) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivBlock = ivBlock;
    this.ivChat = ivChat;
    this.ivFollow = ivFollow;
    this.ivReport = ivReport;
    this.recyclerView = recyclerView;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvFollowsYou = tvFollowsYou;
    this.tvLikes = tvLikes;
    this.tvName = tvName;
    this.tvPosts = tvPosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent. Attaching is done by
    // addView below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_userdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserdetailsBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so breaking out names the first missing view.
    int id;
    // A null from any lookup breaks to the throw after this block; the return inside is reached
    // only when all twelve views exist.
    missingId: {
      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The six TextView lookups follow the RecyclerView, so a missing tvFollowers is reported
      // only if every view above it was found.
      id = R.id.tvFollowers;
      TextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowing;
      TextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tvFollowsYou;
      TextView tvFollowsYou = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowsYou == null) {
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

      id = R.id.tvPosts;
      TextView tvPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvPosts == null) {
        break missingId;
      }

      return new ActivityUserdetailsBinding((LinearLayout) rootView, imageView, ivBlock, ivChat,
          ivFollow, ivReport, recyclerView, tvFollowers, tvFollowing, tvFollowsYou, tvLikes, tvName,
          tvPosts);
    }
    // Example: with ivChat absent, imageView and ivBlock are found, id holds R.id.ivChat at the
    // break, and the message ends with id/ivChat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
