/*
 * Binds pager_row, a RelativeLayout root with a Lottie animation, a button, a CardView and three
 * text views, to typed fields. Both inflate overloads create the layout and pass its root to bind;
 * bind may also be called directly on an existing row view. bind finds the six children in
 * declaration order and throws NullPointerException naming the first missing one. A returned
 * binding therefore has every field set.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivarel.motivationalquotesz.R;

public final class PagerRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same id name, animationView, is also bound in loader_dialog. Each bind searches only under
   * its own rootView, so the two layouts do not interfere.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnGetStart;

  @NonNull
  public final CardView cvv;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView txtMain;

  @NonNull
  public final TextView txtTitle;

  private PagerRowBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnGetStart,
      @NonNull CardView cvv, @NonNull TextView tvSkip, @NonNull TextView txtMain,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnGetStart = btnGetStart;
    this.cvv = cvv;
    this.tvSkip = tvSkip;
    this.txtMain = txtMain;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, and attaching is done separately after
    // inflating. That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pager_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerRowBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // If btnGetStart is absent, animationView has already been found, id stays at
    // R.id.btnGetStart, and the remaining four lookups never run.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnGetStart;
      Button btnGetStart = ViewBindings.findChildViewById(rootView, id);
      if (btnGetStart == null) {
        break missingId;
      }

      id = R.id.cvv;
      CardView cvv = ViewBindings.findChildViewById(rootView, id);
      if (cvv == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.txtMain;
      TextView txtMain = ViewBindings.findChildViewById(rootView, id);
      if (txtMain == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view message.
      return new PagerRowBinding((RelativeLayout) rootView, animationView, btnGetStart, cvv, tvSkip,
          txtMain, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
