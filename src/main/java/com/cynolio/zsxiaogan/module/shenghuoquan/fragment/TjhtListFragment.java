/*
 * Shows a refreshable, paged list of topics from a URL the caller supplies, in one of two modes.
 * In mode 0 a tap opens the topic's detail screen. In mode 1 the tapped topic's title and id go
 * into shared preferences and the host activity is finished, so the list works as a topic picker.
 * The whole request URL comes from the arguments, and a pull-to-refresh reply is handled the same
 * way as a first load.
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
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class TjhtListFragment extends SingleListRefreshBaseFregment {

    private String tjhtUrl;
    private List<TjhtItemBean> tjhtListData=new ArrayList<>();
    private TjhtListAdapter tjhtListAdapter;
    /**
     * 0 opens topic details and 1 picks a topic; with any other value, taps do nothing.
     */
    private int type_mode=0;

    /**
     * This form leaves type_mode out of the arguments, so initAdapter falls back to 0.
     */
    public static TjhtListFragment newInstance(String tjhtUrl) {
        TjhtListFragment fragment = new TjhtListFragment();
        Bundle args = new Bundle();
        args.putString("tjhtUrl", tjhtUrl);
        fragment.setArguments(args);
        return fragment;
    }
    public static TjhtListFragment newInstance(String tjhtUrl,int type_mode) {
        TjhtListFragment fragment = new TjhtListFragment();
        Bundle args = new Bundle();
        args.putString("tjhtUrl", tjhtUrl);
        args.putInt("type_mode", type_mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无话题数据!");
        if (getArguments() != null) {
            this.tjhtUrl = getArguments().getString("tjhtUrl");
            // The default 0 applies when the key is absent, as it is with the one-argument
            // newInstance.
            type_mode=getArguments().getInt("type_mode",0);
        }
        tjhtListAdapter=new TjhtListAdapter(R.layout.item_topic_search,tjhtListData);
        return tjhtListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        if (type_mode==0) {
            String[] keys = {"topicID"};
            Object[] values = {tjhtListAdapter.getData().get(position).id};
            IntentUtils.jumpToACtivityWihthParams(getActivity(), TopicDetailActivity.class
                    , 2, false, keys, values);
        }else if (type_mode==1){
            // Both keys are written before the activity is finished, so the picked title and id
            // are stored when control returns.
            SpUtils.putString(getActivity(),"chooseTopicName",tjhtListAdapter.getData().get(position).title);
            SpUtils.putString(getActivity(),"chooseTopicId",tjhtListAdapter.getData().get(position).id);
            IntentUtils.finishTheActivity(getActivity(),1);
        }

    }

    @Override
    public String getRequestUrl() {
        // Returned unchanged, so without arguments the request URL is null.
        return tjhtUrl;
    }

    @Override
    public void pullNewListJson(String jsons) {
        // Logs the raw reply before it is parsed.
        MLog.d("话题列表:"+jsons);
        TjhtListBean tjhtListBean= MyHttpClient.pulljsonData(jsons,TjhtListBean.class);
        if (tjhtListBean==null||tjhtListBean.data==null||tjhtListBean.data.list==null){
            // REFRESH and mode 0 both count as a full reload: on no data the hint is shown and
            // swipe_layout is hidden. If a later page is empty, the current rows stay.
            if (mode==REFRESH||mode==0){
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }else {
            // endPage is set from every usable reply.
            endPage=tjhtListBean.data.pagecount;
            // A refresh or first load replaces the rows; any other mode appends.
            if (mode==REFRESH||mode==0) {
                tjhtListAdapter.replaceData(tjhtListBean.data.list);
            }else {
                tjhtListAdapter.addData(tjhtListBean.data.list);
            }
        }
    }
}
