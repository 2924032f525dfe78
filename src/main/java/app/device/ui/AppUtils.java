/*
 * Static helpers shared across screens, reached through the CVoiceApplication singleton rather
 * than a passed context, for sizes, app version, connectivity and locale checks, image loading,
 * preferences, logging, toasts and text formatting. The state they share is one private
 * preferences file, which holds the play mode, and a timestamp that rate-limits one broadcast.
 * Failures in package lookup and URL opening are caught and printed, and the caller gets a neutral
 * value ("" or 0) or nothing happens.
 */
package app.device.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;

import java.util.Locale;

public class AppUtils {
    public static final String TAG = "AppUtils";

    /**
     * One preferences file holds every "cvoice2.0share.*" key the screens read and write.
     */
    public static final String PREFERENCES_NAME = "cvoice2.0share";

    /**
     * 1 sequence, 2 random, 3 repeat one; a fresh install plays in sequence.
     */
    public static final String KEY_PLAY_MODE = "cvoice2.0share.playmode";

    /**
     * The starting value of 0 lets the first broadcast with a non-null context through, since the
     * current time is far more than 1000 ms past it.
     */
    public static long lastBroadcastTime = 0;

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating. For
     * example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(float f) {
        return (int) (0.5f
                + f
                * CVoiceApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    public static String getVersionName() {
        try {
            PackageInfo packageInfo = CVoiceApplication.getInstance().getApplicationContext()
                    .getPackageManager().getPackageInfo(CVoiceApplication.getInstance()
                            .getApplicationContext().getPackageName(), 0);
            return packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string means the package lookup threw.
        return "";
    }

    public static int getVersionCode() {
        try {
            PackageInfo packageInfo = CVoiceApplication.getInstance().getPackageManager().getPackageInfo(
                    CVoiceApplication.getInstance().getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 means the package lookup threw.
        return 0;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) CVoiceApplication.getInstance()
                .getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // True only when there is an active network that is connected or connecting. No active
        // network gives false.
        return !(netInfo == null || !netInfo.isConnectedOrConnecting());
    }
    public static boolean isChineseLocale() {

        Configuration config = CVoiceApplication.getInstance().getResources().getConfiguration();
        Locale locale;
        // On API 24 and above the first locale in the user's list is used. Older versions fall
        // back to the single config.locale.
        locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? config.getLocales().get(0)
                : config.locale;

        boolean isChinese = "zh".equalsIgnoreCase(locale.getLanguage());
        boolean isChina = "CN".equalsIgnoreCase(locale.getCountry());

        boolean isTraditionalChinese = "Hant".equalsIgnoreCase(locale.getScript());

        // Only mainland Simplified Chinese passes. zh-CN gives true, zh-TW gives false, and
        // zh-Hant-CN gives false because of its script.
        return isChinese && isChina && !isTraditionalChinese;
    }

    @SuppressWarnings("deprecation")
    public static DisplayMetrics getDisplayMetrics2(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm;
    }

    public static int getStatusBarHeight() {
        int result = 0;
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height","dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, so the height stays 0.
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void openUrl(Context mContext, String uri) {
        // Every failure is swallowed, including having no app to handle ACTION_VIEW for this URI,
        // and the stack trace is only printed.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(uri));
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAlbumArt(ImageView imageView,
            MusicInfo info, int defaultImageRes, boolean isLocalMusic) {
        // A null info sets the default image directly, without starting a Glide request.
        if (info == null) {
            imageView.setImageResource(defaultImageRes);
            return;
        }
        // The same default image covers loading, load failure and a null model.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultImageRes)
                .error(defaultImageRes)
                .fallback(defaultImageRes);
        Uri parsedUri = null;
        Context context = CVoiceApplication.getInstance().getApplicationContext();
        if (isLocalMusic) {
            // Local music: album art from the media store
            long song = info.getId();
            long album = info.getAlbumId();
            if (song < 0) {

                parsedUri = Uri.parse("content://media/external/audio/media/" + song +
                        "/albumart");
            } else {
                Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
                parsedUri = ContentUris.withAppendedId(sArtworkUri, album);
            }
            if (parsedUri == null) {
                imageView.setImageResource(defaultImageRes);
                return;
            }
        } else {
            String albumUrl = info.getAlbumUrl();
            if (!TextUtils.isEmpty(albumUrl)) {
                parsedUri = Uri.parse(albumUrl);
            }
            // An empty or null album URL leaves parsedUri null, so the default image is shown and
            // Glide is skipped.
            if (parsedUri == null) {
                imageView.setImageResource(defaultImageRes);
                return;
            }
        }
        // The circle crop is kept in separate options and applied after the default-image options,
        // so both sets take effect.
        CircleCrop transformation = new CircleCrop();
        RequestOptions requestOptions = new RequestOptions().transform(transformation);
        Glide.with(context).
                load(parsedUri).apply(options).apply(requestOptions).into(imageView);
    }

    @SuppressWarnings("unused")
    public static void sendFloatAnimationBroadcast(Context context) {
        // Sends only if more than 1000 ms have passed since the last send. A send at time t blocks
        // a call at t+900, while a call at t+1001 goes through and restarts the window.
        if (context != null&&System.currentTimeMillis()-lastBroadcastTime>1000) {
            context.sendBroadcast(new Intent("floatmonkservice.startani"));
            lastBroadcastTime=System.currentTimeMillis();
        }
    }

    public static SharedPreferences getPreferences() {
        return CVoiceApplication.getInstance().getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new editor, so edits must be applied on the same editor object they were
     * made on.
     */
    public static SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }

    public static int getPlayMode() {
        // 1 is returned when the key has never been written.
        return getPreferences().getInt(KEY_PLAY_MODE, 1);
    }

    public static void setPlayMode(int mode) {
        // apply updates the in-memory value at once and writes to disk in the background.
        getEditor().putInt(KEY_PLAY_MODE, mode).apply();
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    /**
     * Safe from any thread: off the main thread the toast is posted to it.
     */
    public static void showToast(final int resId) {
        final Context context = CVoiceApplication.getInstance().getApplicationContext();
        // On the main thread the toast is shown directly. On any other thread it is posted to the
        // main looper, because a toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(
                    () -> Toast.makeText(context, resId, Toast.LENGTH_SHORT).show());
        }
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * Milliseconds as minutes and seconds, e.g. 185000 gives "03:05"; negative values give
     * "00:00".
     */
    public static String formatTime(long millis) {
        // Integer division drops leftover milliseconds, so 185999 gives 185 seconds and "03:05".
        // Minutes are not capped at 59, so 3600000 gives "60:00".
        long totalSeconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * The RGB part as "#RRGGBB"; alpha is dropped, e.g. 0xFF00A0FF gives "#00A0FF".
     */
    public static String colorToHex(int color) {
        // Masking to 24 bits keeps the output at six digits, which %06X zero-pads. For example,
        // 0x000000FF gives "#0000FF".
        return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }
}
