package com.cynolio.zsxiaogan.module.wode.activity;

import android.view.View;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;

/**
 * 常见问题: a static FAQ text (res/layout/activity_changjian_wenti.xml).
 */
public class ChangjianWentiActivity extends NormalBasicActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changjian_wenti;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_the_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {

    }
}
