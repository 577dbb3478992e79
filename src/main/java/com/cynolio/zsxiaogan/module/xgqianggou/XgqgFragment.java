/*
 * Shows a tabbed pager of purchase-list pages, one page per category, with tab titles and category
 * ids read from two comma-separated cached strings that fall back to the built-in defaults.
 * initView splits both strings and pairs them by position, creating one list page for each id.
 * initData then fetches the category list from the server and overwrites both cached strings. The
 * tabs already on screen are not rebuilt, so new categories appear only the next time initView
 * runs. If the request fails, the cache is left as it was.
 */
package com.cynolio.zsxiaogan.module.xgqianggou;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.XgqgQgmodListBean;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class XgqgFragment extends NormalBaseFragment {
    private XTabLayout xtab_xgqg;
    private ViewPager vp_xgqg;
    private MyViewPagerFragmentAdapter mViewPagerAdapter;
    //抢购首页字符串
    private String titleDefault = "全部,美食,休闲娱乐,丽人,亲子教育,健身,生活,酒店";
    /**
     * Ids pair with titleDefault by position, so both strings must hold the same number of
     * comma-separated entries.
     */
    private String xgqgIdDefault = "0,1,2,3,4,5,6,7";
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_xgqianggou, null);
        xtab_xgqg = (XTabLayout) view.findViewById(R.id.xtab_xgqg);
        vp_xgqg = (ViewPager) view.findViewById(R.id.vp_xgqg);
        initFragments();
        return view;
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {

        // Each title is matched to the id at the same index, so the id string needs at least as
        // many entries as the title string. For example, "全部,美食" with "0,1" gives two pages, for
        // ids "0" and "1".
        String[] mTitles = SpUtils.getString(getActivity(), "xgqg_type_name", titleDefault).split(",");
        String[] xgqg_type_id = SpUtils.getString(getActivity(), "xgqg_type_id", xgqgIdDefault).split(",");
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(XgqgQgouModListFragment.newInstance(xgqg_type_id[i]));
        }
        mViewPagerAdapter = new MyViewPagerFragmentAdapter(getChildFragmentManager(), mTitles, mFragments);
        vp_xgqg.setAdapter(mViewPagerAdapter);
        // Keeps one page on each side of the current page alive.
        vp_xgqg.setOffscreenPageLimit(1);
        xtab_xgqg.setupWithViewPager(vp_xgqg);
        // The tab labels come from the adapter's page titles, which are the mTitles array built
        // above.
        xtab_xgqg.setTabsFromPagerAdapter(mViewPagerAdapter);
    }

    @Override
    public void initData() {
        requestFenlei();
    }


    private void requestFenlei() {
        // Requests the endpoint the list pages use, with type "0" appended. The parsed response
        // also carries the category list read below.
        MyHttpClient.get(Api.XGQG_SHOUYE_TYPE_LIST + "0", getActivity(),  new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullfenlei(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * 开始解析json
     */
    private void pullfenlei(String jsons) {
        XgqgQgmodListBean xgqgListBean = MyHttpClient.pulljsonData(jsons, XgqgQgmodListBean.class);
        // Joins the titles and the ids in the same order, with no separator before the first
        // entry. For example, entries (0, A) and (3, B) store "A,B" and "0,3". A title that
        // contains a comma would split into extra tabs and shift the id pairing.
        if (xgqgListBean != null && xgqgListBean.data != null && xgqgListBean.data.typelist != null) {
            String typeNames = "";
            String typeIds = "";
            for (int i = 0; i < xgqgListBean.data.typelist.size(); i++) {
                if (i == 0) {
                    typeNames = typeNames + xgqgListBean.data.typelist.get(i).title;
                    typeIds = typeIds + xgqgListBean.data.typelist.get(i).id;
                } else {
                    typeNames = typeNames + "," + xgqgListBean.data.typelist.get(i).title;
                    typeIds = typeIds + "," + xgqgListBean.data.typelist.get(i).id;
                }
            }
            SpUtils.putString(getActivity(), "xgqg_type_name", typeNames);
            SpUtils.putString(getActivity(), "xgqg_type_id", typeIds);
        }
    }
}
