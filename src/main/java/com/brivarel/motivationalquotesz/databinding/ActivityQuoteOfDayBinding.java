/*
 * Holds the views of the activity_quote_of_day layout: two nested quote containers, a background
 * layout, a card, a watermark text view and the quote text. Inflation and binding follow the same
 * path as the other layouts: inflate builds an unattached root, attaches it only on request, and
 * passes it to bind. bind checks all six ids in order and throws, naming the first absent id, if
 * any is not found. Five of the ids also appear in activity_quote_maker's binding, so both screens
 * expose these views under the same field names.
 */
package com.brivarel.motivationalquotesz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.brivarel.motivationalquotesz.Utils.SquareRelativeLayout;

public final class ActivityQuoteOfDayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutQuotesParentView;

  /**
   * Typed as SquareRelativeLayout, so the view with id layout_quotes_parent_view2 must be that
   * class or a subclass.
   */
  @NonNull
  public final SquareRelativeLayout layoutQuotesParentView2;

  @NonNull
  public final RelativeLayout llBackground;

  @NonNull
  public final CardView quotesCardView;

  @NonNull
  public final TextView tvQuotesWatermark;

  @NonNull
  public final AppCompatTextView txtQuote;

  private ActivityQuoteOfDayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutQuotesParentView,
      @NonNull SquareRelativeLayout layoutQuotesParentView2, @NonNull RelativeLayout llBackground,
      @NonNull CardView quotesCardView, @NonNull TextView tvQuotesWatermark,
      @NonNull AppCompatTextView txtQuote) {
    this.rootView = rootView;
    this.layoutQuotesParentView = layoutQuotesParentView;
    this.layoutQuotesParentView2 = layoutQuotesParentView2;
    this.llBackground = llBackground;
    this.quotesCardView = quotesCardView;
    this.tvQuotesWatermark = tvQuotesWatermark;
    this.txtQuote = txtQuote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuoteOfDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuoteOfDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.activity_quote_of_day, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuoteOfDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that a break leaves it pointing at the view that was
      // not found.
      id = R.id.layout_quotes_parent_view;
      LinearLayout layoutQuotesParentView = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuotesParentView == null) {
        break missingId;
      }

      // This second container is searched separately from layout_quotes_parent_view, and each of
      // the two is required.
      id = R.id.layout_quotes_parent_view2;
      SquareRelativeLayout layoutQuotesParentView2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuotesParentView2 == null) {
        break missingId;
      }

      id = R.id.llBackground;
      RelativeLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.quotes_card_view;
      CardView quotesCardView = ViewBindings.findChildViewById(rootView, id);
      if (quotesCardView == null) {
        break missingId;
      }

      id = R.id.tv_quotes_watermark;
      TextView tvQuotesWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvQuotesWatermark == null) {
        break missingId;
      }

      id = R.id.txtQuote;
      AppCompatTextView txtQuote = ViewBindings.findChildViewById(rootView, id);
      if (txtQuote == null) {
        break missingId;
      }

      // Every lookup returned a view, so all six fields are non-null; the cast requires the root
      // to be a RelativeLayout.
      return new ActivityQuoteOfDayBinding((RelativeLayout) rootView, layoutQuotesParentView,
          layoutQuotesParentView2, llBackground, quotesCardView, tvQuotesWatermark, txtQuote);
    }
    // For example, if txtQuote is absent, all five earlier lookups succeed, and the message names
    // R.id.txtQuote by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
