/*
 * Shows a merchant's feature items as a paged, refreshable list by filling in the hooks of
 * SingleListRefreshBaseFregment: the adapter, the request URL built from the merchant id, the JSON
 * handling and the item click. Tapping an item opens BigImagesActivity with that item's single
 * image.
 */
package com.cynolio.zsxiaogan.module.shangjia.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.bigimg.BigImagesActivity;
import com.cynolio.zsxiaogan.module.shangjia.adapter.TeseVerticalListAdapter;
import com.cynolio.zsxiaogan.module.shangjia.bean.TeseItemBean;
import com.cynolio.zsxiaogan.module.shangjia.bean.TeseListBean;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家特色
 */
public class TeseFragment extends SingleListRefreshBaseFregment {
    private List<TeseItemBean> listData = new ArrayList<>();
    private TeseVerticalListAdapter teseVerticalListAdapter;

    /**
     * Read from the arguments in initAdapter. getRequestUrl appends it to SJ_TESE_LIST, so it
     * stays "" when there are no arguments.
     */
    private String sjID = "";

    public static TeseFragment newInstance(String sjID) {
        TeseFragment fragment = new TeseFragment();
        Bundle args = new Bundle();
        args.putString("sjID",sjID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无相关信息!");

        if(getArguments()!=null){
            sjID=getArguments().getString("sjID");
        }

        teseVerticalListAdapter = new TeseVerticalListAdapter(R.layout.item_shangjia_tese_vertical, listData);
        return teseVerticalListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        String[] keys = new String[]{"images","clickIndex"};
        // The image URL is Constant.img_head followed by the item's img value, and -1 is passed as
        // the click index instead of a position.
        Object[] values = new Object[]{Constant.img_head+teseVerticalListAdapter.getData().get(position).img,-1};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), BigImagesActivity.class, 2,false,keys,values);
    }

    @Override
    public String getRequestUrl() {
        return Api.SJ_TESE_LIST+sjID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        TeseListBean teseListBean = MyHttpClient.pulljsonData(jsons, TeseListBean.class);
        if (teseListBean != null && teseListBean.list != null && teseListBean.list.size() > 0) {
            // endPage is taken from pagecount only when the response has items.
            endPage = teseListBean.pagecount;
            // A mode of REFRESH or 0 replaces the list; any other mode appends the page.
            if (mode == REFRESH || mode == 0) {
                teseVerticalListAdapter.replaceData(teseListBean.list);
            } else {
                teseVerticalListAdapter.addData(teseListBean.list);
            }
        } else {
            // An empty or unparsable response in mode REFRESH or 0 shows the "nothing" placeholder
            // and hides the swipe layout. In any other mode it changes nothing.
            if (mode == REFRESH || mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }
}
