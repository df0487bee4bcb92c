/*
 * Gives typed access to the favourites layout's RelativeLayout root and its two required children.
 * Both inflate overloads end in bind, which checks the children in order and either builds the
 * binding or throws a NullPointerException naming the missing ID.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

/**
 * Binding for R.layout.activity_favourite: the RecyclerView of liked posts and the title text.
 * Both are required.
 */
public final class ActivityFavouriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private ActivityFavouriteBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root itself; parent must be non-null
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavouriteBinding bind(@NonNull View rootView) {
    // Holds the ID last looked up, so a break reports the first child found missing; if
    // recyclerView is absent, tvTitle is never searched for.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after both lookups have passed.
      return new ActivityFavouriteBinding((RelativeLayout) rootView, recyclerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
