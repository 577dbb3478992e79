package com.cynolio.zsxiaogan.mvp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * activity基类(无侧滑返回). onCreate: initBeforeSetContent, setContentView(getLayoutId()),
 * initMorenButter (ButterKnife), statusBarColor, initView, initListener, initData.
 */
public abstract class NormalBasic_noswipe_Activity extends AppCompatActivity {
    /**
     * false: onDestroy cancels every pending OkGo request of the app (cancelAll). A screen sets it
     * true when the screen that follows it (a new instance of itself, or the one it returns to,
     * which reloads in onResume) starts requests before this one is destroyed.
     */
    public boolean unCancel = false;
    private Unbinder unbinder;
    private Unbinder viewUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeSetContent();
        setContentView(getLayoutId());
        initMorenButter();
        statusBarColor();
        initView();
        initListener();
        initData();
    }

    protected void initBeforeSetContent() {
    }

    //默认绑定ButterKnife; overridden empty by screens that bind against a header view instead
    public void initMorenButter() {
        unbinder = ButterKnife.bind(this);
    }

    public void initButterKnifeBinder_byView(View view) {
        viewUnbinder = ButterKnife.bind(this, view);
    }

    //默认白色状态栏,深色图标
    public void statusBarColor() {
        StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white_color));
        StatusBarUtil.setStatusBarLightMode(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    public void showLongToast(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_LONG).show();
    }

    public void showShortToast(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!unCancel) {
            OkGo.getInstance().cancelAll();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (viewUnbinder != null) {
            viewUnbinder.unbind();
            viewUnbinder = null;
        }
    }
}
