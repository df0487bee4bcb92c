/*
 * Gives typed access to the views of the reward_ad_dialog_layout resource, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which can also be given a root that was
 * inflated elsewhere. bind resolves six child ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Otherwise every reference is stored in
 * a final field for the life of the binding.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

public final class RewardAdDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of looking up
   * a child, so both fields always point to one view.
   */
  @NonNull
  public final RelativeLayout dialogRoot;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvUnblock;

  /**
   * Declared as a plain View, so only the View API is available without a cast.
   */
  @NonNull
  public final View view;

  private RewardAdDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogRoot, @NonNull TextView reason, @NonNull TextView report,
      @NonNull TextView tvCancel, @NonNull TextView tvDesc, @NonNull TextView tvUnblock,
      @NonNull View view) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.reason = reason;
    this.report = report;
    this.tvCancel = tvCancel;
    this.tvDesc = tvDesc;
    this.tvUnblock = tvUnblock;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardAdDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardAdDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view while still letting parent supply
    // layout params. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.reward_ad_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardAdDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-view message.
      RelativeLayout dialogRoot = (RelativeLayout) rootView;

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvUnblock;
      TextView tvUnblock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnblock == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new RewardAdDialogLayoutBinding((RelativeLayout) rootView, dialogRoot, reason, report,
          tvCancel, tvDesc, tvUnblock, view);
    }
    // This line is reached only through a break, so id holds the first lookup that returned null.
    // For example, if tvCancel is absent while reason and report are found, id equals
    // R.id.tvCancel and the message ends with its full resource name in the form
    // package:id/tvCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
