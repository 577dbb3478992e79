/*
 * Second step of password recovery. It takes the phone number and verification code from the
 * intent, lets the user type a new password, and posts all three with a SHA-1 sign to the reset
 * endpoint. Each edit of the password field updates userPassword, the confirm button's clickable
 * state and background, and the label's visibility. A confirm click shows a loading view and sends
 * the request. The reply is parsed as a LoginBean. Its status either picks a toast or, on 1, marks
 * the user logged in, stores the id and name in Constant and closes the screen.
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
import com.lzy.okgo.OkGo;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Sha1SignUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class FindMimaSeconedActivity extends NormalBasicActivity{

    @BindView(R.id.iv_find_back)
    ImageView ivFindBack;
    @BindView(R.id.tv_newMima)
    TextView tvNewMima;
    @BindView(R.id.et_tv_newMima)
    EditText etTvNewMima;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.view_loading_newmima)
    View view_loading_newmima;

    /**
     * phoneNum and veryCode come from the intent extras of the same names, and are null if the
     * caller omitted them.
     */
    private String phoneNum,veryCode,userPassword;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_findmima_seconed;
    }

    @Override
    protected void initView() {
        unCancel=true;

        phoneNum=getIntent().getStringExtra("phoneNum");
        veryCode=getIntent().getStringExtra("veryCode");
    }

    @Override
    protected void initListener() {

        // textChanges also emits the current text on subscribe. With an empty field, the button
        // therefore starts unclickable with the normal background and the label hidden.
        RxTextView.textChanges(etTvNewMima)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        userPassword =charSequence.toString();
                        loginButtonStatus();

                        if (TextUtils.isEmpty(userPassword)){
                            tvNewMima.setVisibility(View.GONE);
                        }else {
                            tvNewMima.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Only clickability and background change; the button stays enabled, and an empty password
     * blocks the click.
     */
    private void loginButtonStatus() {
        if (!TextUtils.isEmpty( userPassword)) {
            btConfirm.setClickable(true);
            btConfirm.setBackgroundResource(R.drawable.selector_login_button);
        } else {
            btConfirm.setClickable(false);
            btConfirm.setBackgroundResource(R.drawable.login_button_nor_bg);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_find_back, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_find_back:
                onBackPressed();
                break;
            case R.id.bt_confirm:
                // The loading view is shown before the request, and both the success and failure
                // paths hide it again.
                view_loading_newmima.setVisibility(View.VISIBLE);
                requestChangeMima();
                break;
        }
    }

    private void requestChangeMima() {
        // The sign covers the four fields in this order. It is then sent as a fifth field and is
        // not part of its own input.
        String sign=Sha1SignUtil.SHA1(new String[]{"appid","phone","code","password"},new Object[]{Api.PHP_APPID,phoneNum,veryCode,userPassword});

        String[]keys={"appid","phone","code","password","sign"};
        String[]values={Api.PHP_APPID,phoneNum,veryCode,userPassword,sign};
        MyHttpClient.post(Api.WANGJI_MIMA, this,keys,values, new MyRequestCallBackNoCache() {

            @Override
            public void onSuccess(String jsons) {
                pullChangeMima(jsons);
            }

            @Override
            public void onFailure() {
                view_loading_newmima.setVisibility(View.GONE);
                showLongToast("请求登录超时,请稍后再试!");
                // This cancels every pending OkGo request, not just this one.
                OkGo.getInstance().cancelAll();
            }
        });
    }

    private void pullChangeMima(String jsons) {
        MLog.d("重置密码="+jsons);
        view_loading_newmima.setVisibility(View.GONE);
        // is_login is reset before parsing. A null bean or any status other than 1 therefore
        // leaves the user logged out.
        Constant.is_login=false;

        LoginBean loginBean= MyHttpClient.pulljsonData(jsons,LoginBean.class);
        // A reply that fails to parse gives no toast; only the loading view is hidden.
        if (loginBean!=null){
            if (loginBean.status==-1){
                showLongToast("验证码错误!");
            }else if (loginBean.status==4){
                showLongToast("用户名不存在!");
            }else if (loginBean.status==1){
                Constant.is_login=true;
                Constant.isShqDataRefresh=true;

                Constant.userID=loginBean.content.id;
                Constant.userName=loginBean.content.username;
                IntentUtils.finishTheActivity(this,IntentUtils.LEFT_TO_RIGHT);
            }else {
                // For any other status, the server's message is shown only when it is present.
                if (loginBean.msg!=null){
                    showLongToast(loginBean.msg);
                }
            }
        }
    }


}
