/*
 * Supplies a refreshable list base class with a news adapter, a request URL and a parser for each
 * page of results. Parsed entries replace the adapter data on a refresh and are appended
 * otherwise, while pagecount sets the last page. A tap opens a detail screen with the tapped
 * entry's id.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class ShouyeNewZixunListFragment extends SingleListRefreshBaseFregment {
    @Override
    public BaseQuickAdapter initAdapter() {
        // The adapter is built over zixunData, and isFromShouye stays false, so a delete removes
        // the tapped position without a shift.
        tv_tishi_nothing.setText("暂无资讯信息!");
        shouyeNewZixunAdapter = new ShouyeNewZixunAdapter(R.layout.item_shouye_new_zixun, zixunData);
        return shouyeNewZixunAdapter;
    }

    @Override
    public void listItemClick(int position) {
        String[] keys = {"news_ID"};
        // position is used directly as an index into the adapter's data, and the entry's id is
        // sent under the key news_ID.
        Object[] values = {shouyeNewZixunAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ToutiaoDetailActivity.class, 2, false,
                keys, values);
    }

    private List<ZxListBean> zixunData = new ArrayList<>();
    private ShouyeNewZixunAdapter shouyeNewZixunAdapter;

    @Override
    public String getRequestUrl() {
        // Each request asks for ten entries per page.
        return "http://api.newsapp.example/v4/index/slist?pagesize=10";
    }

    @Override
    public void pullNewListJson(String jsons) {
        ShouyeNewZixunBean zixunBean = MyHttpClient.pulljsonData(jsons, ShouyeNewZixunBean.class);
        // A missing response, a missing data block, a missing list or an empty list all count as
        // no data.
        if (zixunBean != null && zixunBean.data != null && zixunBean.data.zxlist != null && zixunBean.data.zxlist.size() > 0) {
            endPage = zixunBean.data.pagecount;
            // A mode of REFRESH or 0 replaces the whole list; any other mode appends the page.
            if (mode == REFRESH || mode == 0) {
                shouyeNewZixunAdapter.replaceData(zixunBean.data.zxlist);
            } else {
                shouyeNewZixunAdapter.addData(zixunBean.data.zxlist);
            }
        } else {
            // An empty result hides the list and shows the empty-state hint only when mode is
            // REFRESH or 0; an empty load-more page changes nothing.
            if (mode == REFRESH || mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }


    }


}
