/*
 * Shows one event detail page, selected by the "tandianID" intent extra: it loads the event JSON,
 * fills a header above a comment list, renders the event's HTML body in a WebView and lets a
 * logged-in user sign up for points. Control runs initView (loading dialog, extras, toolbar
 * sizing, list and header with its WebView), then initListener (title-bar fading), then initData,
 * which requests the detail and goes through pullTandian, setTandianDetail, jsoupParse and
 * loadWebdata. Signing up goes showBaomingDialog, requestBaoming, pullBaoming, then daojishi
 * starts the countdown. jsoupParse fills imgsMap, which the page's image clicks read later, and
 * onDestroy stops the timer and tears down the WebView.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.bigimg.BigImagesActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.adapter.PinglunListAdapter;
import com.cynolio.zsxiaogan.module.fabu_info_details.bean.PinglunItemBean;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.qianggou.adapter.QgtdCjuserAdapter;
import com.cynolio.zsxiaogan.module.qianggou.adapter.TandianZjUserAdapter;
import com.cynolio.zsxiaogan.module.qianggou.bean.TandianBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;
import com.cynolio.zsxiaogan.utils.VibratorUtil;
import com.cynolio.zsxiaogan.utils.openmap.OpenMapUtils;
import com.cynolio.zsxiaogan.view.ActionShareDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class QgouTandianActivity extends NormalBasicActivity implements View.OnClickListener {
    /**
     * Participant count parsed from model.cjnum; incremented locally after a successful sign-up so
     * the "已有N人参与" text updates without another request.
     */
    private int cjnum;
    private interface JsCallJavaObj {
        @JavascriptInterface
        void showBigImg(String url);
    }
    private AppBarLayout al_qgbarlayout;
    private ImageView iv_qg_top_banner;
    private RelativeLayout ll_qg_title;
    private ImageView iv_qg_back_img;
    private ImageView iv_qg_detail_back;
    private ImageView iv_sp_share;
    private String spImg;
    private String spName;
    private String tandianID;
    /**
     * Set by initHeight; both are in pixels and are 0 or 40dp-only below API 23 respectively.
     */
    private int statusHeight;
    private int toolbarHeight;
    private RecyclerView rv_qgtd_plun;
    private PinglunListAdapter pinglunListAdapter;
    private List<PinglunItemBean> listData = new ArrayList<>();
    private Toolbar qgdetail_toolbar;
    private TextView tv_qg_xqtt;
    TextView tv_tandian_daojishi;
    /**
     * When true, initData also calls CommonUtil.requestUsersInfos before loading the detail.
     */
    private boolean isFromWeb;
    private LoadingDailog loadDialog;
    /**
     * Maps each content image src to its position in the HTML; a repeated src keeps only its last
     * index, and showBigImg opens an image only if the clicked URL is one of these keys.
     */
    private HashMap<String, Integer> imgsMap = new HashMap<>();//带有下标的替换图片集合
    /**
     * Comma-joined list of every img src, rebuilt from scratch by jsoupParse starting at the first
     * image.
     */
    private String AllImgs = "";
    private WebSettings settings;

    /**
     * These ButterKnife fields use ids from the header layout and are bound in addHeader through
     * initButterKnifeBinder_byView(header), so they must not be touched before addHeader runs.
     */
    @BindView(R.id.rv_tddt_users)
    RecyclerView rvTddtUsers;
    @BindView(R.id.tv_tddt_minge)
    TextView tvTddtMinge;
    @BindView(R.id.tv_tddt_cyrs)
    TextView tvTddtCyrs;
    @BindView(R.id.tv_tddt_cyan)
    TextView tv_tddt_cyan;
    @BindView(R.id.tv_tddt_sjname)
    TextView tvTddtSjname;
    @BindView(R.id.tv_tddt_sjyysj)
    TextView tvTddtSjyysj;
    @BindView(R.id.tv_tddt_sjdh)
    TextView tvTddtSjdh;
    @BindView(R.id.tv_tddt_sjdz)
    TextView tvTddtSjdz;
    @BindView(R.id.fl_wbcontainer)
    FrameLayout flWbcontainer;
    @BindView(R.id.tv_tddt_msg)
    TextView tvTddtMsg;
    @BindView(R.id.tv_tddt_kaijiang)
    TextView tvTddtKaijiang;
    @BindView(R.id.ll_tddt_zjmd)
    LinearLayout ll_tddt_zjmd;
    @BindView(R.id.rv_tddtzj_users)
    RecyclerView rv_tddtzj_users;
    @BindView(R.id.tv_tddt_title)
    TextView tvTddtTitle;

    /**
     * Comma-separated pair from model.coordinate; the first part is passed to the map popup as sjy
     * and the second as sjx.
     */
    private String sjZuobiao;
    private String sjTel;
    private String sjName;
    private String xiaohaoJifen;
    /**
     * Sign-up confirmation dialog; replaced each time showBaomingDialog runs and dismissed by
     * either of its buttons.
     */
    public Dialog noticeDialog;
    /**
     * Taken from model.kjtime_str and reformatted by Mytime.getKjStr on every countdown tick.
     */
    private String jieshuTime;

    private WebView web_article;
    /**
     * Handle to the one-second countdown subscription, captured in onSubscribe and disposed in
     * onDestroy.
     */
    private Disposable intervalDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qgou_tandian;
    }

    @Override
    public void initMorenButter() {
    }

    @Override
    public void statusBarColor() {
        // The status bar is made transparent only on API 23+, which is why initHeight pads the
        // title bar only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColorForSwipeBack2(this, ResourceUtils.getColor(R.color.transparent));//改变状态栏颜色
        }
    }

    @Override
    protected void initView() {
        // Kept open until the detail request fails or its result is parsed with non-null data.
        loadDialog = CommonUtil.getHuanchongDialog(this, "加载中");
        loadDialog.show();
        tandianID = getIntent().getStringExtra("tandianID");
        isFromWeb = getIntent().getBooleanExtra("isFromWeb", false);

        tv_tandian_daojishi = findViewById(R.id.tv_tandian_daojishi);
        al_qgbarlayout = findViewById(R.id.al_qgbarlayout);
        iv_qg_top_banner = findViewById(R.id.iv_qg_top_banner);
        qgdetail_toolbar = findViewById(R.id.qgdetail_toolbar);
        ll_qg_title = findViewById(R.id.ll_qg_title);
        iv_qg_back_img = findViewById(R.id.iv_qg_back_img);
        iv_qg_detail_back = findViewById(R.id.iv_qg_detail_back);
        iv_sp_share = findViewById(R.id.iv_sp_share);
        rv_qgtd_plun = findViewById(R.id.rv_qgtd_plun);
        iv_qg_back_img.setOnClickListener(this);
        iv_qg_detail_back.setOnClickListener(this);
        iv_sp_share.setOnClickListener(this);
        tv_qg_xqtt = findViewById(R.id.tv_qg_xqtt);
        // Must run after the toolbar and title views are found above, since it resizes and pads
        // them.
        initHeight();

        rv_qgtd_plun.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pinglunListAdapter = new PinglunListAdapter(R.layout.item_pinglun, listData, this);
        rv_qgtd_plun.setAdapter(pinglunListAdapter);

        // Runs last because the header is attached to pinglunListAdapter, which is created just
        // above.
        addHeader();
    }

    /**
     * Inflates the header, binds its fields, and creates the WebView inside flWbcontainer (a
     * header view) before the header is added to the adapter, so the list shows the whole event
     * detail above the comments.
     */
    private void addHeader() {
        View header = View.inflate(this, R.layout.header_qgou_tandian, null);
        initButterKnifeBinder_byView(header);
        initWebViwew();
        pinglunListAdapter.addHeaderView(header);
    }


    private TextView tv_qg_goumai;
    private TextView tv_qg_tprice;

    /**
     * 6.0以上
     */
    private void initHeight() {
        // On API 23+ the toolbar extends under the transparent status bar, so its height is status
        // bar plus 40dp and the title row is pushed down by the status bar height; e.g. a 72px bar
        // at 3x density gives 72 + 120 = 192px. Below API 23 there is no padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusHeight = StatusBarUtil.getStatusBarHeight(this);//获取状态栏高度
            toolbarHeight = statusHeight + ResourceUtils.dip2px(this, 40);
        } else {
            statusHeight = 0;
            toolbarHeight = ResourceUtils.dip2px(this, 40);
        }
        ll_qg_title.setPadding(0, statusHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = qgdetail_toolbar.getLayoutParams();
        layoutParams.height = toolbarHeight;
        qgdetail_toolbar.setLayoutParams(layoutParams);
    }

    @Override
    protected void initListener() {
        // verticalOffset is 0 when fully expanded and falls to -totalScrollRange when collapsed;
        // the listener splits this into three bands that swap the white back and share icons for
        // the dark back icon and fade in the bar background and title.
        al_qgbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Within 20px of fully expanded the title bar stays fully transparent, only the
                // over-image icons show, and the share button is active.
                if (verticalOffset >= -20) {
                    ll_qg_title.getBackground().setAlpha(0);//最上初始透明
                    tv_qg_xqtt.setTextColor(Color.argb(0, 51, 51, 51));//最上方标题初始透明
                    iv_qg_back_img.setAlpha(255);
                    iv_qg_detail_back.setAlpha(0);
                    iv_sp_share.setAlpha(255);
                    iv_sp_share.setClickable(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断系统版本是否不低于23
                        StatusBarUtil.setStatusBarDarkMode(QgouTandianActivity.this);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//滚动到顶部
                    ll_qg_title.getBackground().setAlpha(255);
                    tv_qg_xqtt.setTextColor(Color.argb(255, 51, 51, 51));
                    iv_qg_back_img.setAlpha(0);
                    iv_qg_detail_back.setAlpha(255);
                    iv_sp_share.setAlpha(0);
                    iv_sp_share.setClickable(false);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//判断系统版本是否不低于23
                        StatusBarUtil.setStatusBarLightMode(QgouTandianActivity.this);
                    }
                } else {
                    // Linear fade between the two ends; e.g. offset -300 of a 600px range gives
                    // 300/600*255 = 127, so the bar is half opaque and the white icons are at 128.
                    int alpha = (int) (((float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange()) * 255);
                    ll_qg_title.getBackground().setAlpha(alpha);
                    tv_qg_xqtt.setTextColor(Color.argb(alpha, 51, 51, 51));
                    iv_qg_back_img.setAlpha(255 - alpha);
                    iv_qg_detail_back.setAlpha(alpha);
                    iv_sp_share.setAlpha(255 - alpha);
                    iv_sp_share.setClickable(true);
                }
            }
        });
    }


    @Override
    protected void initData() {
        if (isFromWeb) {
            CommonUtil.requestUsersInfos(this, null);
        }

        requestTandian();
    }

    private void requestTandian() {
        // Api.TANDIAN_DETAIL is expected to end in a query parameter waiting for the id, since uid
        // is appended with "&".
        MLog.d("探店:" + Api.TANDIAN_DETAIL + tandianID + "&uid=" + Constant.userID);
        MyHttpClient.get(Api.TANDIAN_DETAIL + tandianID + "&uid=" + Constant.userID, QgouTandianActivity.this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullTandian(jsons);
            }

            @Override
            public void onFailure() {
                loadDialog.dismiss();
                showLongToast("加载失败");
            }
        });
    }

    /**
     * Parses the detail response; the model fills the header, the winners row appears only when
     * zjuser is non-empty, and the participants row is always given an adapter.
     */
    private void pullTandian(String jsons) {
        TandianBean tandianBean = MyHttpClient.pulljsonData(jsons, TandianBean.class);
        if (tandianBean != null && tandianBean.data != null) {
            if (tandianBean.data.model != null) {
                setTandianDetail(tandianBean.data.model);
            }

            if (tandianBean.data.zjuser != null && tandianBean.data.zjuser.size() > 0) {
                ll_tddt_zjmd.setVisibility(View.VISIBLE);
                rv_tddtzj_users.setVisibility(View.VISIBLE);
                // Nested scrolling is turned off so these horizontal rows inside the header do not
                // take scroll events from the outer vertical comment list.
                rv_tddtzj_users.setNestedScrollingEnabled(false);
                rv_tddtzj_users.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                TandianZjUserAdapter tandianZjUserAdapter = new TandianZjUserAdapter(R.layout.item_tandian_zjuser, tandianBean.data.zjuser);
                rv_tddtzj_users.setAdapter(tandianZjUserAdapter);
            }

            rvTddtUsers.setNestedScrollingEnabled(false);
            rvTddtUsers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            QgtdCjuserAdapter qgtdCjuserAdapter = new QgtdCjuserAdapter(R.layout.item_qgtd_touxiang, tandianBean.data.cjuser);
            rvTddtUsers.setAdapter(qgtdCjuserAdapter);
            // Dismissed only inside this branch, so a null bean or null data leaves the loading
            // dialog showing.
            loadDialog.dismiss();
        }

    }

    /**
     * Copies the model into the header views and keeps the values the later click handlers need:
     * share title and image, phone, coordinates, shop name, point cost and the countdown target.
     */
    private void setTandianDetail(TandianBean.DataBean.ModelBean model) {
        GlideImageUtils.loadImage(iv_qg_top_banner, Constant.img_shq_head + model.img, R.drawable.icon_placeicon2);
        tvTddtTitle.setText(model.title);
        spImg = Constant.img_shq_head + model.img;
        spName = model.title;
        tvTddtKaijiang.setText(model.kjtime);
        String suorce = "活动名额: " + model.num + "人";
        tvTddtMinge.setText(suorce);

        // Integer.parseInt throws NumberFormatException for an empty or non-numeric cjnum, and
        // nothing here catches it.
        cjnum=Integer.parseInt(model.cjnum);
        String canyuNum = "已有" + model.cjnum + "人参与";
        tvTddtCyrs.setText(canyuNum);
        tvTddtSjname.setText(model.sjname);
        tvTddtSjyysj.setText("营业时间：" + model.kstime + " - " + model.endtime);
        tvTddtSjdh.setText("商家电话：" + model.sjtel);
        tvTddtSjdz.setText("店铺地址：" + model.address);
        sjZuobiao = model.coordinate;
        sjTel = model.sjtel;
        sjName = model.sjname;
        xiaohaoJifen = model.jf;

        // Prepended CSS gives every element 15px text, 25px line height and word wrapping, and
        // paragraphs a #333333 color, before the body is restyled by jsoupParse.
        String title_style = "<style>" +
                "* {font-size:15px;line-height:25px;word-wrap:break-word;}" +
                "p {color:#333333;}" +
                "</style>";
        loadWebdata(jsoupParse(title_style + model.content));
        tvTddtMsg.setText(model.rule);
        jieshuTime = model.kjtime_str;
        // kjstate "0" with cjstate "1" greys and disables the button and starts the countdown;
        // kjstate "0" with any other cjstate leaves the button as laid out; any kjstate other than
        // "0" hides the button.
        if (TextUtils.equals(model.kjstate, "0")) {
            if (TextUtils.equals(model.cjstate, "1")) {
                tv_tddt_cyan.setBackgroundResource(R.drawable.bg_gray_tdcanyu);
                tv_tddt_cyan.setText("等待开奖");
                tv_tddt_cyan.setClickable(false);
                tv_tandian_daojishi.setVisibility(View.VISIBLE);
                daojishi();
            }
        } else {
            tv_tddt_cyan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Both back icons act the same; only one is visible at a time, depending on how far the
        // bar is collapsed.
        switch (view.getId()) {
            case R.id.iv_qg_back_img:
                onBackPressed();
                break;
            case R.id.iv_qg_detail_back:
                onBackPressed();
                break;
            // Builds the share link from tandianID, using the title and banner image saved by
            // setTandianDetail, then scrolls the list back to the top.
            case R.id.iv_sp_share://文章分享
                String shareUri = "http://api.app.example/v4/share/tdshare?id="+tandianID;
                new ActionShareDialog(this, ActionShareDialog.ARTICLEMODE, null, spName, shareUri, spImg)
                        .builder()
                        .setOnShareCompleteListener(new ActionShareDialog.OnShareCompleteListener() {
                            @Override
                            public void complete() {

                            }
                        });
                rv_qgtd_plun.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * ButterKnife routes clicks on the header's sign-up button, address row and phone row here.
     */
    @OnClick({R.id.tv_tddt_cyan, R.id.ll_tddt_sjdz, R.id.ll_tddt_sjdh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tddt_sjdh:
                // An empty phone number makes the row a no-op.
                if (sjTel == null || TextUtils.isEmpty(sjTel)) {
                    return;
                }
                CommonUtil.checkPermision(this, sjTel);
                break;
            case R.id.ll_tddt_sjdz:
                if (sjZuobiao == null || TextUtils.isEmpty(sjZuobiao)) {
                    return;
                }
                // A coordinate such as "30.9,113.9" gives sjy 30.9 and sjx 113.9; a value without
                // a comma throws ArrayIndexOutOfBoundsException and a non-numeric part throws
                // NumberFormatException, neither caught.
                double sjy = Double.parseDouble(sjZuobiao.split(",")[0]);
                double sjx = Double.parseDouble(sjZuobiao.split(",")[1]);
                OpenMapUtils.openMapPopupWindow(this,sjName,sjy,sjx);
                break;
            case R.id.tv_tddt_cyan:
                // A user who is not logged in is sent to LoginActivity instead of the sign-up
                // dialog.
                if (!Constant.is_login) {
                    IntentUtils.jumpToActivity(this, LoginActivity.class, 2, false);
                } else {
                    showBaomingDialog();
                }
                break;
        }
    }

    /**
     * Vibrates 100ms and shows a confirmation reusing the refund dialog layout, with the point
     * cost from xiaohaoJifen; confirm closes it, shows the loading dialog and posts the sign-up,
     * cancel only closes it.
     */
    private void showBaomingDialog() {
        VibratorUtil.Vibrate(this, 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View theview = View.inflate(this, R.layout.dialog_qgdingdan_tuikuan, null);
        TextView tv_tishi_content = theview.findViewById(R.id.tv_qgtishi_content);
        TextView tv_tishi_confirm = theview.findViewById(R.id.tv_qgtishi_confirm);
        TextView tv_tishi_cancle = theview.findViewById(R.id.tv_qgtishi_cancle);
        TextView tv_more_tips = theview.findViewById(R.id.tv_more_tips);
        tv_tishi_content.setText("活动报名");
        tv_more_tips.setVisibility(View.VISIBLE);
        tv_more_tips.setText("活动报名消耗" + xiaohaoJifen + "积分");

        tv_tishi_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                loadDialog.show();
                requestBaoming();
            }
        });

        tv_tishi_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
            }
        });

        builder.setView(theview);
        // Not cancelable, so only the two buttons can close the dialog.
        builder.setCancelable(false);
        noticeDialog = builder.show();
        // The window background is cleared so only the layout's own background shape is visible.
        noticeDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }


    private void requestBaoming() {
        // keys and values are parallel arrays: uid pairs with Constant.userID and id with
        // tandianID.
        String[] keys = new String[]{"uid", "id"};
        String[] values = new String[]{Constant.userID, tandianID};
        MyHttpClient.post("http://api.app.example/v4/probe/add", QgouTandianActivity.this, keys,
                values, new MyRequestCallBackNoCache() {
                    @Override
                    public void onSuccess(String jsons) {
                        loadDialog.dismiss();
                        pullBaoming(jsons);
                    }

                    @Override
                    public void onFailure() {
                        loadDialog.dismiss();
                        showLongToast("报名失败");
                    }
                });
    }

    /**
     * On status 1 it applies locally the same waiting state setTandianDetail shows for cjstate
     * "1", without refetching; any other status shows the server message, and a null bean is
     * ignored.
     */
    private void pullBaoming(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            if (statusBean.status == 1) {
                cjnum++;
                String canyuNum = "已有" + cjnum + "人参与";
                tvTddtCyrs.setText(canyuNum);
                tv_tddt_cyan.setBackgroundResource(R.drawable.bg_gray_tdcanyu);
                tv_tddt_cyan.setText("等待开奖");
                tv_tddt_cyan.setClickable(false);
                tv_tandian_daojishi.setVisibility(View.VISIBLE);
                daojishi();
                // Appends the id with a leading comma each time, so "" becomes ",12" and then
                // ",12,15"; repeated sign-ups are not deduplicated.
                String yicanjia = SpUtils.getString(QgouTandianActivity.this, "yicanjia_tandian", "");
                SpUtils.putString(QgouTandianActivity.this, "yicanjia_tandian", yicanjia + "," + tandianID);
            } else {
                showLongToast(statusBean.msg);
            }
        }
    }


    /**
     * Emits 0 immediately and then once a second, timed on the io scheduler and observed on the
     * main thread so the TextView is updated on the UI thread; the stream never completes and
     * stops only when intervalDisposable is disposed.
     */
    private void daojishi() {
        Observable<Long> observable = Observable.interval(0, 1, TimeUnit.SECONDS);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        intervalDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick reformats the same jieshuTime, so the shown value changes only
                        // as the current time moves toward it.
                        tv_tandian_daojishi.setText(Mytime.getKjStr(jieshuTime));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Creates the WebView in code with the application context rather than the activity, at full
     * width and content height, puts it at index 0 of the header container and then applies
     * settings.
     */
    private void initWebViwew() {
        web_article = new WebView(getApplicationContext());
        web_article.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        web_article.setScrollBarSize(0);                 // 设置滚动条的粗细，0为不显示
        web_article.setVerticalScrollBarEnabled(false);  // 设置垂直滚动条，false为不显示
        web_article.setVerticalScrollbarOverlay(false);
        web_article.setHorizontalScrollBarEnabled(false); // 设置水平滚动条，false为不显示
        web_article.setHorizontalScrollbarOverlay(false);
        flWbcontainer.addView(web_article, 0);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        settings = web_article.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        web_article.requestFocusFromTouch();
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportZoom(false);  //是否可以缩放，默认true
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true); //是否使用缓存
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);  //设置缓存模式
        settings.setAppCachePath(web_article.getContext().getCacheDir().getAbsolutePath());  //设置缓存路径
        // Network images stay blocked until onPageFinished lifts the block, so text renders before
        // images load.
        settings.setBlockNetworkImage(true);   //页面加载完成前先不加载网络图片

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.supportMultipleWindows();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Allows http resources inside a page loaded from https on API 21+.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Below API 19 automatic image loading starts off and is switched on in onPageFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);

        } else {
            settings.setLoadsImagesAutomatically(false);
        }
    }

    /**
     * Loads the processed HTML with a null base URL, registers the image-click bridge under
     * "jsCallJavaObj", and installs the clients that handle links, page completion and resource
     * caching.
     */
    @SuppressLint({"SetJavaScriptEnabled","AddJavascriptInterface"})
    private void loadWebdata(String htmltext) {
        web_article.loadDataWithBaseURL(null, htmltext, "text/html", "UTF-8", null); //这种写法可以正确解码
        web_article.addJavascriptInterface(new JsCallJavaObj() {
            @JavascriptInterface
            @Override
            public void showBigImg(String url) {
                // Linear scan over the srcs recorded by jsoupParse; only an exact string match
                // opens BigImagesActivity, passing that single image with clickIndex -1 and
                // isWanzhen true.
                for (String imgUrl : imgsMap.keySet()) {
                    if (TextUtils.equals(imgUrl, url)) {
                        String[] keys = new String[]{"images", "clickIndex","isWanzhen"};
                        Object[] values = new Object[]{imgUrl, -1,true};
                        IntentUtils.jumpToACtivityWihthParams(QgouTandianActivity.this, BigImagesActivity.class,
                                2, false, keys, values);
                        break;
                    }
                }
            }
        }, "jsCallJavaObj");
        // Which shouldOverrideUrlLoading overload the platform calls depends on API level: the
        // String one opens the link outside the app, while the WebResourceRequest one loads it in
        // this WebView through the cache interceptor.
        web_article.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // Clearing the component and selector leaves the intent resolved purely by action,
                // category and URI; startActivity throws ActivityNotFoundException if nothing
                // handles the URL scheme, and that is not caught.
                intent.setComponent(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    intent.setSelector(null);
                }
                startActivity(intent);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setWebImageClick(view);

                if (!web_article.getSettings().getLoadsImagesAutomatically()) {
                    web_article.getSettings().setLoadsImagesAutomatically(true);
                }
                settings.setBlockNetworkImage(false);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                WebViewCacheInterceptorInst.getInstance().loadUrl(web_article, request.getUrl().toString());
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
            }

        });

        web_article.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {// 载入进度改变而触发
            }
        });
    }

    /**
     * Restyles media for the narrow WebView and records image sources: each img becomes a centered
     * block up to 95% wide, and videos and iframes become 100% wide and 200 high. Two images a.jpg
     * and b.jpg give imgsMap {a.jpg:0, b.jpg:1} and AllImgs "a.jpg,b.jpg". The returned string is
     * the full parsed document with html, head and body wrappers.
     */
    private String jsoupParse(String htmlStr) {
        Document doc = Jsoup.parse(htmlStr);
        Elements imgs = doc.getElementsByTag("img");
        for (int i = 0; i < imgs.size(); i++) {
            // attr replaces any inline style the content already had on the image.
            imgs.get(i).attr("style", "display:block;max-width:95%;height:auto;margin:0 auto;");
            imgsMap.put(imgs.get(i).attributes().get("src"), i);
            if (i == 0) {
                AllImgs = imgs.get(i).attributes().get("src");
            } else {
                AllImgs = AllImgs.concat(",").concat(imgs.get(i).attributes().get("src"));
            }
        }
        Elements videos = doc.getElementsByTag("video");
        for (Element element : videos) {
            element.attr("style", "display:block;max-width:100%;height:200;margin:0 auto;");
        }

        Elements iframes = doc.getElementsByTag("iframe");
        for (Element element : iframes) {
            element.attr("style", "display:block;max-width:100%;height:200;margin:0 auto;");
        }
        return doc.toString();
    }

    /**
     * 设置WebView某些图片的点击监听事件
     */
    private void setWebImageClick(WebView view) {//js注入
        String jsCode = "javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +//调用注入的Java对象
                "}" +
                "}" +
                "})()";
        // Prefers the field, falling back to the callback's view.
        if (web_article != null) {
            web_article.loadUrl(jsCode);
        } else if (view != null) {
            view.loadUrl(jsCode);
        }
    }



    @Override
    protected void onDestroy() {
        // The timer is disposed first so no tick can write to the countdown view while the
        // activity is torn down.
        if (intervalDisposable != null && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
        }
        // Stops the page, disables JavaScript, drops both clients, destroys the WebView and nulls
        // the field, so later code sees no WebView and the container no longer holds it.
        if (web_article != null) {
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
            flWbcontainer.removeAllViews();
            System.gc();
        }

        // The two reflective calls clear the static config callback that WebView's internal
        // classes keep.
        setConfigCallback(null);
        releaseAllWebViewCallback();
        flWbcontainer.removeAllViews();
        System.gc();
        super.onDestroy();
    }

    /**
     * Walks WebView's internal fields mWebViewCore, mBrowserFrame and sConfigCallback by
     * reflection and sets that callback's mWindowManager to the argument; any exception is
     * swallowed, so on platforms without these fields it does nothing.
     */
    public void setConfigCallback(WindowManager windowManager) {
        try {
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);

            // A static callback that is not set leaves nothing to change.
            if (null == configCallback) {
                return;
            }

            field = field.getType().getDeclaredField("mWindowManager");
            field.setAccessible(true);
            field.set(configCallback, windowManager);
        } catch (Exception e) {
        }
    }

    /**
     * Sets the static sConfigCallback field of android.webkit.BrowserFrame to null by reflection;
     * if the class or field is missing or not accessible, the exception is swallowed and nothing
     * changes.
     */
    public void releaseAllWebViewCallback() {
        try {
            Field sConfigCallback = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
            if (sConfigCallback != null) {
                sConfigCallback.setAccessible(true);
                sConfigCallback.set(null, null);
            }
        } catch (NoSuchFieldException e) {
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
