/*
 * Draws a row of page-indicator dots with a rounded bar marking the current page. Dot size,
 * spacing and shift are fixed in the constructor from dp values. setNum sets the dot count and
 * setCurrentPosition wraps a page index into it, and both trigger a redraw. onDraw spaces the dots
 * around the horizontal center and shifts the dots before the current one left and those after it
 * right by dotShift, which opens the gap where the bar is drawn.
 */
package com.quavidex.cvoice2.functionmain.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.device.ui.AppUtils;

import com.quavidex.alicsmart.R;

public class PaniViewPager extends View {
    public float dotRadius = 11.0f;
    public float dotCount = 5f;

    public float currentPosition;
    public final int dotSpacing;
    public final int dotShift;

    public Paint activePaint;
    public Paint inactivePaint;

    public PaniViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotRadius = AppUtils.dpToPx(2.0f);
        dotSpacing = AppUtils.dpToPx(16.0f) / 2;
        dotShift = AppUtils.dpToPx(10.0f) / 2;

        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setStrokeWidth(2);
        activePaint.setColor(ContextCompat.getColor(getContext(), R.color.ban_black));

        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setStrokeWidth(2);
        inactivePaint.setColor(ContextCompat.getColor(getContext(), R.color.ban_tran_black));
    }

    public void setCurrentPosition(int currentPosition) {
        // Wraps an unbounded page index; for example, 12 with 5 dots gives 2. A negative index
        // stays negative, because Java's % keeps the sign of the dividend.
        this.currentPosition = (int) (currentPosition % dotCount);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int virtualCenterX = canvas.getWidth() / 2;
        int centerY = canvas.getHeight() / 2;
        int halfSpacing = dotSpacing / 2;

        // 画不同的圆点
        for (int i = 0; i < dotCount; i++) {
            int shift = 0;
            if (currentPosition > i) {
                shift = -dotShift;
            } else if (currentPosition < i) {
                shift = dotShift;
            }
            // With h = halfSpacing and n dots, dot i is centred at center - (n-1)*1.6*h + 3*h*i.
            // For 5 dots, the first sits 6.4h left of center and each next dot is 3h further
            // right, before the shift is added.
            canvas.drawCircle(virtualCenterX - (dotCount - 1.0f) * 1.6f * halfSpacing + halfSpacing * 3 * i + shift, centerY, dotRadius, inactivePaint);
        }

        // 画当前位置的方块
        float cx = halfSpacing * 3 * currentPosition + (virtualCenterX - (dotCount - 1.0f) * 1.6f * halfSpacing);

        RectF localRectF = new RectF(cx - dotSpacing, centerY - dotRadius, cx + dotSpacing, centerY + dotRadius);
        canvas.drawRoundRect(localRectF, dotRadius * 2f, dotRadius * 2f, activePaint);
    }

    public void setNum(float count) {
        dotCount = count;
        invalidate();
    }
}
