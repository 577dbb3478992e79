/*
 * Base fragment for a paged list with pull-to-refresh and scroll-up load-more. initView inflates
 * the layout and installs the subclass adapter, then hooks item, load-more and refresh listeners
 * and starts the refresh spinner. initData runs the first load once, and refresh and loadmore each
 * stop the other before setting mode and currentPage. Requests go out after a 500 ms delay, either
 * as plain GETs or as a cache-then-network GET. The results end in requestSuccess or
 * requestFailure, which restore spinner and adapter state and hand the JSON to pullNewListJson.
 */
package com.cynolio.zsxiaogan.mvp;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ybq.android.spinkit.SpinKitView;
import com.lzy.okgo.OkGo;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBack;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.utils.MLog;

/**
 * @describe MVP模式的简单刷新列表fragment基类
 */

public abstract class SingleListRefreshBaseFregment extends NormalBaseFragment {
    public TextView tv_tishi_nothing;
    public LinearLayout ll_tishi_nothing;

    public TextView tv_tishi_nothing2;
    public LinearLayout ll_tishi_nothing2;
    public View loading_searchs;
    public SpinKitView view_touming_loading;
    public FrameLayout fl_otherView;
    public RecyclerView rlSingelList;
    public SwipeRefreshLayout swipe_layout;
    private BaseQuickAdapter listAdapter;

    //请求模式
    public int mode = 0;
    public static int REFRESH = 1;
    /**
     * mode is 0 for the first load, REFRESH for pull-to-refresh and LOADMORE for page fetches; the
     * response handlers branch on it.
     */
    public int LOADMORE = 2;

    //页面信息
    public int currentPage = 1;
    /**
     * Last page number; loadmore stops once currentPage passes it, and it stays 1 unless a
     * subclass changes it.
     */
    public int endPage = 1;
    /**
     * Only the first page uses the cache request for type 3; later pages use the plain GET.
     */
    public int dataType = 1;//1为get请求，3为get缓存请求，其他走requetPostList
    /**
     * Makes initData fetch only once per fragment instance.
     */
    private boolean isinitData = false;
    /**
     * Set by a load-more that sends a request and never cleared here.
     */
    public boolean isLoadmore = false;//是否触发过加载更多

