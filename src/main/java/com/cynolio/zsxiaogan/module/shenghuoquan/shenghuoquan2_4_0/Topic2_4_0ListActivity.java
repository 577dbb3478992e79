/*
 * Shows up to 100 topics in a three-column grid and opens a topic's detail screen when one is
 * tapped. initView builds the loading dialog, the grid and an adapter over the initially empty
 * topicsData list. initData then requests the list for the current Constant.userID, and pulljson
 * replaces the adapter's data with the parsed items. The click listener reads the tapped item from
 * the adapter's current data, so it sees whatever the last successful response supplied.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.HuatiItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.TopicList2_0_1Bean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表
 */
public class Topic2_4_0ListActivity extends NormalBasicActivity {

    private LoadingDailog huanchongDialog;
    private RecyclerView rv_list_topics;
    /**
     * Initially empty list given to the adapter; later data arrives through replaceData.
     */
    private List<HuatiItemBean> topicsData = new ArrayList<>();
    private HuatiList2_4Adapter huatiListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_list_240;
    }

    @Override
    protected void initView() {
        huanchongDialog = CommonUtil.getHuanchongDialog(this, "加载中...");
        // Shown here, before initData issues the request, so it covers the whole load.
        huanchongDialog.show();
        rv_list_topics = findViewById(R.id.rv_list_topics);
        rv_list_topics.setLayoutManager(new GridLayoutManager(this, 3));
        huatiListAdapter = new HuatiList2_4Adapter(R.layout.item_shq_huati_horonz, topicsData);
        rv_list_topics.setAdapter(huatiListAdapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_topic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Topic2_4_0ListActivity.this.onBackPressed();
            }
        });
        huatiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String[] keys = {"topicID"};
                // position indexes the adapter's current data, so the id comes from the list set
                // by the last replaceData and is passed under the key topicID.
                Object[] values = {huatiListAdapter.getData().get(position).tjhtid};
                IntentUtils.jumpToACtivityWihthParams(Topic2_4_0ListActivity.this, TopicDetailActivity.class, 2, false, keys, values);
            }
        });
    }

    @Override
    protected void initData() {
        // pagesize=100 caps the result at 100 topics, and only this one page is ever requested.
        String url = "http://app.example/v4/ht/slist?pagesize=100&uid=" + Constant.userID;
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pulljson(jsons);
                // The dialog is dismissed when the request finishes, on success or on failure.
                huanchongDialog.dismiss();
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
            }
        });
    }

    private void pulljson(String jsons) {
        TopicList2_0_1Bean topicList2_0_1Bean = MyHttpClient.pulljsonData(jsons, TopicList2_0_1Bean.class);
        // If parsing fails or the list is null or empty, nothing is replaced and the grid keeps
        // its current contents, which are empty until a load succeeds.
        if (topicList2_0_1Bean == null || topicList2_0_1Bean.data == null || topicList2_0_1Bean.data.list == null || topicList2_0_1Bean.data.list.size() <= 0) {
        } else {
            huatiListAdapter.replaceData(topicList2_0_1Bean.data.list);
        }
    }
}
