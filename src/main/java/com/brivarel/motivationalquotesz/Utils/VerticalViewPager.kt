package com.brivarel.motivationalquotesz.Utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that pages up and down. The transformer moves each page along y instead of x, and
 * touch events reach the pager with x and y swapped, so a vertical drag pages.
 */
class VerticalViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    init {
        setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    private class VerticalPageTransformer : PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // Undoes the horizontal offset the pager applies and shifts the page vertically.
            page.translationX = page.width * -position
            page.translationY = page.height * position
        }
    }

    /**
     * Maps the event's x onto y and y onto x, scaled to this view's size. Calling it twice
     * restores the original event.
     */
    private fun swapXY(ev: MotionEvent): MotionEvent {
        val w = width.toFloat()
        val h = height.toFloat()
        ev.setLocation(ev.y / h * w, ev.x / w * h)
        return ev
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        // Children get the event back unswapped.
        swapXY(ev)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return super.onTouchEvent(swapXY(ev))
    }
}
