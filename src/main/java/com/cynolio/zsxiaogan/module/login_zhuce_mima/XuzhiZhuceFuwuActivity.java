/*
 * Shows the static content of activity_xuzhi_zhuce_fuwu. Its only wired behaviour is the back icon
 * iv_xuzhi_back, which acts like the system back key.
 */
package com.cynolio.zsxiaogan.module.login_zhuce_mima;

import android.view.View;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;

public class XuzhiZhuceFuwuActivity extends NormalBasicActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_xuzhi_zhuce_fuwu;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // findViewById is used directly, without a bound field, for this single view.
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
