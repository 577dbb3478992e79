/*
 * Runs the password login screen and the QQ and WeChat logins done through ShareSDK. Two text
 * watchers keep the account and password fields in step: they format the account as the user types
 * and enable the login button only when both fields have text. A password login strips the spaces,
 * signs the fields and posts them, and pullLogin parses the reply. A third-party login goes
 * authorize, then requestSanfangLogin, then pullSanfangLogin. Both paths show the loading view
 * when the user taps. On success they set the static Constant login fields and finish the screen.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.OkGo;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.shouye.activity.ShouyeWebHuodongActivity;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Sha1SignUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class LoginActivity extends NormalBasicActivity {

    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.tv_userAccount)
    EditText tvUserAccount;
    @BindView(R.id.tv_userPassword)
    EditText tvUserPassword;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_forgotMima)
    TextView tvForgotMima;
    @BindView(R.id.iv_wechat_login)
    ImageView ivWechatLogin;
    @BindView(R.id.iv_qq_login)
    ImageView ivQqLogin;
    @BindView(R.id.tv_yanzhengmaLogin)
    TextView tvYanzhengmaLogin;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    @BindView(R.id.tv_zhuce)
    TextView tvZhuce;
    @BindView(R.id.tv_yonghuming)
    TextView tvYonghuming;
    @BindView(R.id.tv_mima)
    TextView tv_miMa;
    @BindView(R.id.view_loading_login)
    View view_loading_login;
    @BindView(R.id.view_kuaijie)
    View viewKuaijie;

    /**
     * Holds the account text as displayed, including the spaces the watcher inserts; login strips
     * them before sending.
     */
    private String userAcount;
    private String userPassword;
    /**
     * Set in initView; hideSoftKeyBoard checks it for null before use.
     */
    private InputMethodManager imm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        unCancel = true;
        imm = (InputMethodManager) tvUserAccount.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @BindView(R.id.tv_phoneNum)
    TextView tv_phoneNum;
    /**
     * Length of the account text after the last formatting pass. Comparing against it tells typing
     * (longer) from deleting (same or shorter).
     */
    private int lastContentLength;

    @Override
    protected void initListener() {

        RxTextView.textChanges(tvUserAccount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        userAcount = charSequence.toString();

                        loginButtonStatus();
                        // The view shown next to the account field appears only while the field
                        // has text.
                        if (TextUtils.isEmpty(userAcount)) {
                            tv_phoneNum.setVisibility(View.GONE);
                        } else {
                            tv_phoneNum.setVisibility(View.VISIBLE);
                        }

                        boolean flag = true;
                        StringBuffer sb = new StringBuffer(charSequence);

                        // flag true means the text did not grow, so it is treated as a deletion.
                        if (charSequence.length() <= lastContentLength) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                        // When typing, a space goes in before the 4th and 8th digits. Example:
                        // typing "1234" (length 4, previous 3) gives "123 4"; later "123 45678"
                        // (length 9) gives "123 4567 8", so 11 digits read 3-4-4. setText fires
                        // this watcher again with length 5 or 10, which matches neither case, so
                        // the text is not changed twice.
                        if (!flag && (charSequence.length() == 4 || charSequence.length() == 9)) {
                            if (charSequence.length() == 4) {
                                sb.insert(3, " ");
                            } else {
                                sb.insert(8, " ");
                            }
                            setContent(sb);
                        }
                        // When deleting down to length 4 or 9, the last character is a formatting
                        // space, so it is removed too. Example: deleting "4" from "123 4" leaves
                        // "123 ", which becomes "123".
                        if (flag && (charSequence.length() == 4 || charSequence.length() == 9)) {
                            sb.deleteCharAt(sb.length() - 1);
                            setContent(sb);
                        }

                        // Records the adjusted length, not the length that arrived, so the next
                        // event compares against what is actually shown.
                        lastContentLength = sb.length();
                    }
                });

        RxTextView.textChanges(tvUserPassword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // Password text is kept unformatted and sent as is.
                        userPassword = charSequence.toString();
                        loginButtonStatus();

                        if (TextUtils.isEmpty(userPassword)) {
                            tv_miMa.setVisibility(View.GONE);
                        } else {
                            tv_miMa.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 输入位数大于4位 就显示空格
     */
    private void setContent(StringBuffer sb) {
        // setText replaces the whole text and re-triggers the account watcher.
        tvUserAccount.setText(sb.toString());
        tvUserAccount.setSelection(sb.length());//将光标一直保持在最后
    }

    /**
     * Called from both watchers because either field can change. If both are non-empty, the button
     * is clickable with the pressed-state background; otherwise it is not clickable and takes the
     * plain background.
     */
    private void loginButtonStatus() {

        if (!TextUtils.isEmpty(userAcount) && !TextUtils.isEmpty(userPassword)) {
            btLogin.setClickable(true);
            btLogin.setBackgroundResource(R.drawable.selector_login_button);
        } else {
            btLogin.setClickable(false);
            btLogin.setBackgroundResource(R.drawable.login_button_nor_bg);
        }
    }


    @Override
    protected void initData() {

    }

    public void hideSoftKeyBoard() {
        // Uses the focused view's window token; if nothing has focus, the keyboard is left alone.
        View localView = getCurrentFocus();
        if (imm != null && localView != null)
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
    }


    @OnClick({R.id.bt_login, R.id.tv_login_xieyi, R.id.iv_login_back, R.id.tv_zhuce, R.id.tv_yanzhengmaLogin, R.id.tv_login_yinsi,
            R.id.tv_forgotMima, R.id.iv_wechat_login, R.id.iv_qq_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_xieyi:
                // The agreement and privacy links open the web activity, passing a page address
                // and a title under the "huodongUrl" and "webTtle" keys.
                IntentUtils.jumpToACtivityWihthParams(this, ShouyeWebHuodongActivity.class, 2,
                        false, new String[]{"huodongUrl", "webTtle"},
                        new Object[]{"https://app.example/html/xieyi.html", "用户协议"});
                break;
            case R.id.tv_login_yinsi:
                IntentUtils.jumpToACtivityWihthParams(this, ShouyeWebHuodongActivity.class, 2,
                        false, new String[]{"huodongUrl", "webTtle"},
                        new Object[]{"https://app.example/html/yinsi.html", "隐私政策"});
                break;
            case R.id.iv_wechat_login://微信登录
                view_loading_login.setVisibility(View.VISIBLE);
                // The second argument is the type code authorize branches on: 2 is WeChat, 1 is
                // QQ.
                authorize(ShareSDK.getPlatform(Wechat.NAME),2);
                break;
            case R.id.iv_qq_login://QQ登录
                view_loading_login.setVisibility(View.VISIBLE);
                authorize(ShareSDK.getPlatform(QQ.NAME),1);
                break;
            case R.id.iv_login_back://返回
                onBackPressed();
                break;
            case R.id.bt_login://登录
                view_loading_login.setVisibility(View.VISIBLE);
                // The keyboard is hidden and the loading view is shown before the request is sent,
                // so the overlay covers the wait.
                hideSoftKeyBoard();
                login();

                break;
            case R.id.tv_forgotMima://忘记密码
                IntentUtils.jumpToActivity(this, FindMimaFirstActivity.class, 2, true);
                break;
            case R.id.tv_zhuce://注册
                IntentUtils.jumpToActivity(this, ZhuceActivity.class, 2, true);
                break;
            case R.id.tv_yanzhengmaLogin://验证码登录
                IntentUtils.jumpToActivity(this, MianMiLogin.class, 2, true);
                break;
        }
    }

    /**
     * Registers the result listener first, then showUser(null) starts authorization and fetches
     * the user's profile. The reply arrives in one of the three callbacks.
     */
    private void authorize(Platform plat,int type) {
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                try {
                    // The nickname and avatar come from the platform's stored account data, which
                    // is filled in once authorization completes.
                    String userNick = platform.getDb().getUserName();
                    String userIcon = platform.getDb().getUserIcon();
                    // QQ sends its user id as the identifier, while WeChat sends the "unionid"
                    // value. requestSanfangLogin puts both under the same "unionid" form key.
                    if (type==1){
                        String userUid = platform.getDb().getUserId();
                        MLog.d("QQ登录userUid: "+userUid);
                        requestSanfangLogin(Api.QQ_LOGIN,userUid,userNick,userIcon);
                    }else if (type==2){
                        String userUnionid = platform.getDb().get("unionid");

                        MLog.d("微信登录unionid: "+userUnionid);
                        requestSanfangLogin(Api.WX_LOGIN,userUnionid,userNick,userIcon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs whether or not the request was sent; it clears the platform's stored
                // authorization so the next tap authorizes again.
                plat.removeAccount(true);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Error and cancel both hide the overlay and end the attempt with a toast.
                view_loading_login.setVisibility(View.GONE);
                showLongToast("授权失败,请重试");

            }

            @Override
            public void onCancel(Platform platform, int i) {
                view_loading_login.setVisibility(View.GONE);
                showLongToast("您已取消授权");
            }
        });
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    private void requestSanfangLogin(String sanfangUrl, String userUid, String userNick, String userIcon) {
        // Keys and values are paired by index. Unlike the password login, no appid or sign is
        // sent.
        String[] aK = {"unionid", "img", "user_name"};
        String[] aV = {userUid, userIcon, userNick};

        MyHttpClient.post(sanfangUrl, this, aK, aV, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("三方登录:" + jsons);
                pullSanfangLogin(jsons);
            }

            @Override
            public void onFailure() {
                view_loading_login.setVisibility(View.GONE);
                showLongToast("请求登录失败,请稍后再试!");
            }
        });
    }

    private void pullSanfangLogin(String jsons) {

        // is_login is cleared before parsing, so any reply that is not a success leaves the user
        // logged out.
        view_loading_login.setVisibility(View.GONE);
        Constant.is_login = false;
        SanfangLoginBean statusBean = MyHttpClient.pulljsonData(jsons, SanfangLoginBean.class);
        if (statusBean == null) {
            showLongToast("请求登录失败,请稍后再试!");
        } else if (statusBean.status == 1 && statusBean.model != null) {

            Constant.is_login = true;
            Constant.isShqDataRefresh = true;
            Constant.isLoginZhuceSuccess = true;
            Constant.userID = statusBean.model.id;
            Constant.userName = statusBean.model.username;
            IntentUtils.finishTheActivity(this, IntentUtils.LEFT_TO_RIGHT);
        } else {
            // A failure reply with no msg ends silently, with the overlay already hidden.
            if (statusBean.msg != null) {
                showLongToast(statusBean.msg);
            }
        }
    }

    private void login() {

        // Relies on the watcher having set userAcount, which the button's clickable state
        // requires. Removing the display spaces turns "123 4567 8901" back into "12345678901".
        String username = userAcount.replaceAll(" ", "");

        // The signature covers appid, username and password in this order, and is sent as a fourth
        // field alongside them.
        String sign = Sha1SignUtil.SHA1(new String[]{"appid", "username", "password"},
                new Object[]{Api.PHP_APPID, username, userPassword});
        MLog.d("签名: "+sign);
        String[] aK = {"appid", "username", "password", "sign"};
        String[] aV = {Api.PHP_APPID, username, userPassword, sign};
        MyHttpClient.post(Api.PHONE_LOGIN, this, aK, aV, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullLogin(jsons);
            }

            @Override
            public void onFailure() {
                view_loading_login.setVisibility(View.GONE);
                showLongToast("请求登录失败,请稍后再试!");
                // After a failure, all pending OkGo requests are cancelled as well, not only this
                // one.
                OkGo.getInstance().cancelAll();
            }
        });
    }

    /**
     * Same handling as pullSanfangLogin, except the user data is read from content.
     */
    private void pullLogin(String jsons) {

        MLog.d("登录:" + jsons);
        view_loading_login.setVisibility(View.GONE);
        Constant.is_login = false;
        LoginBean loginBean = MyHttpClient.pulljsonData(jsons, LoginBean.class);
        if (loginBean == null) {
            showLongToast("请求登录失败,请稍后再试!");
        } else if (loginBean.status == 1 && loginBean.content != null) {

            // These Constant fields are the shared login state set on success; the screen then
            // closes with a left-to-right transition.
            Constant.is_login = true;
            Constant.isShqDataRefresh = true;
            Constant.isLoginZhuceSuccess = true;
            Constant.userID = loginBean.content.id;
            Constant.userName = loginBean.content.username;
            IntentUtils.finishTheActivity(this, IntentUtils.LEFT_TO_RIGHT);
        } else {
            if (loginBean.msg != null) {
                showLongToast(loginBean.msg);
            }
        }
    }

}
