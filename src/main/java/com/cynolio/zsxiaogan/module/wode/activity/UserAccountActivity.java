/*
 * Shows and edits the signed-in user's profile: avatar, nickname, username, signature, birthday,
 * sex, bound phone and verification badge, plus an account-cancellation dialog. initView shows a
 * loading dialog and initData fetches the profile, which pullInfos fills into the views. Nickname,
 * username and signature are edited in ChangeNameActivity: a flag is set before launching it, and
 * onResume picks up the new value from SpUtils only when that flag is set. Sex and birthday are
 * chosen in bottom-sheet dialogs and posted directly. A new avatar goes through PhotoPicker, then
 * Luban compression, then an upload, then a profile update, and finally a JMessage avatar update.
 * The shared huanchongDialog is shown before each request and dismissed on both the success and
 * failure paths.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.android.tu.loadingdialog.LoadingDailog;
import com.cncoderx.wheelview.OnWheelChangedListener;
import com.cncoderx.wheelview.Wheel3DView;
import com.cncoderx.wheelview.WheelView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cookie.store.CookieStore;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.wode.bean.UserInfosBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Md5Util;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.VibratorUtil;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.HttpUrl;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 功能：修改个人信息主页
 */

public class UserAccountActivity extends NormalBasicActivity implements View.OnClickListener {


    @BindView(R.id.rc_account_usericon)
    MyCircleImageView rcAccountUsericon;
    @BindView(R.id.iv_account_renzeng)
    ImageView iv_account_renzeng;
    @BindView(R.id.tv_account_rznickname)
    TextView tv_account_rznickname;
    /**
     * Loading dialog shared by every request on this screen; it is created once in initView and
     * reused, so each show must be matched by a dismiss on both callback paths.
     */
    private LoadingDailog huanchongDialog;

    @BindView(R.id.tv_account_nick)
    TextView tvAccountNick;
    @BindView(R.id.tv_user_account)
    TextView tvUserAccount;
    @BindView(R.id.tv_account_sign)
    TextView tv_account_sign;
    @BindView(R.id.tv_account_birth)
    TextView tv_account_birth;
    @BindView(R.id.tv_account_sex)
    TextView tv_account_sex;
    @BindView(R.id.tv_account_phone)
    TextView tvAccountPhone;
    @BindView(R.id.ll_account)
    LinearLayout ll_account;

