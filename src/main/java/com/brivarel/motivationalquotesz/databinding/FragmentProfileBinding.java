/*
 * Inflates or wraps the profile layout and looks up twelve required views: buttons, images, a
 * card, a list and seven text views. Callers get a binding either from an inflate overload, which
 * inflates unattached, optionally adds the root to the parent and then binds, or from bind on a
 * tree they already have. bind walks the IDs in alphabetical order and returns only when every
 * view is found. A missing view raises NullPointerException naming that ID. The root is cast to
 * LinearLayout, so the layout's root element has to be one.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.fragment_profile: the signed-in user's header, counts, actions and post
 * grid.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * The root is a LinearLayout here, unlike the RelativeLayout roots of the other bindings, so
   * getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddPost;

  @NonNull
  public final CardView cvFav;

  /**
   * A CircleImageView from the hdodenhof library. The lookup is typed accordingly, so the layout
   * must use that class for this ID.
   */
  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFollowers;

  @NonNull
  public final TextView tvFollowing;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoPosts;

  @NonNull
  public final TextView tvPosts;

  /**
   * Takes the root plus one argument per field, in the same alphabetical order the lookups use.
   * Callers go through bind, never through this constructor.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddPost,
      @NonNull CardView cvFav, @NonNull CircleImageView imageView, @NonNull ImageView ivEdit,
      @NonNull ImageView ivSetting, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvFollowers, @NonNull TextView tvFollowing, @NonNull TextView tvLikes,
      @NonNull TextView tvName, @NonNull TextView tvNoPosts, @NonNull TextView tvPosts) {
    this.rootView = rootView;
    this.btnAddPost = btnAddPost;
    this.cvFav = cvFav;
    this.imageView = imageView;
    this.ivEdit = ivEdit;
    this.ivSetting = ivSetting;
    this.recyclerView = recyclerView;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvLikes = tvLikes;
    this.tvName = tvName;
    this.tvNoPosts = tvNoPosts;
    this.tvPosts = tvPosts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater. When requested, the root is added below, which
    // keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so breaking out names the first missing view.
    int id;
    missingId: {
      // The first of twelve lookups. Each one sets id before it searches, so whichever lookup
      // fails leaves its own ID behind for the message.
      id = R.id.btnAddPost;
      Button btnAddPost = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPost == null) {
        break missingId;
      }

      id = R.id.cvFav;
      CardView cvFav = ViewBindings.findChildViewById(rootView, id);
      if (cvFav == null) {
        break missingId;
      }

      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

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

      id = R.id.tvNoPosts;
      TextView tvNoPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPosts == null) {
        break missingId;
      }

      id = R.id.tvPosts;
      TextView tvPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvPosts == null) {
        break missingId;
      }

      // Only reached after all twelve lookups found their views. The LinearLayout cast fails for
      // any other root type.
      return new FragmentProfileBinding((LinearLayout) rootView, btnAddPost, cvFav, imageView,
          ivEdit, ivSetting, recyclerView, tvFollowers, tvFollowing, tvLikes, tvName, tvNoPosts,
          tvPosts);
    }
    // With both tvName and tvPosts absent, the search stops at tvName because it comes first, so
    // the message names tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
