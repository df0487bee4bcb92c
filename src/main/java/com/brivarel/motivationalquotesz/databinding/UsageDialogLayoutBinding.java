package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

public final class UsageDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, because bind takes it from the root cast rather than from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout dialogRoot;

  /**
   * Its LinearLayout type is checked when the generic lookup result is assigned. A view of another
   * class under llPoints throws ClassCastException instead of being reported as missing.
   */
  @NonNull
  public final LinearLayout llPoints;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView reportingUser;

  @NonNull
  public final TextView tvOkay;

  @NonNull
  public final View view;

  private UsageDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogRoot, @NonNull LinearLayout llPoints, @NonNull TextView reason,
      @NonNull TextView report, @NonNull TextView reportingUser, @NonNull TextView tvOkay,
      @NonNull View view) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.llPoints = llPoints;
    this.reason = reason;
    this.report = report;
    this.reportingUser = reportingUser;
    this.tvOkay = tvOkay;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and parent only shapes the layout params. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.usage_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsageDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails immediately
      // with ClassCastException.
      RelativeLayout dialogRoot = (RelativeLayout) rootView;

      id = R.id.llPoints;
      LinearLayout llPoints = ViewBindings.findChildViewById(rootView, id);
      if (llPoints == null) {
        break missingId;
      }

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

      id = R.id.reportingUser;
      TextView reportingUser = ViewBindings.findChildViewById(rootView, id);
      if (reportingUser == null) {
        break missingId;
      }

      id = R.id.tvOkay;
      TextView tvOkay = ViewBindings.findChildViewById(rootView, id);
      if (tvOkay == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new UsageDialogLayoutBinding((RelativeLayout) rootView, dialogRoot, llPoints, reason,
          report, reportingUser, tvOkay, view);
    }
    // id names the lookup that broke out of the block. For example, if llPoints, reason and report
    // are found but reportingUser is not, the message ends with reportingUser's resource name in
    // the form package:id/reportingUser, and tvOkay and view are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
