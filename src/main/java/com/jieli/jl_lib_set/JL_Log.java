/*
 * Logging facade over android.util.Log with an optional copy to a file. Each level method writes
 * to logcat first, then calls saveLog. saveLog and setIsSaveLogFile are both synchronized on the
 * class, so switching files and appending never interleave.
 */
package com.jieli.jl_lib_set;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SDK日志打印
 * <p>
 * Every line goes to android.util.Log. While saving is switched on, the same lines are also
 * appended to a file in the folder given to setIsSaveLogFile.
 */
public class JL_Log {
    private static boolean isSaveLogFile = false;
    private static File saveLogFile;

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
        saveLog("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        saveLog("I", tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        saveLog("W", tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
        saveLog("E", tag, msg);
    }

    public static boolean getSaveLogFile() {
        return isSaveLogFile;
    }

    /**
     * 设置是否保存日志文件
     *
     * @param isSave  是否保存
     * @param dirPath 日志文件夹路径; null or empty with isSave true leaves saving off
     */
    public static synchronized void setIsSaveLogFile(boolean isSave, String dirPath) {
        if (isSave && !TextUtils.isEmpty(dirPath)) {
            File dir = new File(dirPath);
            // If the folder neither exists nor can be created, control falls through and saving is
            // switched off.
            if (dir.exists() || dir.mkdirs()) {
                // The name carries the time saving was switched on, so each successful call starts
                // a new file instead of appending to an earlier one.
                String name = "jl_log_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".txt";
                saveLogFile = new File(dir, name);
                isSaveLogFile = true;
                return;
            }
        }
        isSaveLogFile = false;
        saveLogFile = null;
    }

    private static synchronized void saveLog(String level, String tag, String msg) {
        if (!isSaveLogFile || saveLogFile == null) return;
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        // The file is reopened in append mode for every line, so nothing stays buffered between
        // calls. The cost is one open per log call.
        try (FileWriter writer = new FileWriter(saveLogFile, true)) {
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // A write failure goes only to logcat; the caller never sees it and saving stays on.
            Log.w("JL_Log", "save log failed : " + e.getMessage());
        }
    }
}
