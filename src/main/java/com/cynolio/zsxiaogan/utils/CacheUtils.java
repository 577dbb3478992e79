package com.cynolio.zsxiaogan.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存: the app's internal and external cache folders (Glide's disk cache lives there too).
 */
public class CacheUtils {

    /**
     * 缓存大小文字; "" when there is nothing to clear.
     */
    public static String checkTheChache(Context context) {
        long size = FileUtils.getFileSizes(context.getCacheDir())
                + FileUtils.getFileSizes(context.getExternalCacheDir());
        return size == 0 ? "" : FileUtils.FormetFileSize(size);
    }

    /**
     * 清除缓存: empties both cache folders, keeping the folders themselves.
     */
    public static void cleanAllCaches(Context context) {
        clean(context.getCacheDir());
        clean(context.getExternalCacheDir());
    }

    private static void clean(File dir) {
        if (dir != null) {
            FileUtils.deleteFolderFile(dir.getAbsolutePath(), false);
        }
    }
}
