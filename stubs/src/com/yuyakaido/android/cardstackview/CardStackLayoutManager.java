// Stand-in for yuyakaido CardStackView's CardStackLayoutManager: lays out the adapter's items from topPosition as
// a stack of full-size cards (up to visibleCount, the top one drawn last, each lower one shifted by
// translationInterval dp toward stackFrom) and keeps the swipe settings CardStackView reads.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    private final CardStackListener listener;
    private int topPosition = 0;
    private int appearedPosition = -1;
    private int visibleCount = 3;
    private float swipeThreshold = 0.3f;
    private float translationInterval = 8f;
    private StackFrom stackFrom = StackFrom.None;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float interval = translationInterval * context.getResources().getDisplayMetrics().density;
        int end = Math.min(topPosition + visibleCount, state.getItemCount());
        for (int position = end - 1; position >= topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            card.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            layoutDecorated(card, getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
            float shift = stackFrom == StackFrom.Top ? -interval : stackFrom == StackFrom.Bottom ? interval : 0f;
            card.setTranslationX(0f);
            card.setTranslationY(shift * (position - topPosition));
        }
        if (topPosition < state.getItemCount() && topPosition != appearedPosition) {
            appearedPosition = topPosition;
            listener.onCardAppeared(findViewByPosition(topPosition), topPosition);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    // Called by CardStackView when the top card is released past the threshold: the card leaves, topPosition
    // moves on before the listener hears of the swipe, and the next layout brings up the next card.
    void swipe(View card, Direction direction) {
        listener.onCardDisappeared(card, topPosition);
        topPosition++;
        listener.onCardSwiped(direction);
        requestLayout();
    }

    CardStackListener getCardStackListener() {
        return listener;
    }

    public int getTopPosition() {
        return topPosition;
    }

    public float getSwipeThreshold() {
        return swipeThreshold;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }
}
