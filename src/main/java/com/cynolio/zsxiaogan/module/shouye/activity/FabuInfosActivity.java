/*
 * Builds a tabbed screen of posted-info lists for one category, chosen by the integer extra
 * fabu_type. setValues runs first: it sets the title and fills names and the inherited fenleiID
 * array from comma-separated Constant strings. Then names is split into tab titles. Each id
 * becomes a FabuInfoListFragment whose URL is FABU_INFO_LIST with that id appended. The add button
 * opens the posting form, passing the same fabu_type as fenlei_id.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.view.View;

import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.fabu.activity.FabuTianxieActivity;
import com.cynolio.zsxiaogan.module.shouye.fragment.FabuInfoListFragment;
import com.cynolio.zsxiaogan.mvp.BaseTabViewPagerActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;

public class FabuInfosActivity extends BaseTabViewPagerActivity {
    private String names;


    @Override
    protected void initTab_Fragments() {
        // Reads 0 when the extra is absent.
        int fabu_type = getIntent().getIntExtra("fabu_type", 0);
        setValues(fabu_type);
        // Tab i pairs title i with the fragment built from id i, so each names and ids pair in
        // Constant lines up only if both have the same number of comma-separated entries.
        mTitles = names.split(",");
        for (String typeid : fenleiID) {
            mFragments.add(FabuInfoListFragment.newInstance(Api.FABU_INFO_LIST+typeid));
        }
        iv_add_new_infos.setVisibility(View.VISIBLE);
        iv_add_new_infos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] keys={"fenlei_id"};
                // The local fabu_type is captured by the listener, so the form always receives the
                // category this screen was opened with.
                Object[] values={fabu_type};
                IntentUtils.jumpToACtivityWihthParams(FabuInfosActivity.this,FabuTianxieActivity.class,2,false,keys,values);
            }
        });
    }

    /**
     * Maps fabu_type to a title and a pair of category lists; for example, 133 sets the 二手车 title,
     * ershouche_names and the ids from ershouche_ids split on commas. Values other than 130, 133,
     * 134, 135 and 139 change nothing.
     */
    private void setValues(int fabu_type) {
        switch (fabu_type) {
            case 130:
                tvRemenTitle.setText("房产");
                names=Constant.fangchan_names;
                fenleiID=Constant.fangchan_ids.split(",");
                break;
            case 133:
                tvRemenTitle.setText("二手车");
                names=Constant.ershouche_names;
                fenleiID=Constant.ershouche_ids.split(",");
                break;
            case 134:
                tvRemenTitle.setText("二手市场");
                names=Constant.ershoushichang_names;
                fenleiID=Constant.ershoushichang_ids.split(",");
                break;
            case 135:
                tvRemenTitle.setText("宠物");
                names=Constant.chongwu_names;
                fenleiID=Constant.chongwu_ids.split(",");
                break;
            case 139:
                tvRemenTitle.setText("本地服务");
                names=Constant.bendifuwu_names;
                fenleiID=Constant.bendifuwu_ids.split(",");
                break;
            default:
                break;
        }
    }
}
