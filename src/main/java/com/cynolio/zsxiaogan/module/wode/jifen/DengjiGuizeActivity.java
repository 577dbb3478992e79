/*
 * Shows the user's level page: a header with avatar, grade badge, nickname, experience, level
 * progress and credit, above a two-tab pager of rule fragments. initView puts placeholder credit
 * text, opens a cancelable loading dialog and builds the pager. initData fetches level data for
 * Constant.userID. On success the callback closes the dialog and passes the JSON to pullInfos,
 * which fills the header. Tapping the credit line opens DengjiXinyongzhiActivity, and the back
 * icon leaves the screen.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.androidkun.xtablayout.XTabLayout;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.DengjiGuizeInfoBean;
import com.cynolio.zsxiaogan.module.wode.jifen.dengjiguize.DengjiQuanxianFragment;
import com.cynolio.zsxiaogan.module.wode.jifen.dengjiguize.JifenJingyanFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级规则
 */

public class DengjiGuizeActivity extends NormalBasicActivity {

    @BindView(R.id.rc_djgz_usericon)
    MyCircleImageView rcDjgzUsericon;
    @BindView(R.id.iv_djgz_user_grade)
    ImageView iv_djgz_user_grade;
    @BindView(R.id.tv_djgz_usernick)
    TextView tvDjgzUsernick;
    @BindView(R.id.tv_djgz_todayjy)
    TextView tvDjgzTodayjy;
    @BindView(R.id.tv_djgz_zongjy)
    TextView tvDjgzZongjy;
    @BindView(R.id.tv_dengji_now)
    TextView tvDengjiNow;
    @BindView(R.id.tv_dengji_next)
    TextView tvDengjiNext;
    @BindView(R.id.dj_progressBar)
    ProgressBar djProgressBar;
    @BindView(R.id.tx_user_xinyongzhi)
    TextView tx_user_xinyongzhi;
    @BindView(R.id.xtab_djgz)
    XTabLayout xtabDjgz;
    @BindView(R.id.djgz_viewpager)
    ViewPager djgzViewpager;

    /**
     * Created and shown in initView, and dismissed only in the success callback of requestInfos.
     */
    private LoadingDailog dialog;

    /**
     * Titles are in the same order as the fragments added in addFragment, so index 0 labels
     * DengjiQuanxianFragment and index 1 labels JifenJingyanFragment.
     */
    public String[] mTitles = {"等级权限规则", "积分经验规则"};
    public List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dengji_guize;
    }

    @Override
    protected void initView() {
        // Shows a "--" placeholder until pullInfos replaces it with the real credit; only the
        // "信用值" keyword is colored #333333.
        TextViewLinkSpanUtil.setthekeywordColor("信用值 --", "信用值", tx_user_xinyongzhi, "#333333");
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true);
        dialog = loadBuilder.create();
        dialog.show();
        addFragment();
    }

    /**
     * 添加片段
     */
    private void addFragment() {
        mFragments.add(new DengjiQuanxianFragment());
        mFragments.add(new JifenJingyanFragment());
        // The adapter takes mTitles and mFragments together, so both must keep the same length and
        // order.
        MyViewPagerFragmentAdapter mViewPagerAdapter = new MyViewPagerFragmentAdapter(getSupportFragmentManager(), mTitles, mFragments);
        djgzViewpager.setAdapter(mViewPagerAdapter);
        // With two pages, a limit of one keeps the off-screen page alive too, so switching tabs
        // does not rebuild either fragment.
        djgzViewpager.setOffscreenPageLimit(1);
        xtabDjgz.setupWithViewPager(djgzViewpager);
        xtabDjgz.setTabsFromPagerAdapter(mViewPagerAdapter);//给Tabs设置适配器
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        requestInfos();
    }

    /**
     * 等级规则信息
     */
    private void requestInfos() {
        // The user id is appended directly to the endpoint path, so Constant.userID must be set
        // before this screen loads.
        MyHttpClient.get(Api.DENGJI_GUIZE_INFOS + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                // The dialog is dismissed before parsing, so it closes even when the response
                // holds no usable data.
                dialog.dismiss();
                pullInfos(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 解析数据
     */
    private void pullInfos(String jsons) {
        // A null bean or a null data block leaves the header at its layout defaults and keeps the
        // credit placeholder.
        DengjiGuizeInfoBean dengjibean = MyHttpClient.pulljsonData(jsons, DengjiGuizeInfoBean.class);
        if (dengjibean != null) {
            if (dengjibean.data != null) {
                GlideImageUtils.loadImage(rcDjgzUsericon, dengjibean.data.img, R.drawable.icon_place_user_icon);
                CommonUtil.setZhuyeGrade(iv_djgz_user_grade, dengjibean.data.grade);
                tvDjgzUsernick.setText(dengjibean.data.nickname);
                tvDjgzTodayjy.setText(dengjibean.data.jintian_exp);
                tvDjgzZongjy.setText(dengjibean.data.exp);
                tvDengjiNow.setText("Lv." + dengjibean.data.grade);
                tvDengjiNext.setText("Lv." + dengjibean.data.grade_next);
                // Both strings are parsed as integers and then held as floats, so the division
                // below is floating point. For example, exp "150" and grade_end "300" give
                // 150/300*100 = 50, where integer division would give 0.
                float start = Integer.parseInt(dengjibean.data.exp);
                float end = Integer.parseInt(dengjibean.data.grade_end);
                djProgressBar.setProgress((int) (start / end * 100));
                // For example, credit "85" gives "信用值 85", and only the keyword part takes the
                // color.
                String xyz = "信用值 " + dengjibean.data.credit;
                TextViewLinkSpanUtil.setthekeywordColor(xyz, "信用值", tx_user_xinyongzhi, "#333333");//等级规则信息设置
            }
        }
    }

    @OnClick({R.id.iv_tx_back, R.id.tx_user_xinyongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tx_back://返回
                onBackPressed();
                break;
            case R.id.tx_user_xinyongzhi://跳转信用值Activity
                IntentUtils.jumpToActivity(DengjiGuizeActivity.this, DengjiXinyongzhiActivity.class, 2, false);
                break;
        }
    }
}
