/*
 * Draws a circular dial with a fixed 280-degree background track, a gradient progress arc and a
 * small knob, all driven by one rotation value, angle. Touch drags measure the pointer's angle
 * around (pivotX, pivotY) with computeAngle and add the change since the previous event to angle,
 * which is then clamped to -140..140 and rounded to a tenth. setCurTemperature maps an integer
 * degree to the same angle, but only when no drag is in progress. onMeasure sets the pivot, so it
 * has to run before touches are handled, and every change to angle ends with postInvalidate so
 * onDraw repaints.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class TemperatureScaleView extends View {
    private static final String TAG = "TemperatureScaleView";
    public int viewHeight;
    public int centerX;
    public int centerY;

    public int pivotX;
    public int pivotY;
    public float touchX;
    public float touchY;

    public float moveX;
    public float moveY;
    /**
     * Pointer angle in degrees from the previous touch event. It is the baseline for the next
     * move's delta, not the knob rotation.
     */
    public float lastAngle;
    public boolean dragging;
    public int dialRadius;
    public int arcRadius;
    public int textHeight;
    public int accentColor = 0xff45e998;
    /**
     * Knob rotation in degrees. The progress arc sweeps 140 + angle, so the clamped range
     * -140..140 maps to a sweep of 0..280, the full track.
     */
    public float angle;
    public boolean switchOn = false;


    public Paint progressPaint;
    public Paint knobPaint;
    public Paint trackPaint;
    public Paint dialPaint;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * 20 steps per full turn gives 18 degrees per step, and 5 units per step gives 3.6 degrees per
     * unit. setCurTemperature uses these to turn a degree value into an angle.
     */
    public float stepAngle = 360/20.0f;
    public float unitAngle = stepAngle/5.0f;

    public TemperatureScaleView(Context context) {
        this(context, null);
    }

    public TemperatureScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemperatureScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dialRadius = dpToPx(47);
        arcRadius = dpToPx(55);

        textPaint.setColor(accentColor);
        textPaint.setTextSize((int)TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Line height is the full ascent-to-descent span rounded up, so text of this size always
        // fits in textHeight pixels.
        this.textHeight = (int) Math.ceil(fm.descent - fm.ascent);


        knobPaint = new Paint();
        knobPaint.setAntiAlias(true);
        knobPaint.setStyle(Paint.Style.FILL_AND_STROKE); // 设置填满
        knobPaint.setStrokeCap(Paint.Cap.ROUND);
        knobPaint.setColor(accentColor);

        int progressWidth = dpToPx(5);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(Color.parseColor("#ff000000"));// progress bar color


        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(progressWidth);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.parseColor("#ff000000"));// background color


        dialPaint = new Paint();
        dialPaint.setStyle(Paint.Style.FILL);
        dialPaint.setAntiAlias(true);
        dialPaint.setColor(Color.parseColor("#ff292629"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The centre is recomputed on every frame, so a size change needs no extra bookkeeping.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        canvas.save();
        canvas.drawCircle(centerX, centerY, dialRadius, dialPaint);
        canvas.restore();
        float curAngle = angle;
        canvas.save();

        RectF arcRectF = new RectF(centerX-arcRadius, centerY-arcRadius, centerX+arcRadius, centerY+arcRadius);
        // Arc angles run clockwise from 3 o'clock. Starting at 130 and sweeping 280 ends at 410,
        // which is 50, leaving an 80-degree gap at the bottom.
        canvas.drawArc(arcRectF, 130, 280, false, trackPaint);

        int[] colorsS = { Color.parseColor("#ff705EA6"),Color.parseColor("#ffD79CDF"), Color.parseColor("#ff705EA6") };

        SweepGradient sweepGradients = new SweepGradient(canvas.getWidth() / 2, canvas.getHeight() / 2, colorsS, new float[] { 0.0f, 0.8f, 1.0f });
        Matrix matrix = new Matrix();
        // A sweep gradient's position 0 lies at 3 o'clock. Rotating it by 130 lines its start up
        // with the arc start, so the colour stops at 0.8 and 1.0 fall along the track.
        matrix.setRotate(130,  canvas.getWidth() / 2, canvas.getHeight() / 2);//旋转
        sweepGradients.setLocalMatrix(matrix);
        progressPaint.setShader(sweepGradients);
        // Worked values: angle -140 gives sweep 0, angle 0 gives sweep 140 ending at 270 (straight
        // up), and angle 140 gives sweep 280 filling the track.
        canvas.drawArc(arcRectF, 130,  140+curAngle, false, progressPaint);
        // The shader is detached after drawing because a new gradient is built on each frame.
        progressPaint.setShader(null);

        canvas.restore();

        canvas.save();
        // The knob is drawn at a fixed point near the top of the dial, and the canvas is rotated
        // around the centre by angle + 5 so that point moves with the value.
        canvas.rotate(curAngle+5, centerX, centerY);
        int dotWidth = dpToPx(5);
        int angleSize = dpToPx(15);
        int knobWidth =  dotWidth/2;
        float cx = centerX-knobWidth;
        // The knob sits 15dp inside the dial edge above the centre, shifted left by its own
        // radius. Its radius is half of 5dp in integer pixels, for example 15px / 2 = 7 at density
        // 3.
        float cy = centerY-dialRadius+angleSize;
        canvas.drawCircle(cx, cy, knobWidth, knobPaint);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Both pivot coordinates come from the height, so touch angles are measured around (h/2,
        // h/2).
        pivotY = viewHeight / 2;
        pivotX = viewHeight / 2;
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchX = event.getX();
                    touchY = event.getY();
                    // Stops parent containers from intercepting the drag as a scroll. The flag is
                    // released again on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastAngle = computeAngle(pivotX, pivotY, touchX, touchY);
                    break;

                case MotionEvent.ACTION_MOVE:
                    touchX = event.getX();
                    touchY = event.getY();

                    float angle = 0;
                    moveX = touchX;
                    moveY = touchY;
                    angle = computeAngle(pivotX, pivotY, moveX, moveY);
                    float startAngle = lastAngle;
                    float endAngle = angle;
                    // computeAngle returns 0..360, so crossing the 0/360 line shows up as a large
                    // jump. For example, last 350 and new 5 give a difference of -345, which is
                    // below -270, so end becomes 365 and the offset is +15.
                    if (endAngle - startAngle < -270) {
                        endAngle += 360;
                    } else if (endAngle - startAngle > 270) {
                        endAngle -= 360;
                    }
                    dragging = true;
                    float offset = endAngle - startAngle;
                    this.angle = this.angle + offset;
                    // Modulo only applies once the value passes ±360. The clamp below then limits
                    // it to ±140 in every case.
                    if (this.angle > 360 || this.angle < -360) {
                        this.angle = this.angle % 360;
                    }
                    if (this.angle > 140) {
                        this.angle = 140;
                    }else if (this.angle < -140) {
                        this.angle = -140;
                    }

                    this.angle = roundToTenth(this.angle);
                    Log.e(TAG, "addDegree: "+this.angle);
                    postInvalidate();
                    // This angle is the local raw pointer angle, which shadows the field, so
                    // lastAngle stays in computeAngle's 0..360 space.
                    lastAngle = angle;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    touchX = event.getX();
                    touchY = event.getY();
                    if (touchX < pivotX + 60 && touchX > pivotX - 60) {
                        if (touchY > pivotY - 60) {
                            // tap on the center area: no action
                        }
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                    dragging = false;
                    break;
            }
        }
        // Returns true even when the view is disabled, so it consumes every event it receives.
        return true;
    }
    public final float roundToTenth(float value) {
        // Scales by 10, rounds, then divides. For example, 37.46 becomes 374.6, rounds to 375 and
        // ends as 37.5.
        return  (float)Math.round(value * 10) / 10;
    }
    public interface TemperatureSwitchClickListener {
    }

    public void setOnTemperatureSwitchClickListener(TemperatureSwitchClickListener l) {
    }

    /**
     * Ignored while a drag is active, so external updates don't fight the user's finger.
     */
    public void setCurTemperature(int degree) {
        if (dragging == true) {
        } else {
            // Integer division happens before the float conversion. For degree 27, type is 5 and
            // des is 2, giving 5*18 + 2*3.6 - 90 = 7.2. There is no clamp here, so degree 64
            // already yields 140.4.
            float type = degree/5;
            float des = degree%5;
            float angle = type*stepAngle+des*unitAngle-90;
            this.angle = roundToTenth(angle);
            postInvalidate();
        }
    }

    public void setSwitchStatus(boolean bOn) {
        this.switchOn = bOn;
        postInvalidate();
    }

    /**
     * Returns degrees clockwise from the +x axis in screen coordinates (y grows downward), in
     * 0..360, choosing the quadrant from the signs of dx and dy. For example, a point right of and
     * above the pivot with dx=10, dy=-10 gives 360 - 45 = 315.
     */
    public float computeAngle(float x0, float y0, float x, float y) {
        float dx = x - x0;
        float dy = y - y0;
        double angle = 0;
        if (dx != 0) {
            float a = Math.abs(dy / dx);
            if (dx > 0) {
                if (dy >= 0) {
                    angle = Math.atan(a);
                } else {
                    angle = 2 * Math.PI - Math.atan(a);
                }
            } else {
                if (dy >= 0) {
                    angle = Math.PI - Math.atan(a);
                } else {
                    angle = Math.PI + Math.atan(a);
                }
            }
        } else {// cursor in y-line
            // On the vertical line the result is 90 below the pivot and -90 otherwise, which
            // includes the pivot itself, where dy is 0.
            angle = dy > 0 ? +0.5 * Math.PI : -0.5 * Math.PI;
        }

        angle = angle * 180 / Math.PI;
        return (float) angle;
    }

    public final int dpToPx(int dp) {
        // The cast truncates the fraction. For example, 5dp at density 2.625 is 13.125 and becomes
        // 13px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
