/*
 * Binds the settings layout: a ScrollView root, two LinearLayouts, five RelativeLayouts, three
 * ToggleableViews and two TextViews, twelve children in all. The inflate overloads inflate the
 * layout and pass the root to bind, and bind can also wrap a tree created elsewhere. bind resolves
 * the children in declaration order. It either builds the binding through the private constructor
 * or throws a NullPointerException naming the first missing ID.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;
import com.github.angads25.toggle.model.ToggleableView;

/**
 * Binding for R.layout.activity_settings: the three notification switches and one clickable row per
 * setting.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to ScrollView only after all twelve lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llBlocked;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final RelativeLayout relContact;

  @NonNull
  public final RelativeLayout relRate;

  @NonNull
  public final RelativeLayout relShareApp;

  @NonNull
  public final RelativeLayout relTwitter;

  @NonNull
  public final RelativeLayout relUsage;

  /**
   * The three switches are typed as ToggleableView, so each view under these IDs must be of that
   * type or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ToggleableView switchFollow;

  @NonNull
  public final ToggleableView switchLike;

  @NonNull
  public final ToggleableView switchMessage;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private; only bind calls it, with views it has already checked for null.
   */
  private ActivitySettingsBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llBlocked,
      @NonNull LinearLayout llLogout, @NonNull RelativeLayout relContact,
      @NonNull RelativeLayout relRate, @NonNull RelativeLayout relShareApp,
      @NonNull RelativeLayout relTwitter, @NonNull RelativeLayout relUsage,
      @NonNull ToggleableView switchFollow, @NonNull ToggleableView switchLike,
      @NonNull ToggleableView switchMessage, @NonNull TextView tvAppVersion,
      @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.llBlocked = llBlocked;
    this.llLogout = llLogout;
    this.relContact = relContact;
    this.relRate = relRate;
    this.relShareApp = relShareApp;
    this.relTwitter = relTwitter;
    this.relUsage = relUsage;
    this.switchFollow = switchFollow;
    this.switchLike = switchLike;
    this.switchMessage = switchMessage;
    this.tvAppVersion = tvAppVersion;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root that bind casts, and the
    // parent only supplies layout params. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so breaking out names the first missing view.
    int id;
    // Each null result breaks to the throw after the block, so the later lookups are skipped once
    // one child is missing.
    missingId: {
      id = R.id.llBlocked;
      LinearLayout llBlocked = ViewBindings.findChildViewById(rootView, id);
      if (llBlocked == null) {
        break missingId;
      }

      id = R.id.llLogout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.relContact;
      RelativeLayout relContact = ViewBindings.findChildViewById(rootView, id);
      if (relContact == null) {
        break missingId;
      }

      id = R.id.relRate;
      RelativeLayout relRate = ViewBindings.findChildViewById(rootView, id);
      if (relRate == null) {
        break missingId;
      }

      id = R.id.relShareApp;
      RelativeLayout relShareApp = ViewBindings.findChildViewById(rootView, id);
      if (relShareApp == null) {
        break missingId;
      }

      id = R.id.relTwitter;
      RelativeLayout relTwitter = ViewBindings.findChildViewById(rootView, id);
      if (relTwitter == null) {
        break missingId;
      }

      id = R.id.relUsage;
      RelativeLayout relUsage = ViewBindings.findChildViewById(rootView, id);
      if (relUsage == null) {
        break missingId;
      }

      // Switch lookups start here, after all seven layout rows have been found.
      id = R.id.switchFollow;
      ToggleableView switchFollow = ViewBindings.findChildViewById(rootView, id);
      if (switchFollow == null) {
        break missingId;
      }

      id = R.id.switchLike;
      ToggleableView switchLike = ViewBindings.findChildViewById(rootView, id);
      if (switchLike == null) {
        break missingId;
      }

      id = R.id.switchMessage;
      ToggleableView switchMessage = ViewBindings.findChildViewById(rootView, id);
      if (switchMessage == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((ScrollView) rootView, llBlocked, llLogout, relContact,
          relRate, relShareApp, relTwitter, relUsage, switchFollow, switchLike, switchMessage,
          tvAppVersion, tvDelete);
    }
    // Example: if relRate is missing, llBlocked, llLogout and relContact are found, id stays at
    // R.id.relRate, and the message ends with id/relRate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
