/*
 * Shows a single FabuFragment in the fl_container of the activity_sj_huodong layout, with the
 * layout's iv_biaoti image hidden and the status bar set to black. The fragment is swapped in once
 * during initData. Back closes the screen with the bottom_out exit animation.
 */
package com.cynolio.zsxiaogan.module.fabu.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.fabu.FabuFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasic_noswipe_Activity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

/*
 * 作用:
 *    发布选择
 */
public class FabuXuanzeActivity extends NormalBasic_noswipe_Activity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj_huodong;
    }


    @Override
    public void statusBarColor() {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.black_color));
    }

    @Override
    protected void initView() {
        // GONE, not INVISIBLE, so the image takes no space in the layout.
        findViewById(R.id.iv_biaoti).setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in fl_container, and nothing is put on the back
        // stack.
        transaction.replace(R.id.fl_container, new FabuFragment());
        transaction.commit();

    }

    @Override
    public void onBackPressed() {
        finish();
        // This must follow finish(). The 0 means the screen underneath gets no enter animation,
        // while this one leaves with bottom_out.
        overridePendingTransition(0, R.anim.bottom_out);
    }
}
