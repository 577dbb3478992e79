/*
 * Shows the subscription messages for the user in Constant.userID as a paged list of posts,
 * filling in the hooks of BaseSingleListActivity. initAdapter sets the title and empty text and
 * builds the adapter, getRequestUrl adds the user id to the endpoint, pullNewListJson puts each
 * parsed page into the adapter, and listItemClick opens the tapped post's detail.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.FabuInfoDetailActivity;
import com.cynolio.zsxiaogan.module.shouye.adapter.FabuInfos_onepicListAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.FabuInfo_Bean;
import com.cynolio.zsxiaogan.module.xiaoxi.bean.DingyueListBean;
import com.cynolio.zsxiaogan.mvp.BaseSingleListActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅消息
 */
public class DingyueXiaoxiActivity extends BaseSingleListActivity {
    /**
     * The backing list starts empty, and later rows arrive through the adapter's replaceData and
     * addData.
     */
    private List<FabuInfo_Bean> listData = new ArrayList<>();
    private FabuInfos_onepicListAdapter dingyueAdapter;

    @Override
    public BaseQuickAdapter initAdapter() {
        tvTheTitle.setText("全部订阅消息");
        tvsg_tishi_nothing.setText("暂无订阅消息!");
        dingyueAdapter = new FabuInfos_onepicListAdapter(this, R.layout.item_fabu_info, listData);
        return dingyueAdapter;
    }

    @Override
    public void listItemClick(int position) {
        // Reads the post id at the tapped position from the adapter's current data.
        String fabu_infoID = dingyueAdapter.getData().get(position).id;
        IntentUtils.jumpToACtivityWihthParams(this, FabuInfoDetailActivity.class,
                2, false,
                new String[]{"fabu_infoID"},
                fabu_infoID);
    }

    @Override
    public String getRequestUrl() {
        return Api.MSG_DINGYUE + Constant.userID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        DingyueListBean dingyueListBean = MyHttpClient.pulljsonData(jsons, DingyueListBean.class);
        // A non-empty page stores pagecount in endPage. Mode 0 or REFRESH replaces the rows, and
        // any other mode appends them.
        if (dingyueListBean != null && dingyueListBean.list != null && dingyueListBean.list.size() > 0) {
            endPage = dingyueListBean.pagecount;
            if (mode == REFRESH || mode == 0) {
                dingyueAdapter.replaceData(dingyueListBean.list);
            } else {
                dingyueAdapter.addData(dingyueListBean.list);
            }
        } else if (mode == 0 || mode == REFRESH) {
            llsg_tishi_nothing.setVisibility(View.VISIBLE);
            swipe_layout.setVisibility(View.GONE);
        }
    }
}
