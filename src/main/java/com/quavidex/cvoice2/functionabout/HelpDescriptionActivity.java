/*
 * Static help page that sets the title text and back icon on the base title bar. It closes when
 * the back button, the only view wired to onViewClicked, is pressed.
 */
package com.quavidex.cvoice2.functionabout;

import android.os.Bundle;
import android.view.View;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.activity.BaseTitleActivity;

public class HelpDescriptionActivity extends BaseTitleActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_description;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTvTitle.setText(R.string.my_current_help);
        mBtnLeft.setImageResource(R.mipmap.ic_back);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
        }
    }
}
