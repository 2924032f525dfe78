/*
 * Draws a circular knob with a 240-degree track and lets the user turn it by dragging, reporting a
 * value from 0 to max. Touch moves are turned into screen angles by calcAngle, and the change
 * between consecutive angles is added to degree, which is clamped to -120..120. onDraw reads
 * degree for both the filled arc and the rotated knob dot. That makes degree the one piece of
 * state shared by touch handling, setCurTemperature and drawing. isDragging blocks external
 * updates while a gesture is in progress.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quavidex.alicsmart.R;

public class EqAdjustVolumnView extends View {

    public int viewHeight;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int color = 0xffffffff;
    public int textHeight;
    public Paint knobPaint;
    public Paint arcPaint;
    public Paint gradientPaint;
    public Paint ringPaint;
    public int max;
    /**
     * Touch rotation center. onMeasure sets both coordinates to half the measured height, so drag
     * angles line up with the drawn center, which uses half the width and half the height, only
     * when the view is square.
     */
    public int centerX;
    public int centerY;

    public float currentX;
    public float currentY;
    public float downX;
    public float downY;
    public float lastAngle;
    public Context context;
    public int viewCenterY;
    public int viewCenterX;

    public VolumeListener valueListener;

    /**
     * Knob rotation in degrees, kept in -120..120 by touch handling. At 0 the knob points straight
     * up, and the starting value -120 maps to value 0.
     */
    public float degree = -120.0f;
    /**
     * True from the first move until up or cancel; setCurTemperature checks it before applying an
     * external value.
     */
    public boolean isDragging;

    public int getMax() {
        return max;
    }

    public EqAdjustVolumnView(Context context) {
        this(context, null);
    }

    public EqAdjustVolumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public EqAdjustVolumnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.quavidex.cvoice2.R.styleable.EqAdjustVolumnView);
        // Reads the first styleable attribute as the maximum, defaulting to 100; must stay nonzero
        // because setCurTemperature divides by it.
        max = typedArray.getInt(0, 100);
        typedArray.recycle();

        textPaint.setColor(color);
        int fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(fontSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

        knobPaint = new Paint();
        knobPaint.setAntiAlias(true);
        knobPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        knobPaint.setStrokeCap(Paint.Cap.ROUND);
        knobPaint.setColor(color);

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(dpToPx(3));
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setAntiAlias(true);

        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeWidth(dpToPx(3));
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);
        gradientPaint.setAntiAlias(true);

        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setAntiAlias(true);
    }

    /**
     * Converts dp to pixels at the display density and truncates the result. For example, 3 dp at
     * density 2.75 is 8.25, which gives 8.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        viewCenterX = getWidth() / 2;
        viewCenterY = getHeight() / 2;

        // Square bounds sized from the width and inset by half the 3 dp stroke, so the
        // round-capped stroke stays inside the view.
        RectF oval = new RectF(dpToPx(3) / 2, dpToPx(3) / 2, getWidth() - dpToPx(3) / 2, getWidth() - dpToPx(3) / 2);

        arcPaint.setColor(ContextCompat.getColor(context, R.color.ciclr_out_unselect));
        // Background track that starts at 150 degrees, at the lower left because screen angles
        // grow clockwise, and sweeps 240 degrees to 30 degrees at the lower right.
        canvas.drawArc(oval, 150, 240, false, arcPaint);

        int start = ContextCompat.getColor(context, R.color.ciclr_out_startcolor);
        int end = ContextCompat.getColor(context, R.color.ciclr_out_endcolor);
        // Diagonal gradient from the top-left to the bottom-right corner, rebuilt on every draw
        // from the current size.
        LinearGradient linearGradient = new LinearGradient(0, 0, getWidth(), getHeight(), new int[]{start, end}, new float[]{0, 1}, Shader.TileMode.MIRROR);
        gradientPaint.setShader(linearGradient);
        // The sweep is 120 + degree: degree -120 draws nothing, 0 fills half the track up to the
        // top, and 120 fills all 240 degrees.
        canvas.drawArc(oval, 150, 120 + degree, false, gradientPaint);

        ringPaint.setColor(ContextCompat.getColor(context, R.color.ciclr_inner_big));
        ringPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(viewCenterX, viewCenterY, viewCenterX - dpToPx(10), ringPaint);

        ringPaint.setColor(ContextCompat.getColor(context, R.color.ciclr_inner_small));
        ringPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(viewCenterX, viewCenterY, viewCenterX - dpToPx(8), ringPaint);

        // knob dot, rotated around the center by the current degree
        canvas.save();
        canvas.rotate(degree, viewCenterX, viewCenterY);
        int knobRadius = dpToPx(5) / 2;
        int knobY = dpToPx(16);
        // Drawn 16 dp below the top edge in unrotated coordinates, so at degree 0 it sits at the
        // midpoint of the track, directly above the center.
        canvas.drawCircle(viewCenterX - knobRadius, knobY, knobRadius, knobPaint);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        centerX = centerY = viewHeight / 2;
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when disabled, so the view consumes the whole gesture either way;
        // degree only changes while the view is enabled.
        if (isEnabled()) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getX();
                    downY = event.getY();

                    // Stops the parent from intercepting, so a scrolling container does not take
                    // over the drag; the claim is released on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastAngle = calcAngle(centerX, centerY, downX, downY);
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    currentX = event.getX();
                    currentY = event.getY();
                    downX = currentX;
                    downY = currentY;

                    float angle = calcAngle(centerX, centerY, currentX, currentY);
                    // Works from the angle difference rather than the absolute angle, so the knob
                    // turns relative to where the finger started.
                    float addDegree = angle - lastAngle;
                    // calcAngle jumps by 360 when the finger crosses the right horizontal axis.
                    // For example, lastAngle 350 and angle 5 give -345, which is corrected to +15.
                    if (addDegree < -270) {
                        addDegree += 360;
                    } else if (addDegree > 270) {
                        addDegree -= 360;
                    }
                    isDragging = true;
                    degree += addDegree;

                    if (degree > 360 || degree < -360) {
                        degree = degree % 360;
                    }

                    // Clamping stops the knob at the ends of the track instead of letting it wrap
                    // across the gap at the bottom.
                    if (degree > 120) {
                        degree = 120;
                    } else if (degree < -120) {
                        degree = -120;
                    }

                    // Rounds to one decimal place; for example, 45.678 becomes 457 / 10 = 45.7.
                    degree = Math.round(degree * 10f) / 10f;
                    Log.e("TemperatureScaleView", "addDegree: " + degree);
                    postInvalidate();

                    // Stored even while degree is clamped, so after dragging past an end the knob
                    // moves back as soon as the finger reverses.
                    lastAngle = angle;
                    if (valueListener != null) {
                        // Scales degree + 120 linearly from 0..240 onto 0..max, rounded; with max 100,
                        // degree 0 gives (0+120)*100/240 = 50, and the top end gives max.
                        valueListener.onValueChanged(Math.round((degree + 120) * max / 240));
                    }
                }
                break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    downX = event.getX();
                    downY = event.getY();

                    // Reports the final value once more when the gesture ends, using the same
                    // mapping as during moves.
                    if (valueListener != null) {
                        valueListener.onValueChanged(Math.round((degree + 120) * max / 240));
                    }

                    getParent().requestDisallowInterceptTouchEvent(false);
                    isDragging = false;
                }
                break;
                default:
                    break;
            }
        }
        return true;
    }


    /**
     * Returns the angle of the point around the center in degrees, from 0 to 360, measured
     * clockwise on screen because y grows downward: right is 0, below is 90, left is 180. The
     * quadrant, picked from the signs of x and y, turns atan of |y/x| into that range; for
     * example, x 1 and y -1 give 360 - 45 = 315.
     */
    public float calcAngle(float centerX, float centerY, float currentX, float currentY) {
        double res;
        float x = currentX - centerX;
        float y = currentY - centerY;
        if (x != 0) {
            float k = Math.abs(y / x);
            if (x > 0) {
                if (y >= 0) {
                    res = Math.atan(k);
                } else {
                    res = 2 * Math.PI - Math.atan(k);
                }
            } else {
                if (y >= 0) {
                    res = Math.PI - Math.atan(k);
                } else {
                    res = Math.PI + Math.atan(k);
                }
            }
        } else {
            // A point straight above the center gives -90 rather than 270, and the exact center
            // also gives -90. The wrap correction in onTouchEvent absorbs the resulting jump:
            // lastAngle 280 and -90 give -370, which is corrected to -10.
            res = (y > 0) ? Math.PI / 2 : -Math.PI / 2;
        }
        return (float) (res * 180 / Math.PI);
    }

    public void setCurTemperature(int value) {
        if (!isDragging) {
            // Ignored while dragging so an external update does not fight the finger; uses the
            // same linear mapping as the listener, e.g. max 100 and value 50 gives 0.
            degree = 240f * value / max - 120;
            postInvalidate();
        }
    }

    /**
     * Only affects later mappings: degree is not recomputed, so the knob keeps its angle while the
     * reported value changes. Must not be zero.
     */
    public void setMax(int maxValue) {
        this.max = maxValue;
    }

    public void setOnValumnListner(VolumeListener listener) {
        this.valueListener = listener;
    }

    /**
     * Ignores its argument and only schedules a redraw.
     */
    public void setSwitchStatus(boolean isOpend) {
        postInvalidate();
    }

    /**
     * Called with the knob value on every move and once more at up or cancel.
     */
    public interface VolumeListener {
        void onValueChanged(int value);
    }
}