    /**
     * 加载视图
     */
    @Override
    public View initView() {
        View rlview = getViewByLayoutId(R.layout.fragment_single_list);

        ll_tishi_nothing = (LinearLayout) rlview.findViewById(R.id.ll_tishi_nothing);
        tv_tishi_nothing = (TextView) rlview.findViewById(R.id.tv_tishi_nothing);
        ll_tishi_nothing2 = (LinearLayout) rlview.findViewById(R.id.ll_tishi_nothing2);
        tv_tishi_nothing2 = (TextView) rlview.findViewById(R.id.tv_tishi_nothing2);
        loading_searchs = rlview.findViewById(R.id.loading_searchs);
        view_touming_loading = (SpinKitView) rlview.findViewById(R.id.pw_huanchong);
        fl_otherView = (FrameLayout) rlview.findViewById(R.id.fl_otherView);
        rlSingelList = (RecyclerView) rlview.findViewById(R.id.rv_fragment_list);
        swipe_layout = (SwipeRefreshLayout) rlview.findViewById(R.id.my_swipeLayout);
        swipe_layout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
//       设置recycleview的具体布局方式,（默认是线性-竖直），如果不适合请重写此方法
        settheRecycleLayout();
//       设置数据请求方式,如果不适合请重写此方法
        setTheDataRequestType();
//        创建适配器并设置适配器
        listAdapter = initAdapter();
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

    public abstract void listItemClick(int position);
    public void listItemLongClick(int position){}

    private void initListener() {
        if (listAdapter != null) {
            //条目点击
            listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    listItemClick(position);
                }
            });
            //条目长按
            listAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    listItemLongClick(position);
                    return false;
                }
            });

            listAdapter.setPreLoadNumber(5);
            //上拉加载更多
            listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadmore();
                }
            }, rlSingelList);
            swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
            // The spinner shows while the first load is running, and requestSuccess or
            // requestFailure turn it off in mode 0.
            swipe_layout.setRefreshing(true);
        }
    }

    public abstract String getRequestUrl();

    /**
     * 下拉刷新
     */
    public void refresh() {
        if (listAdapter != null) {
//            上拉加载还在进行中，要直接停掉
            if (mode == LOADMORE && listAdapter.isLoading()) {
//                关闭上啦加载监听
                listAdapter.setEnableLoadMore(false);
                OkGo.getInstance().cancelTag(this);
            }
//            移除所有的脚布局
            listAdapter.removeAllFooterView();

            mode = REFRESH;
            currentPage = 1;
            if (dataType == 1) {
                requestNewList(getRequestUrl() + "&pageindex=" + 1);
            } else if (dataType == 3) {
                requestCacheList(getRequestUrl() + "&pageindex=" + 1);
            } else {
                requetPostList();
            }
        }
    }

    /**
     * 请求post列表
     */
    public void requetPostList() {

    }

    private void loadmore() {
        // A refresh still in progress is cut off, so only one of the two requests is running at a
        // time.
        if (swipe_layout.isRefreshing()) {
            swipe_layout.setRefreshing(false);
            OkGo.getInstance().cancelTag(this);
        }
//        移除所有的脚布局
        listAdapter.removeAllFooterView();
        mode = LOADMORE;
        // Example: with currentPage 2 and endPage 2 this gives 3 > 2, so no request is sent. A
        // list of more than 10 items gets the "no more data" footer, and a shorter one just ends
        // load-more.
        currentPage += 1;
        if (currentPage > endPage) {
            if (listAdapter.getData().size() > 10) {
                listAdapter.loadMoreComplete();
                listAdapter.setEnableLoadMore(false);
                listAdapter.addFooterView((View) View.inflate(getActivity(), R.layout.footer_nomore_data, null));
            } else {
                listAdapter.loadMoreEnd(true);
            }
        } else {
            isLoadmore = true;
            if (dataType == 1 || dataType == 3) {
                String urls = getRequestUrl();
                requestNewList(urls + "&pageindex=" + currentPage);
            } else {
                requetPostList();
            }

        }
    }

    public abstract void pullNewListJson(String mess);

    @Override
    public void initData() {
        if (!isinitData) {
            if (listAdapter != null) {
                mode = 0;
                currentPage = 1;
                if (dataType == 1) {
                    requestNewList(getRequestUrl() + "&pageindex=" + 1);
                } else if (dataType == 3) {
                    requestCacheList(getRequestUrl() + "&pageindex=" + 1);
                } else {
                    requetPostList();
                }
                // The flag is set only when an adapter exists, so with a null adapter a later
                // initData call tries again.
                isinitData = true;
            }
        }
    }

    public void requestNewList(final String url) {
        MLog.d("请求接口:" + url);
        // new Handler() posts to the calling thread's looper, so this must be called on a looper
        // thread. Each request is sent 500 ms after the call.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyHttpClient.get(url, getActivity(), new MyRequestCallBackNoCache() {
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
        }, 500);
    }

    /**
     * The cached JSON is shown at most once per fragment instance; later cache hits are ignored,
     * and only network results are handled.
     */
    private boolean isInitcache = false;

    public void requestCacheList(final String url) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Every subclass that uses dataType 3 reads and writes this same fixed cache key.
                MyHttpClient.getCacheMode(url, "thenew_shouyess",
                        getActivity(), new MyRequestCallBack() {
                    @Override
                    public void onSuccess(String jsons) {
                        requestSuccess(jsons);
                    }

                    @Override
                    public void onFailure() {
                        requestFailure();
                    }

                    @Override
                    public void onCacheSuccued(String jsons) {
                        // The cache path stops the spinner and hides the loading view, but leaves
                        // the adapter's load-more state to requestSuccess.
                        if (!isInitcache) {
                            if (swipe_layout != null) {
                                swipe_layout.setRefreshing(false);
                            }
                            isInitcache = true;
                            loading_searchs.setVisibility(View.GONE);
                            pullNewListJson(jsons);
                        }

                    }
                });
            }
        }, 500);
    }

    /**
     * 请求失败后的处理
     */
    public void requestFailure() {
        MLog.d("请求失败");
        if (swipe_layout != null && listAdapter != null) {
            // A failed first load or refresh only stops the spinner. A failed page fetch steps the
            // page back and marks load-more as failed, so the next load-more asks for the same
            // page.
            if (mode == REFRESH || mode==0) {
                swipe_layout.setRefreshing(false);
            } else if (mode == LOADMORE) {
                currentPage -= 1;
                listAdapter.loadMoreFail();
            }

            loading_searchs.setVisibility(View.GONE);
        }
    }

    /**
     * 请求成功后的数据处理
     *
     * @param jsons
     */
    public void requestSuccess(String jsons) {
        MLog.d("请求成功");
        // Unlike requestFailure this has no null checks, so initView must have run. A first load
        // or refresh stops the spinner and re-enables load-more that refresh may have disabled.
        if (mode == REFRESH|| mode==0) {
            swipe_layout.setRefreshing(false);
            listAdapter.setEnableLoadMore(true);
        } else if (mode == LOADMORE) {
            listAdapter.loadMoreComplete();
        }
        loading_searchs.setVisibility(View.GONE);
        pullNewListJson(jsons);
    }


}
