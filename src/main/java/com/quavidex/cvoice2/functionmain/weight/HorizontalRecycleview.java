/*
 * RecyclerView that claims a touch gesture from its parent on down and hands it back on up, so an
 * enclosing scroll container does not take over its scrolling.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecycleview extends RecyclerView {

    /**
     * Coordinates of the previous event, truncated to whole pixels and updated after every event.
     */
    public float lastX=0,lastY=0;

    public HorizontalRecycleview(Context context) {
        super(context);
    }

    ////水平滑动的recycleview 重写方法
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float difX = x - lastX;
                float difY = y - lastY;

                if (Math.abs(difX) < Math.abs(difY)) {   // 上下滑动

                } else if (Math.abs(difX) == Math.abs(difY)) {

                } else {   // 左右滑动

                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing the claim here lets the parent intercept again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        lastX=x;
        lastY =y;

        // Always passes the event on, so the RecyclerView still handles scrolling itself.
        return super.dispatchTouchEvent(ev);
    }

    public HorizontalRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
