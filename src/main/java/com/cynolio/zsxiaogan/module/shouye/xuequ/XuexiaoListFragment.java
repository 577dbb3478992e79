/*
 * Provides a paged list of schools through the hooks of SingleListLoadmoreBaseFregment: the
 * adapter, the request URL, item clicks and JSON handling. The xuequType and stype arguments pick
 * the query, and both being -1 selects the user's collection instead. Each response is parsed as a
 * ChaxunListBean. When mode is 0 the list is replaced, otherwise new items are appended, and
 * endPage is set from pagecount.
 */
package com.cynolio.zsxiaogan.module.shouye.xuequ;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.mvp.SingleListLoadmoreBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class XuexiaoListFragment extends SingleListLoadmoreBaseFregment {

    private XuexiaoListAdapter xuexiaoListAdapter;
    private List<XuexiaoListItemBean> xuexiaoData = new ArrayList<>();
    private int xuequType;
    private int stype;

    /**
     * The values go into the fragment arguments, which the platform restores when it recreates the
     * fragment.
     */
    public static XuexiaoListFragment newInstance(int xuequType, int stype) {
        XuexiaoListFragment fragment = new XuexiaoListFragment();
        Bundle args = new Bundle();
        args.putInt("xuequType", xuequType);
        args.putInt("stype", stype);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {

        // The arguments are read here, not in a constructor. If there are no arguments, both
        // fields keep their default of 0.
        if (getArguments() != null) {
            xuequType = getArguments().getInt("xuequType",0);
            stype = getArguments().getInt("stype",0);
        }

        xuexiaoListAdapter = new XuexiaoListAdapter(getActivity(), R.layout.item_chaxuequ, xuexiaoData);
        return xuexiaoListAdapter;

    }

    @Override
    public void listItemClick(int position) {

        String[] keys = {"xuexiao_id"};
        // The tapped item's id is passed to the detail activity under the key xuexiao_id.
        Object[] values = {xuexiaoListAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(),XuexiaoDetailActivity.class,2,false,keys,values);


    }

    @Override
    public String getRequestUrl() {

        String toUurl = "";
        // When both values are -1 the collection URL is built with Constant.userID. Otherwise the
        // parts are joined: for example, xuequType 3 and stype 1 give Api.XUEXIAO_LIST +
        // "3&stype=1".
        if (xuequType==-1&&stype==-1){
            //我的收藏

            toUurl = "http://app.server.example/v4/user/collection?type=2&uid=" + Constant.userID;

        }else {
            toUurl = Api.XUEXIAO_LIST + xuequType + "&stype=" + stype;
        }

        return toUurl;
    }

    @Override
    public void pullNewListJson(String jsons) {

        ChaxunListBean chaxunListBean = MyHttpClient.pulljsonData(jsons, ChaxunListBean.class);
        // If the response is empty or has no list, the empty hint appears only on a first load
        // (mode 0). On later pages the list is left as it is.
        if (chaxunListBean == null || chaxunListBean.data == null || chaxunListBean.data.list == null) {
            if (mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
            }
        } else {

            endPage = chaxunListBean.data.pagecount;
            if (mode == 0) {
                xuexiaoListAdapter.setNewData(chaxunListBean.data.list);
            } else {
                xuexiaoListAdapter.addData(chaxunListBean.data.list);
            }
        }

    }
}
