/*
 * Base activity for one paged list with pull-to-refresh and load-more. initView sets the layout
 * manager and installs the subclass's adapter. initListener wires item clicks, load-more and
 * refresh, and initData requests the first page. Every request goes through requestNewList, whose
 * callbacks read the shared mode and currentPage fields to stop the right spinner before passing
 * the JSON to pullNewListJson. Refresh and load-more each cancel the other's pending request,
 * since both are tagged with this activity.
 */
package com.cynolio.zsxiaogan.mvp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;

public abstract class BaseSingleListActivity extends NormalBasicActivity {

    @BindView(R.id.tv_the_title)
    public TextView tvTheTitle;
    @BindView(R.id.tv_titleleft)
    public TextView tv_titleleft;
    @BindView(R.id.tv_right_button)
    public TextView tv_right_button;
    @BindView(R.id.view_zhanweitz)
    public View view_zhanweitz;
    @BindView(R.id.rv_the_list)
    public RecyclerView rlSingelList;
    @BindView(R.id.the_swipeLayout)
    public SwipeRefreshLayout swipe_layout;
    @BindView(R.id.view_the_loading)
    public View view_the_loading;
    @BindView(R.id.llsg_tishi_nothing)
    public LinearLayout llsg_tishi_nothing;
    @BindView(R.id.tvsg_tishi_nothing)
    public TextView tvsg_tishi_nothing;
    @BindView(R.id.rl_basesingle_root)
    public RelativeLayout rl_basesingle_root;
    @BindView(R.id.view_singel_fenge)
    public View view_singel_fenge;
    private BaseQuickAdapter listAdapter;
    /**
     * 0 marks the initial load, REFRESH a pull-down reload and LOADMORE a next-page request; both
     * request callbacks branch on this value.
     */
    public int mode=0;
    public int REFRESH=1;
    public int LOADMORE=2;
    public int currentPage=1;
    /**
     * The last page number, which subclasses set from their response; loadmore sends no request
     * once currentPage goes past it.
     */
    public int endPage=1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_singlelist;
    }
    @Override
    protected void initView() {
        swipe_layout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        settheRecycleLayout();
        // refresh and loadmore use listAdapter without a null check, so initAdapter must return a
        // real adapter before either one can run.
        listAdapter=initAdapter();
        rlSingelList.setAdapter(listAdapter);
        addHeader();
    }

    public void addHeader() {

    }
//设置列表布局
    public void settheRecycleLayout() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlSingelList.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        if(listAdapter!=null){
            listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    listItemClick(position);
                }
            });
            listAdapter.setPreLoadNumber(5);
            listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadmore();
                }
            },rlSingelList);
            swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
            // Shows the refresh spinner for the first load that initData starts; the success or
            // failure callback clears it.
            swipe_layout.setRefreshing(true);
        }
    }

    //刷新时，取消正在进行的加载更多请求
    public void refresh() {
        // Requests are tagged with this activity, so cancelTag drops the pending page request.
        // Load-more stays disabled until a successful reload turns it back on.
        if(mode==LOADMORE&&listAdapter.isLoading()){
            listAdapter.setEnableLoadMore(false);
            OkGo.getInstance().cancelTag(this);
        }
        // Removes the no-more-data footer that loadmore may have added.
        listAdapter.removeAllFooterView();
        mode=REFRESH;
        currentPage=1;
        // Every refresh starts again from page 1.
        requestNewList(getRequestUrl()+"&pageindex=1");
    }

    //加载更多时，取消正在进行的刷新请求
    private void loadmore() {
        // Stops a running refresh so that its late response cannot replace the list after the next
        // page has been appended.
        if(swipe_layout.isRefreshing()){
            swipe_layout.setRefreshing(false);
            OkGo.getInstance().cancelTag(this);
        }
        listAdapter.removeAllFooterView();
        mode=LOADMORE;
        // The page is raised before the request is sent; onFailure lowers it again so that a retry
        // asks for the same page.
        currentPage++;
        // Example: with endPage 3, the call that raises currentPage to 4 sends no request.
        if(currentPage>endPage){

            // A list of more than 10 rows gets an explicit no-more-data footer with load-more
            // turned off. A shorter list only ends load-more, and loadMoreEnd(true) shows no end
            // view.
            if(listAdapter.getData().size()>10){
                listAdapter.loadMoreComplete();
                listAdapter.setEnableLoadMore(false);
                listAdapter.addFooterView(View.inflate(this, R.layout.footer_nomore_data,null));
            }else {

                listAdapter.loadMoreEnd(true);

            }


        }else{
            requestNewList(getRequestUrl()+"&pageindex="+currentPage);
        }
    }

    @Override
    protected void initData() {
        if(listAdapter!=null){
            // Mode 0 marks the initial load, which the callbacks treat like a refresh.
            mode=0;
            currentPage=1;
            if(view_the_loading!=null){view_the_loading.setVisibility(View.VISIBLE);}
            requestNewList(getRequestUrl()+"&pageindex=1");
        }
    }

    //获取列表请求地址
    public abstract String getRequestUrl();
    //初始化列表适配器
    public abstract BaseQuickAdapter initAdapter();
    //处理列表子项点击事件
    public abstract void listItemClick(int position);
    //获取访问到的数据，并处理
    public abstract void pullNewListJson(String jsons);

    //请求最新列表
    private void requestNewList(String url) {
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                // The view fields may already be cleared when a late response arrives, so the
                // callback returns without touching them.
                if(swipe_layout==null||listAdapter==null)return;
                if(mode==REFRESH||mode==0){
                    swipe_layout.setRefreshing(false);
                    // Turns load-more back on, since refresh may have disabled it while cancelling
                    // a page request.
                    listAdapter.setEnableLoadMore(true);
                }else if(mode==LOADMORE){
                    listAdapter.loadMoreComplete();
                }
                if(view_the_loading!=null){view_the_loading.setVisibility(View.GONE);}

                // The subclass gets the JSON only after the spinners are cleared, so it also runs
                // for empty results.
                pullNewListJson(jsons);
            }
            @Override
            public void onFailure() {
                if(swipe_layout==null||listAdapter==null)return;
                if(mode==REFRESH||mode==0){
                    swipe_layout.setRefreshing(false);

                }else if(mode==LOADMORE){
                    // Rolls back the page number that loadmore raised, so the failed page is
                    // requested again.
                    currentPage--;
                    listAdapter.loadMoreFail();
                }
                if(view_the_loading!=null){view_the_loading.setVisibility(View.GONE);}
            }
        });
    }


    /**
     * A tap on the title does nothing; the back icon acts like the system back button.
     */
    @OnClick({R.id.tv_the_title,R.id.iv_the_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_the_title:
                break;
            case R.id.iv_the_back:
                onBackPressed();
                break;
        }
    }



}
