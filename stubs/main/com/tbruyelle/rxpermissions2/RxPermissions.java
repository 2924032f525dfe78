/*
 * Stand-in for com.tbruyelle.rxpermissions2.RxPermissions, a library that no registry reached here
 * serves; only the members the app calls. It asks Android's own permission API: permissions already
 * granted are answered at once, the others are requested through a headless fragment, and once the
 * system reports back every answer is read from the real grant state (checkSelfPermission). Call
 * request/requestEach on the main thread; answers come on the main thread.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    static final int REQUEST_CODE = 42;

    private final Activity activity;
    private final Fragment fragment;

    public RxPermissions(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * One answer for all: true only when every permission is granted.
     */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(answers -> {
            for (Permission permission : answers) {
                if (!permission.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * One answer per permission, in the order given.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.fromArray(permissions).map(this::answer);
            }
            PermissionsFragment requester = requester();
            Observable<Boolean> reply = requester.reply.take(1);
            requester.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            return reply.flatMap(done -> Observable.fromArray(permissions).map(this::answer));
        });
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    Permission answer(String permission) {
        boolean granted = isGranted(permission);
        boolean rationale = !granted && activity().shouldShowRequestPermissionRationale(permission);
        return new Permission(permission, granted, rationale);
    }

    Activity activity() {
        return activity != null ? activity : fragment.requireActivity();
    }

    PermissionsFragment requester() {
        FragmentManager manager = activity().getFragmentManager();
        PermissionsFragment requester = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (requester == null) {
            requester = new PermissionsFragment();
            manager.beginTransaction().add(requester, TAG).commitNow();
        }
        return requester;
    }

    /**
     * Headless fragment that receives the system's answer to a permission request.
     */
    public static class PermissionsFragment extends android.app.Fragment {
        final PublishSubject<Boolean> reply = PublishSubject.create();

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_CODE) {
                reply.onNext(true);
            }
        }
    }
}
