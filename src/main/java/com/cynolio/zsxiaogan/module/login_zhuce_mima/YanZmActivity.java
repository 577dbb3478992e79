/*
 * Runs the verification-code step of phone registration. The phone number, with spaces removed,
 * and the password come from the launching intent. initData sends a signed GET to Api.PHONE_ZHUCE
 * with appid and phone so the server sends a code. When VerifyCodeView reports a full code,
 * requestZhuce posts phone, password and code with a SHA1 sign. pullZhuce parses the reply into a
 * LoginBean, and only on status 1 does it fill the shared Constant login fields and finish.
 * initData reads phoneNum, so it depends on initView having read the intent first.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.cynolio.zsxiaogan.view.VerifyCodeView;

public class YanZmActivity extends NormalBasicActivity {


    @BindView(R.id.iv_yzm_back)
    ImageView ivYzmBack;
    @BindView(R.id.view_verycode)
    VerifyCodeView viewVerycode;
    @BindView(R.id.view_loading_zcyzm)
    View view_loading_zcyzm;

    private String phoneNum;
    private String passwords;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yanzhengma;
    }

    @Override
    protected void initView() {
        unCancel = true;
        // The intent must carry "phoneNum", or replaceAll throws on null. The spaces that
        // ZhuceActivity inserts are stripped here, so "138 1234 5678" becomes "13812345678" before
        // it is signed and sent.
        phoneNum = getIntent().getStringExtra("phoneNum").replaceAll(" ", "");
        passwords = getIntent().getStringExtra("passwords");
    }

    @Override
    protected void initListener() {


        viewVerycode.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {   //输入结束调用方法

                // The loading view stays visible until pullZhuce or onFailure hides it.
                view_loading_zcyzm.setVisibility(View.VISIBLE);
                requestZhuce(viewVerycode.getEditContent());
            }

            @Override
            public void invalidContent() {

            }
        });
    }


    private void requestZhuce(String code) {

        // The sign covers the four parameters in the same order as keys and values below, and not
        // the sign itself, so the three arrays must be changed together.
        String sign = Sha1SignUtil.SHA1(new String[]{ "appid", "phone", "password", "code"},
                new Object[]{ Api.PHP_APPID, phoneNum, passwords, code});

        String[] keys = new String[]{ "appid", "phone", "password", "code", "sign"};
        String[] values = new String[]{ Api.PHP_APPID, phoneNum, passwords, code, sign};

        MyHttpClient.post(Api.PHONE_ZHUCE, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {

                pullZhuce(jsons);

            }

            @Override
            public void onFailure() {
                view_loading_zcyzm.setVisibility(View.GONE);
                showLongToast("请求注册超时,请稍后再试!");
                // This cancels every pending OkGo request, not only the registration post.
                OkGo.getInstance().cancelAll();

            }
        });


    }

    private void pullZhuce(String jsons) {
        MLog.d("注册: "+jsons);
        view_loading_zcyzm.setVisibility(View.GONE);
        // The flag is cleared before parsing, so any reply other than status 1, or one that fails
        // to parse, leaves the user logged out.
        Constant.is_login = false;
        // A null result, from an unparseable reply, only hides the loading view and shows nothing.
        LoginBean loginBean = MyHttpClient.pulljsonData(jsons, LoginBean.class);
        if (loginBean != null) {

            // Status -1 means a wrong code, 2 means the phone is already registered, and 1 means
            // success. Any other status shows the server's msg when there is one.
            if (loginBean.status == -1) {
                showLongToast("验证码错误!");
            } else if (loginBean.status == 2) {
                showLongToast("该手机号已注册!");

            } else if (loginBean.status == 1) {    //注册成功
                Constant.is_login = true;
                Constant.isShqDataRefresh = true;
                Constant.isLoginZhuceSuccess = true;
                // A status-1 reply must carry a non-null content, or this line throws.
                Constant.userID = loginBean.content.id;
                Constant.userName = loginBean.content.username;
                IntentUtils.finishTheActivity(this, IntentUtils.LEFT_TO_RIGHT);


            } else {
                if (loginBean.msg != null)
                    showLongToast(loginBean.msg);
            }

        }

    }

    @Override
    protected void initData() {

        String sign = Sha1SignUtil.SHA1(new String[]{ "appid", "phone"},
                new Object[]{ Api.PHP_APPID, phoneNum});

        // Parameters are appended with "&", so Api.PHONE_ZHUCE must already hold a query string.
        // Unlike the POST, this sign covers only appid and phone.
        String url = Api.PHONE_ZHUCE + "&appid=" + Api.PHP_APPID + "&phone=" + phoneNum + "&sign=" + sign;

        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {

                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                if (statusBean != null && statusBean.status == 1) {
                    showLongToast("验证码已发送至您的手机!");
                } else {
                    showLongToast("请求服务器失败,请稍后再试!");
                }

            }

            // A failed code request is ignored, with no toast and no retry.
            @Override
            public void onFailure() {

            }
        });

    }

    @OnClick(R.id.iv_yzm_back)
    public void onViewClicked() {

        onBackPressed();

    }
}
