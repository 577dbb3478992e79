/*
 * Hosts a four-page ViewPager of ShqSingleListFragment lists, created with types 1 to 4, under a
 * custom tab strip. Tapping a tab sets the pager page. onPageSelected then restyles the matching
 * tab through setThePointVisi, which remembers the highlighted tab in selectView and selectText.
 * onResume uses the static flags Constant.isShqDataRefresh and Constant.fabuDongtaiSuccess to
 * choose which lists to reload, and refreshShqdata reloads all four. Selecting the fourth page
 * hides its red dot and the host activity's tip view.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.home.adapter.MyhomepageAdapter;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class ShenghuoquanTabFragment extends NormalBaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.view_sy_shq_tab1)
    View viewSyShqTab1;
    @BindView(R.id.tv_sy_shq_tab1)
    TextView tvSyShqTab1;
    @BindView(R.id.view_sy_shq_tab2)
    View viewSyShqTab2;
    @BindView(R.id.tv_sy_shq_tab2)
    TextView tvSyShqTab2;
    @BindView(R.id.view_sy_shq_tab3)
    View viewSyShqTab3;
    @BindView(R.id.tv_sy_shq_tab3)
    TextView tvSyShqTab3;
    @BindView(R.id.view_sy_shq_tab4)
    View viewSyShqTab4;
    @BindView(R.id.tv_sy_shq_tab4)
    TextView tvSyShqTab4;
    @BindView(R.id.view_shq_gz_hongdian)
    public View view_shq_gz_hongdian;

    @BindView(R.id.vp_shq_newtabs)
    public ViewPager vpShqNewtabs;
    /**
     * These hold the tab currently highlighted and stay null until the first call to
     * setThePointVisi.
     */
    View selectView;
    TextView selectText;
    public List<Fragment> mFragments = new ArrayList<>();
    /**
     * Pager order: tuijian (type 1) at index 0, shenghuo (type 2) at index 1, huati (type 3) at
     * index 2, and guanzhu (type 4) at index 3.
     */
    private ShqSingleListFragment shenghuoFragment, huatiFragment, guanzhuFragment, tuijianFragment;
    private HomeActivity activity;


    @Override
    public View initView() {
        // The cast needs a HomeActivity host, or it throws ClassCastException. The field is used
        // later, when the fourth page is selected, to hide view_home_shq_tip.
        activity = (HomeActivity) getActivity();
        View view = View.inflate(getActivity(), R.layout.fragment_shq_tab_2_0_1, null);
        // Binding must come before addFragment, because addFragment uses vpShqNewtabs and the tab
        // views.
        initButterKnifeBinder(view);
        addFragment();
        return view;
    }

    //添加四个fragment
    private void addFragment() {
        mFragments = new ArrayList<>();
        tuijianFragment = ShqSingleListFragment.newInstance(1);
        mFragments.add(tuijianFragment);
        shenghuoFragment = ShqSingleListFragment.newInstance(2);
        mFragments.add(shenghuoFragment);
        huatiFragment = ShqSingleListFragment.newInstance(3);
        mFragments.add(huatiFragment);
        guanzhuFragment = ShqSingleListFragment.newInstance(4);
        mFragments.add(guanzhuFragment);

        // The child fragment manager is used because the pages are nested inside this fragment.
        MyhomepageAdapter homeviewAdapter = new MyhomepageAdapter(getChildFragmentManager(), mFragments);
        vpShqNewtabs.setAdapter(homeviewAdapter);
        // With four pages, an offscreen limit of 3 keeps every created page retained while the
        // others are shown.
        vpShqNewtabs.setOffscreenPageLimit(3);
        vpShqNewtabs.setOnPageChangeListener(this);
        // The pager opens on index 1, the shenghuo list, and the second tab is styled to match.
        // Reapplying the same tab's style has no further effect.
        vpShqNewtabs.setCurrentItem(1);
        setThePointVisi(viewSyShqTab2, tvSyShqTab2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The four lists are only created in initView, so a resume before that does nothing.
        if (tuijianFragment == null || shenghuoFragment == null || guanzhuFragment == null || huatiFragment == null) {
            return;
        }
        // Each flag is cleared before reloading, so each one triggers a single reload. When both
        // are set, only the full reload runs, and fabuDongtaiSuccess stays set until a later
        // resume.
        if (Constant.isShqDataRefresh) {
            Constant.isShqDataRefresh = false;
            tuijianFragment.refreshThedata();
            shenghuoFragment.refreshThedata();
            guanzhuFragment.refreshThedata();
            huatiFragment.refreshThedata();
        } else if (Constant.fabuDongtaiSuccess) {
            Constant.fabuDongtaiSuccess = false;
            // After a publish, only the index-1 shenghuo list is reloaded.
            shenghuoFragment.refreshThedata();
        }
    }

    @Override
    public void initData() {

    }

    public void refreshShqdata() {
        if (tuijianFragment == null || shenghuoFragment == null || guanzhuFragment == null || huatiFragment == null) {
            return;
        }
        tuijianFragment.refreshThedata();
        shenghuoFragment.refreshThedata();
        guanzhuFragment.refreshThedata();
        huatiFragment.refreshThedata();
    }

    @OnClick({R.id.rl_sy_shq_tab1, R.id.rl_sy_shq_tab2, R.id.rl_sy_shq_tab3, R.id.rl_sy_shq_tab4, R.id.iv_sy_shq_tab_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sy_shq_tab_fabu:
                //发布前需要先登录
                if (Constant.is_login) {
                    // Publishing needs a login, so a logged-out user is sent to LoginActivity
                    // instead.
                    IntentUtils.jumpToActivity(getActivity(), FabuShqNewActivity.class, 2, false);
                } else {
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                }
                break;
            // Each tab container maps to pager index 0 to 3. The restyling happens through
            // onPageSelected, not here.
            case R.id.rl_sy_shq_tab1:
                vpShqNewtabs.setCurrentItem(0);
                break;
            case R.id.rl_sy_shq_tab2:
                vpShqNewtabs.setCurrentItem(1);
                break;
            case R.id.rl_sy_shq_tab3:
                vpShqNewtabs.setCurrentItem(2);
                break;
            case R.id.rl_sy_shq_tab4:
                vpShqNewtabs.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {


    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                setThePointVisi(viewSyShqTab1, tvSyShqTab1);
                break;
            case 1:
                setThePointVisi(viewSyShqTab2, tvSyShqTab2);
                break;
            case 2:
                setThePointVisi(viewSyShqTab3, tvSyShqTab3);
                break;
            case 3:
                setThePointVisi(viewSyShqTab4, tvSyShqTab4);
                // Opening the fourth page clears both this fragment's red dot and the HomeActivity
                // tip view.
                view_shq_gz_hongdian.setVisibility(View.GONE);
                activity.view_home_shq_tip.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Returns the previous tab to 15sp, normal weight and text_black2. Makes the new tab 19sp,
     * fake-bold and black_color, and shows its indicator view. setTextSize(float) uses sp units.
     */
    private void setThePointVisi(View viewSyNewTab, TextView tvSyNewTab) {
        // This is skipped on the first call, when no tab has been highlighted yet.
        if (selectView != null && selectText != null) {
            selectView.setVisibility(View.GONE);
            selectText.setTextColor(ResourceUtils.getColor(R.color.text_black2));
            selectText.setTextSize(15);
            TextPaint tp = selectText.getPaint();
            tp.setFakeBoldText(false);
        }
        viewSyNewTab.setVisibility(View.VISIBLE);
        tvSyNewTab.setTextColor(ResourceUtils.getColor(R.color.black_color));
        tvSyNewTab.setTextSize(19);
        tvSyNewTab.getPaint().setFakeBoldText(true);
        selectView = viewSyNewTab;
        selectText = tvSyNewTab;
    }
}
