/*
 * Binds the activity_quote_maker layout to thirteen typed children: several LinearLayout
 * containers, two image views, a card, text views and the AppCompatTextView that shows the quote.
 * The two inflate methods build the view tree and hand it to bind; bind also accepts a tree
 * inflated elsewhere. bind searches the ids one by one in declaration order, builds the instance
 * only when every one is found, and otherwise throws with the resource name of the first id that
 * came back null. The root must be a RelativeLayout, and every field is final, so one instance
 * always points at one inflated tree.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivarel.motivationalquotesz.R;

public final class ActivityQuoteMakerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addText;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivSaveQuote;

  @NonNull
  public final LinearLayout layoutQuotesParentView;

  /**
   * Typed as RelativeLayout, so the view with id llBackground must be a RelativeLayout for this
   * binding to work.
   */
  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final LinearLayout llDiscard;

  @NonNull
  public final LinearLayout llPost;

  @NonNull
  public final LinearLayout llQuoteSave;

  @NonNull
  public final CardView quotesCardView;

  @NonNull
  public final TextView tvLikeQuoteText;

  @NonNull
  public final TextView tvQuotesWatermark;

  @NonNull
  public final TextView tvSaveQuote;

  /**
   * Typed as AppCompatTextView rather than TextView, so code using this field can call
   * AppCompat-specific methods.
   */
  @NonNull
  public final AppCompatTextView txtQuote;

  private ActivityQuoteMakerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addText, @NonNull ImageView ivChange, @NonNull ImageView ivSaveQuote,
      @NonNull LinearLayout layoutQuotesParentView, @NonNull RelativeLayout llBackground,
      @NonNull LinearLayout llDiscard, @NonNull LinearLayout llPost,
      @NonNull LinearLayout llQuoteSave, @NonNull CardView quotesCardView,
      @NonNull TextView tvLikeQuoteText, @NonNull TextView tvQuotesWatermark,
      @NonNull TextView tvSaveQuote, @NonNull AppCompatTextView txtQuote) {
    this.rootView = rootView;
    this.addText = addText;
    this.ivChange = ivChange;
    this.ivSaveQuote = ivSaveQuote;
    this.layoutQuotesParentView = layoutQuotesParentView;
    this.llBackground = llBackground;
    this.llDiscard = llDiscard;
    this.llPost = llPost;
    this.llQuoteSave = llQuoteSave;
    this.quotesCardView = quotesCardView;
    this.tvLikeQuoteText = tvLikeQuoteText;
    this.tvQuotesWatermark = tvQuotesWatermark;
    this.tvSaveQuote = tvSaveQuote;
    this.txtQuote = txtQuote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuoteMakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuoteMakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the return value is the inflated root itself;
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.activity_quote_maker, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuoteMakerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one exit path serve all thirteen checks: each null result breaks out
    // with id still holding the id just searched.
    missingId: {
      id = R.id.addText;
      LinearLayout addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      // Layout ids written with underscores, such as iv_change, are looked up by that exact name
      // even though the fields use camelCase.
      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, id);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_save_quote;
      ImageView ivSaveQuote = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveQuote == null) {
        break missingId;
      }

      id = R.id.layout_quotes_parent_view;
      LinearLayout layoutQuotesParentView = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuotesParentView == null) {
        break missingId;
      }

      id = R.id.llBackground;
      RelativeLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.llDiscard;
      LinearLayout llDiscard = ViewBindings.findChildViewById(rootView, id);
      if (llDiscard == null) {
        break missingId;
      }

      id = R.id.llPost;
      LinearLayout llPost = ViewBindings.findChildViewById(rootView, id);
      if (llPost == null) {
        break missingId;
      }

      id = R.id.ll_quote_save;
      LinearLayout llQuoteSave = ViewBindings.findChildViewById(rootView, id);
      if (llQuoteSave == null) {
        break missingId;
      }

      id = R.id.quotes_card_view;
      CardView quotesCardView = ViewBindings.findChildViewById(rootView, id);
      if (quotesCardView == null) {
        break missingId;
      }

      id = R.id.tv_like_quote_text;
      TextView tvLikeQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeQuoteText == null) {
        break missingId;
      }

      id = R.id.tv_quotes_watermark;
      TextView tvQuotesWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotesWatermark == null) {
        break missingId;
      }

      id = R.id.tv_save_quote;
      TextView tvSaveQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveQuote == null) {
        break missingId;
      }

      id = R.id.txtQuote;
      AppCompatTextView txtQuote = ViewBindings.findChildViewById(rootView, id);
      if (txtQuote == null) {
        break missingId;
      }

      // All thirteen lookups passed, so the constructor receives only non-null views; the cast
      // fails if the root is not a RelativeLayout.
      return new ActivityQuoteMakerBinding((RelativeLayout) rootView, addText, ivChange, ivSaveQuote,
          layoutQuotesParentView, llBackground, llDiscard, llPost, llQuoteSave, quotesCardView,
          tvLikeQuoteText, tvQuotesWatermark, tvSaveQuote, txtQuote);
    }
    // For example, if only tv_save_quote is absent, the first eleven lookups succeed, id is
    // R.id.tv_save_quote, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
