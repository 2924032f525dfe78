/*
 * A frame layout that lets its children be dragged straight down with ViewDragHelper and reports
 * the drag through SwipeOutListener. Touches reach the helper through onInterceptTouchEvent and
 * onTouchEvent. The callback keeps the child at left 0 and top at or above 0, and on release
 * slides it either off the bottom or back to the top. computeScroll drives that slide frame by
 * frame. Each position change is mapped to onFinish, onReset or onSwiping using the height stored
 * in onSizeChanged.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.quavidex.alicsmart.R;

public class SwipeOutView extends FrameLayout {

    /**
     * Layout height from onSizeChanged; until the first size change it is 0, and then every
     * allowed position counts as finished.
     */
    public int height;

    public interface SwipeOutListener {
        public void onReset(); //回到顶部

        public void onFinish();//完全滑出

        public void onSwiping();
    }

    public SwipeOutListener callBack;

    public void setCallBack(SwipeOutListener callBack) {
        this.callBack = callBack;
    }

    public SwipeOutView(@NonNull Context context) {
        super(context);
    }

    public SwipeOutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public SwipeOutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getResources().getDimension(R.dimen.swipeoutview_dismiss_distance);
    }

    /**
     * Must stay above dragHelper: field initializers run in source order, so moving it below would
     * pass ViewDragHelper.create a null callback. dragHelper is only read inside the callback
     * methods, which run after both fields are set.
     */
    public ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override//拖拽的位置改变了之后调用
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // A top at or past height means the child has fully left the view; exactly 0 is the
            // rest position; anything between is mid-swipe. This also runs during the release
            // slide, so the listener sees each step of it.
            if (top >= height) {
                //关闭
                if (callBack != null) {
                    callBack.onFinish();
                }
            } else if (top == 0) {
                if (callBack != null) {
                    callBack.onReset();
                }
            } else {      //中间区域
                if (callBack != null) {
                    callBack.onSwiping();
                }
            }
        }

        @Override
        //当拖拽被释放的时候调用
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            // The release threshold is a quarter of the height. Example: with height 800, a top of
            // 200 slides out to 800 and a top of 199 slides back to 0.
            if (releasedChild.getTop() >= height * 0.25) {
                dragHelper.smoothSlideViewTo(releasedChild, 0, height);
            } else {
                ///下滑距离不够,需要重置
                dragHelper.smoothSlideViewTo(releasedChild, 0, 0);
            }
            // Starts the frame loop: each redraw calls computeScroll, which advances the slide.
            ViewCompat.postInvalidateOnAnimation(SwipeOutView.this);//刷新一下当前view
        }

        //限制水平移动范围
        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Left is pinned to 0, so children move only vertically.
            return 0;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            int tempY = 0;
            // Negative tops are clamped to 0 so a child cannot be dragged above the layout; there
            // is no lower limit.
            if (top < 0) {
                return tempY;
            } else {
                return top;
            }
        }

        @Override
        //决定了是否去捕获当前子View
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return true;//我们返回true 在任何区域滑动都可以移动
        }



    };

    //用来拖拽
    public ViewDragHelper dragHelper = ViewDragHelper.create(this, dragCallback);

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        height = h;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        // continueSettling(true) advances the slide one step and returns true while it is still
        // moving; posting another animation frame keeps the loop going until it stops.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper starts intercepting once it detects a drag, taking the rest of the gesture
        // from the children.
        return dragHelper.shouldInterceptTouchEvent(ev);//false 就是不拦截交给子view做
    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the helper, which captures the touched child and moves it.
        dragHelper.processTouchEvent(event);
        return true;//上面处理,给我true
    }


}
