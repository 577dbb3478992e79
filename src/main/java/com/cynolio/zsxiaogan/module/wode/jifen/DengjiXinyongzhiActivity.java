/*
 * Shows the user's credit value, when it was assessed, and its rule text. initView opens a
 * cancelable loading dialog. initData requests the credit data for Constant.userID; on success the
 * dialog is dismissed and pullXinyongzhi fills the three text views. The back icon leaves the
 * screen.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.XinyongzhiBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;

/**
 * 登级和信用值
 */

public class DengjiXinyongzhiActivity extends NormalBasicActivity {

    @BindView(R.id.tv_xinyongzhi_text)
    TextView tvXinyongzhiText;
    @BindView(R.id.tv_pg_time)
    TextView tvPgTime;
    @BindView(R.id.tv_xinyzhi_guize)
    TextView tvXinyzhiGuize;
    /**
     * Shown in initView and dismissed only when the request succeeds.
     */
    private LoadingDailog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xinyongzhi;
    }

    @Override
    protected void initView() {
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true);
        dialog = loadBuilder.create();
        dialog.show();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The user id is appended directly to the endpoint path, so it must be set before this
        // screen opens.
        MyHttpClient.get(Api.XINYONGZHI + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                dialog.dismiss();
                pullXinyongzhi(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 解析数据
     */
    private void pullXinyongzhi(String jsons) {
        XinyongzhiBean xinyongzhiBean = MyHttpClient.pulljsonData(jsons, XinyongzhiBean.class);
        // With no bean or no data block, the three text views keep their layout defaults.
        if (xinyongzhiBean != null) {
            if (xinyongzhiBean.data != null) {
                tvXinyongzhiText.setText(xinyongzhiBean.data.credit);
                // The assessment time is shown as received, after the fixed "评估时间: " label.
                tvPgTime.setText("评估时间: " + xinyongzhiBean.data.time);
                tvXinyzhiGuize.setText(xinyongzhiBean.data.rule);
            }
        }
    }

    @OnClick(R.id.iv_the_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
