/*
 * Holds typed references to the main layout's RelativeLayout root, a FrameLayout, four image views
 * and a LinearLayout. The inflate overloads inflate the layout and call bind, and bind can also be
 * used on a view tree that already exists. bind checks the six children in a fixed order and
 * returns a binding only when all are present. Otherwise it throws a NullPointerException naming
 * the first one missing.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.activity_main: the fragment container above the bottom bar and the bar's
 * four tab images. All six are required.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMessage;

  /**
   * Declared as CircleImageView, so the view under ivProfile must be of that class or a subclass;
   * the other three images only need to be ImageViews.
   */
  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final ImageView ivUsers;

  @NonNull
  public final LinearLayout llBottom;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView ivHome, @NonNull ImageView ivMessage, @NonNull CircleImageView ivProfile,
      @NonNull ImageView ivUsers, @NonNull LinearLayout llBottom) {
    this.rootView = rootView;
    this.container = container;
    this.ivHome = ivHome;
    this.ivMessage = ivMessage;
    this.ivProfile = ivProfile;
    this.ivUsers = ivUsers;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is not allowed to attach, so it returns the layout root; attaching happens below
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; a break leaves it on the first missing child, which the
    // message after the block reports.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMessage;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivUsers;
      ImageView ivUsers = ViewBindings.findChildViewById(rootView, id);
      if (ivUsers == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // Reached only when all six lookups have returned views; the RelativeLayout cast is the last
      // check.
      return new ActivityMainBinding((RelativeLayout) rootView, container, ivHome, ivMessage,
          ivProfile, ivUsers, llBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
