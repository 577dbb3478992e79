/*
 * Lists the topics the current user follows, built on BaseSingleListActivity, which provides the
 * title, the empty-state views, the paging fields and the item clicks. This class supplies the
 * adapter, the request URL carrying the user id, the click target and the JSON handling, where
 * pullNewListJson fills the adapter and records the page count.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.HuatiItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.HuatiListAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.TopicList2_0_1Bean;
import com.cynolio.zsxiaogan.mvp.BaseSingleListActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGuanzhuTopicActivity extends BaseSingleListActivity {

    private HuatiListAdapter huatiListAdapter;
    /**
     * Backing list handed to the adapter when it is created; later updates go through replaceData
     * and addData.
     */
    private List<HuatiItemBean> topicsData = new ArrayList<>();

    @Override
    public BaseQuickAdapter initAdapter() {
        tvTheTitle.setText("我关注的话题");
        tvsg_tishi_nothing.setText("暂无关注的话题!");

        huatiListAdapter = new HuatiListAdapter(R.layout.item_new_topic, topicsData);
        return huatiListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        // Opens the topic detail screen, passing the clicked item's id from the adapter's current
        // data as topicID.
        IntentUtils.jumpToACtivityWihthParams(MyGuanzhuTopicActivity.this, TopicDetailActivity.class, 2,
                false, new String[]{"topicID"}, new Object[]{((HuatiItemBean) huatiListAdapter.getData().get(position)).id});
    }

    @Override
    public String getRequestUrl() {
        return "http://topics.example/v4/user/whtlist?uid=" + Constant.userID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        TopicList2_0_1Bean tjhtListBean = MyHttpClient.pulljsonData(jsons, TopicList2_0_1Bean.class);

        if (tjhtListBean != null && tjhtListBean.data != null && tjhtListBean.data.list != null) {
            // pagecount is stored in endPage for the base class's paging.
            endPage = tjhtListBean.data.pagecount;
            // A refresh or the first load (mode 0) replaces the list; any other mode appends the
            // new page.
            if (mode == REFRESH || mode == 0) {
                huatiListAdapter.replaceData(tjhtListBean.data.list);
            } else {
                huatiListAdapter.addData(tjhtListBean.data.list);
            }
        } else {
            // With no usable data, a refresh or first load shows the empty hint in place of the
            // list; a failed load-more leaves the list unchanged.
            if (mode == REFRESH || mode == 0) {
                llsg_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }
}
