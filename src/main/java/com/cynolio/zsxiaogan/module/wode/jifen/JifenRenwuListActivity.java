/*
 * Runs the points-task screen: a header with the sign-in button, seven day slots, the user's
 * points and a scrolling banner of withdrawal messages sits above a list of novice tasks, with a
 * separate list of daily tasks below it. initView builds both lists and the header, and
 * initListener then wires the task buttons and the sign-in button. initData fires two independent
 * requests, and their callbacks fill the banner and the task lists. pullRenwu also sets the
 * sign-in state, and a successful sign-in updates the same header views. Each task button sends
 * its task id to clickToRenwu, which picks a screen to open or an action to run.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu.activity.FabuTianxieActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.SjRuzhuActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.HyzyListActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.FabuShqNewActivity;
import com.cynolio.zsxiaogan.module.wode.activity.UserAccountActivity;
import com.cynolio.zsxiaogan.module.wode.jifen.adapter.JifenRenwuListAdapter;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenRenwuBean;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenRenwuTixianUserbean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.MyToast;
import com.cynolio.zsxiaogan.view.ActionShareDialog;
import com.cynolio.zsxiaogan.view.VerticleTextBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 积分任务
 */
public class JifenRenwuListActivity extends NormalBasicActivity {

    /**
     * Covers the content until pullRenwu gets a complete response; it is only ever hidden, never
     * shown again.
     */
    @BindView(R.id.view_jfrw_loading)
    View view_jfrw_loading;
    //新手任务
    @BindView(R.id.rv_xinshou_renwu)
    RecyclerView rv_xinshou_renwu;

