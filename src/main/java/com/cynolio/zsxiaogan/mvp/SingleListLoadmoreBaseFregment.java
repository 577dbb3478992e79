/*
 * Base fragment for a paged list that loads more pages as the user scrolls up, with no
 * pull-to-refresh. initView inflates the layout and lets subclasses choose the layout manager and
 * request type, then installs the adapter from initAdapter and hooks up the item and load-more
 * listeners. initData fetches page 1, and loadmore fetches later pages. Each response goes to
 * requestSuccess or requestFailure, which update the adapter's load-more state and pass the JSON
 * to pullNewListJson. The shared mode, currentPage and endPage fields decide which branch runs.
 */
package com.cynolio.zsxiaogan.mvp;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ybq.android.spinkit.SpinKitView;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;

/**
 * @describe MVP模式的简单上拉加载更多列表fragment基类
 */

public abstract class SingleListLoadmoreBaseFregment extends NormalBaseFragment {
    public TextView tv_tishi_nothing;
    public TextView tv_tishi_yqhy_noting;
    public LinearLayout ll_tishi_nothing;
    public View loading_searchs;
    public SpinKitView view_touming_loading;
    public FrameLayout fl_singlecontainer;
    public RecyclerView rlSingelList;
    private BaseQuickAdapter listAdapter;

    //请求模式
    public int mode = 0;
    /**
     * mode is 0 for the first load and LOADMORE for page fetches, and requestSuccess and
     * requestFailure branch on it.
     */
    public int LOADMORE = 2;

    //页面信息
    public int currentPage = 1;
    /**
     * Last page number; loadmore stops asking once currentPage passes it. It stays 1 unless a
     * subclass changes it, so by default no second page is ever requested.
     */
    public int endPage = 1;
    public int dataType = 1;//1为get请求，其他走requetPostList

    /**
     * 加载视图
     */
    @Override
    public View initView() {
        View rlview = getViewByLayoutId(R.layout.fragment_single_loadmore_list);

        ll_tishi_nothing = (LinearLayout) rlview.findViewById(R.id.ll_tishi_load_nothing);
        tv_tishi_nothing = (TextView) rlview.findViewById(R.id.tv_tishi_load_nothing);
        tv_tishi_yqhy_noting = (TextView) rlview.findViewById(R.id.tv_tishi_yqhy_noting);
        loading_searchs = rlview.findViewById(R.id.loading_searchs_load);
        view_touming_loading = (SpinKitView) rlview.findViewById(R.id.pw_huanchong_load);
        fl_singlecontainer = (FrameLayout) rlview.findViewById(R.id.fl_singlecontainer_load);
        rlSingelList = (RecyclerView) rlview.findViewById(R.id.rv_fragment_list_load);
//        设置recycleview的具体布局方式,（默认是线性-竖直），如果不适合请重写此方法
        settheRecycleLayout();
//       设置数据请求方式,如果不适合请重写此方法
        setTheDataRequestType();
//        创建适配器并设置适配器
        listAdapter = initAdapter();
        // The adapter is set before initListener so the listeners attach to it; a null from
        // initAdapter skips all listeners, and initData then does nothing.
        rlSingelList.setAdapter(listAdapter);
//        设置监听事件
        initListener();
        return rlview;
    }

    public void settheRecycleLayout() {
        rlSingelList.setLayoutManager(new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false));

    }
    public void setTheDataRequestType() {
        dataType = 1;
    }

    public abstract BaseQuickAdapter initAdapter();

    public abstract void listItemClick(int positon);
    public void listItemLongClick(int postion){}

    private void initListener() {
        if (listAdapter != null) {//条目点击
            listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    listItemClick(position);
                }
            });
            listAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    listItemLongClick(position);
                    // Returns false, so the long press is not reported as consumed.
                    return false;
                }
            });
            // Load-more fires once the list is scrolled to within 5 items of its end.
            listAdapter.setPreLoadNumber(5);
//            上拉加载更多
            listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadmore();
                }
            }, rlSingelList);
        }
    }

    public abstract String getRequestUrl();

    /**
     * 请求post列表
     */
    public void requetPostList() {

    }

    private void loadmore() {
        mode = LOADMORE;
        // The page is advanced before the request, and requestFailure steps it back, so a retry
        // asks for the same page. Example: with currentPage 1 and endPage 3 this gives 2 and
        // requests pageindex=2; with currentPage 3 it becomes 4 > 3, and the end-of-data branch
        // runs.
        currentPage += 1;
        if (currentPage > endPage) {
            // With more than 10 items, load-more is switched off and a "no more data" footer is
            // added; shorter lists just end load-more with the end view hidden.
            if (listAdapter.getData().size() > 10) {
                listAdapter.loadMoreComplete();
                listAdapter.setEnableLoadMore(false);
                listAdapter.addFooterView((View) View.inflate(getActivity(), R.layout.footer_nomore_data, null));
            } else {
                listAdapter.loadMoreEnd(true);
            }
        } else {
            if (dataType == 1) {
                // getRequestUrl must already carry a query string, because the page is appended
                // with "&".
                requestNewList(getRequestUrl() + "&pageindex=" + currentPage);
            } else {
                requetPostList();
            }

        }
    }

    public abstract void pullNewListJson(String mess);

    @Override
    public void initData() {
        if (listAdapter != null) {
            // A reload always restarts from page 1 in first-load mode.
            mode = 0;
            currentPage = 1;
            if (dataType == 1) {
                requestNewList(getRequestUrl() + "&pageindex=" + 1);
            } else {
                requetPostList();
            }
        }
    }

    public void requestNewList(String url) {
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                requestSuccess(jsons);
            }

            @Override
            public void onFailure() {
                requestFailure();
            }
        });
    }

    /**
     * 请求失败后的处理
     */
    public void requestFailure() {
        if (listAdapter != null) {
            // Only a failed page fetch marks load-more as failed and undoes the page step from
            // loadmore; a failed first load just hides the loading and empty views.
            if (mode == LOADMORE) {
                listAdapter.loadMoreFail();
                currentPage -= 1;
            }
            loading_searchs.setVisibility(View.GONE);
            ll_tishi_nothing.setVisibility(View.GONE);
        }
    }

    /**
     * 请求成功后的数据处理
     *
     * @param jsons
     */
    public void requestSuccess(String jsons) {
        // The first load re-enables load-more, and a page fetch ends the current load-more. Both
        // paths hide the loading and empty views before the subclass parses the JSON, so
        // pullNewListJson can show the empty view again.
        if (mode == 0) {
            listAdapter.setEnableLoadMore(true);
        } else if (mode == LOADMORE) {
            listAdapter.loadMoreComplete();
        }
        loading_searchs.setVisibility(View.GONE);
        ll_tishi_nothing.setVisibility(View.GONE);
        pullNewListJson(jsons);
    }


}
