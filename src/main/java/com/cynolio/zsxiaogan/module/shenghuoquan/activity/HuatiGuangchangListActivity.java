/*
 * Lists the topic square through the shared single-list screen. initAdapter sets the title and the
 * empty-state text and binds an HtgcListAdapter, and getRequestUrl supplies the endpoint.
 * pullNewListJson parses each page and either replaces or appends rows depending on the inherited
 * mode. Tapping a row opens TopicDetailActivity with that topic's id.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.HtgcListAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HtgcItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HtgcListBean;
import com.cynolio.zsxiaogan.mvp.BaseSingleListActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题广场列表
 */

public class HuatiGuangchangListActivity extends BaseSingleListActivity {

    private HtgcListAdapter htgcListAdapter;
    /**
     * Starts empty and is handed to the adapter; later rows come in through replaceData or
     * addData.
     */
    private List<HtgcItemBean> htgclistData = new ArrayList<>();

    @Override
    public BaseQuickAdapter initAdapter() {
        tvTheTitle.setText("话题广场");
        tvsg_tishi_nothing.setText("暂无推荐话题!");
        htgcListAdapter = new HtgcListAdapter(R.layout.item_htgc_list, htgclistData);
        return htgcListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        // The id is read from the adapter's current data, so it matches the row shown at that
        // position after refreshes and appends.
        IntentUtils.jumpToACtivityWihthParams(this, TopicDetailActivity.class, 2, false,
                new String[]{"topicID"}, new Object[]{htgcListAdapter.getData().get(position).id});
    }

    @Override
    public String getRequestUrl() {
        return Api.HUATI_GUANGCHANG;
    }

    @Override
    public void pullNewListJson(String jsons) {
        HtgcListBean htgcListBean = MyHttpClient.pulljsonData(jsons, HtgcListBean.class);
        // Missing JSON, a missing data or list field, and an empty list are all treated alike as
        // "no rows".
        if (htgcListBean != null && htgcListBean.data != null && htgcListBean.data.list != null && htgcListBean.data.list.size() > 0) {
            // The right button is shown only once a page with rows has arrived, and is hidden
            // again on an empty first load.
            tv_right_button.setVisibility(View.VISIBLE);
            // The server's page count is stored as the last page, for the inherited paging to stop
            // loading more.
            endPage = htgcListBean.data.pagecount;
            // Mode 0 (first load) and REFRESH replace the rows; any other mode appends the page to
            // the end.
            if (mode == REFRESH || mode == 0) {
                htgcListAdapter.replaceData(htgcListBean.data.list);
            } else {
                htgcListAdapter.addData(htgcListBean.data.list);
            }
        } else {
            // An empty result swaps the list for the empty hint only on a first load or refresh;
            // an empty later page leaves the rows already shown.
            if (mode == 0 || mode == REFRESH) {
                llsg_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
                tv_right_button.setVisibility(View.GONE);
            }
        }
    }
}
