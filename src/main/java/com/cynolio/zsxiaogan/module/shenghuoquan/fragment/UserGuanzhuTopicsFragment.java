/*
 * Shows a paged list of the topics a user follows, loaded from a URL given at creation.
 * newInstance puts the URL in the fragment arguments, and initAdapter reads it back, so
 * getRequestUrl returns null until initAdapter has run. The overridden hooks work together:
 * initAdapter builds the adapter over tjhtListData, listItemClick opens the tapped topic, and
 * pullNewListJson parses each response. On a refresh it replaces the rows, and on a later page it
 * appends them.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.TjhtListAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.TjhtItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.TjhtListBean;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class UserGuanzhuTopicsFragment extends SingleListRefreshBaseFregment {
    private String url;
    private List<TjhtItemBean> tjhtListData = new ArrayList<>();
    private TjhtListAdapter tjhtListAdapter;

    /**
     * The URL travels in the arguments Bundle under the key "url" and is only read again in
     * initAdapter.
     */
    public static UserGuanzhuTopicsFragment newInstance(String url) {
        UserGuanzhuTopicsFragment fragmentFirst = new UserGuanzhuTopicsFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }


    @Override
    public BaseQuickAdapter initAdapter() {
        // Without arguments, url stays null and getRequestUrl returns null.
        if (getArguments() != null) {
            url = getArguments().getString("url");
        }
        tv_tishi_nothing.setText("暂无关注的话题!");
        tjhtListAdapter = new TjhtListAdapter(R.layout.item_topic_search, tjhtListData);
        return tjhtListAdapter;
    }

    @Override
    public void listItemClick(int pos) {
        String[] keys = {"topicID"};
        // pos indexes the adapter's current data, which pullNewListJson keeps replacing or
        // appending. The topic id is passed to the detail screen under the key "topicID".
        Object[] values = {tjhtListAdapter.getData().get(pos).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), TopicDetailActivity.class, 2, false, keys, values);
    }


    @Override
    public String getRequestUrl() {
        return url;
    }

    @Override
    public void pullNewListJson(String jsons) {
        TjhtListBean tjhtListBean = MyHttpClient.pulljsonData(jsons, TjhtListBean.class);
        // A response that fails to parse, or that lacks data or list, falls to the empty-state
        // branch instead.
        if (tjhtListBean != null && tjhtListBean.data != null && tjhtListBean.data.list != null) {
            // endPage takes the server's page count, so the inherited paging can tell when to stop
            // loading more.
            endPage = tjhtListBean.data.pagecount;
            // A mode of REFRESH or 0 (the first load) replaces the rows. Any other mode adds the
            // new page after the existing ones.
            if (mode == REFRESH || mode == 0) {
                tjhtListAdapter.replaceData(tjhtListBean.data.list);
            } else {
                tjhtListAdapter.addData(tjhtListBean.data.list);
            }
        } else {
            // The empty-state view only replaces the list on a refresh or first load. A failed
            // later page leaves the rows already shown. An empty but present list instead clears
            // the rows and keeps swipe_layout visible.
            if (mode == REFRESH || mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }


}
