/*
 * Shows the order screen: three tabs, each a row with an indicator image and a label, above a
 * pager of three DingdanListFragment instances made with indices 0, 1 and 2. Clicking a tab sets
 * the pager page and the tab look. Swiping reaches the same look through onPageSelected, so both
 * paths keep the highlighted tab matching the visible page. The back icon leaves the screen.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.adapter.MyhomepageAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */

public class DingdanActivity extends NormalBasicActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tv_jf_title)
    public TextView tv_jf_title;
    @BindView(R.id.iv_ddan_dhjl_img)
    public ImageView ivDdanDhjlImg;
    @BindView(R.id.tv_ddan_dhjl_text)
    public TextView tvDdanDhjlText;
    @BindView(R.id.iv_ddan_wfh_img)
    public ImageView ivDdanWfhImg;
    @BindView(R.id.tv_ddan_wfh_text)
    public TextView tvDdanWfhText;
    @BindView(R.id.iv_ddan_yfh_img)
    public ImageView ivDdanYfhImg;
    @BindView(R.id.tv_ddan_yfh_text)
    public TextView tvDdanYfhText;
    @BindView(R.id.vp_jfddan)
    public ViewPager vpJfddan;
    /**
     * Created in initView before addFragments fills it; its order sets the pager's page order.
     */
    public List<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jifen_dingdan;
    }

    @Override
    protected void initView() {
        // Must exist before addFragments adds to it and before the adapter is built, or the pager
        // would start with no pages.
        mFragments = new ArrayList<>();
        addFragments();
        MyhomepageAdapter homeviewAdapter = new MyhomepageAdapter(getSupportFragmentManager(), mFragments);
        vpJfddan.setAdapter(homeviewAdapter);
        // A limit of two with three pages keeps every page alive, so switching tabs never
        // recreates a list fragment.
        vpJfddan.setOffscreenPageLimit(2);
        // The activity itself listens, so swipes reach onPageSelected.
        vpJfddan.setOnPageChangeListener(this);
        setThecurrentIndex();
    }

    /**
     * 设置当前第几页
     */
    public void setThecurrentIndex() {
        // Starts on the first page, the list built with index 0.
        vpJfddan.setCurrentItem(0);
    }

    /**
     * 添加片段
     */
    public void addFragments() {
        // Tab labels are set here rather than in the layout, next to the fragments whose order
        // they label.
        tvDdanDhjlText.setText("兑换记录");
        tvDdanWfhText.setText("未发货");
        tvDdanYfhText.setText("已发货");
        tv_jf_title.setText("订单");
        // Index n here matches page n and case n in both onViewClicked and settheTabStatus.
        mFragments.add(DingdanListFragment.newInstance(0));
        mFragments.add(DingdanListFragment.newInstance(1));
        mFragments.add(DingdanListFragment.newInstance(2));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_the_ddan_back, R.id.ll_ddan_duihuan, R.id.ll_ddan_wfh, R.id.ll_ddan_yfh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_the_ddan_back:
                onBackPressed();
                break;
            case R.id.ll_ddan_duihuan:
                // onPageSelected repeats the settheTabStatus call once the page changes. It sets
                // absolute state, so running it twice does no harm.
                vpJfddan.setCurrentItem(0, true);
                settheTabStatus(0);
                break;
            case R.id.ll_ddan_wfh:
                vpJfddan.setCurrentItem(1, true);
                settheTabStatus(1);
                break;
            case R.id.ll_ddan_yfh:
                vpJfddan.setCurrentItem(2, true);
                settheTabStatus(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 to 2 exist; any other value leaves the tabs unchanged.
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

    /**
     * 设置tab的相关状态
     */

    private void settheTabStatus(int tabIndex) {
        // The chosen tab shows its image with red text, and the other two hide their images and
        // turn black. INVISIBLE keeps their space, so the row does not shift. Any index other than
        // 0 to 2 changes nothing.
        switch (tabIndex) {
            case 0:
                ivDdanDhjlImg.setVisibility(View.VISIBLE);
                tvDdanDhjlText.setTextColor(ResourceUtils.getColor(R.color.text_red));
                ivDdanWfhImg.setVisibility(View.INVISIBLE);
                tvDdanWfhText.setTextColor(ResourceUtils.getColor(R.color.text_black));
                ivDdanYfhImg.setVisibility(View.INVISIBLE);
                tvDdanYfhText.setTextColor(ResourceUtils.getColor(R.color.text_black));
                break;
            case 1:
                ivDdanWfhImg.setVisibility(View.VISIBLE);
                tvDdanWfhText.setTextColor(ResourceUtils.getColor(R.color.text_red));
                ivDdanDhjlImg.setVisibility(View.INVISIBLE);
                tvDdanDhjlText.setTextColor(ResourceUtils.getColor(R.color.text_black));
                ivDdanYfhImg.setVisibility(View.INVISIBLE);
                tvDdanYfhText.setTextColor(ResourceUtils.getColor(R.color.text_black));
                break;
            case 2:
                ivDdanYfhImg.setVisibility(View.VISIBLE);
                tvDdanYfhText.setTextColor(ResourceUtils.getColor(R.color.text_red));
                ivDdanDhjlImg.setVisibility(View.INVISIBLE);
                tvDdanDhjlText.setTextColor(ResourceUtils.getColor(R.color.text_black));
                ivDdanWfhImg.setVisibility(View.INVISIBLE);
                tvDdanWfhText.setTextColor(ResourceUtils.getColor(R.color.text_black));
                break;
        }
    }

}
