/*
 * Binds the lottie_white_layout_logo layout, which exposes no named children, so the binding holds
 * only its RelativeLayout root. inflate creates the layout and hands the root to bind, which wraps
 * it after a null check.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivarel.motivationalquotesz.R;

public final class LottieWhiteLayoutLogoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LottieWhiteLayoutLogoBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieWhiteLayoutLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieWhiteLayoutLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lottie_white_layout_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieWhiteLayoutLogoBinding bind(@NonNull View rootView) {
    // There are no child lookups, so bind fails in only two ways: a null root, reported as
    // NullPointerException with message rootView, or a root of another type failing the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LottieWhiteLayoutLogoBinding((RelativeLayout) rootView);
  }
}
