/*
 * Binds report_dialog_layout, a RelativeLayout root holding an edit field, a LinearLayout of tabs,
 * several text views and a plain View, to typed fields. Callers create it through the inflate
 * overloads or pass an existing root to bind. bind exposes the root twice: as rootView behind
 * getRoot, and as the public dialogRoot field. It then resolves fourteen children in a fixed order
 * and throws on the first absent one, so a returned binding has all fifteen public fields
 * non-null.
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

public final class ReportDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView. bind fills it by casting the root rather than by a child
   * lookup, so this field can never trigger the missing-view error.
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
   * Declared as a plain View, so any view class carrying this id satisfies the binding, and no
   * cast to a narrower type is made.
   */
  @NonNull
  public final View view;

  private ReportDialogLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static ReportDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of the parent. With attachToParent true,
    // parent must be non-null, or the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.report_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Example: if tvFraud is absent, the nine lookups before it, edtOther through tvFlirting,
    // succeed. id is left at R.id.tvFraud, and the four later lookups are skipped, so only tvFraud
    // is named in the exception.
    missingId: {
      // This cast runs before any child lookup. A root that is not a RelativeLayout therefore
      // throws ClassCastException at once instead of reporting a missing child.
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

      // rootView is cast again here and passed alongside dialogRoot, so both constructor arguments
      // refer to one RelativeLayout.
      return new ReportDialogLayoutBinding((RelativeLayout) rootView, dialogRoot, edtOther, other,
          reason, report, reportingUser, send, tabs, tvFake, tvFlirting, tvFraud, tvMisleading,
          tvScammer, tvStalker, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
