/*
 * Shows the merchant's environment pictures, passed in as one comma-separated string argument, as
 * a two-column image grid, or shows a placeholder layout when that string is empty. initView must
 * run before initData, because initData uses the views found there. Tapping a picture opens
 * BigImagesActivity with the whole string and the tapped index.
 */
package com.cynolio.zsxiaogan.module.shangjia.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.bigimg.BigImagesActivity;
import com.cynolio.zsxiaogan.module.shangjia.adapter.HuanjingGridAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.Arrays;

public class HuanjingFragment extends NormalBaseFragment{
    private RecyclerView rv_huanjing_list;
    private LinearLayout ll_tishi_none;

    /**
     * Stays "" when no arguments were set, which makes initData show the placeholder.
     */
    private String shangjiaImgs="";//商家环境图片

    public static HuanjingFragment newInstance(String shangjiaImgs) {
        HuanjingFragment fragment = new HuanjingFragment();
        Bundle args = new Bundle();
        args.putString("shangjiaImgs",shangjiaImgs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_shangjia_huanjing,null);
        rv_huanjing_list=(RecyclerView)view.findViewById(R.id.rv_huanjing_list);
        ll_tishi_none=(LinearLayout)view.findViewById(R.id.ll_tishi_none);
        return view;
    }

    @Override
    public void initData() {
        if(getArguments()!=null){
            shangjiaImgs=getArguments().getString("shangjiaImgs");
        }
        // TextUtils.isEmpty also covers a null from getString when the key is missing.
        if(TextUtils.isEmpty(shangjiaImgs)){
            ll_tishi_none.setVisibility(View.VISIBLE);
        }else{//有环境图片信息
            rv_huanjing_list.setLayoutManager(new GridLayoutManager(getActivity(),2));
            // Each comma-separated piece becomes one cell, so "a.jpg,b.jpg" gives two cells;
            // String.split drops trailing empty pieces.
            HuanjingGridAdapter huanjingGridAdapter=new HuanjingGridAdapter(R.layout.item_shangjia_huanjing_img,Arrays.asList(shangjiaImgs.split(",")));
            rv_huanjing_list.setAdapter(huanjingGridAdapter);
            huanjingGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String[] keys = new String[]{"images","clickIndex"};
                    // The index passed is the adapter position plus one: tapping the third cell
                    // (position 2) sends 3.
                    Object[] values = new Object[]{shangjiaImgs,position+1};
                    IntentUtils.jumpToACtivityWihthParams(getActivity(), BigImagesActivity.class, 2,false,keys,values);
                }
            });
        }
    }
}
