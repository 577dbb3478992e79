/*
 * Static helpers that the app's screens call for common UI and platform tasks. They highlight
 * keywords and strip HTML from text, check phone numbers, compute a display distance and read a
 * video's length. Runtime-permission flows end in a phone call or a dialog pointing to the app
 * settings, and other helpers launch external apps, email, a browser or a WeChat mini program.
 * Server codes for grade, verification type, VIP and level are mapped to drawables and colours,
 * and a user-info request copies the response into the static fields of Constant. The two dialog
 * helpers keep the dialog they last showed in a static field, which their button listeners then
 * dismiss.
 */
package com.cynolio.zsxiaogan.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.tu.loadingdialog.LoadingDailog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.bigimg.BigImagesActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.ShouyeWebHuodongActivity;
import com.cynolio.zsxiaogan.module.wode.bean.UserInfosBean;
import com.cynolio.zsxiaogan.view.comment.CommentDialog;
import com.cynolio.zsxiaogan.view.richeditor.CopyActivity;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, and the only state is the two dialog fields, so one call's dialog can
 * replace the one an earlier call stored.
 */
public class CommonUtil {

    /**
     * Matches are found left to right and do not overlap: with source "aaa" and keyword "aa" only
     * the first two characters are coloured. An unparseable colour string makes Color.parseColor
     * throw IllegalArgumentException.
     */
    public static void setthekeywordColor(String sourceStr, String keyword, TextView tv, String color) {
        SpannableString s = new SpannableString(sourceStr);
        // The keyword is quoted before compiling, so characters such as ".", "(" or "+" are
        // matched literally.
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        Matcher m = p.matcher(s);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            s.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(s);
    }


    /**
     * Html.fromHtml parses the markup into a Spanned, and toString drops the styling, so tags
     * vanish and entities are decoded: "<b>a&amp;b</b>" becomes "a&b".
     */
    public static String toHtml(String textContent) {
        return Html.fromHtml(textContent).toString();
    }

    /**
     * Hyphens and spaces are removed first, then only a run of exactly 7 or exactly 11 digits is
     * accepted. "123-4567" returns "1234567", and "12345" or anything with other characters
     * returns "". A null argument throws NullPointerException at replaceAll.
     */
    public static String checkIsPhone(String text) {
        String regex = "^\\d{7}$";
        String regex1 = "^\\d{11}$";
        text = text.replaceAll("-", "");
        text = text.replaceAll(" ", "");
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        Pattern p1 = Pattern.compile(regex1);
        Matcher m1 = p1.matcher(text);
        if (m.matches()) {
            return text;
        } else if (m1.matches()) {
            return text;
        } else {
            text = "";
        }
        return text;
    }


