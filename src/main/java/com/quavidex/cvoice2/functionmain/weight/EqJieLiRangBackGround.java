/*
 * Draws a static equalizer grid: nine evenly spaced horizontal lines, with +8 beside the top line,
 * -8 beside the bottom one and 0 near the middle. initPaints builds the paints once, and onDraw
 * recomputes every position from the current size, so the grid follows any resize.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.RequiresApi;

import app.device.ui.AppUtils;

public class EqJieLiRangBackGround extends View {

    public Paint linePaint, textPaint;

    public EqJieLiRangBackGround(Context context) {
        this(context, null);
    }

    public EqJieLiRangBackGround(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqJieLiRangBackGround(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EqJieLiRangBackGround(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    public final void initPaints() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(3);
        linePaint.setColor(Color.parseColor("#FF1F1F21"));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(AppUtils.dpToPx(11.0F));
        textPaint.setColor(Color.parseColor("#ff949494"));

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Offsets are raw pixels and are not scaled for density.
        int offsetLeft = 10;
        int offsetTop = 20;
        int offsetBottom = 20;
        int spaceCount = 8;//9根横线
        Rect bounds = new Rect();
        String txt = "+8";
        textPaint.getTextBounds(txt, 0, txt.length(), bounds);
        // Lines start to the right of the label column, whose width is taken from the measured
        // bounds of the text +8, plus the left offset.
        int lineLeft = bounds.left + bounds.right + offsetLeft;
        int lineRight = getWidth();

        float textSize = textPaint.getTextSize();

        // Integer division drops the remainder. For example, height 205 gives (205 - 40) / 8 = 20,
        // placing lines at 20 through 180, and the leftover pixels fall below the last line.
        int lineSpacingHori = (getHeight() - offsetTop - offsetBottom) / spaceCount;
        for (int i = 0; i < spaceCount + 1; i++) {
            float y = i * lineSpacingHori + offsetTop;
            canvas.drawLine(lineLeft, y, lineRight, y, linePaint);
            if (i == 0) {
                // The baseline is lowered by a third of the text size, so the label sits roughly
                // centered on its line.
                canvas.drawText("+8", offsetLeft, offsetTop + textSize / 3, textPaint);
            } else if (i == spaceCount) {
                canvas.drawText("-8", offsetLeft, getHeight() - offsetBottom + textSize / 3, textPaint);
            } else if (i == spaceCount / 2) {
                // The 0 label is indented by a third of the label column and placed at half the
                // height plus offsetTop, so its baseline falls below the middle line.
                canvas.drawText("0", (lineLeft - offsetLeft) / 3 + offsetLeft, getHeight() / 2 + offsetTop, textPaint);
            }
        }
    }
}
