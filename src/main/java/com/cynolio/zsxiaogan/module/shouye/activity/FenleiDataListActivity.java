/*
 * Shows a single list inside fl_container, chosen by intent extras. The title comes from
 * fenbleititle, and dataType and dataID select the fragment. initView reads the extras, and
 * initData uses them to build the fragment. dataType "1" gives a ToutiaoNewsFragment for
 * TOUTIAO_NEWS with type set to dataID. Any other value, a missing one included, gives a
 * FabuInfoListFragment for FABU_INFO_LIST plus dataID.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.shouye.fragment.FabuInfoListFragment;
import com.cynolio.zsxiaogan.module.shouye.fragment.ToutiaoNewsFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

public class FenleiDataListActivity extends NormalBasicActivity {

    @BindView(R.id.tv_hd_title)
    TextView tvHdTitle;
    private String dataType;
    private String dataID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj_huodong;
    }

    @Override
    protected void initView() {
        tvHdTitle.setText(getIntent().getStringExtra("fenbleititle"));
        dataType = getIntent().getStringExtra("dataType");
        dataID = getIntent().getStringExtra("dataID");
    }

    @Override
    public void statusBarColor() {
        // Only on API 23 and above is the status bar made transparent with light-mode text; on
        // older versions this override does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColorForSwipeBack2(this, ResourceUtils.getColor(R.color.transparent));//全透明色
            StatusBarUtil.setStatusBarLightMode(this);//状态栏文字颜色更改
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The comparison is on strings, so a value such as "01" takes the posted-info branch.
        if (TextUtils.equals(dataType, 1 + "")) {
            // replace drops any fragment already in fl_container before adding the new one.
            transaction.replace(R.id.fl_container, ToutiaoNewsFragment.newInstance(Api.TOUTIAO_NEWS + "?type=" + dataID));
        } else {
            transaction.replace(R.id.fl_container, FabuInfoListFragment.newInstance(Api.FABU_INFO_LIST + dataID));
        }
        transaction.commit();
    }

    @OnClick(R.id.iv_hd_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
