/*
 * Lets the user pick an industry in two levels, using fragments in two containers. initData adds
 * the first-level fragment to fl_container1. addErjiFrag hides it and adds a second-level fragment
 * to fl_container2, then sets isShowErji. onBackPressed uses that flag: while the second level is
 * shown it removes it and shows the first level again; otherwise it closes the activity with the
 * bottom_out animation. The view_qita area closes the activity directly, and the back text goes
 * through onBackPressed.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shangjia.fragment.Sj_HangyeErjiFragment;
import com.cynolio.zsxiaogan.module.shangjia.fragment.Sj_HangyeYijiFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasic_noswipe_Activity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

public class HangyeChooseActivity extends NormalBasic_noswipe_Activity {

    private TextView tv_fanhui;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sjrz_hangye_choose;
    }

    @Override
    public void statusBarColor() {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.transparent));
    }

    @Override
    protected void initView() {
        tv_fanhui = (TextView) findViewById(R.id.tv_fanhui);
    }


    //一级行业分类 fragment
    private Sj_HangyeYijiFragment sj_yijiFrag;
    //商家申请认证 填写信息 二级行业分类 fragment
    private Sj_HangyeErjiFragment sj_erjiFrag;

    /**
     * The only record of which level is visible; onBackPressed branches on it rather than on the
     * fragment back stack.
     */
    public boolean isShowErji = false;

    /**
     * 显示二级行业分类 fragment
     */
    public void addErjiFrag(String erjiName, String erjiID) {


        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Set before hide and add so those two operations use the right-to-left animations.
        transaction.setCustomAnimations(R.anim.enteranim_right_to_left, R.anim.exitanim_right_to_left);
        transaction.hide(sj_yijiFrag);
        sj_erjiFrag = Sj_HangyeErjiFragment.newInstance(erjiName, erjiID);
        transaction.add(R.id.fl_container2, sj_erjiFrag);
        transaction.addToBackStack(null);
        transaction.commit();

        isShowErji = true;
    }

    /**
     * 隐藏二级行业分类 fragment
     */
    private void removeErjiFrag() {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Left-to-right animations play the entry slide in reverse.
        transaction.setCustomAnimations(R.anim.enteranim_left_to_right, R.anim.exitanim_left_to_right);
        // Removes the fragment held in sj_erjiFrag, so it relies on addErjiFrag having set it.
        transaction.remove(sj_erjiFrag);
        transaction.show(sj_yijiFrag);
        transaction.addToBackStack(null);
        transaction.commit();

    }


    @Override
    protected void initListener() {
        findViewById(R.id.view_qita).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishTheActivity();
            }
        });
        tv_fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        sj_yijiFrag = new Sj_HangyeYijiFragment();
        transaction.add(R.id.fl_container1, sj_yijiFrag);
        transaction.commit();

    }

    /**
     * Replaces the default back handling, so system back follows the two-level flag instead of
     * popping fragment transactions.
     */
    @Override
    public void onBackPressed() {
        if (!isShowErji) {
            finishTheActivity();
        } else {
            removeErjiFrag();
            isShowErji = false;
        }
    }

    /**
     * 退出 Activity
     */
    public void finishTheActivity(){
        // The exit animation is set right after finish(): no enter animation, and bottom_out for
        // this activity leaving.
        finish();
        overridePendingTransition(0,R.anim.bottom_out);
    }
}
