/*
 * Shows a paged list of featured activities from a fixed endpoint that, unlike the other message
 * lists, adds no user id. BaseSingleListActivity drives loading, and this class parses each page
 * as HuodongListBean. A tap opens ToutiaoDetailActivity with the item's id as news_ID.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.adapter.HuodongAdapter;
import com.cynolio.zsxiaogan.module.xiaoxi.bean.HuodongBean;
import com.cynolio.zsxiaogan.module.xiaoxi.bean.HuodongListBean;
import com.cynolio.zsxiaogan.mvp.BaseSingleListActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动消息
 */
public class HuodongActivity extends BaseSingleListActivity {
    private List<HuodongBean> listData = new ArrayList<>();
    private HuodongAdapter huodongAdapter;

    @Override
    public BaseQuickAdapter initAdapter() {
        tvTheTitle.setText("全部精选活动");
        tvsg_tishi_nothing.setText("暂无商家活动!");

        huodongAdapter = new HuodongAdapter(R.layout.item_jingxuan_huodong, listData);
        return huodongAdapter;
    }

    @Override
    public void listItemClick(int position) {
        // The id comes from the adapter's current data at the tapped position.
        IntentUtils.jumpToACtivityWihthParams(this, ToutiaoDetailActivity.class,
                2, false, new String[]{"news_ID"},
                huodongAdapter.getData().get(position).id);
    }

    @Override
    public String getRequestUrl() {
        return Api.MSG_JINGCAI_HUODONG;
    }

    @Override
    public void pullNewListJson(String jsons) {
        HuodongListBean huodongListBean = MyHttpClient.pulljsonData(jsons, HuodongListBean.class);
        // On a non-empty page, endPage takes pagecount. Mode 0 or REFRESH replaces the rows, and
        // other modes append them.
        if (huodongListBean != null && huodongListBean.list != null && huodongListBean.list.size() > 0) {
            endPage = huodongListBean.pagecount;
            if (mode == REFRESH || mode == 0) {
                huodongAdapter.replaceData(huodongListBean.list);
            } else {
                huodongAdapter.addData(huodongListBean.list);
            }
        } else if (mode == 0 || mode == REFRESH) {
            llsg_tishi_nothing.setVisibility(View.VISIBLE);
            swipe_layout.setVisibility(View.GONE);
        }
    }
}
