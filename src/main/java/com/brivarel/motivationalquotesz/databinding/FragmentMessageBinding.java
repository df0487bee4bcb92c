/*
 * Inflates or wraps the message layout and looks up its five required views: two lists, a progress
 * bar and two text views. The one-argument inflate delegates to the three-argument one, which
 * always inflates unattached and then calls bind. bind looks the IDs up one after another, stops
 * at the first that is absent and throws with its resource name. Otherwise it returns a binding
 * whose fields are all non-null. The root must be a RelativeLayout, because bind casts it.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

/**
 * Binding for R.layout.fragment_message: the followers strip with its heading, the inbox list, its
 * progress bar and the empty-inbox text.
 */
public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView messageRv;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rvFollower;

  @NonNull
  public final TextView tvFollows;

  @NonNull
  public final TextView tvNo;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private FragmentMessageBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView messageRv,
      @NonNull ProgressBar pb, @NonNull RecyclerView rvFollower, @NonNull TextView tvFollows,
      @NonNull TextView tvNo) {
    this.rootView = rootView;
    this.messageRv = messageRv;
    this.pb = pb;
    this.rvFollower = rvFollower;
    this.tvFollows = tvFollows;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent. The caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand lets bind always receive the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so breaking out names the first missing view.
    int id;
    missingId: {
      id = R.id.messageRv;
      // IDs are checked in alphabetical order. If messageRv and tvNo are both absent, messageRv is
      // the one reported.
      RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
      if (messageRv == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rvFollower;
      RecyclerView rvFollower = ViewBindings.findChildViewById(rootView, id);
      if (rvFollower == null) {
        break missingId;
      }

      id = R.id.tvFollows;
      TextView tvFollows = ViewBindings.findChildViewById(rootView, id);
      if (tvFollows == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. Any other root type makes it throw
      // ClassCastException.
      return new FragmentMessageBinding((RelativeLayout) rootView, messageRv, pb, rvFollower,
          tvFollows, tvNo);
    }
    // id still holds the failed lookup's ID, because the break leaves the block right after that
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
