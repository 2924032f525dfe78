/*
 * Shows the usage-instructions screen: two tip images under a localized title, with English images
 * swapped in when the locale is not Chinese. The back button closes it.
 */
package com.quavidex.cvoice2.functionsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.device.ui.AppUtils;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;

public class InstructionUseActivity extends BaseTitleActivity {
    public ImageView ivTip1;
    public ImageView ivTip2;

    /**
     * The float-animation broadcast goes out before the screen starts.
     */
    public static void start(Activity mActivity) {
        AppUtils.sendFloatAnimationBroadcast(mActivity);
        Intent intent = new Intent(mActivity,InstructionUseActivity.class);
        mActivity.startActivity(intent);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.instructions_for_use);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        // In a Chinese locale the images set by the layout are kept.
        if(!AppUtils.isChineseLocale()){
            ivTip1.setImageResource(R.mipmap.ic_tip_1_en);
            ivTip2.setImageResource(R.mipmap.ic_tip_2_en);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_instruction_use;
    }

    public void onViewClicked(View view) {
        // Only the back button is routed here; clicks on any other view are ignored.
        if (view.getId() == R.id.btnLeft) {
            finish();
        }
    }
}
