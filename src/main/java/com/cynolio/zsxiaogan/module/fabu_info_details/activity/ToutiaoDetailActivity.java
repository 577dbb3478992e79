/*
 * Shows one news article with its recommended articles and a paged comment list, and lets the user
 * collect, share and comment on it. The article HTML is drawn in a WebView built in code, and two
 * header views are added to the comment adapter so the whole page scrolls as one RecyclerView. The
 * flow is initData, then requestData with DETAIL, then pulldetail, which fills the headers and
 * requests the first comment page. Load-more, comment submission and the shared request callback
 * all read mode, currentPage and endPage to decide whether a page replaces or extends the list. A
 * JavaScript bridge added after page load opens tapped images, and onDestroy tears the WebView
 * down and clears static WebView callbacks by reflection.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.bigimg.BigImagesActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.adapter.ToutiaoTuijianAdapter;
import com.cynolio.zsxiaogan.module.fabu_info_details.bean.ToutiaoDetailBean;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.ShqPinglunListAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqPinglunBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqPinglunItemBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.EscapeUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.view.ActionShareDialog;
import com.cynolio.zsxiaogan.view.comment.CommentDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class ToutiaoDetailActivity extends NormalBasicActivity implements View.OnClickListener {
    @BindView(R.id.tv_zpdtail_title)
    TextView tvZpdtailTitle;
    @BindView(R.id.fl_webcontainer)
    FrameLayout fl_webcontainer;
    /**
     * Found in initView rather than bound; it is the only scrolling list, and both article headers
     * are attached to its adapter.
     */
    RecyclerView rvToutiaoPlunlist;
    //评论列表适配器
    private ShqPinglunListAdapter pinglunListAdapter;
    /**
     * Initial backing list handed to the comment adapter; later pages are read and changed through
     * the adapter's getData, setNewData and addData.
     */
    private List<ShqPinglunItemBean> listData = new ArrayList<>();
    /**
     * Overwritten in initView by the "news_ID" extra, then used in every detail, comment, history
     * and collection request for this screen.
     */
    private String newsID = "687";
    private WebView web_article;
    private WebSettings settings;
    /**
     * Tags passed to requestData so its single callback can route the JSON to pulldetail or
     * pullPinglun.
     */
    private int DETAIL = 3, PINGLUN = 4;
    private TextView tv_zpdtail_time, tv_zpdtail_liulanNum;
    /**
     * isShoucang mirrors the collected state last reported by the server and picks add or delete
     * on click; isTuisong comes from the intent and changes back navigation and startup.
     */
    private boolean isShoucang = false, isTuisong = false;
    /**
     * view_huanchong covers the article until the page finishes loading; view_loading_fbpl_zx is
     * shown while a comment is sent and hidden on every outcome of that request chain.
     */
    private View view_huanchong, view_loading_fbpl_zx;
    private LinearLayout ll_articl_sc;
    private ImageView iv_toutiao_collection;
    private TextView tv_articlr_sc, tv_zixunkong_pl;
    private RecyclerView rv_tuijian_article;
    private ToutiaoTuijianAdapter toutiaoTuijianAdapter;
    /**
     * mode 0 means a first or reset load whose page replaces the list; LOAD_MORE means the page is
     * appended. Callbacks read mode when the response arrives, not when the request was made.
     */
    private int mode = 0, LOAD_MORE = 1;
    /**
     * endPage is taken from the server's pagecount on each non-empty comment page; loadmore
     * compares the incremented currentPage against it.
     */
    public int currentPage = 1, endPage = 1;
    private CommentDialog commentDialog;//评论对话框

    private String shareTitle = "", shareImg = "", shareWeb = "";
    private List<ToutiaoDetailBean.ZxlistBean> tuijianList = new ArrayList<>();//头条推荐列表
    /**
     * Maps each article image src to its index in document order; a repeated src keeps the last
     * index. Filled by jsoupParse and read by showBigImg.
     */
    private HashMap<String, Integer> imgsMap = new HashMap<>();//文章图片集合
    private String AllImgs = "";//以逗号拼接的图片地址

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_toutiao;
    }

    @Override
    public void initMorenButter() {
    }

    @Override
    protected void initView() {
        // Extras must be read here, before initData builds request URLs from newsID.
        newsID = getIntent().getStringExtra("news_ID");
        isTuisong = getIntent().getBooleanExtra("isTuisong", false);
        rvToutiaoPlunlist = findViewById(R.id.rv_toutiao_plunlist);
        rvToutiaoPlunlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter has to exist before addheader_one and addheader_two, which attach their
        // views to it.
        pinglunListAdapter = new ShqPinglunListAdapter(R.layout.item_shq_201_pinglun, listData, this);

        //资讯评论
        pinglunListAdapter.dateType = 3;

        rvToutiaoPlunlist.setAdapter(pinglunListAdapter);
        view_huanchong = findViewById(R.id.view_toutiao_huanchong);
        view_loading_fbpl_zx = findViewById(R.id.view_loading_fbpl_zx);

        // The send listener for this dialog is set later, in initListener.
        commentDialog = new CommentDialog(this);
        commentDialog.setTheActivityContext(this);
        // Order matters: the first header added sits above the second, so the article comes before
        // the actions and recommendations.
        addheader_one();
        addheader_two();
    }

    private void addheader_one() {
        final View header_one = View.inflate(this, R.layout.header_detail_article_one, null);
        // Binds the @BindView fields from the header layout; fl_webcontainer is used two lines
        // later, so this must come first.
        initButterKnifeBinder_byView(header_one);
        // Built with the application context and inserted at index 0 of the container, keeping it
        // below any other children of that container.
        web_article = new WebView(getApplicationContext());
        // WRAP_CONTENT height lets the WebView grow to its content so scrolling is left to the
        // outer RecyclerView.
        web_article.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        web_article.setScrollBarSize(0);
        web_article.setVerticalScrollBarEnabled(false);
        web_article.setVerticalScrollbarOverlay(false);
        web_article.setHorizontalScrollBarEnabled(false);
        web_article.setHorizontalScrollbarOverlay(false);
        fl_webcontainer.addView(web_article, 0);
        // Needs web_article set, because it reads its settings.
        initSettings();
        pinglunListAdapter.addHeaderView(header_one);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        settings = web_article.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        web_article.requestFocusFromTouch();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        String cacheDirPath = web_article.getContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(cacheDirPath);
        // Network images stay blocked so the text renders first; onPageFinished lifts the block.
        settings.setBlockNetworkImage(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();
        // Lets http resources load inside the page on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Below KitKat automatic image loading starts off and is turned on in onPageFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
    }

    private void addheader_two() {
        View header_two = View.inflate(this, R.layout.header_detail_article_two, null);
        // All clickable parts of this header are routed to the onClick switch below.
        header_two.findViewById(R.id.tv_article_xiepl).setOnClickListener(this);
        ll_articl_sc = header_two.findViewById(R.id.ll_articl_sc);
        ll_articl_sc.setOnClickListener(this);
        iv_toutiao_collection = header_two.findViewById(R.id.iv_toutiao_collection);
        tv_articlr_sc = header_two.findViewById(R.id.tv_articlr_sc);
        header_two.findViewById(R.id.ll_articl_share).setOnClickListener(this);
        tv_zpdtail_time = header_two.findViewById(R.id.tv_zpdtail_time);
        tv_zpdtail_liulanNum = header_two.findViewById(R.id.tv_zpdtail_liulanNum);
        // Empty-comments prompt; it is also a click target that opens the comment dialog, and it
        // is hidden once a non-empty comment page arrives.
        tv_zixunkong_pl = header_two.findViewById(R.id.tv_zixunkong_pl);
        tv_zixunkong_pl.setOnClickListener(this);

        rv_tuijian_article = header_two.findViewById(R.id.rv_tuijian_article);
        rv_tuijian_article.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        toutiaoTuijianAdapter = new ToutiaoTuijianAdapter(R.layout.item_toutiao_tuijian, tuijianList);
        rv_tuijian_article.setAdapter(toutiaoTuijianAdapter);

        pinglunListAdapter.addHeaderView(header_two);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_toutiao_back).setOnClickListener(this);
        // Load-more is tied to the comment RecyclerView, so it fires when that list is scrolled to
        // its end.
        pinglunListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadmore();
            }
        }, rvToutiaoPlunlist);

        //评论列表监听事件
        pinglunListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpToPlunDetail(position);
            }
        });
        //评论列表子项监听
        pinglunListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_shq_pl_content) {
                    jumpToPlunDetail(position);
                }
            }
        });

        commentDialog.setOnSendClickListener(new CommentDialog.SendClickListener() {
            @Override
            public void clickChoosePic() {
            }

            @Override
            public void clickSend(String commentText, String picBendiUrl) {
                // Empty text is ignored and the dialog stays open; otherwise the dialog is closed
                // and cleared before the request starts.
                if (!TextUtils.isEmpty(commentText)) {
                    commentDialog.dismiss();
                    commentDialog.editText.setText("");
                    // Stays visible until the submit fails or the reloaded comment page arrives.
                    view_loading_fbpl_zx.setVisibility(View.VISIBLE);
                    //请求评论提交接口
                    requestPinglun_tijiao(commentText);
                }
            }
        });
    }

    //跳转到评论详情页面
    public void jumpToPlunDetail(int position) {
        // Logged-out users are sent to login instead of the detail screen.
        if (!Constant.is_login) {
            IntentUtils.jumpToActivity(ToutiaoDetailActivity.this, LoginActivity.class, 2, false);
        } else {
            // Passes the id of the comment at this position, "3" as dataType and false for
            // isShowLaiyuan.
            IntentUtils.jumpToACtivityWihthParams(this, PinglunDeatailActivity.class, 2, false, new String[]{"pinglun_id", "dataType", "isShowLaiyuan"}, new Object[]{pinglunListAdapter.getData().get(position).id, "3", false});
        }
    }

    //加载更多
    private void loadmore() {
        //移除掉所有的footview
        pinglunListAdapter.removeAllFooterView();
        mode = LOAD_MORE;
        // The page number is raised before the check; for example with endPage 3 and currentPage 3
        // it becomes 4, which is past the end, so nothing is requested. If a request fails,
        // requestData lowers it back.
        currentPage = currentPage + 1;
        if (currentPage > endPage) {
            //已加载的条目超过10条时只结束加载，否则显示没有更多数据
            if (pinglunListAdapter.getData().size() > 10) {
                // With more than 10 comments shown, loading just stops quietly; fewer get an
                // explicit no-more-data state and footer.
                pinglunListAdapter.loadMoreComplete();
                pinglunListAdapter.setEnableLoadMore(false);
            } else {
                //结束，没有更多数据 可显示
                pinglunListAdapter.loadMoreEnd(true);
                //设置底部提醒，没有更多数据--自定义脚布局
                pinglunListAdapter.addFooterView(View.inflate(this, R.layout.footer_nomore_data, null));
            }
        } else {
            requestData(getPluinRequestUrl() + "&pageindex=" + currentPage, PINGLUN);
        }
    }

    @Override
    protected void initData() {
        // Resets paging so the first comment page requested after the detail replaces any existing
        // list.
        mode = 0;
        currentPage = 1;
        if (Constant.is_login) {
            // When logged in, the detail URL also carries user_id and a history record is posted;
            // collection state is read from the response in showDetails.
            requestData(Api.TOUTIAO_DETAILS + newsID + "&user_id=" + Constant.userID, DETAIL);
            requestHistory();
        } else {
            requestData(Api.TOUTIAO_DETAILS + newsID, DETAIL);
        }
        // Entry from a push refreshes the user's info.
        if (isTuisong) {
            CommonUtil.requestUsersInfos(this, null);
        }
    }

    private void requestPinglun_tijiao(String commentText) {
        final String[] keys = {"type", "id", "content", "uid"};
        // The comment text is converted with EscapeUtils.toUnicode before it is posted.
        final String[] values = {"3", newsID, EscapeUtils.toUnicode(commentText), Constant.userID};
        MyHttpClient.post(Api.PINGLUN_LIST, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullPltj(jsons);
            }

            @Override
            public void onFailure() {
                view_loading_fbpl_zx.setVisibility(View.GONE);
                showLongToast("评论失败,请稍后再试!");
            }
        });
    }

    private void pullPltj(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            // On status 1 paging is reset to page 1 with mode 0, so the reloaded comment list
            // replaces the old one and shows the new comment; the loading view stays up until that
            // request's callback hides it.
            if (statusBean.status == 1) {
                //发起评论成功后要把之前加载的内容都清空 从第一页开始
                pinglunListAdapter.removeAllFooterView();
                mode = 0;
                currentPage = 1;
                //重新请求评论列表的接口  看最新的评论
                requestData(getPluinRequestUrl() + "&pageindex=" + currentPage, PINGLUN);
            } else {
                showLongToast(statusBean.msg);
                view_loading_fbpl_zx.setVisibility(View.GONE);
            }
        } else {
            view_loading_fbpl_zx.setVisibility(View.GONE);
            showLongToast("评论失败,请稍后再试!");
        }
    }

    private void requestHistory() {
        // Records the view; the response and any failure are ignored.
        final String[] keys = {"userid", "type", "id"};
        final String[] values = {Constant.userID, String.valueOf(3), newsID};
        MyHttpClient.post(Api.HISTORY, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
            }

            @Override
            public void onFailure() {
            }
        });
    }

    //填充数据
    private void requestData(String url, final int dataMode) {
        // Logs the full URL before every GET.
        MLog.d("资讯请求url:" + url);
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                //首次加载开启上拉加载，加载更多时结束加载状态
                if (mode == 0) {
                    pinglunListAdapter.setEnableLoadMore(true);
                } else {
                    pinglunListAdapter.loadMoreComplete();
                }
                if (dataMode == DETAIL) {
                    pulldetail(jsons);
                } else if (dataMode == PINGLUN) {
                    pullPinglun(jsons);
                }
                // Hidden after parsing, which is what ends the spinner started by a comment
                // submission.
                view_loading_fbpl_zx.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                view_loading_fbpl_zx.setVisibility(View.GONE);
                //加载更多失败时显示失败状态
                if (mode == LOAD_MORE) {
                    currentPage = currentPage - 1;
                    pinglunListAdapter.loadMoreFail();
                } else {
                    showShortToast("请求服务器失败,请稍后再试!");
                }
            }
        });
    }

    //pullPinglun根据Api.XIN_SHQ_PLUN_LIST返回的jsons字符串，设置列表
    private void pullPinglun(String jsons) {
        //解析Api.XIN_SHQ_PLUN_LIST返回的评论列表数据
        ShqPinglunBean pinglunBean = MyHttpClient.pulljsonData(jsons, ShqPinglunBean.class);
        // Only a non-empty list changes the screen; an empty or unparsable first page leaves the
        // current list and the empty prompt as they were.
        if (pinglunBean != null && pinglunBean.data != null && pinglunBean.data.list != null && pinglunBean.data.list.size() > 0) {
            endPage = pinglunBean.data.pagecount;
            tv_zixunkong_pl.setVisibility(View.GONE);
            if (mode == 0) {
                pinglunListAdapter.setNewData(pinglunBean.data.list);
            } else {
                pinglunListAdapter.addData(pinglunBean.data.list);
            }
        } else {
            if (mode == LOAD_MORE) {
                // An empty appended page is shown as a load-more failure.
                pinglunListAdapter.loadMoreFail();
            }
        }
    }

    private void pulldetail(String jsons) {
        ToutiaoDetailBean toutiaoDetailBean = MyHttpClient.pulljsonData(jsons, ToutiaoDetailBean.class);
        // With no model nothing is shown and the comment list is never requested.
        if (toutiaoDetailBean != null && toutiaoDetailBean.model != null) {
            showDetails(toutiaoDetailBean.model);
            if (toutiaoDetailBean.zxlist != null && toutiaoDetailBean.zxlist.size() > 0) {
                showRecommend(toutiaoDetailBean.zxlist);
            }
            // Comments are requested only after the detail is shown, using currentPage, which
            // initData set to 1.
            requestData(getPluinRequestUrl() + "&pageindex=" + currentPage, PINGLUN);
        }
    }

    public String getPluinRequestUrl() {
        // Callers append "&pageindex=" with the page number.
        return Api.XIN_SHQ_PLUN_LIST + newsID + "&uid=" + Constant.userID + "&type=3";
    }

    private void showRecommend(List<ToutiaoDetailBean.ZxlistBean> zxlist) {
        // The click listener is set on each call; each tapped recommendation opens another
        // instance of this activity with that item's id.
        toutiaoTuijianAdapter.setNewData(zxlist);
        toutiaoTuijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                unCancel = true;
                IntentUtils.jumpToACtivityWihthParams(ToutiaoDetailActivity.this, ToutiaoDetailActivity.class, 2, true, new String[]{"news_ID"}, new Object[]{toutiaoTuijianAdapter.getData().get(position).id});
            }
        });
    }

    private void showDetails(ToutiaoDetailBean.ModelBean model) {
        shareTitle = model.title;
        if (model.imgs != null) {
            // Uses only the first entry of the comma-separated imgs, prefixed with
            // Constant.img_head; for "a.jpg,b.jpg" the result is img_head followed by "a.jpg".
            shareImg = Constant.img_head + model.imgs.split(",")[0];
        }
        if (model.shareWeb != null) {
            shareWeb = model.shareWeb;
        }
        // Only the value "1" counts as collected; anything else, including null, shows the
        // uncollected state.
        if (model.collection != null && TextUtils.equals("1", model.collection)) {
            iv_toutiao_collection.setImageResource(R.drawable.wodeshoucang_sel);
            tv_articlr_sc.setText("已收藏");
            isShoucang = true;
        } else {
            iv_toutiao_collection.setImageResource(R.drawable.wodeshoucang_nor);
            tv_articlr_sc.setText("收藏");
            isShoucang = false;
        }
        // The title is parsed as HTML, so tags and entities in it are rendered, not shown as text.
        tvZpdtailTitle.setText(Html.fromHtml(model.title));
        tv_zpdtail_time.setText("发布于" + Mytime.getTwoDaysWords(model.time));
        tv_zpdtail_liulanNum.setText("浏览人数：" + model.yd_num + "人");
        // A style block is put in front of the content, then jsoupParse adds inline styles to
        // media and collects image URLs before loading.
        loadWebdata(jsoupParse("<style>* {font-size:15px;line-height:25px;word-wrap:break-word;}p {color:#333333;}</style>" + model.content));//得到WebView格式的富文本
    }


    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void loadWebdata(String htmltext) {
        // Loaded with a null base URL, so links and images are resolved without any page origin.
        web_article.loadDataWithBaseURL(null, htmltext, "text/html", "UTF-8", null);
        // Registered as "jsCallJavaObj", the name the script in setWebImageClick calls through
        // window.jsCallJavaObj.
        web_article.addJavascriptInterface(new JsCallJavaObj() {
            @Override
            @JavascriptInterface
            public void showBigImg(String url) {
                // Methods exposed to JavaScript run on a WebView background thread, not the UI
                // thread. Only URLs found among the article's img src values open the viewer,
                // which gets that single URL and clickIndex -1.
                for (String key : imgsMap.keySet()) {
                    if (TextUtils.equals(key, url)) {
                        IntentUtils.jumpToACtivityWihthParams(ToutiaoDetailActivity.this, BigImagesActivity.class, 2, false, new String[]{"images", "clickIndex", "isWanzhen"}, new Object[]{key, -1, true});
                        break;
                    }
                }
            }
        }, "jsCallJavaObj");

        //在webview中使用外部浏览器打开
        web_article.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //交给系统浏览器打开链接
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector leaves resolution to the action, category and
                // URL alone.
                intent.setComponent(null);
                intent.setSelector(null);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                ToutiaoDetailActivity.this.startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {   //结束的时候
                super.onPageFinished(view, url);
                // Click handlers can only be attached once the page's DOM exists, which is why
                // this runs on finish.
                setWebImageClick(view);
                if (true != web_article.getSettings().getLoadsImagesAutomatically()) {
                    web_article.getSettings().setLoadsImagesAutomatically(true);
                }
                view_huanchong.setVisibility(View.GONE);
                // Lifts the block set in initSettings so article images load now that the text is
                // laid out.
                settings.setBlockNetworkImage(false);//加载完成后放开网络图片
            }

            @TargetApi(21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Forwards to the String overload so API 21 and older versions handle links the
                // same way.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @TargetApi(21)
            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Requests go through the cache interceptor; a null return lets the WebView load
                // the resource itself.
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
            }

            @Override
            @Nullable
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
            }
        });
        web_article.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }
        });
    }

    /**
     * Bridge method called from page script; on API 17 and later only methods annotated with
     * JavascriptInterface are visible to JavaScript.
     */
    private interface JsCallJavaObj {
        @JavascriptInterface
        void showBigImg(String url);
    }

    private String jsoupParse(String htmlStr) {
        // Jsoup wraps the fragment in a full html, head and body document, and toString returns
        // that whole document.
        Document doc = Jsoup.parse(htmlStr);
        Elements imgs = doc.getElementsByTag("img");
        for (int i = 0; i < imgs.size(); i++) {
            // Replaces any inline style the image already had, centring it and capping width at
            // 90%.
            imgs.get(i).attr("style", "display:block;max-width:90%;height:auto;margin:0 auto;");
            //将获取到的图片添加到imgsMap中
            imgsMap.put(imgs.get(i).attributes().get("src"), i);
            //拼接以逗号分隔的图片地址
            if (i == 0) {
                // Builds a comma-joined list in document order; images a, b, a give "a,b,a", while
                // imgsMap ends as a→2, b→1.
                AllImgs = imgs.get(i).attributes().get("src");
            } else {
                AllImgs = AllImgs.concat(",").concat(imgs.get(i).attributes().get("src"));
            }
        }

        Elements videos = doc.getElementsByTag("video");
        for (Element element : videos) {
            // Videos and iframes get full-width, centred block styles.
            element.attr("style", "display:block;max-width:100%;height:200;margin:0 auto;");
        }

        Elements iframes = doc.getElementsByTag("iframe");
        for (Element element : iframes) {
            element.attr("style", "display:block;max-width:100%;height:200;margin:0 auto;");
        }

        String s = doc.toString();
        return s;
    }

    //js通信接口
    private void setWebImageClick(WebView view) {
        //遍历页面中所有img节点，点击时把图片地址传给jsCallJavaObj
        String js = "javascript:(function(){" +
                "var imgs=document.getElementsByTag" + "Name(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +
                "}" +
                "}" +
                "})()";
        // Prefers the field and falls back to the view the callback passed.
        if (web_article != null) {
            web_article.loadUrl(js);
        } else if (view != null) {
            view.loadUrl(js);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toutiao_back:
                onBackPressed();
                break;
            case R.id.ll_articl_sc:
                // The button is disabled until the request's callback re-enables it, so only one
                // add or delete is in flight at a time.
                if (Constant.is_login) {
                    ll_articl_sc.setClickable(false);
                    if (isShoucang) {
                        requetDelShoucang();
                    } else {
                        requestAddShoucang();
                    }
                } else {
                    IntentUtils.jumpToActivity(this, LoginActivity.class, 2, false);
                }
                break;
            case R.id.ll_articl_share:
                // Sharing needs shareTitle, which is set only after the detail has loaded.
                if (!TextUtils.isEmpty(shareTitle)) {
                    new ActionShareDialog(this, ActionShareDialog.ARTICLEMODE, null, shareTitle, shareWeb, shareImg).builder();
                }
                break;
            case R.id.tv_article_xiepl:
                addNewPinglun();
                break;
            case R.id.tv_zixunkong_pl:
                addNewPinglun();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Entry from a push has no screen behind it in this flow, so back goes to the home screen
        // instead of just finishing.
        if (isTuisong) {
            //从推送进入时返回主页面
            IntentUtils.jumpToActivity(ToutiaoDetailActivity.this, HomeActivity.class, IntentUtils.LEFT_TO_RIGHT, true);
        } else {
            IntentUtils.finishTheActivity(this, IntentUtils.LEFT_TO_RIGHT);
        }
    }

    private void addNewPinglun() {
        if (Constant.is_login) {
            // The hint is set again on every show.
            commentDialog.show();
            commentDialog.editText.setHint("我来说两句...");
        } else {
            showShortToast("请先登录,再发布评论~!");
            IntentUtils.jumpToActivity(ToutiaoDetailActivity.this, LoginActivity.class, 2, false);
        }
    }

    //取消收藏
    private void requetDelShoucang() {
        // Removal is a GET with query parameters; adding is a POST.
        MyHttpClient.get(Api.DEL_SHOUCANG + "?type=zx&sid=" + newsID + "&user_id=" + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                // Re-enabled first so every success path frees the button; an unparsable response
                // changes nothing and shows no message.
                ll_articl_sc.setClickable(true);
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                if (statusBean != null) {
                    if (statusBean.status == 1) {
                        isShoucang = false;
                        iv_toutiao_collection.setImageResource(R.drawable.wodeshoucang_nor);
                        tv_articlr_sc.setText("收藏");
                    } else {
                        showLongToast("取消收藏失败,请稍后再试!");
                    }
                }
            }

            @Override
            public void onFailure() {
                ll_articl_sc.setClickable(true);
                showLongToast("取消收藏失败,请稍后再试!");
            }
        });
    }

    //添加收藏
    private void requestAddShoucang() {
        final String[] keys = {"type", "sid", "user_id"};
        final String[] values = {"zx", newsID, Constant.userID};
        MyHttpClient.post(Api.ADD_SHOUCANG, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullAddSc(jsons);
                // Re-enabled after parsing, whatever the status.
                ll_articl_sc.setClickable(true);
            }

            @Override
            public void onFailure() {
                ll_articl_sc.setClickable(true);
                showLongToast("收藏失败,请稍后再试!");
            }
        });
    }

    private void pullAddSc(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            if (statusBean.status == 1) {
                isShoucang = true;
                iv_toutiao_collection.setImageResource(R.drawable.wodeshoucang_sel);
                tv_articlr_sc.setText("已收藏");
            } else if (statusBean.status == 3) {
                showLongToast("您已收藏!");
            } else {
                showLongToast("收藏失败,请稍后再试!");
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (web_article != null) {
            // The WebView is stopped, emptied and destroyed, then nulled so setWebImageClick falls
            // back to its view parameter.
            web_article.stopLoading();
            web_article.getSettings().setJavaScriptEnabled(false);
            web_article.clearCache(true);
            web_article.clearHistory();
            web_article.setWebChromeClient(null);
            web_article.setWebViewClient(null);
            web_article.clearView();
            web_article.removeAllViews();
            web_article.onPause();
            web_article.destroy();
            web_article = null;
            fl_webcontainer.removeAllViews();
            System.gc();
        }
        // Clears static WebView references through reflection; both calls do nothing where those
        // internal fields do not exist.
        setConfigCallback(null);
        releaseAllWebViewCallback();

        // Runs even if the WebView was already null, so the container is always emptied before
        // super.onDestroy.
        fl_webcontainer.removeAllViews();
        System.gc();
        super.onDestroy();
    }

    public void setConfigCallback(WindowManager windowManager) {
        // Follows field types from WebView.mWebViewCore to mBrowserFrame to the static
        // sConfigCallback, then sets that object's mWindowManager to the argument, null here. Any
        // exception, such as a missing field, is caught and nothing is changed.
        try {
            //获取WebView 的mWebViewCore 字段
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            //获取mWebViewCore 的类型对象信息
            field = field.getType().getDeclaredField("mBrowserFrame");
            //获取mBrowserFrame 的类型对象信息
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            //获取sConfigCallback 的实例对象
            Object configCallback = field.get(null);
            if (null != configCallback) {
                //获取sConfigCallback 对象的类型对象信息
                field = field.getType().getDeclaredField("mWindowManager");
                field.setAccessible(true);
                field.set(configCallback, windowManager);
            }
        } catch (Exception e) {
        }
    }

    //清空BrowserFrame的静态回调，避免webview引起的内存泄露
    public void releaseAllWebViewCallback() {
        try {
            // Looks up the class by name and sets its static sConfigCallback to null; if the class
            // or field is missing, or access is refused, the exception is caught and nothing
            // happens.
            Class<?> browserFrameClass = Class.forName("android.webkit.BrowserFrame");
            Field field = browserFrameClass.getDeclaredField("sConfigCallback");
            if (field != null) {
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (NoSuchFieldException e) {
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
