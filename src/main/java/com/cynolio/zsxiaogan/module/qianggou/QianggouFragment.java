/*
 * Shows one category of purchase items as a pull-to-refresh, paged RecyclerView. When fenleiID is
 * "100" it uses a vertical list of QgTandianBean items that open QgouTandianActivity. Any other id
 * uses a two-column grid of QgItem entries that open a detail screen or an order screen. refresh,
 * loadmore and initData all send requests through requestQgouData. Its one callback reads the
 * shared mode, currentPage and endPage fields to choose between replacing and appending data. It
 * also uses listAdapter, which is set only in initView, so initView has to run before any request
 * returns.
 */
package com.cynolio.zsxiaogan.module.qianggou;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.DingdanQueren2_4Activity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgItem;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgTandianBean;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgTandianListBean;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouDetail2_4Activity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouGridListAdpater;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouListBean;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouTandianActivity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouTandianListAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class QianggouFragment extends NormalBaseFragment {
    /**
     * Read from the "fenleiID" argument in initView and left null when there are no arguments. It
     * selects the layout, the adapter, the parser and the request URL.
     */
    private String fenleiID;
    private SwipeRefreshLayout swip_qgou_list;
    private RecyclerView rv_qgou_list;
    private QgouGridListAdpater qgListAdapter;
    private QgouTandianListAdapter qgouTandianListAdapter;
    /**
     * Points at whichever of the two typed adapters is in use, so the paging and footer code works
     * the same for both layouts.
     */
    private BaseQuickAdapter listAdapter;

    private List<QgItem> qgouData = new ArrayList<>();
    private List<QgTandianBean> tandianData = new ArrayList<>();

    /**
     * Stays 0 for the first load from initData, which the callbacks treat like REFRESH. After that
     * it holds REFRESH or LOADMORE, which tells the success handlers whether to replace the list
     * or append to it.
     */
    public int mode = 0;

    public int REFRESH = 1;
    public int LOADMORE = 2;
    /**
     * loadmore raises currentPage before it sends the request, and a failed load-more lowers it
     * again. endPage is overwritten from pagecount by each non-empty response.
     */
    public int currentPage = 1;
    public int endPage = 1;


    /**
     * The id goes into the arguments Bundle instead of a field, so Android can restore it when it
     * recreates the fragment.
     */
    public static QianggouFragment newInstance(String fenleiID) {
        QianggouFragment fragment = new QianggouFragment();
        Bundle args = new Bundle();
        args.putString("fenleiID", fenleiID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_qgou_fenlei_list, null);
        swip_qgou_list = (SwipeRefreshLayout) view.findViewById(R.id.swip_qgou_list);
        rv_qgou_list = (RecyclerView) view.findViewById(R.id.rv_qgou_list);

        if (getArguments() != null) {
            fenleiID = getArguments().getString("fenleiID");
        }
        swip_qgou_list.setColorSchemeResources(R.color.orange, R.color.green,
                R.color.blue);

        // The string comparison handles a null fenleiID without throwing, and a null id falls
        // through to the grid branch.
        if (TextUtils.equals(fenleiID, "100")) {
            rv_qgou_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            qgouTandianListAdapter = new QgouTandianListAdapter(R.layout.item_qgou_tandian, tandianData);
            rv_qgou_list.setAdapter(qgouTandianListAdapter);
            listAdapter = qgouTandianListAdapter;
        } else {
            rv_qgou_list.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            qgListAdapter = new QgouGridListAdpater(R.layout.item_qgou_2_4_0, qgouData);
            rv_qgou_list.setAdapter(qgListAdapter);
            listAdapter = qgListAdapter;
        }


        initListner();
        return view;
    }

    private void initListner() {

        if (TextUtils.equals(fenleiID, "100")) {
            qgouTandianListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String tandianID = qgouTandianListAdapter.getData().get(position).id;
                    IntentUtils.jumpToACtivityWihthParams(getActivity(), QgouTandianActivity.class, 2, false, new String[]{"tandianID"}, new Object[]{tandianID});
                }
            });
        } else {
            qgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    IntentUtils.jumpToACtivityWihthParams(getActivity(), QgouDetail2_4Activity.class, 2, false, new String[]{"showType", "qgdetail_id"}, new Object[]{"2", qgListAdapter.getData().get(position).id});
                }
            });
            qgListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // Only the buy button is handled. A logged-out user goes to LoginActivity
                        // instead of the order screen, which needs both the item id and its sid.
                        case R.id.tv_gqou_yjgm:
                            if (Constant.is_login) {
                                IntentUtils.jumpToACtivityWihthParams(getActivity(), DingdanQueren2_4Activity.class, 2, false, new String[]{"queren_id", "sjID"}, new Object[]{qgListAdapter.getData().get(position).id, qgListAdapter.getData().get(position).sid});
                            } else {
                                IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });

        }

        //----- 上拉加载更多
        listAdapter.setPreLoadNumber(5);
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter
                .RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadmore();
            }
        }, rv_qgou_list);
        //----- 下拉刷新
        swip_qgou_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Setting the spinner from code does not trigger onRefresh. The request from initData is
        // what loads the data and later stops the spinner.
        swip_qgou_list.setRefreshing(true);

    }

    public void refresh() {
        //---取消旧请求
        if (listAdapter != null) {
            // A pending load-more is cancelled because requestQgouData tags every request with
            // this fragment. Otherwise its late response, read under mode REFRESH, would replace
            // the freshly loaded page.
            if (mode == LOADMORE && listAdapter.isLoading()) {
                listAdapter.setEnableLoadMore(false);
                OkGo.getInstance().cancelTag(this);
            }
            // Removes the "no more" footer that loadmore may have added, before the list goes back
            // to page 1.
            listAdapter.removeAllFooterView();
            mode = REFRESH;
            currentPage = 1;
            requestQgouData(Api.XIN_QIANGGOU_LIST + fenleiID + "&pageindex=" + 1);
        }
    }

    private void loadmore() {
        //---取消旧请求
        if (swip_qgou_list.isRefreshing()) {
            swip_qgou_list.setRefreshing(false);
            OkGo.getInstance().cancelTag(this);
        }
        listAdapter.removeAllFooterView();
        mode = LOADMORE;
        currentPage = currentPage + 1;
        // For example, with endPage 3 and currentPage 3, the counter becomes 4 and no request is
        // sent. Lists with more than 10 items get a "no more" footer, and shorter ones just hide
        // the load-more view. currentPage stays past endPage until refresh sets it back to 1.
        if (currentPage > endPage) {
            //数据超过10条时显示"没有更多"的footer
            if (listAdapter.getData().size() > 10) {
                listAdapter.loadMoreComplete();
                listAdapter.setEnableLoadMore(false);
                listAdapter.addFooterView(View.inflate(getActivity(), R.layout.footer_nomore_data, null));
            } else {
                listAdapter.loadMoreEnd(true);
            }
        } else {
            requestQgouData(Api.XIN_QIANGGOU_LIST + fenleiID + "&pageindex=" + currentPage);
        }
    }

    @Override
    public void initData() {
        // The first load sends no pageindex and keeps mode 0, so its response replaces the list as
        // a refresh would.
        requestQgouData(Api.XIN_QIANGGOU_LIST + fenleiID);
    }

    private void requestQgouData(String url) {
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String json) {
                // The null check guards the case where the response arrives while the view field
                // is unset.
                if (swip_qgou_list != null) {
                    swip_qgou_list.setRefreshing(false);
                }
                if (mode == REFRESH || mode == 0) {
                    // Turns load-more back on, because refresh may have disabled it when it
                    // cancelled a pending load-more.
                    listAdapter.setEnableLoadMore(true);
                } else if (mode == LOADMORE) {
                    listAdapter.loadMoreComplete();
                }
                // The parser is picked the same way as the adapter, because each layout's response
                // maps to a different bean class.
                if (TextUtils.equals(fenleiID, "100")) {
                    pullTandian(json);
                } else {
                    pullQgList(json);
                }
            }

            @Override
            public void onFailure() {
                if (swip_qgou_list != null && listAdapter != null) {
                    if (mode == REFRESH || mode == 0) {
                        swip_qgou_list.setRefreshing(false);
                    } else if (mode == LOADMORE) {
                        // Undoes the early increment so that a retry asks for the same page. For
                        // example, if page 3 fails, the counter drops back to 2 and the next
                        // load-more asks for 3 again.
                        currentPage = currentPage - 1;
                        listAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * 解析探店列表
     */
    private void pullTandian(String json) {
        QgTandianListBean shangjiaAllBean = MyHttpClient.pulljsonData(json, QgTandianListBean.class);
        // A null or empty result leaves the list and endPage as they were.
        if (shangjiaAllBean != null && shangjiaAllBean.data != null && shangjiaAllBean.data.list != null && shangjiaAllBean.data.list.size() > 0) {
            endPage = shangjiaAllBean.data.pagecount;
            if (mode == REFRESH || mode == 0) {
                qgouTandianListAdapter.replaceData(shangjiaAllBean.data.list);
            } else {
                // Appends only the entries whose id is not already shown, so overlapping pages add
                // no duplicate rows.
                qgouTandianListAdapter.addData(getTheTdBuchongfuData(qgouTandianListAdapter.getData(), shangjiaAllBean.data.list));
            }
        }
    }

    public void pullQgList(String json) {
        QgouListBean qgListBean = MyHttpClient.pulljsonData(json, QgouListBean.class);
        if (qgListBean != null && qgListBean.data != null && qgListBean.data.list != null && qgListBean.data.list.size() > 0) {
            endPage = qgListBean.data.pagecount;
            if (mode == REFRESH || mode == 0) {
                qgListAdapter.replaceData(qgListBean.data.list);
            } else {
                qgListAdapter.addData(getTheQgBuchongfuData(qgListAdapter.getData(), qgListBean.data.list));
            }
        }
    }


    /**
     * 获取新数据中对已有数据集合 补充的那部分数据
     *
     * @param yiyouShuju 已有的数据
     * @param xinShuju   新数据  既补充上了 又有重复的数据
     * @return 补充上的部分数据
     */
    private List<QgItem> getTheQgBuchongfuData(List<QgItem> yiyouShuju, List<QgItem> xinShuju) {
        // Uses a linear contains check for each new item and keeps the server's order. For
        // example, with existing ids a and b and new ids b and c, it returns only c. Two equal ids
        // within the new list are both kept.
        List<QgItem> buchongfuData = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (QgItem item : yiyouShuju) {
            ids.add(item.id);
        }
        for (QgItem item : xinShuju) {
            if (!ids.contains(item.id)) {
                buchongfuData.add(item);
            }
        }
        return buchongfuData;
    }

    /**
     * Works the same way as getTheQgBuchongfuData but for tandian items. For example, with
     * existing ids x and new ids x and y, it returns y.
     */
    private List<QgTandianBean> getTheTdBuchongfuData(List<QgTandianBean> yiyouShuju, List<QgTandianBean> xinShuju) {
        List<QgTandianBean> buchongfuData = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (QgTandianBean item : yiyouShuju) {
            ids.add(item.id);
        }
        for (QgTandianBean item : xinShuju) {
            if (!ids.contains(item.id)) {
                buchongfuData.add(item);
            }
        }
        return buchongfuData;
    }


}
