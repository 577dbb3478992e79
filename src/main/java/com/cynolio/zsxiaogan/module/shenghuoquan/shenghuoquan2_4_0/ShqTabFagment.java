/*
 * Hosts the three post feeds in a ViewPager under a tab header: page 0 is the followed feed (type
 * 4), page 1 the main feed (type 2) and page 2 the topic feed (type 3). Tab taps only move the
 * pager, and page changes restyle the tabs, so the pager alone decides which tab looks selected.
 * On resume, flags in Constant decide whether all feeds or only the main one reload. A publish
 * button opens the compose screen, or login when signed out.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0;

import android.graphics.Color;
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
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.FabuShqNewActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShqSingleListFragment;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活圈fragment
 */
//shenghuoquan2_4_0
public class ShqTabFagment extends NormalBaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Non-null only after initView has run addFragment; onResume and refreshShqdata check this
     * before using them.
     */
    private ShqSingleListFragment shenghuoFragment, guanzhuFragment, huatiFragment;
    private List<Fragment> mFragments;
    private HomeActivity homeActivity;
    @BindView(R.id.tv_shq_guanzhu)
    TextView tvShqGuanzhu;
    @BindView(R.id.tv_shq_shenghuoq)
    TextView tvShqShenghuoq;
    @BindView(R.id.tv_shq_huati)
    TextView tvShqHuati;
    @BindView(R.id.view_shq_guanzhu_xhx)
    View viewShqGuanzhuXhx;
    @BindView(R.id.view_shq_shenghuoq_xhx)
    View viewShqShenghuoqXhx;
    @BindView(R.id.view_shq_huati_xhx)
    View viewShqHuatiXhx;
    @BindView(R.id.vp_shqs)
    public ViewPager vpShqs;
    @BindView(R.id.view_guanzhu_hongdian)
    public View viewGuanzhuHongdian;
    /**
     * Paints of the three tab labels, kept so fake bold can be toggled directly.
     */
    private TextPaint tvShqShenghuoqTp, tvShqGuanzhuTp, tvShqHuatiTp;

    @Override
    public View initView() {
        View view = getViewByLayoutId(R.layout.fragment_shq_hometab);
        initButterKnifeBinder(view);
        homeActivity = (HomeActivity) getActivity();
        // The main tab starts bold because the pager opens on page 1.
        tvShqShenghuoqTp = tvShqShenghuoq.getPaint();
        tvShqShenghuoqTp.setFakeBoldText(true);
        tvShqGuanzhuTp = tvShqGuanzhu.getPaint();
        tvShqHuatiTp = tvShqHuati.getPaint();
        addFragment();
        return view;
    }

    private void addFragment() {
        mFragments = new ArrayList<>();
        guanzhuFragment = ShqSingleListFragment.newInstance(4);
        mFragments.add(guanzhuFragment);
        shenghuoFragment = ShqSingleListFragment.newInstance(2);
        mFragments.add(shenghuoFragment);
        huatiFragment = ShqSingleListFragment.newInstance(3);
        mFragments.add(huatiFragment);
        MyhomepageAdapter homeviewAdapter = new MyhomepageAdapter(getChildFragmentManager(), mFragments);
        vpShqs.setAdapter(homeviewAdapter);
        // A limit of 2 keeps all three pages alive, so refreshThedata can reach feeds that are off
        // screen.
        vpShqs.setOffscreenPageLimit(2);
        vpShqs.setOnPageChangeListener(this);
        // Opens on the main feed; initView already styled its tab as selected.
        vpShqs.setCurrentItem(1);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();

        if (shenghuoFragment == null || guanzhuFragment == null || huatiFragment == null)
            return;

        // Each flag is cleared before refreshing, so it triggers one reload. A full refresh takes
        // precedence over a publish, and a publish reloads only the main feed.
        if (Constant.isShqDataRefresh) {
            Constant.isShqDataRefresh = false;
            shenghuoFragment.refreshThedata();
            guanzhuFragment.refreshThedata();
            huatiFragment.refreshThedata();
        } else if (Constant.fabuDongtaiSuccess) {//发布动态成功
            Constant.fabuDongtaiSuccess = false;
            shenghuoFragment.refreshThedata();
        }
    }

    /**
     * 刷新生活圈数据
     */
    public void refreshShqdata() {
        // Reloads all three feeds unconditionally, with the same early return until initView has
        // built them.
        if (shenghuoFragment == null || guanzhuFragment == null || huatiFragment == null)
            return;
        shenghuoFragment.refreshThedata();
        guanzhuFragment.refreshThedata();
        huatiFragment.refreshThedata();
    }

    @OnClick({R.id.rl_shq_guanzhu, R.id.rl_shq_shenghuoq, R.id.rl_shq_huati, R.id.iv_shq_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_shq_fabu:
                // Publishing needs a logged-in user; otherwise the login screen opens instead.
                if (Constant.is_login) {
                    IntentUtils.jumpToActivity(getActivity(), FabuShqNewActivity.class, 2, false);
                } else {
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                }
                break;

            case R.id.rl_shq_guanzhu:
                // Tab taps only change the page; styling follows through onPageSelected.
                vpShqs.setCurrentItem(0);
                break;

            case R.id.rl_shq_shenghuoq:
                vpShqs.setCurrentItem(1);
                break;

            case R.id.rl_shq_huati:
                vpShqs.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                settheTabStatus(0);
                // Opening the followed page clears both its red dot and the hint view on
                // HomeActivity.
                viewGuanzhuHongdian.setVisibility(View.GONE);
                homeActivity.view_home_shq_tip.setVisibility(View.GONE);
                break;
            case 1:
                settheTabStatus(1);
                break;
            case 2:
                settheTabStatus(2);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 设置tab状态
     */
    private void settheTabStatus(int position) {
        // The selected tab turns blue, fake bold, with its underline visible; the other two turn
        // grey, normal weight, with underlines gone. A position outside 0–2 changes nothing.
        switch (position) {
            case 0:
                tvShqGuanzhu.setTextColor(Color.parseColor("#2575D2"));
                tvShqShenghuoq.setTextColor(Color.parseColor("#3A5472"));
                tvShqHuati.setTextColor(Color.parseColor("#3A5472"));

                tvShqGuanzhuTp.setFakeBoldText(true);
                tvShqShenghuoqTp.setFakeBoldText(false);
                tvShqHuatiTp.setFakeBoldText(false);

                viewShqGuanzhuXhx.setVisibility(View.VISIBLE);
                viewShqShenghuoqXhx.setVisibility(View.GONE);
                viewShqHuatiXhx.setVisibility(View.GONE);
                break;
            case 1:
                tvShqShenghuoq.setTextColor(Color.parseColor("#2575D2"));
                tvShqGuanzhu.setTextColor(Color.parseColor("#3A5472"));
                tvShqHuati.setTextColor(Color.parseColor("#3A5472"));

                tvShqGuanzhuTp.setFakeBoldText(false);
                tvShqShenghuoqTp.setFakeBoldText(true);
                tvShqHuatiTp.setFakeBoldText(false);

                viewShqGuanzhuXhx.setVisibility(View.GONE);
                viewShqShenghuoqXhx.setVisibility(View.VISIBLE);
                viewShqHuatiXhx.setVisibility(View.GONE);
                break;

            case 2:
                tvShqHuati.setTextColor(Color.parseColor("#2575D2"));
                tvShqShenghuoq.setTextColor(Color.parseColor("#3A5472"));
                tvShqGuanzhu.setTextColor(Color.parseColor("#3A5472"));

                tvShqGuanzhuTp.setFakeBoldText(false);
                tvShqShenghuoqTp.setFakeBoldText(false);
                tvShqHuatiTp.setFakeBoldText(true);

                viewShqGuanzhuXhx.setVisibility(View.GONE);
                viewShqShenghuoqXhx.setVisibility(View.GONE);
                viewShqHuatiXhx.setVisibility(View.VISIBLE);
                break;
        }
    }
}
