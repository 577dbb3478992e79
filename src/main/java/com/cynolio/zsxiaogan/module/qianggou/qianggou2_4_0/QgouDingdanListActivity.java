/*
 * Hosts the order list screen as four tabs, one QgouDingdanListFragment per title, each created
 * with its tab index as its type. initView builds the fragments and the pager adapter and links
 * the tab bar to the pager, initListener makes the back icon act as the system back action, and
 * initData issues one GET for the type=0 list and logs the body. These three hooks are overrides
 * that NormalBasicActivity calls.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Md5Util;

import java.util.ArrayList;
import java.util.List;

/**
 *  UI效果：
 *      抢购订单列表
 *
 */
public class QgouDingdanListActivity extends NormalBasicActivity {
    private ImageView iv_ddlist_back;
    private XTabLayout xtab_ddlist;
    private ViewPager vp_ddlist;

    /**
     * Tab order fixes the type each fragment requests: the first title gets 0 and the last gets 3.
     */
    public String[] mTitles ={"全部","待核销","已核销","售后"};
    public List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qgou_ddan_list;
    }

    @Override
    protected void initView() {
        iv_ddlist_back = (ImageView)findViewById(R.id.iv_ddlist_back);
        xtab_ddlist = (XTabLayout)findViewById(R.id.xtab_ddlist);
        vp_ddlist = (ViewPager)findViewById(R.id.vp_ddlist);

        // i runs from 0 to 3, so each fragment's type equals its tab position; reordering mTitles
        // changes what each tab loads.
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(QgouDingdanListFragment.newInstance(i));
        }
        // Titles and fragments are passed as parallel lists, so both must keep the same length and
        // order.
        MyViewPagerFragmentAdapter mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager(),mTitles,mFragments);
        vp_ddlist.setAdapter(mViewPagerAdapter);
        // Keeps one page on each side of the current one alive; farther pages may have their views
        // destroyed and rebuilt when revisited.
        vp_ddlist.setOffscreenPageLimit(1);
        xtab_ddlist.setupWithViewPager(vp_ddlist);
        xtab_ddlist.setTabsFromPagerAdapter(mViewPagerAdapter);
    }

    @Override
    protected void initListener() {
        iv_ddlist_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void initData() {

        // The uid and sign are read when initData runs, so they reflect Constant.userID at that
        // moment.
        String url ="http://api.shop.example/v5/order/slist?type=0&uid="+ Constant.userID + "&sign=" + Md5Util.getZhifuSign();
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("订单列表:" + jsons);

            }

            @Override
            public void onFailure() {

            }
        });

    }
}
