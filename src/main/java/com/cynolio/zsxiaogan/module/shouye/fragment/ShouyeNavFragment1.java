/*
 * Builds the first page of the home screen's category grid, pairing eight titles split from a
 * comma string with eight icons by index in a four-column grid. initView creates the adapter and
 * initData attaches its click listener, so initView must run first. A click is dispatched by
 * position: 0 opens the recruitment screen, 1 to 5 open the post list with a numeric fabu_type,
 * and 6 and 7 open the merchant category list with sub-category names and ids taken from Constant.
 */
package com.cynolio.zsxiaogan.module.shouye.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shangjia.activity.ShangjiaFenleiListActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.FabuInfosActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.ZhaopinActivity;
import com.cynolio.zsxiaogan.module.shouye.adapter.FenleiIconAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.Arrays;

/**
 * 分类
 */

public class ShouyeNavFragment1 extends NormalBaseFragment {
    private RecyclerView rv_shouye_nva;
    private FenleiIconAdapter fenleiIconAdapter;
    /**
     * Split on commas this gives eight titles; their order must match imgs and the cases in
     * clickFenleiID, because all three are joined only by index.
     */
    private String titles = "招聘,房产,二手车,二手市场,宠物,本地服务,餐饮美食,生活服务";
    private int[] imgs = {R.drawable.recruit, R.drawable.house, R.drawable.free_ride, R.drawable.secondhand_market,
                          R.drawable.pet, R.drawable.local_service,R.drawable.sj_cate,R.drawable.sj_service};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_shouye_nav, null);
        rv_shouye_nva = (RecyclerView) view.findViewById(R.id.rv_shouye_nva);
        rv_shouye_nva.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Arrays.asList returns a fixed-size list backed by the split array, so the adapter is
        // given a list it cannot grow or shrink.
        fenleiIconAdapter = new FenleiIconAdapter(R.layout.item_shouye_fenlei_icon, Arrays.asList(titles.split(",")), imgs);
        rv_shouye_nva.setAdapter(fenleiIconAdapter);
        return view;
    }

    @Override
    public void initData() {
        // Depends on fenleiIconAdapter, which is only created in initView.
        fenleiIconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickFenleiID(position);
            }
        });
    }

    private void clickFenleiID(int position) {
        // There is no default branch, so a position outside 0 to 7 does nothing.
        switch (position) {
            case 0:
                IntentUtils.jumpToActivity(getActivity(),ZhaopinActivity.class,2,false);
                break;
            case 1:
                // Each number is passed unchanged to FabuInfosActivity as fabu_type.
                tiaozhuanTiezi(130);
                break;
            case 2:
                tiaozhuanTiezi(133);
                break;
            case 3:
                tiaozhuanTiezi(134);
                break;
            case 4:
                tiaozhuanTiezi(135);
                break;
            case 5:
                tiaozhuanTiezi(139);
                break;
            case 6:
                tiaozhuanShangjia("餐饮美食",Constant.meishiNames,Constant.meishiIds);
                break;
            case 7:
                tiaozhuanShangjia("生活服务",Constant.shenghuoNames,Constant.shenghuoIds);
                break;

        }
    }

 /*
  * 跳转去帖子
  * */
    private void tiaozhuanTiezi(int fabuType) {
        IntentUtils.jumpToACtivityWihthParams(getActivity(), FabuInfosActivity.class, 2, false, new String[]{"fabu_type"}, new Object[]{fabuType});
    }

    /**
     * Uses the same extra keys as ShouyeNavFragment2, so ShangjiaFenleiListActivity reads both
     * fragments' launches the same way.
     */
    private void tiaozhuanShangjia(String type_name,String erjiFenleiNames, String erjiFenleiID) {
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ShangjiaFenleiListActivity.class, 2, false, new String[]{"type_name","erjiFenleiNames", "erjiFenleiID"}, new Object[]{type_name,erjiFenleiNames, erjiFenleiID});
    }
}
