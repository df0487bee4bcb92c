/*
 * Binds the item_user_post layout, a CardView root with an ImageView and a RelativeLayout found by
 * the ids imageView and relBg. inflate builds the views and gives the root to bind, which looks up
 * imageView and then relBg and throws a NullPointerException naming the first one missing.
 * Otherwise bind wraps both views with the root in a new instance.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

public final class ItemUserPostBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relBg;

  private ItemUserPostBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout relBg) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.relBg = relBg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the CardView root that bind casts;
    // attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.relBg;
      RelativeLayout relBg = ViewBindings.findChildViewById(rootView, id);
      if (relBg == null) {
        break missingId;
      }

      return new ItemUserPostBinding((CardView) rootView, imageView, relBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever named; with both views missing, the message shows imageView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
