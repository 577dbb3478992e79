/*
 * Shows type-61 toutiao items as a two-column grid, using the refresh and paging flow inherited
 * from SingleListRefreshBaseFregment. Each JSON page is parsed into a ToutiaoListBean. A refresh
 * or first load replaces the list, and any later page is appended. Tapping an item opens
 * ToutiaoDetailActivity with that item's id under the key "news_ID".
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.shouye.adapter.ChwlManhuaListAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.ToutiaoItemBean;
import com.cynolio.zsxiaogan.module.shouye.bean.ToutiaoListBean;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class ChiwanListFragment extends SingleListRefreshBaseFregment {

    private List<ToutiaoItemBean> listData = new ArrayList<>();
    private ChwlManhuaListAdapter chwlManhuaListAdapter;

    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无吃玩信息!");
        // The adapter wraps listData, so the adapter holds the items, and listItemClick reads them
        // back from the adapter.
        chwlManhuaListAdapter = new ChwlManhuaListAdapter(R.layout.item_chwl_manhua, listData, 1);
        return chwlManhuaListAdapter;
    }

    @Override
    public void settheRecycleLayout() {
        rlSingelList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    public void listItemClick(int position) {
        String[] keys = {"news_ID"};
        Object[] values = {chwlManhuaListAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ToutiaoDetailActivity.class, 2, false, keys, values);
    }

    @Override
    public String getRequestUrl() {
        return Api.TOUTIAO_NEWS + "?type=61";
    }

    @Override
    public void pullNewListJson(String jsons) {
        ToutiaoListBean toutiaoListBean = MyHttpClient.pulljsonData(jsons, ToutiaoListBean.class);
        if ((toutiaoListBean != null) && (toutiaoListBean.list != null) && (toutiaoListBean.list.size() > 0)) {
            // The server's pagecount goes into the inherited endPage, taking the place of the
            // previous page count.
            endPage = toutiaoListBean.pagecount;
            // Mode 0 counts as a refresh, so the first load replaces the data rather than
            // appending to an empty list.
            if ((mode == REFRESH) || (mode == 0)) {
                chwlManhuaListAdapter.replaceData(toutiaoListBean.list);
            } else {
                chwlManhuaListAdapter.addData(toutiaoListBean.list);
            }
        } else {
            // An empty page after a refresh or first load shows the empty hint and hides the list.
            // An empty load-more page changes nothing, and the items already shown stay.
            if ((mode == REFRESH) || (mode == 0)) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }

}
