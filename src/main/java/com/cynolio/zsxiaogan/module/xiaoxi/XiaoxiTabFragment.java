/*
 * The message screen, with three pages in fixed order: replies at index 0, notices at index 1 and
 * chats at index 2. A custom header row marks the selected page with a colour, a bold face and an
 * underline. Swiping fires onPageSelected and tapping fires onViewClicked, and both lead to
 * settheTabStatus, which restyles the header and hides that tab's red dot. Each show…Hongdian
 * method updates one dot and then tells the host HomeActivity whether any dot is still visible.
 * The refresh… methods forward outside requests to the matching child page.
 */
package com.cynolio.zsxiaogan.module.xiaoxi;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.home.adapter.MyhomepageAdapter;
import com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_0_1.XiaoxiHuifuListFragment;
import com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_0_1.XiaoxiTongzhiListFragment;
import com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_4.XiaoxiLiaotianListFragment;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.MLog;

import java.util.ArrayList;
import java.util.List;

//消息模块
public class XiaoxiTabFragment extends NormalBaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_xiaoxis)
    ViewPager vpXiaoxi;
    @BindView(R.id.tv_shq_xiaoxi)//消息
    TextView tv_shq_xiaoxi;
    /**
     * The TextPaint is kept so the bold face can be switched without replacing the typeface.
     */
    private TextPaint tv_shq_xiaoxiTp;
    @BindView(R.id.view_xxtz_xx_xhx)//消息下划线
    View view_xxtz_xx_xhx;

    @BindView(R.id.tv_xiaoxi_tongzhi)//通知
    TextView tv_xiaoxi_tongzhi;
    private TextPaint tv_xiaoxi_tongzhiTp;

    @BindView(R.id.view_xxtz_tz_xhx)//通知下划线
    View view_xxtz_tz_xhx;

    @BindView(R.id.tv_shq_sixin)//私信
    TextView tv_shq_sixin;
    private TextPaint tv_shq_sixinTp;


    @BindView(R.id.view_xxtz_sixin_xhx)//私信下划线
    View view_xxtz_sixin_xhx;

    @BindView(R.id.view_xxi_hongdian)//消息红点
            View view_xxi_hongdian;

    @BindView(R.id.view_xxtz_hongdian)//通知红点
    public View view_xxtz_hongdian;
    @BindView(R.id.view_shq_sixin_hongdian)
    public View viewShqSixinHongdian;

    private HomeActivity homeActivity;
    private List<Fragment> mFragments;

    private XiaoxiHuifuListFragment xiaoxiListFragment;
    private XiaoxiTongzhiListFragment tongzhiListFragment;
    private XiaoxiLiaotianListFragment liaotianListFragment;

    @Override
    public View initView() {
        View view = getViewByLayoutId(R.layout.fragment_xiaoxi_hometab);
        initButterKnifeBinder(view);
        // The host must be a HomeActivity. The red-dot methods report to it.
        homeActivity = (HomeActivity) getActivity();
        tv_shq_xiaoxiTp = tv_shq_xiaoxi.getPaint();
        // Tab 0 starts bold to match the initial page set in addFragment.
        tv_shq_xiaoxiTp.setFakeBoldText(true);
        tv_xiaoxi_tongzhiTp = tv_xiaoxi_tongzhi.getPaint();
        tv_shq_sixinTp = tv_shq_sixin.getPaint();
        addFragment();
        return view;
    }


    /**
     * 加入消息页面的fragment
     */
    private void addFragment() {
        mFragments = new ArrayList<>();
        //回复
        xiaoxiListFragment = new XiaoxiHuifuListFragment();
        mFragments.add(xiaoxiListFragment);
        //通知
        tongzhiListFragment = new XiaoxiTongzhiListFragment();
        mFragments.add(tongzhiListFragment);
        //聊天
        liaotianListFragment = new XiaoxiLiaotianListFragment();
        mFragments.add(liaotianListFragment);

        MyhomepageAdapter homeviewAdapter = new MyhomepageAdapter(getChildFragmentManager(), mFragments);
        vpXiaoxi.setAdapter(homeviewAdapter);
        // With three pages, a limit of 2 keeps every page alive, so the refresh methods reach
        // pages that already exist.
        vpXiaoxi.setOffscreenPageLimit(2);
        vpXiaoxi.setOnPageChangeListener(this);
        vpXiaoxi.setCurrentItem(0);
    }


    @Override
    public void initData() {

    }

    //刷新消息
    public void refreshXiaoxiData() {
        // The page fields are null until initView has run, so the refresh request is dropped
        // before then.
        if (xiaoxiListFragment != null) {
            MLog.d("消息刷新");
            xiaoxiListFragment.refreshTheXiaoxi();
        }
    }

    //刷新通知
    public void refreshTongzhiData() {
        if (tongzhiListFragment != null) {
            MLog.d("通知刷新");
            tongzhiListFragment.refreshThetongzhi();
        }
    }

    //刷新私聊
    public void refreshThesiliao() {
        if (liaotianListFragment != null) {
            liaotianListFragment.refreshTheLiaotian();
        }
    }


    /**
     * 设置消息的显隐标签
     */
    public void showXxiHongdian(boolean ishow) {
        // The dot view is null before binding and after unbind. In that case the call does
        // nothing, and the host tip is left as it is.
        if (view_xxi_hongdian != null) {
            if (ishow) {
                view_xxi_hongdian.setVisibility(View.VISIBLE);

                homeActivity.isShowXiaoxiTip(true);
            } else {
                view_xxi_hongdian.setVisibility(View.GONE);
                // The host tip goes off only when all three dots are gone. For example, if the
                // notice dot is still VISIBLE, isShowXiaoxiTip(true) is sent.
                if (view_xxtz_hongdian.getVisibility() == View.GONE && viewShqSixinHongdian.getVisibility() == View.GONE) {
                    homeActivity.isShowXiaoxiTip(false);
                } else {
                    homeActivity.isShowXiaoxiTip(true);
                }
            }
        }
    }


    /**
     * 设置通知的显隐标签
     */
    public void showTongzhiHongdian(boolean ishow) {
        if (view_xxtz_hongdian != null) {
            if (ishow) {
                view_xxtz_hongdian.setVisibility(View.VISIBLE);
                homeActivity.isShowXiaoxiTip(true);
            } else {
                view_xxtz_hongdian.setVisibility(View.GONE);

                // Same rule as in showXxiHongdian, checking the other two dots.
                if (viewShqSixinHongdian.getVisibility() == View.GONE && view_xxi_hongdian.getVisibility() == View.GONE) {
                    homeActivity.isShowXiaoxiTip(false);
                } else {
                    homeActivity.isShowXiaoxiTip(true);
                }
            }
        }
    }


    /**
     * 设置私聊的显隐标签
     */
    public void showSixinHongdian(boolean ishow) {
        if (viewShqSixinHongdian != null) {
            if (ishow) {
                viewShqSixinHongdian.setVisibility(View.VISIBLE);
                homeActivity.isShowXiaoxiTip(true);
            } else {
                viewShqSixinHongdian.setVisibility(View.GONE);

                // Same rule again, checking the notice dot and the message dot.
                if (view_xxtz_hongdian.getVisibility() == View.GONE && view_xxi_hongdian.getVisibility() == View.GONE) {
                    homeActivity.isShowXiaoxiTip(false);
                } else {
                    homeActivity.isShowXiaoxiTip(true);
                }
            }
        }
    }


    /**
     * 隐藏当前页面的红点
     */
    public void hideTabHongdian() {
        // The indexes match the order of pages in addFragment. Any other value is ignored.
        int currentItem = vpXiaoxi.getCurrentItem();
        switch (currentItem) {
            case 0:
                showXxiHongdian(false);
                break;
            case 1:
                showTongzhiHongdian(false);
                break;
            case 2:
                showSixinHongdian(false);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Viewpager监听
     */
    @Override
    public void onPageSelected(int position) {
        // Swiping reaches the same restyling as tapping, so the header always follows the visible
        // page.
        switch (position) {
            case 0:
                settheTabStatus(0);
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

    @OnClick({R.id.rl_shq_xiaoxi, R.id.rl_shq_tongzhi, R.id.rl_shq_sixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_shq_sixin:
                // When the page actually changes, setCurrentItem also fires onPageSelected, so
                // settheTabStatus can run twice. It sets fixed states, so repeating it does no
                // harm.
                vpXiaoxi.setCurrentItem(2, true);
                settheTabStatus(2);
                break;
            case R.id.rl_shq_tongzhi:
                vpXiaoxi.setCurrentItem(1, true);
                settheTabStatus(1);
                break;
            case R.id.rl_shq_xiaoxi:
                vpXiaoxi.setCurrentItem(0, true);
                settheTabStatus(0);
                break;
        }
    }

    /**
     * 点击Tab后设置相应的Tab状态
     */
    private void settheTabStatus(int tabIndex) {
        switch (tabIndex) {
            case 0:
                // The selected tab gets the first colour, and the other two get the second.
                tv_shq_xiaoxi.setTextColor(Color.parseColor("#2575D2"));
                tv_xiaoxi_tongzhi.setTextColor(Color.parseColor("#3A5472"));
                tv_shq_sixin.setTextColor(Color.parseColor("#3A5472"));

                tv_shq_xiaoxiTp.setFakeBoldText(true);
                tv_xiaoxi_tongzhiTp.setFakeBoldText(false);
                tv_shq_sixinTp.setFakeBoldText(false);


                view_xxtz_xx_xhx.setVisibility(View.VISIBLE);
                view_xxtz_tz_xhx.setVisibility(View.GONE);
                view_xxtz_sixin_xhx.setVisibility(View.GONE);

                // Opening a tab counts as reading it, so its dot is cleared and the host tip is
                // recomputed.
                showXxiHongdian(false);
                break;
            case 1:
                tv_xiaoxi_tongzhi.setTextColor(Color.parseColor("#2575D2"));
                tv_shq_xiaoxi.setTextColor(Color.parseColor("#3A5472"));
                tv_shq_sixin.setTextColor(Color.parseColor("#3A5472"));

                tv_xiaoxi_tongzhiTp.setFakeBoldText(true);
                tv_shq_xiaoxiTp.setFakeBoldText(false);
                tv_shq_sixinTp.setFakeBoldText(false);

                view_xxtz_tz_xhx.setVisibility(View.VISIBLE);
                view_xxtz_xx_xhx.setVisibility(View.GONE);
                view_xxtz_sixin_xhx.setVisibility(View.GONE);

                showTongzhiHongdian(false);
                break;

            case 2:
                tv_shq_sixin.setTextColor(Color.parseColor("#2575D2"));
                tv_xiaoxi_tongzhi.setTextColor(Color.parseColor("#3A5472"));
                tv_shq_xiaoxi.setTextColor(Color.parseColor("#3A5472"));

                tv_shq_sixinTp.setFakeBoldText(true);
                tv_xiaoxi_tongzhiTp.setFakeBoldText(false);
                tv_shq_xiaoxiTp.setFakeBoldText(false);

                view_xxtz_sixin_xhx.setVisibility(View.VISIBLE);
                view_xxtz_tz_xhx.setVisibility(View.GONE);
                view_xxtz_xx_xhx.setVisibility(View.GONE);

                showSixinHongdian(false);
                break;
        }
    }

}
