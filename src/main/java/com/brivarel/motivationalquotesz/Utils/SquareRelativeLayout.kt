package com.brivarel.motivationalquotesz.Utils

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * A RelativeLayout that is always as tall as it is wide.
 */
class SquareRelativeLayout(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is used for both, so the height follows the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
