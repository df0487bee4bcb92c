/*
 * Binds the item_liked_tq layout, whose root is a LinearLayout holding nineteen child views that
 * are looked up by id. inflate turns the layout into views and passes the root to bind. bind looks
 * each id up in a fixed order and, when every one is found, hands them with the root to the
 * private constructor. The first id that cannot be found stops binding with a NullPointerException
 * naming it.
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

import com.airbnb.lottie.LottieAnimationView;
import com.brivarel.motivationalquotesz.R;
import com.brivarel.motivationalquotesz.Utils.SquareRelativeLayout;

/**
 * Fields are public and final, so callers read and style the views directly but cannot replace
 * them after bind.
 */
public final class ItemLikedTqBinding implements ViewBinding {
  /**
   * Unlike the CardView roots of the other item bindings here, this root is a LinearLayout, and
   * quotesCardView is a view found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivSaveQuote;

  @NonNull
  public final LinearLayout layoutQuoteHeader;

  @NonNull
  public final LinearLayout layoutQuotesParentView;

  /**
   * Typed as the app's SquareRelativeLayout, so the layout must use that class at this id.
   */
  @NonNull
  public final SquareRelativeLayout layoutQuotesParentView2;

  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final LinearLayout llCopyQuote;

  @NonNull
  public final LinearLayout llQuoteLike;

  @NonNull
  public final LinearLayout llQuoteSave;

  @NonNull
  public final LinearLayout llQuoteShare;

  @NonNull
  public final CardView quotesCardView;

  /**
   * Declared as a plain View, so whatever view class the layout puts at this id binds without a
   * cast failure.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvLikeQuoteText;

  @NonNull
  public final TextView tvQuotesWatermark;

  @NonNull
  public final TextView tvSaveQuote;

  @NonNull
  public final TextView txtCategory;

  /**
   * Needs an AppCompatTextView or a subclass at txtQuote; a view of another class makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView txtQuote;

  /**
   * Takes the views in the same order bind looks them up, and stores each argument as given.
   */
  private ItemLikedTqBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView imgIcon,
      @NonNull ImageView ivLike, @NonNull ImageView ivSaveQuote,
      @NonNull LinearLayout layoutQuoteHeader, @NonNull LinearLayout layoutQuotesParentView,
      @NonNull SquareRelativeLayout layoutQuotesParentView2, @NonNull RelativeLayout llBackground,
      @NonNull LinearLayout llCopyQuote, @NonNull LinearLayout llQuoteLike,
      @NonNull LinearLayout llQuoteSave, @NonNull LinearLayout llQuoteShare,
      @NonNull CardView quotesCardView, @NonNull View separator, @NonNull TextView tvLikeQuoteText,
      @NonNull TextView tvQuotesWatermark, @NonNull TextView tvSaveQuote,
      @NonNull TextView txtCategory, @NonNull AppCompatTextView txtQuote) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.imgIcon = imgIcon;
    this.ivLike = ivLike;
    this.ivSaveQuote = ivSaveQuote;
    this.layoutQuoteHeader = layoutQuoteHeader;
    this.layoutQuotesParentView = layoutQuotesParentView;
    this.layoutQuotesParentView2 = layoutQuotesParentView2;
    this.llBackground = llBackground;
    this.llCopyQuote = llCopyQuote;
    this.llQuoteLike = llQuoteLike;
    this.llQuoteSave = llQuoteSave;
    this.llQuoteShare = llQuoteShare;
    this.quotesCardView = quotesCardView;
    this.separator = separator;
    this.tvLikeQuoteText = tvLikeQuoteText;
    this.tvQuotesWatermark = tvQuotesWatermark;
    this.tvSaveQuote = tvSaveQuote;
    this.txtCategory = txtCategory;
    this.txtQuote = txtQuote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikedTqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root that bind expects;
   * when attachToParent is true, parent must be non-null for addView.
   */
  @NonNull
  public static ItemLikedTqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_liked_tq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to LinearLayout only after all nineteen lookups pass, so a view tree with
   * another root class throws ClassCastException at the end.
   */
  @NonNull
  public static ItemLikedTqBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The reported id follows lookup order: with both iv_like and txtQuote missing, the break at
    // iv_like fires and only that name is thrown.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      // Resource ids in this layout are snake_case while the fields are camelCase, so iv_like
      // fills ivLike; renaming an id in the layout changes the R.id constant used here.
      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_save_quote;
      ImageView ivSaveQuote = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveQuote == null) {
        break missingId;
      }

      id = R.id.layout_quote_header;
      LinearLayout layoutQuoteHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuoteHeader == null) {
        break missingId;
      }

      id = R.id.layout_quotes_parent_view;
      LinearLayout layoutQuotesParentView = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuotesParentView == null) {
        break missingId;
      }

      id = R.id.layout_quotes_parent_view2;
      SquareRelativeLayout layoutQuotesParentView2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuotesParentView2 == null) {
        break missingId;
      }

      // The field type follows the view class, not the name: the view at llBackground must be a
      // RelativeLayout.
      id = R.id.llBackground;
      RelativeLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_copy_quote;
      LinearLayout llCopyQuote = ViewBindings.findChildViewById(rootView, id);
      if (llCopyQuote == null) {
        break missingId;
      }

      id = R.id.ll_quote_like;
      LinearLayout llQuoteLike = ViewBindings.findChildViewById(rootView, id);
      if (llQuoteLike == null) {
        break missingId;
      }

      id = R.id.ll_quote_save;
      LinearLayout llQuoteSave = ViewBindings.findChildViewById(rootView, id);
      if (llQuoteSave == null) {
        break missingId;
      }

      id = R.id.ll_quote_share;
      LinearLayout llQuoteShare = ViewBindings.findChildViewById(rootView, id);
      if (llQuoteShare == null) {
        break missingId;
      }

      id = R.id.quotes_card_view;
      CardView quotesCardView = ViewBindings.findChildViewById(rootView, id);
      if (quotesCardView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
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

      id = R.id.txtCategory;
      TextView txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

      id = R.id.txtQuote;
      AppCompatTextView txtQuote = ViewBindings.findChildViewById(rootView, id);
      if (txtQuote == null) {
        break missingId;
      }

      return new ItemLikedTqBinding((LinearLayout) rootView, animationView, imgIcon, ivLike,
          ivSaveQuote, layoutQuoteHeader, layoutQuotesParentView, layoutQuotesParentView2,
          llBackground, llCopyQuote, llQuoteLike, llQuoteSave, llQuoteShare, quotesCardView,
          separator, tvLikeQuoteText, tvQuotesWatermark, tvSaveQuote, txtCategory, txtQuote);
    }
    // Resolves the failed id to its name, e.g. "com.brivarel.motivationalquotesz:id/txtQuote".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout change that drops any of the nineteen ids therefore fails on the first bind call
    // instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
