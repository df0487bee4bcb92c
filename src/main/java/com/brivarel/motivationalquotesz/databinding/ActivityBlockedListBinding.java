/*
 * Ties the activity_blocked_list layout to typed fields: its root RelativeLayout and the rvBlocked
 * RecyclerView. inflate builds the layout unattached, adds it to the parent only when asked, and
 * hands the root to bind. bind looks up the view by id and throws a NullPointerException naming
 * the id if it is absent. The root must be a RelativeLayout, because bind casts it.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

/**
 * Binding for R.layout.activity_blocked_list: the list of blocked users.
 */
public final class ActivityBlockedListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvBlocked;

  private ActivityBlockedListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvBlocked) {
    this.rootView = rootView;
    this.rvBlocked = rvBlocked;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockedListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the view is added to the parent at most once, by addView
    // below.
    View root = inflater.inflate(R.layout.activity_blocked_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockedListBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so breaking out names the first missing view.
    int id;
    missingId: {
      id = R.id.rvBlocked;
      // findChildViewById searches the root's descendants for the id.
      RecyclerView rvBlocked = ViewBindings.findChildViewById(rootView, id);
      if (rvBlocked == null) {
        break missingId;
      }

      return new ActivityBlockedListBinding((RelativeLayout) rootView, rvBlocked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:id/name form, such as
    // com.brivarel.motivationalquotesz:id/rvBlocked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
