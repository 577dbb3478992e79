/*
 * Pages through the user's entries from Api.JIFEN_MINGXI, twenty per page. A header above the list
 * shows the remaining total and the amount from the reply's moeny field. The overrides depend on
 * each other: initAdapter creates the adapter that addHeader attaches the header to, and the
 * dialog that a withdrawal click shows. The header's withdrawal button first requires
 * Constant.userTel, then queries Api.GUISHUDI_CHAXUN with it. It opens JifenMingxiTixianActivity
 * only when the reply text contains "孝感"; otherwise it sends the user to BangdingPhoneActivity.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.wode.activity.BangdingPhoneActivity;
import com.cynolio.zsxiaogan.module.wode.jifen.adapter.JifenMxListAdapter;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenMxBean;
import com.cynolio.zsxiaogan.mvp.BaseSingleListActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class JifenMingxiListActivity extends BaseSingleListActivity {

    private JifenMxListAdapter jifenMxListAdapter;
    private List<JifenMxBean.DataBean.JifenBean> jfmxData = new ArrayList<>();
    private TextView tv_mx_jine;
    private TextView tv_mx_syjf;
    /**
     * Passed to the withdrawal screen; it stays "0" until a page with entries arrives, and after
     * that holds the latest page's moeny value.
     */
    private String yueMoney = "0";
    /**
     * Shown on a withdrawal click and dismissed only in the number check's onSuccess; after a
     * failed check it stays up until the user cancels it, which setCancelable and setCancelOutside
     * allow.
     */
    private LoadingDailog dialog;


    @Override
    public BaseQuickAdapter initAdapter() {
        // Besides building the adapter, this sets the title, the right button and the background,
        // so those views must already be bound when it runs.
        tvTheTitle.setText("收入明细");
        tv_right_button.setVisibility(View.VISIBLE);
        tv_right_button.setText("提现记录");
        rlSingelList.setBackgroundColor(ResourceUtils.getColor(R.color.white_color));
        jifenMxListAdapter = new JifenMxListAdapter(R.layout.item_jfmx_list, jfmxData);
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true);
        dialog = loadBuilder.create();
        initClick();
        return jifenMxListAdapter;
    }

    private void initClick() {
        tv_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.jumpToActivity(JifenMingxiListActivity.this, JifenTixianJiluActivity.class, 2, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A Handler created here posts to the main thread's looper, so refresh runs 300 ms after
        // every resume, including the first.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                refresh();
            }
        }, 300);
    }

    @Override
    public void listItemClick(int position) {

    }

    @Override
    public String getRequestUrl() {
        // Constant.userID is appended straight onto Api.JIFEN_MINGXI, and the page size is fixed
        // at 20.
        return Api.JIFEN_MINGXI + Constant.userID + "&pagesize=20";
    }

    @Override
    public void addHeader() {
        // Inflated with no parent; its two text views are kept in fields so pullNewListJson can
        // update them later.
        View header = View.inflate(this, R.layout.header_jifen_mingxi, null);
        tv_mx_jine = header.findViewById(R.id.tv_mx_jine);
        tv_mx_syjf = header.findViewById(R.id.tv_mx_syjf);
        header.findViewById(R.id.tv_mx_txbt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty phone number skips the check and sends the user to bind a number
                // first.
                if (TextUtils.isEmpty(Constant.userTel)) {
                    showLongToast("请先绑定手机号再提现!");
                    IntentUtils.jumpToActivity(JifenMingxiListActivity.this, BangdingPhoneActivity.class, 2, false);
                } else {
                    dialog.show();
                    requestJiance();
                }
            }
        });
        jifenMxListAdapter.addHeaderView(header);
    }

    /**
     * Sends the current yueMoney string under the key "ketixian_money".
     */
    public void jumpToTixian() {
        IntentUtils.jumpToACtivityWihthParams(JifenMingxiListActivity.this, JifenMingxiTixianActivity.class,
                2, false, new String[]{"ketixian_money"}, new Object[]{yueMoney});
    }

    private void requestJiance() {
        MyHttpClient.get(Api.GUISHUDI_CHAXUN + Constant.userTel, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                // The dialog closes before the decision, so it is gone whichever branch follows.
                dialog.dismiss();
                MLog.d("检测手机号:" + jsons);
                // A plain substring test on the raw reply, not a parsed field: any reply
                // containing "孝感" anywhere passes.
                if (jsons.contains("孝感")) {
                    jumpToTixian();
                } else {
                    showLongToast("请先修改绑定孝感地区手机号再提现!");
                    IntentUtils.jumpToActivity(JifenMingxiListActivity.this, BangdingPhoneActivity.class, 2, false);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void pullNewListJson(String jsons) {
        JifenMxBean jifenMxBean = MyHttpClient.pulljsonData(jsons, JifenMxBean.class);
        if (jifenMxBean != null) {
            if (jifenMxBean.data != null) {
                // A missing or empty list changes nothing, including endPage and the header, so an
                // empty final page leaves the previous total and amount in place.
                if (jifenMxBean.data.list != null && jifenMxBean.data.list.size() > 0) {
                    endPage = jifenMxBean.data.pagecount;
                    // REFRESH or 0 replaces the shown entries; any other mode appends, for example
                    // page 2's 20 rows go below page 1's.
                    if (mode == REFRESH || mode == 0) {
                        jifenMxListAdapter.replaceData(jifenMxBean.data.list);
                    } else {
                        jifenMxListAdapter.addData(jifenMxBean.data.list);
                    }

                    //更新剩余积分
                    tv_mx_syjf.setText("剩余积分: " + jifenMxBean.data.total);
                    // Read later by jumpToTixian; like the total set just above, it follows the
                    // most recent non-empty page.
                    yueMoney = jifenMxBean.data.moeny;
                    tv_mx_jine.setText(yueMoney + "元");
                }
            }
        }
    }
}
