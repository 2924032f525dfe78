/*
 * Shows a draggable floating window whose content is inflated from a layout and placed through the
 * WindowManager.LayoutParams given to setParams. Dragging rewrites mWmParams and calls
 * updateViewLayout. A release after a long enough drag starts a Handler loop that moves the window
 * 10 px every 10 ms toward the nearer horizontal screen edge, then replays the GIF once. Other
 * releases send a click broadcast instead. While the loop runs, isMove makes touches get consumed
 * and ignored. state records the target edge so removeRunnable can save the final position and
 * stop the loop.
 */
package floatwindow.quavidex.libfloatingwindow.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavidex.commonlibrary.log.LogPrint;

import floatwindow.quavidex.libfloatingwindow.R;
import floatwindow.quavidex.libfloatingwindow.util.SharePreferecnceFloatingWindowUtils;
import floatwindow.quavidex.libfloatingwindow.util.SingleInstanceFloatingWindow;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 悬浮窗view
 */
public class FloatLayout extends FrameLayout {

    public final WindowManager mWindowManager;
    public final GifImageView mFloatView;
    public final ImageView mFloatView_shadow;
    /**
     * Touch-down point relative to this view. Subtracting it from raw screen coordinates keeps the
     * finger on the same spot in the window while dragging.
     */
    public float mTouchStartX;
    public float mTouchStartY;
    /**
     * Diameter dimension in pixels, used as the content width both when choosing the snap side and
     * when detecting the right edge.
     */
    public float voice_diameter_width;
    /**
     * Minimum finger travel, in pixels, before a move counts as a drag.
     */
    public float moveInstance;
    /**
     * Drags and snap steps write x and y into this object and pass it to updateViewLayout, so
     * setParams must be called before the first drag.
     */
    public WindowManager.LayoutParams mWmParams;
    /**
     * Set only by the one-argument constructor; the two-argument constructor leaves it null.
     */
    public Context mContext;
    public boolean isclick;
    /**
     * True while a snap loop is running; onTouchEvent then consumes every event without acting on
     * it.
     */
    public boolean isMove = false;
    public long startTime;
    public long endTime;
    /**
     * Set once a move passes the moveInstance threshold and cleared at the end of each release.
     */
    public boolean isUserMove;
    /**
     * STATE_LEFT or STATE_RIGHT while snapping toward that edge, STATE_NORMAL otherwise.
     * removeRunnable chooses the saved x from it.
     */
    public int state = STATE_NORMAL;
    /**
     * Window x that the snap loop steps from; it starts at the last dragged x.
     */
    public int last_x;
    /**
     * Runs the snap steps on the thread that created the view.
     */
    public Handler handler;
    public int screenWidth;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_LEFT = 1;
    public static final int STATE_RIGHT = 2;
    public RelativeLayout mMonkRelativeRoot;
    public GifDrawable mDrawable;

