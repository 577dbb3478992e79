/*
 * Shows a two-column grid of BaikeBean entries for one type id, on top of
 * SingleListRefreshBaseFregment. The overridden hooks supply the request URL from the type id and
 * parse each response, replacing or appending adapter rows according to mode and recording the
 * page count as endPage. initAdapter must run before getRequestUrl, since it is where typeId is
 * read from the arguments. Tapping a cell opens BaikeDetailActivity with that entry's id and
 * title.
 */
package com.cynolio.zsxiaogan.module.shouye.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.shouye.activity.BaikeDetailActivity;
import com.cynolio.zsxiaogan.module.shouye.adapter.BaikeListAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.BaikeBean;
import com.cynolio.zsxiaogan.module.shouye.bean.BaikeListBean;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class BaikeListFragment extends SingleListRefreshBaseFregment {


    private BaikeListAdapter baikeListAdapter;
    private List<BaikeBean> listData = new ArrayList<>();
    private String typeId;
    /**
     * Puts typeId in the arguments bundle so it survives fragment re-creation; initAdapter reads
     * it back.
     */
    public static BaikeListFragment newInstance(String typeId) {
        BaikeListFragment homeFragment = new BaikeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", typeId);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void settheRecycleLayout() {
        rlSingelList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }


    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无相关百科!");
        // Without arguments typeId stays null, and string concatenation would then add the text
        // null to the URL.
        if (getArguments() != null) {
            typeId = getArguments().getString("typeId");
        }
        baikeListAdapter = new BaikeListAdapter(R.layout.item_baike_list, listData);
        return baikeListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        BaikeBean baikeBean = (BaikeBean) baikeListAdapter.getData().get(position);
        // Keys and values pair by index: baike_id gets the id, baike_title gets the title.
        String[] keys = {"baike_id", "baike_title"};
        Object[] values = {baikeBean.id, baikeBean.title};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), BaikeDetailActivity.class, 2, false, keys, values);
    }


    @Override
    public String getRequestUrl() {
        // Plain concatenation: for typeId 7 the URL is Api.BAIKE_LIST followed directly by 7.
        return Api.BAIKE_LIST + typeId;
    }

    @Override
    public void pullNewListJson(String jsonData) {
        BaikeListBean baikeListBean = MyHttpClient.pulljsonData(jsonData, BaikeListBean.class);
        // A null parse, a null list and an empty list all count as no data.
        if (baikeListBean == null || baikeListBean.list == null || baikeListBean.list.size() <= 0) {
            // Mode 0 is handled like REFRESH so the first load also shows the empty view; an empty
            // load-more page changes nothing and keeps the current items on screen.
            if (mode == REFRESH || mode == 0) {//刷新获取不到数据就显示无数据界面
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        } else {
            // endPage only changes on non-empty pages, so an empty page keeps the earlier count.
            endPage = baikeListBean.pagecount;
            if (mode == REFRESH || mode == 0) {
                // Refresh replaces every row; any other mode appends the page after the current
                // rows.
                baikeListAdapter.replaceData(baikeListBean.list);
            } else {
                baikeListAdapter.addData(baikeListBean.list);
            }
        }
    }
}
