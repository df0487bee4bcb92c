/*
 * Binds the item_liked_iq layout: inflate creates the views and passes the root to bind, which
 * finds imageView and imgFav by id and wraps them with the root, cast to CardView, in a new
 * instance. A missing id ends binding with a NullPointerException that names it; imageView is
 * checked first, so if both are missing only its name appears.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

public final class ItemLikedIqBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgFav;

  private ItemLikedIqBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull ImageView imgFav) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgFav = imgFav;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikedIqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikedIqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_liked_iq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikedIqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgFav;
      ImageView imgFav = ViewBindings.findChildViewById(rootView, id);
      if (imgFav == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView.
      return new ItemLikedIqBinding((CardView) rootView, imageView, imgFav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
