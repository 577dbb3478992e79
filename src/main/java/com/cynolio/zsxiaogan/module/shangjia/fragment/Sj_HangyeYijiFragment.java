/*
 * Lists the fixed first-level industries. Tapping one stores its id through SpUtils and hands the
 * matching second-level names and ids to the hosting HangyeChooseActivity through addErjiFrag. The
 * four arrays below are parallel, each with nine entries, so index i in all of them refers to the
 * same category.
 */
package com.cynolio.zsxiaogan.module.shangjia.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shangjia.activity.HangyeChooseActivity;
import com.cynolio.zsxiaogan.module.shangjia.adapter.Sj_HangyeYijiAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.Arrays;

public class Sj_HangyeYijiFragment extends NormalBaseFragment {

    //一级分类名字
    private String[] yijiNames = new String[]{"餐饮美食", "生活服务", "休闲娱乐", "旅游酒店", "教育培训", "丽人服务", "婚纱摄影", "亲子母婴", "建材家居"};
    //一级分类id
    private int[] yijiIDs = new int[]{133, 134, 135, 136, 137, 138, 139, 140, 143};
    //二级分类名字
    private String[] erjiNames = {Constant.meishiNames, Constant.shenghuoNames, Constant.yueleNames, Constant.jiudianNames, Constant.jiaoyuNames, Constant.lirenNames, Constant.hunshaNames, Constant.qinziNames, Constant.jiancaiNames};
    //二级分类id
    private String[] erjiIDs = {Constant.meishiIds, Constant.shenghuoIds, Constant.yueleIds, Constant.jiudianIds, Constant.jiaoyuIds, Constant.lirenIds, Constant.hunshaIds, Constant.qinziIds, Constant.jiancaiIds};

    /**
     * Cast from the host activity, so this fragment only works inside HangyeChooseActivity.
     */
    private HangyeChooseActivity chooseActivity;
    private Sj_HangyeYijiAdapter jiyiHangyefenlei;

    @Override
    public View initView() {
        chooseActivity=(HangyeChooseActivity)getActivity();
        View view = View.inflate(getActivity(), R.layout.fragment_sjrz_fenlei, null);
        RecyclerView rv_yiji_fenlei = (RecyclerView) view.findViewById(R.id.rv_yiji_fenlei);
        rv_yiji_fenlei.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        jiyiHangyefenlei = new Sj_HangyeYijiAdapter(R.layout.item_sj_hangye_level1, Arrays.asList(yijiNames));
        rv_yiji_fenlei.setAdapter(jiyiHangyefenlei);
        return view;
    }

    @Override
    public void initData() {
        // The adapter is created in initView, so initData must run after it.
        jiyiHangyefenlei.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping position 0 stores 133 and passes Constant.meishiNames and
                // Constant.meishiIds. The id is stored as an int, while the second-level values
                // are stored as strings.
                SpUtils.putInt(getActivity(),"jiyifenlei_id",yijiIDs[position]);
                chooseActivity.addErjiFrag(erjiNames[position],erjiIDs[position]);
            }
        });
    }
}
