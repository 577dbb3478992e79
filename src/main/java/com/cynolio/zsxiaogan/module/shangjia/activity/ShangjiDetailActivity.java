/*
 * Displays one merchant's detail page, looked up by the "shangjia_id" intent extra, as a scrolling
 * comment list whose two header views hold the merchant info, offers, recommendations and action
 * buttons. initView builds the comment adapter and both headers. initData then sends the DETAIL
 * request, and pullDetail fills the headers, the banner and the recommendations before it chains
 * the first PINGLUN request for page one of the comments. The fields mode, currentPage and endPage
 * are shared by loadmore, requestShangjiaData and pullPinglun, and they decide whether a comment
 * page replaces or extends the list. Posting a comment and toggling the collection state each call
 * the server and then update this shared state or the header views.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stx.xhb.xbanner.XBanner;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.bigimg.BigImagesActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.JubaoActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.adapter.FabuInfoPicsAdapter;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shangjia.adapter.HuanjingHorizonListAdapter;
import com.cynolio.zsxiaogan.module.shangjia.adapter.Sj_DetailTiaojianAdapter;
import com.cynolio.zsxiaogan.module.shangjia.adapter.TeseHorizonListAdapter;
import com.cynolio.zsxiaogan.module.shangjia.adapter.YouhuiListAdapter;
import com.cynolio.zsxiaogan.module.shangjia.bean.ShangjiaDtailBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.ShqPinglunListAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqPinglunBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqPinglunItemBean;
import com.cynolio.zsxiaogan.module.shouye.adapter.ShangjiaListAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.ShangjiaItemBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.EscapeUtils;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;
import com.cynolio.zsxiaogan.utils.openmap.OpenMapUtils;
import com.cynolio.zsxiaogan.view.ActionShareDialog;
import com.cynolio.zsxiaogan.view.comment.CommentDialog;
import com.cynolio.zsxiaogan.view.richeditor.RichTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商家正常分类详情
 */

public class ShangjiDetailActivity extends NormalBasicActivity implements View.OnClickListener {

    /**
     * Title text in the top bar that fades in with scrolling; it shows the same store name as
     * tvSjdtailName.
     */
    TextView tv_sj_name;

    XBanner sjdetail_xbanner;

    AppBarLayout al_barlayout;

    /**
     * Comment list; its adapter also hosts header_one and header_two as header views, so the whole
     * page scrolls as one list.
     */
    RecyclerView myRecyclerView;

    @BindView(R.id.tv_sjdt_content)
    TextView tvSjdtContent;
    @BindView(R.id.rv_sj_tiaojian)
    RecyclerView rvSjTiaojian;
    @BindView(R.id.rv_sjdt_jianjiePics)
    RecyclerView rvSjdtJianjiePics;
    private LinearLayout ll_youhui_sj;
    private RecyclerView rv_youhui_list;
    private TextView tv_youhui_name;
    private TextView tv_sjkong_pl;
    private LinearLayout ll_sj_sc;
    private ImageView iv_sj_collection;
    private RecyclerView rv_tuijian_sj;
    private ShangjiaListAdapter tuijianAdapter;
    /**
     * Backing list for the recommended-merchant adapter, replaced by setNewData in showRecommend.
     */
    private List<ShangjiaItemBean> tuijianData = new ArrayList<>();
    RelativeLayout ll_scroll_title;

    private Toolbar sjdetail_toolbar;
    private ShqPinglunListAdapter pinglunListAdapter;
    /**
     * Backing list handed to pinglunListAdapter in initView; later refreshes go through setNewData
     * or addData on the adapter.
     */
    private List<ShqPinglunItemBean> listData = new ArrayList();
    /**
     * Six amenity values, refilled in showDetails in a fixed order for the three-column grid.
     */
    private List<String> tioajianData = new ArrayList<>();
    private List<String> sj_picsList = new ArrayList<>();
    /**
     * Banner image paths, used for the banner, its "n/total" counter and the comma-joined list
     * sent to BigImagesActivity.
     */
    private List<String> lunboData = new ArrayList<>();
    /**
     * Pixel heights computed once in initHeight and used to pad the fading title bar and size the
     * toolbar.
     */
    private int statusHeight;
    private int toolbarHeight;
    private String shangjiaID;//商家ID
    /**
     * Merchant coordinates parsed in showDetails; they are only set when the coordinate string
     * passes its length checks, and the map popup reads them.
     */
    private double shangjia_lat;
    private double shangjia_lnt;
    @BindView(R.id.tv_sjdtail_name)
    TextView tvSjdtailName;
    @BindView(R.id.tv_sj_labelone)
    TextView tvSjLabelone;
    @BindView(R.id.tv_sj_detail_time)
    TextView tvSjDetailTime;
    @BindView(R.id.tv_sj_detail_distance)
    TextView tvSjDetailDistance;
    @BindView(R.id.tv_sjdt_location)
    TextView tvSjdtLocation;
    @BindView(R.id.rl_daohang)
    RelativeLayout rl_daohang;
    @BindView(R.id.ll_dianhua)
    LinearLayout ll_dianhua;
    private WebSettings settings;
    /**
     * Comma-joined banner paths, rebuilt from lunboData on every banner click.
     */
    String imgs = "";
    private TextView tv_sj_sc;
    private CommentDialog commentDialog;//打开 发布/修改评论 窗口
    /**
     * DETAIL and PINGLUN tell requestShangjiaData which parser to run; they are separate from
     * mode, which decides refresh versus append.
     */
    private int DETAIL = 3;
    private int PINGLUN = 4;
    private boolean isShoucang = false;//是否收藏
    /**
     * 0 means the next comment page replaces the list and load-more is re-enabled on success;
     * LOAD_MORE means it is appended, and a failure rolls currentPage back.
     */
    private int mode = 0;       //0位刷新  1位 加载更多
    private int LOAD_MORE = 1;
    private View view_sj_loading;
    private View view_loading_fbpl_sj;
    /**
     * currentPage is increased before each load-more request; endPage is set from the server's
     * pagecount in pullPinglun.
     */
    public int currentPage = 1;//当前页数  默认是1
    public int endPage = 1;//结束时候的页数
    private FabuInfoPicsAdapter sjPicsAdapter;
    private String shareTitle = "";
    private String shareImg = "";
    private String shareWeb = "";
    public Dialog noticeDialog;
    private LinearLayout ll_heika_sj;
    private View view_heika_bg;
    @BindView(R.id.iv_heika_icon)
    ImageView iv_heika_icon;
    private Sj_DetailTiaojianAdapter sj_detailTiaojianAdapter;
    @BindView(R.id.tv_sj_detail_html)
    com.cynolio.zsxiaogan.view.richeditor.RichTextView tv_sj_detail_html;
    /**
     * Environment images joined with commas in showYouhuiList, used by the environment list clicks
     * and passed on to YouhuiMoreActivity.
     */
    private String sjHuanjingImgs = "";
    private String shangjiaJiagebiao = "";
    @BindView(R.id.tv_sj_detail_phone)
    TextView tv_sj_detail_phone;
    @BindView(R.id.tv_sj_detail_zhekou)
    TextView tv_sj_detail_zhekou;
    private TextView tv_banner_num;
    @BindView(R.id.ll_content_one)
    LinearLayout ll_content_one;
    @BindView(R.id.ll_sj_detail_juli)
    LinearLayout ll_sj_detail_juli;

