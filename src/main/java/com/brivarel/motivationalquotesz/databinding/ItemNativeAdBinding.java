/*
 * Binds the item_native_ad layout, a CardView root holding an AdView and a RelativeLayout found by
 * the ids adView and relAd. inflate creates the views and passes the root to bind, which looks up
 * adView and then relAd and builds an instance from them. A missing id ends binding with a
 * NullPointerException that names it, and adView is the one named when both are absent.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;
import com.google.android.gms.ads.AdView;

public final class ItemNativeAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Exposes the Google Mobile Ads AdView as found; nothing in this binding loads or configures it.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final RelativeLayout relAd;

  private ItemNativeAdBinding(@NonNull CardView rootView, @NonNull AdView adView,
      @NonNull RelativeLayout relAd) {
    this.rootView = rootView;
    this.adView = adView;
    this.relAd = relAd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached at inflation so bind gets the CardView root rather than the parent.
    View root = inflater.inflate(R.layout.item_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.relAd;
      RelativeLayout relAd = ViewBindings.findChildViewById(rootView, id);
      if (relAd == null) {
        break missingId;
      }

      return new ItemNativeAdBinding((CardView) rootView, adView, relAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
