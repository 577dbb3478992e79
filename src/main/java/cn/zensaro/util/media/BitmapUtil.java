/*
 * Decodes image files at a reduced sample size and writes bitmaps as PNG files under a base
 * directory plus a fixed subdirectory. compressAndSave drives the whole path: decodeSampledBitmap
 * reads the image bounds, asks calculateInSampleSize for a divisor and decodes again, then
 * saveCompressed hands the bitmap to saveBitmapToFile and the bitmap is recycled. The save and
 * decode entry points are static synchronized, so they share the class lock and run one at a time
 * across threads.
 */
package cn.zensaro.util.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.zensaro.util.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtil
{
    /**
     * Built once when the class loads; the indexes are used as log tags, log text pieces and
     * subdirectory names.
     */
    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode("")
    };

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
                    key = 10;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 87;
                    break;
                case 3:
                    key = 39;
                    break;
                default:
                    key = 93;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
            index++;
        }
        while (index < chars.length);
        return new String(chars).intern();
    }

    /**
     * Derives a divisor that keeps the decoded image near a square of targetSize pixels a side.
     * Example: a 3000x2000 image with scaleFactor 1.0 and maxSize 150 gives targetSize 150 and
     * targetPixels 22500, lowerBound ceil(sqrt(6000000/22500)) = 17 and upperBound min(20, 13) =
     * 13; 13 is below 17, so upperBound becomes 17, and the rounding below returns 24.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, float scaleFactor, int maxSize)
    {
        Logger.debug(STRINGS[3], new StringBuilder().append(STRINGS[1]).append(scaleFactor).append(STRINGS[5]).append(maxSize).toString());
        int targetSize = (int)(scaleFactor * maxSize);
        int targetPixels = (int)Math.pow(targetSize, 2.0D);
        double width = options.outWidth;
        double height = options.outHeight;
        int lowerBound;
        if (targetPixels == -1)
            lowerBound = 1;
        else
            lowerBound = (int)Math.ceil(Math.sqrt(width * height / targetPixels));
        int upperBound;
        if (targetSize == -1)
            upperBound = 128;
        else
            upperBound = (int)Math.min(Math.floor(width / targetSize), Math.floor(height / targetSize));
        // lowerBound keeps the pixel count at or under targetPixels and upperBound keeps both
        // sides at or above targetSize; when they conflict, lowerBound wins.
        if (upperBound < lowerBound)
            upperBound = lowerBound;
        else if ((targetPixels == -1) && (targetSize == -1))
            upperBound = 1;
        else if (targetSize == -1)
            upperBound = lowerBound;
        int sampleSize;
        // Small divisors round up to a power of two (7 becomes 8), larger ones round up to a
        // multiple of 8 (17 becomes 24).
        if (upperBound <= 8)
        {
            // round up to the next power of two
            for (sampleSize = 1; sampleSize < upperBound; sampleSize <<= 1)
            {
            }
        }
        else
            sampleSize = (upperBound + 7) / 8 * 8;
        Logger.debug(STRINGS[3], new StringBuilder().append(STRINGS[4]).append(options.outWidth).append(STRINGS[2]).append(options.outHeight).toString());
        Logger.debug(STRINGS[3], new StringBuilder().append(STRINGS[0]).append(sampleSize).toString());
        return sampleSize;
    }

    /**
     * The maximum size is fixed at 150, originImagePath is passed as the directory and
     * thumbnailPath as the file name. Returns null when decoding or saving fails.
     */
    public static String compressAndSave(String path, BitmapFactory.Options options, float scaleFactor, String thumbnailPath, String originImagePath)
    {
        String str = null;
        Bitmap localBitmap = decodeSampledBitmap(path, options, 150, scaleFactor);
        if (localBitmap != null)
        {
            str = saveCompressed(originImagePath, localBitmap, thumbnailPath);
            // Frees the pixel memory once the file is written; the bitmap must not be used after
            // this.
            localBitmap.recycle();
        }
        return str;
    }

    /**
     * Runs two passes: the bounds-only pass writes outWidth and outHeight into the caller's
     * options (which are left with inJustDecodeBounds set), and a fresh Options object is used for
     * the real decode so no other caller settings carry over. Null options are allowed.
     */
    public static synchronized Bitmap decodeSampledBitmap(String imagePath, BitmapFactory.Options options, int maxSize, float scaleFactor)
    {
        if (options == null)
            options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.inSampleSize = calculateInSampleSize(options, scaleFactor, maxSize);
        localOptions.outWidth = options.outWidth;
        localOptions.outHeight = options.outHeight;
        localOptions.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, localOptions);
    }

    public static synchronized String saveBitmap(String path, Bitmap bitmap, String fileName)
    {
        return saveBitmapToFile(path, bitmap, STRINGS[8], fileName);
    }

    public static synchronized String saveThumbnail(String thumbnailPath, Bitmap bitmap, String fileName)
    {
        return saveBitmapToFile(thumbnailPath, bitmap, STRINGS[6], fileName);
    }

    private static synchronized String saveCompressed(String fileDir, Bitmap bitmap, String fileName)
    {
        return saveBitmapToFile(fileDir, bitmap, STRINGS[7], fileName);
    }

    /**
     * Paths are joined by plain concatenation with no separator added, so fileDir, subDir and
     * fileName must carry their own separators. Returns the absolute path, or null for a null
     * bitmap or an I/O error, which is printed rather than rethrown.
     */
    private static synchronized String saveBitmapToFile(String fileDir, Bitmap bitmap, String subDir, String fileName)
    {
        String savedPath = null;
        if (bitmap == null)
            return savedPath;
        FileOutputStream outputStream = null;
        try
        {
            File dir = new File(fileDir + "" + subDir);
            if (!dir.exists())
                dir.mkdirs();
            File file = new File(dir.getAbsoluteFile() + "" + fileName);
            // If the file already exists this leaves it in place and the stream below overwrites
            // its contents.
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 80 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
            outputStream.flush();
            savedPath = file.getAbsolutePath();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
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
                    e.printStackTrace();
                }
            }
        }
        return savedPath;
    }
}
