/*
 * Tab screen listing the device name, the app version, and entries to the help, manual, marketing,
 * feedback, about, agreement, privacy and disclaimer pages. initData fills in the name and version
 * and shows the "new" marker only when the application holds a non-empty token. The name is
 * refreshed each time the tab becomes visible. Clicks reach onViewClicked through the generated
 * binding and are routed by view id. The version row shows NewVersionFragment when a token exists
 * and opens that token as a URL on upgrade.
 */
package com.quavidex.cvoice2.functionmain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.ui.AppUtils;
import app.device.spp.DeviceStateHolder;

import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionabout.AboutUsActivity;
import com.quavidex.cvoice2.functionabout.FeedbackActivity;
import com.quavidex.cvoice2.functionabout.HelpDescriptionActivity;
import com.quavidex.cvoice2.functionabout.WebActivity;
import com.quavidex.cvoice2.functionmain.dialog.NewVersionFragment;

/**
 * 关于用户
 */
public class AboutFragment extends BaseHomeFragment {


    /**
     * Assigned by AboutFragment_ViewBinding and nulled on unbind, so these hold views only between
     * onCreateView and onDestroy.
     */
    public TextView mTvVersion;
    public TextView mTvNew;
    public View viewHelp;
    public RelativeLayout mRlHelp;
    public RelativeLayout rlUserManual;
    public View lineUserManual;
    public View lineAbout;
    public RelativeLayout rlProductMarketing;
    public TextView tvName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initData runs from BaseHomeFragment.onCreateView after binding, so the fields are set
        // here.
        tvName.setText(DeviceStateHolder.getInstance().getDeviceName());
        mTvVersion.setText(getString(R.string.version, AppUtils.getVersionName()));
        // An empty token hides the marker. The same check gates the upgrade dialog in
        // onViewClicked.
        if (TextUtils.isEmpty(CVoiceApplication.getInstance().getToken())) {
            mTvNew.setVisibility(View.GONE);
        } else {
            mTvNew.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserVisible(boolean isUserVisible) {
        if (isUserVisible) {
            // Only the name is refreshed. The version text and marker keep the values set in
            // initData.
            tvName.setText(DeviceStateHolder.getInstance().getDeviceName());
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_help:  //使用帮助
                startActivity(new Intent(getActivity(), HelpDescriptionActivity.class));
                break;
            case R.id.rl_user_manual:   //用户手册
                WebActivity.start(getActivity(), getString(R.string.user_manual));
                break;
            case R.id.rl_product_marketing: //产品营销
                WebActivity.start(getActivity(), getString(R.string.product_marketing));
                break;
            case R.id.rl_feedback:      //意见反馈
                FeedbackActivity.start(getActivity());
                break;
            case R.id.rl_about_us:      //关于我们
                AboutUsActivity.start(getActivity());
                break;
            case R.id.rl_version:
                // Replaces the formatted text from initData with a plain "v" prefix, e.g. version
                // name 1.2.0 shows as v1.2.0.
                mTvVersion.setText(new StringBuilder("v").append(AppUtils.getVersionName()).toString());
                String token = CVoiceApplication.getInstance().getToken();
                if (!TextUtils.isEmpty(token)){
                    NewVersionFragment fragment = new NewVersionFragment();
                    // The listener is attached after show. This works because NewVersionFragment
                    // reads it only when the upgrade button is clicked.
                    fragment.show(getActivity().getSupportFragmentManager(), "");
                    fragment.setListener(() -> {
                        // The token string itself is passed to openUrl as the address, and context
                        // is the one stored in onAttach.
                        AppUtils.openUrl(context, token);
                    });
                }
                break;
            case R.id.rl_user_agreement:    //用户协议条款
                WebActivity.start(getActivity(), getString(R.string.user_agreement));
                break;
            case R.id.rl_privacy_policy:    //隐私政策
                WebActivity.start(getActivity(), getString(R.string.privacy_policy));
                break;
            case R.id.rl_notice:         //免责申明
                WebActivity.start(getActivity(), getString(R.string.disclaimer));
                break;
        }
    }
}
