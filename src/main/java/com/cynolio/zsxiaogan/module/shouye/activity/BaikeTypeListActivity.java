/*
 * Shows the list for one encyclopedia category in a single fragment, using the category id and
 * name passed in the intent.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shouye.fragment.BaikeListFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

public class BaikeTypeListActivity extends NormalBasicActivity {
    /**
     * Replaced in initView by the "typeid" extra, which initData uses to build the fragment.
     */
    private String typeId = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj_huodong;
    }

    @Override
    protected void initView() {
        TextView tv_hd_title = findViewById(R.id.tv_hd_title);
        tv_hd_title.setText(getIntent().getStringExtra("typeName"));
        typeId = getIntent().getStringExtra("typeid");
    }

    @Override
    public void statusBarColor() {
        // Before Android M nothing is changed, since the light status bar mode used here is only
        // applied from M on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColorForSwipeBack2(this, ResourceUtils.getColor(R.color.transparent));
            StatusBarUtil.setStatusBarLightMode(this);
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_hd_back).setOnClickListener(new View.OnClickListener() {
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
        // replace rather than add, so the container holds only this one list fragment.
        transaction.replace(R.id.fl_container, BaikeListFragment.newInstance(typeId));
        transaction.commit();
    }


}
