/*
 * Keeps one floating overlay view in static fields and adds it to, or removes it from, the system
 * WindowManager. createFloatWindow first removes any earlier view. It then builds layout params
 * whose window type depends on the Android version and the overlay permission, restores a saved
 * "x-y" position or uses a default, and adds a new FloatLayout. mHasShown records whether the view
 * is currently added, so hide and show never remove or add it twice. mWindowManager is cached by
 * getWindowManager; hide and show use it without a null check, so createFloatWindow must run
 * before them.
 */
package floatwindow.quavidex.libfloatingwindow;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.quavidex.commonlibrary.log.LogPrint;

import floatwindow.quavidex.libfloatingwindow.util.SharePreferecnceFloatingWindowUtils;
import floatwindow.quavidex.libfloatingwindow.view.FloatLayout;

/**
 * 悬浮窗管理单例(伪单例)
 */
public class FloatWindowManager {

    public static WindowManager mWindowManager;
    public static FloatLayout mFloatLayout;
    public static WindowManager.LayoutParams wmParams;
    public static boolean mHasShown = false;

    public static FloatLayout getFloatLayout() {

        return mFloatLayout;

    }

    public static void removeFloatWindowManager() {
        int sdk = Build.VERSION.SDK_INT;
        // With no layout, isAttach defaults to true, so only mHasShown and the manager decide
        // whether a removal is tried.
        boolean isAttach = FloatWindowManager.mFloatLayout != null ? FloatWindowManager.mFloatLayout.isAttachedToWindow() : true;
        LogPrint.e("mHasShown==" + FloatWindowManager.mHasShown);
        LogPrint.e("isAttach==" + isAttach);

        if (FloatWindowManager.mWindowManager == null) {
            LogPrint.e("mWindowManager is null");
        } else {
            LogPrint.e("mWindowManager is not null==" + FloatWindowManager.mWindowManager);
        }

        // The view is removed only when it is shown, attached and a manager exists; clearing
        // mHasShown lets a later show add it again.
        if (FloatWindowManager.mHasShown && isAttach && FloatWindowManager.mWindowManager != null) {
            FloatWindowManager.mWindowManager.removeView(FloatWindowManager.mFloatLayout);
            FloatWindowManager.mHasShown = false;
        }
        if (FloatWindowManager.mFloatLayout != null) {
            // removeRunnable runs whether or not the view was actually removed.
            FloatWindowManager.mFloatLayout.removeRunnable();
        }
    }

    public static void createFloatWindow(Context context) {
        // Removing any earlier window first stops a second call from leaving two overlays on
        // screen.
        FloatWindowManager.removeFloatWindowManager();
        FloatWindowManager.wmParams = new WindowManager.LayoutParams();
        // This call also fills mWindowManager, which the display metrics read further down depends
        // on.
        WindowManager wm = FloatWindowManager.getWindowManager(context);
        FloatWindowManager.mFloatLayout = new FloatLayout(context);
        // O and later use the overlay type and N the system-alert type. Older versions use the
        // phone type when SYSTEM_ALERT_WINDOW is granted, and the toast type otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            FloatWindowManager.wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //兼容 android 7的设备
            FloatWindowManager.wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        } else {
            String packName = context.getPackageName();
            boolean granted = PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, packName);
            if (granted) {
                FloatWindowManager.wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;//2002
            } else {
                /* 没有悬浮窗权限 */
                FloatWindowManager.wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;//2005
            }
        }
        FloatWindowManager.wmParams.format = PixelFormat.RGBA_8888; //设置悬浮窗的像素
        FloatWindowManager.wmParams.flags = 8;

        // 悬浮窗口以左上角为坐标原点
        FloatWindowManager.wmParams.gravity = Gravity.START | Gravity.TOP;

        // The diameter is used only for the default y position.
        float diameter = context.getResources().getDimension(R.dimen.voice_diameter);

        DisplayMetrics dm = new DisplayMetrics();
        FloatWindowManager.mWindowManager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;


        int height = dm.heightPixels;
        String fwData = SharePreferecnceFloatingWindowUtils.getFloatingWindowData();
        if (TextUtils.isEmpty(fwData)) {
            // With no saved position the window starts at the right edge, two diameters above the
            // bottom; e.g. height 1920 with diameter 100 gives y 1720.
            FloatWindowManager.wmParams.x = width;
            FloatWindowManager.wmParams.y = (int) (height - 2 * diameter);
        } else {
            // The saved value is "x-y"; e.g. "540-1200" gives x 540 and y 1200. Any other number
            // of parts, as a negative coordinate would produce, leaves x and y at 0. A non-numeric
            // part makes Integer.valueOf throw.
            String[] split = fwData.split("-");
            if (split.length == 2) {
                FloatWindowManager.wmParams.x = Integer.valueOf(split[0]);
                FloatWindowManager.wmParams.y = Integer.valueOf(split[1]);
            }


        }
        FloatWindowManager.wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        FloatWindowManager.wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The layout gets the same params object that addView receives.
        FloatWindowManager.mFloatLayout.setParams(FloatWindowManager.wmParams);

        wm.addView(FloatWindowManager.mFloatLayout, FloatWindowManager.wmParams);
        FloatWindowManager.mHasShown = true;
    }

    /**
     * Only the first call reads the system service; later calls return the cached manager,
     * whatever context they pass.
     */
    public static WindowManager getWindowManager(Context context) {
        if (FloatWindowManager.mWindowManager == null) {
            FloatWindowManager.mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return FloatWindowManager.mWindowManager;
    }

    public static void hide() {
        // removeViewImmediate runs only when the view is shown, but the flag is cleared in every
        // case.
        if (FloatWindowManager.mHasShown) {
            FloatWindowManager.mWindowManager.removeViewImmediate(FloatWindowManager.mFloatLayout);
        }
        FloatWindowManager.mHasShown = false;
    }


    public static void show() {
        // The same layout is re-added with the last params, so it reappears where it was.
        if (!FloatWindowManager.mHasShown) {
            FloatWindowManager.mWindowManager.addView(FloatWindowManager.mFloatLayout, FloatWindowManager.wmParams);
        }
        FloatWindowManager.mHasShown = true;
    }
}
