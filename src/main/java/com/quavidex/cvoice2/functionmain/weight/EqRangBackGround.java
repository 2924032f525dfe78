/*
 * Draws the same nine-line equalizer grid as the ±8 variant, labelled +12 at the top, -12 at the
 * bottom and 0 near the middle. initPaints builds the paints once, and onDraw recomputes every
 * position from the current size.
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

public class EqRangBackGround extends View {

    public Paint linePaint, textPaint;

    public EqRangBackGround(Context context) {
        this(context, null);
    }

    public EqRangBackGround(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqRangBackGround(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public EqRangBackGround(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        String txt = "+12";
        textPaint.getTextBounds(txt, 0, txt.length(), bounds);
        // The label column width comes from the measured bounds of +12, the widest label, so every
        // line starts to the right of it.
        int lineLeft = bounds.left + bounds.right + offsetLeft;
        int lineRight = getWidth();

        float textSize = textPaint.getTextSize();

        // Integer spacing: height 300 gives (300 - 40) / 8 = 32, placing lines at 20, 52 and so on
        // up to 276, with the remainder left below the last line.
        int lineSpacingHori = (getHeight() - offsetTop - offsetBottom) / spaceCount;
        for (int i = 0; i < spaceCount + 1; i++) {
            float y = i * lineSpacingHori + offsetTop;
            canvas.drawLine(lineLeft, y, lineRight, y, linePaint);
            if (i == 0) {
                // Lowering the baseline by a third of the text size roughly centers each label on
                // its line.
                canvas.drawText("+12", offsetLeft, offsetTop + textSize / 3, textPaint);
            } else if (i == spaceCount) {
                canvas.drawText("-12", offsetLeft, getHeight() - offsetBottom + textSize / 3, textPaint);
            } else if (i == spaceCount/ 2) {
                // Indented by a third of the label column; the baseline sits at half the height
                // plus offsetTop, below the middle line.
                canvas.drawText("0", (lineLeft - offsetLeft) / 3 + offsetLeft, getHeight() / 2 + offsetTop, textPaint);
            }
        }
    }
}
