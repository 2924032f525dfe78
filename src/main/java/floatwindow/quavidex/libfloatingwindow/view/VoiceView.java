/*
 * Draws a scaled image inside this view and lets the user drag it, clamped to the view's bounds. A
 * gesture is taken only when the press lands on the image. On release, a gesture that moved
 * nothing reports onViewclick. The image then slides 10 px every 5 ms to the nearer left or right
 * side, and the target "left-top" position is reported through saveViewLeftAndTop. A new press on
 * the image sets isBreak, which stops a slide that is still running. setPositionChange places the
 * image from the same "left-top" string format.
 */
package floatwindow.quavidex.libfloatingwindow.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import floatwindow.quavidex.libfloatingwindow.R;

/**
 * 小和尚语音 自定义view
 */
public class VoiceView extends View {

    /**
     * The drawable resource scaled to a voice_diameter square; it is null if scaling ran out of
     * memory.
     */
    public Bitmap bitmap;
    public Paint paint;
    /**
     * Top-left of the image in this view's coordinates. Drags, slides and setPositionChange write
     * these values, and onDraw reads them.
     */
    public int left_bitmap;
    public int top_bitmap;
    public int height;
    public int width;
    /**
     * Stop flag for the slide loop. It is set by a press on the image and when a slide reaches its
     * edge, and cleared just before a new slide starts.
     */
    public boolean isBreak = false;
    /**
     * Finger position the image was last moved from; it changes only when a step is applied.
     */
    public float x_last = 0;
    public float y_last = 0;
    /**
     * Records whether the current gesture moved the image, which tells a click from a drag on
     * release.
     */
    public boolean isMove;
    /**
     * True only for gestures whose down landed on the image; moves are ignored otherwise.
     */
    public boolean canTouch;
    public Handler handler;
    public float voice_diameter;
    public Context context;
    public OnVoiceStatus mOnVoiceStatus;

    /**
     * Callbacks for a click on the image and for the position it slides to, given as "left-top" in
     * pixels.
     */
    public interface OnVoiceStatus {
        public void onViewclick();

        public void saveViewLeftAndTop(String string);
    }

    public VoiceView(Context context) {
        super(context);
        this.initPaint(context, null, 0);
        handler = new Handler();
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint(context, attrs, 0);
        handler = new Handler();
    }

