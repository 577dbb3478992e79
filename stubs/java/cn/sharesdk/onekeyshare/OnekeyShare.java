/*
 * Stand-in for ShareSDK's OnekeyShare panel (MobTech ShareSDK), a small stand-in written for this project.
 * show() hands the title and link to the system share chooser and reports the share as complete.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String platform;
    private String title;
    private String url;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        if (url == null) url = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The comment is dropped here, as are site, siteUrl and imageUrl below, while ShareSDK sends
     * them with the share.
     */
    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(title) ? url : title + "\n" + url);
        Intent chooser = Intent.createChooser(send, platform);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        final Platform target = platform == null ? null : ShareSDK.getPlatform(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This fires even when the user backs out of the chooser, while ShareSDK reports
                // failed and cancelled shares through onError and onCancel.
                if (callback != null) callback.onComplete(target, Platform.ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }
}
