/*
 * Collects a phone number and password for registration. The phone field is reformatted as the
 * user types into 3-4-4 groups separated by spaces. The next-step button is enabled only when both
 * fields are non-empty and the terms toggle is checked. Pressing it opens YanZmActivity with the
 * formatted phone and the password. Two text links open agreement pages in
 * ShouyeWebHuodongActivity.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shouye.activity.ShouyeWebHuodongActivity;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class ZhuceActivity extends NormalBasicActivity {


    @BindView(R.id.iv_zhuce_back)
    ImageView ivZhuceBack;
    @BindView(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tv_userAccount)
    EditText tvUserAccount;
    @BindView(R.id.tv_mima)
    TextView tvMima;
    @BindView(R.id.tv_userPassword)
    EditText tvUserPassword;
    @BindView(R.id.iv_tiaokuan)
    ImageView ivTiaokuan;
    @BindView(R.id.tv_fuwu)
    TextView tvFuwu;
    @BindView(R.id.tv_yinsi)
    TextView tvYinsi;
    @BindView(R.id.bt_getVirycode)
    Button btGetVirycode;

    /**
     * These mirror the current field text and are refreshed by the text-change subscriptions in
     * initListener.
     */
    private String userAcount;
    private String userPassword;
    private boolean isCheck=false;

    /**
     * This is the phone field's length after the last formatting pass, and comparing against it
     * tells typing from deleting.
     */
    private int lastContentLength;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuce;
    }

    @Override
    protected void initView() {
        unCancel=true;
    }

    @Override
    protected void initListener() {

        // setContent calls setText, which re-enters this consumer with the formatted text. The
        // nested call then sees a length change of zero or one and adds no further spaces.
        RxTextView.textChanges(tvUserAccount).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence s) throws Exception {
                userAcount = s.toString();
                loginButtonStatus();
                if (TextUtils.isEmpty(userAcount)) {
                    tvPhoneNum.setVisibility(View.GONE);
                } else {
                    tvPhoneNum.setVisibility(View.VISIBLE);
                }


                boolean isDelete=false;
                StringBuffer sb = new StringBuffer(s);
                // A length equal to or below the last one counts as a deletion.
                if(s.length()>lastContentLength){
                    isDelete=false;
                }else {
                    isDelete=true;
                }

                // On typing, a fourth or ninth character gets a space before it. For example,
                // "1381" (length 4 > 3) becomes "138 1", and "138 12345" becomes "138 1234 5".
                if (!isDelete&&(s.length() == 4 || s.length() == 9)) {
                    if (s.length() == 4) {
                        sb.insert(3, " ");
                    }
                    if (s.length() == 9) {
                        sb.insert(8, " ");
                    }
                    setContent(sb);
                }
                // On deleting, a trailing space left at length 4 or 9 is removed too. For example,
                // "138 1" shortened to "138 " becomes "138", so the user never has to delete the
                // separator alone.
                if (isDelete&&(s.length() == 4 || s.length() == 9)&&sb.charAt(sb.length()-1)==' ') {

                    sb.deleteCharAt(sb.length()-1);
                    setContent(sb);
                }
                // The formatted length is stored rather than s.length(), so the next event
                // compares against what the field now shows.
                lastContentLength=sb.length();


            }
        });


        RxTextView.textChanges(tvUserPassword).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                userPassword = charSequence.toString();
                loginButtonStatus();
                if (TextUtils.isEmpty(userPassword)) {
                    tvMima.setVisibility(View.GONE);
                } else {
                    tvMima.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void setContent(StringBuffer sb) {
        tvUserAccount.setText(sb.toString());
        // The cursor is moved to the end, because setText would otherwise move it to the start.
        tvUserAccount.setSelection(sb.length());
    }


    @Override
    protected void initData() {

    }

    private void loginButtonStatus() {
        // All three conditions are needed: account text, password text and the terms toggle. Any
        // one missing disables the button and gives it the inactive background.
        if ((TextUtils.isEmpty(userAcount) || (TextUtils.isEmpty(userPassword)))||!isCheck) {
            btGetVirycode.setClickable(false);
            btGetVirycode.setBackgroundResource(R.drawable.login_button_nor_bg);
        } else {
            btGetVirycode.setClickable(true);
            btGetVirycode.setBackgroundResource(R.drawable.selector_login_button);
        }
    }


    @OnClick({R.id.bt_getVirycode, R.id.iv_zhuce_back, R.id.tv_fuwu, R.id.tv_yinsi, R.id.iv_tiaokuan})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.bt_getVirycode:
                // The phone is passed still containing spaces, and YanZmActivity strips them.
                IntentUtils.jumpToACtivityWihthParams(this, YanZmActivity.class, 2, true,
                        new String[]{"phoneNum", "passwords"}, new Object[]{userAcount, userPassword});
                break;
            case R.id.iv_zhuce_back:
                onBackPressed();
                break;
            case R.id.tv_fuwu:
                IntentUtils.jumpToACtivityWihthParams(this, ShouyeWebHuodongActivity.class, 2, false,
                        new String[]{"huodongUrl", "webTtle"}, new Object[]{"https://app.example/html/xieyi.html", "用户协议"});

                break;
            case R.id.tv_yinsi:
                IntentUtils.jumpToACtivityWihthParams(this, ShouyeWebHuodongActivity.class, 2, false,
                        new String[]{"huodongUrl", "webTtle"}, new Object[]{"https://app.example/html/yinsi.html", "隐私政策"});

                break;
            case R.id.iv_tiaokuan:

                // Flipping isCheck swaps the toggle icon, and the button state is then
                // re-evaluated, since the toggle is one of its three conditions.
                if(isCheck){
                    isCheck=false;
                    ivTiaokuan.setImageResource(R.drawable.tiaokuan_nor);
                }else {
                    isCheck=true;
                    ivTiaokuan.setImageResource(R.drawable.tiaokuan_sel);
                }
                loginButtonStatus();

                break;
        }

    }



}
