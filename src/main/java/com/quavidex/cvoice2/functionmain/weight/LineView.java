/*
 * Draws ten integer values as a line chart: a horizontal mid line, then either a chain of cubic
 * segments (ARC) or a straight polyline with the area beneath it filled (LINE). The constructor
 * reads colours and sizes from the LineView theme attributes and starts with ten zeros. setData
 * swaps in a new array and invalidates. onDraw lays ten points evenly across the width and lifts
 * each one by its value. The count of ten is fixed in getPointList, so only the first ten values
 * are drawn.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import app.device.ui.AppUtils;

import com.quavidex.cvoice2.R;

import java.util.ArrayList;
import java.util.List;

public class LineView extends View {
    public Paint paint;
    public int fillColor;
    public int pointColor;
    public int midLineColor;
    /**
     * Taken from the height at the first draw (height minus twice margin) and reused while
     * nonzero; half of it is the mid-line y.
     */
    public int centerY;
    public int textSize;
    public int margin;
    public float leftPadding;
    /**
     * Indexed 0 to 9 by onDraw, so an array set here needs at least ten entries; a null array
     * makes onDraw return before drawing anything.
     */
    public int[] values;
    public List<LinePoint> points;

    public LineType lineType = LineType.ARC;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.LineView, defStyleAttr, 0);
        int mCount = a.getIndexCount();
        for (int i = 0; i < mCount; i++) {
            int attr = a.getIndex(i);
            // attr is the position within R.styleable.LineView; attributes missing from the layout
            // are skipped and their fields stay 0.
            switch (attr) {
                case 0:
                    midLineColor = a.getColor(attr, Color.BLACK);
                    break;
                case 1:
                    pointColor = a.getColor(attr, Color.BLACK);
                    break;
                case 2:
                    textSize = a.getDimensionPixelSize(attr, (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                                    getResources().getDisplayMetrics()));
                    break;
                case 3:
                    fillColor = a.getColor(attr, Color.BLACK);
                    break;
                case 4:
                    margin = a.getDimensionPixelSize(attr, (int) TypedValue
                            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                                    getResources().getDisplayMetrics()));
                    break;

            }
        }
        a.recycle();

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(midLineColor);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        leftPadding = 2 * margin;
        paint.setStrokeWidth(AppUtils.dpToPx(2f));
        values = new int[10];

    }

    public class LinePoint {
        public float posX, posY;
    }

    /**
     * 获取绘制点的集合
     */
    private List<LinePoint> getPointList() {
        float contentWidth = getWidth()
                - (leftPadding + margin);
        float contentHeight = getHeight() - 2 * margin;

        List<LinePoint> pointList = new ArrayList<LinePoint>();
        // Ten points over nine gaps: point 0 at leftPadding, point 9 at width minus margin.
        // Example: width 1000 and margin 10 place them 970/9 ≈ 107.8 px apart, starting at x 20.
        for (int i = 0; i < 10; i++) {
            LinePoint point = new LinePoint();
            point.posX = i * contentWidth / 9 + leftPadding;
            point.posY = 1 / 2.0f * contentHeight + margin;

            pointList.add(point);
        }

        return pointList;
    }

    /**
     * Takes effect at the next draw; nothing here invalidates.
     */
    public void setmLineType(LineType lineType) {
        this.lineType = lineType;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (values == null) {
            return;
        }

        if (centerY == 0) {
            centerY = getHeight() - 2 * margin;
        }

        paint.setColor(midLineColor);
        canvas.drawLine(0, centerY / 2, getWidth(), centerY / 2, paint);

        paint.setColor(pointColor);
        points = getPointList();

        float height = getHeight() - getPaddingBottom() - getPaddingTop();
        int h = centerY / 2;
        float hDivide = height / 2;
        for (int i = 0; i < points.size(); i++) {
            LinePoint point = points.get(i);
            // The value is scaled by (half the padded height)/12 and measured up from centerY/2.
            // Example: height 400, no padding, margin 10 give h 190 and hDivide 200; value 6 gives
            // y 90 and value -6 gives 290.
            point.posY = h - values[i] * hDivide / 12;
        }
        if (lineType == LineType.ARC) {
            Path path = new Path();
            for (int i = 0; i < points.size() - 1; i++) {
                LinePoint point1 = points.get(i);
                LinePoint point2 = points.get(i + 1);
                // Control points share the segment's middle x and take the two end heights, so
                // each segment starts and ends level.
                float controllerX = (point1.posX + point2.posX) / 2;
                float controllerY = point1.posY;
                float controllerX2 = (point1.posX + point2.posX) / 2;
                float controllerY2 = point2.posY;
                path.moveTo(point1.posX, point1.posY);
                path.cubicTo(controllerX, controllerY, controllerX2, controllerY2, point2.posX, point2.posY);
                canvas.drawPath(path, paint);

            }
        } else {
            Path path = new Path();
            path.moveTo(points.get(0).posX, points.get(0).posY);
            // All points are joined in LINE mode.
            for (int i = 1; i < points.size(); i++) {
                path.lineTo(points.get(i).posX, points.get(i).posY);
            }
            canvas.drawPath(path, paint);
        }

        //绘制填充
        if (lineType != LineType.ARC) {
            Path pathFill = new Path();
            pathFill.moveTo(points.get(0).posX, points.get(0).posY);
            for (int i = 1; i < points.size(); i++) {
                pathFill.lineTo(points.get(i).posX, points.get(i).posY);
            }
            pathFill.lineTo(points.get(points.size() - 1).posX, getHeight() - margin);
            pathFill.lineTo(points.get(0).posX, getHeight() - margin);
            pathFill.close();
            // The paint is returned to the STROKE style once the fill is drawn.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawPath(pathFill, paint);
            paint.setStyle(Paint.Style.STROKE);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public enum LineType {
        LINE,
        ARC
    }

    public void setData(int[] values) {
        // Keeps the caller's array itself, so editing it later and invalidating draws the new
        // contents.
        this.values = values;
        invalidate();
    }
}
