/*
 * Shows the certification records for one certification type chosen by the renzheng_type intent
 * extra, themes the screen for that type, and decides from the fetched records whether the apply
 * button can be tapped. initView reads the extra, opens a loading dialog, attaches the list
 * adapter and calls initRes, which styles the screen and maps the type to requestType. initData
 * builds the request URL from Constant.userID and that requestType, so it relies on initRes having
 * run first. The response flows through pullInfos into the adapter and into setTheButton, and
 * every exit of pullInfos and of the failure callback closes the loading dialog.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.wode.adapter.RenzhengInfosAdapter;
import com.cynolio.zsxiaogan.module.wode.bean.RenzhengInfosBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 认证信息页
 */
public class MyrenzhengInfosActivity extends NormalBasicActivity {
    @BindView(R.id.iv_sq_banner)
    ImageView ivSqBanner;
    @BindView(R.id.tv_rz_geren_sq)
    TextView tvRzGerenSq;
    @BindView(R.id.iv_renzheng_back)
    ImageView ivRenzhengBack;
    @BindView(R.id.tv_rz_other_sq)
    TextView tvRzOtherSq;
    @BindView(R.id.rl_renzheng_root)
    RelativeLayout rl_renzheng_root;
    @BindView(R.id.rv_renzheng_infos)
    RecyclerView rv_renzheng_infos;

    /**
     * Empty list handed to the adapter at construction; the rows shown after a load come from
     * setNewData in pullInfos.
     */
    private List<RenzhengInfosBean.DataBean> renzhegnData = new ArrayList<>();
    private RenzhengInfosAdapter renzhengInfosAdapter;
    /**
     * 认证类型
     */
    private int renzheng_type, requestType;

