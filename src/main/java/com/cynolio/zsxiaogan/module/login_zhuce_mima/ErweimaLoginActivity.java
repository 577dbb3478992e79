/*
 * Confirms a scanned QR-code login. The screen takes the scanned text from the launching intent,
 * and when the user confirms, it sends that text with the current user id to the server. A reply
 * with status 1 shows success, any other reply shows failure, and in both cases the screen closes.
 * A network failure only shows a toast and leaves the screen open, so the user can try again or
 * cancel.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.view.View;

import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;

/**
 * 扫描二维码登录界面
 */

public class ErweimaLoginActivity extends NormalBasicActivity {


    /**
     * Query fragment from the scan, appended directly after Api.ERWEIMA_LOGIN. It is null if the
     * intent had no such extra.
     */
    private String erweimaInfos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_erweima_login;
    }

    @Override
    protected void initView() {
        erweimaInfos = getIntent().getStringExtra("erweimaInfos");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.bt_cancel_ewmlogin, R.id.bt_erweima_login, R.id.iv_erweima_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /*
            * 取消登录,退出
            * */
            case R.id.bt_cancel_ewmlogin:
            case R.id.iv_erweima_back:
                onBackPressed();
                break;
            /*
            * 请求服务器,确定登录
            * */
            case R.id.bt_erweima_login:
                requestErweimaLogin();
                break;
        }
    }

    private void requestErweimaLogin() {
        // The URL is ERWEIMA_LOGIN, then the scanned text, then "&user_id=" and Constant.userID,
        // with neither part encoded.
        MyHttpClient.get(Api.ERWEIMA_LOGIN + erweimaInfos + "&user_id=" + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullErweima(jsons);
            }

            @Override
            public void onFailure() {
                showLongToast("请求服务器失败,请稍后再试!");
            }
        });
    }

    private void pullErweima(String jsons) {
        // A reply that does not parse to a StatusBean yields null and is treated as a failure.
        StatusBean statusBean = MyHttpClient.<StatusBean>pulljsonData(jsons, StatusBean.class);
        if (statusBean != null && statusBean.status == 1) {
            showLongToast("登录成功!");
        } else {
            showLongToast("登录失败,请稍后再试!");
        }
        finish();
    }
}
