/*
 * Fetches version information from a URL, stores some of its values, and compares the server
 * version with the installed one. When the server's version is newer, it shows an update dialog in
 * the calling activity. runcheckUpdateService saves that activity in a static field and starts the
 * service, onStartCommand calls checkVersion, and its callback passes the JSON to pullJsons.
 * Tapping the dialog's update button requests storage permission and then hands the download to
 * ApkDownService. Constant.isSetting_checkVersion, when true, makes an up-to-date result show a
 * toast, and it is reset to false on failure or after that toast.
 */
package com.cynolio.zsxiaogan.service;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.bean.VersionBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.utils.AppLocalInfoUtil;
import com.cynolio.zsxiaogan.utils.MyToast;
import com.cynolio.zsxiaogan.utils.SpUtils;

import io.reactivex.functions.Consumer;

/**
 * appchceckUpdate 检查apk最新版本 后台 service
 */

public class AppCheckUpdateService extends Service {
    /**
     * This field is static so the service, which has no UI of its own, can build the dialog and
     * request permission with the caller's activity. It is cleared when that activity is absent or
     * finishing.
     */
    private static Activity activityContext;
    /**
     * showNoticeDialog sets this dialog, and it is passed on to ApkDownService, which dismisses it
     * once the download succeeds.
     */
    public Dialog noticeDialog;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent from a service restart carries no URL, so no check is made.
        if (intent != null) {
            String versionUrl = intent.getStringExtra("versionRequestUrl");
            checkVersion(versionUrl);
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private void checkVersion(String versionUrl) {
        MyHttpClient.get(versionUrl, this, new MyRequestCallBackNoCache() {

            @Override
            public void onSuccess(String jsons) {
                pullJsons(jsons);
            }

            @Override
            public void onFailure() {
                // Clearing the flag here means a failed check never shows the up-to-date toast.
                Constant.isSetting_checkVersion = false;
            }
        });
    }

    private void pullJsons(String jsons) {
        VersionBean versionBean = MyHttpClient.pulljsonData(jsons, VersionBean.class);
        // The remaining fields are used only when version is non-null. Otherwise the flag is
        // cleared and nothing is shown.
        if (versionBean != null && versionBean.version != null) {
            SpUtils.putInt(activityContext, "topic_tanchuang", versionBean.isShow);
            String localversion = AppLocalInfoUtil.getLocalVersionName(MyApp.context);
            Constant.img_shq_head = versionBean.img_head;
            Constant.img_head = versionBean.img_head;
            // Any missing value, or a local version string equal to the server's, counts as up to
            // date. This is the only branch that can show the toast.
            if (TextUtils.isEmpty(localversion) || TextUtils.isEmpty(versionBean.downloadpath) || TextUtils.isEmpty(versionBean.version) || TextUtils.isEmpty(versionBean.versionInfos) || localversion.equals(versionBean.version)) {
                if (Constant.isSetting_checkVersion) {
                    Constant.isSetting_checkVersion = false;
                    MyToast.safeShow("当前为最新版本,无需更新!", 1);
                }
            } else {
                // The strings differ at this point, so newVersion decides. For example, local
                // 2.4.0 and server 2.3.9 differ, but newVersion gives false, so no dialog appears.
                if (newVersion(localversion, versionBean.version)) {
                    showNoticeDialog(versionBean.versionInfos, versionBean.downloadpath, versionBean.version, versionBean.isDangerous);
                }
            }

        } else {
            Constant.isSetting_checkVersion = false;
        }
    }


    /**
     * 开启service 后台检查最新版本检查更新
     */
    public static void runcheckUpdateService(final Activity context, String versionRequestUrl) {
        try {
            // The activity is saved before the service starts because showNoticeDialog, which runs
            // later from the network callback, needs it.
            activityContext = context;
            Intent intent = new Intent(context, AppCheckUpdateService.class);
            intent.putExtra("versionRequestUrl", versionRequestUrl);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo request that carries this service as its tag.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 版本更新提示框
     */
    public void showNoticeDialog(String newVersionInfos, final String newApkDownUrl, final String version, final int isDanger) {
        // The check can finish after the user has left the activity. An absent or finishing
        // activity means no dialog is shown, and the reference is dropped.
        if (activityContext == null || activityContext.isFinishing()) {
            activityContext = null;
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        View theview = View.inflate(activityContext, R.layout.dialog_update_show, null);
        final TextView tv_update_jindu = (TextView) theview.findViewById(R.id.tv_update_jindu);
        final ProgressBar progress_bar_jindu = (ProgressBar) theview.findViewById(R.id.progress_bar_jindu);
        final TextView tv_vsersion_num = (TextView) theview.findViewById(R.id.tv_vsersion_num);
        tv_vsersion_num.setText("v" + version);
        TextView tv_updateinofs = (TextView) theview.findViewById(R.id.tv_updateinofs);
        tv_updateinofs.setText(newVersionInfos);
        final RelativeLayout rl_lijigengxin = (RelativeLayout) theview.findViewById(R.id.rl_lijigengxin);
        rl_lijigengxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // noticeDialog is read when the button is tapped, after builder.show() below has
                // assigned it.
                checkMypermission(newApkDownUrl, version, tv_update_jindu, progress_bar_jindu, noticeDialog, rl_lijigengxin, isDanger);
            }
        });
        theview.findViewById(R.id.iv_version_clo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
            }
        });
        builder.setView(theview);
        builder.setCancelable(true);
        noticeDialog = builder.show();
        // Making the window background transparent lets the inflated layout's own background show
        // in place of the default dialog frame.
        noticeDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    private void checkMypermission(final String newApkDownUrl, final String version, final TextView tv_update_jindu, final ProgressBar progress_bar_jindu, final Dialog noticeDialog, final RelativeLayout rl_lijigengxin, final int isDanger) {
        RxPermissions rxPermissions = new RxPermissions(activityContext);
        // The download starts only if storage permission is granted. Otherwise a toast is shown
        // and the button stays clickable for another try.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Disabling the button stops a second tap from starting another
                            // download.
                            rl_lijigengxin.setClickable(false);
                            // When isDanger is 0, the dialog stays open and shows live progress.
                            // Any other value closes the dialog and downloads with the
                            // notification alone.
                            if (isDanger == 0) {
                                ApkDownService.runApkDownServiceService(activityContext, newApkDownUrl, "掌上孝感" + version, "yxnUpdate.apk", "掌上孝感正在后台更新...", tv_update_jindu, progress_bar_jindu, noticeDialog);
                            } else {
                                noticeDialog.dismiss();
                                ApkDownService.runApkDownServiceService(activityContext, newApkDownUrl, "掌上孝感" + version, "yxnUpdate.apk", "掌上孝感正在后台更新...", null, null, null);
                            }
                        } else {
                            MyToast.safeShow("存储权限被禁止,无法下载,请到手机设置中开启", 1);
                        }
                    }
                });
    }

    /**
     * 判断服务器版本是否比本地版本新
     */
    private boolean newVersion(String localversion, String serviceVersion) {
        // Empty arrays are the fallback if split throws. They then fail the length check, so the
        // method returns true.
        String[] localversionArray = new String[0];
        String[] serviceversionArray = new String[0];
        try {
            localversionArray = localversion.split("\\.");
            serviceversionArray = serviceVersion.split("\\.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        int localversion_0, localversion_1, localversion_2;
        int serviceversion_0, serviceversion_1, serviceversion_2;
        // Only three-part versions are compared. Any other shape, such as local 2.4 against server
        // 2.4.1, is treated as newer.
        if (localversionArray.length == 3 && serviceversionArray.length == 3) {
            localversion_0 = Integer.parseInt(localversionArray[0]);
            localversion_1 = Integer.parseInt(localversionArray[1]);
            localversion_2 = Integer.parseInt(localversionArray[2]);
            serviceversion_0 = Integer.parseInt(serviceversionArray[0]);
            serviceversion_1 = Integer.parseInt(serviceversionArray[1]);
            serviceversion_2 = Integer.parseInt(serviceversionArray[2]);
            // The parts are compared left to right as numbers, so 2.10.0 counts as newer than
            // 2.9.5 even though it sorts lower as text.
            if (serviceversion_0 > localversion_0) {
                return true;
            } else {
                if (serviceversion_0 == localversion_0) {
                    if (serviceversion_1 > localversion_1) {
                        return true;
                    } else {
                        if (serviceversion_1 == localversion_1) {
                            if (serviceversion_2 > localversion_2) {
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }
        } else {
            return true;
        }
    }
}
