package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

public final class ShimmerPlaceholderUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * tvName and tvName1 are typed as View, while tvTag and tvTag1 are TextView. The two pairs come
   * from separate ids, so each field refers to its own view.
   */
  @NonNull
  public final View tvName;

  @NonNull
  public final View tvName1;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTag1;

  private ShimmerPlaceholderUsersBinding(@NonNull LinearLayout rootView, @NonNull View tvName,
      @NonNull View tvName1, @NonNull TextView tvTag, @NonNull TextView tvTag1) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvTag = tvTag;
    this.tvTag1 = tvTag1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerPlaceholderUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so a null parent is accepted only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.shimmer_placeholder_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerPlaceholderUsersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tvName;
      View tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName1;

      View tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvTag;

      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tvTag1;

      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      // The cast comes after all four lookups. A non-LinearLayout root with every child present
      // throws ClassCastException, not the missing-view message.
      return new ShimmerPlaceholderUsersBinding((LinearLayout) rootView, tvName, tvName1, tvTag,
          tvTag1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
