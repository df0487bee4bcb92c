/*
 * Ties the activity_chat layout to typed fields: the root RelativeLayout plus nine child views for
 * the other user's header, the message list, the progress bar and the send row. inflate builds the
 * layout unattached, optionally adds it to a parent, and passes the root to bind. bind looks up
 * each child by id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names its id. Only when all nine are found does it build the binding,
 * casting the root to RelativeLayout. The fields are final, so a binding always refers to the
 * views found at bind time.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.activity_chat: the other user's header, the message list, the progress bar
 * and the send row.
 */
public final class ActivityChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView chatRcv;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout llNameContainer;

  @NonNull
  public final ProgressBar pb;

  /**
   * A CircleImageView, a library view that draws its image clipped to a circle.
   */
  @NonNull
  public final CircleImageView receiverImage;

  @NonNull
  public final LinearLayout sendLayout;

  @NonNull
  public final Button sendMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  /**
   * Private: bind is the only way a binding is created, after every view has been found.
   */
  private ActivityChatBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView chatRcv,
      @NonNull EditText etMessage, @NonNull LinearLayout llNameContainer, @NonNull ProgressBar pb,
      @NonNull CircleImageView receiverImage, @NonNull LinearLayout sendLayout,
      @NonNull Button sendMessage, @NonNull TextView tvName, @NonNull TextView tvOnline) {
    this.rootView = rootView;
    this.chatRcv = chatRcv;
    this.etMessage = etMessage;
    this.llNameContainer = llNameContainer;
    this.pb = pb;
    this.receiverImage = receiverImage;
    this.sendLayout = sendLayout;
    this.sendMessage = sendMessage;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the view is added to the parent at most once, by addView below.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so breaking out names the first missing view.
    int id;
    missingId: {
      id = R.id.chatRcv;
      // findChildViewById searches the root's descendants, so views nested inside the send row or
      // header are still found.
      RecyclerView chatRcv = ViewBindings.findChildViewById(rootView, id);
      if (chatRcv == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.llNameContainer;
      LinearLayout llNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNameContainer == null) {
        break missingId;
      }

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.receiverImage;
      CircleImageView receiverImage = ViewBindings.findChildViewById(rootView, id);
      if (receiverImage == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      LinearLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.sendMessage;
      Button sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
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

      // The ClassCastException from this cast is the only failure left once all nine lookups
      // succeed.
      return new ActivityChatBinding((RelativeLayout) rootView, chatRcv, etMessage, llNameContainer,
          pb, receiverImage, sendLayout, sendMessage, tvName, tvOnline);
    }
    // Example: if etMessage is missing, id still holds R.id.etMessage, so the message names that
    // view even though chatRcv was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
