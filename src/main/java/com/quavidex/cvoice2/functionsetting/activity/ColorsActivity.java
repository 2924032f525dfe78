/*
 * A light colour picker. onCreate paints the preset tiles from mColors, attaches a
 * ColorPickerListener to the disk, and restores the last saved hex colour into both the disk and
 * the title bar. Picking a preset clears the other tiles' selection, moves the disk and sets
 * colorText through applyColorText. Confirm writes colorText to the preferences under
 * KEY_LIGHT_COLOR, and back leaves without saving. colorText is the only value saved, so any
 * change that should be kept has to go through applyColorText.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.device.ui.AppUtils;
import app.ui.listener.ColorPickerListener;

import com.lsp.HSVColorPickerView;
import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;

/**
 * Light colour: a colour disk and six preset colours (R.array.colors). The chosen colour shows in
 * the title bar; confirm keeps it and closes the screen.
 */
public class ColorsActivity extends BaseTitleActivity {
    /**
     * Preference key for the saved colour, stored as a "#RRGGBB" string.
     */
    public static final String KEY_LIGHT_COLOR = "cvoice2.0share.light.color";

    public HSVColorPickerView mColorPickerDisk;
    /**
     * Tile i shows mColors[i]. The loops stop at the shorter of the two arrays, so an extra tile
     * or colour is left unused.
     */
    public RelativeLayout[] mRlAll;
    public int[] mColors;
    /**
     * Colours from the disk are applied only while set.
     */
    public boolean enabled = true;
    /**
     * Counts colour changes from the disk; every seventh is applied.
     */
    public int selectedIndex;
    public String colorText;

    public static void start(Activity activity) {
        AppUtils.sendFloatAnimationBroadcast(activity);
        activity.startActivity(new Intent(activity, ColorsActivity.class));
    }

    /**
     * Shows hexColor ("#RRGGBB") as the chosen colour.
     */
    public static void applyColorText(ColorsActivity activity, String hexColor) {
        activity.colorText = hexColor;
        // Color.parseColor throws IllegalArgumentException on text it cannot read, so only colour
        // strings it accepts may be passed in.
        activity.mLayTitleBar.setBackgroundColor(Color.parseColor(hexColor));
    }

    public final void clearSelection() {
        for (RelativeLayout layout : mRlAll) {
            layout.setSelected(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_colors;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.flash_light_setting);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        for (int i = 0; i < mRlAll.length && i < mColors.length; i++) {
            mRlAll[i].setBackgroundColor(mColors[i]);
        }
        mColorPickerDisk.setOnColorChangedListener(new ColorPickerListener(this));
        String saved = AppUtils.getPreferences().getString(KEY_LIGHT_COLOR, null);
        if (saved != null) {
            // The disk is set first, then the title bar and colorText, so a reopened screen shows
            // the saved colour and confirming without a change saves it again.
            mColorPickerDisk.setColor(Color.parseColor(saved));
            applyColorText(this, saved);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.determine:
                // colorText is null when nothing was picked or restored; the stored value then
                // stays as it was.
                if (colorText != null) {
                    AppUtils.getEditor().putString(KEY_LIGHT_COLOR, colorText).apply();
                }
                finish();
                break;
            default:
                // one of the presets
                for (int i = 0; i < mRlAll.length && i < mColors.length; i++) {
                    // Matched by identity with the tiles, so a click from any view that is not a
                    // tile changes nothing.
                    if (mRlAll[i] == view) {
                        clearSelection();
                        view.setSelected(true);
                        mColorPickerDisk.setColor(mColors[i]);
                        applyColorText(this, AppUtils.colorToHex(mColors[i]));
                    }
                }
                break;
        }
    }
}
