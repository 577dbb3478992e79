/*
 * Downloads an APK in the background with OkGo and shows its progress in a system notification.
 * When the file is saved, it turns that notification into an install-on-tap action and launches
 * the installer directly. Callers use runApkDownServiceService, which stores optional dialog, text
 * and progress-bar views in static fields and starts the service with the URL and file names as
 * extras. onStartCommand reads those extras and calls downLoadApk, and the FileCallback then
 * drives the rest. Its onStart creates the notification, downloadProgress updates it and the
 * views, onSuccess finishes and installs, and onFinish clears the static view references.
 */
package com.cynolio.zsxiaogan.service;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.MLog;

import java.io.File;

/**
 * apk 后台下载服务
 */

public class ApkDownService extends Service {
    /**
     * This builder is used on API 26 and above, where a notification needs a channel, and mBuilder
     * is used below that. showNotification sets only the one that matches the device.
     */
    private Notification.Builder mNotifiBuilder;
    /**
     * This is the folder the APK is written to. Every full path is built as savePath, then
     * File.separator, then saveFileName.
     */
    private String savePath = FileUtils.mDownloadDir.getAbsolutePath() + "/downApk";
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;
    /**
     * This is the notification id for the current download. onStartCommand replaces it with the
     * current time, so each download gets its own notification.
     */
    private int NO_3 = 3;
    private String downloadurl;
    private String appname;
    private String saveFileName;
    private String sticke;
    /**
     * These three fields are static so that the views handed to runApkDownServiceService reach the
     * running service instance. Any of them may be null, and each use checks for null first.
     */
    private static Dialog noticeDialogs;
    private static ProgressBar progress_bar_jd;
    private static TextView tv_update_jd;
    /**
     * These are the channel id and the user-visible channel name for the API 26+ notification
     * channel.
     */
    private String id = "my_channel_01";
    private String name = "noticication_channel";


