/*
 * Shows a permission explanation screen whose views and button clicks are wired in by
 * PermissionInstructionActivity_ViewBinding. Tapping agree saves a confirmation flag in
 * preferences and asks for five runtime permissions through RxPermissions. If all are granted, it
 * starts local music retrieval, loads contacts and location, then opens MainActivity and finishes.
 * If any is refused, a dialog offers to close the screen or open this app's system settings page.
 * Tapping disagree closes every activity through the application object.
 */
package com.quavidex.cvoice2.functionmain.activity;

import app.device.ui.AppUtils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.device.ui.AgreementTextHelper;
import app.device.ui.LocationHelper;
import app.phone.contact.ContactLoader;
import app.music.local.LocalMusicRepository;
import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.CVoiceApplication;
import com.quavidex.cvoice2.functionmain.weight.CommonDialog;
import com.quavidex.cvoice2.functionmusic.music.musicplatform.control.localmusic.service.RetrievalService;
import app.log.LogStringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionInstructionActivity extends BaseActivity {

    public CommonDialog dialog;
    public TextView mTvReadAndAgree;
    public LinearLayout layContact;
    public LinearLayout layLocation;

    public void onClick(View view) {
        if (view.getId() == R.id.btn_agree) {
            // The flag is saved before the result is known, so SplashActivity will request
            // permissions directly on later launches even if the user refuses here; commit()
            // writes it synchronously.
            AppUtils.getEditor().putBoolean("cvoice2.0share.permission.confirm", true).commit();

            //权限请求
            final String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_CONTACTS};
            RxPermissions rxPermissions = new RxPermissions(this);
            // RxPermissions emits a single boolean for the whole array, true only when every
            // listed permission is granted.
            rxPermissions.request(permissions).subscribe(granted -> {
                if (granted) {
                    // The retrieval service is started only when the repository has no scanner
                    // yet, so a scan already under way is not started again.
                    if (LocalMusicRepository.getInstance().scanner == null) {
                        startService(new Intent(currentActivity, RetrievalService.class));
                    }
                    // Contacts are reloaded only when the cached list is empty.
                    if (ContactLoader.getInstance().contacts.size() == 0) {
                        ContactLoader.getInstance().reload();
                    }
                    LocationHelper.getInstance().startLocation();

                    startActivity(new Intent(PermissionInstructionActivity.this, MainActivity.class));
                    finish();

                } else {
                    // The dialog is built once and reused, so refusing again later shows the same
                    // instance.
                    if (dialog == null) {
                        dialog = new CommonDialog();
                        dialog.setMessage(R.string.permission_leak);
                        dialog.setNegativeButton(R.string.permission_close, view1 -> {
                            dialog.dismiss();
                            finish();
                        });
                        dialog.setPositiveButton(R.string.permission_setup, setupView -> {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // Builds a "package:<name>" URI so the settings screen opens on this
                            // app's own details page.
                            intent.setData(Uri.parse(LogStringUtils.newBuilderFrom("package:").append(getPackageName()).toString()));
                            startActivity(intent);
                        });
                    }
                    dialog.show(getSupportFragmentManager());
                }
            });

        } else if (view.getId() == R.id.btn_disagree) {
            // Disagreeing ends every activity, not just this screen.
            CVoiceApplication.getInstance().finishAllActivities();
        }
    }

    /**
     * Any Context can open this screen; SplashActivity calls it on first launch.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PermissionInstructionActivity.class);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_instruction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatusBarStyle(true);

        AgreementTextHelper.getInstance(this).applyAgreementText(mTvReadAndAgree);
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume() so the value is already false when the base
        // implementation runs.
        floatWindowEnabled = false;
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
