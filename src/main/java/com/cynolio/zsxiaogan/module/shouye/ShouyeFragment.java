/*
 * Builds the home tab from a single scrolling list whose header holds an ad carousel, a two-page
 * navigation pager, a marquee and a two-column grid, and whose rows are news items. Loading starts
 * in initData, which fetches the home payload, using its cached copy first, and the hot search
 * words. Pull-to-refresh repeats the home request, and scrolling fetches further news pages from a
 * paged endpoint. The mode field and currentPage are shared by refresh, loadmore and the
 * callbacks, so they decide whether results replace or extend the list and how the spinner and
 * load-more footer are reset.
 */
package com.cynolio.zsxiaogan.module.shouye;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xmarqueeview.XMarqueeView;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBack;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.FabuInfoDetailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.home.adapter.MyhomepageAdapter;
import com.cynolio.zsxiaogan.module.serach.RemenWordsBean;
import com.cynolio.zsxiaogan.module.shangjia.activity.ShangjiDetailActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.ChwlMoreListActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.ShouyeWebHuodongActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.XgqgListTabActivity;
import com.cynolio.zsxiaogan.module.shouye.adapter.ChwlListAdapter;
import com.cynolio.zsxiaogan.module.shouye.adapter.ToutiaoNewsAdapter;
import com.cynolio.zsxiaogan.module.shouye.adapter.XgqgSpAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.ChwlBean;
import com.cynolio.zsxiaogan.module.shouye.bean.ShangjiaImgBean;
import com.cynolio.zsxiaogan.module.shouye.bean.ShouyeBean;
import com.cynolio.zsxiaogan.module.shouye.bean.ShouyeNewsBean;
import com.cynolio.zsxiaogan.module.shouye.bean.ToutiaoItemBean;
import com.cynolio.zsxiaogan.module.shouye.fragment.ShouyeNavFragment1;
import com.cynolio.zsxiaogan.module.shouye.fragment.ShouyeNavFragment2;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */

