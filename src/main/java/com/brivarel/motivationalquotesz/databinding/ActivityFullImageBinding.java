/*
 * Gives typed access to the full-image layout: a RelativeLayout root, two ImageViews and six
 * RelativeLayouts. The static inflate overloads inflate the layout and pass the root to bind, and
 * bind can also be called on an existing view tree. bind resolves the eight children in a fixed
 * order and stops at the first missing one, throwing a NullPointerException that names it.
 * Otherwise it builds the binding through the private constructor.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

/**
 * Binding for R.layout.activity_full_image: the image, the report button and one RelativeLayout per
 * save or share action.
 */
public final class ActivityFullImageBinding implements ViewBinding {
  /**
   * Root returned by getRoot; its RelativeLayout type is checked only by the cast at the end of
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivReport;

  /**
   * The six RelativeLayout fields from here on are looked up one after another in bind,
   * relDownload first and relWhatsapp last.
   */
  @NonNull
  public final RelativeLayout relDownload;

  @NonNull
  public final RelativeLayout relFacebook;

  @NonNull
  public final RelativeLayout relInstagram;

  @NonNull
  public final RelativeLayout relLinkedin;

  @NonNull
  public final RelativeLayout relShare;

  @NonNull
  public final RelativeLayout relWhatsapp;

  private ActivityFullImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivReport, @NonNull RelativeLayout relDownload,
      @NonNull RelativeLayout relFacebook, @NonNull RelativeLayout relInstagram,
      @NonNull RelativeLayout relLinkedin, @NonNull RelativeLayout relShare,
      @NonNull RelativeLayout relWhatsapp) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivReport = ivReport;
    this.relDownload = relDownload;
    this.relFacebook = relFacebook;
    this.relInstagram = relInstagram;
    this.relLinkedin = relLinkedin;
    this.relShare = relShare;
    this.relWhatsapp = relWhatsapp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned View is the inflated root and not parent. The
    // parent, if any, only supplies layout params, and addView below does the attaching, so a null
    // parent with attachToParent true fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_full_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullImageBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so breaking out names the first missing view.
    int id;
    // A null from any lookup breaks out to the throw after the block; the return inside runs only
    // when all eight views exist.
    missingId: {
      id = R.id.imageView;
      // findChildViewById is generic, so a view of another class under this ID fails with
      // ClassCastException at this assignment rather than returning null.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.relDownload;
      RelativeLayout relDownload = ViewBindings.findChildViewById(rootView, id);
      if (relDownload == null) {
        break missingId;
      }

      id = R.id.relFacebook;
      RelativeLayout relFacebook = ViewBindings.findChildViewById(rootView, id);
      if (relFacebook == null) {
        break missingId;
      }

      id = R.id.relInstagram;
      RelativeLayout relInstagram = ViewBindings.findChildViewById(rootView, id);
      if (relInstagram == null) {
        break missingId;
      }

      id = R.id.relLinkedin;
      RelativeLayout relLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (relLinkedin == null) {
        break missingId;
      }

      id = R.id.relShare;
      RelativeLayout relShare = ViewBindings.findChildViewById(rootView, id);
      if (relShare == null) {
        break missingId;
      }

      id = R.id.relWhatsapp;
      RelativeLayout relWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (relWhatsapp == null) {
        break missingId;
      }

      return new ActivityFullImageBinding((RelativeLayout) rootView, imageView, ivReport,
          relDownload, relFacebook, relInstagram, relLinkedin, relShare, relWhatsapp);
    }
    // Example: if relFacebook is missing, the first three lookups succeed, id is R.id.relFacebook,
    // and the message ends with id/relFacebook.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
