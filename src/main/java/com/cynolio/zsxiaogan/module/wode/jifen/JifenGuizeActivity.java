/*
 * Shows two lists from Api.JIFEN_GUIZE, requested with the cache key "jifen_guize": a six-column
 * grid filled from gradelist and a vertical list filled from list. initView must create both
 * adapters before initData starts the request, because the cached reply and the network reply both
 * go through pullGuize into those adapters. A cached copy is applied at most once, guarded by
 * isInitcache, while each network success replaces what is shown. A button opens
 * JifenRenwuListActivity.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBack;
import com.cynolio.zsxiaogan.module.wode.jifen.adapter.JifenGuizeDengjiAdapter;
import com.cynolio.zsxiaogan.module.wode.jifen.adapter.JifenGuizeRenwuAdapter;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenGuizeBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class JifenGuizeActivity extends NormalBasicActivity {
    @BindView(R.id.rv_dengji)
    RecyclerView rvDengji;
    @BindView(R.id.rv_jifen)
    RecyclerView rvJifen;
    @BindView(R.id.iv_jifen_gz_bg)
    ImageView ivJifenGzBg;
    private JifenGuizeDengjiAdapter jifenGuizeDengjiAdapter;
    /**
     * These start as empty backing lists; setNewData later swaps in the reply's lists.
     */
    private List<JifenGuizeBean.DataBean.GradelistBean> dengjiData = new ArrayList<>();
    private List<JifenGuizeBean.DataBean.RenwuBean> renwuData = new ArrayList<>();
    private JifenGuizeRenwuAdapter jifenGuizeRenwuAdapter;
    /**
     * Set on the first cache callback, so later cache callbacks are ignored; network replies are
     * never blocked by it.
     */
    private boolean isInitcache = false;//是否已加载过缓存数据


    @Override
    protected int getLayoutId() {
        return R.layout.activity_jifen_guize;
    }

    @Override
    protected void initView() {
        GlideImageUtils.loadResImage(ivJifenGzBg, R.drawable.jifen_guize_bg);
        //等级
        rvDengji.setLayoutManager(new GridLayoutManager(this, 6));
        jifenGuizeDengjiAdapter = new JifenGuizeDengjiAdapter(R.layout.item_jfgz_dengji, dengjiData);
        rvDengji.setAdapter(jifenGuizeDengjiAdapter);
        // With nested scrolling off, this list does not dispatch nested-scroll events to its
        // parents; the same is done for rvJifen.
        rvDengji.setNestedScrollingEnabled(false);
        //积分
        rvJifen.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        jifenGuizeRenwuAdapter = new JifenGuizeRenwuAdapter(R.layout.item_jfgz_jifen, renwuData);
        rvJifen.setAdapter(jifenGuizeRenwuAdapter);
        rvJifen.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        requestGuize();
    }

    private void requestGuize() {
        // Failures are ignored, so whatever was shown before, cached or empty, stays on screen.
        MyHttpClient.getCacheMode(Api.JIFEN_GUIZE, "jifen_guize", this, new MyRequestCallBack() {
            @Override
            public void onSuccess(String jsons) {
                pullGuize(jsons);
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onCacheSuccued(String jsons) {
                if (!isInitcache) {
                    isInitcache = true;
                    pullGuize(jsons);
                }
            }
        });
    }

    private void pullGuize(String jsons) {
        JifenGuizeBean jifenGuizeBean = MyHttpClient.pulljsonData(jsons, JifenGuizeBean.class);
        if (jifenGuizeBean != null) {
            if (jifenGuizeBean.data != null) {
                // Both lists must be present: if either is null, neither adapter changes, so the
                // grid and the list are always updated from the same reply.
                if (jifenGuizeBean.data.gradelist != null && jifenGuizeBean.data.list != null) {
                    jifenGuizeDengjiAdapter.setNewData(jifenGuizeBean.data.gradelist);
                    jifenGuizeRenwuAdapter.setNewData(jifenGuizeBean.data.list);
                }
            }
        }
    }


    @OnClick({R.id.iv_jfgz_back, R.id.tv_jfgz_zjifen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jfgz_back:
                onBackPressed();
                break;
            case R.id.tv_jfgz_zjifen:
                IntentUtils.jumpToActivity(JifenGuizeActivity.this, JifenRenwuListActivity.class, 2, false);
                break;
        }
    }
}
