/*
 * Lets the user pick one of four report reasons and submit a report for an id passed in the
 * intent. initView reads the jubaoType and jubaoID extras, relabels the reason texts for types 3
 * and 4, and preselects the first row. onViewClicked moves the selection through refreshSelect,
 * which keeps reson and the highlighted image in step. Submitting shows a loading view and sends a
 * POST to Api.JUBAO for types 1 and 2, or a GET to Api.JUBAO_DT_USER otherwise. Both callbacks
 * hide the loading view, and pullJubao finishes the activity when the returned status is 1 or 2.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;

public class JubaoActivity extends NormalBasicActivity {


    @BindView(R.id.iv_jubao1)
    ImageView ivJubao1;
    @BindView(R.id.iv_jubao2)
    ImageView ivJubao2;
    @BindView(R.id.iv_jubao3)
    ImageView ivJubao3;
    @BindView(R.id.iv_jubao4)
    ImageView ivJubao4;
    @BindView(R.id.tv_jubao_reson1)
    TextView tv_jubao_reson1;
    @BindView(R.id.tv_jubao_reson2)
    TextView tv_jubao_reson2;
    @BindView(R.id.tv_jubao_reson3)
    TextView tv_jubao_reson3;
    @BindView(R.id.tv_jubao_reson4)
    TextView tv_jubao_reson4;
    @BindView(R.id.view_loading_jubao)
    View view_loading_jubao;
    /**
     * Text of the currently chosen reason, sent with either request; initView sets it from the
     * first row.
     */
    private String reson = "";
    /**
     * Defaults to 1 when the extra is absent; values 1 and 2 use the POST endpoint, and any other
     * value uses the GET endpoint.
     */
    private int jubaoType = 1;
    private String jubaoId = "";
    /**
     * Image of the chosen row, which refreshSelect switches back to the unselected drawable before
     * marking the new row.
     */
    private ImageView selectReson;
    /**
     * Parallel arrays of POST parameter names and values, rebuilt on each requestJubao call.
     */
    private String[] keys;
    private String[] values;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jubao;
    }

    @Override
    protected void initView() {
        jubaoType = getIntent().getIntExtra("jubaoType", 1);
        jubaoId = getIntent().getStringExtra("jubaoID");
        // Selection starts on the first row, matching the reson value read at the end of this
        // method.
        selectReson = ivJubao1;
        // For types other than 3 and 4, the reason labels stay as the layout defines them.
        if (jubaoType == 3) {
            tv_jubao_reson1.setText("暴力、血腥、政治等敏感内容");
            tv_jubao_reson2.setText("色情、低俗内容");
            tv_jubao_reson3.setText("辱骂他人");
            tv_jubao_reson4.setText("发布虚假信息，制造传播谣言");
        } else if (jubaoType == 4) {
            tv_jubao_reson1.setText("恶意垃圾营销,发布诈骗信息");
            tv_jubao_reson2.setText(  "发布涉黄信息" );
            tv_jubao_reson3.setText("冒充他人，虚假信息");
            tv_jubao_reson4.setText("发布他人隐私，言语辱骂，人身攻击");
        }
        // Read after relabelling so that reson holds the type-specific first label rather than the
        // layout's one.
        reson = tv_jubao_reson1.getText().toString();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_jubao_back, R.id.ll_jubao1, R.id.ll_jubao2, R.id.ll_jubao3, R.id.ll_jubao4, R.id.bt_jubao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jubao_back:
                onBackPressed();
                break;
            case R.id.ll_jubao1:
                refreshSelect(ivJubao1, tv_jubao_reson1.getText().toString());
                break;
            case R.id.ll_jubao2:
                refreshSelect(ivJubao2, tv_jubao_reson2.getText().toString());
                break;
            case R.id.ll_jubao3:
                refreshSelect(ivJubao3, tv_jubao_reson3.getText().toString());
                break;
            case R.id.ll_jubao4:
                refreshSelect(ivJubao4, tv_jubao_reson4.getText().toString());
                break;
            case R.id.bt_jubao:
                // Shown before either request starts; each success and failure callback hides it
                // again.
                view_loading_jubao.setVisibility(View.VISIBLE);
                if (jubaoType == 1 || jubaoType == 2) {//兼容正常举报和详情页举报
                    requestJubao();
                } else {
                    requestDtUserJubao();
                }
                break;
        }

    }

    private void requestDtUserJubao(){
        // The type sent is shifted down by two: jubaoType 4 with jubaoId "7" gives JUBAO_DT_USER +
        // "2&sid=7&reson=" followed by the chosen reason text.
        String url = Api.JUBAO_DT_USER + (jubaoType - 2) + "&sid=" + jubaoId + "&reson=" + reson;
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String json) {
                view_loading_jubao.setVisibility(View.GONE);
                pullJubao(json);
            }

            @Override
            public void onFailure() {
                view_loading_jubao.setVisibility(View.GONE);
                showLongToast("举报失败,请稍后重试!");
            }
        });
    }


    private void requestJubao() {
        // The user id is added as a fourth parameter only when the user is logged in and
        // Constant.userID is non-empty; otherwise three pairs are sent.
        if (!Constant.is_login||TextUtils.isEmpty(Constant.userID)) {
            keys = new String[]{"type", "id", "reson",};
            values = new String[]{jubaoType+"", jubaoId, reson};
        } else {
            keys = new String[]{"type", "id", "reson", "userid"};
            values = new String[]{jubaoType+"", jubaoId, reson, Constant.userID};
        }
        MyHttpClient.post(Api.JUBAO, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String json) {
                view_loading_jubao.setVisibility(View.GONE);
                pullJubao(json);
            }

            @Override
            public void onFailure() {
                view_loading_jubao.setVisibility(View.GONE);
                showLongToast("举报失败,请稍后重试!");
            }
        });
    }

    private void pullJubao(String json) {
        MLog.d("json=" + json);
        // If parsing yields null, no toast is shown and the activity stays open, with the loading
        // view already hidden by the caller.
        StatusBean statusBean = MyHttpClient.pulljsonData(json, StatusBean.class);
        if (statusBean != null) {
            // Both status 1 and status 2 count as success; any other status shows the failure
            // toast and keeps the screen open.
            if (statusBean.status == 1 || statusBean.status == 2) {
                showLongToast("举报成功!");
                IntentUtils.finishTheActivity(JubaoActivity.this, 1);
            } else {
                showLongToast("举报失败,请稍后重试!");
            }
        }
    }

    /**
     * Resets the old image before setting the new one, so tapping the already chosen row simply
     * leaves it selected, and stores the row's label as the reason to send.
     */
    private void refreshSelect(ImageView ivJubao, String selectYuanyin) {
        selectReson.setImageResource(R.drawable.tiaokuan_nor);
        selectReson = ivJubao;
        selectReson.setImageResource(R.drawable.tiaokuan_sel);
        reson = selectYuanyin;
    }
}
