/*
 * Scrolling tab bar for a ViewPager built from plain single-line TextViews rather than inflated
 * layouts. setViewPager calls populateTabs, which creates one padded, ellipsized tab per adapter
 * page, tabWidth wide, with click and long-click listeners. As a page-change listener it forwards
 * scroll position and offset to the SoundScapeTabStrip, and on selection it swaps text colours and
 * centres the tab. The caller must register it on the pager, and resolvePosition mirrors indices
 * for right-to-left layouts.
 */
package com.quavidex.cvoice2.functionmain.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import core.device.app.common.widget.SoundScapeTabStrip;
import core.device.app.common.widget.SoundScapeTabClickListener;

import com.quavidex.alicsmart.R;

public class ViewPagerTabsSoundScape extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    // @formatter:off
    public static final int[] TAB_ATTRS = new int[] {
            android.R.attr.textSize,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textAllCaps
    };
    // @formatter:on

    public int tabPadding;

    /**
     * Zero means a third of the display width is taken on the first populate, which requires the
     * context to be an Activity.
     */
    public int tabWidth = 0;
    public int selectedPosition = -1;

    public final int textSize;
    public final int textStyle;
    public final int textColor;
    public Context context;

    public ViewPager pager;
    public SoundScapeTabStrip tabsContainer;

    public ViewPagerTabsSoundScape(Context context) {
        this(context, null);
    }

    public ViewPagerTabsSoundScape(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerTabsSoundScape(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Resources resource = this.context.getResources();
        setFillViewport(true);

        float density = getResources().getDisplayMetrics().density;
        // Horizontal padding of 6dp, for example 18px at density 3.
        tabPadding = (int) (6 * density);

        TypedArray a = context.obtainStyledAttributes(attrs, TAB_ATTRS);

        // Indices follow the order of TAB_ATTRS. The default text size here is 16sp, not 13sp.
        textSize = a.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, resource.getDisplayMetrics()));
        textStyle = a.getInt(1, 0);
        textColor = a.getColor(2, resource.getColor(R.color.tab_unselected_text_soundscape_color));
        a.getBoolean(3, false);

        tabsContainer = new SoundScapeTabStrip(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(tabsContainer, lp);

        a.recycle();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;

        populateTabs(this.pager.getAdapter());
    }

    public void populateTabs(PagerAdapter adapter) {
        tabsContainer.removeAllViews();

        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            final int index = i;
            // Each tab is a bare TextView, so onPageSelected can cast children directly.
            TextView textView = new TextView(getContext());
            Resources resource = context.getResources();
            textView.setText(title);
            textView.setGravity(Gravity.CENTER);
            // With a fixed tab width, long titles are cut to one line ending in an ellipsis.
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setOnClickListener(new SoundScapeTabClickListener(this, index));
            // The long-click listener returns true, so a long press consumes the gesture and no
            // click follows it.
            textView.setOnLongClickListener(new TabLongClickListener(index));
            if (textStyle > 0) {
                textView.setTypeface(textView.getTypeface(), textStyle);
            }
            if (textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            textView.setTextColor(textColor);
            textView.setPadding(tabPadding, 0, tabPadding, 0);
            if (tabWidth == 0) {
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                tabWidth = dm.widthPixels / 3;
            }
            // Weight 1 together with the fixed width lets the strip share out any extra width.
            tabsContainer.addView(textView, new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            // The first tab starts selected, matching selectedPosition 0.
            if (i == 0) {
                selectedPosition = 0;
                textView.setSelected(true);
                textView.setTextColor(resource.getColor(R.color.tab_selected_text_soundscape_color));
            }
        }
    }

    public void setPagerWidth(int width) {
        tabWidth = width;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Logged on every scroll frame, before the range check.
        Log.e("ViewPagerTabsSoundScape", "onPageScrolled, position = " + position);
        int realPosition = resolvePosition(position);
        int tabCount = tabsContainer.getChildCount();
        // Skips callbacks that arrive before tabs exist or with an out-of-range position.
        if (tabCount == 0 || realPosition < 0 || realPosition >= tabCount) {
            return;
        }

        tabsContainer.selectedPosition = realPosition;
        tabsContainer.selectionOffset = positionOffset;
        tabsContainer.invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        int realPosition = resolvePosition(position);
        Resources resource = context.getResources();
        int tabCount = tabsContainer.getChildCount();
        if (tabCount == 0 || realPosition < 0 || realPosition >= tabCount) {
            return;
        }
        // The old tab is restyled only if its index is still within the current child count.
        if (selectedPosition >= 0 && selectedPosition < tabCount) {
            tabsContainer.getChildAt(selectedPosition).setSelected(false);
            TextView tv_un = (TextView) tabsContainer.getChildAt(selectedPosition);
            tv_un.setTextColor(resource.getColor(R.color.tab_unselected_text_color));
        }
        View view = tabsContainer.getChildAt(realPosition);
        view.setSelected(true);
        TextView tv_select = (TextView) view;
        tv_select.setTextColor(resource.getColor(R.color.tab_selected_text_soundscape_color));
        // Scrolls so the selected tab sits centred in the visible width.
        int scrollPos = view.getLeft() - (getWidth() - view.getWidth()) / 2;
        smoothScrollTo(scrollPos, 0);
        // Updated last, so the block above still refers to the previously selected tab.
        selectedPosition = realPosition;
    }

    @SuppressLint("NewApi")
    public final int resolvePosition(int position) {
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // Mirrors the index. With 4 tabs, position 1 maps to 2.
            return tabsContainer.getChildCount() - 1 - position;
        }
        return position;
    }

    /**
     * Long-press handler for a tab. Returning true from onLongClick marks the press as handled.
     */
    public class TabLongClickListener implements View.OnLongClickListener {
        public TabLongClickListener(int index) {
        }

        @Override
        public boolean onLongClick(View v) {
            int[] location = new int[2];
            ViewPagerTabsSoundScape.this.getLocationOnScreen(location);
            Context context = ViewPagerTabsSoundScape.this.getContext();
            ViewPagerTabsSoundScape.this.getWidth();
            ViewPagerTabsSoundScape.this.getHeight();
            int panelwidth = context.getResources().getDisplayMetrics().widthPixels;
            return true;
        }
    }
}
