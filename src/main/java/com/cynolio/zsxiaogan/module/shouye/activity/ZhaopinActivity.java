/*
 * Shows job listings as tabs, one FabuInfoListFragment per category. The tab order comes from the
 * comma-separated names saved under zhaopin_fenlei_names, or from the resource array when nothing
 * is saved yet. Each name is turned into a category id through fenleiMap, which is built from two
 * resource arrays that must line up by position. When the activity resumes, it restarts itself if
 * the saved order has changed; otherwise it moves to the tab saved under click_fenlei and resets
 * that value to -1.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.fabu.activity.FabuTianxieActivity;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.module.shouye.fragment.FabuInfoListFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//找工作
public class ZhaopinActivity extends NormalBasicActivity {


    private String zhaopin_fenlei_names;
    /**
     * Maps a category name to its id, so the stored name order can be turned back into request
     * URLs.
     */
    private Map<String,Integer> fenleiMap = new HashMap<>();
    private String[] fenleiNames = ResourceUtils.getStringArray(R.array.zhaopin_fenlei);
    /**
     * Must have at least as many entries as fenleiNames, or the loop in initView goes past the end
     * of this array.
     */
    private int[] febleiID = ResourceUtils.getIntArray(R.array.zhaopin_fenleiID);
    private List<Fragment> mFragments = new ArrayList<>();

    private String[] mTitles;
    private MyViewPagerFragmentAdapter mViewPagerAdapter;

    @BindView(R.id.iv_zp_back)
    ImageView ivZpBack;
    @BindView(R.id.xtab_zp_fenlei)
    XTabLayout xtabZpFenlei;
    @BindView(R.id.iv_zp_fenlei)
    ImageView ivZpFenlei;
    @BindView(R.id.vp_zp)
    ViewPager vpZp;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhaopin;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Does nothing until addFragment has built the adapter.
        if(vpZp!=null && mViewPagerAdapter!=null){
            String getNames = SpUtils.getString(this, "zhaopin_fenlei_names", "");
            int getClickPositin = SpUtils.getInt(this, "click_fenlei", -1);
            // An empty stored value never triggers a restart. A value that differs from the order
            // these tabs were built from does, so the tabs are rebuilt.
            if(!TextUtils.isEmpty(getNames) && !TextUtils.equals(getNames,zhaopin_fenlei_names)){//分类变化
                IntentUtils.jumpToActivity(this, ZhaopinActivity.class, IntentUtils.NO_ANIMI,true);
            }else if(getClickPositin!=-1){//点击其他分类进入
                // The stored index is reset to -1 after it is used, so the same jump does not
                // happen again on the next resume.
                vpZp.setCurrentItem(getClickPositin);
                SpUtils.putInt(this,"click_fenlei",-1);
            }

        }
    }

    @Override
    protected void initView() {
        // Later duplicates in fenleiNames overwrite earlier ids.
        for (int i = 0; i < fenleiNames.length; i++) {
            fenleiMap.put(fenleiNames[i],febleiID[i]);
        }
        zhaopin_fenlei_names = SpUtils.getString(this, "zhaopin_fenlei_names", "");
        // With nothing stored, the default names are joined with commas and no trailing comma. For
        // example, A, B, C becomes "A,B,C", so an unchanged saved order compares equal in
        // onResume.
        if(TextUtils.isEmpty(zhaopin_fenlei_names)){
            mTitles = ResourceUtils.getStringArray(R.array.zhaopin_fenlei);
            zhaopin_fenlei_names = "";
            for (int i = 0; i < mTitles.length; i++) {
                if(i==(mTitles.length-1)){
                    zhaopin_fenlei_names += mTitles[i];
                }else {
                    zhaopin_fenlei_names += mTitles[i]+",";
                }
            }

        }else {
            mTitles = zhaopin_fenlei_names.split(",");
        }
        addFragment();
    }

    private void addFragment() {
        for (int i = 0; i < mTitles.length; i++) {
            // Every title must be a key of fenleiMap; if one is not, the null lookup is added to
            // the URL as the text null.
            mFragments.add(FabuInfoListFragment.newInstance(Api.FABU_INFO_LIST + String.valueOf(fenleiMap.get(mTitles[i]))));
        }


        mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
        // The adapter receives the same mTitles and mFragments lists in the same order, so tab
        // labels and pages stay paired.
        vpZp.setAdapter(mViewPagerAdapter);

        //设置可以缓存三个
        vpZp.setOffscreenPageLimit(3);
        //使Tablayout和viewpager产生关联
        xtabZpFenlei.setupWithViewPager(vpZp);

        //根据适配器设置标签
        xtabZpFenlei.setTabsFromPagerAdapter(mViewPagerAdapter);
        // Handles a tab that was chosen before this activity was created; the value is then reset
        // to -1, just as in onResume.
        int getClickPositin = SpUtils.getInt(this, "click_fenlei", -1);
        if(getClickPositin!=-1){
            vpZp.setCurrentItem(getClickPositin);
            SpUtils.putInt(this,"click_fenlei",-1);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_zp_back, R.id.iv_zp_fenlei,R.id.iv_add_new_infos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_new_infos:
                // The publish screen is opened with a fixed fenlei_id extra instead of the id of
                // the tab that is showing.
                IntentUtils.jumpToACtivityWihthParams(this, FabuTianxieActivity.class, 0X000002, false,new String[]{"fenlei_id"},new Object[]{129});
                break;
            case R.id.iv_zp_back:
                onBackPressed();
                break;
            case R.id.iv_zp_fenlei:
                IntentUtils.jumpToActivity(this, ZhaopinFenleiActivity.class, IntentUtils.RIGHT_TO_LEFT,false);
                break;
        }
    }
}
