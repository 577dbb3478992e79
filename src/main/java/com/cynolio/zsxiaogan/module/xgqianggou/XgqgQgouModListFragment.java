/*
 * One page of the purchase pager. It is a two-column, refreshable grid of items for a single
 * category id. The id arrives through the fragment arguments and is read in initAdapter.
 * getRequestUrl uses that id, so the adapter must be created before the first request. Each
 * response either replaces or extends the grid, depending on the inherited mode, and tapping a
 * cell opens that item's url.
 */
package com.cynolio.zsxiaogan.module.xgqianggou;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.shouye.adapter.XgqgListAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.XgqgItemBean;
import com.cynolio.zsxiaogan.module.shouye.bean.XgqgQgmodListBean;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class XgqgQgouModListFragment extends SingleListRefreshBaseFregment {

    private List<XgqgItemBean> xgqgListData = new ArrayList<>();
    private XgqgListAdapter xgqgListAdapter;
    private String qgType;

    /**
     * The id is stored in the arguments, which Android restores when it recreates the fragment.
     */
    public static XgqgQgouModListFragment newInstance(String dataType) {
        XgqgQgouModListFragment fragment = new XgqgQgouModListFragment();
        Bundle args = new Bundle();
        args.putString("dataType", dataType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void settheRecycleLayout() {
        rlSingelList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        if (getArguments() != null) {
            // Without arguments qgType stays null, and string concatenation then puts "null" at
            // the end of the request url.
            qgType = getArguments().getString("dataType");
        }
        rlSingelList.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tv_tishi_nothing.setText("暂无抢购商品信息");
        xgqgListAdapter = new XgqgListAdapter(R.layout.item_xgqg_list, xgqgListData, 0);
        return xgqgListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        // Reads from the adapter's current data rather than xgqgListData, because setNewData puts
        // the response list in its place.
        CommonUtil.jumpToXgqg(((XgqgItemBean) xgqgListAdapter.getData().get(position)).url);
    }


    @Override
    public String getRequestUrl() {
        // For example, id "3" requests XGQG_SHOUYE_TYPE_LIST + "3".
        return Api.XGQG_SHOUYE_TYPE_LIST + qgType;
    }

    @Override
    public void pullNewListJson(String jsons) {
        XgqgQgmodListBean xgqgListBean = MyHttpClient.pulljsonData(jsons, XgqgQgmodListBean.class);
        if (xgqgListBean != null && xgqgListBean.data != null && xgqgListBean.data.qianggoulist != null &&
                xgqgListBean.data.qianggoulist.list != null && xgqgListBean.data.qianggoulist.list.size() > 0) {

            // The server's page count becomes the paging limit kept in the inherited endPage.
            endPage = xgqgListBean.data.qianggoulist.pagecount;
            // A first load or a refresh replaces the grid. Any other mode is a load-more and
            // appends the page.
            if (mode == 0 || mode == REFRESH) {
                xgqgListAdapter.setNewData(xgqgListBean.data.qianggoulist.list);
            } else {
                xgqgListAdapter.addData(xgqgListBean.data.qianggoulist.list);
            }
        } else {
            // An empty or unparsable response shows the empty hint only on a first load or
            // refresh. On load-more the items already shown are kept.
            if (mode == 0 || mode == REFRESH) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }

}
