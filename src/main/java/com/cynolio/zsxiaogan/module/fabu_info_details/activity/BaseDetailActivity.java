/*
 * Abstract base for detail screens built on activity_details_fabu. Its annotated fields and click
 * handler are filled in by BaseDetailActivity_ViewBinding. initView gives the comment list a
 * vertical layout manager, then builds three headers in a fixed order. Only the second header is
 * abstract and must be supplied by a subclass. The other two are empty private steps here.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;

/**
 * The class is abstract and is never started itself, so Lint's missing manifest entry warning is
 * suppressed.
 */
@SuppressLint("Registered")
public abstract class BaseDetailActivity extends NormalBasicActivity {
    @BindView(R.id.iv_detail_back)
    ImageView  ivDetailBack;
    @BindView(R.id.iv_detail_share)
    ImageView ivDetailShare;
    @BindView(R.id.iv_detail_collection)
    ImageView ivDetailCollection;
    @BindView(R.id.rv_detail_plunlist)
    RecyclerView rvDetailPlunlist;
    @BindView(R.id.iv_call_usericon)
    ImageView ivCallUsericon;
    @BindView(R.id.tv_call_username)
    TextView tvCallUsername;
    @BindView(R.id.tv_call_danwei)
    TextView tvCallDanwei;
    @BindView(R.id.ll_call_phone)
    LinearLayout llCallPhone;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_fabu;
    }


    @Override
    protected void initView() {
        //评论列表
        rvDetailPlunlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The layout manager is set first, so header code can rely on a configured list. The
            // order is one, two, three.
            addheaderOne();

            addheader_two();

        addheader_three();
    }

    private void addheaderOne() {

    }


    /**
     * Package-private abstract, so only subclasses in this package can implement it.
     */
    abstract void addheader_two() ;
    private void addheader_three() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {


    }

    /**
     * These four ids all route here through the binding's click listeners. The switch tells them
     * apart by view id.
     */
    @OnClick({R.id.iv_detail_back, R.id.iv_detail_share, R.id.iv_detail_collection, R.id.ll_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_detail_back:
                // This goes through onBackPressed so any subclass override of back behaviour still
                // applies.
                onBackPressed();
                break;
            case R.id.iv_detail_share:
                //分享
                break;
            case R.id.iv_detail_collection:
                break;
            case R.id.ll_call_phone:

                break;
        }
    }

}