    /**
     * Holds the original (uncompressed) path of the picked avatar; it is set when the upload
     * starts and read only after the profile update succeeds, to show the local image and send it
     * to JMessage.
     */
    private String userIconChange = "";//用户即将修改的头像
    /**
     * Set by pullInfos from whether the server returned a non-empty phone number.
     */
    private boolean isPhonebind = false;//标记是否绑定过手机号
    /**
     * These three flags mark which ChangeNameActivity mode was opened, so onResume applies a
     * SpUtils value only for the edit the user actually started and not on every resume.
     */
    private boolean isChangeNickClick = false;
    private boolean isChangeUserNameClick = false;
    private boolean isChangeSignClick = false;
    /**
     * Birthday parts used when the confirm button is pressed without moving a wheel; the wheel
     * listeners overwrite them with the item text minus its unit suffix.
     */
    private String birth_nian = "1993";
    private String birth_yue = "06";
    private String birth_day = "16";
    private Dialog dialog;
    private Dialog sexDialog;
    /**
     * Target directory for Luban output; it is created in initData before any compression can run.
     */
    private File lubanSavePath;//鲁班压缩之后文件存储地址
    /**
     * Reason index (0 to 5) sent as "type" in the cancellation request; it stays at 0 if no reason
     * is tapped and keeps its last value when the dialog is reopened.
     */
    private int chooseIndex = 0;//注销理由的选择下标
    /**
     * The reason icons and the suggestion box are looked up each time the cancellation dialog is
     * built, so clickIndex and toZhuxiao always work on the currently shown dialog.
     */
    private ImageView iv_reson1;
    private ImageView iv_reson2;
    private ImageView iv_reson3;
    private EditText et_jianyitext;
    private ImageView iv_reson4;
    private ImageView iv_reson5;
    private ImageView iv_reson6;
    /**
     * Wheel positions restored when the birthday picker is reopened; each listener updates the
     * index together with the matching birth_* text, so the two stay in step.
     */
    private int startBirth_nianIndex = 75;
    private int startBirth_yueIndex = 5;
    private int startBirth_dayIndex = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_account_2_4;
    }

    @Override
    protected void initView() {
        // The dialog stays up until pullInfos succeeds; on failure the screen is closed instead of
        // dismissing it.
        huanchongDialog = CommonUtil.getHuanchongDialog(this, "加载中...");
        huanchongDialog.show();
    }

    @Override
    protected void initListener() {
        // A long press copies the displayed username; returning true consumes the event so no
        // click follows.
        tvUserAccount.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonUtil.copyText(tvUserAccount.getText().toString().trim(), "用户名已复制");
                return true;
            }
        });
    }


    @Override
    protected void onResume() {
        // Constant.userTel may have been updated by the phone-binding screen launched from here,
        // so it is re-read on every resume.
        super.onResume();
        //重新获取绑定手机号的状态
        if (tvAccountPhone != null && !TextUtils.isEmpty(Constant.userTel)) {
            tvAccountPhone.setText(Constant.userTel);
        }
        // After a value has been applied, its SpUtils key is reset to "" and its flag cleared;
        // otherwise a later resume would apply the same value again.
        String changeNickName = SpUtils.getString(this, "changeNickName", "");
        if (isChangeNickClick && !TextUtils.isEmpty(changeNickName)) {
            tvAccountNick.setText(changeNickName);
            // The new nickname is also pushed to the JMessage profile so chat shows the same name.
            chengeJpushUserNIck(changeNickName);
            SpUtils.putString(this, "changeNickName", "");
            isChangeNickClick = false;
        }
        String changeUserName = SpUtils.getString(this, "changeUserName", "");
        if (isChangeUserNameClick && !TextUtils.isEmpty(changeUserName)) {
            tvUserAccount.setText(changeUserName);
            // After a successful username change, the row is disabled, the same state pullInfos
            // sets when isxiugai is "1".
            ll_account.setClickable(false);
            SpUtils.putString(this, "changeUserName", "");
            isChangeUserNameClick = false;
        }
        String changeSign = SpUtils.getString(this, "changeSign", "");
        if (isChangeSignClick && !TextUtils.isEmpty(changeSign)) {
            tv_account_sign.setText(changeSign);
            SpUtils.putString(this, "changeSign", "");
            isChangeSignClick = false;
        }
    }

    @Override
    protected void initData() {
        // mkdir creates only the last directory level, so FileUtils.mDownloadDir must already
        // exist for this to succeed.
        lubanSavePath = new File(FileUtils.mDownloadDir + File.separator + "lubanyasuo");
        if (!lubanSavePath.exists()) {
            lubanSavePath.mkdir();
        }
        reqestUserInfos();
    }

    /**
     * 获取用户信息资料
     */
    private void reqestUserInfos() {
        // Any network failure closes the screen, because the page has nothing useful to show
        // without the profile.
        MyHttpClient.get(Api.USER_INFOS, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("信息:" + jsons);
                pullInfos(jsons);
            }

            @Override
            public void onFailure() {
                showShortToast("获取个人信息失败,请稍后再试!");
                onBackPressed();
            }
        });
    }

    /**
     * 解析获取到的个人信息数据
     */
    private void pullInfos(String jsons) {
        // A null parse result or a status other than 1 takes the failure branch below, which
        // toasts and leaves the screen.
        UserInfosBean userInfos = MyHttpClient.pulljsonData(jsons, UserInfosBean.class);
        if (userInfos != null && userInfos.status == 1) {
            if (userInfos.img != null) {
                // The default drawable from icon_useicon_wode is passed to GlideImageUtils for
                // when the image cannot be shown.
                GlideImageUtils.loadImage(rcAccountUsericon, userInfos.img, R.drawable.icon_useicon_wode);
            }
            if (userInfos.nick != null) {
                // Nickname and username are rendered through Html.fromHtml, so any HTML entities
                // in the server text display as characters.
                tvAccountNick.setText(Html.fromHtml(userInfos.nick));
            }
            if (userInfos.username != null) {
                tvUserAccount.setText(Html.fromHtml(userInfos.username));
            }
            // The username row is clickable only when isxiugai is present and not "1"; a missing
            // field also disables it.
            if (userInfos.isxiugai != null) {
                //判断用户名是否可以修改
                if (TextUtils.equals(userInfos.isxiugai, "1")) {//不可以修改
                    ll_account.setClickable(false);
                } else {
                    ll_account.setClickable(true);//可以点击修改
                }
            } else {
                ll_account.setClickable(false);
            }
            //绑定的手机号
            if (userInfos.tel != null && !TextUtils.isEmpty(userInfos.tel)) {
                Constant.userTel = userInfos.tel;
                tvAccountPhone.setText(userInfos.tel);
                isPhonebind = true;
            } else {
                Constant.userTel = "";
                tvAccountPhone.setText("未绑定");
                isPhonebind = false;
            }
            //签名
            if (userInfos.sign != null && !TextUtils.isEmpty(userInfos.sign)) {
                tv_account_sign.setText(userInfos.sign);
            } else {
                tv_account_sign.setText("点击输入");
            }
            //生日
            if (userInfos.birthday != null && !TextUtils.isEmpty(userInfos.birthday)) {
                tv_account_birth.setText(userInfos.birthday);
            } else {
                tv_account_birth.setText("请选择");
            }
            //性别
            if (userInfos.sex != null && !TextUtils.isEmpty(userInfos.sex) && !TextUtils.equals("0", userInfos.sex)) {
                if (TextUtils.equals("1", userInfos.sex)) {
                    tv_account_sex.setText("男");
                } else if (TextUtils.equals("2", userInfos.sex)) {
                    tv_account_sex.setText("女");
                }
            } else {
                tv_account_sex.setText("保密");
            }
            //设置认证状态：
            if (!TextUtils.isEmpty(userInfos.vtype) && !TextUtils.equals(userInfos.vtype, "0")) {
                iv_account_renzeng.setVisibility(View.VISIBLE);
                tv_account_rznickname.setText(userInfos.vnickname);
                if (TextUtils.equals(userInfos.vtype, "1")) {//橙V
                    iv_account_renzeng.setImageResource(R.drawable.orange_renzhneg);
                } else if (TextUtils.equals(userInfos.vtype, "2")) {//红V
                    iv_account_renzeng.setImageResource(R.drawable.redrenzheng);
                } else if (TextUtils.equals(userInfos.vtype, "3")) {//蓝V
                    iv_account_renzeng.setImageResource(R.drawable.blue_renzheng);
                }
            } else {
                iv_account_renzeng.setVisibility(View.GONE);
                tv_account_rznickname.setText("暂未认证");
            }
            // The dialog is dismissed only on this success path; the failure path relies on
            // leaving the screen.
            huanchongDialog.dismiss();
        } else {
            showShortToast("获取个人信息失败,请稍后再试!");
            onBackPressed();
        }
    }


    @OnClick({R.id.iv_account_back, R.id.ll_account_nick, R.id.ll_account_usericon, R.id.ll_account_phone, R.id.ll_account_zhuxiao,
            R.id.ll_account, R.id.ll_account_sex, R.id.ll_account_birth, R.id.ll_account_sign, R.id.ll_account_renzheng})
    public void onViewClicked(View view) {
        // Every launch here uses request code 2. changeMode tells ChangeNameActivity what to edit:
        // 0 is the nickname, 1 the username and 2 the signature.
        switch (view.getId()) {
            case R.id.iv_account_back:
                onBackPressed();
                break;
            case R.id.ll_account_nick://修改昵称
                // The flag is set before the launch so onResume, which runs on return, knows to
                // look for the nickname result.
                isChangeNickClick = true;
                IntentUtils.jumpToACtivityWihthParams(this, ChangeNameActivity.class, 2, false, new String[]{"changeMode"}, new Object[]{0});
                break;
            case R.id.ll_account_usericon://头像
                checkThePermission();
                break;
            case R.id.ll_account_phone://手机
                IntentUtils.jumpToActivity(this, BangdingPhoneActivity.class, 2, false);
                break;
            case R.id.ll_account_zhuxiao://注销账号
                showTishi();
                break;
            case R.id.ll_account://修改用户名
                isChangeUserNameClick = true;
                IntentUtils.jumpToACtivityWihthParams(this, ChangeNameActivity.class, 2, false, new String[]{"changeMode"}, new Object[]{1});
                break;
            case R.id.ll_account_sex://选择性别
                showSexChoose();
                break;
            case R.id.ll_account_birth://生日
                showBirthChoose();
                break;
            case R.id.ll_account_sign://签名
                isChangeSignClick = true;
                IntentUtils.jumpToACtivityWihthParams(this, ChangeNameActivity.class, 2, false, new String[]{"changeMode"}, new Object[]{2});
                break;
            case R.id.ll_account_renzheng://认证
                IntentUtils.jumpToActivity(this, MyrenzhengActivity.class, 2, false);
                break;
            default:
                break;
        }
    }

    /**
     * Assigned from builder.show() so the confirm and cancel handlers can dismiss the same dialog
     * instance.
     */
    public Dialog zhuxiaoDialog;

    /**
     * 注销账号提示
     */
    private void showTishi() {
        VibratorUtil.Vibrate(this, 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View theview = View.inflate(this, R.layout.dialog_zhzx, null);
        // The six reason rows use this activity as their listener, so taps reach onClick, which
        // maps each row to an index for clickIndex.
        theview.findViewById(R.id.ll_reson_1).setOnClickListener(this);
        theview.findViewById(R.id.ll_reson_2).setOnClickListener(this);
        theview.findViewById(R.id.ll_reson_3).setOnClickListener(this);
        theview.findViewById(R.id.ll_reson_4).setOnClickListener(this);
        theview.findViewById(R.id.ll_reson_5).setOnClickListener(this);
        theview.findViewById(R.id.ll_reson_6).setOnClickListener(this);
        // The icons are kept in fields because clickIndex redraws all six on every tap.
        iv_reson1 = theview.findViewById(R.id.iv_reson1);
        iv_reson2 = theview.findViewById(R.id.iv_reson2);
        iv_reson3 = theview.findViewById(R.id.iv_reson3);
        iv_reson4 = theview.findViewById(R.id.iv_reson4);
        iv_reson5 = theview.findViewById(R.id.iv_reson5);
        iv_reson6 = theview.findViewById(R.id.iv_reson6);
        et_jianyitext = theview.findViewById(R.id.et_jianyitext);
        theview.findViewById(R.id.tv_tishi_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request is sent; et_jianyitext is still
                // readable because toZhuxiao reads it from the view field.
                zhuxiaoDialog.dismiss();
                //开始注销
                toZhuxiao();
            }
        });
        theview.findViewById(R.id.tv_tishi_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhuxiaoDialog.dismiss();
            }
        });
        builder.setView(theview);
        builder.setCancelable(true);
        zhuxiaoDialog = builder.show();
        // A transparent decor background lets the rounded shape of dialog_zhzx show instead of the
        // default dialog frame.
        zhuxiaoDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 请求注销
     */
    private void toZhuxiao() {
        String[] keys = {"uid", "sign", "type", "suggestion"};
        // "sign" comes from Md5Util.getZhifuSign, "type" is the selected reason index as a string
        // (for example "3" for the fourth row), and "suggestion" is the trimmed free text, which
        // may be empty.
        String[] values = {Constant.userID, Md5Util.getZhifuSign(), String.valueOf(chooseIndex), et_jianyitext.getText().toString().trim()};
        MyHttpClient.post("https://app.example/v5/user/zhuxiao", this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullZhuxiao(jsons);
            }

            // A failed request does nothing; the dialog is already closed and the user stays
            // logged in.
            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 解析注销结果
     *
     * @param jsons
     */
    private void pullZhuxiao(String jsons) {
        MLog.d("注销:" + jsons);
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        // Only status 1 logs the user out; any other reply is logged and ignored.
        if (statusBean != null && statusBean.status == 1) {
            showLongToast("账号已注销!");
            //删除缓存退出登录
            cleanCackes();
        }
    }

    /**
     * 退出登录清空数据
     */
    public void cleanCackes() {
        // Resets the global login state, then removes the OkGo cookies stored for the host of
        // Api.USER_INFOS, so later requests no longer carry that session.
        Constant.is_login = false;
        Constant.userID = "";
        Constant.isShqDataRefresh = true;
        HttpUrl httpUrl = HttpUrl.parse(Api.USER_INFOS);
        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
        cookieStore.removeCookie(httpUrl);
        // Closing the screen is the last step, after the state and cookies have been cleared.
        onBackPressed();
    }

    /**
     * 显示性别选择器
     */
    private void showSexChoose() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_sex_choose, null);
        // A minimum width equal to the screen width, together with bottom-left gravity and x = y =
        // 0 below, makes the sheet span the bottom edge.
        view.setMinimumWidth(ResourceUtils.getScreenWidthPixels(this));
        sexPickerView(view);
        sexDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        sexDialog.setContentView(view);
        sexDialog.setCancelable(true);
        Window dialogWindow = sexDialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        sexDialog.show();
    }

    /**
     * 初始化性别选择
     */
    private void sexPickerView(View view) {
        //男
        view.findViewById(R.id.tv_sex_man).setOnClickListener(new View.OnClickListener() {
            // Sex is sent as "1" for male and "2" for female; the Chinese label is passed
            // separately so pullChange can display it, and dataMode 2 marks it as a sex update.
            @Override
            public void onClick(View view) {
                sexDialog.dismiss();
                huanchongDialog.show();
                String[] keys = {"sex", "uid"};
                String[] values = {"1", Constant.userID};
                requestUpBirthSex("男", keys, values, 2);
            }
        });
        //女
        view.findViewById(R.id.tv_sex_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sexDialog.dismiss();
                huanchongDialog.show();
                String[] keys = {"sex", "uid"};
                String[] values = {"2", Constant.userID};
                requestUpBirthSex("女", keys, values, 2);
            }
        });
    }

    /**
     * 显示时间选择器
     */
    private void showBirthChoose() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_birth_choose, null);
        view.setMinimumWidth(ResourceUtils.getScreenWidthPixels(this));
        timerPickerView(view);
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * 选择出生日期
     */
    private void timerPickerView(View view) {
        /**
         * 点击确定之后
         * birthday,uid
         */
        view.findViewById(R.id.tv_confirm_birth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // With untouched wheels, this gives "1993-06-16"; after scrolling, each part is
                // the wheel item text with its unit removed, so an item "7月" contributes "7".
                String chooseBirth = birth_nian + "-" + birth_yue + "-" + birth_day;
                huanchongDialog.show();
                String[] keys = {"birthday", "uid"};
                String[] values = {chooseBirth, Constant.userID};
                // dataMode 1 tells pullChange to write the date into the birthday view.
                requestUpBirthSex(chooseBirth, keys, values, 1);
            }
        });
        view.findViewById(R.id.tv_birth_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //生日 年
        Wheel3DView wv_birth_nian = view.findViewById(R.id.wv_birth_nian);
        // The wheel starts at the last saved index, so reopening the picker shows the previous
        // selection and not the first item.
        wv_birth_nian.setCurrentIndex(startBirth_nianIndex);
        wv_birth_nian.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
                // Only the year suffix is removed; whatever remains of the item text is sent to
                // the server as-is.
                birth_nian = wheel.getItem(newIndex).toString().replace("年", "");
                startBirth_nianIndex = newIndex;
            }
        });
        //月
        Wheel3DView wv_birth_yue = view.findViewById(R.id.wv_birth_yue);
        wv_birth_yue.setCurrentIndex(startBirth_yueIndex);
        wv_birth_yue.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
                birth_yue = wheel.getItem(newIndex).toString().replace("月", "");
                startBirth_yueIndex = newIndex;
            }
        });
        //日
        Wheel3DView wv_birth_ri = view.findViewById(R.id.wv_birth_ri);
        wv_birth_ri.setCurrentIndex(startBirth_dayIndex);
        wv_birth_ri.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldIndex, int newIndex) {
                birth_day = wheel.getItem(newIndex).toString().replace("日", "");
                startBirth_dayIndex = newIndex;
            }
        });

    }

    /**
     * 请求 生日/性别 修改
     *
     * @param theVaule 对于生日是"yyyy-mm-dd"格式,对于性别是"男"/"女"
     */
    private void requestUpBirthSex(final String theVaule, String[] keys, String[] vaules, final int dataMode) {
        // The loading dialog is dismissed in both callbacks. The new value is shown only if
        // pullChange accepts the reply, so a failed request leaves the old text in place.
        MyHttpClient.post(Api.WODE_SEX_BIRTH_SIGN, this, keys, vaules, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                huanchongDialog.dismiss();
                pullChange(jsons, dataMode, theVaule);
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
                showShortToast("请求服务器失败,请稍后再试!");
            }
        });
    }

    /**
     * 解析修改结果
     */
    private void pullChange(String jsons, int dataMode, String theVaule) {
        // This endpoint signals success with status 2, unlike the status 1 checked by the other
        // parsers in this class; any other status leaves the view unchanged without a message.
        MLog.d("修改: " + jsons);
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null && statusBean.status == 2) {
            if (dataMode == 1) {
                tv_account_birth.setText(theVaule);
            } else {
                //设置sex
                tv_account_sex.setText(theVaule);
            }
        }
    }

    /**
     * 检车相册权限
     */
    private void checkThePermission() {
        /**
         * 检测权限/拍照功能都在这里
         */
        RxPermissions rxPermissions = new RxPermissions(this);
        // Storage permission is requested on every avatar tap; only a grant opens the picker, and
        // a denial shows a dialog pointing to the app settings.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    //初始化相册
                    yuanTuPath = "";
                    // The picker allows a single photo and offers the camera. Request code 233 is
                    // the value onActivityResult matches for the picker result.
                    PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(true).setPreviewEnabled(true).
                            start(UserAccountActivity.this, 233);

                } else {
                    CommonUtil.showQuanxianDialog(UserAccountActivity.this, "存储权限被禁止,无法访问图片,请在应用权限设置中开启");
                }

            }
        });
    }

    public String yuanTuPath = "";//图片原始地址

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only the first entry of SELECTED_PHOTOS is used, matching the
        // photo count of 1 set on the picker.
        if (resultCode == -1 && requestCode == 233) {
            if (data != null) {
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && photos.size() > 0) {
                    yuanTuPath = photos.get(0);
                    huanchongDialog.show();
                    yasuoImg(yuanTuPath);
                }
            }
        } else if (requestCode == 3) {
            if (data != null) {
                huanchongDialog.show();
                Bundle extras = data.getExtras();
                assert extras != null;
                // The cropped bitmap comes back in the "data" extra because cropPhoto sets
                // return-data. It is written to a file by FileUtils.setBitmap; if it is absent,
                // the originally picked path is compressed instead.
                Bitmap head = extras.getParcelable("data");
                if (head != null) {
                    yasuoImg(FileUtils.setBitmap(head));
                } else {
                    yasuoImg(yuanTuPath);
                }
            }
        }
    }

    /**
     * 调用系统剪裁，把图片剪切成正方形。
     *
     * @param uri 这是调用相机拍照或者图片选择器之后，回调方法中获取的照片地址。
     */
    public void cropPhoto(Uri uri) {
        // The crop intent asks for a 1:1 aspect ratio at 200 by 200 pixels and for the result as
        // an inline bitmap, which onActivityResult reads under request code 3.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * 注销理由点击
     *
     * @param i
     */
    private void clickIndex(int i) {
        // All six icons are reset to unselected and then one is marked; the index is stored even
        // when it falls outside 0 to 5, in which case no icon is marked.
        chooseIndex = i;
        iv_reson1.setImageResource(R.drawable.tiaokuan_nor);
        iv_reson2.setImageResource(R.drawable.tiaokuan_nor);
        iv_reson3.setImageResource(R.drawable.tiaokuan_nor);
        iv_reson4.setImageResource(R.drawable.tiaokuan_nor);
        iv_reson5.setImageResource(R.drawable.tiaokuan_nor);
        iv_reson6.setImageResource(R.drawable.tiaokuan_nor);
        switch (i) {
            case 0:
                iv_reson1.setImageResource(R.drawable.tiaokuan_sel);
                break;
            case 1:
                iv_reson2.setImageResource(R.drawable.tiaokuan_sel);
                break;
            case 2:
                iv_reson3.setImageResource(R.drawable.tiaokuan_sel);
                break;
            case 3:
                iv_reson4.setImageResource(R.drawable.tiaokuan_sel);
                break;
            case 4:
                iv_reson5.setImageResource(R.drawable.tiaokuan_sel);
                break;
            case 5:
                iv_reson6.setImageResource(R.drawable.tiaokuan_sel);
                break;
            default:
                break;
        }
    }


    /**
     * 鲁班压缩图片
     */
    private void yasuoImg(final String imgFilePath) {
        // Files below the ignoreBy threshold of 100 are left uncompressed by Luban; output goes to
        // lubanSavePath.
        Luban.with(this)
                .load(imgFilePath)
                .ignoreBy(100)
                .setTargetDir(lubanSavePath.getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        //开始上传图片
                        requestUpPic(file, imgFilePath);
                    }

                    // If compression fails, the original file is uploaded instead, so the avatar
                    // change still goes ahead.
                    @Override
                    public void onError(Throwable e) {
                        //开始上传图片
                        requestUpPic(new File(imgFilePath), imgFilePath);
                    }
                }).launch();
    }

    /**
     * 压缩后上传头像
     *
     * @param imgFile
     */
    private void requestUpPic(File imgFile, final String imgFilePath) {
        // The original path is stored instead of the compressed file, so the later display and the
        // JMessage update use the full-quality image.
        userIconChange = imgFilePath;
        // The file is sent as the multipart field "picfile"; tag(this) groups the request under
        // this activity so it can be cancelled by tag.
        OkGo.<String>post(Api.IMG_UP)
                .tag(this)
                .params("picfile", imgFile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StatusBean statusBean = MyHttpClient.pulljsonData(response.body(), StatusBean.class);
                        // The upload counts as successful only with status 4 and a non-null url.
                        // The stored avatar address is Constant.img_shq_head followed by that url,
                        // and it is posted to Api.CHANGE_USER_DATA + "update".
                        if (statusBean != null && statusBean.url != null && statusBean.status == 4) {
                            String imgUrl = Constant.img_shq_head + statusBean.url;
                            String[] keys = {"uid", "img"};
                            String[] vaules = {Constant.userID, imgUrl};
                            reqestChangeData(Api.CHANGE_USER_DATA + "update", keys, vaules);
                        } else {
                            huanchongDialog.dismiss();
                            showShortToast("上传头像失败,请稍后再试!");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        huanchongDialog.dismiss();
                        showShortToast("上传头像失败,请稍后再试!");
                    }
                });

    }

    /**
     * 请求改变资料
     */
    private void reqestChangeData(String url, String[] keys, String[] vaules) {
        // This is the last step of the avatar chain and dismisses the dialog shown in
        // onActivityResult. On status 1, the local image is displayed and the same file is sent to
        // JMessage.
        MyHttpClient.post(url, this, keys, vaules, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                huanchongDialog.dismiss();
                if (statusBean != null && statusBean.status == 1) {
                    GlideImageUtils.loadSdCardImage(rcAccountUsericon, userIconChange);
                    changeJpushIcon(new File(userIconChange));
                } else {
                    showShortToast("修改失败,请稍后再试!");
                }
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
                showShortToast("修改失败,请稍后再试!");
            }
        });
    }

    /**
     * 修改极光用户头像
     *
     * @param file
     */
    private void changeJpushIcon(File file) {
        // The JMessage result code is only logged; a failure there does not affect the avatar
        // already saved on the server.
        JMessageClient.updateUserAvatar(file, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                MLog.d("极光用户修改头像:" + i);
            }
        });
    }


    /**
     * 修改极光用户昵称
     *
     * @param changeNickName
     */
    private void chengeJpushUserNIck(String changeNickName) {
        // Only the nickname field of the locally fetched JMessage profile is changed, and
        // updateMyInfo is told to send just that field.
        UserInfo myInfo = JMessageClient.getMyInfo();
        myInfo.setNickname(changeNickName);
        JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                MLog.d("修改极光用户昵称:" + i);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // This listener is attached only to the six reason rows in the cancellation dialog;
        // ll_reson_1 to ll_reson_6 map to indices 0 to 5.
        switch (view.getId()) {
            case R.id.ll_reson_1:
                clickIndex(0);
                break;
            case R.id.ll_reson_2:
                clickIndex(1);
                break;
            case R.id.ll_reson_3:
                clickIndex(2);
                break;
            case R.id.ll_reson_4:
                clickIndex(3);
                break;
            case R.id.ll_reson_5:
                clickIndex(4);
                break;
            case R.id.ll_reson_6:
                clickIndex(5);
                break;
            default:
                break;
        }
    }
}
