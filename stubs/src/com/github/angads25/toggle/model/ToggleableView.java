// Stand-in for angads25 Toggle's model.ToggleableView: an on/off switch view. A tap flips it and tells the
// OnToggledListener; setOn changes the state quietly. It draws a rounded track (green when on, grey when off)
// with a white thumb at the matching end.
package com.github.angads25.toggle.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public class ToggleableView extends View {
    protected boolean isOn;
    private OnToggledListener onToggledListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ToggleableView(Context context) {
        super(context);
    }

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
        invalidate();
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        setOn(!isOn);
        if (onToggledListener != null) {
            onToggledListener.onSwitched(this, isOn);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2f;
        paint.setColor(isOn ? Color.rgb(76, 175, 80) : Color.LTGRAY);
        canvas.drawRoundRect(0f, 0f, getWidth(), height, radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(isOn ? getWidth() - radius : radius, radius, radius * 0.8f, paint);
    }
}