    public VoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initPaint(context, attrs, defStyle);
        handler = new Handler();
    }

    private void initPaint(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        voice_diameter = this.getResources().getDimension(R.dimen.voice_diameter);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        Bitmap smallBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.little_monk);
        // Scales each axis separately to make the image voice_diameter square. Example: a 240×200
        // source with diameter 120 scales by 0.5 and 0.6.
        bitmap = small(smallBitmap, voice_diameter / (float) smallBitmap.getWidth(), voice_diameter / (float) smallBitmap.getHeight());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, left_bitmap, top_bitmap, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = this.getWidth();
        height = this.getHeight();
        String positon_local = "";
        if (!TextUtils.isEmpty(positon_local) && positon_local.split("-").length == 2) {
            String[] split = positon_local.split("-");
            left_bitmap = Integer.valueOf(split[0]);
            top_bitmap = Integer.valueOf(split[1]);
        } else {
            // Puts the image in the bottom-right corner. A 1080×1920 view with a 120 px diameter
            // gives (960, 1800).
            left_bitmap = (int) (width - voice_diameter);
            top_bitmap = (int) (height - voice_diameter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float x_current = event.getX();
                float y_current = event.getY();
                // Hit test on the image's square with strict bounds. A press outside returns
                // false, so this view gets no further events for that gesture.
                if (x_current > left_bitmap && x_current < left_bitmap + voice_diameter && y_current > top_bitmap && y_current < top_bitmap + voice_diameter) {
                    canTouch = true;
                    // Setting isBreak here stops any slide still running from the previous
                    // release.
                    isBreak = true;
                    handler.removeCallbacks(null);
                    x_last = x_current;
                    y_last = y_current;
                } else {
                    return false;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (canTouch) {
                    float x_current = event.getX();
                    float y_current = event.getY();
                    // Steps of 10 px or less are not applied yet; x_last stays, so slow movement
                    // accumulates until it passes 10 px.
                    if (Math.abs(x_current - x_last) > 10 || Math.abs(y_current - y_last) > 10) {
                        isMove = true;
                        left_bitmap = (int) (left_bitmap + x_current - x_last);
                        top_bitmap = (int) (top_bitmap + y_current - y_last);
                        // Keeps the image fully inside the view on every side after each step.
                        if (left_bitmap < 0) {
                            left_bitmap = 0;
                        }
                        if (left_bitmap + voice_diameter > width) {
                            left_bitmap = (int) (width - voice_diameter);
                        }
                        if (top_bitmap < 0) {
                            top_bitmap = 0;
                        }
                        if (top_bitmap + voice_diameter > height) {
                            top_bitmap = (int) (height - voice_diameter);
                        }
                        x_last = x_current;
                        y_last = y_current;
                    }
                    // Redraws on every move, including moves below the threshold.
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                canTouch = false;
                // If no step was applied, the gesture counts as a click, even when the finger
                // drifted up to 10 px.
                if (!isMove && mOnVoiceStatus != null) {
                    mOnVoiceStatus.onViewclick();
                }
                isMove = false;
                // Cleared before posting the slide, so the new loop keeps reposting until it
                // reaches an edge or a new press sets the flag.
                isBreak = false;
                // Compares the image centre with the view's middle (integer division). Example:
                // width 1080, diameter 120 and left 500 give 560 > 540, so the image slides right.
                if ((left_bitmap + voice_diameter / 2f) > (width / 2)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            left_bitmap = left_bitmap + 10;
                            if (left_bitmap > width - voice_diameter) {
                                left_bitmap = (int) (width - voice_diameter);
                            }
                            invalidate();
                            // The right slide repeats every 5 ms while the image is short of width
                            // - diameter. On arrival it sets isBreak, so the loop stops.
                            if (left_bitmap < width - voice_diameter && !isBreak) {
                                handler.postDelayed(this, 5);
                            } else {
                                isBreak = true;
                            }
                        }
                    }, 5);
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            left_bitmap = left_bitmap - 10;
                            if (left_bitmap < 0) {
                                left_bitmap = 0;
                            }
                            invalidate();
                            if (left_bitmap > 0 && !isBreak) {
                                handler.postDelayed(this, 5);
                            } else {
                                isBreak = true;
                            }
                        }
                    }, 5);
                }
                // Reports the edge the image is heading to, not its current spot. The test picks
                // the same side as above, because the slide's first step runs only after 5 ms.
                if ((left_bitmap + voice_diameter / 2f) > (width / 2)) {
                    int widthPosition = (int) (width - voice_diameter);
                    if (mOnVoiceStatus != null) {
                        mOnVoiceStatus.saveViewLeftAndTop(widthPosition + "-" + top_bitmap);
                    }
                } else {
                    if (mOnVoiceStatus != null) {
                        mOnVoiceStatus.saveViewLeftAndTop(0 + "-" + top_bitmap);
                    }
                }
                break;
            }
        }
        // Every event of a gesture that started on the image is consumed.
        return true;
    }

    /**
     * Accepts only a string that splits into exactly two parts on "-". Null, empty, or a negative
     * value such as "-5-10" is ignored, non-numeric parts make Integer.valueOf throw, and the
     * values are not clamped.
     */
    public void setPositionChange(String position_speak) {
        if (!TextUtils.isEmpty(position_speak) && position_speak.split("-").length == 2) {
            String[] split = position_speak.split("-");
            left_bitmap = Integer.valueOf(split[0]);
            top_bitmap = Integer.valueOf(split[1]);
            invalidate();
        }
    }

    public void setViewStatus(OnVoiceStatus mOnVoiceStatus) {
        this.mOnVoiceStatus = mOnVoiceStatus;
    }

    /**
     * Returns the bitmap scaled by the given factors with filtering on, or null if the allocation
     * throws OutOfMemoryError.
     */
    public Bitmap small(Bitmap bitmap, float scaleWidth, float scaleHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBmp = null;
        try {
            resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError err) {
            Log.e("MediaUtil", "createBitmap: " + err.toString());
        }
        return resizeBmp;
    }
}
