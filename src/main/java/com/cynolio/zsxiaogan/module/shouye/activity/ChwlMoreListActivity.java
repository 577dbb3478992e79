/*
 * Shows a two-column grid of news items from the toutiao news endpoint with type 61, on top of the
 * single-list base activity. The base class supplies the views, the paging state and the request
 * cycle. This subclass supplies the layout manager, the adapter, the URL and the parsing of each
 * response page. Depending on the inherited mode, a parsed page either replaces or extends the
 * adapter's data. Tapping an item opens the news detail screen with that item's id.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.shouye.adapter.ChwlManhuaListAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.ToutiaoItemBean;
import com.cynolio.zsxiaogan.module.shouye.bean.ToutiaoListBean;
import com.cynolio.zsxiaogan.mvp.BaseSingleListActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class ChwlMoreListActivity extends BaseSingleListActivity {

    private ChwlManhuaListAdapter chwlManhuaListAdapter;
    /**
     * Starts empty when handed to the adapter; later pages arrive only through replaceData and
     * addData.
     */
    private List<ToutiaoItemBean> listData=new ArrayList<>();

    @Override
    public void settheRecycleLayout() {
        rlSingelList.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tvTheTitle.setText("吃喝玩乐");
        tvsg_tishi_nothing.setText("暂无相关内容!");
        chwlManhuaListAdapter = new ChwlManhuaListAdapter(R.layout.item_chwl_manhua,listData,1);
        return chwlManhuaListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        String[] keys={"news_ID"};
        // Looks the tapped item up in the adapter's current data at the given position and passes
        // its id as news_ID.
        Object[] values={chwlManhuaListAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(this, ToutiaoDetailActivity.class, 2, false, keys, values);
    }

    @Override
    public String getRequestUrl() {
        return Api.TOUTIAO_NEWS + "?type=61";
    }

    @Override
    public void pullNewListJson(String jsons) {
        ToutiaoListBean toutiaoListBean = MyHttpClient.pulljsonData(jsons, ToutiaoListBean.class);
        if (toutiaoListBean!=null&&toutiaoListBean.list!=null&&toutiaoListBean.list.size()>0){
            // The server's pagecount goes into the inherited endPage field, where the base class's
            // paging can read it.
            endPage=toutiaoListBean.pagecount;
            if (mode==REFRESH||mode==0){
                chwlManhuaListAdapter.replaceData(toutiaoListBean.list);
            }else {
                chwlManhuaListAdapter.addData(toutiaoListBean.list);
            }
        }else{
            // An empty or unparsable page shows the empty-state view and hides the swipe layout
            // only when mode is REFRESH or 0; in any other mode the items already shown stay.
            if (mode==REFRESH||mode==0){
                llsg_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }
}
