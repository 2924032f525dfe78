/*
 * Draws a hue sweep under a white-to-transparent radial overlay, plus a ring marking the current
 * hsv. hsv is the one state that setColor, onTouchEvent and onDraw share. The shaders depend on
 * the view centre, so onSizeChanged rebuilds them. A touch is turned into polar form, written to
 * hsv, redrawn and reported.
 */
package com.lsp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

/**
 * Colour disk at full brightness: the angle picks the hue, the distance from the centre the
 * saturation. Dragging reports each colour, lifting the finger reports the chosen one.
 */
public class HSVColorPickerView extends View {

    /**
     * onColorChanged fires from setColor and on touch down or move; onColorSelected fires only
     * when the finger lifts.
     */
    public interface OnColorChangedListener {
        void onColorChanged(int color, boolean fromUser);

        void onColorSelected(int color, int hue, int saturation, String hexColor);
    }

    public OnColorChangedListener listener;
    /** Hue 0..360, saturation and value 0..1. */
    public float[] hsv = {0f, 1f, 1f};
    public Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint saturationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HSVColorPickerView(Context context) {
        this(context, null);
    }

    public HSVColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(4);
        markPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(hsv);
    }

    /**
     * Moves the mark to color (its brightness is dropped) and reports it as not from the user.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        // The disk shows only full-brightness colours, so value is forced to 1. For example, dark
        // red 0xFF800000 becomes hue 0, saturation 1, and is reported as 0xFFFF0000.
        hsv[2] = 1f;
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor(), false);
        }
    }

    public final float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Math.max keeps the gradient radius positive, because RadialGradient throws on a radius
        // of zero or less.
        float radius = Math.max(1f, Math.min(w, h) / 2f);
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Seven stops at 0, 60, ... 360 degrees, with the last wrapped to 0, close the sweep
            // so red meets red at the seam.
            hues[i] = Color.HSVToColor(new float[]{i * 60f % 360f, 1f, 1f});
        }
        // In screen coordinates the sweep runs from the positive x axis clockwise, the same
        // direction atan2 measures with y pointing down. This keeps the drawn hue and the touched
        // hue in agreement.
        huePaint.setShader(new SweepGradient(w / 2f, h / 2f, hues, null));
        // Opaque white at the centre fading to transparent at the rim gives saturation 0 in the
        // middle and 1 at the edge. This matches the linear distance mapping in onTouchEvent.
        saturationPaint.setShader(new RadialGradient(w / 2f, h / 2f, radius, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = getRadius();
        canvas.drawCircle(cx, cy, radius, huePaint);
        canvas.drawCircle(cx, cy, radius, saturationPaint);
        double angle = Math.toRadians(hsv[0]);
        // The inverse of the touch mapping: the angle comes from hsv[0] and the distance from the
        // centre is hsv[1] times the radius.
        canvas.drawCircle(cx + (float) Math.cos(angle) * hsv[1] * radius,
                cy + (float) Math.sin(angle) * hsv[1] * radius, 12, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = getRadius();
        if (radius <= 0) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        // atan2 gives -180..180 degrees; adding 360 and taking the remainder maps that to 0..360.
        // For example, -90 (straight up) becomes 270.
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        // Touches outside the disk clamp saturation to 1, so dragging past the rim keeps the full
        // colour at that angle.
        hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        invalidate();
        int color = getColor();
        if (listener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    listener.onColorChanged(color, true);
                    break;
                case MotionEvent.ACTION_UP:
                    // Hue is cut to whole degrees and saturation to a percentage, e.g. 200.7 and
                    // 0.456 report 200 and 45. The hex drops alpha, so 0xFF3366CC gives "#3366CC".
                    listener.onColorSelected(color, (int) hsv[0], (int) (hsv[1] * 100),
                            String.format(Locale.US, "#%06X", color & 0xFFFFFF));
                    break;
            }
        }
        // Stops a scrolling parent from taking over the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }
}
