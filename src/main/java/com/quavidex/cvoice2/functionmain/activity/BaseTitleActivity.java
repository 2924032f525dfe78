/*
 * Adds top padding equal to the status bar height to the title bar after the base onCreate, when
 * statusBarApplied is set and a title bar exists, so title content sits below the status bar.
 */
package com.quavidex.cvoice2.functionmain.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.ui.AppUtils;

public class BaseTitleActivity extends BaseActivity {

    public RelativeLayout mLayTitleBar;
    public TextView mTvTitle;
    public ImageButton mBtnLeft;

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (statusBarApplied && mLayTitleBar != null) {
            // 调整标题高度
            int statusBarHeight = AppUtils.getStatusBarHeight();
            // Left, right and bottom padding are reset to 0.
            mLayTitleBar.setPadding(0, statusBarHeight, 0, 0);
        }
    }
}
