/*
 * Runs the points mall screen: a header shows the user's avatar, sign-in streak and total points,
 * with two tabs above a ViewPager that holds two product-list fragments. Clicking a tab moves the
 * pager, and swiping the pager restyles the tabs, so settheTabStatus is the one place tab styling
 * is set. The header is filled through the public setUserInfos, and getUserTotalJifen reads the
 * total back from the displayed text. Whenever the screen resumes with the "jifen_duihuan"
 * preference flag set, the total is fetched again.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.home.adapter.MyhomepageAdapter;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenListBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 积分商城页面
 */
public class JifenShangchengActivity extends NormalBasicActivity implements ViewPager.OnPageChangeListener {
    private MyCircleImageView rc_user_icon;
    /**
     * Its text is the only store of the user's total points in this class, and getUserTotalJifen
     * parses it, so it must hold a plain integer.
     */
    public TextView tv_userjifen_num;
    private TextView tv_qiandao_tianshu;
    private TextView tv_get_more_jifen;
    private ImageView iv_jifen_bg;
    private ImageView iv_jifenka_bg;
    private ImageView iv_jifen_heika;
    private ImageView iv_jifen_putong;
    private TextView tv_jifen_heika;
    private TextView tv_djguize;
    private TextView tv_jifen_putong;
    private ViewPager vp_jifen;
    /**
     * Page index matches tab index: 0 is the first tab's fragment (type 1) and 1 is the second
     * (type 2).
     */
    private List<Fragment> mFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jifen_shangcheng;
    }

    /**
     * The flag is cleared before the refresh is scheduled, so each time it is set causes one
     * refresh. After 300 ms, a type=1 list request runs, and only its total is used.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (SpUtils.getBoolean(this, "jifen_duihuan", false)) {
            SpUtils.putBoolean(this, "jifen_duihuan", false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestJifen(Api.JIFEN_SP_LIST + Constant.userID + "&type=1");
                }
            }, 300);
        }
    }

    @Override
    protected void initView() {
        vp_jifen = findViewById(R.id.vp_jifen);
        initHeaderView();
        mFragments = new ArrayList<>();
        mFragments.add(JifenSpListFragment.newInstance(1));
        mFragments.add(JifenSpListFragment.newInstance(2));

        FragmentManager fm = getSupportFragmentManager();
        MyhomepageAdapter homeviewAdapter = new MyhomepageAdapter(fm, mFragments);
        vp_jifen.setAdapter(homeviewAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive whichever page is showing.
        vp_jifen.setOffscreenPageLimit(1);//设置左右两侧的View没有被销毁
        vp_jifen.setOnPageChangeListener(this);
        vp_jifen.setCurrentItem(0);
    }

    private void initHeaderView() {
        iv_jifen_bg = findViewById(R.id.iv_jifen_bg);
        rc_user_icon = findViewById(R.id.rc_jifenuser_icon);
        tv_qiandao_tianshu = findViewById(R.id.tv_qiandao_tianshu);

        iv_jifenka_bg = findViewById(R.id.iv_jifenka_bg);
        tv_djguize = findViewById(R.id.tv_djguize);
        tv_userjifen_num = findViewById(R.id.tv_userjifen_num);
        tv_get_more_jifen = findViewById(R.id.tv_get_more_jifen);

        iv_jifen_heika = findViewById(R.id.iv_jifen_heika);
        tv_jifen_heika = findViewById(R.id.tv_jifen_heika);
        iv_jifen_putong = findViewById(R.id.iv_jifen_putong);
        tv_jifen_putong = findViewById(R.id.tv_jifen_putong);

        GlideImageUtils.loadResImage(iv_jifen_bg, R.drawable.jifen_bg);
        GlideImageUtils.loadResImage(iv_jifenka_bg, R.drawable.jifenka_bg);
    }

    /**
     * Loads the avatar with a placeholder, builds the streak sentence and colors the sign_num text
     * inside it yellow, then shows the total. For a streak of 5, the sentence is "您已经连续签到5天啦!"
     * with the "5" highlighted.
     */
    public void setUserInfos(JifenListBean.DataBean.ModelBean model) {
        GlideImageUtils.loadImage(rc_user_icon, model.img, R.drawable.icon_place_user_icon);

        String souceStr = "您已经连续签到" + model.sign_num + "天啦!";
        TextViewLinkSpanUtil.setthekeywordColor(souceStr, model.sign_num, tv_qiandao_tianshu, "#FFEE00");

        tv_userjifen_num.setText(model.total);
    }

    /**
     * 获取用户总积分
     */
    public int getUserTotalJifen() {
        // Throws NumberFormatException if the shown text is not a plain integer, for example while
        // it is still empty.
        String jifen = tv_userjifen_num.getText().toString().trim();
        return Integer.parseInt(jifen);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_the_jifen_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Tab clicks restyle right away; when the page actually changes, onPageSelected repeats
        // the same settheTabStatus call.
        findViewById(R.id.ll_heika_zhuanqu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_jifen.setCurrentItem(0, true);
                settheTabStatus(0);
            }
        });

        findViewById(R.id.ll_heika_putong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vp_jifen.setCurrentItem(1, true);
                settheTabStatus(1);
            }
        });

        tv_djguize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.jumpToActivity(JifenShangchengActivity.this, DengjiGuizeActivity.class, 2, false);
            }
        });
        tv_get_more_jifen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.jumpToActivity(JifenShangchengActivity.this, JifenRenwuListActivity.class, 2, false);
            }
        });

        findViewById(R.id.tv_jifen_dingdan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.jumpToActivity(JifenShangchengActivity.this, DingdanActivity.class, 2, false);
            }
        });
    }

    /**
     * Nothing is requested here; the total comes from setUserInfos and from the refresh in
     * onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Only pages 0 and 1 exist, so these two cases cover every swipe.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                //专区
                settheTabStatus(0);
                break;
            case 1:
                //普通
                settheTabStatus(1);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 设置TAB选中样式
     */
    private void settheTabStatus(int tabIndex) {
        switch (tabIndex) {
            case 0:
                iv_jifen_heika.setVisibility(View.VISIBLE);
                tv_jifen_heika.setTextColor(ResourceUtils.getColor(R.color.text_red));

                iv_jifen_putong.setVisibility(View.INVISIBLE);
                tv_jifen_putong.setTextColor(ResourceUtils.getColor(R.color.text_black));
                break;
            case 1:
                iv_jifen_putong.setVisibility(View.VISIBLE);
                tv_jifen_putong.setTextColor(ResourceUtils.getColor(R.color.text_red));

                iv_jifen_heika.setVisibility(View.INVISIBLE);
                tv_jifen_heika.setTextColor(ResourceUtils.getColor(R.color.text_black));
                break;
        }
    }

    /**
     * A failed refresh is ignored and the old total stays on screen.
     */
    private void requestJifen(String url) {
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullShuaxin(jsons);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Only the total is taken from the response; the avatar and streak are left as setUserInfos
     * set them. An incomplete response changes nothing.
     */
    private void pullShuaxin(String jsons) {
        JifenListBean bean = MyHttpClient.pulljsonData(jsons, JifenListBean.class);
        if (bean != null && bean.data != null && bean.data.model != null) {
            if (tv_userjifen_num != null) {
                tv_userjifen_num.setText(bean.data.model.total);
            }
        }
    }
}
