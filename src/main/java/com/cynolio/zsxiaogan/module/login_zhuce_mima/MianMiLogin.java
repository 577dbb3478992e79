/*
 * Drives a login screen that uses a phone number and an SMS code. Watchers on the two input fields
 * keep userAcount and yanZhengMa current, format the number with spaces, and call
 * loginButtonStatus to enable or disable both buttons. Tapping the code button sends a signed GET
 * request; on status 1 it starts a 60-second countdown that keeps that button locked through the
 * isLunxun flag. Tapping login posts the phone, code and signature and hands the reply to
 * pullLogin, which writes the session into Constant and closes the screen. onDestroy disposes the
 * countdown subscription.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.OkGo;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Sha1SignUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class MianMiLogin extends NormalBasicActivity {


    @BindView(R.id.iv_mianmi_back)
    ImageView ivMianmiBack;
    @BindView(R.id.tv_mianmi_zhuce)
    TextView tvMianmiZhuce;
    @BindView(R.id.tv_yonghuming)
    TextView tvYonghuming;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.et_userAccount)
    EditText etUserAccount;
    @BindView(R.id.tv_yanzhengma)
    TextView tvYanzhengma;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.bt_getyzm)
    Button btGetyzm;
    @BindView(R.id.ll_yanzhengma)
    LinearLayout llYanzhengma;
    @BindView(R.id.bt_yzm_login)
    Button btYzmLogin;
    @BindView(R.id.tv_forgotMima)
    TextView tvForgotMima;
    @BindView(R.id.tv_zhLogin)
    TextView tvZhLogin;
    @BindView(R.id.view_loading_mianmi)
    View view_loading_mianmi;

    /**
     * 用户账号,手机号码
     */
    private String userAcount;
    /**
     * 验证码
     */
    private String yanZhengMa;
    /**
     * Length of the account text after the last formatting pass. A new length that is not greater
     * than this counts as a deletion.
     */
    private int lastContentLength;
    /**
     * Subscription of the resend countdown, held so onDestroy can stop it.
     */
    private Disposable bt_lunxun;
    /**
     * True while the countdown runs. While it is set, loginButtonStatus keeps the code button
     * disabled even when an account is entered.
     */
    private boolean isLunxun = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mianmi;
    }

    @Override
    protected void initView() {
        unCancel = true;
    }

    @Override
    protected void initListener() {
        // Watcher on the account field. It keeps userAcount equal to the displayed text, spaces
        // included, and groups the digits 3-4-4 by inserting a space when the length reaches 4 or
        // 9.
        RxTextView.textChanges(etUserAccount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence s) throws Exception {
                        userAcount = s.toString();
                        loginButtonStatus();
                        if (TextUtils.isEmpty(userAcount)) {
                            tvPhoneNum.setVisibility(View.GONE);
                        } else {
                            tvPhoneNum.setVisibility(View.VISIBLE);
                        }
                        // Typing 1381 gives length 4, so a space goes in at index 3 and the field
                        // shows "138 1". Typing on to "138 12345" gives length 9 and a space at
                        // index 8, so an 11-digit number ends as "138 1234 5678".
                        StringBuffer sb = new StringBuffer(s);
                        boolean isDelete;
                        if (s.length() <= lastContentLength) {
                            //判断是否删除
                            isDelete = true;
                        } else {
                            isDelete = false;
                        }
                        //4 9 序号插入空格
                        if (!isDelete && (s.length() == 4 || s.length() == 9)) {
                            if (s.length() == 4)
                                sb.insert(3, " ");
                            else
                                sb.insert(8, " ");
                            setContent(sb);
                        }
                        //4 9 序号删除空格
                        if (isDelete && (s.length() == 4 || s.length() == 9) && sb.charAt(sb.length() - 1) == ' ') {
                            sb.deleteCharAt(sb.length() - 1);
                            setContent(sb);
                        }
                        // Records the formatted length, not the typed one, so the next event is
                        // compared against what the field now shows.
                        lastContentLength = sb.length();
                    }
                });

        // Watcher on the code field. It only updates yanZhengMa, the button states and the
        // visibility of the label above the field.
        RxTextView.textChanges(etYanzhengma)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        yanZhengMa = charSequence.toString();
                        loginButtonStatus();
                        if (TextUtils.isEmpty(yanZhengMa)) {
                            tvYanzhengma.setVisibility(View.GONE);
                        } else {
                            tvYanzhengma.setVisibility(View.VISIBLE);
                        }
                    }
                });

        // Swaps the code row's background between the selected and normal drawables as the code
        // field gains or loses focus.
        etYanzhengma.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llYanzhengma.setBackgroundResource(R.drawable.bg_login_text_sel);
                } else {
                    llYanzhengma.setBackgroundResource(R.drawable.bg_login_text_nor);

                }
            }
        });
    }

    /**
     * 登录按钮的状态
     */
    private void loginButtonStatus() {
        // The code button also stays off during the countdown, so typing in the account field
        // cannot re-enable it early.
        if (TextUtils.isEmpty(userAcount) || isLunxun) {
            btGetyzm.setClickable(false);
            btGetyzm.setBackgroundResource(R.drawable.bg_yzm_bt_nor);
        } else {
            btGetyzm.setClickable(true);
            btGetyzm.setBackgroundResource(R.drawable.selector_yzm_bt);
        }

        // Login needs both an account and a code; neither is checked for length or format here.
        if (TextUtils.isEmpty(userAcount) || TextUtils.isEmpty(yanZhengMa)) {
            btYzmLogin.setClickable(false);
            btYzmLogin.setBackgroundResource(R.drawable.login_button_nor_bg);
        } else {
            btYzmLogin.setClickable(true);
            btYzmLogin.setBackgroundResource(R.drawable.selector_login_button);
        }
    }

    /**
     * Replaces the account text and moves the cursor to the end, so typing continues after the
     * inserted or removed space.
     */
    private void setContent(StringBuffer sb) {
        etUserAccount.setText(sb.toString());
        etUserAccount.setSelection(sb.length());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_mianmi_back, R.id.tv_mianmi_zhuce, R.id.bt_getyzm, R.id.bt_yzm_login, R.id.tv_forgotMima, R.id.tv_zhLogin, R.id.iv_qq_login, R.id.view_kuaijie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_mianmi_back:
                onBackPressed();
                break;
            case R.id.tv_mianmi_zhuce:
                //用户注册界面
                IntentUtils.jumpToActivity(this, ZhuceActivity.class, 2, true);
                break;
            case R.id.bt_getyzm:
                requestVeryCode();
                break;
            case R.id.bt_yzm_login:
                // The loading view shown here is hidden again either in pullLogin or in the
                // failure callback.
                view_loading_mianmi.setVisibility(View.VISIBLE);
                requestLogin();
                break;
            case R.id.tv_forgotMima:
                //找回密码
                IntentUtils.jumpToActivity(this, FindMimaFirstActivity.class, 2, true);
                break;
            case R.id.tv_zhLogin:
                IntentUtils.jumpToActivity(this, LoginActivity.class, 1, true);
                break;
            case R.id.iv_qq_login:
                break;
            case R.id.view_kuaijie:
                break;
        }
    }

    /**
     * Strips the display spaces from the account, signs appid, phone and code with
     * Sha1SignUtil.SHA1, and posts those three values plus the signature as form fields. The
     * signed values and the posted values must stay in step with the keys array.
     */
    private void requestLogin() {
        final String username = userAcount.replaceAll(" ", "");
        String loginSign = Sha1SignUtil.SHA1(new String[]{"appid", "phone", "code"}, new Object[]{Api.PHP_APPID, username, yanZhengMa});
        final String[] keys = new String[]{"appid", "phone", "code", "sign"};
        final String[] values = {Api.PHP_APPID, username, yanZhengMa, loginSign};
        MyHttpClient.post(Api.PHONE_MIANMI_LOGIN, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullLogin(jsons);
            }

            @Override
            public void onFailure() {
                view_loading_mianmi.setVisibility(View.GONE);
                showLongToast("请求登录超时,请稍后再试!");
                // Cancels every request pending in the OkGo client, not just this one.
                OkGo.getInstance().cancelAll();
            }
        });
    }

    private void pullLogin(String jsons) {
        view_loading_mianmi.setVisibility(View.GONE);
        // Cleared before parsing, so any reply other than status 1 leaves the user logged out.
        Constant.is_login = false;
        LoginBean loginBean = MyHttpClient.pulljsonData(jsons, LoginBean.class);
        if (loginBean != null) {
            // Status -1 means a wrong code and status 4 an unregistered phone. Any other status
            // except 1 gets a generic failure toast. A null result from pulljsonData shows
            // nothing.
            if (loginBean.status == -1) {
                showLongToast("验证码错误!");
            } else if (loginBean.status == 4) {
                showLongToast("手机号未注册!");
            } else if (loginBean.status == 1) {
                // On success, sets the global login flags and stores the user's id and name in
                // Constant, then closes this screen with the LEFT_TO_RIGHT transition.
                Constant.is_login = true;
                Constant.isShqDataRefresh = true;
                Constant.isLoginZhuceSuccess = true;
                Constant.userID = loginBean.content.id;
                Constant.userName = loginBean.content.username;
                IntentUtils.finishTheActivity(this, IntentUtils.LEFT_TO_RIGHT);
            } else {
                showLongToast("登录失败,请稍后再试!");
            }
        }
    }

    /**
     * Requests an SMS code. The signature covers only appid and phone, and these values are
     * appended to the same endpoint URL as query parameters, so the spaces must be removed from
     * the phone first.
     */
    private void requestVeryCode() {
        final String username = userAcount.replaceAll(" ", "");
        String veryCodeSign = Sha1SignUtil.SHA1(new String[]{"appid", "phone"}, new Object[]{Api.PHP_APPID, username});
        MLog.d("签名=" + veryCodeSign);
        String url = Api.PHONE_MIANMI_LOGIN + "&appid=" + Api.PHP_APPID + "&phone=" + username + "&sign=" + veryCodeSign;
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("获取验证码: " + jsons);
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                // Only status 1 starts the countdown; a failed send leaves the button usable for
                // another try.
                if (statusBean != null && statusBean.status == 1) {
                    showLongToast("验证码已发送至您的手机!");
                    changeButtonStatus();
                } else {
                    showLongToast("请求服务器失败,请稍后再试!");
                }
            }

            @Override
            public void onFailure() {
                showLongToast("请求超时,请稍后再试!");
                OkGo.getInstance().cancelAll();
            }
        });
    }

    /**
     * 改变按钮的状态
     */
    private void changeButtonStatus() {
        // Emits the values 1 through 60, the first after one second and then one every second, on
        // an io thread, and updates the button on the main thread. At tick 1 the label reads 59s.
        // At tick 60 isLunxun is cleared, and the button is re-enabled only if an account is still
        // entered.
        bt_lunxun = Observable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        MLog.d("轮询:" + aLong);
                        btGetyzm.setClickable(false);
                        isLunxun = true;
                        btGetyzm.setText((60l - aLong) + "s 重新获取");
                        btGetyzm.setBackgroundResource(R.drawable.bg_yzm_bt_nor);
                        if (aLong == 60) {
                            isLunxun = false;
                            btGetyzm.setText("重新获取");
                            if (!TextUtils.isEmpty(userAcount)) {
                                btGetyzm.setClickable(true);
                                btGetyzm.setBackgroundResource(R.drawable.selector_yzm_bt);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing the countdown stops further ticks from touching the button after the activity
        // is gone.
        super.onDestroy();
        if (bt_lunxun != null && !bt_lunxun.isDisposed())
            bt_lunxun.dispose();
    }
}
