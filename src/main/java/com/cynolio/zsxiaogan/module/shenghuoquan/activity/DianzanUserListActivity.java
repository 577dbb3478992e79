/*
 * Shows the users who liked one post. initView takes the post ID from the intent extra
 * "dongtaiID", and initData hosts a ShqDtDzFragment for that ID in fl_container. initView has to
 * run before initData; otherwise the field is still null and the fragment is built with a null ID.
 * The activity itself only sets the title, the status bar and a back button.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shenghuoquan.fragment.ShqDtDzFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

/**
 * 动态点赞用户列表
 */

public class DianzanUserListActivity extends NormalBasicActivity {
    @BindView(R.id.tv_hd_title)
    TextView tvHdTitle;
    /**
     * Post ID read once in initView; it stays null if the intent lacks the extra.
     */
    private String dongtaiID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj_huodong;
    }

    @Override
    protected void initView() {
        tvHdTitle.setText("点赞用户");
        dongtaiID = getIntent().getStringExtra("dongtaiID");
    }

    @Override
    public void statusBarColor() {
        // Below API 23 nothing here runs, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColorForSwipeBack2(this, ResourceUtils.getColor(R.color.transparent));
            StatusBarUtil.setStatusBarLightMode(this);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace clears whatever fragment already sits in fl_container, so a repeated initData
        // does not stack lists.
        transaction.replace(R.id.fl_container, ShqDtDzFragment.newInstance(dongtaiID));
        transaction.commit();
    }

    @OnClick(R.id.ll_finish)
    public void onViewClicked() {
        onBackPressed();
    }
}
