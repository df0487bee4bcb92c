// Stand-in for Google Mobile Ads' AdView: a banner slot. loadAd fills it, on the main thread, with a
// plain "Ad" placeholder label.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final TextView label;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void loadAd(AdRequest request) {
        post(() -> label.setText("Ad"));
    }
}
