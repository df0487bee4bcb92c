/*
 * Inflates or wraps the home layout and looks up its four required child views once, keeping them
 * in final fields so callers reach them without further lookups. Both inflate overloads end in
 * bind. bind checks each ID in a fixed order and either builds the binding or throws with the name
 * of the first view it could not find. The root is cast to RelativeLayout, so a layout with any
 * other root type fails with a ClassCastException instead.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.brivarel.motivationalquotesz.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.yuyakaido.android.cardstackview.CardStackView;

/**
 * Binding for R.layout.fragment_home: the card stack, its loading shimmer, the Add Post button and
 * the like animation.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The inflated tree's root, handed out by getRoot so the caller can place the whole layout at
   * once.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnAddPost;

  @NonNull
  public final CardStackView cardStackViewMain;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnAddPost,
      @NonNull CardStackView cardStackViewMain, @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnAddPost = btnAddPost;
    this.cardStackViewMain = cardStackViewMain;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached, and it gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params. With
    // attachToParent true and a null parent, addView below throws.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so breaking out names the first missing view.
    int id;
    missingId: {
      id = R.id.animationView;
      // Searches the root's descendants; null means this layout has no view with the ID.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnAddPost;
      Button btnAddPost = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPost == null) {
        break missingId;
      }

      id = R.id.cardStackViewMain;
      CardStackView cardStackViewMain = ViewBindings.findChildViewById(rootView, id);
      if (cardStackViewMain == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed, so every field passed in is non-null.
      return new FragmentHomeBinding((RelativeLayout) rootView, animationView, btnAddPost,
          cardStackViewMain, shimmer);
    }
    // Turns the numeric ID into its resource name of the form package:id/entry, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
