/*
 * Lists active users through the shared single-list screen and lets the viewer follow them.
 * getRequestUrl adds the viewer's uid when signed in, and pullNewListJson replaces or appends
 * pages the same way as the other list screens. A tap on a row's follow button either sends the
 * user to login or posts a follow request. The reply then updates that row's follow state and fan
 * count in place and records the action in shared preferences. Tapping elsewhere on a row opens
 * that user's profile page.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.HyzyVerticalListAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HyzyItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HyzyListBean;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.BaseSingleListActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活跃掌友列表
 */

public class HyzyListActivity extends BaseSingleListActivity {

    private HyzyVerticalListAdapter hyzyVerticalListAdapter;
    private List<HyzyItemBean> hyzyListData = new ArrayList<>();

    @Override
    public BaseQuickAdapter initAdapter() {
        unCancel = true;
        tvTheTitle.setText("活跃掌友");
        tvsg_tishi_nothing.setText("暂无活跃掌友!");
        hyzyVerticalListAdapter = new HyzyVerticalListAdapter(R.layout.item_hyzy_vertical, hyzyListData);
        // Registered here, right after the adapter is created, because the listener is attached to
        // that adapter instance.
        initThelistnner();
        return hyzyVerticalListAdapter;
    }


    private void initThelistnner() {
        hyzyVerticalListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Signed-out users are sent to LoginActivity for any child click, before the view
                // id is checked.
                if (Constant.is_login) {
                    switch (view.getId()) {
                        case R.id.tv_hyzy_guanzhu:
                            requestGuanzhuUser(position);
                            break;
                    }
                } else {
                    IntentUtils.jumpToActivity(HyzyListActivity.this, LoginActivity.class, 2, false);
                }
            }
        });
    }

    /**
     * The row's bean and position are captured when the button is tapped, and the reply updates
     * that same bean and writes it back at that position.
     */
    private void requestGuanzhuUser(final int position) {
        final HyzyItemBean hyzyItemBean = hyzyVerticalListAdapter.getData().get(position);
        // Posts two parameters: uid is the viewer and cover_uid is the user on the tapped row.
        MyHttpClient.post(Api.USER_GUANZHU, HyzyListActivity.this, new String[]{"uid", "cover_uid"}, new String[]{Constant.userID, hyzyItemBean.uid},
                new MyRequestCallBackNoCache() {
                    @Override
                    public void onSuccess(String jsons) {
                        pullGuanzhu(jsons, hyzyItemBean, position);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * Maps the reply status onto the row. Status 1 sets guanzhu_status 1 and adds a fan, 2 sets 0
     * and removes one, 5 sets 2 and adds one, and 6 only shows a toast. For example, status 1 with
     * fans_num "12" stores "13". fans_num must hold a decimal integer, or parseInt throws
     * NumberFormatException.
     */
    private void pullGuanzhu(String jsons, HyzyItemBean hyzyItemBean, int position) {
        MLog.d("关注:" + jsons);
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            if (statusBean.status == 1) {
                hyzyItemBean.guanzhu_status = 1;
                hyzyItemBean.fans_num = String.valueOf(Integer.parseInt(hyzyItemBean.fans_num) + 1);
                hyzyVerticalListAdapter.setData(position, hyzyItemBean);
            } else if (statusBean.status == 2) {
                hyzyItemBean.guanzhu_status = 0;
                hyzyItemBean.fans_num = String.valueOf(Integer.parseInt(hyzyItemBean.fans_num) - 1);
                hyzyVerticalListAdapter.setData(position, hyzyItemBean);
            } else if (statusBean.status == 5) {
                hyzyItemBean.guanzhu_status = 2;
                hyzyItemBean.fans_num = String.valueOf(Integer.parseInt(hyzyItemBean.fans_num) + 1);
                hyzyVerticalListAdapter.setData(position, hyzyItemBean);
            } else if (statusBean.status == 6) {
                showLongToast("用户已被您拉黑,无法关注!");
            }
            // Written for every parsed reply, including status 6 and any status not handled above;
            // an unparsable reply skips it.
            SpUtils.putBoolean(HyzyListActivity.this, "do_guanzhu", true);
            SpUtils.putString(HyzyListActivity.this, "guanzhu_thuserid", hyzyItemBean.uid);
        }
    }

    @Override
    public void listItemClick(int position) {
        // Opens the profile with dataMode 1 and the row's uid as taUid.
        IntentUtils.jumpToACtivityWihthParams(this, ZhuyeInfoActivity.class, 2, false,
                new String[]{"dataMode", "taUid"}, new Object[]{1, hyzyVerticalListAdapter.getData().get(position).uid});
    }

    @Override
    public String getRequestUrl() {
        String hyzyUrl = Api.HUOYUE_ZHANGYOU_LIST;
        if (Constant.is_login) {
            // Signed-out requests use the bare endpoint with no query string.
            hyzyUrl += "?uid=" + Constant.userID;
        }
        return hyzyUrl;
    }

    @Override
    public void pullNewListJson(String jsons) {
        HyzyListBean hyzyBean = MyHttpClient.pulljsonData(jsons, HyzyListBean.class);
        // Missing JSON or fields and an empty list all count as "no rows"; there is no right
        // button to toggle here.
        if (hyzyBean != null && hyzyBean.data != null && hyzyBean.data.list != null && hyzyBean.data.list.size() > 0) {
            endPage=hyzyBean.data.pagecount;
            // Mode 0 and REFRESH replace the rows with this page; other modes append it.
            if (mode == REFRESH || mode == 0) {
                hyzyVerticalListAdapter.replaceData(hyzyBean.data.list);
            } else {
                hyzyVerticalListAdapter.addData(hyzyBean.data.list);
            }
        } else {
            // Only an empty first load or refresh shows the empty hint; an empty later page keeps
            // the current rows.
            if (mode == 0 || mode == REFRESH) {
                llsg_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }
}
