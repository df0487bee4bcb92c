/*
 * Binds the login layout: a LinearLayout root, two Buttons, an EditText and two TextViews, all
 * required. Either inflate overload inflates the layout and delegates to bind, and bind can also
 * wrap a tree inflated elsewhere. bind looks up the five children in order and either builds the
 * binding from them or throws a NullPointerException naming the first missing ID.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

/**
 * Binding for R.layout.activity_login: Google sign-in, the phone number field and its button, and
 * the two page links.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoogle;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edtPhone;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTerms;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnGoogle,
      @NonNull Button btnLogin, @NonNull EditText edtPhone, @NonNull TextView tvPrivacy,
      @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.btnGoogle = btnGoogle;
    this.btnLogin = btnLogin;
    this.edtPhone = edtPhone;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind needs to
    // cast. When attachToParent is true, the root is added to parent by hand, so parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so breaking out names the first missing view.
    int id;
    // Any null lookup breaks to the throw after this block and skips the remaining lookups.
    missingId: {
      id = R.id.btnGoogle;
      Button btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edtPhone;
      EditText edtPhone = ViewBindings.findChildViewById(rootView, id);
      if (edtPhone == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, btnGoogle, btnLogin, edtPhone,
          tvPrivacy, tvTerms);
    }
    // Example: a layout lacking tvPrivacy passes btnGoogle, btnLogin and edtPhone, then breaks
    // with id set to R.id.tvPrivacy, so the message ends with id/tvPrivacy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
