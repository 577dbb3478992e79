/*
 * Lets the user pick a topic while publishing a post. initData places a TjhtListFragment in
 * fl_container, fed by the recommended-topic list URL. The bar offers two actions: cancel goes
 * back, and the "search more" row opens TopicSearchActivity with search_type 1. The status bar is
 * painted blue on API 23 and up.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shenghuoquan.fragment.TjhtListFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

/**
 * 生活圈发布，话题选择
 */

public class FabuShqTopicChooseActivity extends NormalBasicActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabushq_topic_choose;
    }

    @Override
    public void statusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.blue_color));//状态栏
            // The first child of the content frame is the inflated layout; marking it
            // fitsSystemWindows pads it below the coloured status bar instead of drawing
            // underneath it.
            View contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            // Guarded because the content frame may have no child, and getChildAt then returns
            // null.
            if (contentView != null) {
                contentView.setFitsSystemWindows(true);
            }
            StatusBarUtil.setStatusBarDarkMode(this);
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The string "2" is appended straight onto the endpoint constant with no separator, so the
        // constant must already end where that value belongs.
        transaction.replace(R.id.fl_container, TjhtListFragment.newInstance(Api.TUIJIAN_TOPIC_LIST + "2", 1));
        transaction.commit();
    }

    @OnClick({R.id.tv_cancal_search_topic, R.id.ll_topic_searchmore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancal_search_topic:
                onBackPressed();
                break;
            case R.id.ll_topic_searchmore:
                // The extra search_type is sent as the Integer 1 under the single key, keys and
                // values being matched by array position.
                IntentUtils.jumpToACtivityWihthParams(this, TopicSearchActivity.class, 2, true,
                        new String[]{"search_type"}, new Object[]{1});
                break;
        }
    }

}