    /**
     * Layout inflated by the base activity; the views looked up in initView must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shangjia_detail;
    }

    @Override
    public void initMorenButter() {

    }

    /**
     * Makes the status bar transparent so the banner can draw beneath it; initHeight pads the
     * title bar by the same status-bar height.
     */
    @Override
    public void statusBarColor() {
        if (Build.VERSION.SDK_INT >= 23) {//6.0以下的不修改
            StatusBarUtil.setColorForSwipeBack2(this, ResourceUtils.getColor(R.color.transparent));
        }
    }

    /**
     * Reads the merchant ID and looks up the views before any request starts. initHeight must run
     * after ll_scroll_title and sjdetail_toolbar are found, and both header helpers must run after
     * pinglunListAdapter exists, because they attach their views to it.
     */
    @Override
    protected void initView() {

        shangjiaID = getIntent().getStringExtra("shangjia_id");
        sjdetail_xbanner = (XBanner) findViewById(R.id.sjdetail_xbanner);
        al_barlayout = (AppBarLayout) findViewById(R.id.al_barlayout);
        myRecyclerView = (RecyclerView) findViewById(R.id.rv_sjPinglun);

        ll_scroll_title = (RelativeLayout) findViewById(R.id.ll_scroll_title);
        tv_sj_name = (TextView) findViewById(R.id.tv_sjdt_name);
        findViewById(R.id.iv_sj_detail_back).setOnClickListener(this);

        view_sj_loading = findViewById(R.id.view_sj_loading);
        view_loading_fbpl_sj = findViewById(R.id.view_loading_fbpl_sj);

        //打开 发布/修改评论 dialog
        commentDialog = new CommentDialog(this);
        commentDialog.setTheActivityContext(this);

        sjdetail_toolbar = (Toolbar) findViewById(R.id.sjdetail_toolbar);

        tv_banner_num = (TextView) findViewById(R.id.tv_banner_num);

        view_heika_bg = (View) findViewById(R.id.view_heika_bgs);
        ll_heika_sj = (LinearLayout) findViewById(R.id.ll_heika_sj);
        ll_heika_sj.setOnClickListener(this);

        // Needs ll_scroll_title and sjdetail_toolbar, which are assigned above.
        initHeight();

        myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pinglunListAdapter = new ShqPinglunListAdapter(R.layout.item_shq_201_pinglun, listData, this);
        // Sets a display flag on the comment adapter; its meaning is defined inside
        // ShqPinglunListAdapter.
        pinglunListAdapter.dateType = 1;
        myRecyclerView.setAdapter(pinglunListAdapter);

        // Order matters: header_one is added first, so the merchant info appears above
        // header_two's offers and actions.
        addHeader_one();
        addHeader_two();
    }