    @Override
    public IBinder onBind(Intent arg0) {
        // This is a started service only, and binding is not supported.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system can deliver a null intent when it restarts the service, and in that case
        // nothing is downloaded.
        if (intent != null) {
            try {
                downloadurl = intent.getStringExtra("downApkUrl");
                appname = intent.getStringExtra("downApkName");
                saveFileName = intent.getStringExtra("saveFileName");
                sticke = intent.getStringExtra("dwonSticke");
                // The cast keeps only the low 32 bits of the millisecond clock, so the id can be
                // negative. It only needs to differ between downloads.
                NO_3 = (int) System.currentTimeMillis();
                File savedir = new File(savePath);
                if (!savedir.exists()) {
                    // This creates the downApk folder on first use. mkdir makes only this last
                    // path level, and its result is not checked.
                    savedir.mkdir();
                }
                downLoadApk(downloadurl, appname, saveFileName, sticke, NO_3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The download runs asynchronously, so this returns right away. The base class's value
        // decides how the service is restarted.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 开启service 服务
     */
    public static void runApkDownServiceService(final Activity context, String downloadurl, String apkName, String saveFileName, String dwonSticke, TextView tv_update_jindu, ProgressBar progress_bar_jindu, Dialog noticeDialog) {
        tv_update_jd = tv_update_jindu;
        progress_bar_jd = progress_bar_jindu;
        noticeDialogs = noticeDialog;
        try {
            Intent intent = new Intent(context, ApkDownService.class);
            intent.putExtra("downApkUrl", downloadurl);
            intent.putExtra("downApkName", apkName);
            intent.putExtra("saveFileName", saveFileName);
            intent.putExtra("dwonSticke", dwonSticke);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 创建通知开始下载
     */
    public void showNotification(String sticker, String appname, int notifilabels) {
        // Both branches post id notifilabels with a maximum of 100 and progress 0. Later callbacks
        // change the same builder and notify with the same id, which updates this one notification
        // in place.
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26, a notification without a channel is not shown, so the channel is created
        // before the builder refers to its id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(mChannel);
            mNotifiBuilder = new Notification.Builder(this)
                    .setChannelId(id)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(appname)
                    .setContentText("下载")
                    .setTicker(sticker)
                    .setProgress(100, 0, false);
            mNotificationManager.notify(notifilabels, mNotifiBuilder.build());
        } else {
            mBuilder = new NotificationCompat.Builder(this);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(appname)
                    .setContentText("下载")
                    .setTicker(sticker)
                    .setProgress(100, 0, false);
            mNotificationManager.notify(notifilabels, mBuilder.build());
        }
    }

    /**
     * Builds the tap action for the finished notification: an installer intent for the saved file,
     * wrapped in a PendingIntent. It returns null when the file is missing, which leaves the
     * notification without a tap action.
     */
    public PendingIntent getdownloadIntent(String saveFileName) {


        PendingIntent downloadPi = null;

        //获取下载完成后的文件

        File apkFile = new File(saveFileName);

        if (!apkFile.exists()) {

            return null;

        }

        //通过Intent安装APK文件

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android 7.0 共享文件 这里authority要和manifest中provider的authorities一致
            Uri apkUri = FileProvider.getUriForFile(MyApp.context, "com.cynolio.zsxiaogan.provider",
                    apkFile);
            //下面这句话必须加上才能开启下一个Activity
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//设置标记
            //对目标应用临时授权该Uri所代表的文件
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");

        }
        downloadPi = PendingIntent.getActivity(MyApp.context, 0, installIntent, 0);

        return downloadPi;
    }

    /**
     * 下载文件
     */
    private void downLoadApk(String downloadurl, final String appname, String saveFileName, String sticke, int notifilabels) {
        MLog.d("下载地址:" + downloadurl);
        MLog.d("文件存放路径:" + savePath + File.separator + saveFileName);
        GetRequest<File> fileGetRequest = OkGo.<File>get(downloadurl)
                .tag(this);
        fileGetRequest.execute(new FileCallback(savePath, saveFileName) {
            @Override
            public void onSuccess(Response<File> response) {
                MLog.d("下载完成,onSuccess");
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // The builder is created in onStart through showNotification. If it is still
                    // null, this early return skips both the notification update and the install
                    // below.
                    if (mNotifiBuilder == null) {
                        return;
                    }
                    mNotifiBuilder.setContentTitle(appname + "下载完成")
                            .setContentText("点击安装")
                            .setProgress(100, 100, false)
                            .setContentIntent(getdownloadIntent(savePath + File.separator + saveFileName));
                    mNotificationManager.notify(notifilabels, mNotifiBuilder.build());
                } else {
                    if (mBuilder == null) {
                        return;
                    }
                    mBuilder.setContentTitle(appname + "下载完成")
                            .setContentText("点击安装")
                            .setProgress(100, 100, false)
                            .setContentIntent(getdownloadIntent(savePath + File.separator + saveFileName));
                    mNotificationManager.notify(notifilabels, mBuilder.build());
                }
                /* 获取File */
                File apkfile = new File(savePath + File.separator + saveFileName);
                if (apkfile.exists()) {
                    if (noticeDialogs != null) {
                        noticeDialogs.dismiss();
                    }
                    installApk(apkfile);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either success or error, so the static views are dropped in
                // both cases and no later callback touches them.
                clearActivityRefs();
            }

            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                MLog.d("开始下载了");
                // The notification is created only when the request starts, which is why the
                // progress and success callbacks check the builder for null.
                showNotification(sticke, appname, notifilabels);
                if (tv_update_jd != null && progress_bar_jd != null) {
                    tv_update_jd.setText("开始下载");
                    progress_bar_jd.setProgress(0);
                }
            }

            @Override
            public void downloadProgress(Progress progress) {
                // fraction runs from 0 to 1, and the cast truncates. For example, 0.457 becomes 45
                // for both the notification and the progress bar.
                int xzJindu = (int) (progress.fraction * 100);
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    if (mNotifiBuilder == null) {
                        return;
                    }
                    mNotifiBuilder.setContentTitle(appname).setProgress(100, xzJindu, false)
                            .setContentText("安装包大小:" + FileUtils.FormetFileSize(progress.totalSize) + " | 下载:" + xzJindu + "%");
                    mNotificationManager.notify(notifilabels, mNotifiBuilder.build());
                } else {
                    if (mBuilder == null) {
                        return;
                    }
                    mBuilder.setContentTitle(appname).setProgress(100, xzJindu, false)
                            .setContentText("安装包大小:" + FileUtils.FormetFileSize(progress.totalSize) + " | 下载:" + xzJindu + "%");
                    mNotificationManager.notify(notifilabels, mBuilder.build());
                }
                // Both views must be present. When the caller passed null views, only the
                // notification shows progress.
                if (tv_update_jd != null && progress_bar_jd != null) {
                    tv_update_jd.setText("正在下载(" + xzJindu + "%)");
                    progress_bar_jd.setProgress(xzJindu);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // The static views are also dropped on destroy, in case the download never reached
        // onFinish.
        clearActivityRefs();
        super.onDestroy();
    }

    /**
     * Nulling these fields is what ends the UI updates, because every callback's null check then
     * skips the views.
     */
    private static void clearActivityRefs() {
        noticeDialogs = null;
        progress_bar_jd = null;
        tv_update_jd = null;
    }

    /**
     * 安装APK文件
     */
    private void installApk(File instalFile) {

        //通过Intent安装APK文件
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android 7.0 共享文件 这里authority要和manifest中provider的authorities一致
            Uri apkUri = FileProvider.getUriForFile(MyApp.context, "com.cynolio.zsxiaogan.provider",
                    instalFile);
            //下面这句话必须加上才能开启下一个Activity
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//设置标记
            //对目标应用临时授权该Uri所代表的文件
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(instalFile), "application/vnd.android.package-archive");

        }
        // This runs from the service, whose context is not an activity, so the NEW_TASK flag set
        // above is needed for the installer to start.
        startActivity(installIntent);
    }
}