    /**
     * The daily task list has its own adapter and backing list, so the two lists never share rows.
     */
    @BindView(R.id.rv_richang_renwu)
    RecyclerView rvRichangRenwu;
    /**
     * Header views are found in addHeader, not bound by annotation, because they live in an
     * inflated header layout rather than in the activity layout.
     */
    private TextView tv_rwls_qiandao;
    /**
     * Seven day slots; setQiandaoDay resets all of them and then highlights at most one.
     */
    private TextView tv_rwls_jifen1;
    private TextView tv_rwls_jifen2;
    private TextView tv_rwls_jifen3;
    private TextView tv_rwls_jifen4;
    private TextView tv_rwls_jifen5;
    private TextView tv_rwls_jifen6;
    private TextView tv_rwls_jifen7;
    private JifenRenwuListAdapter xinshouAdapter;
    /**
     * Starts empty so the adapter has a list before any response arrives; pullRenwu later hands
     * the adapter the server's lists through setNewData.
     */
    private List<JifenRenwuBean.DataBean.DailylistBean> xinshouData = new ArrayList<>();
    private JifenRenwuListAdapter richangAdapter;
    private List<JifenRenwuBean.DataBean.DailylistBean> richangData = new ArrayList<>();
    /**
     * The sign-in click sends a request only while this is 0; it is assigned only from the task
     * response in pullRenwu.
     */
    private int isSign = 0;
    private VerticleTextBanner vt_tixian_users;
    private TextView tv_rwls_wojifen;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jifen_renwulist;
    }

    @Override
    protected void initView() {
        rv_xinshou_renwu.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rv_xinshou_renwu.setNestedScrollingEnabled(false);//取消滑动惯性
        xinshouAdapter = new JifenRenwuListAdapter(R.layout.item_jifen_renwu, xinshouData);
        rv_xinshou_renwu.setAdapter(xinshouAdapter);

        // Built the same way as the novice list, with the same item layout and adapter type; only
        // the backing list differs.
        rvRichangRenwu.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rvRichangRenwu.setNestedScrollingEnabled(false);//取消滑动惯性
        richangAdapter = new JifenRenwuListAdapter(R.layout.item_jifen_renwu, richangData);
        rvRichangRenwu.setAdapter(richangAdapter);

        // Must come after xinshouAdapter is created, because the header is attached to it, and
        // before initListener, which sets a listener on tv_rwls_qiandao.
        addHeader();
    }

    /**
     * Inflates the header with no parent and keeps references to its views, then attaches it as a
     * header of the novice adapter so it scrolls with that list. The points text is read from
     * Constant.userJifen once here and is not refreshed by anything else in this class.
     */
    private void addHeader() {
        View view = View.inflate(this, R.layout.header_renwu_list, null);
        vt_tixian_users = view.findViewById(R.id.vt_tixian_users);
        tv_rwls_qiandao = view.findViewById(R.id.tv_rwls_qiandao);

        tv_rwls_wojifen = view.findViewById(R.id.tv_rwls_wojifen);
        tv_rwls_wojifen.setText(Constant.userJifen);

        tv_rwls_jifen1 = view.findViewById(R.id.tv_rwls_jifen1);
        tv_rwls_jifen2 = view.findViewById(R.id.tv_rwls_jifen2);
        tv_rwls_jifen3 = view.findViewById(R.id.tv_rwls_jifen3);
        tv_rwls_jifen4 = view.findViewById(R.id.tv_rwls_jifen4);
        tv_rwls_jifen5 = view.findViewById(R.id.tv_rwls_jifen5);
        tv_rwls_jifen6 = view.findViewById(R.id.tv_rwls_jifen6);
        tv_rwls_jifen7 = view.findViewById(R.id.tv_rwls_jifen7);

        xinshouAdapter.addHeaderView(view);
    }

    @Override
    protected void initListener() {
        // Both lists react only to the task button inside a row and pass that row's task id to
        // clickToRenwu; other child clicks are ignored.
        richangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_jifen_renwu_btn) {
                    JifenRenwuBean.DataBean.DailylistBean bean = (JifenRenwuBean.DataBean.DailylistBean) richangAdapter.getData().get(position);
                    clickToRenwu(bean.id);
                }
            }
        });

        xinshouAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_jifen_renwu_btn) {
                    JifenRenwuBean.DataBean.DailylistBean bean = (JifenRenwuBean.DataBean.DailylistBean) xinshouAdapter.getData().get(position);
                    clickToRenwu(bean.id);
                }
            }
        });

        // Once the day is marked as signed, taps do nothing, so no second request is sent.
        tv_rwls_qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSign == 0) {
                    requestQiandao();
                }
            }
        });
    }

    /**
     * Asks the server for a type=2 points grant for the current user; a failed request is silently
     * ignored and the button keeps its "click to sign in" state.
     */
    private void requestQiandao() {
        MyHttpClient.get(Api.JIFEN_ADD + Constant.userID + "&type=2", this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullQiandao(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Only status 1 changes the UI. The button switches to the signed style, bean.jiajifen goes to
     * setQiandaoDay, and a toast shows the points gained. For example, jiajifen 10 with isvip "0"
     * shows "+10积分", while any other isvip value, including null, shows "+20积分".
     */
    private void pullQiandao(String jsons) {
        MLog.d("签到:" + jsons);
        StatusBean bean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (bean != null && bean.status == 1) {
            tv_rwls_qiandao.setText("今日已签到");
            tv_rwls_qiandao.setBackgroundResource(R.drawable.bg_rwls_yiqiandao);
            setQiandaoDay(bean.jiajifen);
            if (TextUtils.equals(bean.isvip, "0")) {
                showLongToast("+" + bean.jiajifen + "积分");
            } else {
                showLongToast("+" + (bean.jiajifen * 2) + "积分");
            }
        }
    }

    @Override
    protected void initData() {
        // The two requests are independent and their callbacks may arrive in either order; each
        // one touches only its own views.
        requestTixianUsers();
        requestRenwuData(Api.JIFEN_RENWU + Constant.userID);
    }

    private void requestTixianUsers() {
        MyHttpClient.get(Api.TIXIAN_UERS, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullTixian(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Builds one banner line per entry from username and amount. An empty or missing list leaves
     * the banner unset and not scrolling.
     */
    private void pullTixian(String jsons) {
        JifenRenwuTixianUserbean bean = MyHttpClient.pulljsonData(jsons, JifenRenwuTixianUserbean.class);
        if (bean != null && bean.data != null && bean.data.size() > 0) {
            List<String> tixianList = new ArrayList<>();
            for (int i = 0; i < bean.data.size(); i++) {
                String strTixian = "用户" + bean.data.get(i).username + "提现了" + bean.data.get(i).amount + "元";
                tixianList.add(strTixian);
            }
            vt_tixian_users.setList(tixianList);
            vt_tixian_users.startScroll();
        }
    }

    /**
     * Unlike the other two requests, this one tells the user when it fails.
     */
    private void requestRenwuData(String url) {
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullRenwu(jsons);
            }

            @Override
            public void onFailure() {
                showLongToast("请求服务器失败,请稍后再试!");
            }
        });
    }

    private void pullRenwu(String jsons) {
        JifenRenwuBean bean = MyHttpClient.pulljsonData(jsons, JifenRenwuBean.class);
        // All four parts must be present. If either list is missing, nothing changes and the
        // loading view stays visible.
        if (bean != null && bean.data != null && bean.data.dailylist != null && bean.data.novicelist != null) {
            // setNewData replaces each adapter's rows with the response list, and the novice
            // header stays in place.
            xinshouAdapter.setNewData(bean.data.novicelist);
            richangAdapter.setNewData(bean.data.dailylist);

            view_jfrw_loading.setVisibility(View.GONE);
            // The server's sign flag drives both the button style and whether a tap sends a
            // request.
            isSign = bean.data.sign;
            setQiandaoDay(bean.data.grade);
            if (isSign == 0) {
                tv_rwls_qiandao.setText("点击签到");
                tv_rwls_qiandao.setBackgroundResource(R.drawable.bg_rwls_qiandao);
            } else {
                tv_rwls_qiandao.setText("今日已签到");
                tv_rwls_qiandao.setBackgroundResource(R.drawable.bg_rwls_yiqiandao);
            }
        }
    }

    @OnClick({R.id.iv_jfgz_back, R.id.tv_dengjiguize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jfgz_back:
                onBackPressed();
                break;
            case R.id.tv_dengjiguize:
                IntentUtils.jumpToActivity(this, DengjiGuizeActivity.class, 2, false);
                break;
        }
    }

    /**
     * Resets all seven slots to normal, then highlights one slot only when grade is exactly 10,
     * 20, … 70. For example, 30 highlights the third slot, while 0, 35 or 80 leave every slot
     * normal.
     */
    private void setQiandaoDay(int grade) {
        tv_rwls_jifen1.setBackgroundResource(R.drawable.jifen_nor);
        tv_rwls_jifen2.setBackgroundResource(R.drawable.jifen_nor);
        tv_rwls_jifen3.setBackgroundResource(R.drawable.jifen_nor);
        tv_rwls_jifen4.setBackgroundResource(R.drawable.jifen_nor);
        tv_rwls_jifen5.setBackgroundResource(R.drawable.jifen_nor);
        tv_rwls_jifen6.setBackgroundResource(R.drawable.jifen_nor);
        tv_rwls_jifen7.setBackgroundResource(R.drawable.jifen_nor);
        switch (grade) {
            case 10:
                tv_rwls_jifen1.setBackgroundResource(R.drawable.jifen_click);
                break;
            case 20:
                tv_rwls_jifen2.setBackgroundResource(R.drawable.jifen_click);
                break;
            case 30:
                tv_rwls_jifen3.setBackgroundResource(R.drawable.jifen_click);
                break;
            case 40:
                tv_rwls_jifen4.setBackgroundResource(R.drawable.jifen_click);
                break;
            case 50:
                tv_rwls_jifen5.setBackgroundResource(R.drawable.jifen_click);
                break;
            case 60:
                tv_rwls_jifen6.setBackgroundResource(R.drawable.jifen_click);
                break;
            case 70:
                tv_rwls_jifen7.setBackgroundResource(R.drawable.jifen_click);
                break;
        }
    }

    /**
     * Maps a task id string to an action. Several ids share a target: 17 to 19 all open the
     * account screen, 20 and 29 share one, 21 and 28 share one, and 22 and 30 share one. Unknown
     * ids do nothing, and a null id throws NullPointerException because a Java string switch
     * rejects null.
     */
    private void clickToRenwu(String id) {
        switch (id) {
            case "17":
                IntentUtils.jumpToActivity(this, UserAccountActivity.class, 2, false);
                break;
            case "18":
                IntentUtils.jumpToActivity(this, UserAccountActivity.class, 2, false);
                break;
            case "19":
                IntentUtils.jumpToActivity(this, UserAccountActivity.class, 2, false);
                break;
            case "20":
                IntentUtils.jumpToActivity(this, FabuTianxieActivity.class, 2, false);
                break;
            case "21":
                IntentUtils.jumpToActivity(this, FabuShqNewActivity.class, 2, false);
                break;
            case "22":
                IntentUtils.jumpToActivity(this, SjRuzhuActivity.class, 2, false);
                break;
            case "23":
                IntentUtils.jumpToActivity(this, HyzyListActivity.class, 2, false);
                break;

            case "28":
                IntentUtils.jumpToActivity(this, FabuShqNewActivity.class, 2, false);
                break;
            case "29":
                IntentUtils.jumpToActivity(this, FabuTianxieActivity.class, 2, false);
                break;
            case "30":
                IntentUtils.jumpToActivity(this, SjRuzhuActivity.class, 2, false);
                break;
            // Opens the share dialog with an invitation text built from the user's nickname, a
            // download link carrying the user id, and the app logo.
            case "40":
                //分享app
                new ActionShareDialog(this, ActionShareDialog.ARTICLEMODE, null,
                        "用户" + Constant.userNick + "邀请您下载掌上孝感app,一起领现金红包!",
                        "http://share.app.example/index.php/V3/share/dow?uid=" + Constant.userID,
                        Api.LOGO_PIC).builder();
                break;
            // Copies a fixed contact string to the clipboard, confirms with a toast, and then
            // switches to WeChat so the user can paste it.
            case "41":
                //房产客服微信号
                ClipboardManager cmbFangshang = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                assert cmbFangshang != null;
                cmbFangshang.setText("13800000001");
                cmbFangshang.getText();
                MyToast.safeShow("房产客服微信号已复制!", Toast.LENGTH_LONG);
                CommonUtil.jumpToWechat(this);
                break;
            // Same steps as case 41, but with a different contact string and toast text.
            case "42":
                //抢购客服微信号
                ClipboardManager cmbQianggou = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                assert cmbQianggou != null;
                cmbQianggou.setText("13800000002");
                cmbQianggou.getText();
                MyToast.safeShow("抢购客服微信号已复制!", Toast.LENGTH_LONG);
                CommonUtil.jumpToWechat(this);
                break;
        }
    }
}
