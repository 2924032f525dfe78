/*
 * A two-button prompt: BaseActivity inflates the layout returned by getLayoutId, and onCreate
 * wires the install and close buttons, both of which end the screen.
 */
package com.quavidex.cvoice2.functionmusic.activity;

import android.os.Bundle;

import app.device.ui.AppUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseActivity;
import com.quavidex.tulingvoice.util.Constants;

/**
 * Shown when AI music is asked for and the outside AI-music app is not installed: asks the user to
 * install it. "Install" opens the app's page in the app store, "close" leaves the prompt.
 */
public class PropmtNoInstallAIMusicAPPActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_propmt_no_install_aimusic_app;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_install).setOnClickListener(v -> {
            AppUtils.openUrl(this, "market://details?id=" + Constants.ACTION_AIMUSIC_PACKAGENAME);
            finish();
        });
        findViewById(R.id.tv_close).setOnClickListener(v -> finish());
    }
}
