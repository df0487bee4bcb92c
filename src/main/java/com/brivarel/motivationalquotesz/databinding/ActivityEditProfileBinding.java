/*
 * Holds typed references to the edit-profile layout's ScrollView root and its nine required child
 * views, so callers read fields instead of calling findViewById. An instance comes from one of the
 * inflate overloads, which inflate the layout and pass the root to bind, or from bind directly
 * when the view tree already exists. bind looks up each child in a fixed order. It then either
 * builds the object from all of them or throws a NullPointerException naming the first ID it could
 * not find.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.activity_edit_profile. The gender buttons' labels are the values sent, so
 * they read Male and Female.
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind requires it to be a ScrollView and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvDob;

  /**
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private ActivityEditProfileBinding(@NonNull ScrollView rootView, @NonNull Button btnUpdate,
      @NonNull EditText edtEmail, @NonNull EditText edtName, @NonNull EditText edtPhone,
      @NonNull CircleImageView imageView, @NonNull RadioButton rbFemale,
      @NonNull RadioButton rbMale, @NonNull RadioGroup rg, @NonNull TextView tvDob) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.edtEmail = edtEmail;
    this.edtName = edtName;
    this.edtPhone = edtPhone;
    this.imageView = imageView;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rg = rg;
    this.tvDob = tvDob;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is not attached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind casts. The parent
    // still supplies layout params, and attaching is done by hand below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so breaking out names the first missing view.
    int id;
    // Each lookup that returns null breaks out of this block to the throw below; reaching the
    // return means all nine views were found.
    missingId: {
      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rbMale;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.tvDob;
      TextView tvDob = ViewBindings.findChildViewById(rootView, id);
      if (tvDob == null) {
        break missingId;
      }

      // The cast runs only after every child lookup has succeeded; a root that is not a ScrollView
      // throws ClassCastException here.
      return new ActivityEditProfileBinding((ScrollView) rootView, btnUpdate, edtEmail, edtName,
          edtPhone, imageView, rbFemale, rbMale, rg, tvDob);
    }
    // For example, a layout without edtEmail stops at the second lookup, and the message ends with
    // id/edtEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
