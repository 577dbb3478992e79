/*
 * Lets the user submit an order number as a text entry. A click on the submit button trims the
 * input and posts it as orderid, together with Constant.userID, to Api.XGQG_JIFEN_DUIHUAN. The
 * reply's msg, or a generic failure message, is then shown as a long toast. initView fills imm,
 * which hideSoftKeyBoard needs, and colours the keywords inside the tips text.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;

public class JifenDuihuanActivity extends NormalBasicActivity {
    @BindView(R.id.et_dingdanhao)
    EditText etDingdanhao;
    @BindView(R.id.tv_dh_tips)
    TextView tv_dh_tips;
    /**
     * Passed to TextViewLinkSpanUtil.setHighLightKeyWords in initView, which colours these phrases
     * #F11129 within the trimmed tips text.
     */
    private String[] keywords = new String[]{"订单号", "评价商品后"};
    /**
     * Set once in initView; while it is still null, hideSoftKeyBoard does nothing.
     */
    private InputMethodManager imm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jifen_duihuan;
    }

    @Override
    protected void initView() {
        // The service is looked up through the edit text's context, so the bound view must already
        // exist when initView runs.
        imm = (InputMethodManager) etDingdanhao.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        TextViewLinkSpanUtil.setHighLightKeyWords(tv_dh_tips, "#F11129",
                tv_dh_tips.getText().toString().trim(), keywords);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.bt_tijiao_duihuan, R.id.iv_the_ddan_back, R.id.iv_dh_xcx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_tijiao_duihuan:
                String dingdanNum = etDingdanhao.getText().toString().trim();
                // Empty or whitespace-only input sends nothing and leaves the keyboard open; for
                // example, "  123 " is trimmed to "123" and sent.
                if (!TextUtils.isEmpty(dingdanNum)) {
                    requestDuihuan(dingdanNum);
                    hideSoftKeyBoard();
                }
                break;
            case R.id.iv_dh_xcx:
                CommonUtil.jumpToXgqg("");
                break;
            case R.id.iv_the_ddan_back:
                onBackPressed();
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyBoard() {
        // Uses whichever view holds focus now; if no view has focus, the keyboard is not hidden.
        View view = this.getCurrentFocus();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(
                    view.getWindowToken(),
                    0);
        }
    }

    private void requestDuihuan(String dingdanNum) {
        // Keys and values pair by index: uid goes with Constant.userID and orderid goes with the
        // typed number.
        String[] keys = new String[]{"uid", "orderid"};
        String[] values = new String[]{Constant.userID, dingdanNum};

        MyHttpClient.post(Api.XGQG_JIFEN_DUIHUAN, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullDuihuan(jsons);
            }

            @Override
            public void onFailure() {
                showLongToast("请求服务器失败,请稍后再试!");
            }
        });
    }

    private void pullDuihuan(String jsons) {
        // A null parse result gets the same toast as a transport failure. Otherwise the server's
        // msg is shown whatever its status, so acceptance and refusal both reach the user only
        // through msg.
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if(statusBean == null){
            showLongToast("请求服务器失败,请稍后再试!");
        }else {
            showLongToast(statusBean.msg);
        }
    }
}
