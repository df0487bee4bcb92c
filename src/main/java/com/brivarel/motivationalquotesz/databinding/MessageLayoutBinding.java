/*
 * Binds message_layout, a RelativeLayout root with eight named children, to public final fields.
 * The children include a circular image view from the circleimageview library and a CardView next
 * to a count text. Callers inflate through either inflate overload, both ending in bind, or call
 * bind on a view they already hold. bind resolves the ids in the order card, count, countCard,
 * imageView, rel1, textViewmessage, textViewname, time. It stops at the first absent one, so a
 * returned binding never holds a null field.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class MessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView card;

  @NonNull
  public final TextView count;

  @NonNull
  public final CardView countCard;

  /**
   * Typed as CircleImageView, so the view carrying this id must be that class. A plain ImageView
   * there would pass the null check but throw ClassCastException on assignment from the generic
   * findChildViewById result.
   */
  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final TextView textViewmessage;

  @NonNull
  public final TextView textViewname;

  @NonNull
  public final TextView time;

  private MessageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView card,
      @NonNull TextView count, @NonNull CardView countCard, @NonNull CircleImageView imageView,
      @NonNull RelativeLayout rel1, @NonNull TextView textViewmessage,
      @NonNull TextView textViewname, @NonNull TextView time) {
    this.rootView = rootView;
    this.card = card;
    this.count = count;
    this.countCard = countCard;
    this.imageView = imageView;
    this.rel1 = rel1;
    this.textViewmessage = textViewmessage;
    this.textViewname = textViewname;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params because attachToRoot is false. With attachToParent true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Example: if rel1 is absent, the lookups for card, count, countCard and imageView succeed,
    // and id is left at R.id.rel1. The message then names rel1 only, even if textViewname or time
    // is also missing.
    missingId: {
      id = R.id.card;
      ImageView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countCard;
      CardView countCard = ViewBindings.findChildViewById(rootView, id);
      if (countCard == null) {
        break missingId;
      }

      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rel1;
      RelativeLayout rel1 = ViewBindings.findChildViewById(rootView, id);
      if (rel1 == null) {
        break missingId;
      }

      id = R.id.textViewmessage;
      TextView textViewmessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewmessage == null) {
        break missingId;
      }

      id = R.id.textViewname;
      TextView textViewname = ViewBindings.findChildViewById(rootView, id);
      if (textViewname == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new MessageLayoutBinding((RelativeLayout) rootView, card, count, countCard, imageView,
          rel1, textViewmessage, textViewname, time);
    }
    // getResourceName returns the full package:type/entry name of the id, so the exception
    // identifies which view the layout lacks rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
