/*
 * Binds a phone number to the account, or changes the bound one, by first requesting an SMS code
 * for the typed number and then posting the number, the code and, for a first binding, a password.
 * Constant.userTel sets the mode: when it is empty the password field is shown and sent, otherwise
 * it is hidden and left out of the request. Text-change streams keep phoneNum, yanZhengMa and
 * setTheMima current and re-check which buttons are clickable. A 60-second countdown after a code
 * is sent blocks new requests through isLunxun. bindPhone is set only when a code is requested, so
 * that step must come before binding; on success the new number is stored in Constant.userTel.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.MLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BangdingPhoneActivity extends NormalBasicActivity {
    @BindView(R.id.tv_bindphoneTt)
    TextView tv_bindphoneTt;
    @BindView(R.id.et_newphone)
    EditText etNewphone;
    @BindView(R.id.et_themima)
    EditText et_themima;
    @BindView(R.id.et_bd_yanzhengma)
    EditText etBdYanzhengma;
    @BindView(R.id.ll_bd_yanzhengma)
    LinearLayout ll_bd_yanzhengma;
    @BindView(R.id.bt_bd_getyzm)
    Button btBdGetyzm;
    @BindView(R.id.bt_bd_phone)
    Button bt_bd_phone;
    @BindView(R.id.view_load_bind)
    View view_load_bind;
    /**
     * Length of the phone text after the last formatting pass; comparing the new length with it
     * tells typing from deleting.
     */
    private int lastContentLength;
    //手机号码 验证码
    private String phoneNum, yanZhengMa,setTheMima, bindPhone;
    /**
     * Countdown subscription, disposed in onDestroy so the timer stops updating views of a
     * destroyed activity.
     */
    private Disposable bt_lunxun;
    /**
     * True while the countdown runs; loginButtonStatus keeps the get-code button disabled while it
     * is set.
     */
    private boolean
            isLunxun = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bangding_phone;
    }

    @Override
    protected void initView() {
        if(TextUtils.isEmpty(Constant.userTel)){
            tv_bindphoneTt.setText("绑定手机号");
            et_themima.setVisibility(View.VISIBLE);
        }else{
            tv_bindphoneTt.setText("修改绑定手机号");
            et_themima.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // Formats the number as 3-4-4 groups. Typing the 4th character, e.g. "1234", gives "123
        // 4", and typing the 9th, e.g. "123 45678", gives "123 4567 8". setContent feeds the
        // formatted text back through this same consumer, so phoneNum ends up holding the spaced
        // value.
        RxTextView.textChanges(etNewphone).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        phoneNum = charSequence.toString();
                        loginButtonStatus();
                        StringBuffer sb = new StringBuffer(charSequence);
                        // A length no greater than the previous one counts as a deletion;
                        // lastContentLength is refreshed at the end of every pass.
                        boolean isDelete = charSequence.length() <= lastContentLength;
                        if (!isDelete && (charSequence.length() == 4 || charSequence.length() == 9)) {
                            if (charSequence.length() == 4) {
                                sb.insert(3, " ");
                            } else {
                                sb.insert(8, " ");
                            }
                            setContent(sb);
                        }
                        // After a backspace leaves a trailing space, that space is dropped too,
                        // e.g. "123 4" backspaced to "123 " becomes "123".
                        if (isDelete && (charSequence.length() == 4 || charSequence.length() == 9)) {
                            sb.deleteCharAt(sb.length() - 1);
                            setContent(sb);
                        }
                        lastContentLength = sb.length();
                    }
                });
        RxTextView.textChanges(et_themima).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        setTheMima = charSequence.toString();
                    }
                });
        RxTextView.textChanges(etBdYanzhengma).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        yanZhengMa = charSequence.toString();
                        loginButtonStatus();
                    }
                });
        // Switches the code field container's background to match whether the field has focus.
        etBdYanzhengma.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    //获取到焦点
                    ll_bd_yanzhengma.setBackgroundResource(R.drawable.bg_login_text_sel);
                } else {
                    //未获取到焦点
                    ll_bd_yanzhengma.setBackgroundResource(R.drawable.bg_login_text_nor);
                }

            }
        });

    }

    /**
     * 改变登录按钮点击状态
     */
    private void loginButtonStatus() {
        // The get-code button needs a non-empty number and no running countdown. The bind button
        // needs only a number and a code; the password and whether a code was requested are
        // checked on click instead.
        if (!TextUtils.isEmpty(phoneNum) && !isLunxun) {
            btBdGetyzm.setClickable(true);
            btBdGetyzm.setBackgroundResource(R.drawable.selector_yzm_bt);
        } else {
            btBdGetyzm.setClickable(false);
            btBdGetyzm.setBackgroundResource(R.drawable.bg_yzm_bt_nor);
        }

        if (!TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(yanZhengMa)) {
            bt_bd_phone.setClickable(true);
            bt_bd_phone.setBackgroundResource(R.drawable.selector_login_button);
        } else {
            bt_bd_phone.setClickable(false);
            bt_bd_phone.setBackgroundResource(R.drawable.login_button_nor_bg);
        }
    }

    /**
     * Writes back the formatted text and puts the cursor at its end, because setText replaces the
     * content and would otherwise leave the cursor elsewhere.
     */
    private void setContent(StringBuffer sb) {
        etNewphone.setText(sb.toString());
        etNewphone.setSelection(sb.length());
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_account_back, R.id.bt_bd_getyzm, R.id.bt_bd_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_account_back://返回 键
                onBackPressed();
                break;
            case R.id.bt_bd_getyzm://获取验证码
                requestYanzhengma();
                break;
            case R.id.bt_bd_phone://手机号绑定
                // The tap is ignored with no message unless a code was requested (bindPhone set),
                // a code was typed and, when no number is bound yet, a password was entered. The
                // loading overlay stays visible until the request ends.
                if(TextUtils.isEmpty(bindPhone)||TextUtils.isEmpty(yanZhengMa) ||(TextUtils.isEmpty(Constant.userTel)&& TextUtils.isEmpty(setTheMima)))return;
                view_load_bind.setVisibility(View.VISIBLE);
                requestBind();
                break;
        }
    }

    /**
     * 请求绑定手机
     */
    private void requestBind() {
        MLog.d("绑定手机:" + bindPhone);
        // Keys and values are parallel arrays matched by position; the password pair is added only
        // for a first binding.
        String []keys,values;
        if(TextUtils.isEmpty(Constant.userTel)){
            keys = new String[]{"uid", "phone", "code","password"};
            values = new String[]{Constant.userID, bindPhone, yanZhengMa,setTheMima};
        }else{
            keys = new String[]{"uid", "phone", "code"};
            values = new String[]{Constant.userID, bindPhone, yanZhengMa};
        }
        MyHttpClient.post(Api.BIND_PHONE,this,keys,values,new MyRequestCallBackNoCache(){
            @Override
            public void onSuccess(String jsons) {
                MLog.d("绑定手机请求成功:" + jsons);
                // The overlay is hidden before parsing, so it disappears whatever the response
                // contains.
                view_load_bind.setVisibility(View.GONE);
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons,StatusBean.class);
                // A response that does not parse into StatusBean leaves the screen open with no
                // message.
                if(statusBean != null){
                    // Status 1 means success: the new number becomes the bound one and the screen
                    // closes; any other status shows the server's msg.
                    if(statusBean.status == 1){
                        Constant.userTel = bindPhone;
                        onBackPressed();
                    }else{
                        showShortToast(statusBean.msg);
                    }
                }
            }

            @Override
            public void onFailure() {
                MLog.d("绑定手机请求失败");
                view_load_bind.setVisibility(View.GONE);
                showShortToast("请求失败,请稍后再试!");
            }
        });
    }

    /**
     * 请求验证码
     */
    private void requestYanzhengma() {
        // Removes the formatting spaces, so "123 4567 8901" becomes "12345678901" for the length
        // check. bindPhone keeps this value for requestBind even if the field is edited later.
        bindPhone = phoneNum.replaceAll(" ", "");
        if (bindPhone.length() != 11) {
            showLongToast("请输入11位手机号!");
            return;
        }
        // Asking for a code for the number that is already bound is refused before any network
        // call.
        if(TextUtils.equals(Constant.userTel,bindPhone)){
            showLongToast("您已绑定该手机号!");
            return;
        }
        // The number is appended directly to the code URL; the countdown starts only when the
        // server answers with status 1.
        MyHttpClient.get(Api.BIND_PHONE_VARYCODE + bindPhone, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                if (statusBean != null && statusBean.status == 1) {
                    showLongToast("验证码已发送至需绑定的手机!");
                    changeButtonStatus();
                } else {
                    showLongToast("发送验证码失败,请检查输入号码是否有误!");
                }
            }

            @Override
            public void onFailure() {
                showLongToast("发送验证码失败,请稍后重试!");
            }
        });
    }

    /**
     * 获取验证码改变按钮状态
     */
    private void changeButtonStatus() {
        // intervalRange(1, 60, 1, 1, SECONDS) emits 1 through 60, one per second starting after
        // one second, so the label reads "59s" down to "0s". On the 60th emission it is replaced
        // by "重新获取", isLunxun is cleared, and the button is re-enabled only if a number is still
        // typed.
        bt_lunxun = Observable.intervalRange(1, 60, 1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        btBdGetyzm.setClickable(false);
                        isLunxun = true;
                        btBdGetyzm.setText(60 - aLong + "s 重新获取");
                        btBdGetyzm.setBackgroundResource(R.drawable.bg_yzm_bt_nor);
                        if (aLong == 60) {
                            isLunxun = false;
                            btBdGetyzm.setText("重新获取");
                            if (!TextUtils.isEmpty(phoneNum)) {
                                btBdGetyzm.setClickable(true);
                                btBdGetyzm.setBackgroundResource(R.drawable.selector_yzm_bt);
                            }

                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever sent; disposing stops any countdown still running.
        if (bt_lunxun != null) {
            if (!bt_lunxun.isDisposed()) {
                bt_lunxun.dispose();
            }

        }
    }
}
