/*
 * Shows one paged list of orders of a given type by supplying an adapter, a request URL and a JSON
 * parser to a shared load-more list fragment. The type comes from the fragment's arguments and is
 * appended to the URL. Each response either replaces or extends the adapter's data, depending on
 * the base class's mode.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.wode.jifen.adapter.DdanListAdapter;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.DdanListBean;
import com.cynolio.zsxiaogan.mvp.SingleListLoadmoreBaseFregment;

import java.util.ArrayList;
import java.util.List;

public class DingdanListFragment extends SingleListLoadmoreBaseFregment {

    private int dingdanType;
    private List<DdanListBean.DataBean.DdanBean> ddanData = new ArrayList<>();
    private DdanListAdapter ddanListAdapter;

    /**
     * The type is stored in the arguments bundle under "dataType", so it is restored with the
     * fragment; initAdapter reads it back.
     */
    public static DingdanListFragment newInstance(int dataType) {
        DingdanListFragment fragment = new DingdanListFragment();
        Bundle args = new Bundle();
        args.putInt("dataType", dataType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无相关订单信息!");
        if (getArguments() != null) {
            // dingdanType is set only here, so getRequestUrl uses 0 until initAdapter has run; a
            // missing key also gives 0.
            dingdanType = getArguments().getInt("dataType", 0);
        }
        rlSingelList.setBackgroundColor(Color.parseColor("#F4F4F4"));
        ddanListAdapter = new DdanListAdapter(R.layout.item_shangcheng_jifen, ddanData);
        return ddanListAdapter;
    }

    @Override
    public void listItemClick(int position) {

    }

    @Override
    public String getRequestUrl() {
        // For example, type 2 gives the base URL followed by the user id and then "&type=2".
        return Api.JIFEN_DINGDAN + Constant.userID + "&type=" + dingdanType;
    }

    @Override
    public void pullNewListJson(String jsons) {
        DdanListBean ddanListBean = MyHttpClient.pulljsonData(jsons, DdanListBean.class);
        if (ddanListBean != null && ddanListBean.data != null && ddanListBean.data.list != null) {
            // endPage takes the server's page count for the base class's paging. Mode 0 replaces
            // the rows, and any other mode appends the new page to them.
            endPage = ddanListBean.data.pagecount;
            if (mode == 0) {
                ddanListAdapter.setNewData(ddanListBean.data.list);
            } else {
                ddanListAdapter.addData(ddanListBean.data.list);
            }
        } else {
            // An empty or unparsable response shows the empty-state hint only on a mode 0 load.
            // When a later page fails, the rows already shown stay in place.
            if (mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
            }
        }
    }
}
