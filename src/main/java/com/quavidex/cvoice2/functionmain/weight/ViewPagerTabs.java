/*
 * Horizontal scrolling tab bar tied to a ViewPager. setViewPager reads the pager's adapter and
 * populateTabs inflates one tab per page into a SoundScapeTabStrip, each tabWidth wide (a third of
 * the screen unless setPagerWidth ran first). Tapping a tab moves the pager. As a page-change
 * listener, onPageScrolled passes position and offset to the strip, and onPageSelected moves the
 * selected styling and centres the chosen tab. setViewPager does not register this view as the
 * pager's listener, so the caller must add it for those callbacks to fire. resolvePosition mirrors
 * indices under right-to-left layout.
 */
package com.quavidex.cvoice2.functionmain.weight;

import app.device.ui.AppUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import core.device.app.common.widget.SoundScapeTabStrip;

import com.quavidex.alicsmart.R;

public class ViewPagerTabs extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    // @formatter:off
    public static final int[] TAB_ATTRS = new int[] {
            android.R.attr.textSize,
            android.R.attr.textStyle,
            android.R.attr.textColor,
            android.R.attr.textAllCaps
    };
    // @formatter:on

    public int tabWidth = 0;
    /**
     * -1 until populateTabs marks the first tab. It then holds the index of the tab with selected
     * styling.
     */
    public int selectedPosition = -1;

    public final int textSize;
    public final int textStyle;
    public final int textColor;
    public Context context;

    public ViewPager pager;
    public SoundScapeTabStrip tabsContainer;

    public ViewPagerTabs(Context context) {
        this(context, null);
    }

    public ViewPagerTabs(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerTabs(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Resources resource = this.context.getResources();
        setFillViewport(true);

        float density = getResources().getDisplayMetrics().density;

        TypedArray a = context.obtainStyledAttributes(attrs, TAB_ATTRS);

        // When no textSize attribute is given, 13sp is converted to pixels for the current
        // display.
        textSize = a.getDimensionPixelSize(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, resource.getDisplayMetrics()));
        textStyle = a.getInt(1, 0);
        textColor = a.getColor(2, resource.getColor(R.color.tab_unselected_text_color));
        boolean textAllCaps = a.getBoolean(3, false);


        tabsContainer = new SoundScapeTabStrip(context);
        // The strip wraps its content width inside the scroll view. setFillViewport stretches it
        // to at least the visible width.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        addView(tabsContainer, lp);

        a.recycle();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;

        // The pager must already have an adapter, because populateTabs reads its count straight
        // away.
        populateTabs(this.pager.getAdapter());
    }

    public void populateTabs(PagerAdapter adapter) {
        // Clearing first lets repeated calls rebuild the tabs instead of appending duplicates.
        tabsContainer.removeAllViews();

        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            View view = LayoutInflater.from(context).inflate(R.layout.viewpagertabs_item, null);
            final int index = i;
            TextView textView = (TextView) view.findViewById(R.id.tv_content);
            Resources resource = context.getResources();
            textView.setText(title);
            textView.setGravity(Gravity.CENTER);

            view.setOnClickListener(view1 -> {
                AppUtils.log("mrlclick");
                // Clicking the already-selected tab does nothing. Otherwise the tab index is
                // mirrored under right-to-left layout before it is passed to the pager.
                if (selectedPosition != index) {
                    pager.setCurrentItem(resolvePosition(index));
                }
            });

            if (textStyle > 0) {
                textView.setTypeface(textView.getTypeface(), textStyle);
            }
            if (textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            textView.setTextColor(textColor);
            if (tabWidth == 0) {
                DisplayMetrics dm = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                tabWidth = dm.widthPixels / 3;
            }
            tabsContainer.addView(view, new LinearLayout.LayoutParams(tabWidth, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            // The first child always starts selected, matching the reset of selectedPosition to 0.
            if (i == 0) {
                selectedPosition = 0;
                textView.setSelected(true);
                textView.setTextColor(resource.getColor(R.color.tab_selected_text_color));
                textView.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_viewpagertabs_textview_select));
            }
        }
    }

    public void setPagerWidth(int width) {
        tabWidth = width;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int realPosition = resolvePosition(position);
        int tabCount = tabsContainer.getChildCount();
        // Guards against callbacks that arrive before tabs exist or with an out-of-range position.
        if (tabCount == 0 || realPosition < 0 || realPosition >= tabCount) {
            return;
        }

        // The strip reads these fields when it redraws, which the invalidate call triggers.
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
        // The previous tab is restyled only if its index is still valid after a rebuild.
        if (selectedPosition >= 0 && selectedPosition < tabCount) {
            tabsContainer.getChildAt(selectedPosition).setSelected(false);
            TextView tv_un = (TextView) tabsContainer.getChildAt(selectedPosition).findViewById(R.id.tv_content);
            tv_un.setTextColor(resource.getColor(R.color.tab_unselected_text_color));
            tv_un.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_viewpagertabs_textview_unselect));
        }
        View view = tabsContainer.getChildAt(realPosition);
        view.setSelected(true);
        TextView tv_select = (TextView) view.findViewById(R.id.tv_content);
        tv_select.setTextColor(resource.getColor(R.color.tab_selected_text_color));
        tv_select.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_viewpagertabs_textview_select));
        // Centres the tab in the viewport. For example, left 720, tab width 360 and scroll width
        // 1080 give 720 - 360 = 360.
        int scrollPos = view.getLeft() - (getWidth() - view.getWidth()) / 2;
        smoothScrollTo(scrollPos, 0);
        selectedPosition = realPosition;
    }

    @SuppressLint("NewApi")
    public final int resolvePosition(int position) {
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // Mirrors the index. With 3 tabs, position 0 maps to 2.
            return tabsContainer.getChildCount() - 1 - position;
        }
        return position;
    }
}