    public FloatLayout(Context context) {
        this(context, null);
        mContext = context;
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Inflates into this FrameLayout itself, so the findViewById calls below find children of
        // this view.
        LayoutInflater.from(context).inflate(R.layout.float_littlemonk_layout, this);
        mMonkRelativeRoot = findViewById(R.id.monk_relative_root);
        mFloatView = findViewById(R.id.float_id);
        Drawable drawable = mFloatView.getDrawable();
        // The GIF is limited to a single loop, and startAni replays it after each snap.
        if (drawable instanceof GifDrawable) {
            mDrawable = (GifDrawable) drawable;
            mDrawable.setLoopCount(1);
        }
        mFloatView_shadow = findViewById(R.id.float_id_shadow);
        voice_diameter_width = getResources().getDimension(R.dimen.voice_diameter);
        moveInstance = getResources().getDimension(R.dimen.moveInstance);
        DisplayMetrics displaysMetrics = new DisplayMetrics();
        // The screen width is read here and read again when a drag is released. Edge snapping and
        // the saved right-edge position use the latest value.
        mWindowManager.getDefaultDisplay().getMetrics(displaysMetrics);
        screenWidth = displaysMetrics.widthPixels;
        LogPrint.e("screenWidth==" + screenWidth);
        LogPrint.e("voice_diameter_width==" + voice_diameter_width);
        handler = new Handler();
        isMove = false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are screen-relative, unlike getX/getY, which are relative to this view.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // During a snap, events are swallowed so a new drag cannot compete with the running loop.
        if (this.isMove) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTime = System.currentTimeMillis();
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                handler.removeCallbacks(null);
                break;
            case MotionEvent.ACTION_MOVE: {
                float mMoveStartX = event.getX();
                float mMoveStartY = event.getY();
                // 移动量大于moveInstance才移动
                if (Math.abs(mTouchStartX - mMoveStartX) > moveInstance || Math.abs(mTouchStartY - mMoveStartY) > moveInstance) {
                    isUserMove = true;
                    // Example: touching 40 px into the view at raw x 300 gives window x 260, so
                    // the window follows the finger without jumping.
                    mWmParams.x = (int) (rawX - mTouchStartX);
                    mWmParams.y = (int) (rawY - mTouchStartY);
                    mWindowManager.updateViewLayout(this, mWmParams);
                    last_x = (int) (rawX - mTouchStartX);
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                endTime = System.currentTimeMillis();
                LogPrint.e("isUserMove==" + isUserMove);
                LogPrint.e("endTime - startTime==" + (endTime - startTime));
                // A release counts as a drag only if it comes more than 100 ms after the down and
                // a move passed the threshold. Anything else, including a quick flick, is treated
                // as a click.
                if ((endTime - startTime) > 100.0 && isUserMove) {
                    isclick = false;
                    int[] location = new int[2];
                    // The snap side is decided from the content root's actual left on screen.
                    mMonkRelativeRoot.getLocationOnScreen(location);
                    int left = location[0];
                    DisplayMetrics currentMetrics = new DisplayMetrics();
                    mWindowManager.getDefaultDisplay().getMetrics(currentMetrics);
                    screenWidth = currentMetrics.widthPixels;
                    isMove = true;
                    // Compares the content's horizontal centre with the screen's middle (integer
                    // division). Example: width 1080, diameter 120 and left 500 give 560 > 540, so
                    // it snaps right; left 470 gives 530 and snaps left.
                    if (left + voice_diameter_width / 2f > screenWidth / 2) {
                        state = STATE_RIGHT;
                        // Each step re-reads the on-screen left, adds 10 px to last_x and reposts
                        // itself after 10 ms, until the content's right side is within 5 px of the
                        // screen width.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int[] positon = new int[2];
                                mMonkRelativeRoot.getLocationOnScreen(positon);
                                int tempLeft = positon[0];
                                last_x = last_x + 10;
                                if (tempLeft + voice_diameter_width >= screenWidth - 5) {
                                    // At the edge, x is set to the full screen width. The loop
                                    // then ends by not reposting, isMove and state are reset, and
                                    // the GIF replays.
                                    mWmParams.x = screenWidth;
                                    // y comes from the release event captured by this runnable, so
                                    // every step keeps the window at the height where the finger
                                    // lifted.
                                    mWmParams.y = (int) (rawY - mTouchStartY);
                                    mWindowManager.updateViewLayout(FloatLayout.this, mWmParams);
                                    handler.removeCallbacks(null);
                                    isMove = false;
                                    state = STATE_NORMAL;
                                    startAni();
                                    return;
                                } else {
                                    mWmParams.x = last_x;
                                    mWmParams.y = (int) (rawY - mTouchStartY);
                                    mWindowManager.updateViewLayout(FloatLayout.this, mWmParams);
                                    handler.postDelayed(this, 10);
                                }
                            }
                        }, 10);
                    } else {
                        state = STATE_LEFT;
                        // Mirrors the right-side loop: it moves 10 px left every 10 ms until the
                        // on-screen left is at or below 0, then pins x to 0.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int[] positon = new int[2];
                                mMonkRelativeRoot.getLocationOnScreen(positon);
                                int tempLeft = positon[0];
                                last_x = last_x - 10;
                                if (tempLeft <= 0) {
                                    mWmParams.x = 0;
                                    startAni();
                                    mWmParams.y = (int) (rawY - mTouchStartY);
                                    mWindowManager.updateViewLayout(FloatLayout.this, mWmParams);
                                    handler.removeCallbacks(null);
                                    isMove = false;
                                    state = STATE_NORMAL;

                                } else {
                                    mWmParams.x = last_x;
                                    mWmParams.y = (int) (rawY - mTouchStartY);
                                    mWindowManager.updateViewLayout(FloatLayout.this, mWmParams);
                                    handler.postDelayed(this, 10);
                                }
                            }
                        }, 10);
                    }
                } else {
                    // 发送悬浮窗点击广播
                    SingleInstanceFloatingWindow.getInstance().getContext().sendBroadcast(new Intent("com.quavidex.ccvoice.onclick.floatingwindow"));
                }
                // Cleared on every release, so the next gesture must pass the threshold again.
                isUserMove = false;
                break;
        }
        return true;
    }

    /**
     * Saves the window position as an "x-y" string and stops pending snap steps. During a snap,
     * the saved x is the target edge (0 or screenWidth) rather than the intermediate x, so the
     * stored value matches where the window was heading.
     */
    public void removeRunnable() {
        int x = mWmParams.x;
        int y = mWmParams.y;
        switch (state) {
            case STATE_NORMAL:
                SharePreferecnceFloatingWindowUtils.setFloatingWindowData(x + "-" + y);
                break;
            case STATE_LEFT:
                SharePreferecnceFloatingWindowUtils.setFloatingWindowData("0-" + y);
                break;
            case STATE_RIGHT:
                SharePreferecnceFloatingWindowUtils.setFloatingWindowData(screenWidth + "-" + y);
                break;
        }
        isMove = false;
        if (handler != null) {
            // Clears every posted runnable and message. This ends a running snap loop, because the
            // loop only continues by reposting itself.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Keeps a reference to the given object, which drags and snaps then change in place.
     */
    public void setParams(WindowManager.LayoutParams wmParams) {
        mWmParams = wmParams;
    }

    /**
     * Restarts the animation only when the drawable was a GifDrawable at construction and it is not
     * running.
     */
    public void startAni() {
        if (mFloatView != null && mDrawable != null && !mDrawable.isRunning()) {
            mDrawable.reset();
            mDrawable.start();
        }
    }
}