public class ShouyeFragment extends NormalBaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.shouye_xbanner)
    XBanner mXBanner;
    /**
     * Bound from the header layout in initHeader, not from the fragment layout, so it stays null
     * until initHeader has run.
     */
    @BindView(R.id.x_marquee)
    XMarqueeView x_marquee;//限购抢购跑马灯
    private SwipeRefreshLayout swipe_layout;
    private RecyclerView rv_fragment_list;
    /**
     * Backing list handed to newsAdapter, whose replaceData and addData calls change what the news
     * list shows.
     */
    private List<ToutiaoItemBean> listData = new ArrayList<>();
    /**
     * Starts empty so the banner can be set up before any data arrives; pullShouye later gives the
     * banner the server's smap list instead.
     */
    private List<ShangjiaImgBean> lunboData = new ArrayList<>();
    @BindView(R.id.rv_chwl)
    RecyclerView rv_chwl;//乘惠无忧列表
    private List<ChwlBean> chwlData = new ArrayList<>();//乘惠无忧数据
    private ToutiaoNewsAdapter newsAdapter;//最新资讯适配器
    private ChwlListAdapter chwlListAdapter;
    private XgqgSpAdapter xgqgSpAdapter;//限购抢购横向跑马
    /**
     * 0 marks the first load from initData, REFRESH a pull-to-refresh and LOADMORE a
     * scroll-triggered page fetch; callbacks read it to choose between replacing and appending.
     */
    public int mode = 0;
    public int REFRESH = 1;
    public int LOADMORE = 2;
    /**
     * Page 1 comes from the home payload, and pages 2 and up come from the paged news endpoint.
     */
    public int currentPage = 1;
    /**
     * Starts at 10 and is overwritten with pagecount by each non-empty paged response; loadmore
     * stops once currentPage passes it.
     */
    public int endPage = 10;
    /**
     * Lets only the first cached home payload be applied; later cache callbacks are ignored.
     */
    private boolean isInitcache = false;
    @BindView(R.id.vp_shouye_nav)
    ViewPager vp_shouye_nav;//导航栏
    private MyhomepageAdapter navpageAdapter;
    @BindView(R.id.view_daohang_tab1)
    View view_daohang_tab1;
    @BindView(R.id.view_daohang_tab2)
    View view_daohang_tab2;
    /**
     * Comma-separated default targets used before the server sends its own; onViewClicked picks
     * entries 0 to 4 by position, so the order of entries decides which button opens which target.
     */
    private String xgqgnavlist = "/views/list/b2c_list?id=11,/views/list/b2c_list?id=8,/views/list/b2c_list?id=17,/views/list/b2c_list?id=9,/views/my/joinPartner";//限购抢购列表

    /**
     * Auto-play and flipping are paused while the fragment is hidden and restarted in onResume;
     * the null checks cover calls made before the header is bound.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mXBanner != null) {
            mXBanner.stopAutoPlay();
        }
        if (x_marquee != null) {
            x_marquee.stopFlipping();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mXBanner != null) {
            mXBanner.startAutoPlay();
        }
        if (x_marquee != null) {
            x_marquee.startFlipping();
        }
    }

    /**
     * Order matters here: the list needs its layout manager and adapter, which initAdapter
     * creates, before initListener attaches load-more and click listeners to that adapter.
     */
    @Override
    public View initView() {
        View view = getViewByLayoutId(R.layout.fragment_shouye);
        swipe_layout = view.findViewById(R.id.my_swipeLayout);
        swipe_layout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

        rv_fragment_list = view.findViewById(R.id.rv_shouye_list);

        rv_fragment_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        initAdapter();
        initListener();
        return view;
    }

    /**
     * initHeader must follow the adapter's creation because it ends by adding the header to
     * newsAdapter.
     */
    private void initAdapter() {
        newsAdapter = new ToutiaoNewsAdapter(R.layout.item_toutiao_news, listData);
        rv_fragment_list.setAdapter(newsAdapter);
        initHeader();
    }

    private List<ShangjiaImgBean> zuixinSjlunboData = new ArrayList<>();

    /**
     * Inflates the header as its own view and binds ButterKnife to it, so the banner, pager,
     * marquee and grid fields exist only after this call. The header is then attached to the news
     * adapter, which makes it scroll with the news rows.
     */
    private void initHeader() {
        View headview = View.inflate(getActivity(), R.layout.header_shouye, null);
        initButterKnifeBinder(headview);
        mXBanner.setData(lunboData, null);
        mXBanner.setAutoPlayAble(true);
        List<Fragment> navFragments = new ArrayList<>();
        navFragments.add(new ShouyeNavFragment1());
        navFragments.add(new ShouyeNavFragment2());
        navpageAdapter = new MyhomepageAdapter(getChildFragmentManager(), navFragments);
        vp_shouye_nav.setAdapter(navpageAdapter);
        // A limit of 2 keeps both navigation pages alive instead of recreating them when swiping.
        vp_shouye_nav.setOffscreenPageLimit(2);
        vp_shouye_nav.setOnPageChangeListener(this);
        vp_shouye_nav.setCurrentItem(0);//设置当前页面
        //乘惠无忧列表
        rv_chwl.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        chwlListAdapter = new ChwlListAdapter(R.layout.item_shouye_chwl2, chwlData);
        rv_chwl.setAdapter(chwlListAdapter);
        // Added last, after every header widget has been set up.
        newsAdapter.addHeaderView(headview);
    }

    /**
     * refreshLoadmore runs first because it also turns the refresh spinner on before any request
     * starts.
     */
    private void initListener() {
        refreshLoadmore();
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String[] keys = new String[]{"news_ID"};
                // The position comes from the adapter's own data list and does not count the
                // header view.
                Object[] values = new Object[]{newsAdapter.getData().get(position).id};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), ToutiaoDetailActivity.class, 2, false, keys, values);
            }
        });
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The banner image path is Constant.img_head joined with the bean's logo, with a
                // placeholder drawable shown until it loads.
                GlideImageUtils.loadImage((ImageView) view, Constant.img_head + ((ShangjiaImgBean) model).logo, R.drawable.icon_place_banner);
            }
        });
        //轮播广告点击
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            // Chooses the target screen by the bean's type: null or "1" opens merchant details,
            // "2" a published post, "3" a news article and "4" a web activity page. Any other
            // value does nothing.
            @Override
            public void onItemClick(XBanner banner, Object model, int position) {
                //type：1=商家 2=发布信息 3=资讯 4=活动页
                if (((ShangjiaImgBean) model).type == null || TextUtils.equals(((ShangjiaImgBean) model).type, "1")) {
                    //默认商家详情
                    String[] keys = new String[]{"shangjia_id"};
                    Object[] values = new Object[]{((ShangjiaImgBean) model).id};
                    IntentUtils.jumpToACtivityWihthParams(getActivity(), ShangjiDetailActivity.class, 2, false, keys, values);
                } else if (TextUtils.equals(((ShangjiaImgBean) model).type, "2")) {
                    String[] keys = new String[]{"fabu_infoID"};
                    Object[] values = new Object[]{((ShangjiaImgBean) model).id};
                    IntentUtils.jumpToACtivityWihthParams(getActivity(), FabuInfoDetailActivity.class, 2, false, keys, values);
                } else if (TextUtils.equals(((ShangjiaImgBean) model).type, "3")) {
                    //跳转资讯详情
                    String[] keys = new String[]{"news_ID"};
                    Object[] values = new Object[]{((ShangjiaImgBean) model).id};
                    IntentUtils.jumpToACtivityWihthParams(getActivity(), ToutiaoDetailActivity.class, 2, false, keys, values);
                } else if (TextUtils.equals(((ShangjiaImgBean) model).type, "4")) {
                    //跳转活动介绍页，htmlUrl 为要跳转的URL地址
                    if (((ShangjiaImgBean) model).htmlUrl != null) {
                        // Type "4" without an htmlUrl is ignored, so no page opens with an empty
                        // address.
                        String[] keys = new String[]{"huodongUrl"};
                        Object[] values = new Object[]{((ShangjiaImgBean) model).htmlUrl};
                        IntentUtils.jumpToACtivityWihthParams(getActivity(), ShouyeWebHuodongActivity.class, 2, false, keys, values);
                    }
                }
            }
        });
        //乘惠无忧列表点击事件
        chwlListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String[] keys = new String[]{"news_ID"};
                // Grid items open the same news detail screen as the news rows, keyed by the
                // item's id.
                Object[] values = new Object[]{chwlListAdapter.getData().get(position).id};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), ToutiaoDetailActivity.class, 2, false, keys, values);
            }
        });
    }

    /**
     * Resets the paging state to the initial mode and page 1, then loads the home payload and the
     * search words as two separate requests.
     */
    @Override
    public void initData() {
        mode = 0;
        currentPage = 1;
        requestShouyeData(Api.SHOUYE);
        requestSearch();
    }

    /**
     * Prefetches when 5 rows are left, so the next page is requested before the user reaches the
     * bottom.
     */
    private void refreshLoadmore() {
        newsAdapter.setPreLoadNumber(5);
        newsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadmore();
            }
        }, rv_fragment_list);
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Shows the spinner for the first load; the home request callbacks hide it.
        swipe_layout.setRefreshing(true);
    }

    /**
     * A refresh goes back to page 1 through the home payload rather than the paged endpoint.
     */
    private void refresh() {
        // If a page fetch is still running, load-more is switched off and tagged requests are
        // cancelled, so a late page can't be appended after the list is replaced; success in
        // requestShouyeData turns load-more back on.
        if (mode == LOADMORE) {
            if (newsAdapter.isLoading()) {
                newsAdapter.setEnableLoadMore(false);
                OkGo.getInstance().cancelTag(this);
            }
        }
        // Drops the no-more-data footer that loadmore may have added, since paging starts over.
        newsAdapter.removeAllFooterView();
        mode = REFRESH;
        currentPage = 1;
        requestShouyeData(Api.SHOUYE);
    }

    /**
     * Mirrors refresh: a running refresh is stopped and its requests cancelled before paging goes
     * on.
     */
    private void loadmore() {
        if (swipe_layout.isRefreshing()) {
            swipe_layout.setRefreshing(false);
            OkGo.getInstance().cancelTag(this);
        }
        mode = LOADMORE;
        currentPage++;

        // Example: with endPage 10 and currentPage at 10, the increment makes 11, which is past
        // the end, so no request is sent.
        if (currentPage > endPage) {
            // A list of more than 10 rows gets a custom no-more-data footer with load-more
            // switched off; a shorter one uses loadMoreEnd(true) instead.
            if (newsAdapter.getData().size() > 10) {
                newsAdapter.loadMoreComplete();
                newsAdapter.setEnableLoadMore(false);
                newsAdapter.addFooterView(View.inflate(getActivity(), R.layout.footer_nomore_data, null));
            } else {
                newsAdapter.loadMoreEnd(true);
            }
        } else {
            // The page number goes in the query string as pageindex.
            requestZuixinInfoList(Api.SHOUYE_NEWS_FENYE + "?pageindex=" + currentPage);
        }
    }

    /**
     * Uses the cache-aware client with the key shouye_cachenewdata, so a stored copy can fill the
     * screen before the network answers.
     */
    private void requestShouyeData(String shouyeUrl) {
        MyHttpClient.getCacheMode(shouyeUrl, "shouye_cachenewdata", this, new MyRequestCallBack() {
            @Override
            public void onSuccess(String jsons) {
                // A successful network response always re-enables load-more, even after a refresh
                // that had switched it off.
                swipe_layout.setRefreshing(false);
                newsAdapter.setEnableLoadMore(true);
                pullShouye(jsons);
            }

            @Override
            public void onFailure() {
                swipe_layout.setRefreshing(false);
                showLongToast("请求服务器失败,请重试!");
            }

            @Override
            public void onCacheSuccued(String jsons) {
                // swipe_layout is null-checked here only, since a cache hit may arrive when the
                // view is not ready.
                if (!isInitcache) {
                    if (swipe_layout != null) {
                        swipe_layout.setRefreshing(false);
                    }
                    isInitcache = true;
                    pullShouye(jsons);
                }
            }
        });
    }

    /**
     * Each part of the payload is applied only when present, so a missing field keeps what is
     * already on screen.
     */
    private void pullShouye(String jsons) {
        ShouyeBean shouyeBean = MyHttpClient.pulljsonData(jsons, ShouyeBean.class);
        // Returns early if parsing gives null or the header is not bound yet.
        if (shouyeBean == null || mXBanner == null) {
            return;
        }
        //轮播广告处理
        if (shouyeBean.smap != null) {
            mXBanner.setData(shouyeBean.smap, null);
            mXBanner.setAutoPlayAble(true);
        }
        //乘惠无忧列表
        if (shouyeBean.chwl != null) {
            chwlListAdapter.replaceData(shouyeBean.chwl);
        }
        if (shouyeBean.newslist != null) {
            newsAdapter.replaceData(shouyeBean.newslist);
        }
        if (shouyeBean.xgqglist != null) {
            // The marquee adapter is created once and then reused; later payloads only swap its
            // data.
            if (xgqgSpAdapter == null) {
                xgqgSpAdapter = new XgqgSpAdapter(shouyeBean.xgqglist);
                x_marquee.setAdapter(xgqgSpAdapter);
            } else {
                xgqgSpAdapter.setData(shouyeBean.xgqglist);
            }
        }
        //限购抢购导航栏列表 /views/list/b2c_list?id=11
        //加入合伙人入口（手机界面）  /views/my/joinPartner
        if (shouyeBean.xgqgnavlist != null) {
            // Replaces the default targets read by onViewClicked.
            xgqgnavlist = shouyeBean.xgqgnavlist;
        }
    }

    /**
     * Handles page fetches; the callbacks branch on mode to decide between stopping the spinner
     * and ending the load-more state.
     */
    private void requestZuixinInfoList(String zuixinUrl) {
        MyHttpClient.get(zuixinUrl, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                if (mode == REFRESH || mode == 0) {
                    swipe_layout.setRefreshing(false);
                    newsAdapter.setEnableLoadMore(true);
                } else if (mode == LOADMORE) {
                    newsAdapter.loadMoreComplete();
                }
                pullZuixinList(jsons);
            }

            @Override
            public void onFailure() {
                if (mode == REFRESH || mode == 0) {
                    swipe_layout.setRefreshing(false);
                    showLongToast("请求服务器失败,请重试!");
                } else if (mode == LOADMORE) {
                    // Steps currentPage back so a retry asks for the same page: if page 3 fails,
                    // currentPage goes back to 2 and the next load-more request is for 3 again.
                    currentPage--;
                    newsAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * An empty or unparsable page changes nothing, and endPage keeps its old value.
     */
    private void pullZuixinList(String jsons) {
        ShouyeNewsBean shouyeBean = MyHttpClient.pulljsonData(jsons, ShouyeNewsBean.class);
        if (shouyeBean == null || shouyeBean.newslist == null || shouyeBean.newslist.size() == 0) {
            return;
        }
        // The server's page count becomes the limit checked in loadmore.
        endPage = shouyeBean.pagecount;
        // The first load and refresh replace the rows, while load-more appends them.
        if (mode == REFRESH || mode == 0) {
            newsAdapter.replaceData(shouyeBean.newslist);
        } else {
            newsAdapter.addData(shouyeBean.newslist);
        }
    }

    /**
     * Five buttons open entries of xgqgnavlist by position; the other two open list screens.
     */
    @OnClick({R.id.ll_xgqg_bml, R.id.ll_xgqg_xhz, R.id.ll_xgqg_zql, R.id.ll_xgqg_cql, R.id.ll_xgqg_hcd, R.id.ll_xgqg, R.id.ll_chwl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xgqg_hcd:
                // Example: with the default string, index 0 is /views/list/b2c_list?id=11 and
                // index 4 is /views/my/joinPartner.
                CommonUtil.jumpToXgqg(xgqgnavlist.split(",")[0]);
                break;
            case R.id.ll_xgqg_cql:
                CommonUtil.jumpToXgqg(xgqgnavlist.split(",")[1]);
                break;
            case R.id.ll_xgqg_bml:
                CommonUtil.jumpToXgqg(xgqgnavlist.split(",")[2]);
                break;
            case R.id.ll_xgqg_xhz:
                CommonUtil.jumpToXgqg(xgqgnavlist.split(",")[3]);
                break;
            case R.id.ll_xgqg_zql:
                CommonUtil.jumpToXgqg(xgqgnavlist.split(",")[4]);
                break;
            case R.id.ll_xgqg:
                IntentUtils.jumpToActivity(getActivity(), XgqgListTabActivity.class, 2, false);
                break;
            case R.id.ll_chwl:
                IntentUtils.jumpToActivity(getActivity(), ChwlMoreListActivity.class, 2, false);
                break;
        }
    }

    /**
     * Failures are silently ignored, so the previously stored words stay in place.
     */
    private void requestSearch() {
        MyHttpClient.get(Api.SEARCH_REMEN_WORDS, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullSearchWords(jsons);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Joins the word names with commas, for example names a and b give "a,b", and stores the
     * result under search_remen.
     */
    private void pullSearchWords(String jsons) {
        RemenWordsBean remenWordsBean = MyHttpClient.pulljsonData(jsons, RemenWordsBean.class);
        if (remenWordsBean == null || remenWordsBean.search == null || remenWordsBean.search.size() <= 0) {
            return;
        }
        // The first name is added without a leading comma and each later name is prefixed with
        // one.
        String searchRemenStr = "";
        for (int i = 0; i < remenWordsBean.search.size(); i++) {
            if (i == 0) {
                searchRemenStr += remenWordsBean.search.get(0).name;
            } else {
                searchRemenStr = searchRemenStr + "," + remenWordsBean.search.get(i).name;
            }
        }
        // Saved only when at least one word was received, so an empty response never clears the
        // stored value.
        SpUtils.putString(getActivity(), "search_remen", searchRemenStr);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Marks the selected page by giving its indicator the blue background and the other the gray
     * one; any position other than 0 counts as the second page.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            view_daohang_tab1.setBackgroundResource(R.drawable.bg_blue_5dp);
            view_daohang_tab2.setBackgroundResource(R.drawable.bg_gray_5dp);
        } else {
            view_daohang_tab1.setBackgroundResource(R.drawable.bg_gray_5dp);
            view_daohang_tab2.setBackgroundResource(R.drawable.bg_blue_5dp);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
