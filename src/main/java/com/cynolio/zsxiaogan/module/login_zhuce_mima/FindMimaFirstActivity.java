/*
 * First step of password recovery: the user enters a phone number and an SMS code, and the pair is
 * passed on to FindMimaSeconedActivity. RxBinding text watchers keep userAcount and yanZhengMa
 * current, format the number as 3-4-4 with spaces, and update both buttons through
 * loginButtonStatus. Requesting a code signs the appid and phone with SHA1. A reply with status 1
 * starts a 60-second countdown that locks the code button through isLunxun, and onDestroy releases
 * the countdown's Disposable.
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
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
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

/**
 * 找回密码第一步
 */

public class FindMimaFirstActivity extends NormalBasicActivity {


    @BindView(R.id.iv_find_back)
    ImageView ivFindBack;
    @BindView(R.id.et_userAccount)
    EditText etUserAccount;
    @BindView(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.bt_getyzm)
    Button btGetyzm;
    @BindView(R.id.ll_yanzhengma)
    LinearLayout llYanzhengma;
    @BindView(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.tv_yanzhengma)
    TextView tvYanzhengma;
    @BindView(R.id.bt_find_next)
    Button btFindNext;
    /**
     * Countdown subscription, kept so that onDestroy can stop it.
     */
    private Disposable bt_lunxun;
    private String userAcount;
    private String yanZhengMa;
    /**
     * True while the countdown runs. During that time loginButtonStatus keeps the code button
     * disabled even when an account is entered.
     */
    private boolean isLunxun = false;
    /**
     * Length of the formatted text after the previous change. A new length that is not larger than
     * this counts as a deletion, including an equal length.
     */
    private int lastContentLength;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_findmima_first;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {


        RxTextView.textChanges(etUserAccount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence s) throws Exception {

                        // Stored with its formatting spaces, which are removed only when the
                        // number is sent.
                        userAcount = s.toString();
                        loginButtonStatus();

                        if (TextUtils.isEmpty(userAcount)) {
                            tvPhoneNum.setVisibility(View.GONE);
                        } else {
                            tvPhoneNum.setVisibility(View.VISIBLE);
                        }


                        boolean isDelete = false;
                        StringBuffer sb = new StringBuffer(s);
                        // 如果字符长度没有变大说明在删
                        if (s.length() > lastContentLength) {
                            isDelete = false;
                        } else {
                            isDelete = true;
                        }
                        if (!isDelete) {
                            // Typing "1381" (length 4) gives "138 1", and typing on to "138 12345"
                            // (length 9) gives "138 1234 5", so the number reads 3-4-4.
                            if (s.length() == 4 || s.length() == 9) {
                                // 输入长度为4或者9的时候,在第3或第8个字符后插入空格
                                if (s.length() == 4) {
                                    sb.insert(3, " ");
                                } else {
                                    sb.insert(8, " ");
                                }
                                // setText feeds the formatted text back through this consumer, but
                                // its length of 5 or 10 matches neither trigger, so no second
                                // space is added.
                                setContent(sb);
                            }
                        }
                        // 删除到长度为4或者9的时候,去掉末尾的空格
                        if (isDelete) {
                            if ((s.length() == 4 || s.length() == 9) && sb.charAt(sb.length() - 1) == ' ') {

                                // Removes the trailing space when the length drops to 4 or 9, e.g.
                                // deleting from "138 1" leaves "138 " and then "138".
                                sb.deleteCharAt(sb.length() - 1);
                                setContent(sb);
                            }
                        }
                        // Stores the formatted length, not the raw one, so that the next
                        // comparison already counts the inserted or removed space.
                        lastContentLength = sb.length();

                    }
                });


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

        // The code field's container uses the selected background while the field has focus and
        // the normal one otherwise.
        etYanzhengma.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    llYanzhengma.setBackgroundResource(R.drawable.bg_login_text_sel);
                } else {
                    llYanzhengma.setBackgroundResource(R.drawable.bg_login_text_nor);
                }
            }
        });
    }


    /**
     * The code button needs a non-empty account and no running countdown. The next button needs
     * both the account and the code to be non-empty, and each button's background follows its
     * clickable state.
     */
    private void loginButtonStatus() {

        if (!TextUtils.isEmpty(userAcount) && !isLunxun) {
            btGetyzm.setClickable(true);
            btGetyzm.setBackgroundResource(R.drawable.selector_yzm_bt);
        } else {
            btGetyzm.setClickable(false);
            btGetyzm.setBackgroundResource(R.drawable.bg_yzm_bt_nor);
        }

        if (!TextUtils.isEmpty(userAcount) && !TextUtils.isEmpty(yanZhengMa)) {
            btFindNext.setClickable(true);
            btFindNext.setBackgroundResource(R.drawable.selector_login_button);
        } else {
            btFindNext.setClickable(false);
            btFindNext.setBackgroundResource(R.drawable.login_button_nor_bg);
        }
    }

    private void setContent(StringBuffer sb) {
        etUserAccount.setText(sb.toString());
        // Moves the cursor to the end, so that typing continues after the space that was inserted
        // or removed.
        etUserAccount.setSelection(sb.length());
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.bt_find_next, R.id.iv_find_back, R.id.bt_getyzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /*
            * 点击下一步按钮
            * */
            case R.id.bt_find_next:
                // Passes the number without spaces and the code as entered to the second step.
                Class<FindMimaSeconedActivity> clazz = FindMimaSeconedActivity.class;
                String[] keys = {"phoneNum", "veryCode"};
                Object[] values = {userAcount.replaceAll(" ", ""), yanZhengMa};
                IntentUtils.jumpToACtivityWihthParams(this, clazz, 2, true, keys, values);
                break;
            /*
            * 点击返回按钮
            * */
            case R.id.iv_find_back:
                onBackPressed();
                break;
            /*
            * 点击获取验证码
            * */
            case R.id.bt_getyzm:
                requestVeryCode();
                break;
        }
    }

    /*
    * 请求获取验证码
    * */
    private void requestVeryCode() {

        // Removes the display spaces before the number is signed and sent.
        String phoneNum = userAcount.replaceAll(" ", "");

        // The signature covers the parameter names appid and phone with their values. The same
        // values go into the query string.
        String sign = Sha1SignUtil.SHA1(new String[]{"appid", "phone"}, new Object[]{Api.PHP_APPID, phoneNum});
        String verycodeUrl = Api.WANGJI_MIMA + "&appid=" + Api.PHP_APPID + "&phone=" + phoneNum + "&sign=" + sign;

        MyHttpClient.get(verycodeUrl, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                StatusBean statusBean = MyHttpClient.<StatusBean>pulljsonData(jsons, StatusBean.class);
                // A reply that does not parse is ignored, with no toast.
                if (statusBean != null) {
                    MLog.d("jsons=" + jsons);
                    if (statusBean.status == 1) {
                        showLongToast("验证码已发送至您的手机!");
                        //改变获取验证按钮的状态
                        changeButtonStatus();

                    } else {
                        showLongToast("请求服务器失败,请稍后再试!");
                    }
                }
            }

            @Override
            public void onFailure() {
                showLongToast("请求超时,请稍后再试!");
            }
        });

    }

    private void changeButtonStatus() {

        // intervalRange(1, 60, 1, 1, SECONDS) emits 1 through 60, the first value after one second
        // and then one per second, so the label counts from 59s down to 0s.
        bt_lunxun = Observable
                .intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        btGetyzm.setClickable(false);
                        isLunxun = true;
                        btGetyzm.setText((60 - aLong) + "s 重新获取");
                        btGetyzm.setBackgroundResource(R.drawable.bg_yzm_bt_nor);
                        // On the 60th tick the lock is lifted and the button shows 重新获取. It
                        // becomes clickable again only if an account is still entered; otherwise
                        // it stays disabled until the account watcher runs.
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
        super.onDestroy();
        // Disposing stops further ticks from changing the button after the activity is destroyed.
        if (bt_lunxun != null && !bt_lunxun.isDisposed()) {
            bt_lunxun.dispose();
        }
    }
}
