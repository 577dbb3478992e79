package com.cynolio.zsxiaogan.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.cynolio.zsxiaogan.app.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件工具. mDownloadDir is the app's own download folder, made when this class is first used.
 */
public class FileUtils {

    public static File mDownloadDir = makeDownloadDir();

    private static File makeDownloadDir() {
        File base = MyApp.context.getExternalFilesDir(null);
        if (base == null) {
            base = MyApp.context.getFilesDir();
        }
        File dir = new File(base, "download");
        dir.mkdirs();
        return dir;
    }

    /**
     * 文件大小文字, e.g. "512B", "1.50KB", "2.30MB", "1.00GB"
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 文件或文件夹的大小 in bytes; 0 if it does not exist.
     */
    public static long getFileSizes(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSizes(child);
            }
        }
        return size;
    }

    /**
     * 删除文件夹里的内容, and the folder itself when deleteThisPath is true.
     */
    public static void deleteFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath || !file.isDirectory()) {
            file.delete();
        }
    }

    /**
     * 本地视频的第一帧, null if it cannot be read.
     */
    public static Bitmap getLocalVideoBitmap(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            MLog.d("视频帧读取失败: " + e);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 保存图片 as a JPEG under mDownloadDir/pics and returns its path ("" when it fails).
     */
    public static String setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File dir = new File(mDownloadDir, "pics");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            MLog.d("图片保存失败: " + e);
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
