/*
 * Builds a four-tab pager for one merchant from intent extras. The name becomes the title, the id
 * feeds the offer and feature tabs, and the image and price strings go to the environment and
 * price tabs. mTitles and mFragments must stay in the same order so each title labels its
 * fragment. The starting tab comes from the "witchFragment" extra.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

import com.cynolio.zsxiaogan.module.shangjia.fragment.HuanjingFragment;
import com.cynolio.zsxiaogan.module.shangjia.fragment.JiageFragment;
import com.cynolio.zsxiaogan.module.shangjia.fragment.TeseFragment;
import com.cynolio.zsxiaogan.module.shangjia.fragment.YouhuiFragment;
import com.cynolio.zsxiaogan.mvp.BaseTabViewPagerActivity_Expend;

public class YouhuiMoreActivity extends BaseTabViewPagerActivity_Expend {

    private int witchFragment = 0;

    @Override
    protected void initTab_Fragments() {
        String shangjiaName = getIntent().getStringExtra("shangjia_name");
        String shangjiaID = getIntent().getStringExtra("shangjia_id");
        String shangjiaImgs = getIntent().getStringExtra("shangjiaImgs");
        String shangjiaJiage = getIntent().getStringExtra("shangjiaJiage");
        witchFragment = getIntent().getIntExtra("witchFragment", 0);

        tvRemenTitle.setText(shangjiaName);

        mTitles = new String[]{"商家优惠", "商家特色", "商家环境", "价格表"};
        mFragments.add(YouhuiFragment.newInstance(shangjiaID));
        mFragments.add(TeseFragment.newInstance(shangjiaID));
        mFragments.add(HuanjingFragment.newInstance(shangjiaImgs));
        mFragments.add(JiageFragment.newInstance(shangjiaJiage));
    }

    @Override
    public void setThePageLinit() {
        // A limit of 3 with four pages keeps every tab's fragment alive once created, so switching
        // tabs does not rebuild them.
        vpRmsj.setOffscreenPageLimit(3);
    }

    @Override
    public void setWitchPage() {
        // A missing extra gives 0, which opens the offers tab, the first one added.
        vpRmsj.setCurrentItem(witchFragment);
    }


}
