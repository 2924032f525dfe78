/*
 * An ImageView that clips its drawing to a rounded rectangle and can stroke a thin border along
 * that outline. Corner radius and border width come from dimension resources in init, which every
 * constructor calls. onLayout records the view size that onDraw uses to rebuild the clip path on
 * each draw, and setDrawRect turns the border on or off.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quavidex.alicsmart.R;

@SuppressLint("AppCompatCustomView")
public class MyImageVIew extends ImageView {


    public int viewWidth;
    public int viewHeight;
    /**
     * The 50 only lasts until init, which replaces it with the R.dimen.imageview dimension.
     */
    public int cornerRadius = 50;
    public Paint borderPaint;
    public float borderWidth;
    public boolean drawRect = false;

    public MyImageVIew(Context context) {
        super(context);
        init(context);
    }

    public MyImageVIew(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyImageVIew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyImageVIew(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public final void init(Context context) {
        cornerRadius = (int) getResources().getDimension(R.dimen.imageview);
        borderWidth = getResources().getDimension(R.dimen.radio_rect_width);

        borderPaint = new Paint();
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Straight edges are inset by cornerRadius and joined by quadratic curves whose control
        // point is the true corner. Example: a 200x100 view with radius 20 has its top edge from
        // (20,0) to (180,0), then curves through control (200,0) to (200,20).
        Path srcPath = new Path();
        srcPath.moveTo(cornerRadius, 0);
        srcPath.lineTo(viewWidth - cornerRadius, 0);
        srcPath.quadTo(viewWidth, 0, viewWidth, cornerRadius);
        srcPath.lineTo(viewWidth, viewHeight - cornerRadius);
        srcPath.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
        srcPath.lineTo(cornerRadius, viewHeight);
        srcPath.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
        srcPath.lineTo(0, cornerRadius);
        srcPath.quadTo(0, 0, cornerRadius, 0);
        // Clipping comes before super.onDraw so the image is cut to the outline; the border is
        // drawn under the same clip, so only the inner half of its stroke shows.
        canvas.clipPath(srcPath);
        super.onDraw(canvas);
        if (drawRect) {
            canvas.drawPath(srcPath, borderPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw uses these sizes; before the first layout they are 0.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public void setDrawRect(boolean drawRect) {
        this.drawRect = drawRect;
        invalidate();
    }
}