    /**
     * Shown in initView before the request starts and dismissed only from the request callbacks,
     * so it covers the screen for the whole load.
     */
    private LoadingDailog huanchongDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renzheng_infos;
    }

    @Override
    protected void initView() {
        // A missing extra falls back to 1, so the screen opens with the personal styling and
        // request type.
        renzheng_type = getIntent().getIntExtra("renzheng_type", 1);
        huanchongDialog = CommonUtil.getHuanchongDialog(this, "加载中...");
        huanchongDialog.show();
        rv_renzheng_infos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        renzhengInfosAdapter = new RenzhengInfosAdapter(R.layout.item_renzheng_infos, renzhegnData);
        rv_renzheng_infos.setAdapter(renzhengInfosAdapter);
        initRes();
    }

    /**
     * Maps renzheng_type to the screen colours and to the type code sent with the request: 1 to 1,
     * 2 to 2, 3 to 4 and 4 to 5. Any other value keeps the layout's default look and leaves
     * requestType at 0.
     */
    private void initRes() {
        switch (renzheng_type) {
            case 1:
                /**
                 * 个人
                 */
                ivRenzhengBack.setImageResource(R.drawable.back_orange);
                ivSqBanner.setImageResource(R.drawable.geren_banner);
                rl_renzheng_root.setBackgroundResource(R.drawable.bg_renzheng_geren);
                StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.renzheng1));
                requestType = 1;
                break;
            case 2:
                /**
                 * 企业
                 */
                ivRenzhengBack.setImageResource(R.drawable.back_blue);
                ivSqBanner.setImageResource(R.drawable.qiye_banner);
                rl_renzheng_root.setBackgroundResource(R.drawable.bg_renzheng_shangjia);
                StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.renzheng2));
                requestType = 2;
                break;
            case 3:
                /**
                 * 媒体
                 */
                ivRenzhengBack.setImageResource(R.drawable.back_navyblue);
                ivSqBanner.setImageResource(R.drawable.meiti_banner);
                rl_renzheng_root.setBackgroundResource(R.drawable.bg_renzheng_meiti);
                StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.renzheng3));
                // Screen type 3 is requested with code 4, so requestType and renzheng_type differ
                // from here on; the form opened later still receives renzheng_type.
                requestType = 4;
                break;
            case 4:
                /**
                 * 其它
                 */
                ivRenzhengBack.setImageResource(R.drawable.back_green);
                ivSqBanner.setImageResource(R.drawable.qita_banner);
                rl_renzheng_root.setBackgroundResource(R.drawable.bg_renzheng_qita);
                StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.renzheng4));
                requestType = 5;
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        // Only rows 0 and 1 react: a tap on either whose state is "0" opens UserAccountActivity,
        // and any other row or state does nothing.
        renzhengInfosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read before the switch, so its state is checked against the
                // adapter's current data and not against renzhegnData.
                RenzhengInfosBean.DataBean item = renzhengInfosAdapter.getData().get(position);
                switch (position) {
                    case 0:
                        if (TextUtils.equals(item.state, "0")) {
                            IntentUtils.jumpToActivity(MyrenzhengInfosActivity.this, UserAccountActivity.class, 2, false);
                        }
                        break;
                    case 1:
                        if (TextUtils.equals(item.state, "0")) {
                            IntentUtils.jumpToActivity(MyrenzhengInfosActivity.this, UserAccountActivity.class, 2, false);
                        }
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {
        // For example, with requestType 2 the URL is Api.RENZHENG_INFOS followed by the user ID
        // and then "&type=2".
        requestInfos(Api.RENZHENG_INFOS + Constant.userID + "&type=" + requestType);
    }

    private void requestInfos(String url) {
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                // All parsing, list updates and button styling happen in pullInfos, which also
                // closes the dialog on each of its paths.
                pullInfos(jsons);
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
            }
        });
    }

    /**
     * The loading dialog opened in initView is dismissed here once the response is handled,
     * and in onFailure when the request fails.
     */
    private void pullInfos(String jsons) {
        RenzhengInfosBean renzhengInfosBean = MyHttpClient.pulljsonData(jsons, RenzhengInfosBean.class);
        // A response that does not parse or has no data list leaves the list and the buttons
        // unchanged; only the dialog is closed.
        if (renzhengInfosBean == null || renzhengInfosBean.data == null) {
            huanchongDialog.dismiss();
            return;
        }
        renzhengInfosAdapter.setNewData(renzhengInfosBean.data);
        // One record with state "0" is enough to disable the buttons: states "1", "0", "1" stop at
        // the second record with setTheButton(0). Only when no record matches, including an empty
        // list, does setTheButton(1) make them clickable.
        for (RenzhengInfosBean.DataBean item : renzhengInfosBean.data) {
            if (TextUtils.equals(item.state, "0")) {
                setTheButton(0);
                huanchongDialog.dismiss();
                return;
            }
        }
        setTheButton(1);
        huanchongDialog.dismiss();
    }

    /**
     * 设置按钮颜色
     */
    private void setTheButton(int state) {
        // State 0 makes both buttons unclickable and any other value makes both clickable, before
        // the switch below styles only the button for this type.
        if (state == 0) {
            tvRzGerenSq.setClickable(false);
            tvRzOtherSq.setClickable(false);
        } else {
            tvRzGerenSq.setClickable(true);
            tvRzOtherSq.setClickable(true);
        }
        // Personal type uses tvRzGerenSq and hides tvRzOtherSq; the other three types do the
        // reverse. An unknown type leaves visibility and colours as the layout set them.
        switch (renzheng_type) {
            case 1:
                /**
                 * 个人
                 */
                tvRzGerenSq.setVisibility(View.VISIBLE);
                tvRzOtherSq.setVisibility(View.GONE);
                if (state == 0) {
                    tvRzGerenSq.setBackgroundResource(R.drawable.bg_renzeng_geren_sq_nor);
                    // The grey text and "_nor" background pair with the unclickable state; the
                    // else branch restores the type's selector and text colour.
                    tvRzGerenSq.setTextColor(Color.parseColor("#FF898989"));
                } else {
                    tvRzGerenSq.setBackgroundResource(R.drawable.selector_renzheng_button_geren);
                    tvRzGerenSq.setTextColor(Color.parseColor("#FF692300"));
                }
                break;
            case 2:
                /**
                 * 企业
                 */
                tvRzGerenSq.setVisibility(View.GONE);
                tvRzOtherSq.setVisibility(View.VISIBLE);
                if (state == 0) {
                    tvRzOtherSq.setBackgroundResource(R.drawable.bg_renzeng_shangjia_sq_nor);
                    tvRzOtherSq.setTextColor(Color.parseColor("#FF898989"));
                } else {
                    tvRzOtherSq.setBackgroundResource(R.drawable.selector_renzheng_button_shangjia);
                    tvRzOtherSq.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
                break;
            case 3:
                /**
                 * 媒体
                 */
                tvRzGerenSq.setVisibility(View.GONE);
                tvRzOtherSq.setVisibility(View.VISIBLE);
                if (state == 0) {
                    tvRzOtherSq.setBackgroundResource(R.drawable.bg_renzeng_meiti_sq_nor);
                    tvRzOtherSq.setTextColor(Color.parseColor("#FF898989"));
                } else {
                    tvRzOtherSq.setBackgroundResource(R.drawable.selector_renzheng_button_meiti);
                    tvRzOtherSq.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
                break;
            case 4:
                /**
                 * 其它
                 */
                tvRzGerenSq.setVisibility(View.GONE);
                tvRzOtherSq.setVisibility(View.VISIBLE);
                if (state == 0) {
                    tvRzOtherSq.setBackgroundResource(R.drawable.bg_renzeng_qita_sq_nor);
                    tvRzOtherSq.setTextColor(Color.parseColor("#FF898989"));
                } else {
                    tvRzOtherSq.setBackgroundResource(R.drawable.selector_renzheng_button_qita);
                    tvRzOtherSq.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The apply buttons reach this method only while setTheButton leaves them clickable, because a
     * view that is not clickable does not dispatch taps to its click listener.
     */
    @OnClick({R.id.tv_rz_geren_sq, R.id.iv_renzheng_back, R.id.tv_rz_other_sq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_renzheng_back:
                onBackPressed();
                break;
            case R.id.tv_rz_geren_sq:
                //个人提交信息
                jumpToshqning();
                break;
            case R.id.tv_rz_other_sq:
                //其它类型提交信息
                jumpToshqning();
                break;
        }
    }

    private void jumpToshqning() {
        // Passes renzheng_type, not requestType, under the key "renzheng_type", so the form sees
        // the screen type 1 to 4.
        IntentUtils.jumpToACtivityWihthParams(this, MyrenzhengTianxieActivity.class,
                2, true, new String[]{"renzheng_type"}, new Object[]{renzheng_type});
    }
}
