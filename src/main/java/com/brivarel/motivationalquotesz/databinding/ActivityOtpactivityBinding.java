/*
 * Binds the activity_otpactivity layout to six typed views: a continue text view, a card, an
 * OtpEditText, two text views and an image. Both inflate methods inflate without attaching, attach
 * by hand only when asked, and pass the root to bind. bind checks the views in declaration order
 * and either builds the instance or throws naming the first id it could not find.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;
import com.brivarel.motivationalquotesz.Utils.OtpEditText;

public final class ActivityOtpactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final CardView cv;

  /**
   * Typed as OtpEditText, so whatever carries id et_otp in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final OtpEditText etOtp;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final ImageView vector;

  private ActivityOtpactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnContinue, @NonNull CardView cv, @NonNull OtpEditText etOtp,
      @NonNull TextView tvDesc, @NonNull TextView tvLogin, @NonNull ImageView vector) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cv = cv;
    this.etOtp = etOtp;
    this.tvDesc = tvDesc;
    this.tvLogin = tvLogin;
    this.vector = vector;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtpactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root, which bind requires;
    // a non-null parent is needed only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_otpactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpactivityBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that, after a break, it still holds the id of the view
    // that came back null.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      // The resource id is et_otp while the field is etOtp; a rename must change both the layout
      // and this lookup.
      id = R.id.et_otp;
      OtpEditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.vector;
      ImageView vector = ViewBindings.findChildViewById(rootView, id);
      if (vector == null) {
        break missingId;
      }

      return new ActivityOtpactivityBinding((RelativeLayout) rootView, btnContinue, cv, etOtp,
          tvDesc, tvLogin, vector);
    }
    // For example, if cv is absent, the loop stops at the second lookup, and getResourceName turns
    // R.id.cv into its package:id/cv form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
