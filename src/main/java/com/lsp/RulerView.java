/*
 * currentScale is the only position state. moveTo clamps and rounds it, redraws, and reports a
 * scroll result; both setFirstScale and dragging go through moveTo. onDraw works in whole tenths
 * (87.5 becomes 875) so marks line up without float drift. It draws only the tenths that fit in
 * half the width on each side of the centre.
 */
package com.lsp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Horizontal FM ruler from 87.5 to 108.0 MHz in steps of 0.1: dragging moves the scale under the
 * fixed centre mark. Results are the centre value with one decimal, e.g. "100.1".
 */
public class RulerView extends View {

    public interface OnChooseResulterListener {
        void onEndResult(String result);

        void onScrollResult(String result);
    }

    public float minScale = 87.5f;
    public float maxScale = 108.0f;
    /**
     * Copied from minScale when the object is built, so a later change to minScale does not move
     * it.
     */
    public float currentScale = minScale;
    /** Pixels between two 0.1 marks. */
    public float stepWidth;
    public float lastX;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public OnChooseResulterListener listener;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp for each 0.1 MHz, so the 205 steps of the full range are 1640 dp wide.
        stepWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnChooseResulterListener(OnChooseResulterListener listener) {
        this.listener = listener;
    }

    public float getCurrentScale() {
        return currentScale;
    }

    /**
     * Moves the centre to scale (kept inside the range, rounded to 0.1) and reports it as both a
     * scroll and an end result.
     */
    public void setFirstScale(float scale) {
        moveTo(scale);
        if (listener != null) {
            listener.onEndResult(getResult());
        }
    }

    public final void moveTo(float scale) {
        // Clamps first, then rounds to tenths: 120 becomes 108.0, and 99.94 becomes 99.9 because
        // 999.4 rounds to 999. It reports even when the value is unchanged, for example while
        // dragging past an end.
        currentScale = Math.round(Math.max(minScale, Math.min(maxScale, scale)) * 10) / 10f;
        invalidate();
        if (listener != null) {
            listener.onScrollResult(getResult());
        }
    }

    public final String getResult() {
        // Locale.US keeps the decimal point a dot whatever the device language.
        return String.format(Locale.US, "%.1f", currentScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Dragging left moves the scale up
                int steps = (int) ((lastX - event.getX()) / stepWidth);
                if (steps != 0) {
                    // lastX moves by the whole steps only, not to the touch point, so the leftover
                    // (8 px in the example above) carries into the next move.
                    lastX -= steps * stepWidth;
                    moveTo(currentScale + steps / 10f);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel both report the final value, so a cancelled drag still settles
                // where it stopped.
                if (listener != null) {
                    listener.onEndResult(getResult());
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        int height = getHeight();
        int current = Math.round(currentScale * 10);
        // One step more than half the width, so a mark just beyond the edge is still drawn.
        int halfSteps = (int) (centerX / stepWidth) + 1;
        paint.setColor(Color.GRAY);
        for (int i = current - halfSteps; i <= current + halfSteps; i++) {
            // Bounds are compared in tenths, 875 to 1080, so no marks appear beyond the range.
            if (i < Math.round(minScale * 10) || i > Math.round(maxScale * 10)) {
                continue;
            }
            float x = centerX + (i - current) * stepWidth;
            // a long mark and its label each whole MHz, a middle one each half
            float length = i % 10 == 0 ? height / 2f : i % 5 == 0 ? height / 3f : height / 5f;
            canvas.drawLine(x, 0, x, length, paint);
            if (i % 10 == 0) {
                // i / 10 is integer division, so labels are whole MHz without a decimal.
                canvas.drawText(String.valueOf(i / 10), x, height - paint.descent(), paint);
            }
        }
        paint.setColor(Color.RED);
        // The red centre bar is drawn last so it lies over the marks.
        canvas.drawRect(centerX - 2, 0, centerX + 2, height * 0.6f, paint);
    }
}
