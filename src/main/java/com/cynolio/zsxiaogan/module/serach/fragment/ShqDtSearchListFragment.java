/*
 * Searches community posts by keyword and lists them in the paged pull-to-refresh list of
 * SingleListRefreshBaseFregment. The keyword is carried in the fragment arguments and read by
 * initAdapter. requetPostList posts it with the page and user id to the new-search endpoint, and
 * pullNewListJson replaces or extends the rows. A tap opens the post detail screen under key
 * "dongtaiID".
 */
package com.cynolio.zsxiaogan.module.serach.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShqList2_0_1_Adapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShqListDataBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShqListItemBean;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区动态搜索列表Fragment
 */

public class ShqDtSearchListFragment extends SingleListRefreshBaseFregment {
    private String keyWord;

    private ShqList2_0_1_Adapter shqListAdapter;

    private List<ShqListItemBean> shqData = new ArrayList<>();

    /**
     * Stays "0" until a non-empty Constant.userID is seen; after that it keeps the last such id.
     */
    private String theUid = "0";

    public static ShqDtSearchListFragment newInstance(String keyWord) {
        ShqDtSearchListFragment fragment = new ShqDtSearchListFragment();
        Bundle args = new Bundle();
        args.putString("keyWord", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无相关动态");
        // requetPostList depends on this having run first; without arguments keyWord stays null.
        if (getArguments() != null) {
            keyWord = getArguments().getString("keyWord");

        }
        // Besides the layout and the backing list, this adapter also takes the activity.
        shqListAdapter = new ShqList2_0_1_Adapter(R.layout.item_shenghuoquan_2_0_1, shqData , getActivity());
        return shqListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        String[] keys = {"dongtaiID"};
        // The id is taken from the adapter's current data at the tapped position.
        Object[] values = {shqListAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ShqDetailActivity.class, 2, false, keys, values);
    }

    @Override
    public void setTheDataRequestType() {
        dataType=2;
    }

    @Override
    public String getRequestUrl() {
        return null;
    }

    @Override
    public void requetPostList() {
        if (!TextUtils.isEmpty(Constant.userID)) {
            theUid = Constant.userID;
        }
        MLog.d("theUid=" + theUid);

        String[] keys={"type","key","pageindex","uid"};
        // Type "1" sets this search apart from the goods search, which posts "4" to the same
        // endpoint.
        String[] values={"1",keyWord,""+currentPage,theUid};
        MyHttpClient.post(Api.SHQ_NEW_SEARCH, this,keys, values , new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                requestSuccess(jsons);
            }

            @Override
            public void onFailure() {
                requestFailure();
            }
        });
    }

    @Override
    public void pullNewListJson(String jsons) {
        MLog.d("动态搜索: " + jsons);
        ShqListDataBean tjhtListBean = MyHttpClient.pulljsonData(jsons, ShqListDataBean.class);
        // A reply that fails to parse, or lacks data or a list, counts as no result. A list that
        // is present but empty still replaces or appends rows and shows no hint.
        if (tjhtListBean != null && tjhtListBean.data != null && tjhtListBean.data.list!=null) {
            endPage=tjhtListBean.data.pagecount;
            // A refresh or mode 0 replaces all rows; any other mode appends this page.
            if (mode==REFRESH||mode==0){
                shqListAdapter.replaceData(tjhtListBean.data.list);
            }else {
                shqListAdapter.addData(tjhtListBean.data.list);
            }
        } else {
            // The empty hint replaces the list only on a refresh or first load; later pages leave
            // the rows shown.
            if (mode==REFRESH||mode==0){
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }

    }
}
