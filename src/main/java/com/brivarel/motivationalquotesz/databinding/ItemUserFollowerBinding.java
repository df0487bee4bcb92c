/*
 * Binds the item_user_follower layout: a CardView root holding an ImageView, a RelativeLayout and
 * two TextViews found by the ids imageView, relBg, tvName and tvOnline. inflate builds the view
 * tree and passes the root to bind, which checks the four ids in that order and hands the views
 * with the root to the private constructor. The first id not found is named in a
 * NullPointerException.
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

/**
 * Shares the imageView and relBg ids and types with ItemUserPostBinding and adds the two
 * TextViews.
 */
public final class ItemUserFollowerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  private ItemUserFollowerBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull RelativeLayout relBg, @NonNull TextView tvName, @NonNull TextView tvOnline) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.relBg = relBg;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind is given the CardView root; a true attachToParent needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.item_user_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserFollowerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If relBg and tvOnline are both missing, only relBg is reported, since it is looked up first.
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CardView.
      return new ItemUserFollowerBinding((CardView) rootView, imageView, relBg, tvName, tvOnline);
    }
    // Converts the failed id to its resource name, e.g.
    // "com.brivarel.motivationalquotesz:id/tvOnline".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
