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

/**
 * Two-column grid list of the type 62 news feed; it differs from the other grid list only in its
 * title, adapter flag 2 and request type.
 */
public class ManhuaMoreListActivity extends BaseSingleListActivity {

    private ChwlManhuaListAdapter chwlManhuaListAdapter;
    private List<ToutiaoItemBean> listData=new ArrayList<>();
    @Override
    public void settheRecycleLayout() {
        rlSingelList.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tvTheTitle.setText("漫画");
        tvsg_tishi_nothing.setText("暂无相关内容!");
        chwlManhuaListAdapter = new ChwlManhuaListAdapter(R.layout.item_chwl_manhua,listData,2);
        return chwlManhuaListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        String[] keys={"news_ID"};
        // Reads from the adapter's data, so the position matches the grid after pages are replaced
        // or appended.
        Object[] values={chwlManhuaListAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(this, ToutiaoDetailActivity.class, 2, false, keys, values);
    }

    @Override
    public String getRequestUrl() {
        return Api.TOUTIAO_NEWS + "?type=62";
    }

    @Override
    public void pullNewListJson(String jsons) {
        ToutiaoListBean toutiaoListBean = MyHttpClient.pulljsonData(jsons, ToutiaoListBean.class);
        // A null, missing or empty list counts as no results, and endPage is left unchanged.
        if (toutiaoListBean!=null&&toutiaoListBean.list!=null&&toutiaoListBean.list.size()>0){
            endPage=toutiaoListBean.pagecount;
            // Mode 0 behaves like REFRESH: the first load replaces the data.
            if (mode==REFRESH||mode==0){
                chwlManhuaListAdapter.replaceData(toutiaoListBean.list);
            }else {
                chwlManhuaListAdapter.addData(toutiaoListBean.list);
            }
        }else{
            // The empty hint is shown only for the first or a refreshed load; an empty later page
            // leaves the shown items in place.
            if (mode==REFRESH||mode==0){
                llsg_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }
}