    /**
     * Only a click listener is attached here, so the permission request runs again on each click
     * rather than once up front.
     */
    public static void clickCallPhone(final Activity theActivity, View iv_info_call, final String phoneNum) {
        iv_info_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermision(theActivity, phoneNum);
            }
        });
    }

    /**
     * RxPermissions emits true once CALL_PHONE is granted, and only then is callPhone reached. A
     * denial, including a permanent one, leads to the settings dialog instead.
     */
    public static void checkPermision(final Activity theActivity, final String phoneNum) {
        RxPermissions rxPermissions = new RxPermissions(theActivity);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        callPhone(theActivity, phoneNum);
                    } else {
                        showQuanxianDialog(theActivity, "拨打电话权限被禁止,请在应用设置中清除数据后再试");
                    }
                }
            });
    }


    /**
     * ACTION_CALL places the call at once, with no dialer screen, and needs CALL_PHONE. Lint's
     * missing-permission check is suppressed because checkPermision obtains that permission before
     * calling this.
     */
    @SuppressLint("MissingPermission")
    private static void callPhone(Activity theActivity, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        theActivity.startActivity(intent);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so unlike callPhone it needs no
     * permission.
     */
    private static void diallPhone(Activity theActivity, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        theActivity.startActivity(intent);
    }

    /**
     * The whole images string and the tapped index go to BigImagesActivity under the keys "images"
     * and "clickIndex", which that activity must read under the same names.
     */
    public static void clickToBigImg(final Activity theActivity, ImageView iv_fabu_pic, final int clickIndex, final String images) {
        iv_fabu_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] keys = new String[]{"images", "clickIndex"};
                Object[] values = new Object[]{images, clickIndex};
                IntentUtils.jumpToACtivityWihthParams(theActivity, BigImagesActivity.class, 2, false, keys, values);
            }
        });
    }

    /**
     * Holds the permission dialog shown most recently, so its buttons always dismiss whichever
     * dialog was stored last.
     */
    private static Dialog noticeDialog;

    /**
     * @param theActivity
     * @param notice:提示语
     * @description: 申请权限的重要性-----重写被拒绝,重写申请---不在询问
     */
    public static void showQuanxianDialog(final Activity theActivity, String notice) {
        // The device vibrates before the dialog appears, which draws attention to the refusal.
        VibratorUtil.Vibrate(theActivity, 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(theActivity);
        View theview = View.inflate(theActivity, R.layout.dialog_sjrz_back, null);
        TextView tv_tishi_content = theview.findViewById(R.id.tv_tishi_content);
        tv_tishi_content.setText(notice);
        TextView tv_tishi_cancle = theview.findViewById(R.id.tv_tishi_cancle);
        tv_tishi_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is assigned by builder.show() before the dialog can be clicked, so it
                // is set when this runs.
                noticeDialog.dismiss();
            }
        });
        TextView tv_tishi_quanxian = theview.findViewById(R.id.tv_tishi_confirm);
        tv_tishi_quanxian.setText("应用设置");
        tv_tishi_quanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                // The dialog closes first, then the app's system settings page is opened so the
                // user can grant the permission there.
                AppLocalInfoUtil.getAppDetailSettingIntent(theActivity);
            }
        });
        builder.setView(theview);
        // Back and outside taps do not close this dialog, so the user has to choose one of the two
        // buttons.
        builder.setCancelable(false);
        noticeDialog = builder.show();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        noticeDialog.getWindow().getDecorView().setBackgroundColor(0);
    }


    //检查主页定位权限
    public static void checkDingweiPermission(final Activity theActivity) {
        // Both branches show the same message: on refusal, and also when permission is granted but
        // the stored flag "noquanxian_over" is true.
        final RxPermissions rxPermissions = new RxPermissions(theActivity);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        if (SpUtils.getBoolean(theActivity, "noquanxian_over", false)) {
                            CommonUtil.showQuanxianDialog(theActivity, "无法提供位置服务,请打开定位开关,并在应用权限管理中允许定位权限");
                        }
                    } else {
                        CommonUtil.showQuanxianDialog(theActivity, "无法提供位置服务,请打开定位开关,并在应用权限管理中允许定位权限");
                    }
                }
            });
    }

    //角度转弧度
    private static double rad(double d) {
        // Converts degrees to radians for the trigonometry in getDistance, so 180 gives π.
        return d * Math.PI / 180.0;
    }


    /**
     * Equatorial Earth radius in kilometres, which makes the haversine result come out in
     * kilometres.
     */
    private static final double EARTH_RADIUS = 6378.137;

    //根据经纬度计算出距离
    public static String getDistance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double Lat1 = rad(latitude1);
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;
        double b = rad(longitude1) - rad(longitude2);
        // Haversine formula: the central angle in radians between the two points, from the
        // latitude difference a and the longitude difference b.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // The kilometre value is rounded to four decimals, then turned into metres, and v is the
        // metres rounded and divided back into kilometres with three decimals.
        s = Math.round(s * 10000d) / 10000d;
        s = s * 1000d;
        double v = Math.round(s / 1d) / 1000d;

        String distanceString;
        // Below 1 km the text is whole metres: 0.12345678 km rounds to 0.1235, gives 123.5 m, v =
        // 0.124, and the result is "124m". Because v is rounded, 999.6 m already gives v = 1.0 and
        // takes the km branch.
        if (v < 1) {
            distanceString = (int) (v * 1000) + "m";
        } else {
            // The km text has two decimals: 2.345678 km gives 2345.7 m, then round(234.57)/100 =
            // 2.35, so "2.35km". 999.6 m gives "1.0km".
            s = Math.round(s / 10d) / 100d;
            distanceString = s + "km";
        }
        return distanceString;
    }

    /**
     * 打开微信
     */
    public static void jumpToWechat(Activity theActivity) {
        // The explicit component starts WeChat's launcher activity in a new task. If that app is
        // not installed, startActivity throws ActivityNotFoundException and a toast is shown
        // instead.
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            theActivity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            MyToast.safeShow("检查到您手机没有安装微信!", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 打开QQ
     */
    public static void jumpToQQ(Activity context) {
        // Any exception is caught here, not only a missing activity, so every launch failure ends
        // in the "not installed" toast.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);//设置动作为活动
            intent.addCategory(Intent.CATEGORY_LAUNCHER);//设置类别的启动器
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
            intent.setComponent(comp);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "未安装QQ", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 打开邮箱
     */
    public static void jumpToEmail(Activity theActivity) {
        try {
            // EXTRA_EMAIL fills in the recipient field of whichever client the user picks.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            // The chooser lists every app that handles ACTION_SEND for the email MIME type.
            intent.setType("message/rfc822");
            theActivity.startActivity(Intent.createChooser(intent, "Choose\u00a0Email\u00a0Client"));
        } catch (android.content.ActivityNotFoundException e) {
            MyToast.safeShow("检查到您手机没有默认邮箱!", Toast.LENGTH_SHORT);
        }
    }

    /**
     * 发送邮箱
     */
    public static void sendEmail(Context context) {
        // ACTION_SENDTO with a mailto: URI limits the handlers to email apps. There is no try
        // here, so with no such app ActivityNotFoundException reaches the caller.
        Intent data = new Intent();
        data.setAction(Intent.ACTION_SENDTO);
        data.setData(Uri.parse("mailto:support@mail.example"));
        context.startActivity(data);
    }


    /**
     * Returns 1 when this app's package name appears in the comma-joined list of base-activity
     * packages from up to 100 running tasks, and 0 when it does not, including when the list is
     * empty.
     */
    public static int isAppYunxing(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        String packageName = "com.cynolio.zsxiaogan";
        assert activityManager != null;
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(100);
        if (tasksInfo.size() > 0) {
            StringBuilder runningApps = new StringBuilder();
            for (int i = 0; i < tasksInfo.size(); i++) {
                runningApps.append(tasksInfo.get(i).baseActivity.getPackageName() + ",");
            }
            if (runningApps.toString().contains(packageName)) {
                return 1;
            }
        }
        return 0;
    }


    /**
     * The copy dialog shown most recently, dismissed by either button after it acts.
     */
    private static AlertDialog fuzhiDialog;

    /**
     * Both actions use the trimmed text. "Copy all" puts it on the clipboard at once, while "copy
     * choose" passes it to CopyActivity under "copyContext" so part of it can be selected there.
     */
    public static void showFuzhi(final Activity mAcitvity, final String contentText) {
        VibratorUtil.Vibrate(mAcitvity, 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(mAcitvity);
        View theview = View.inflate(mAcitvity, R.layout.dialog_richtext_copy, null);
        theview.findViewById(R.id.tv_copyAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) mAcitvity.getSystemService(Context.CLIPBOARD_SERVICE);
                assert cmb != null;
                cmb.setText(contentText.trim());
                cmb.getText();
                MyToast.safeShow("内容已复制到剪切板!", Toast.LENGTH_SHORT);
                fuzhiDialog.dismiss();
            }
        });
        theview.findViewById(R.id.tv_copyChoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] keys = new String[]{"copyContext"};
                Object[] values = new Object[]{contentText.trim()};
                IntentUtils.jumpToACtivityWihthParams(mAcitvity, CopyActivity.class, 2, false, keys, values);
                fuzhiDialog.dismiss();
            }
        });
        builder.setView(theview);
        // Unlike the permission dialog this one can be closed with back or an outside tap, because
        // nothing has to be done.
        builder.setCancelable(true);
        fuzhiDialog = builder.show();
        fuzhiDialog.getWindow().getDecorView().setBackgroundColor(0);
    }


    public static void setTheGrade(ImageView imageView, String grade) {
    }

    /**
     * Only the strings "1" to "10" change the image. Null, an empty string or any other value such
     * as "0", "11" or "01" returns with the view unchanged.
     */
    public static void setZhuyeGrade(ImageView imageView, String grade) {
        if (imageView == null || grade == null) return;
        if (TextUtils.isEmpty(grade)) return;

        switch (grade) {
            case "1":
                imageView.setImageResource(R.drawable.grade_lv1);
                break;
            case "2":
                imageView.setImageResource(R.drawable.grade_lv2);
                break;
            case "3":
                imageView.setImageResource(R.drawable.grade_lv3);
                break;
            case "4":
                imageView.setImageResource(R.drawable.grade_lv4);
                break;
            case "5":
                imageView.setImageResource(R.drawable.grade_lv5);
                break;
            case "6":
                imageView.setImageResource(R.drawable.grade_lv6);
                break;
            case "7":
                imageView.setImageResource(R.drawable.grade_lv7);
                break;
            case "8":
                imageView.setImageResource(R.drawable.grade_lv8);
                break;
            case "9":
                imageView.setImageResource(R.drawable.grade_lv9);
                break;
            case "10":
                imageView.setImageResource(R.drawable.grade_lv10);
                break;
        }
    }

    /**
     * @description 跳转到小程序,带参跳转
     */
    public static void jumpToXgqg(String path) {
        String appId = "YOUR_WECHAT_APP_ID"; // 填写微信小程序在微信开放平台申请到的appId
        // The application context is used, so no activity is needed. The request goes through the
        // WeChat SDK to the installed WeChat app, which opens the release build of the mini
        // program named by req.userName.
        IWXAPI api = WXAPIFactory.createWXAPI(MyApp.context, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID"; // 填小程序原始id
        if (!TextUtils.isEmpty(path)) {//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
            req.path = path;
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Uses the application context, so it can be called from anywhere. The caller supplies the
     * toast text that confirms the copy.
     */
    public static void copyText(String copyTt, String msg) {
        ClipboardManager cmb = (ClipboardManager) MyApp.context.getSystemService(Context.CLIPBOARD_SERVICE);
        assert cmb != null;
        cmb.setText(copyTt);
        cmb.getText();
        MyToast.safeShow(msg, Toast.LENGTH_SHORT);
    }

    public static void jumpToWeb(String url, Activity activity) {
        if (!url.contains("http")) {
            url = "http://" + url;
        }
        try {
            MLog.d("浏览器1:" + url);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            // The explicit class name targets the stock browser. When that activity does not
            // exist, the catch block opens the URL in the in-app ShouyeWebHuodongActivity under
            // the key "huodongUrl".
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException a) {
            a.getMessage();
            MLog.d("浏览器2:" + url);
            Class<ShouyeWebHuodongActivity> c = ShouyeWebHuodongActivity.class;
            String[] keys = new String[]{"huodongUrl"};
            Object[] values = new Object[]{url};
            IntentUtils.jumpToACtivityWihthParams(activity, c, 2, false, keys, values);
        }
    }

    //重新请求个人信息
    public static void requestUsersInfos(final Activity mActivity, final CommentDialog commentDialog) {
        // A failed request does nothing, so the user fields in Constant keep their previous
        // values.
        MyHttpClient.get(Api.USER_INFOS, mActivity, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullUserInfos(jsons, commentDialog);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    //个人信息请求返回值
    private static void pullUserInfos(String jsons, CommentDialog commentDialog) {
        MLog.d("点击推送,请求了个人信息:" + jsons);
        // The fields are updated only when parsing succeeds and status is 1. Each non-null field
        // then overwrites its Constant counterpart and a null field keeps the old value, while
        // is_login is only ever set to true here.
        UserInfosBean userInfos = MyHttpClient.pulljsonData(jsons, UserInfosBean.class);
        if (userInfos != null) {
            if (userInfos.status == 1) {
                Constant.is_login = true;
                if (userInfos.id != null) {
                    Constant.userID = userInfos.id;
                }
                if (userInfos.nick != null) {
                    Constant.userNick = userInfos.nick;
                }
                if (userInfos.username != null) {
                    Constant.userName = userInfos.username;
                }
                if (userInfos.tel != null) {
                    Constant.userTel = userInfos.tel;
                }
                if (userInfos.img != null) {
                    Constant.userImg = userInfos.img;
                }
                if (userInfos.auth != null) {
                    Constant.isGuanli = userInfos.auth;
                }
                if (userInfos.yaoqingma != null) {
                    Constant.yaoqingma = userInfos.yaoqingma;
                }
                if (userInfos.grade != null) {
                    Constant.userGrade = userInfos.grade;
                    if (commentDialog != null) {
                        // A grade of 3 or more turns on commentDialog.isCanFatu, and lower grades
                        // leave it as it was. A non-numeric grade makes Integer.parseInt throw
                        // NumberFormatException.
                        if (Integer.parseInt(Constant.userGrade) >= 3) {
                            commentDialog.isCanFatu = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * @param mActivity
     * @param huanchongText
     * @description ：创建缓冲对话框
     */
    public static LoadingDailog getHuanchongDialog(final Activity mActivity, String huanchongText) {

        // The dialog is only built, not shown, so the caller must call show() and dismiss it. Back
        // and an outside touch can also cancel it.
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(mActivity)
            .setMessage(huanchongText)
            .setCancelable(true)
            .setCancelOutside(true);
        LoadingDailog dialog = loadBuilder.create();
        return dialog;
    }

    public static void setUserRenzheng(String vtype, ImageView iv_user_renzheng, TextView tv_user_username) {
        // A null, empty or "0" type hides the badge and sets the default name colour. Types "1" to
        // "3" each set a badge and matching colour, while any other value makes the badge visible
        // but keeps the image and colour already there.
        if (TextUtils.isEmpty(vtype) || TextUtils.equals(vtype, "0")) {
            iv_user_renzheng.setVisibility(View.GONE);
            tv_user_username.setTextColor(Color.parseColor("#3A5472"));
        } else {
            iv_user_renzheng.setVisibility(View.VISIBLE);
            if (TextUtils.equals(vtype, "1")) {
                iv_user_renzheng.setImageResource(R.drawable.orange_renzhneg);
                tv_user_username.setTextColor(Color.parseColor("#FF9100"));
            } else if (TextUtils.equals(vtype, "2")) {
                iv_user_renzheng.setImageResource(R.drawable.redrenzheng);
                tv_user_username.setTextColor(Color.parseColor("#FF0000"));
            } else if (TextUtils.equals(vtype, "3")) {
                iv_user_renzheng.setImageResource(R.drawable.blue_renzheng);
                tv_user_username.setTextColor(Color.parseColor("#0076FF"));
            }
        }
    }

    /**
     * Only the badge image changes: visibility is not touched, and values other than "1" to "3"
     * leave the image as it was.
     */
    public static void setWodeModeRenzheng(String vtype, ImageView iv_user_renzheng) {
        if (TextUtils.equals(vtype, "1")) {
            iv_user_renzheng.setImageResource(R.drawable.orange_renzhneg);
        } else if (TextUtils.equals(vtype, "2")) {
            iv_user_renzheng.setImageResource(R.drawable.redrenzheng);
        } else if (TextUtils.equals(vtype, "3")) {
            iv_user_renzheng.setImageResource(R.drawable.blue_renzheng);
        }
    }

    /**
     * "0" hides the icon, and "1" or "2" show it with the icon loaded through GlideImageUtils.
     * Null or any other value leaves the view exactly as before.
     */
    public static void setTheVipIcon(ImageView iv_user_vip, String vip) {
        if (TextUtils.equals(vip, "0")) {
            iv_user_vip.setVisibility(View.GONE);
        } else if (TextUtils.equals(vip, "1")) {
            iv_user_vip.setVisibility(View.VISIBLE);
            GlideImageUtils.loadResImage(iv_user_vip, R.drawable.yueka_vip_icon);
        } else if (TextUtils.equals(vip, "2")) {
            iv_user_vip.setVisibility(View.VISIBLE);
            GlideImageUtils.loadResImage(iv_user_vip, R.drawable.nianka_vip_icon);
        }
    }

    /**
     * Levels 1 to 10 each map to a drawable. Any other int, including 0 or a negative value,
     * leaves the current image in place.
     */
    public static void setUserLevel(ImageView iv_userlevel, int userlevel) {
        switch (userlevel) {
            case 1:
                iv_userlevel.setImageResource(R.drawable.level1);
                break;
            case 2:
                iv_userlevel.setImageResource(R.drawable.level2);
                break;
            case 3:
                iv_userlevel.setImageResource(R.drawable.level3);
                break;
            case 4:
                iv_userlevel.setImageResource(R.drawable.level4);
                break;
            case 5:
                iv_userlevel.setImageResource(R.drawable.level5);
                break;
            case 6:
                iv_userlevel.setImageResource(R.drawable.level6);
                break;
            case 7:
                iv_userlevel.setImageResource(R.drawable.level7);
                break;
            case 8:
                iv_userlevel.setImageResource(R.drawable.level8);
                break;
            case 9:
                iv_userlevel.setImageResource(R.drawable.level9);
                break;
            case 10:
                iv_userlevel.setImageResource(R.drawable.level10);
                break;
        }
    }

    /**
     * prepare() is synchronous, so the media is opened and parsed on the calling thread.
     */
    public static int getVideoSecond(String filePath) {
        MediaPlayer playe = new MediaPlayer();
        int i = 0;
        try {
            playe.setDataSource(filePath);
            playe.prepare();
            // getDuration is in milliseconds. The player is released after this read.
            i = (int) (playe.getDuration() / 1000.0);
        } catch (IOException e) {
            // When the source cannot be read, i stays 0. Other runtime exceptions propagate, but
            // the finally block still releases the player.
            e.printStackTrace();
        } finally {
            playe.release();
        }
        return i;
    }


}
