/*
 * Lets the user drag the first child downward to dismiss it, fading the parent's background along
 * the way. onInterceptTouchEvent records the raw down point and takes over the gesture once a move
 * is clearly vertical. onTouchEvent then turns the distance below that point into a negative
 * scrollY and an alpha. On release the content animates off by the view height if the drag passed
 * dragThreshold, or back to zero otherwise; animator listeners receive this view.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device.widget.FingerExitAnimatorListener;
import app.device.widget.FingerResetAnimatorListener;
import app.module.page.PreviewDragHandler;

public class FingerViewGroup extends FrameLayout {


    /**
     * Static, so every instance shares it. It is 550 px until the first onSizeChanged, after which
     * it is a quarter of the most recently measured height.
     */
    public static float dragThreshold = 550.0F;
    public int viewHeight;


    public interface AlphaChangeListener {

    }


    // the point when touch down
    public PointF downPoint = new PointF();

    // indicate it is animating currently
    public boolean isAnimating = false;

    // touch slop to indicate this is in dragging action
    public int touchSlop;
    public float dragOffset;

    public View contentView;

    public AlphaChangeListener alphaListener;

    public FingerViewGroup(@NonNull Context context) {
        this(context, null);
    }

    public FingerViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the paging slop, which is larger than the ordinary touch slop, so small vertical
        // jitter does not start a drag.
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is treated as draggable content; with no children, contentView
        // stays null and no drag starts.
        contentView = getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction() & event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = event.getRawX();
                downPoint.y = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float absDiffX = Math.abs(event.getRawX() - downPoint.x);
                float absDiffY = Math.abs(event.getRawY() - downPoint.y);

                // Intercepts only when vertical travel exceeds the slop while horizontal travel
                // stays under it, which leaves horizontal swipes to the children.
                if (contentView != null && absDiffY > touchSlop && absDiffX < touchSlop && absDiffY > absDiffX) {
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                downPoint.x = 0f;
                downPoint.y = 0f;
            default:
                break;
        }

        return false;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        // For example, a height of 1600 gives a threshold of 400 px.
        dragThreshold = viewHeight * 0.25f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction() & event.getActionMasked();
        // Consuming down keeps the gesture coming here. While isAnimating is true, every event is
        // swallowed so a new drag cannot disturb the running animation.
        if (isAnimating || action == MotionEvent.ACTION_DOWN) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (contentView != null) {

                    // Measured from the down point stored by onInterceptTouchEvent. Upward
                    // movement clamps to zero, so only downward drags move the content.
                    dragOffset = event.getRawY() - downPoint.y;

                    if (dragOffset < 0) {
                        dragOffset = 0.0f;
                    }

                    // Alpha falls linearly with drag distance over the content height. For
                    // example, an offset of 300 over a height of 1200 gives 0.75, which is
                    // background alpha 191.
                    float alpha = 1.0f - Math.abs(dragOffset / contentView.getHeight());
                    if (alpha > 1.0f) {
                        alpha = 1.0f;
                    } else if (alpha < 0.0f) {
                        alpha = 0.0f;
                    }

                    ViewGroup rootView = (ViewGroup) getParent();
                    if (rootView != null && rootView.getBackground() != null) {
                        // mutate keeps the alpha change from spreading to other users of the same
                        // drawable state.
                        rootView.getBackground().mutate().setAlpha((int) (alpha * 255));
                    }

                    // The listener must really be a PreviewDragHandler; otherwise these casts
                    // throw ClassCastException.
                    if (alphaListener != null) {
                        ((PreviewDragHandler) alphaListener).onDragOffsetChanged(dragOffset);
                        ((PreviewDragHandler) alphaListener).onAlphaChanged(alpha);
                    }

                    // translation
                    setScrollY(-(int) dragOffset);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Cancel always resets, and only a real release past the threshold dismisses.
                // Because dragOffset is never negative here, the exit runs to +height and slides
                // the content down out of view.
                if (action == MotionEvent.ACTION_UP && Math.abs(dragOffset) > dragThreshold) {

                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(dragOffset, (dragOffset > 0 ? (getHeight()) : -(getHeight())));
                    valueAnimator.addUpdateListener(animation -> {
                        // Exit updates move the view without changing dragOffset.
                        if (isAnimating) setScrollY(-((int) ((float) animation.getAnimatedValue())));
                    });

                    valueAnimator.addListener(new FingerExitAnimatorListener(this));

                    valueAnimator.setDuration(250);
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.start();

                } else {

                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(dragOffset, 0.0f);
                    valueAnimator.setDuration(250);
                    valueAnimator.addUpdateListener(animation -> {
                        if (isAnimating) {
                            // Reset updates also write dragOffset, so it returns to 0 together
                            // with the view.
                            dragOffset = ((float) animation.getAnimatedValue());
                            setScrollY(-((int) dragOffset));
                        }
                    });

                    valueAnimator.addListener(new FingerResetAnimatorListener(this));
                    valueAnimator.setInterpolator(new LinearInterpolator());
                    valueAnimator.start();
                }
            default:
                break;
        }
        return true;
    }

    public void setOnAlphaChangeListener(AlphaChangeListener mAlphaChangelistener) {
        this.alphaListener = mAlphaChangelistener;
    }
}