    /**
     * On API 23 and up the title bar sits under a transparent status bar, so it is padded by the
     * status-bar height and the toolbar is made that much taller than 40dp. For example, a 63px
     * status bar with 40dp = 120px gives toolbarHeight 183; below API 23 the toolbar height is
     * just the 120px.
     */
    private void initHeight() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            statusHeight = StatusBarUtil.getStatusBarHeight(this);
            toolbarHeight = statusHeight + ResourceUtils.dip2px(this, 40);
        } else {
            statusHeight = 0;
            toolbarHeight = ResourceUtils.dip2px(this, 40);
        }
        ll_scroll_title.setPadding(0, statusHeight, 0, 0);

        ViewGroup.LayoutParams layoutParams = sjdetail_toolbar.getLayoutParams();
        layoutParams.height = toolbarHeight;
        sjdetail_toolbar.setLayoutParams(layoutParams);
    }

    private void addHeader_one() {

        View header_one = View.inflate(this, R.layout.header_detail_sj_one, null);
        initButterKnifeBinder_byView(header_one);

        tv_sj_detail_html.initRichText(this);

        rvSjTiaojian.setLayoutManager(new GridLayoutManager(this, 3));
        rvSjTiaojian.setNestedScrollingEnabled(false);
        sj_detailTiaojianAdapter = new Sj_DetailTiaojianAdapter(R.layout.item_sjdt_tiaojian, tioajianData);
        rvSjTiaojian.setAdapter(sj_detailTiaojianAdapter);

        rvSjdtJianjiePics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvSjdtJianjiePics.setNestedScrollingEnabled(false);
        sjPicsAdapter = new FabuInfoPicsAdapter(this, R.layout.item_fabudetail_info_pics, sj_picsList);
        rvSjdtJianjiePics.setAdapter(sjPicsAdapter);

        rl_daohang.setOnClickListener(this);

        pinglunListAdapter.addHeaderView(header_one);
    }

    /**
     * Finds header_two's views by hand, wires its click targets (offers, report, write comment,
     * collect, share, empty-comment hint) to onClick, and sets up the recommended-merchant list
     * before adding the header to the comment adapter.
     */
    private void addHeader_two() {
        View header_two = View.inflate(this, R.layout.header_detail_sj_two, null);

        ll_youhui_sj = (LinearLayout) header_two.findViewById(R.id.ll_youhui_sj);
        ll_youhui_sj.setOnClickListener(this);

        rv_youhui_list = (RecyclerView) header_two.findViewById(R.id.rv_youhui_list);
        tv_youhui_name = (TextView) header_two.findViewById(R.id.tv_youhui_name);

        header_two.findViewById(R.id.tv_sj_jubao).setOnClickListener(this);
        header_two.findViewById(R.id.tv_sj_xiepl).setOnClickListener(this);

        ll_sj_sc = (LinearLayout) header_two.findViewById(R.id.ll_sj_sc);
        ll_sj_sc.setOnClickListener(this);
        header_two.findViewById(R.id.ll_sj_share).setOnClickListener(this);

        iv_sj_collection = (ImageView) header_two.findViewById(R.id.iv_sj_collection);
        tv_sj_sc = (TextView) header_two.findViewById(R.id.tv_sj_sc);
        tv_sjkong_pl = (TextView) header_two.findViewById(R.id.tv_sjkong_pl);
        tv_sjkong_pl.setOnClickListener(this);

        rv_tuijian_sj = (RecyclerView) header_two.findViewById(R.id.rv_tuijian_sj);
        rv_tuijian_sj.setNestedScrollingEnabled(false);
        rv_tuijian_sj.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tuijianAdapter = new ShangjiaListAdapter(this, R.layout.item_shangjia, tuijianData);
        rv_tuijian_sj.setAdapter(tuijianAdapter);

        pinglunListAdapter.addHeaderView(header_two);
    }

    /**
     * Attaches listeners for the app-bar fade, the banner image loading, clicks and page counter,
     * comment load-more and item clicks, and the comment dialog's send button.
     */
    @Override
    protected void initListener() {

        al_barlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= -20) {//滑动距离至顶部时，由于有误差，所以给定了一个误差范围，可以更改
                    //AppBarLayout标题栏透明
                    ll_scroll_title.getBackground().setAlpha(0);
                    tv_sj_name.setTextColor(Color.argb((int) (0), 255, 255, 255));
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//当标题栏和顶部有一段距离时，标题栏不透明，可以自行设置
                    //AppBarLayout不透明
                    ll_scroll_title.getBackground().setAlpha(255);
                    tv_sj_name.setTextColor(Color.argb((int) (255), 255, 255, 255));
                } else {
                    // Between the two thresholds, alpha grows in proportion to the scroll
                    // distance; for example, an offset of -150 with a total range of 300 gives
                    // 150/300*255 = 127 for both the background and the title text.
                    int alphaValue = (int) (((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange()) * 255);
                    ll_scroll_title.getBackground().setAlpha(alphaValue);
                    tv_sj_name.setTextColor(Color.argb((int) (alphaValue), 255, 255, 255));
                }
            }
        });

        sjdetail_xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Banner models are relative paths, so Constant.img_head is prefixed before Glide
                // loads them.
                GlideImageUtils.loadImage((ImageView) view, Constant.img_head + model, R.drawable.icon_place_banner);
            }
        });
        sjdetail_xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, int position) {
                // Joins every banner path with commas, for example ["a","b","c"] becomes "a,b,c",
                // and opens the viewer at the clicked image.
                if (lunboData.size() != 0) {
                    // 每次点击重新拼接图片地址
                    imgs = "";
                    for (int i = 0; i < lunboData.size(); i++) {
                        if (i == 0) {
                            imgs += lunboData.get(0);
                        } else {
                            imgs += ("," + lunboData.get(i));
                        }
                    }
                    tiaozhuanDatu(imgs, position);
                }
            }
        });
        sjdetail_xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based counter; position 0 of four images shows "1/4".
                tv_banner_num.setText((position + 1) + "/" + lunboData.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //加载更多
        pinglunListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadmore();
            }
        }, myRecyclerView);

        pinglunListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpToPlunDetail(position);
            }
        });
        // Only the comment text child leads to the detail screen; clicks on other child views are
        // ignored here.
        pinglunListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_shq_pl_content://跳转到 评论详情
                        jumpToPlunDetail(position);
                        break;
                }
            }
        });

        commentDialog.setOnSendClickListener(new CommentDialog.SendClickListener() {
            @Override
            public void clickChoosePic() {
            }

            @Override
            public void clickSend(String commentText, String picBendiUrl) {
                // Empty text is ignored and the dialog stays open. Otherwise the dialog is closed
                // and cleared and the posting overlay is shown; that overlay is hidden again by
                // the failure paths or by the comment reload that follows a successful post.
                if (!TextUtils.isEmpty(commentText)) {
                    commentDialog.dismiss();
                    commentDialog.editText.setText("");
                    view_loading_fbpl_sj.setVisibility(View.VISIBLE);
                    requestPinglun_tijiao(commentText);
                }
            }
        });
    }

    /**
     * Logged-out users are sent to login. Otherwise the comment's id, taken at this position from
     * the adapter's data, is passed to the comment detail screen with dataType "1" and no source
     * label.
     */
    public void jumpToPlunDetail(int position) {//跳转到评论详情评论
        if (!Constant.is_login) {
            IntentUtils.jumpToActivity(this, LoginActivity.class, 2, false);
        } else {
            IntentUtils.jumpToACtivityWihthParams(this, PinglunDeatailActivity.class, 2, false,
                    new String[]{"pinglun_id", "dataType", "isShowLaiyuan"},
                    new Object[]{pinglunListAdapter.getData().get(position).id, "1", false});
        }
    }

    /**
     * Opens the full-screen viewer with a comma-joined image list. The index passed is position +
     * 1, so clicking the first image sends 1.
     */
    private void tiaozhuanDatu(String imgs, int position) {
        IntentUtils.jumpToACtivityWihthParams(this, BigImagesActivity.class, 2, false,
                new String[]{"images", "clickIndex"},
                new Object[]{imgs, position + 1});
    }

    /**
     * Removes any "no more data" footer and increments the page first. With endPage 3, a
     * currentPage of 2 or 3 requests that page, and 4 stops paging. At the end, a list of more
     * than 10 items just stops load-more without a footer, while a shorter list gets
     * loadMoreEnd(true) and the "no more" footer.
     */
    private void loadmore() {
        pinglunListAdapter.removeAllFooterView();
        mode = LOAD_MORE;
        currentPage++;
        if (currentPage > endPage) {
            if (pinglunListAdapter.getData().size() > 10) {
                pinglunListAdapter.loadMoreComplete();
                pinglunListAdapter.setEnableLoadMore(false);
            } else {
                pinglunListAdapter.loadMoreEnd(true);
                pinglunListAdapter.addFooterView(View.inflate(this, R.layout.footer_nomore_data, null));
            }
        } else {
            requestShangjiaData(getPluinRequestUrl() + "&pageindex=" + currentPage, PINGLUN);
        }
    }

    /**
     * Resets paging and loads the merchant detail. When logged in, the user ID is added so the
     * response can carry the collection state, and the visit is also recorded in the history; the
     * comment list is requested later, from pullDetail.
     */
    @Override
    protected void initData() {
        mode = 0;
        currentPage = 1;
        if (Constant.is_login) {
            requestShangjiaData(Api.SHANGJIA_NORMAL_DETAILS + shangjiaID + "&user_id=" + Constant.userID, DETAIL);
            requestHistory();//添加到 足迹
        } else {
            requestShangjiaData(Api.SHANGJIA_NORMAL_DETAILS + shangjiaID, DETAIL);
        }
    }

    /**
     * Posts a new comment of type "1" on this merchant, with the text passed through
     * EscapeUtils.toUnicode. The reply is handled by pullPltj.
     */
    private void requestPinglun_tijiao(String commentText) {
        String[] keys = new String[]{"type", "id", "content", "uid"};
        String[] values = new String[]{"1", shangjiaID, EscapeUtils.toUnicode(commentText), Constant.userID};
        MyHttpClient.post(Api.PINGLUN_LIST, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullPltj(jsons);
            }

            @Override
            public void onFailure() {
                view_loading_fbpl_sj.setVisibility(View.GONE);
                showLongToast("评论失败,请稍后再试!");
            }
        });
    }

    /**
     * A null parse or a non-1 status hides the overlay and shows an error (the server's msg for
     * non-1). On success the list is reset to page 1 in refresh mode and reloaded, so the new
     * comment appears, and the overlay is hidden when that reload returns.
     */
    private void pullPltj(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean == null) {
            view_loading_fbpl_sj.setVisibility(View.GONE);
            showLongToast("评论失败,请稍后再试!");
            return;
        }

        if (statusBean.status == 1) {
            pinglunListAdapter.removeAllFooterView();
            mode = 0;
            currentPage = 1;
            requestShangjiaData(getPluinRequestUrl() + "&pageindex=" + currentPage, PINGLUN);
        } else {
            showLongToast(statusBean.msg);
            view_loading_fbpl_sj.setVisibility(View.GONE);
        }
    }

    /**
     * Records this merchant as visited (type 1) for the logged-in user; the reply is only logged
     * and failures are silent.
     */
    private void requestHistory() {
        String[] keys = new String[]{"userid", "type", "id"};
        String[] values = new String[]{Constant.userID, String.valueOf(1), shangjiaID};
        MyHttpClient.post(Api.HISTORY, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("添加到历史:" + jsons);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Runs one GET and routes its body by datamode, while mode decides how the adapter's load-more
     * state is updated. On failure in load-more mode, currentPage is rolled back so the next
     * load-more retries the same page; in refresh mode a toast is shown instead.
     */
    private void requestShangjiaData(String url, int datamode) {
        MLog.d("商家里请求:" + url);
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                if (mode == 0) {
                    pinglunListAdapter.setEnableLoadMore(true);
                } else {
                    pinglunListAdapter.loadMoreComplete();
                }

                if (datamode == DETAIL) {
                    pullDetail(jsons);
                } else if (datamode == PINGLUN) {
                    pullPinglun(jsons);
                }

                // Both loading overlays are hidden once the request completes, on success or
                // failure.
                view_sj_loading.setVisibility(View.GONE);
                view_loading_fbpl_sj.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                if (mode == LOAD_MORE) {
                    currentPage--;
                    pinglunListAdapter.loadMoreFail();
                } else {
                    showShortToast("请求服务器失败,请稍后再试!");
                }
                view_sj_loading.setVisibility(View.GONE);
                view_loading_fbpl_sj.setVisibility(View.GONE);
            }
        });
    }

    /**
     * An empty or unparsable page changes nothing in refresh mode; in load-more mode it rolls
     * currentPage back and marks the load as failed. A non-empty page updates endPage, hides the
     * empty-comment hint, and replaces (mode 0) or appends to the list.
     */
    private void pullPinglun(String jsons) {
        ShqPinglunBean shq_FocusModel_dataResponse = MyHttpClient.pulljsonData(jsons, ShqPinglunBean.class);
        if (shq_FocusModel_dataResponse == null || shq_FocusModel_dataResponse.data == null ||
                shq_FocusModel_dataResponse.data.list == null || shq_FocusModel_dataResponse.data.list.size() <= 0) {
            if (mode == LOAD_MORE) {
                currentPage--;
                pinglunListAdapter.loadMoreFail();
            }
            return;
        }
        endPage = shq_FocusModel_dataResponse.data.pagecount;
        tv_sjkong_pl.setVisibility(View.GONE);
        if (mode == 0) {
            pinglunListAdapter.setNewData(shq_FocusModel_dataResponse.data.list);
        } else {
            pinglunListAdapter.addData(shq_FocusModel_dataResponse.data.list);
        }
    }

    /**
     * A null parse stops everything, including the comment request. The offers section is filled
     * even when shangjiamodel is null, and the comment request below is sent in either case.
     */
    private void pullDetail(String jsons) {
        ShangjiaDtailBean shangjiaDtailBean = MyHttpClient.pulljsonData(jsons, ShangjiaDtailBean.class);
        if (shangjiaDtailBean == null) {
            return;
        }
        showYouhuiList(shangjiaDtailBean);
        //轮播图
        if (shangjiaDtailBean.shangjiamodel != null) {

            showDetails(shangjiaDtailBean.shangjiamodel);

            // If the server sends no banner images, the merchant logo is appended to lunboData so
            // the banner still shows one image.
            if (shangjiaDtailBean.broadcast != null && shangjiaDtailBean.broadcast.size() > 0) {
                lunboData = shangjiaDtailBean.broadcast;
            } else {//如果后台没有传 轮播图过来, 默认加上商家头像 作为轮播图
                lunboData.add(shangjiaDtailBean.shangjiamodel.logo);
            }
            // The second argument of setData is passed as null; the banner models are the path
            // strings themselves, which loadBanner prefixes.
            sjdetail_xbanner.setData(lunboData, null);

            sjdetail_xbanner.setAutoPlayAble(true);
        }

        if (shangjiaDtailBean.xgtjlist != null && shangjiaDtailBean.xgtjlist.size() > 0) {
            showRecommend(shangjiaDtailBean.xgtjlist);
        }

        //加载评论列表数据
        requestShangjiaData(getPluinRequestUrl() + "&pageindex=" + currentPage, PINGLUN);
    }

    /**
     * Builds the comment-list URL for this merchant with type=1; Constant.userID is appended
     * whether or not the user is logged in. Callers add "&pageindex=".
     */
    public String getPluinRequestUrl() {
        return Api.XIN_SHQ_PLUN_LIST + shangjiaID + "&uid=" + Constant.userID + "&type=1";
    }

    private String shangjiaName = "";
    private int witchFragment = 0;

    /**
     * Shows the section when any of the offer, feature or environment flags is 1. The title and
     * witchFragment (0, 1 or 2) follow that priority order. The list shown is the first kind whose
     * flag is 1 and whose list is non-empty, so with offer flag 1 but an empty offer list, the
     * feature list can appear under the offer title.
     */
    private void showYouhuiList(ShangjiaDtailBean shangjiaDtailBean) {
        if (shangjiaDtailBean.youhuistatus == 1 || shangjiaDtailBean.tesestatus == 1 || shangjiaDtailBean.huanjingstatus == 1) {
            ll_youhui_sj.setVisibility(View.VISIBLE);
            rv_youhui_list.setVisibility(View.VISIBLE);

            if (shangjiaDtailBean.youhuistatus == 1) {
                witchFragment = 0;
                tv_youhui_name.setText("商家优惠");
            } else if (shangjiaDtailBean.tesestatus == 1) {
                witchFragment = 1;
                tv_youhui_name.setText("商家特色");
            } else if (shangjiaDtailBean.huanjingstatus == 1) {
                witchFragment = 2;
                tv_youhui_name.setText("商家环境");
            }

            //组合
            if (shangjiaDtailBean.huanjingstatus == 1 && shangjiaDtailBean.huanjinglist != null
                    && shangjiaDtailBean.huanjinglist.size() > 0) {
                StringBuilder imgs = new StringBuilder();
                for (int i = 0; i < shangjiaDtailBean.huanjinglist.size(); i++) {
                    if (i == 0) {
                        imgs.append(shangjiaDtailBean.huanjinglist.get(0));
                    } else {
                        imgs.append(",").append(shangjiaDtailBean.huanjinglist.get(i));
                    }
                }
                sjHuanjingImgs = imgs.toString();
            }
            if (shangjiaDtailBean.jiagebiao != null) {
                shangjiaJiagebiao = shangjiaDtailBean.jiagebiao;
            }

            // Offers are listed vertically and open their page by id. Features and environment
            // images are shown as horizontal strips.
            if (shangjiaDtailBean.youhuistatus == 1 && shangjiaDtailBean.youhuiList != null && shangjiaDtailBean.youhuiList.size() > 0) {
                rv_youhui_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                rv_youhui_list.setNestedScrollingEnabled(false);

                YouhuiListAdapter youhuiAdapter = new YouhuiListAdapter(R.layout.item_shangjia_youhui, shangjiaDtailBean.youhuiList);
                rv_youhui_list.setAdapter(youhuiAdapter);
                youhuiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        IntentUtils.jumpToACtivityWihthParams(ShangjiDetailActivity.this, YouhuiHtmlActivity.class, 2, false,
                                new String[]{"youhui_id"},
                                new Object[]{shangjiaDtailBean.youhuiList.get(position).id});
                    }
                });
            } else if (shangjiaDtailBean.tesestatus == 1 && shangjiaDtailBean.teseList != null && shangjiaDtailBean.teseList.size() > 0) {
                rv_youhui_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

                TeseHorizonListAdapter teseAdapter = new TeseHorizonListAdapter(R.layout.item_shangjia_tese, shangjiaDtailBean.teseList);
                rv_youhui_list.setAdapter(teseAdapter);
                teseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A feature item opens only its own image, with the full prefix already
                        // added and clickIndex -1. Environment items open the whole joined list at
                        // position + 1.
                        IntentUtils.jumpToACtivityWihthParams(ShangjiDetailActivity.this, BigImagesActivity.class, 2, false,
                                new String[]{"images", "clickIndex"},
                                new Object[]{Constant.img_head + shangjiaDtailBean.teseList.get(position).img, -1});
                    }
                });
            } else if (shangjiaDtailBean.huanjingstatus == 1 && shangjiaDtailBean.huanjinglist != null && shangjiaDtailBean.huanjinglist.size() > 0) {
                rv_youhui_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

                HuanjingHorizonListAdapter huanjingAdapter = new HuanjingHorizonListAdapter(R.layout.item_shangjia_tese, shangjiaDtailBean.huanjinglist);
                rv_youhui_list.setAdapter(huanjingAdapter);
                huanjingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        tiaozhuanDatu(sjHuanjingImgs, position);
                    }
                });
            }
        } else {
            ll_youhui_sj.setVisibility(View.GONE);
            rv_youhui_list.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the recommendations. A click opens a new instance of this activity for the chosen
     * merchant, passing true where other jumps here pass false, after setting unCancel.
     */
    private void showRecommend(List<ShangjiaItemBean> xgtjlist) {
        tuijianAdapter.setNewData(xgtjlist);
        tuijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                unCancel = true;
                IntentUtils.jumpToACtivityWihthParams(ShangjiDetailActivity.this, ShangjiDetailActivity.class, 2, true,
                        new String[]{"shangjia_id"},
                        new Object[]{tuijianAdapter.getData().get(position).id});
            }
        });
    }

    /**
     * Fills header_one and the collection state from the merchant model. details is the share
     * title and is also read with contains below, so a null details would fail there.
     */
    private void showDetails(ShangjiaDtailBean.ShangjiamodelBean shangjiamodelBean) {

        shareTitle = shangjiamodelBean.details;
        if (shangjiamodelBean.logo != null) {
            shareImg = Constant.img_head + shangjiamodelBean.logo;
        }
        if (shangjiamodelBean.shareWeb != null) {
            shareWeb = shangjiamodelBean.shareWeb;
        }

        // Only a collection value of "1" counts as collected; any other value or null shows the
        // plain state.
        if (shangjiamodelBean.collection != null && TextUtils.equals("1", shangjiamodelBean.collection)) {
            iv_sj_collection.setImageResource(R.drawable.wodeshoucang_sel);
            tv_sj_sc.setText("已收藏");
            isShoucang = true;
        } else {
            iv_sj_collection.setImageResource(R.drawable.wodeshoucang_nor);
            tv_sj_sc.setText("收藏");
            isShoucang = false;
        }

        shangjiaName = Html.fromHtml(shangjiamodelBean.store_name).toString();

        //显示商家名字
        tvSjdtailName.setText(shangjiaName);
        tv_sj_name.setText(Html.fromHtml(shangjiamodelBean.store_name));
        //余下显示数据
        tvSjLabelone.setText(Html.fromHtml(shangjiamodelBean.type_name));
        // "00:00" to "00:00" is treated as open all day; anything else shows as start-end, for
        // example "09:00-21:00".
        if (TextUtils.equals("00:00", shangjiamodelBean.start_time) && TextUtils.equals("00:00", shangjiamodelBean.end_time)) {
            tvSjDetailTime.setText("24小时营业");
        } else {
            tvSjDetailTime.setText(shangjiamodelBean.start_time + "-" + shangjiamodelBean.end_time);//营业时间
        }
        /**===========初始化位置信息===========*/
        String location_lat = SpUtils.getString(this, "location_lat", "");
        String location_lnt = SpUtils.getString(this, "location_lnt", "");

        // Distance and navigation are shown only when a saved latitude exists and coordinates is
        // "lat,lng" with parts of exactly 9 and 10 characters. Only the latitude is checked for
        // emptiness; a missing longitude would fail at parseDouble.
        if (!TextUtils.isEmpty(location_lat) && !TextUtils.isEmpty(shangjiamodelBean.coordinates)
                && shangjiamodelBean.coordinates.contains(",")
                && shangjiamodelBean.coordinates.split(",")[0].length() == 9
                && shangjiamodelBean.coordinates.split(",")[1].length() == 10) {
            shangjia_lat = Double.parseDouble(shangjiamodelBean.coordinates.split(",")[0]);
            shangjia_lnt = Double.parseDouble(shangjiamodelBean.coordinates.split(",")[1]);

            String distance = CommonUtil.getDistance(Double.parseDouble(location_lat),
                    Double.parseDouble(location_lnt), shangjia_lat, shangjia_lnt);
            tvSjDetailDistance.setText(distance);//位置距离
            rl_daohang.setVisibility(View.VISIBLE);
            ll_sj_detail_juli.setVisibility(View.VISIBLE);
        } else {
            tvSjDetailDistance.setText("");
            ll_sj_detail_juli.setVisibility(View.GONE);
            rl_daohang.setVisibility(View.GONE);
        }
        tvSjdtLocation.setText(Html.fromHtml(shangjiamodelBean.address));//地址

        // Cleared and refilled in the same order each time, so the grid always gets these six
        // entries, two rows at three columns.
        tioajianData.clear();
        tioajianData.add(shangjiamodelBean.skzf);
        tioajianData.add(shangjiamodelBean.wifi);
        tioajianData.add(shangjiamodelBean.mftc);
        tioajianData.add(shangjiamodelBean.jzxy);
        tioajianData.add(shangjiamodelBean.sfxx);
        tioajianData.add(shangjiamodelBean.tgbj);
        sj_detailTiaojianAdapter.setNewData(tioajianData);

        // Details containing "<p>" are shown as rich text. Otherwise each newline becomes <br>
        // plus three tabs to indent each paragraph, and the intro pictures come from the
        // comma-separated img field.
        if (shangjiamodelBean.details.contains("<p>")) {
            ll_content_one.setVisibility(View.GONE);
            tv_sj_detail_html.setVisibility(View.VISIBLE);
            tv_sj_detail_html.showContent(tv_sj_detail_html, shangjiamodelBean.details);
        } else {
            ll_content_one.setVisibility(View.VISIBLE);
            tv_sj_detail_html.setVisibility(View.GONE);
            // Concatenating a String with the Spanned from fromHtml calls its toString, so only
            // the plain text reaches the view.
            tvSjdtContent.setText("\t\t\t" + Html.fromHtml(shangjiamodelBean.details.replace("\n", "<br>\t\t\t").trim()));
            if (!TextUtils.isEmpty(shangjiamodelBean.img)) {
                sjPicsAdapter.setThePics(shangjiamodelBean.img);
                sjPicsAdapter.setNewData(Arrays.asList(shangjiamodelBean.img.split(",")));
            }
        }

        // The phone row is hidden when tel is empty or checkIsPhone returns empty; otherwise the
        // checked number is wired as the tap-to-call action.
        if (TextUtils.isEmpty(shangjiamodelBean.tel)) {
            ll_dianhua.setVisibility(View.GONE);
        } else {
            tv_sj_detail_phone.setText(shangjiamodelBean.tel);
            if (TextUtils.isEmpty(CommonUtil.checkIsPhone(shangjiamodelBean.tel))) {
                ll_dianhua.setVisibility(View.GONE);
            } else {
                CommonUtil.clickCallPhone(this, ll_dianhua, CommonUtil.checkIsPhone(shangjiamodelBean.tel));
            }
        }

        // These views are only switched to visible here, when is_or_hzsj is "1"; there is no
        // branch that hides them.
        if (TextUtils.equals(shangjiamodelBean.is_or_hzsj, "1")) {
            ll_heika_sj.setVisibility(View.VISIBLE);
            view_heika_bg.setVisibility(View.VISIBLE);
            iv_heika_icon.setVisibility(View.VISIBLE);
            tv_sj_detail_zhekou.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Auto-play stops while the activity is not visible and restarts in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (sjdetail_xbanner != null) {
            sjdetail_xbanner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sjdetail_xbanner != null) {
            sjdetail_xbanner.startAutoPlay();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_sj_detail_back://返回
                onBackPressed();
                break;
            // Passes the merchant name, ID, joined environment images, price table and
            // witchFragment, which showYouhuiList set to match the section title.
            case R.id.ll_youhui_sj://跳到更多优惠界面
                IntentUtils.jumpToACtivityWihthParams(this, YouhuiMoreActivity.class, 2, false,
                        new String[]{"shangjia_name", "shangjia_id", "shangjiaImgs", "shangjiaJiage", "witchFragment"},
                        new Object[]{shangjiaName, shangjiaID, sjHuanjingImgs, shangjiaJiagebiao, witchFragment});
                break;
            case R.id.tv_sjkong_pl://空评论
                addNewPinglun();
                break;
            case R.id.tv_sj_xiepl://写评论
                addNewPinglun();
                break;

            // Uses the coordinates from showDetails; this row is only visible when they were
            // parsed.
            case R.id.rl_daohang://导航
                OpenMapUtils.openMapPopupWindow(this, shangjiaName, shangjia_lat, shangjia_lnt);//打开地图选择窗口
                break;

            case R.id.tv_sj_jubao://举报
                IntentUtils.jumpToACtivityWihthParams(this, JubaoActivity.class, 2, false,
                        new String[]{"jubaoType", "jubaoID"},
                        new Object[]{1, shangjiaID});
                break;
            // The button is disabled until the request returns, so repeated taps cannot send
            // duplicate add or remove calls; both request paths turn it back on.
            case R.id.ll_sj_sc://商家收藏
                if (Constant.is_login) {//登录后可以收藏
                    ll_sj_sc.setClickable(false);
                    if (isShoucang) {
                        requetDelShoucang();
                    } else {
                        requestAddShoucang();
                    }
                } else {
                    IntentUtils.jumpToActivity(this, LoginActivity.class, 2, false);
                }
                break;
            case R.id.ll_sj_share://分享
                // Sharing needs shareTitle, which is empty until showDetails has run.
                if (!TextUtils.isEmpty(shareTitle)) {
                    new ActionShareDialog(this, ActionShareDialog.ARTICLEMODE,
                            null, shareTitle, shareWeb, shareImg).builder();
                }
                break;
            case R.id.ll_heika_sj:
                Intent intent = new Intent(this, HeikaWebActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP means that if HeikaWebActivity is already on the back
                // stack, the activities above it are cleared instead of a second copy being
                // stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.enteranim_right_to_left, R.anim.exitanim_right_to_left);
                break;
            default:
                break;
        }

    }

    /**
     * Shows the membership introduction layout in a cancelable dialog whose decor background is
     * fully transparent (0x00000000), so only the layout's own background shows.
     */
    private void showHeika() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View theview = View.inflate(this, R.layout.dialog_heika_jieshao, null);
        builder.setView(theview);
        builder.setCancelable(true);

        noticeDialog = builder.show();
        noticeDialog.getWindow().getDecorView().setBackgroundColor(0x00000000);
    }


    /**
     * Logged-in users get the comment dialog with a placeholder hint; others see a toast and are
     * sent to login.
     */
    private void addNewPinglun() {
        if (Constant.is_login) {
            commentDialog.show();
            commentDialog.editText.setHint("我来说两句...");
        } else {
            showShortToast("请先登录,再发布评论~!");
            IntentUtils.jumpToActivity(this, LoginActivity.class, 2, false);
        }
    }

    /**
     * Removes the collection through a GET with query parameters. The button is re-enabled before
     * parsing; a null parse leaves the state unchanged with no message.
     */
    private void requetDelShoucang() {
        MyHttpClient.get(Api.DEL_SHOUCANG + "?type=sj&sid=" + shangjiaID + "&user_id=" + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                ll_sj_sc.setClickable(true);
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                if (statusBean == null) return;
                if (statusBean.status == 1) {
                    isShoucang = false;
                    iv_sj_collection.setImageResource(R.drawable.wodeshoucang_nor);
                    tv_sj_sc.setText("收藏");
                } else {
                    showLongToast("取消收藏失败,请稍后再试!");
                }
            }

            @Override
            public void onFailure() {
                ll_sj_sc.setClickable(true);
                showLongToast("取消收藏失败,请稍后再试!");
            }
        });
    }

    /**
     * Adds the collection through a POST; pullAddSc updates the icon and text, and the button is
     * re-enabled whether the request succeeds or fails.
     */
    private void requestAddShoucang() {
        String[] keys = new String[]{"type", "sid", "user_id"};
        String[] values = new String[]{"sj", shangjiaID, Constant.userID};
        MyHttpClient.post(Api.ADD_SHOUCANG, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullAddSc(jsons);
                ll_sj_sc.setClickable(true);
            }

            @Override
            public void onFailure() {
                ll_sj_sc.setClickable(true);
                showLongToast("收藏失败,请稍后再试!");
            }
        });
    }

    /**
     * Status 1 marks the merchant as collected. Status 3 only shows "already collected" without
     * changing isShoucang, and any other status shows a failure toast.
     */
    private void pullAddSc(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean == null) return;
        if (statusBean.status == 1) {
            isShoucang = true;
            iv_sj_collection.setImageResource(R.drawable.wodeshoucang_sel);
            tv_sj_sc.setText("已收藏");
        } else if (statusBean.status == 3) {
            showLongToast("您已收藏!");
        } else {
            showLongToast("收藏失败,请稍后再试!");
        }
    }
}
