/*
 * Binds the loader_dialog layout, a RelativeLayout holding one Lottie animation view, to typed
 * fields. inflate creates the layout from a LayoutInflater and passes its root to bind. bind
 * succeeds only when a child with id animationView exists under that root, and then wraps the root
 * and that child.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivarel.motivationalquotesz.R;

public final class LoaderDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  private LoaderDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoaderDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout_ attributes are not applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoaderDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loader_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoaderDialogBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // The root is cast without a check, so bind throws ClassCastException if the layout root is
      // not a RelativeLayout, even when animationView was found.
      return new LoaderDialogBinding((RelativeLayout) rootView, animationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
