/*
 * Shows the data list for one label: the title comes from the thelabelName extra, and initData
 * puts a FabuInfoListFragment into fl_container, built from Api.LABEL_LIST_DATA with the
 * thelabelId extra appended. The layout is reused from activity_sj_huodong, and its back icon
 * calls onBackPressed.
 */
package com.cynolio.zsxiaogan.module.wode.dingyue;

import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shouye.fragment.FabuInfoListFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

/**
 * 标签数据列表
 */
public class LabelDataLsitActivity extends NormalBasicActivity {

    /**
     * Overwritten in initView; if the intent lacks thelabelId, getStringExtra returns null and the
     * concatenation in initData appends the text null.
     */
    private String labelId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj_huodong;
    }

    @Override
    protected void initView() {
        TextView tv_hd_title = (TextView) findViewById(R.id.tv_hd_title);

        String labelName = getIntent().getStringExtra("thelabelName");

        labelId = getIntent().getStringExtra("thelabelId");

        tv_hd_title.setText(labelName);
    }

    @Override
    public void statusBarColor() {
        // Takes effect only on API 23 and above; below that this override does nothing, and it
        // never calls the base implementation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColorForSwipeBack2(this, ResourceUtils.getColor(R.color.transparent));
            StatusBarUtil.setStatusBarLightMode(this);
        }
    }

    @Override
    protected void initListener() {

        findViewById(R.id.iv_hd_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // replace removes any fragment already in fl_container before adding the new one.
        transaction.replace(R.id.fl_container, FabuInfoListFragment.newInstance(Api.LABEL_LIST_DATA + labelId));

        transaction.commit();
    }
}
