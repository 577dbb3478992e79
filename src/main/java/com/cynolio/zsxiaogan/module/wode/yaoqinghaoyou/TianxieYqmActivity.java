/*
 * Screen where the user types a code and submits it to the server. The click handler either goes
 * back or calls requestYqm. requestYqm drops input that is blank after trimming and rejects a code
 * equal to Constant.yaoqingma. Otherwise it posts buid and code to Api.YAOQINGMA_TIJIAO. The reply
 * goes to pullYqm, which parses a StatusBean and shows a message for status 1, status 2 or any
 * other value. Only status 1 also stores a preference flag and leaves the screen.
 */
package com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.SpUtils;

public class TianxieYqmActivity extends NormalBasicActivity {
    @BindView(R.id.et_tyqm_yaoqingma)
    EditText etTyqmYaoqingma;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yaoqingma;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.iv_tyqm_back, R.id.tv_tyqm_tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tyqm_back:
                onBackPressed();
                break;
            case R.id.tv_tyqm_tijiao:
                requestYqm();
                break;
            default:
                break;
        }
    }

    private void requestYqm() {
        // Trimming makes whitespace-only input count as empty, and empty input returns with no
        // message.
        String yqm = etTyqmYaoqingma.getText().toString().trim();
        if (TextUtils.isEmpty(yqm)) {
            return;
        }
        // Constant.yaoqingma holds the current user's own code, so submitting it is stopped before
        // any request is made.
        if (TextUtils.equals(Constant.yaoqingma, yqm)) {
            showLongToast("不能填写自己的邀请码哟!");
            return;
        }

        // Keys and values pair up by index: buid goes with Constant.userID and code goes with the
        // trimmed input.
        String[] keysss = new String[]{"buid", "code"};
        String[] valuessss = new String[]{Constant.userID, yqm};
        MyHttpClient.post(Api.YAOQINGMA_TIJIAO, TianxieYqmActivity.this, keysss, valuessss, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullYqm(jsons);
            }

            @Override
            public void onFailure() {
                showLongToast("请求服务器失败,请稍后再试!");
            }
        });

    }

    private void pullYqm(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        // If parsing gives null, no message appears and the screen stays open.
        if (statusBean != null) {
            if (statusBean.status == 1) {
                showLongToast("填写邀请码成功,您将得到2元奖励!");
                // Only status 1 writes "tian_yqm_chenggong" as true and closes the screen; every
                // other status keeps it open so the user can type again.
                SpUtils.putBoolean(TianxieYqmActivity.this, "tian_yqm_chenggong", true);
                onBackPressed();
            } else if (statusBean.status == 2) {
                showLongToast("您已填写过邀请码,不能重复填写!");
            } else {
                showLongToast("邀请码有误或不存在,请重新输入!");
            }
        }
    }
}
