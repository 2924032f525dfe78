/*
 * Draws only the sliding underline; the tabs are ordinary children laid out by LinearLayout. Each
 * onDraw works from the two public fields as they are at that moment and takes the bar's colour
 * from the selected tab's text. After those fields change, the view must be invalidated before the
 * bar moves.
 */
package core.device.app.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of tabs inside ViewPagerTabs and ViewPagerTabsSoundScape. They set selectedPosition and
 * selectionOffset while the pager scrolls; an underline is drawn below the selected tab and slides
 * toward the next one as the offset grows.
 */
public class SoundScapeTabStrip extends LinearLayout {

    public int selectedPosition;

    /**
     * 0 shows the underline under selectedPosition only; 0.5 puts it halfway to the next tab.
     */
    public float selectionOffset;

    public final int indicatorHeight;
    /**
     * One Paint is reused for every draw, and its colour is set again each time.
     */
    public final Paint indicatorPaint = new Paint();

    public SoundScapeTabStrip(Context context) {
        super(context);
        // LinearLayout skips onDraw unless told otherwise
        setWillNotDraw(false);
        // 2dp, for example 6 px at density 3.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int childCount = getChildCount();
        // A position outside the children draws nothing, as happens before any tab is added.
        if (childCount == 0 || selectedPosition < 0 || selectedPosition >= childCount) {
            return;
        }
        View selected = getChildAt(selectedPosition);
        int left = selected.getLeft();
        int right = selected.getRight();
        // The last tab has no next tab, so the offset is ignored and the bar stays under it.
        if (selectionOffset > 0f && selectedPosition < childCount - 1) {
            View next = getChildAt(selectedPosition + 1);
            // Linear blend between the two tabs. With offset 0.25, a selected tab spanning 0–200
            // and a next tab spanning 200–400 give left 50 and right 250; the int cast truncates.
            left = (int) (selectionOffset * next.getLeft() + (1.0f - selectionOffset) * left);
            right = (int) (selectionOffset * next.getRight() + (1.0f - selectionOffset) * right);
        }
        // The underline takes the selected tab's text colour, so each tab row keeps its own scheme.
        TextView title = findTitle(selected);
        // A tab with no TextView anywhere inside it gets no underline.
        if (title == null) {
            return;
        }
        indicatorPaint.setColor(title.getCurrentTextColor());
        // The bar covers the bottom indicatorHeight pixels of the strip, not of the tab.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    /**
     * A tab is either the TextView itself or an inflated item holding one.
     */
    public static TextView findTitle(View tab) {
        if (tab instanceof TextView) {
            return (TextView) tab;
        }
        // Searches depth-first with children in order. The first TextView found wins, even inside
        // nested groups.
        if (tab instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tab;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView title = findTitle(group.getChildAt(i));
                if (title != null) {
                    return title;
                }
            }
        }
        // Neither a TextView nor a group that contains one.
        return null;
    }
}
