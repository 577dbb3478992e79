/*
 * Builds a tab bar and ViewPager with one page per category. The names and ids come from SpUtils,
 * or from built-in defaults when nothing is stored. Id "0" gets a QgouTuijianFragment, and every
 * other id gets a QianggouFragment for that id. initData fetches the category list and saves it as
 * comma-joined strings, but the tabs already built are left as they are. The fetched list only
 * takes effect the next time initFragment reads the stored strings.
 */
package com.cynolio.zsxiaogan.module.qianggou;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.qianggou.bean.QgFenleiBean;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouTuijianFragment;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class QianggouTabFragment extends NormalBaseFragment {
    @BindView(R.id.xtab_qgfenlei)
    XTabLayout xtabQgfenlei;
    @BindView(R.id.vp_qgflei)
    ViewPager vpQgflei;
    public String[] mTitles;
    /**
     * The names and ids below are paired by position in their comma-separated lists, so both
     * defaults list six entries in the same order.
     */
    public String morenNames = "推荐,美食,生活,健身,亲子教育,休闲娱乐";//默认值
    public String morenIDs = "0,5,2,3,6,7";//默认值
    public String[] fenleiID;
    public List<Fragment> mFragments = new ArrayList<>();
    private MyViewPagerFragmentAdapter mViewPagerAdapter;

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_qianggou_tab, null);
        initButterKnifeBinder(view);
        initFragment();
        return view;
    }

    private void initFragment() {
        String fenleiNames = SpUtils.getString(getActivity(), "qianggou_fenlei_names", morenNames);
        String fenleiIDs = SpUtils.getString(getActivity(), "qianggou_fenlei_IDs", morenIDs);
        // Both strings are split on commas, and the i-th title labels the fragment made from the
        // i-th id.
        mTitles = fenleiNames.split(",");
        fenleiID = fenleiIDs.split(",");
        for (String typeid : fenleiID) {
            if (TextUtils.equals(typeid, "0")) {
                mFragments.add(new QgouTuijianFragment());
            } else {
                mFragments.add(QianggouFragment.newInstance(typeid));
            }
        }
        mViewPagerAdapter = new MyViewPagerFragmentAdapter(getChildFragmentManager(), mTitles, mFragments);
        vpQgflei.setAdapter(mViewPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so their loaded lists are
        // not rebuilt when the user swipes back.
        vpQgflei.setOffscreenPageLimit(3);
        xtabQgfenlei.setupWithViewPager(vpQgflei);
        xtabQgfenlei.setTabsFromPagerAdapter(mViewPagerAdapter);
    }

    @Override
    public void initData() {
        requestFenlei();
    }

    /**
     * 请求分类数据
     */
    private void requestFenlei() {
        // The failure callback is empty, so a failed request leaves the stored or default
        // categories in place.
        MyHttpClient.get("http://pyqapp.shopapp.example/v5/buy/category", this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String json) {
                pullFenlei(json);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void pullFenlei(String json) {
        QgFenleiBean qgFenleiBean = MyHttpClient.pulljsonData(json, QgFenleiBean.class);
        if (qgFenleiBean != null && qgFenleiBean.data != null && qgFenleiBean.data.cate != null && qgFenleiBean.data.cate.size() > 0) {
            // Joins titles and ids with commas and no leading comma. For example, categories (1,
            // "A") and (2, "B") give "A,B" and "1,2", which is the format initFragment splits.
            String fenleiQgNames = "";
            String fenleiQgIDs = "";
            for (int i = 0; i < qgFenleiBean.data.cate.size(); i++) {
                if (i == 0) {
                    fenleiQgNames += qgFenleiBean.data.cate.get(i).title;
                    fenleiQgIDs += qgFenleiBean.data.cate.get(i).id;
                } else {
                    fenleiQgNames += "," + qgFenleiBean.data.cate.get(i).title;
                    fenleiQgIDs += "," + qgFenleiBean.data.cate.get(i).id;
                }
            }
            SpUtils.putString(getActivity(), "qianggou_fenlei_names", fenleiQgNames);
            SpUtils.putString(getActivity(), "qianggou_fenlei_IDs", fenleiQgIDs);
        }
    }

}
