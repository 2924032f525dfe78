/*
 * Launch screen that shows the version and chooses the next screen. A duplicate launcher start or
 * a brought-to-front start finishes at once. Otherwise it checks the saved confirmation flag: with
 * the flag set it requests permissions, and without it the permission instruction screen opens
 * after one second. Once permissions are granted, it starts the same background loading as the
 * instruction screen and opens MainActivity after one second. A refusal shows a dialog. If the
 * user goes to settings, needShowPermissionDialog makes onResume check the permissions again on
 * return.
 */
package com.quavidex.cvoice2.functionmain.activity;

import app.device.ui.AppUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import app.device.ui.LocationHelper;
import app.phone.contact.ContactLoader;
import app.music.local.LocalMusicRepository;
import com.quavidex.alicsmart.R;
import com.quavidex.cvoice2.functionmain.weight.CommonDialog;
import com.quavidex.cvoice2.functionmusic.music.musicplatform.control.localmusic.service.RetrievalService;
import app.log.LogStringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    public TextView mTvVersionNumber;

    public CommonDialog dialog;
    /**
     * Set when the user is sent to the settings page, then read and cleared in onResume, so the
     * recheck runs once for each return.
     */
    public boolean needShowPermissionDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @SuppressLint("CheckResult")
    public final void requestPermissions() {
        //权限请求
        final String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS};
        RxPermissions rxPermissions = new RxPermissions(this);
        // Emits true only if all five permissions are granted; granting a permission that is
        // already held returns true at once.
        rxPermissions.request(permissions).subscribe(granted -> {
            if (granted) {
                if (LocalMusicRepository.getInstance().scanner == null) {
                    startService(new Intent(currentActivity, RetrievalService.class));
                }
                if (ContactLoader.getInstance().contacts.size() == 0) {
                    ContactLoader.getInstance().reload();
                }
                LocationHelper.getInstance().startLocation();
                //延时跳转
                Observable.timer(1, TimeUnit.SECONDS)
                        .filter(aLong -> !destroyed)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        });

            } else {
                showPermissionDialog();
            }
        });
    }

    public final void showPermissionDialog() {
        // Built on first use and reused by later refusals and by the onResume recheck.
        if (dialog == null) {
            dialog = new CommonDialog();
            dialog.setMessage(R.string.permission_leak);
            dialog.setNegativeButton(R.string.permission_close, view -> {
                dialog.dismiss();
                finish();
            });
            dialog.setPositiveButton(R.string.permission_setup, view -> {
                dialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse(LogStringUtils.newBuilderFrom("package:").append(getPackageName()).toString()));
                startActivity(intent);
                // Set after the settings page has opened, so the following onResume, when the user
                // comes back, runs the recheck.
                needShowPermissionDialog = true;
            });
        }
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher MAIN intent arriving when this is not the task root means the app's task
        // already exists. Finishing here returns the user to that task instead of starting over.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
                finish();
                return;
            }
        }
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // The default is false, so a first install goes to PermissionInstructionActivity, which
        // sets the flag when the user agrees.
        if (AppUtils.getPreferences().getBoolean("cvoice2.0share.permission.confirm", false)) {
            requestPermissions();
        } else {
            Observable.timer(1, TimeUnit.SECONDS)
                    .filter(aLong -> !destroyed)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        PermissionInstructionActivity.start(SplashActivity.this);
                        finish();
                    });
        }
        // Prefixes the version name with "V"; a version name of 2.1 shows as "V2.1".
        mTvVersionNumber.setText(LogStringUtils.newBuilderFrom("V").append(AppUtils.getVersionName()).toString());
    }

    @Override
    public void onResume() {
        floatWindowEnabled = false;
        super.onResume();
        LogStringUtils.newBuilderFrom("needShowPermissionDialog: ").append(needShowPermissionDialog).toString();
        if (needShowPermissionDialog) {
            needShowPermissionDialog = false;
            PackageManager pkgManager = getPackageManager();
            // PackageManager.checkPermission returns -1 (PERMISSION_DENIED) for a missing
            // permission, for the package named in the call. The result is true only when all five
            // are granted.
            boolean checkPermissionAllGet = pkgManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, "com.quavidex.cvoice") != -1
                    && pkgManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, "com.quavidex.cvoice") != -1
                    && pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "com.quavidex.cvoice") != -1
                    && pkgManager.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, "com.quavidex.cvoice") != -1
                    && pkgManager.checkPermission(Manifest.permission.READ_CONTACTS, "com.quavidex.cvoice") != -1;

            "checkPermissionAllGet: ".concat(String.valueOf(checkPermissionAllGet));
            // Still missing: show the dialog again. All granted: requestPermissions() gets true
            // and continues to MainActivity.
            if (!checkPermissionAllGet) {
                showPermissionDialog();
            } else {
                requestPermissions();
            }
        }
    }
}
