/*
 * Binds report_post_dialog_layout to typed fields. It exposes the same fifteen public fields, with
 * the same types and ids, as ReportDialogLayoutBinding. Either inflate overload inflates the
 * layout and passes its RelativeLayout root to bind, or a caller passes an existing root straight
 * to bind. bind takes dialogRoot from the root itself, then searches for fourteen children in a
 * fixed order. It throws NullPointerException with the resource name of the first one not found,
 * so any binding it returns has every field set.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

public final class ReportPostDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView. It comes from a cast in bind, not a lookup, so
   * it is present whenever the cast succeeds.
   */
  @NonNull
  public final RelativeLayout dialogRoot;

  @NonNull
  public final EditText edtOther;

  @NonNull
  public final TextView other;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView report;

  @NonNull
  public final TextView reportingUser;

  @NonNull
  public final TextView send;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final TextView tvFake;

  @NonNull
  public final TextView tvFlirting;

  @NonNull
  public final TextView tvFraud;

  @NonNull
  public final TextView tvMisleading;

  @NonNull
  public final TextView tvScammer;

  @NonNull
  public final TextView tvStalker;

  /**
   * Typed only as View, so whatever class the layout uses for this id is accepted without a
   * narrowing cast.
   */
  @NonNull
  public final View view;

  private ReportPostDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogRoot, @NonNull EditText edtOther, @NonNull TextView other,
      @NonNull TextView reason, @NonNull TextView report, @NonNull TextView reportingUser,
      @NonNull TextView send, @NonNull LinearLayout tabs, @NonNull TextView tvFake,
      @NonNull TextView tvFlirting, @NonNull TextView tvFraud, @NonNull TextView tvMisleading,
      @NonNull TextView tvScammer, @NonNull TextView tvStalker, @NonNull View view) {
    this.rootView = rootView;
    this.dialogRoot = dialogRoot;
    this.edtOther = edtOther;
    this.other = other;
    this.reason = reason;
    this.report = report;
    this.reportingUser = reportingUser;
    this.send = send;
    this.tabs = tabs;
    this.tvFake = tvFake;
    this.tvFlirting = tvFlirting;
    this.tvFraud = tvFraud;
    this.tvMisleading = tvMisleading;
    this.tvScammer = tvScammer;
    this.tvStalker = tvStalker;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportPostDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportPostDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root for bind. Passing attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.report_post_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportPostDialogLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Example: if only view, the last id, is missing, all thirteen earlier lookups run and
    // succeed, then the break leaves id at R.id.view. When several are missing, only the earliest
    // in this order is named.
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException before the
      // missing-child checks can run.
      RelativeLayout dialogRoot = (RelativeLayout) rootView;

      id = R.id.edtOther;
      EditText edtOther = ViewBindings.findChildViewById(rootView, id);
      if (edtOther == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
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

      id = R.id.send;
      TextView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tvFake;
      TextView tvFake = ViewBindings.findChildViewById(rootView, id);
      if (tvFake == null) {
        break missingId;
      }

      id = R.id.tvFlirting;
      TextView tvFlirting = ViewBindings.findChildViewById(rootView, id);
      if (tvFlirting == null) {
        break missingId;
      }

      id = R.id.tvFraud;
      TextView tvFraud = ViewBindings.findChildViewById(rootView, id);
      if (tvFraud == null) {
        break missingId;
      }

      id = R.id.tvMisleading;
      TextView tvMisleading = ViewBindings.findChildViewById(rootView, id);
      if (tvMisleading == null) {
        break missingId;
      }

      id = R.id.tvScammer;
      TextView tvScammer = ViewBindings.findChildViewById(rootView, id);
      if (tvScammer == null) {
        break missingId;
      }

      id = R.id.tvStalker;
      TextView tvStalker = ViewBindings.findChildViewById(rootView, id);
      if (tvStalker == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is passed both as rootView and as dialogRoot, so getRoot and dialogRoot return
      // the same view.
      return new ReportPostDialogLayoutBinding((RelativeLayout) rootView, dialogRoot, edtOther,
          other, reason, report, reportingUser, send, tabs, tvFake, tvFlirting, tvFraud,
          tvMisleading, tvScammer, tvStalker, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
