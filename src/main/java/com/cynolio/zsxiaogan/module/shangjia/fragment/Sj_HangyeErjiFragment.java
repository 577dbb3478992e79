/*
 * Lists second-level industry names from a comma-separated argument. Tapping one saves its id and
 * name through SpUtils and asks the hosting HangyeChooseActivity to finish. Names and ids are
 * parallel comma lists, so position i in one must match position i in the other.
 */
package com.cynolio.zsxiaogan.module.shangjia.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shangjia.activity.HangyeChooseActivity;
import com.cynolio.zsxiaogan.module.shangjia.adapter.Sj_HangyeErjiAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.Arrays;

public class Sj_HangyeErjiFragment extends NormalBaseFragment{

    private String erjiNames="";
    private String erjiIDs="";

    private Sj_HangyeErjiAdapter sj_hangyeErjiAdapter;
    /**
     * The host activity is cast to HangyeChooseActivity, so this fragment only works inside that
     * activity.
     */
    private HangyeChooseActivity chooseActivity;

    public static Sj_HangyeErjiFragment newInstance(String erjiNames,String erjiIDs) {
        Sj_HangyeErjiFragment fragment = new Sj_HangyeErjiFragment();
        Bundle args = new Bundle();
        args.putString("erjiNames",erjiNames);
        args.putString("erjiIDs",erjiIDs);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        // Arguments are read here rather than in initData because the adapter built below needs
        // the names.
        if(getArguments()!=null){
            erjiNames=getArguments().getString("erjiNames");
            erjiIDs=getArguments().getString("erjiIDs");
        }

        chooseActivity=(HangyeChooseActivity)getActivity();
        View view = View.inflate(getActivity(), R.layout.fragment_sjrz_fenlei,null);
        RecyclerView rv_yiji_fenlei=(RecyclerView)view.findViewById(R.id.rv_yiji_fenlei);
        rv_yiji_fenlei.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        sj_hangyeErjiAdapter=new Sj_HangyeErjiAdapter(R.layout.item_sj_hangye_level2, Arrays.asList(erjiNames.split(",")));
        rv_yiji_fenlei.setAdapter(sj_hangyeErjiAdapter);
        return view;
    }

    @Override
    public void initData() {
        // The adapter is created in initView, so initData must run after it.
        sj_hangyeErjiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes both lists: with ids "201,202" and names "A,B",
                // tapping position 1 stores "202" and "B".
                SpUtils.putString(getActivity(),"erji_leibie_id",erjiIDs.split(",")[position]);
                SpUtils.putString(getActivity(),"erji_leibie_name",erjiNames.split(",")[position]);
                chooseActivity.finishTheActivity();//结束掉The Activity
            }
        });
    }
}
