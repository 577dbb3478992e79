/*
 * Stand-in for Luban (top.zibin.luban.Luban), a small stand-in written for this project:
 * compresses one image file with BitmapFactory + Bitmap.compress on an RxJava io thread and
 * reports back on the main thread. Files not larger than ignoreBy KB are passed through unchanged.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class Luban {

    /** 压缩后长边不超过这个像素数 */
    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 70;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String path;
        private int ignoreSizeKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            // Each call replaces the one path, so only the last path is compressed, whereas the
            // library keeps a list and calls onSuccess once per file.
            this.path = path;
            return this;
        }

        public Builder ignoreBy(int kb) {
            this.ignoreSizeKb = kb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            if (listener != null) {
                // onStart runs on the calling thread here, whereas the library posts it to the
                // main thread.
                listener.onStart();
            }
            Observable.fromCallable(new Callable<File>() {
                @Override
                public File call() throws Exception {
                    return compress();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<File>() {
                        @Override
                        public void accept(File file) {
                            if (listener != null) {
                                listener.onSuccess(file);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    });
        }

        private File compress() throws IOException {
            File source = new File(path);
            if (!source.isFile()) {
                throw new IOException("no image at " + path);
            }
            if (source.length() <= ignoreSizeKb * 1024L) {
                return source;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            options.inSampleSize = 1;
            while (longSide / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            bitmap = rotateByExif(bitmap);

            // Without a target dir the file goes straight into the cache dir, whereas the library
            // uses a luban_disk_cache folder under it.
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = File.createTempFile("luban_", ".jpg", dir);
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            } finally {
                stream.close();
                bitmap.recycle();
            }
            return out;
        }

        /** JPEG 照片按 EXIF 方向转正，压缩后的文件不再带 EXIF */
        private Bitmap rotateByExif(Bitmap bitmap) {
            int degrees;
            try {
                int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                        : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                        : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            } catch (IOException e) {
                degrees = 0;
            }
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            return rotated;
        }
    }
}
