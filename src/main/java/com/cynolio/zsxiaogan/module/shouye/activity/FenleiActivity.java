/*
 * Category home screen: a single GET to FENLEI_SHOUYE returns seven category groups, and each
 * group fills its own three-column grid. initData starts the request. On success, pullFenlei
 * parses the JSON, hands each group list to initTheRecycler and then hides the loading view. A
 * failed request, or a response without data, leaves the loading view showing and the grids
 * unfilled.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.shouye.adapter.FenleiShouyeAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.FenleiItemBean;
import com.cynolio.zsxiaogan.module.shouye.bean.FenleiShouyeListBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;

import java.util.List;

public class FenleiActivity extends NormalBasicActivity {

    @BindView(R.id.iv_feneli_back)
    ImageView ivFeneliBack;
    @BindView(R.id.rc_fenlei_toutiao)
    RecyclerView rcFenleiToutiao;
    @BindView(R.id.rc_fenlei_zhaopin)
    RecyclerView rcFenleiZhaopin;
    @BindView(R.id.rc_fenlei_fc)
    RecyclerView rcFenleiFc;
    @BindView(R.id.rc_fenlei_esc)
    RecyclerView rcFenleiEsc;
    @BindView(R.id.rc_fenlei_ershousc)
    RecyclerView rcFenleiErshousc;
    @BindView(R.id.rc_fenlei_cw)
    RecyclerView rcFenleiCw;
    @BindView(R.id.rc_fenlei_bdfw)
    RecyclerView rcFenleiBdfw;
    /**
     * Covers the content until a response has been parsed; it is hidden only in pullFenlei's
     * success branch.
     */
    @BindView(R.id.loading_fenlei)
    View loading_fenlei;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shouye_fenlei;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        ivFeneliBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initData() {
        requestFenleiData();
    }

    private void requestFenleiData() {
        MyHttpClient.get(Api.FENLEI_SHOUYE, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullFenlei(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void pullFenlei(String jsons) {
        FenleiShouyeListBean fenleiShouyeListBean = MyHttpClient.pulljsonData(jsons, FenleiShouyeListBean.class);
        // Only the outer bean and its data are checked; each group list goes to its adapter
        // exactly as parsed.
        if (fenleiShouyeListBean!=null&&fenleiShouyeListBean.data!=null){
            // Each grid is paired with one group in a fixed order: toutiao, zhaoping, fangchan,
            // ershouche, ershoushichang, chongwu, bendifuwu.
            initTheRecycler(rcFenleiToutiao,fenleiShouyeListBean.data.toutiao);
            initTheRecycler(rcFenleiZhaopin,fenleiShouyeListBean.data.zhaoping);
            initTheRecycler(rcFenleiFc,fenleiShouyeListBean.data.fangchan);
            initTheRecycler(rcFenleiEsc,fenleiShouyeListBean.data.ershouche);
            initTheRecycler(rcFenleiErshousc,fenleiShouyeListBean.data.ershoushichang);
            initTheRecycler(rcFenleiCw,fenleiShouyeListBean.data.chongwu);
            initTheRecycler(rcFenleiBdfw,fenleiShouyeListBean.data.bendifuwu);
            loading_fenlei.setVisibility(View.GONE);
        }
    }

    private void initTheRecycler(RecyclerView rcFenlei, List<FenleiItemBean> dataList) {
        // With nested scrolling disabled, the grid does not dispatch nested-scroll events to its
        // parent.
        rcFenlei.setNestedScrollingEnabled(false);
        rcFenlei.setLayoutManager(new GridLayoutManager(this,3));
        // Each call builds a new adapter for the given grid, using the same item layout and this
        // activity.
        FenleiShouyeAdapter fenleiShouyeAdapter = new FenleiShouyeAdapter(R.layout.item_fenlei_shouye, dataList, this);
        rcFenlei.setAdapter(fenleiShouyeAdapter);
    }
}
