/*
 * Builds a directory path under external storage, falling back to the app cache directory, and
 * creates each level as it goes.
 */
package com.jieli.bluetooth.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件路径工具
 */
public class FileUtil {

    /**
     * 在外部存储(不可用时在应用缓存目录)下逐级拼接并创建文件夹, 空的目录名被跳过
     *
     * @return 最后一级文件夹的路径
     */
    public static String splicingFilePath(String appName, String dirName1, String dirName2, String dirName3) {
        File root = null;
        // External storage is used only when it is mounted; otherwise the cache directory of the
        // stored main context is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = Environment.getExternalStorageDirectory();
        }
        if (root == null && CommonUtil.getMainContext() != null) {
            root = CommonUtil.getMainContext().getCacheDir();
        }
        String path = root == null ? "" : root.getPath();
        for (String name : new String[]{appName, dirName1, dirName2, dirName3}) {
            // For example, appName "App", dirName1 null and dirName2 "log" give root/App/log.
            if (TextUtils.isEmpty(name)) continue;
            path = path + File.separator + name;
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return path;
    }
}
