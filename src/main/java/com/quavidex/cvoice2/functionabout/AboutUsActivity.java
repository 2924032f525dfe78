/*
 * About screen with a white title bar and two rows that open the user agreement and the privacy
 * policy in WebActivity. The base class supplies the title bar views and uses getLayoutId for the
 * layout. AboutUsActivity_ViewBinding wires onViewClicked to the back button and to both rows.
 */
package com.quavidex.cvoice2.functionabout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;

public class AboutUsActivity extends BaseTitleActivity {

    public static void start(Activity context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.about_us);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
        mLayTitleBar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.rl_user_agreement:
                // WebActivity picks its URL by matching this title against the same string
                // resources, so the exact resource string must be passed.
                WebActivity.start(this, getString(R.string.user_agreement));
                break;
            case R.id.rl_privacy_policy:
                WebActivity.start(this, getString(R.string.privacy_policy));
                break;
        }
    }
}
