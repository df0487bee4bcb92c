/*
 * Holds typed references to the HTML page layout's LinearLayout root and its two required
 * TextViews. inflate passes the inflated root to bind, which finds tvHtml and then tvTitle. It
 * either builds the binding or throws a NullPointerException naming the first one absent.
 */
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

/**
 * Binding for R.layout.activity_html: a title and the page text.
 */
public final class ActivityHtmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHtml;

  @NonNull
  public final TextView tvTitle;

  private ActivityHtmlBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHtml,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvHtml = tvHtml;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned View as the layout root; parent must be non-null if attachToParent
    // is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_html, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtmlBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so breaking out names the first missing view.
    int id;
    missingId: {
      id = R.id.tvHtml;
      TextView tvHtml = ViewBindings.findChildViewById(rootView, id);
      if (tvHtml == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after both lookups, so a missing child is reported before
      // a wrong root type.
      return new ActivityHtmlBinding((LinearLayout) rootView, tvHtml, tvTitle);
    }
    // If only tvTitle is missing, id still holds R.id.tvTitle from the last assignment, and that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
