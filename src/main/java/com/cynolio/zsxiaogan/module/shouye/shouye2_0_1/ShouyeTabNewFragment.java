/*
 * Builds a home screen with a weather header, a search entry and a row of four custom tabs over a
 * ViewPager that holds four child fragments. Tab clicks only move the pager. The pager's
 * onPageSelected callback then calls setThePointVisi, which restyles the previously highlighted
 * tab held in selectView and selectText and highlights the new one. Weather is fetched once in
 * initData and written into the bound header views, and a failed request leaves them as they are.
 * The bound view fields must be set by initButterKnifeBinder before addFragment uses the pager.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.home.adapter.MyhomepageAdapter;
import com.cynolio.zsxiaogan.module.serach.SerachActivity;
import com.cynolio.zsxiaogan.module.shangjia.ShangjiaFragment;
import com.cynolio.zsxiaogan.module.shouye.bean.TianqiBean;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ShouyeTabNewFragment extends NormalBaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * The order fixes the page indices: 0 is ShouyeNewFragment, 1 the news list, 2
     * ShangjiaFragment and 3 ChiwanListFragment, matching the tab row and the onPageSelected
     * cases.
     */
    public List<Fragment> mFragments = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_shouye_newtabs, null);
        // Binding has to come first because addFragment reads vpShouyeNewtabs and the first tab's
        // views.
        initButterKnifeBinder(view);

        addFragment();
        return view;
    }


    /**
     * Also held in mFragments at index 0.
     */
    private ShouyeNewFragment shouyeNewFragment;

    private void addFragment() {
        // Clearing first keeps the list at exactly four pages if this runs again.
        mFragments.clear();
        shouyeNewFragment = new ShouyeNewFragment();
        mFragments.add(shouyeNewFragment);
        mFragments.add(new ShouyeNewZixunListFragment());
        mFragments.add(new ShangjiaFragment());
        mFragments.add(new ChiwanListFragment());
        MyhomepageAdapter homeviewAdapter = new MyhomepageAdapter(getChildFragmentManager(), mFragments);
        vpShouyeNewtabs.setAdapter(homeviewAdapter);
        // With four pages, at most three are off screen at a time, so a limit of 4 keeps every
        // child fragment alive while the user switches tabs.
        vpShouyeNewtabs.setOffscreenPageLimit(4);
        vpShouyeNewtabs.setOnPageChangeListener(this);
        // Page 0 is already current here, so the first tab's styling is applied directly below
        // instead of being left to onPageSelected.
        vpShouyeNewtabs.setCurrentItem(0);

        setThePointVisi(viewSyNewTab1, tvSyNewTab1);
    }

    @Override
    public void initData() {
        requestTianqi();
    }

    private void requestTianqi() {
        // A failure is ignored, leaving the weather views with whatever they showed before.
        MyHttpClient.get(Api.TIANQI_YUBAO, getActivity(), new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullTianqi(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void pullTianqi(String jsons) {
        TianqiBean tianqiBean = MyHttpClient.pulljsonData(jsons, TianqiBean.class);
        // A null bean or data block leaves the header unchanged.
        if (tianqiBean != null && tianqiBean.data != null) {
            tvTianqiText.setText(tianqiBean.data.info);
            // The temperature is shown with ℃ appended, so 23 becomes "23℃".
            tv_tianqi_du.setText(tianqiBean.data.temperature + "℃");
            // The state strings "1" to "5" each pick a drawable; any other value falls back to the
            // same drawable as "2".
            switch (tianqiBean.data.state) {
                case "1":
                    GlideImageUtils.loadResImage(ivTianqiIocon, R.drawable.qing);
                    break;
                case "2":
                    GlideImageUtils.loadResImage(ivTianqiIocon, R.drawable.yun);
                    break;
                case "3":
                    GlideImageUtils.loadResImage(ivTianqiIocon, R.drawable.yu);
                    break;
                case "4":
                    GlideImageUtils.loadResImage(ivTianqiIocon, R.drawable.xue);
                    break;
                case "5":
                    GlideImageUtils.loadResImage(ivTianqiIocon, R.drawable.wu);
                    break;
                default:
                    GlideImageUtils.loadResImage(ivTianqiIocon, R.drawable.yun);
                    break;
            }
        }
    }


    /**
     * These hold the currently highlighted indicator and title. Both are null until the first
     * setThePointVisi call, which reads them to undo the old highlight.
     */
    View selectView;
    TextView selectText;

    @OnClick({R.id.ll_shouye_search, R.id.rl_sy_new_tab_tianqi, R.id.rl_sy_new_tab1, R.id.rl_sy_new_tab2, R.id.rl_sy_new_tab3, R.id.rl_sy_new_tab4})
    public void onViewClicked(View view) {
        // The tab cases only change the page; the highlight then updates through onPageSelected.
        switch (view.getId()) {
            case R.id.ll_shouye_search:   //搜素
                IntentUtils.jumpToActivity(getActivity(), SerachActivity.class, 2, false);
                break;

            case R.id.rl_sy_new_tab1:  //第一个tab
                vpShouyeNewtabs.setCurrentItem(0);
                break;

            case R.id.rl_sy_new_tab2:  //资讯列表
                vpShouyeNewtabs.setCurrentItem(1);
                break;

            case R.id.rl_sy_new_tab3:  //商家
                vpShouyeNewtabs.setCurrentItem(2);
                break;

            case R.id.rl_sy_new_tab4:  //吃什么
                vpShouyeNewtabs.setCurrentItem(3);
                break;

        }
    }

    /**
     * Filled by ShouyeTabNewFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.iv_tianqi_iocon)
    ImageView ivTianqiIocon;
    @BindView(R.id.tv_tianqi_text)
    TextView tvTianqiText;
    @BindView(R.id.tv_tianqi_du)
    TextView tv_tianqi_du;
    @BindView(R.id.vp_shouye_newtabs)
    ViewPager vpShouyeNewtabs;

    @BindView(R.id.view_sy_new_tab1)
    View viewSyNewTab1;
    @BindView(R.id.tv_sy_new_tab1)
    TextView tvSyNewTab1;
    @BindView(R.id.view_sy_new_tab2)
    View viewSyNewTab2;
    @BindView(R.id.tv_sy_new_tab2)
    TextView tvSyNewTab2;
    @BindView(R.id.view_sy_new_tab3)
    View viewSyNewTab3;
    @BindView(R.id.tv_sy_new_tab3)
    TextView tvSyNewTab3;
    @BindView(R.id.view_sy_new_tab4)
    View viewSyNewTab4;
    @BindView(R.id.tv_sy_new_tab4)
    TextView tvSyNewTab4;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 to 3 match the four tabs; any other position leaves the highlight as it is.
        switch (position) {
            case 0:
                setThePointVisi(viewSyNewTab1, tvSyNewTab1);
                break;

            case 1:
                setThePointVisi(viewSyNewTab2, tvSyNewTab2);
                break;

            case 2:
                setThePointVisi(viewSyNewTab3, tvSyNewTab3);
                break;

            case 3:
                setThePointVisi(viewSyNewTab4, tvSyNewTab4);
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Styles one indicator and title pair as selected and returns the previously selected pair to
     * normal.
     */
    private void setThePointVisi(View viewSyNewTab, TextView tvSyNewTab) {
        //恢复原样
        if (selectView != null && selectText != null) {
            selectView.setVisibility(View.GONE);
            selectText.setTextColor(ResourceUtils.getColor(R.color.text_black2));
            selectText.setTextSize(15);
            TextPaint tp = selectText.getPaint();
            tp.setFakeBoldText(false);
        }

        //设置当前点击的
        viewSyNewTab.setVisibility(View.VISIBLE);
        tvSyNewTab.setTextColor(ResourceUtils.getColor(R.color.black_color));
        tvSyNewTab.setTextSize(19);
        TextPaint tp = tvSyNewTab.getPaint();
        tp.setFakeBoldText(true);

        // Remembered so the next call can undo this highlight.
        selectView = viewSyNewTab;
        selectText = tvSyNewTab;
    }
}
