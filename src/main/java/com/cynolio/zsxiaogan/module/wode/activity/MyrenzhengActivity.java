/*
 * Entry screen for verification. It loads a banner image, and a tap on one of four rows launches
 * MyrenzhengInfosActivity with that row's type in the renzheng_type extra, while the back icon
 * leaves the screen.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;

public class MyrenzhengActivity extends NormalBasicActivity {
    @BindView(R.id.iv_rz_banner)
    ImageView ivRzBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renzheng;
    }

    @Override
    protected void initView() {
        GlideImageUtils.loadResImage(ivRzBanner, R.drawable.renzheng_banner);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Each row maps to a fixed type value from 1 to 4, in the order listed in the comment on
     * jumpToshqning.
     */
    @OnClick({R.id.iv_rz_back, R.id.rl_rz_geren, R.id.rl_rz_sj, R.id.rl_rz_xw, R.id.rl_rz_qita})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rz_back:
                onBackPressed();
                break;
            case R.id.rl_rz_geren:
                jumpToshqning(1);
                break;
            case R.id.rl_rz_sj:
                jumpToshqning(2);
                break;
            case R.id.rl_rz_xw:
                jumpToshqning(3);
                break;
            case R.id.rl_rz_qita:
                jumpToshqning(4);
                break;
        }
    }

    //renzheng_type,1:个人，2：商家，3：媒体，4：其他
    private void jumpToshqning(int renzheng_type) {
        // The type travels as an int extra under the key renzheng_type, and the receiving screen
        // must read it with that same key and type.
        IntentUtils.jumpToACtivityWihthParams(this, MyrenzhengInfosActivity.class, 2, false, new String[]{"renzheng_type"}, new Object[]{renzheng_type});
    }
}
