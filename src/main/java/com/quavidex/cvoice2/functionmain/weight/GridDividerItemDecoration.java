/*
 * Adds vertical gaps between RecyclerView grid rows. Each item gets bottomSpacing below it, items
 * in the first row also get topSpacing above, and the last row's bottom gap is dropped unless
 * keepLastRowSpacing is set. Row numbers come from the layout position divided by the span count,
 * and only GridLayoutManager branches compute them; any other manager gets no first- or last-row
 * handling.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    public int bottomSpacing;
    public boolean includeEdge = false;
    public boolean keepLastRowSpacing = false;
    public int topSpacing = 0;
    public Paint mPaint;
    public int spanCount = 0;


    /**
     * verticalSpan becomes the bottom gap and horizontalSpan the first-row top gap; getItemOffsets
     * never sets left or right insets.
     */
    public GridDividerItemDecoration(Context context, int verticalSpan, int horizontalSpan, boolean includeEdge) {
        this.bottomSpacing = verticalSpan;
        this.includeEdge = includeEdge;
        this.keepLastRowSpacing = false;
        topSpacing = horizontalSpan;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the layout position rather than the adapter position, so rows follow what is
        // currently laid out.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            // -1 marks an unsupported layout manager; the row helpers divide only inside their
            // GridLayoutManager branches, so it never reaches a division.
            spanCount = -1;
        }
        // Requires an adapter to be attached; the count decides which row is last.
        int len = parent.getAdapter().getItemCount();// 适配器里item的总数量
        int pTop = 0;
        int pBottom = bottomSpacing;
        if (topSpacing > 0 && isFirstRow(parent, position, spanCount)) {
            pTop = topSpacing;
        }
        if (!keepLastRowSpacing) {
            if (isLastRow(parent, position, spanCount, len))
                pBottom = 0;
        }

        outRect.set(0, pTop, 0, pBottom);
    }

    public final boolean isFirstRow(RecyclerView parent, int pos, int spanCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int currentRow = 0;
        if (layoutManager instanceof GridLayoutManager) {
            // Positions 0 through spanCount - 1 land in row 1; for example, span 3 and position 2
            // give 2 / 3 + 1 = 1.
            currentRow = pos / spanCount + 1;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

        }
        return currentRow == 1 ? true : false;
    }


    // 判断是否是最后一行
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int currentRow = 0;
        int lastRow = 0;
        if (layoutManager instanceof GridLayoutManager) {
            currentRow = pos / spanCount + 1;
            // Rounds the item count up to whole rows. For example, 10 items in 3 spans give 10 / 3
            // + 1 = 4 rows, so position 9 is in the last row, while 9 items give exactly 3 rows.
            if (childCount % spanCount == 0) {// 如果正好铺满
                lastRow = childCount / spanCount;
            } else {// 最后一行未铺满一行
                lastRow = childCount / spanCount + 1;
            }
            return lastRow == currentRow;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            return false;
        }
        return false;
    }
}
