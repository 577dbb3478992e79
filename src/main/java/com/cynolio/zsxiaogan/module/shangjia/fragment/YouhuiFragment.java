/*
 * Shows a merchant's discount offers as a paged, refreshable list through the hooks of
 * SingleListRefreshBaseFregment. It requests SJ_YUOHUI_LIST with the merchant id appended. Tapping
 * an offer opens YouhuiHtmlActivity with that offer's id.
 */
package com.cynolio.zsxiaogan.module.shangjia.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.shangjia.activity.YouhuiHtmlActivity;
import com.cynolio.zsxiaogan.module.shangjia.adapter.YouhuiListAdapter;
import com.cynolio.zsxiaogan.module.shangjia.bean.YouhuiItemBean;
import com.cynolio.zsxiaogan.module.shangjia.bean.YouhuiListBean;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家优惠
 */
public class YouhuiFragment extends SingleListRefreshBaseFregment {
    private List<YouhuiItemBean> listData = new ArrayList<>();
    private YouhuiListAdapter youhuiListAdapter;

    /**
     * Stays "" when no arguments were set, which gives a request URL equal to SJ_YUOHUI_LIST
     * itself.
     */
    private String sjID = "";

    public static YouhuiFragment newInstance(String sjID) {
        YouhuiFragment fragment = new YouhuiFragment();
        Bundle args = new Bundle();
        args.putString("sjID",sjID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // Sets the placeholder text that is shown when a load in mode REFRESH or 0 returns no
        // offers.
        tv_tishi_nothing.setText("暂无优惠信息!");

        if(getArguments()!=null){
            sjID=getArguments().getString("sjID");
        }

        youhuiListAdapter = new YouhuiListAdapter(R.layout.item_shangjia_youhui, listData);
        return youhuiListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        String[] keys = new String[]{"youhui_id"};
        // Only the offer id is passed, under the key "youhui_id".
        Object[] values = new Object[]{youhuiListAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), YouhuiHtmlActivity.class, 2,false,keys,values);
    }

    @Override
    public String getRequestUrl() {
        return Api.SJ_YUOHUI_LIST+sjID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        YouhuiListBean youhuiListBean= MyHttpClient.pulljsonData(jsons, YouhuiListBean.class);
        // A null bean, a null list and an empty list are all treated as no data.
        if (youhuiListBean != null && youhuiListBean.list != null && youhuiListBean.list.size() > 0) {
            // endPage is updated only when items arrive, so an empty page keeps the previous page
            // count.
            endPage = youhuiListBean.pagecount;
            // Mode 0 and REFRESH replace the offers shown; every other mode appends the new page
            // after them.
            if (mode == REFRESH || mode == 0) {
                youhuiListAdapter.replaceData(youhuiListBean.list);
            } else {
                youhuiListAdapter.addData(youhuiListBean.list);
            }
        } else {
            // With no data, the placeholder replaces the list only in mode REFRESH or 0, so an
            // empty later page leaves the offers already shown in place.
            if (mode == REFRESH || mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }

    }
}
