package app.device.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import c.c.a.Glide;
import c.c.a.o.q.c.k;
import c.c.a.s.RequestOptions;

import com.quavidex.commonlibrary.model.MusicInfo;
import com.quavidex.cvoice2.CVoiceApplication;

import java.util.Locale;

/**
 * Static helpers that read from the CVoiceApplication singleton, so it must exist before any call.
 */
public class AppUtils {
    /**
     * Shared by every caller of sendFloatAnimationBroadcast, so the one-second gap is global, not
     * per context.
     */
    public static long lastBroadcastTime = 0;

    /**
     * Adding 0.5 before the int cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
     * 28 px.
     */
    public static int dpToPx(float f) {
        return (int) (0.5f
                + f
                * CVoiceApplication.getInstance().getResources().getDisplayMetrics().density);
    }

    /**
     * Returns an empty string instead of throwing when the package lookup fails.
     */
    public static String getVersionName() {
        try {
            PackageInfo packageInfo = CVoiceApplication.getInstance().getApplicationContext()
                    .getPackageManager().getPackageInfo(CVoiceApplication.getInstance()
                            .getApplicationContext().getPackageName(), 0);
            return packageInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode() {
        try {
            PackageInfo packageInfo = CVoiceApplication.getInstance().getPackageManager().getPackageInfo(
                    CVoiceApplication.getInstance().getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) CVoiceApplication.getInstance()
                .getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // True only when an active network exists and is connected or connecting; no active
        // network gives false.
        return !(netInfo == null || !netInfo.isConnectedOrConnecting());
    }
    public static boolean isChineseLocale() {

        Configuration config = CVoiceApplication.getInstance().getResources().getConfiguration();
        Locale locale;
        // Android N added per-configuration locale lists; the first entry is the primary locale
        // there.
        locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? config.getLocales().get(0)
                : config.locale;

        boolean isChinese = "zh".equalsIgnoreCase(locale.getLanguage());
        boolean isChina = "CN".equalsIgnoreCase(locale.getCountry());

        boolean isTraditionalChinese = "Hant".equalsIgnoreCase(locale.getScript());

        // Requires both language zh and country CN, and excludes an explicit Hant script, so zh-TW
        // and zh-Hant-CN both give false.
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
        // Looked up by name in the system resources; if the id is not found the height stays 0.
        int resourceId = resources.getIdentifier("status_bar_height","dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Any failure, such as no activity able to handle the URI, is only logged.
     */
    public static void openUrl(Context mContext, String uri) {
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
        if (info == null) {
            imageView.setImageResource(defaultImageRes);
            return;
        }
        // The default image serves as placeholder, error and fallback drawable.
        RequestOptions options = new RequestOptions()
                .c(defaultImageRes)
                .b(defaultImageRes)
                .a(defaultImageRes);
        Uri parsedUri = null;
        Context context = CVoiceApplication.getInstance().getApplicationContext();
        if (isLocalMusic) {
            // Local music: album art from the media store
            long song = info.getId();
            long album = info.getAlbumId();
            // Negative song ids read art by song id; other ids go through the album id.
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
            // An empty or null URL leaves parsedUri null and shows the default image.
            if (!TextUtils.isEmpty(albumUrl)) {
                parsedUri = Uri.parse(albumUrl);
            }
            if (parsedUri == null) {
                imageView.setImageResource(defaultImageRes);
                return;
            }
        }
        k transformation = new k();
        RequestOptions requestOptions = new RequestOptions().a(transformation, true);
        Glide.c(context).
                a(parsedUri).a(options).a(requestOptions).a(imageView);
    }

    @SuppressWarnings("unused")
    public static void sendFloatAnimationBroadcast(Context context) {
        // Sends at most once per 1000 ms; a null context sends nothing and keeps the timestamp.
        if (context != null&&System.currentTimeMillis()-lastBroadcastTime>1000) {
            context.sendBroadcast(new Intent("floatmonkservice.startani"));
            lastBroadcastTime=System.currentTimeMillis();
        }
    }
}
