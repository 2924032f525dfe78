/*
 * An image view that gives its own touch feedback. It shows a normal drawable, switches to a
 * pressed drawable on touch-down and back on touch-up. When a drawable is not set, it dims or
 * restores alpha instead. Both drawables come from the ReplaceSelectorImageView attributes, read
 * by position.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.quavidex.cvoice2.R;

public class ReplaceSelectorImageView extends AppCompatImageView {
    public int normalImageRes, pressedImageRes;

    public ReplaceSelectorImageView(Context context) {
        this(context, null);
    }

    public ReplaceSelectorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReplaceSelectorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ReplaceSelectorImageView);
        // Index 0 is the normal image and 1 the pressed one; 0 means the attribute is absent and
        // selects the alpha fallback.
        normalImageRes = array.getResourceId(0, 0);
        pressedImageRes = array.getResourceId(1, 0);
        array.recycle();

        if (normalImageRes != 0) {
            setImageResource(normalImageRes);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so the base view's click and press handling still happen.
        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (pressedImageRes != 0) {
                    setImageResource(pressedImageRes);
                } else {
                    setAlpha(Float.valueOf(0.7f));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (normalImageRes != 0) {
                    setImageResource(normalImageRes);
                } else {
                    setAlpha(Float.valueOf(1f));
                }
                break;
        }
        // Always true so the view keeps getting the gesture after ACTION_DOWN; otherwise ACTION_UP
        // would not be delivered here.
        return true;
    }
}
