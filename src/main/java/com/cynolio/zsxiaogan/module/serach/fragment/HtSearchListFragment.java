/*
 * Searches topics by keyword and shows them in the paged pull-to-refresh list of
 * SingleListRefreshBaseFregment. newInstance stores the keyword in the arguments, and initAdapter
 * reads it back and builds the adapter. requetPostList posts one page to the topic-search
 * endpoint, and pullNewListJson either replaces or extends the adapter's rows. A tapped row opens
 * the topic detail screen with its id.
 */
package com.cynolio.zsxiaogan.module.serach.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.TjhtListAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.TjhtItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.TjhtListBean;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题搜索列表Fragment
 */

public class HtSearchListFragment extends SingleListRefreshBaseFregment {

    private String keyWord;

    private TjhtListAdapter tjhtListAdapter;

    private List<TjhtItemBean> tjhtListData = new ArrayList<>();

    public static HtSearchListFragment newInstance(String keyWord) {
        HtSearchListFragment fragment = new HtSearchListFragment();
        Bundle args = new Bundle();
        args.putString("keyWord", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无相关话题");
        // keyWord must be read here before requetPostList sends it; without arguments it stays
        // null.
        if (getArguments() != null) {
            keyWord = getArguments().getString("keyWord");
        }
        tjhtListAdapter = new TjhtListAdapter(R.layout.item_topic_search , tjhtListData);
        return tjhtListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        String[] keys = {"topicID"};
        // Reads the id from the adapter's current data, so the position must index a row that is
        // still shown.
        Object[] values = {tjhtListAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), TopicDetailActivity.class, 2, false, keys, values);
    }

    @Override
    public void setTheDataRequestType() {
         dataType = 2;
    }

    @Override
    public String getRequestUrl() {
        return null;
    }

    @Override
    public void requetPostList() {
        String[] keys={"type","key","pageindex"};
        // The page number comes from the base class's currentPage, turned into a string by
        // concatenation; page 3, for example, is sent as "3".
        String[] values={"2",keyWord,""+currentPage};
        MyHttpClient.post(Api.SHQ_TOPIC_SEARCH, this, keys, values, new MyRequestCallBackNoCache() {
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
        TjhtListBean tjhtListBean = MyHttpClient.pulljsonData(jsons, TjhtListBean.class);
        // A reply that fails to parse, or lacks either the data block or the list, counts as no
        // result. A list that is present but empty still takes this branch, so it replaces the
        // rows with nothing and shows no hint.
        if (tjhtListBean!=null&&tjhtListBean.data!=null&&tjhtListBean.data.list!=null){
            // The server's pagecount is kept in endPage for the base class.
            endPage=tjhtListBean.data.pagecount;
            // A refresh or mode 0 replaces all rows with this page; any other mode appends it.
            if (mode==REFRESH||mode==0){
                tjhtListAdapter.replaceData(tjhtListBean.data.list);
            }else {
                tjhtListAdapter.addData(tjhtListBean.data.list);
            }
        }else {
            // Only on a refresh or mode 0 does a missing result hide the list and show the "no
            // topics" hint; on a later page the earlier rows stay visible.
            if (mode==REFRESH||mode==0){
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }
}
