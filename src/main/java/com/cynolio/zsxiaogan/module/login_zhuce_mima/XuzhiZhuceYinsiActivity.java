/*
 * Shows the static content of activity_xuzhi_zhuce_yinsi. Its only wired behaviour is the back
 * icon iv_xuzhi_back, which acts like the system back key.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.view.View;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;

public class XuzhiZhuceYinsiActivity extends NormalBasicActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_xuzhi_zhuce_yinsi;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // Same id as in the other screen; each activity looks it up in its own layout.
        findViewById(R.id.iv_xuzhi_back).setOnClickListener(new View.OnClickListener() {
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
