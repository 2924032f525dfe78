/*
 * Draws a list of signed byte samples as a waveform: a horizontal mid line, then either a smooth
 * chain of cubic segments (ARC) or a straight polyline with the area under it filled (LINE). The
 * constructor reads colours and sizes from theme attributes and seeds ten zero samples. setData
 * replaces the samples and invalidates. onDraw rebuilds evenly spaced points from the current
 * width, then sets each point's height from its sample. One Paint is shared by every drawing step,
 * so each step sets its colour and style before drawing.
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

public class LineJieLiView extends View {
    public Paint paint;
    public int fillColor;
    public int pointColor;
    public int midLineColor;
    /**
     * Filled in on the first draw as height minus twice margin and reused while it is nonzero;
     * half of it is the y of the mid line and of a zero sample.
     */
    public int centerY;
    public int textSize;
    public int margin;
    public float leftPadding;
    /**
     * One point is drawn per element; the ten zeros added in the constructor make the view draw a
     * flat line before any setData.
     */
    public ArrayList<Byte> data = new ArrayList<>();
    public List<LineJieLiPoint> points;

    /**
     * 数据值换算为高度时的除数
     **/
    public float heightDivide = 8f;
    /**
     * Number of horizontal gaps the content width is split into; with the default 9 and ten
     * samples the last point lands on the right content edge.
     */
    public int widthDivide = 9;
    public LineJieLiType lineType = LineJieLiType.ARC;

    public LineJieLiView(Context context) {
        this(context, null);
    }

    public LineJieLiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineJieLiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.LineView, defStyleAttr, 0);
        int mCount = a.getIndexCount();
        for (int i = 0; i < mCount; i++) {
            int attr = a.getIndex(i);
            // attr is a position within R.styleable.LineView, so cases 0 to 4 match that array's
            // entries by order; attributes absent from the layout never show up here and their
            // fields stay 0.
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
        // Left inset is twice the margin, while the right inset used in getPointList is one
        // margin.
        leftPadding = 2 * margin;
        paint.setStrokeWidth(AppUtils.dpToPx(2f));
        for (int i = 0; i < 10; i++) {
            data.add((byte) 0);
        }
    }

    public class LineJieLiPoint {
        public float posX, posY;
    }

    /**
     * 获取绘制点的集合
     */
    private List<LineJieLiPoint> getPointList() {
        // Example: width 1000 and margin 10 give leftPadding 20 and contentWidth 970, so point 9
        // sits at 9*970/9+20 = 990; with more than widthDivide+1 samples, later points go past
        // that edge.
        float contentWidth = getWidth()
                - (leftPadding + margin);
        float contentHeight = getHeight() - 2 * margin;

        List<LineJieLiPoint> pointList = new ArrayList<LineJieLiPoint>();
        for (int i = 0; i < data.size(); i++) {
            LineJieLiPoint point = new LineJieLiPoint();
            point.posX = i * contentWidth / widthDivide + leftPadding;
            // This mid-height y is only a placeholder; onDraw overwrites posY from the sample
            // value.
            point.posY = 1 / 2.0f * contentHeight + margin;

            pointList.add(point);
        }

        return pointList;
    }

    public float getHeight_divide() {
        return heightDivide;
    }

    /**
     * Does not invalidate; the new divisor is used at the next draw, as with the width divisor and
     * line type setters.
     */
    public void setHeight_divide(float height_divide) {
        this.heightDivide = height_divide;
    }

    public int getWidth_divide() {
        return widthDivide;
    }

    public void setWidth_divide(int width_divide) {
        this.widthDivide = width_divide;
    }

    public void setmLineType(LineJieLiType lineType) {
        this.lineType = lineType;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }

        if (centerY == 0) {
            centerY = getHeight() - 2 * margin;
        }

        paint.setColor(midLineColor);
        // centerY / 2 is integer division, so the mid line sits on a whole pixel.
        canvas.drawLine(0, centerY / 2, getWidth(), centerY / 2, paint);

        paint.setColor(pointColor);
        points = getPointList();

        float height = getHeight() - getPaddingBottom() - getPaddingTop();
        int h = centerY / 2;
        float hDivide = height / 2;
        for (int i = 0; i < points.size(); i++) {
            LineJieLiPoint point = points.get(i);
            // A positive sample lifts the point above the mid line by sample*(half the padded
            // height)/heightDivide. Example: height 400, no padding, margin 10 give h 190 and
            // hDivide 200; sample 4 gives y 190-4*200/8 = 90, sample -4 gives 290. A heightDivide
            // of 0 makes the y infinite, or NaN for a zero sample.
            point.posY = h - (data.get(i)) * hDivide / heightDivide;
        }
        if (lineType == LineJieLiType.ARC) {
            Path path = new Path();
            // Needs at least two points; with fewer the loop body never runs and no curve is
            // drawn.
            for (int i = 0; i < points.size() - 1; i++) {
                LineJieLiPoint point1 = points.get(i);
                LineJieLiPoint point2 = points.get(i + 1);
                // Both control points sit at the segment's horizontal middle, the first at the
                // start's height and the second at the end's, so each segment leaves and arrives
                // level and bends in the middle.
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
            // Every point is joined, so at least one sample is needed here; none throws
            // IndexOutOfBoundsException.
            path.moveTo(points.get(0).posX, points.get(0).posY);
            for (int i = 1; i < points.size(); i++) {
                path.lineTo(points.get(i).posX, points.get(i).posY);
            }
            canvas.drawPath(path, paint);
        }

        //绘制填充
        if (lineType != LineJieLiType.ARC) {
            Path pathFill = new Path();
            pathFill.moveTo(points.get(0).posX, points.get(0).posY);
            for (int i = 1; i < points.size(); i++) {
                pathFill.lineTo(points.get(i).posX, points.get(i).posY);
            }
            pathFill.lineTo(points.get(points.size() - 1).posX, getHeight() - margin);
            pathFill.lineTo(points.get(0).posX, getHeight() - margin);
            pathFill.close();
            // The paint is set back to the STROKE style after the fill is drawn.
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

    public void setData(byte[] data) {
        this.data.clear();
        // Samples are copied one by one, so later changes to the caller's array do not reach the
        // view; the element count sets how many points onDraw lays out.
        for (byte i : data) {
            this.data.add(i);
        }
        invalidate();
    }

    public enum LineJieLiType {
        LINE,
        ARC
    }
}
