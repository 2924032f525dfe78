/*
 * Makes a stock SeekBar stand upright: sizes are swapped when it is measured and laid out, the
 * canvas is turned a quarter turn before drawing, and onTouchEvent turns the touch height into
 * progress itself. Because touches no longer reach SeekBar's own handler, the listener is kept in
 * changeListener so this class can report the start and end of a drag.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar turned upright: the bottom is 0 and the top is the maximum. It is a SeekBar drawn
 * rotated, with width and height swapped for the parent, and it reports start and stop of a drag
 * to its listener as a SeekBar does.
 */
public class VerticalSeekBar extends SeekBar {
    public OnSeekBarChangeListener changeListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        changeListener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // SeekBar lays out its track along the width, so it is handed the height as the width.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The specs go in swapped, so the measured result is swapped back to give the parent an
        // upright size.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onDraw(Canvas c) {
        c.rotate(-90);
        // Turning by -90 degrees about the top left puts the track above the view; shifting by the
        // height brings it back, with progress 0 at the bottom.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // the thumb is placed for the rotated size
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getHeight() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(this);
                }
                // Progress rises from the bottom: with max 100 and height 400, y 100 gives 100 -
                // 25 = 75; a y outside the view gives a value SeekBar clamps to its range.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                break;
            case MotionEvent.ACTION_MOVE:
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                break;
            case MotionEvent.ACTION_UP:
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                break;
            // A cancelled gesture only ends the drag; progress stays where the last move left it.
            case MotionEvent.ACTION_CANCEL:
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                break;
        }
        // True keeps the rest of the gesture coming here; a disabled or unmeasured bar returns
        // false and gets none of it.
        return true;
    }
}
