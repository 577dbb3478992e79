/*
 * Shows a two-column grid of listings whose category number comes from the "dataType" argument.
 * That number picks the empty-state text and is appended to the request URL. Each response page is
 * parsed into XgqgListBean and either replaces or extends the adapter data, and tapping an item
 * hands its url to CommonUtil.jumpToXgqg.
 */
package com.cynolio.zsxiaogan.module.shouye.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.shouye.adapter.XgqgListAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.XgqgItemBean;
import com.cynolio.zsxiaogan.module.shouye.bean.XgqgListBean;
import com.cynolio.zsxiaogan.mvp.SingleListLoadmoreBaseFregment;
import com.cynolio.zsxiaogan.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class XgqgListFragment extends SingleListLoadmoreBaseFregment {
    private XgqgListAdapter xgqgListAdapter;
    private List<XgqgItemBean> xgqgListData = new ArrayList<>();
    /**
     * Read from the arguments in initAdapter with a default of 0. getRequestUrl depends on it, so
     * it must be read before the first request.
     */
    private int qgType;


    public XgqgListFragment() {
    }

    public static XgqgListFragment newInstance(int dataType) {
        XgqgListFragment myFragment = new XgqgListFragment();
        Bundle args = new Bundle();
        args.putInt("dataType", dataType);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void settheRecycleLayout() {
        rlSingelList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        if (getArguments() != null) {
            qgType = getArguments().getInt("dataType", 0);
        }
        // Category 3 gets its own empty-state message; every other value shares one.
        if (qgType == 3) {
            tv_tishi_nothing.setText("活动正在紧张筹备中...");
        } else {
            tv_tishi_nothing.setText("暂无活动信息");
        }
        xgqgListAdapter = new XgqgListAdapter(R.layout.item_xgqg_list, xgqgListData, qgType);
        return xgqgListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        CommonUtil.jumpToXgqg(xgqgListAdapter.getData().get(position).url);
    }

    @Override
    public String getRequestUrl() {
        // The category number is appended directly, e.g. type 2 yields the base URL followed by
        // "2".
        return Api.XIAOGAN_QIANGGOU_LIST + qgType;
    }


    @Override
    public void pullNewListJson(String jsons) {
        XgqgListBean xgqgListBean = MyHttpClient.pulljsonData(jsons, XgqgListBean.class);
        // A missing data block or list shows the empty hint only on the first load (mode 0). A
        // list that is present but empty still replaces or appends, so no hint is shown for it.
        if (xgqgListBean != null && xgqgListBean.data != null && xgqgListBean.data.list != null) {
            endPage = xgqgListBean.data.pagecount;
            if (mode == 0) {
                xgqgListAdapter.setNewData(xgqgListBean.data.list);
            } else {
                xgqgListAdapter.addData(xgqgListBean.data.list);
            }
        } else {
            if (mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
            }
        }
    }
}
