/*
 * Builds per-item directory paths under a root from an app key, a digest and the crossType and
 * target values, and offers file helpers to write a bitmap, copy a file, read a file into memory
 * and delete a tree. Every build method and deleteCachedFile go through joinPath with the same
 * three leading segments, so the cache, temp, image and thumbnail paths all sit under one shared
 * prefix, and deleteCachedFile removes that prefix. The build methods return an empty string when
 * target is empty or crossType is null. The suffix fields are computed once at class load from
 * STRINGS.
 */
package cn.zensaro.util.media;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import cn.zensaro.util.log.Logger;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil
{
    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
    };
    /**
     * Static initializers run in source order, so STRINGS must stay declared above these suffix
     * fields.
     */
    private static final String tempSuffix = File.separator + STRINGS[4] + File.separator + decode("");
    private static final String cacheSuffix = File.separator + STRINGS[4] + File.separator + decode("");
    /**
     * Public and mutable, read from external storage when the class loads; the build methods take
     * their own rootDir parameter, which shadows this field.
     */
    public static String rootDir = Environment.getExternalStorageDirectory() + "";

    // XOR-decodes a string constant; at least the first character is always decoded
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        int index = 0;
        do
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 67;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 44;
                    break;
                default:
                    key = 12;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
            index++;
        }
        while (index < chars.length);
        return new String(chars).intern();
    }

    /**
     * Creates the parent directory if it is missing but does not create the file itself.
     */
    public static File getFileInDir(String parentDir, String name)
    {
        File localFile1 = new File(parentDir);
        if (!localFile1.exists())
            localFile1.mkdirs();
        return new File(parentDir, name);
    }

    /**
     * Returns null only for null arguments; after a write error the File is still returned, so
     * callers cannot tell from the result whether the write succeeded.
     */
    public static File writeBitmap(Bitmap bitmap, String localPath)
    {
        BufferedOutputStream outputStream = null;
        if ((bitmap == null) || (localPath == null))
            return null;
        File file = new File(localPath);
        try
        {
            // Parent directories are created only when the target file does not exist yet.
            if (!file.exists())
                file.getParentFile().mkdirs();
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        }
        catch (IOException e)
        {
            Logger.warn(STRINGS[0], STRINGS[5], e);
        }
        finally
        {
            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException e)
                {
                    Logger.debug(STRINGS[0], e.getMessage(), e);
                }
            }
        }
        return file;
    }

    /**
     * Always inserts the fixed segment STRINGS[10] after base, then appends each non-empty segment
     * with a separator and skips null or empty ones. Example: base "/r" with segments {"k", null,
     * "ab"} gives "/r", the fixed segment, then "k" and "ab", each separated by File.separator.
     */
    private static String joinPath(String base, String... paths)
    {
        String str = base + File.separator + STRINGS[10];
        int i = paths.length;
        int j = 0;
        while (j < i)
        {
            String path = paths[j];
            if (!TextUtils.isEmpty(path))
                str = str + File.separator + path;
            j++;
        }
        return str;
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; a failed
     * delete is only logged.
     */
    private static void deleteRecursively(File file)
    {
        if (file.isDirectory())
        {
            File[] files = file.listFiles();
            for (File f : files)
            {
                deleteRecursively(f);
            }
        }
        if (!file.delete())
            Logger.debug(STRINGS[0], new StringBuilder().append(STRINGS[1]).append(file).toString());
    }

    /**
     * Copies through a 1 KiB buffer until read reports no more bytes; an existing destination is
     * overwritten, and I/O errors propagate to the caller after both streams are closed.
     */
    public static void copyFile(File srcFile, File destFile)
            throws IOException
    {
        Logger.debug(STRINGS[0], new StringBuilder().append(STRINGS[8]).append(srcFile).append(STRINGS[7]).append(destFile).toString());
        if (!destFile.exists())
            destFile.getParentFile().mkdirs();
        OutputStream os = null;
        InputStream is = null;
        try
        {
            is = new FileInputStream(srcFile);
            os = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            while (true)
            {
                int i = is.read(buffer);
                if (i <= 0)
                    break;
                os.write(buffer, 0, i);
            }
        }
        finally
        {
            if (is != null)
                is.close();
            if (os != null)
                os.close();
        }
    }

    /**
     * The path stops at the crossType plus target segment, so the cache, temp, image and thumbnail
     * directories built below for the same arguments are all removed together.
     */
    public static void deleteCachedFile(String rootDir, String appKey, String crossType, String target, String digest)
    {
        String str = (!TextUtils.isEmpty(target) && (crossType != null))
                ? joinPath(rootDir, new String[] { appKey, digest, crossType + "" + target })
                : "";
        deleteRecursively(new File(str));
    }

    /**
     * Loads the whole file into memory; returns null when the file is missing or a read fails,
     * with the error printed.
     */
    public static byte[] readFileBytes(String filePath)
    {
        byte[] arrayOfByte = null;
        try
        {
            FileInputStream localFileInputStream = new FileInputStream(new File(filePath));
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int i;
            do
            {
                i = localFileInputStream.read(bytes);
                if (i == -1)
                    break;
                localByteArrayOutputStream.write(bytes, 0, i);
            } while (true);

            localFileInputStream.close();
            localByteArrayOutputStream.close();
            arrayOfByte = localByteArrayOutputStream.toByteArray();
            return arrayOfByte;
        }
        catch (FileNotFoundException localFileNotFoundException)
        {
            localFileNotFoundException.printStackTrace();
        }
        catch (IOException localIOException)
        {
            localIOException.printStackTrace();
        }
        return arrayOfByte;
    }

    /**
     * The result is cacheDir, then cacheSuffix, then a separator and fileName.
     */
    public static String getCacheFile(String cacheDir, String fileName)
    {
        return appendCacheSuffix(cacheDir) + File.separator + fileName;
    }

    /**
     * Segments follow the order appKey, digest, crossType joined with target, then STRINGS[4] and
     * STRINGS[3].
     */
    public static String buildCachePath(String rootDir, String appKey, String crossType, String target, String digest)
    {
        return (!TextUtils.isEmpty(target) && (crossType != null))
                ? joinPath(rootDir, new String[] { appKey, digest, crossType + "" + target, STRINGS[4], STRINGS[3] })
                : "";
    }

    public static String appendCacheSuffix(String filePath)
    {
        return filePath + cacheSuffix;
    }

    public static String getTempFile(String tempDir, String fileName)
    {
        return appendTempSuffix(tempDir) + File.separator + fileName;
    }

    /**
     * Same prefix as buildCachePath, differing only in the last segment, STRINGS[9].
     */
    public static String buildTempPath(String rootDir, String appKey, String crossType, String target, String digest)
    {
        return (!TextUtils.isEmpty(target) && (crossType != null))
                ? joinPath(rootDir, new String[] { appKey, digest, crossType + "" + target, STRINGS[4], STRINGS[9] })
                : "";
    }

    public static String appendTempSuffix(String filePath)
    {
        return filePath + tempSuffix;
    }

    /**
     * Image and thumbnail paths take one segment after the shared prefix, STRINGS[2] and
     * STRINGS[6] respectively.
     */
    public static String buildImagePath(String rootDir, String appKey, String crossType, String target, String digest)
    {
        return (!TextUtils.isEmpty(target) && (crossType != null))
                ? joinPath(rootDir, new String[] { appKey, digest, crossType + "" + target, STRINGS[2] })
                : "";
    }

    public static String buildThumbPath(String rootDir, String appKey, String crossType, String target, String digest)
    {
        return (!TextUtils.isEmpty(target) && (crossType != null))
                ? joinPath(rootDir, new String[] { appKey, digest, crossType + "" + target, STRINGS[6] })
                : "";
    }
}
