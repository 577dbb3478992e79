/*
 * Builds a tab bar with one merchant-list page per category id. initData splits the
 * comma-separated names and ids from the arguments and creates a ShangJiaListFragment for each id,
 * with a list URL carrying storetype and type. It then binds the pages to a ViewPager and an
 * XTabLayout. Names and ids must be in the same order and equal in count, because tab i is titled
 * with name i and shows page i.
 */
package com.cynolio.zsxiaogan.module.shangjia.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.module.shouye.fragment.ShangJiaListFragment;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家二级列表view
 */
public class ShangjiaErTabFragment extends NormalBaseFragment{
    private XTabLayout xtab_sj_erji;
    private ViewPager vp_sj_erji;
    public List<Fragment> mFragments = new ArrayList<>();
    /**
     * Reset to false in initView so that each newly created view gets its tabs bound once.
     */
    private boolean isInit = false;
    private String fujinUrl;

    private String fenleiNames;
    private String fenleiIds;
    private int dataType;//获取数据来源 3:获取附近

    public String[] fenleiID;

    public static ShangjiaErTabFragment newInstance(String fenleiNames,String fenleiIds,int dataType) {
        ShangjiaErTabFragment fragment = new ShangjiaErTabFragment();
        Bundle args = new Bundle();
        args.putString("fenleiNames",fenleiNames);
        args.putString("fenleiIds",fenleiIds);
        args.putInt("dataType",dataType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_sj_erji_tab,null);
        xtab_sj_erji = (XTabLayout)view.findViewById(R.id.xtab_sj_erji);
        vp_sj_erji = (ViewPager)view.findViewById(R.id.vp_sj_erji);
        isInit = false;
        return view;
    }

    @Override
    public void initData() {
        if(getArguments()!=null){
            fenleiNames=getArguments().getString("fenleiNames");
            fenleiIds=getArguments().getString("fenleiIds");
            dataType=getArguments().getInt("dataType");
        }
        assert fenleiIds != null;
        // For example, "12,13" yields two pages, one with storetype=12 and one with storetype=13.
        fenleiID = fenleiIds.split(",");
        // Cleared first so that a repeated initData does not append a second set of pages.
        mFragments.clear();
        for (int i = 0; i < fenleiID.length; i++) {
            if(dataType==3){
                // Coordinates are appended only when both stored strings are non-empty, as in
                // "?storetype=12&type=3&lat=30.9&lng=113.9"; otherwise the URL has no lat and lng.
                // The stored values must parse as doubles, or parseDouble throws.
                if(!TextUtils.isEmpty(SpUtils.getString(getActivity(),"location_lat",""))&&!TextUtils.isEmpty(SpUtils.getString(getActivity(),"location_lnt",""))){
                    double location_lat =Double.parseDouble(SpUtils.getString(getActivity(),"location_lat",""));
                    double location_lnt =Double.parseDouble(SpUtils.getString(getActivity(),"location_lnt",""));
                    fujinUrl = Api.SHANGJIA_LIST_FENLEI+"?storetype="+ fenleiID[i] +"&type="+dataType+"&lat="+location_lat+"&lng="+location_lnt;
                }else{
                    fujinUrl = Api.SHANGJIA_LIST_FENLEI+"?storetype="+ fenleiID[i] +"&type="+dataType;
                }
                mFragments.add(ShangJiaListFragment.newInstance(fujinUrl));
            }else{
                mFragments.add(ShangJiaListFragment.newInstance(Api.SHANGJIA_LIST_FENLEI+"?storetype="+ fenleiID[i] +"&type="+dataType));
            }
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        MyViewPagerFragmentAdapter mViewPagerAdapter =new MyViewPagerFragmentAdapter(getChildFragmentManager(),fenleiNames.split(","), mFragments);
        vp_sj_erji.setAdapter(mViewPagerAdapter);
        // Keeps one page on each side of the current one alive.
        vp_sj_erji.setOffscreenPageLimit(1);//缓存fragment的数量
        // The tabs are bound once per created view. A repeated initData still rebuilds the adapter and
        // refills mFragments.
        if (!isInit) {
            isInit = true;
            xtab_sj_erji.setupWithViewPager(vp_sj_erji);
            xtab_sj_erji.setTabsFromPagerAdapter(mViewPagerAdapter);
        }
    }
}
