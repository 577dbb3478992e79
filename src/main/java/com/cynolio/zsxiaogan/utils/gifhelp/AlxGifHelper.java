package com.cynolio.zsxiaogan.utils.gifhelp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.http.MyDownLoadBack;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.utils.MLog;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 大图页的动态图: the gif is downloaded once into the cache folder (percent shown in tvProgress),
 * then played with a GifDrawable at displayWidth. If the gif decoder can't load, Glide shows it.
 */
public class AlxGifHelper {

    public static void displayImage(String url, final GifImageView gifView, final SpinKitView progressWheel,
                                    final TextView tvProgress, final int displayWidth) {
        final File dir = new File(MyApp.context.getCacheDir(), "gifcache");
        final String name = Integer.toHexString(url.hashCode()) + "_" + url.length() + ".gif";
        File cached = new File(dir, name);
        if (cached.isFile() && cached.length() > 0) {
            show(cached, gifView, progressWheel, tvProgress, displayWidth);
            return;
        }
        dir.mkdirs();
        tvProgress.setVisibility(View.VISIBLE);
        tvProgress.setText("0%");
        MyHttpClient.downLoadFile(url, gifView, dir.getAbsolutePath(), name, new MyDownLoadBack() {
            @Override
            public void downloadProgress(Progress progress) {
                tvProgress.setText((int) (progress.fraction * 100) + "%");
            }

            @Override
            public void onSuccess(Response<File> response) {
                show(response.body(), gifView, progressWheel, tvProgress, displayWidth);
            }

            @Override
            public void onError(Response<File> response) {
                new File(dir, name).delete();
                progressWheel.setVisibility(View.GONE);
                tvProgress.setText("图片加载失败");
            }
        });
    }

    private static void show(File file, GifImageView gifView, SpinKitView progressWheel, TextView tvProgress,
                             int displayWidth) {
        progressWheel.setVisibility(View.GONE);
        tvProgress.setVisibility(View.GONE);
        try {
            GifDrawable drawable = new GifDrawable(file);
            ViewGroup.LayoutParams lp = gifView.getLayoutParams();
            if (lp != null && displayWidth > 0 && drawable.getIntrinsicWidth() > 0) {
                lp.width = displayWidth;
                lp.height = displayWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                gifView.setLayoutParams(lp);
            }
            gifView.setImageDrawable(drawable);
        } catch (Throwable t) {
            MLog.d("GifDrawable不可用, 改用Glide: " + t);
            Glide.with(MyApp.context).load(file).into(gifView);
        }
    }
}
