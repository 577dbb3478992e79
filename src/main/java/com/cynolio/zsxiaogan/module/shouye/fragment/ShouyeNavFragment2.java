/*
 * Builds the second page of the home screen's category grid: seven titles split from a comma
 * string, paired by index with seven icons in a four-column grid, so they fill one full row of
 * four and a second row of three. initView creates the adapter and initData attaches its click
 * listener, so initView must run first. Every position opens the merchant category list, passing
 * the category title with its sub-category names and ids from Constant.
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
import com.cynolio.zsxiaogan.module.shouye.adapter.FenleiIconAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.Arrays;

/**
 *分类
 *
 */

public class ShouyeNavFragment2 extends NormalBaseFragment {
    private RecyclerView rv_shouye_nva;
    private FenleiIconAdapter fenleiIconAdapter;
    /**
     * The title order must match imgs and the cases in clickFenleiID, since the three are linked
     * only by position.
     */
    private String titles = "休闲娱乐,旅游酒店,教育培训,丽人服务,婚纱摄影,亲子母婴,建材家居";
    private int[] imgs = {R.drawable.sj_entertainment, R.drawable.sj_hotel, R.drawable.sj_education,
            R.drawable.sj_beauty, R.drawable.sj_photography, R.drawable.sj_parenting,R.drawable.building};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public View initView() {
        View view= View.inflate(getActivity(),R.layout.fragment_shouye_nav,null);
        rv_shouye_nva= (RecyclerView) view.findViewById(R.id.rv_shouye_nva);
        rv_shouye_nva= (RecyclerView) view.findViewById(R.id.rv_shouye_nva);
        rv_shouye_nva.setLayoutManager(new GridLayoutManager(getActivity(),4));
        // Arrays.asList gives a fixed-size list backed by the split array.
        fenleiIconAdapter=new FenleiIconAdapter(R.layout.item_shouye_fenlei_icon, Arrays.asList(titles.split(",")),imgs);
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

    /**
     * Positions 0 to 6 map to the seven titles in the same order; any other position falls into
     * default and does nothing.
     */
    private void clickFenleiID(int position){
        switch (position){
            case 0:
                tiaozhuanList("休闲娱乐",Constant.yueleNames,Constant.yueleIds);
                break;
            case 1:
                tiaozhuanList("旅游酒店",Constant.jiudianNames,Constant.jiudianIds);
                break;
            case 2:
                tiaozhuanList("教育培训",Constant.jiaoyuNames,Constant.jiaoyuIds);
                break;
            case 3:
                tiaozhuanList("丽人服务",Constant.lirenNames,Constant.lirenIds);
                break;
            case 4:
                tiaozhuanList("婚纱摄影",Constant.hunshaNames,Constant.hunshaIds);
                break;
            case 5:
                tiaozhuanList("亲子母婴",Constant.qinziNames,Constant.qinziIds);
                break;
            case 6:
                tiaozhuanList("建材家居",Constant.jiancaiNames,Constant.jiancaiIds);
                break;

            default:
                break;
        }
    }

    /**
     * The keys type_name, erjiFenleiNames and erjiFenleiID match those used by ShouyeNavFragment1,
     * so ShangjiaFenleiListActivity receives the same extras from either page.
     */
    private void tiaozhuanList(String type_name,String erjiFenleiNames,String erjiFenleiID){
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ShangjiaFenleiListActivity.class, 2, false, new String[]{"type_name","erjiFenleiNames", "erjiFenleiID"}, new Object[]{type_name,erjiFenleiNames, erjiFenleiID});
    }
}
