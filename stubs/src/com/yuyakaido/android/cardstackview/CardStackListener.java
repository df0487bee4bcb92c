// Stand-in for yuyakaido CardStackView's CardStackListener: told of drags, swipes, cancelled drags and of cards
// becoming (or leaving as) the top card.
package com.yuyakaido.android.cardstackview;

import android.view.View;

public interface CardStackListener {
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
