/*
 * Shows one flash-sale item. initView reads the item id from the intent, sizes the transparent
 * toolbar and builds an embedded WebView; initData then fetches the detail JSON, and pullDtail
 * fills in the price, membership, merchant list, rules and HTML description. Every scroll event
 * drives two things from the same scrollY: the toolbar fades from transparent to opaque, and the
 * ll_qgou_tab and ll_qg_tab rows are kept on the section currently on screen. Tapping a tab
 * smooth-scrolls to its section, and images in the description open a large-image screen through
 * injected JavaScript that calls jsCallJavaObj. initHeight must run before any scroll event,
 * because the heights it computes, the selected-tab fields and the ids taken from the response are
 * shared state the other methods read.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.bigimg.BigImagesActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.qianggou.bean.QgDetailBean;
import com.cynolio.zsxiaogan.module.wode.activity.VipTequanActivity;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.utils.openmap.OpenMapUtils;
import com.cynolio.zsxiaogan.view.ActionShareDialog;
import com.cynolio.zsxiaogan.view.TabScrollView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class QgouDetail2_4Activity extends NormalBasicActivity {
    /**
     * Item id from the intent extra "qgdetail_id", appended directly to the detail request URL.
     */
    private String qgdetail_id;
    /**
     * When true, initData refreshes the user's info before requesting the detail.
     */
    private boolean isFromWeb;
    /**
     * Pixel heights are set once by initHeight and read on every scroll event and tab tap.
     */
    private int statusHeight;
    private int toolbarHeight;
    private int toolbarTabHeight;
    private int topBianhuanHeight;
    private int tab4Jianqu;
    /**
     * Created in code rather than in the layout, and set to null in onDestroy, so later uses must
     * check it.
     */
    private WebView web_article;
    private WebSettings settings;
    /**
     * The adapter's starting list; a successful response replaces it through setNewData.
     */
    private List<QgDetailBean.DataBean.SjItem> sjListData=new ArrayList<>();
    private QgouSjAdapter qgouSjAdapter;
    /**
     * Id of the first merchant in the response; the buy button does nothing while it is null or
     * empty.
     */
    private String sjID;
    /**
     * These three are filled by setTheDetail and read by the share dialog and the order screen.
     */
    private String spName;
    private String spId;
    private String spImg;
    @BindView(R.id.ll_qg_titles)
    RelativeLayout llQgTitles;
    @BindView(R.id.iv_qg_detail_back)
    ImageView ivQgDetailBack;
    @BindView(R.id.iv_sp_share)
    ImageView ivSpShare;
    @BindView(R.id.tv_qg_xqtt)
    TextView tvQgXqtt;
    @BindView(R.id.qgdetail_toolbar)
    Toolbar qgdetailToolbar;
    @BindView(R.id.iv_qg_back_img)
    ImageView ivQgBackImg;
    @BindView(R.id.iv_qg_top_banner)
    ImageView ivQgTopBanner;
    @BindView(R.id.tv_qg_jfbt_tag)
    TextView tvQgJfbtTag;
    @BindView(R.id.tv_qg_sstk)
    TextView tvQgSstk;
    @BindView(R.id.tv_qg_hybxg)
    TextView tvQgHybxg;
    @BindView(R.id.tv_qg_hylj)
    TextView tvQgHylj;
    @BindView(R.id.tv_qg_goumai)
    TextView tvQgGoumai;
    @BindView(R.id.tv_qg_title)
    TextView tvQgTitle;
    @BindView(R.id.ll_qg_hylj)
    LinearLayout llQgHylj;
    @BindView(R.id.tv_qg_jffh)
    TextView tvQgJffh;
    @BindView(R.id.ll_qg_jffh)
    LinearLayout llQgJffh;
    @BindView(R.id.tv_qg_tprice)
    TextView tvQgTprice;
    @BindView(R.id.tv_qg_zxj)
    TextView tvQgZxj;
    @BindView(R.id.tv_qg_jfbt)
    TextView tvQgJfbt;
    @BindView(R.id.ll_qg_jiage)
    LinearLayout llQgJiage;
    @BindView(R.id.tv_qgou_yuanjia)
    TextView tvQgouYuanjia;
    @BindView(R.id.tv_qgou_shengyu)
    TextView tvQgouShengyu;
    @BindView(R.id.view_jiagefenge)
    View viewJiagefenge;
    @BindView(R.id.ll_qg_xiangou)
    LinearLayout llQgXiangou;
    @BindView(R.id.ll_top_view)
    LinearLayout llTopView;
    @BindView(R.id.rv_qgou_sjs)
    RecyclerView rvQgouSjs;
    @BindView(R.id.tv_qg_tab1)
    TextView tvQgTab1;
    @BindView(R.id.view_qg_tab1)
    View viewQgTab1;
    @BindView(R.id.ll_qg_tab1)
    LinearLayout ll_qg_tab1;
    @BindView(R.id.tv_qg_tab2)
    TextView tvQgTab2;
    @BindView(R.id.view_qg_tab2)
    View viewQgTab2;
    @BindView(R.id.ll_qg_tab2)
    LinearLayout ll_qg_tab2;
    @BindView(R.id.tv_qg_tab3)
    TextView tvQgTab3;
    @BindView(R.id.view_qg_tab3)
    View viewQgTab3;
    @BindView(R.id.ll_qg_tab3)
    LinearLayout ll_qg_tab3;
    @BindView(R.id.tv_qg_tab4)
    TextView tvQgTab4;
    @BindView(R.id.view_qg_tab4)
    View viewQgTab4;
    @BindView(R.id.ll_qg_tab4)
    LinearLayout ll_qg_tab4;
    @BindView(R.id.tv_qgou_tab1)
    TextView tvQgouTab1;
    @BindView(R.id.view_qgou_tab1)
    View viewQgouTab1;
    @BindView(R.id.ll_qgou_tab1)
    LinearLayout ll_qgou_tab1;
    @BindView(R.id.tv_qgou_tab2)
    TextView tvQgouTab2;
    @BindView(R.id.view_qgou_tab2)
    View viewQgouTab2;
    @BindView(R.id.ll_qgou_tab2)
    LinearLayout ll_qgou_tab2;
    @BindView(R.id.tv_qgou_tab3)
    TextView tvQgouTab3;
    @BindView(R.id.view_qgou_tab3)
    View viewQgouTab3;
    @BindView(R.id.ll_qgou_tab3)
    LinearLayout ll_qgou_tab3;
    @BindView(R.id.tv_qgou_tab4)
    TextView tvQgouTab4;
    @BindView(R.id.view_qgou_tab4)
    View viewQgouTab4;
    @BindView(R.id.ll_qgou_tab4)
    LinearLayout ll_qgou_tab4;
    @BindView(R.id.ll_title_in_scrollview)
    LinearLayout llTitleInScrollview;
    @BindView(R.id.fl_wbcontainer)
    FrameLayout flWbcontainer;
    @BindView(R.id.rl_body1)
    RelativeLayout rlBody1;
    @BindView(R.id.rl_body2)
    RelativeLayout rlBody2;
    @BindView(R.id.rl_body3)
    RelativeLayout rlBody3;
    @BindView(R.id.rl_body4)
    RelativeLayout rlBody4;
    @BindView(R.id.my_scrollview)
    TabScrollView myScrollview;
    @BindView(R.id.tv_qgou_qtsm)
    TextView tvQgouQtsm;
    @BindView(R.id.ll_sjinfos)
    LinearLayout llSjinfos;
    @BindView(R.id.tv_qgou_rule)
    TextView tvQgouRule;
    @BindView(R.id.ll_qg_goumai)
    LinearLayout llQgGoumai;
    @BindView(R.id.crad_bottom_goumai)
    CardView cradBottomGoumai;
    @BindView(R.id.tv_qgou_tprice)
    TextView tvQgouTprice;
    @BindView(R.id.ll_title_top)
    RelativeLayout llTitleTop;

    /**
     * Shown at the start of initView and dismissed on every outcome of the detail request.
     */
    private LoadingDailog loadDialog;

    /**
     * Tab currently highlighted in each row; the setTabSelected methods compare against these to
     * skip a repeat selection and to unstyle the previous tab.
     */
    private LinearLayout topSelectTabLeaner,midSelectTabLeaner;
    @Override
    public void statusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColorForSwipeBack2(this, ResourceUtils.getColor(R.color.transparent));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qgou_detail_2_4;
    }
    @Override
    protected void initView() {
        loadDialog= CommonUtil.getHuanchongDialog(this,"加载中");
        loadDialog.show();
        qgdetail_id = getIntent().getStringExtra("qgdetail_id");
        isFromWeb = getIntent().getBooleanExtra("isFromWeb",false);
        // Heights must exist before the toolbar is reset and before the scroll listener can fire.
        initHeight();
        initWebViwew();
        // Strikes through the original price text.
        tvQgouYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        rvQgouSjs.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The list scrolls with the outer TabScrollView instead of on its own.
        rvQgouSjs.setNestedScrollingEnabled(false);
        qgouSjAdapter=new QgouSjAdapter(R.layout.item_qgou_shangjia_info,sjListData);
        rvQgouSjs.setAdapter(qgouSjAdapter);
        // Both selection fields are still null here, so these calls only style tab 1 and leave the
        // fields unset. The next two assignments record tab 1; without them, the first real
        // selection would never unstyle it.
        setTabSelectedMid(ll_qgou_tab1);
        setTabSelectedTop(ll_qg_tab1);
        midSelectTabLeaner=ll_qgou_tab1;
        topSelectTabLeaner=ll_qg_tab1;
        setTheToolBarChushi();

    }

    /**
     * The row must have its label TextView as child 0 and its underline as child 1, or the casts
     * fail. The new tab gets bold #2575D2 text and a visible underline. The previous one goes back
     * to normal #3A5472 text, and its underline becomes INVISIBLE, so it keeps its space and the
     * row does not shift. The field is only updated when a previous tab existed.
     */
    private void setTabSelectedMid(LinearLayout ll_qgou_tab) {
        if(ll_qgou_tab==midSelectTabLeaner){
            return;
        }
        TextView tabText=(TextView) ll_qgou_tab.getChildAt(0);
        View fengexian=ll_qgou_tab.getChildAt(1);
        tabText.getPaint().setFakeBoldText(true);
        tabText.setTextColor(Color.parseColor("#2575D2"));
        fengexian.setVisibility(View.VISIBLE);
        if(midSelectTabLeaner!=null){
            TextView tabTextSel=(TextView) midSelectTabLeaner.getChildAt(0);
            View fengexianSel=midSelectTabLeaner.getChildAt(1);
            tabTextSel.getPaint().setFakeBoldText(false);
            tabTextSel.setTextColor(Color.parseColor("#3A5472"));
            fengexianSel.setVisibility(View.INVISIBLE);
            midSelectTabLeaner=ll_qgou_tab;
        }

    }
    /**
     * Same styling as setTabSelectedMid, but tracked in topSelectTabLeaner; splippingToTab always
     * calls both, so the two rows show the same section.
     */
    private void setTabSelectedTop(LinearLayout ll_qgou_tab) {
        if(ll_qgou_tab==topSelectTabLeaner){
            return;
        }
        TextView tabText=(TextView) ll_qgou_tab.getChildAt(0);
        View fengexian=ll_qgou_tab.getChildAt(1);
        tabText.getPaint().setFakeBoldText(true);
        tabText.setTextColor(Color.parseColor("#2575D2"));
        fengexian.setVisibility(View.VISIBLE);
        if(topSelectTabLeaner!=null){
            TextView tabTextSel=(TextView) topSelectTabLeaner.getChildAt(0);
            View fengexianSel=topSelectTabLeaner.getChildAt(1);
            tabTextSel.getPaint().setFakeBoldText(false);
            tabTextSel.setTextColor(Color.parseColor("#3A5472"));
            fengexianSel.setVisibility(View.INVISIBLE);
            topSelectTabLeaner=ll_qgou_tab;
        }

    }


    /**
     * Example at density 3 with a 72px status bar on Android M or above: toolbarHeight = 72 + 120
     * = 192. toolbarTabHeight = 192 + 141 = 333. topBianhuanHeight = 900 - 192 = 708. tab4Jianqu
     * is the screen height minus 132.
     */
    private void initHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusHeight = StatusBarUtil.getStatusBarHeight(this);
            toolbarHeight = statusHeight + ResourceUtils.dip2px(this, 40);
        } else {
            statusHeight = 0;
            toolbarHeight = ResourceUtils.dip2px(this, 40);
        }
        // Pushes the title content below the status bar, which the toolbar height already
        // includes.
        llQgTitles.setPadding(0, statusHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = qgdetailToolbar.getLayoutParams();
        layoutParams.height = toolbarHeight;
        qgdetailToolbar.setLayoutParams(layoutParams);
        toolbarTabHeight = toolbarHeight + ResourceUtils.dip2px(this, 47);//47是tb的高度
        // The fade is complete once scrollY reaches 300dp minus the toolbar height.
        topBianhuanHeight = ResourceUtils.dip2px(this, 300) - toolbarHeight;
        tab4Jianqu = ResourceUtils.getScreenHeightPixels(this) - ResourceUtils.dip2px(this, 44);//由于第四个标签距下有点少，所以需要加以减去，44是tab4到底部距离
    }

    private void initWebViwew() {
        // Built with the application context, not the activity.
        web_article = new WebView(getApplicationContext());
        web_article.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));//设置webview的大小
        web_article.setScrollBarSize(0);
        web_article.setVerticalScrollBarEnabled(false);
        web_article.setVerticalScrollbarOverlay(false);
        web_article.setHorizontalScrollBarEnabled(false);
        web_article.setHorizontalScrollbarOverlay(false);
        // Inserted at index 0, before any other children of the container.
        flWbcontainer.addView(web_article, 0);
        initSettings();

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        // Network images stay blocked until onPageFinished lifts the block, so text lays out
        // first.
        settings = web_article.getSettings();   //拿到webSettings属性
        settings.setJavaScriptEnabled(true); //声明webview中 js可交互
        settings.setDomStorageEnabled(true);
        //使页面获取焦点，防止点击无响应
        web_article.requestFocusFromTouch();
        settings.setPluginState(WebSettings.PluginState.ON);//声明开启插件支持
        settings.setSupportZoom(false);  //不支持缩放
        settings.setDefaultTextEncodingName("utf-8"); //设置字体编码
        settings.setDatabaseEnabled(true);//声明本地存储
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        String appCachePath = web_article.getContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        //先阻止加载网络图片，页面加载完成后再放开
        settings.setBlockNetworkImage(true);
        /**
         * SINGLE_COLUMN 把所有内容放到一列中
         */
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.supportMultipleWindows();

        //Https和Http混合
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 设置允许https加载http资源
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Below KitKat, automatic image loading starts off and onPageFinished switches it on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true); // 设置wenView加载图片资源

        } else {
            settings.setLoadsImagesAutomatically(false);
        }
    }


    @Override
    protected void initListener() {
        // Each scroll event updates the tab highlight first, then the toolbar fade; scroll-stop
        // events are ignored.
        myScrollview.setScrollViewListener(new TabScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollRefreshNavigationTag(scrollView);
                setToolbarChange(scrollView);


            }

            @Override
            public void onScrollStop(boolean isScrollStop) {
            }
        });


        qgouSjAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A null or empty phone number is ignored; otherwise the number goes to
                // CommonUtil.checkPermision.
                if(view.getId()==R.id.ll_qgsj_sjdh){
                    String sjTel=qgouSjAdapter.getData().get(position).tel;
                    if(sjTel==null||TextUtils.isEmpty(sjTel)){
                        return;
                    }
                    CommonUtil.checkPermision(QgouDetail2_4Activity.this,sjTel);
                }else if(view.getId()==R.id.ll_qgsj_daohang){
                    String sjZuobiao=qgouSjAdapter.getData().get(position).coordinate;
                    String sjName=qgouSjAdapter.getData().get(position).sjname;
                    if(sjZuobiao==null||TextUtils.isEmpty(sjZuobiao)){
                        return;
                    }

                    // The coordinate is expected as "latitude,longitude", e.g. "12.5,34.5" gives
                    // 12.5 and 34.5. A value without a comma throws
                    // ArrayIndexOutOfBoundsException, and a non-numeric part throws
                    // NumberFormatException; neither is caught here.
                    double latitude = Double.parseDouble(sjZuobiao.split(",")[0]);
                    double longitude = Double.parseDouble(sjZuobiao.split(",")[1]);
                    OpenMapUtils.openMapPopupWindow(QgouDetail2_4Activity.this,sjName,latitude,longitude);

                }
            }
        });


    }

    /**
     * Three bands of scrollY: at or above the top, the initial transparent state; at or beyond
     * topBianhuanHeight, fully opaque; between them, a linear fade.
     */
    private void setToolbarChange(ScrollView scrollView) {
        if (scrollView != null) {
            int scrollY = scrollView.getScrollY();//获取滚动视图移动的Y距离
            MLog.d("滑动距离:" + scrollY);
            if (scrollY <= 0) {//移动距离小于0
                setTheToolBarChushi();
            } else if (scrollY >= topBianhuanHeight) {//滑动距离能达到渐变距离
                llQgTitles.getBackground().setAlpha(255);
                tvQgXqtt.setTextColor(Color.argb((int) 255, 0x3A, 0x54, 0x72));
                ivQgBackImg.setAlpha(0);
                ivQgDetailBack.setAlpha(255);
                ivSpShare.setAlpha(0);
                ivSpShare.setClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StatusBarUtil.setStatusBarLightMode(this);
                }
            } else {//渐变
                // Example with topBianhuanHeight 708 and scrollY 177: 177 / 708 = 0.25, and 0.25 *
                // 255 = 63.75, cast down to 63. The title bar and dark icon get alpha 63, and the
                // light icons get 192.
                int alpha = (int) (scrollY / (float) topBianhuanHeight * 255);
                llQgTitles.getBackground().setAlpha(alpha);//设置Toolbar的透明度
                tvQgXqtt.setTextColor(Color.argb((int) alpha, 0x3A, 0x54, 0x72));
                ivQgBackImg.setAlpha(255 - alpha);
                ivQgDetailBack.setAlpha(alpha);
                ivSpShare.setAlpha(255 - alpha);
                // Restores clicks that the opaque band removed when the user scrolls back up.
                ivSpShare.setClickable(true);
            }
        }
    }

    /**
     * Transparent bar, invisible title, light back image and share icon visible, and dark status
     * bar text on Android M and above.
     */
    private void setTheToolBarChushi() {
        llQgTitles.getBackground().setAlpha(0);//设置Toolbar的透明度
        tvQgXqtt.setTextColor(Color.argb((int) 0, 0x3A, 0x54, 0x72));
        ivQgBackImg.setAlpha(255);
        ivQgDetailBack.setAlpha(0);
        ivSpShare.setAlpha(255);
        ivSpShare.setClickable(true);
        //文字黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarDarkMode(this);
        }
    }

    /**
     * Shows or hides llTitleTop, then works out which of the four sections is current.
     */
    private void scrollRefreshNavigationTag(ScrollView scrollView) {
        if (scrollView != null) {
            int scrollY = scrollView.getScrollY();//获取滚动视图移动的Y距离
            // Example: llTitleInScrollview top 1200 and toolbarHeight 192 show llTitleTop from
            // scrollY 1008, as that row reaches the toolbar's bottom edge.
            if (scrollY >= (llTitleInScrollview.getTop() - toolbarHeight)) {//根据当前滑动距离显示隐藏头部
                llTitleTop.setVisibility(View.VISIBLE);
            } else {
                llTitleTop.setVisibility(View.GONE);
            }

            // Checked from the last section to the first, so the deepest matching section wins.
            // The last section is chosen once the top of rlBody4 is visible at least 44dp above
            // the screen bottom, since scrollY >= top - (screen - 44dp) means top <= scrollY +
            // screen - 44dp.
            if (scrollY >= rlBody4.getTop() - tab4Jianqu) {//判断当前滑动到的位置属于哪一个TAG

                refreshContent2NavigationFlag(3);//滑动到第3个tag了
            } else if (scrollY >= rlBody3.getTop() - (rlBody2.getHeight()*0.2) - toolbarTabHeight) {
                refreshContent2NavigationFlag(2);//滑动到第2个tag了
            } else if (scrollY >= rlBody2.getTop() - toolbarTabHeight) {
                refreshContent2NavigationFlag(1);//滑动到第1个tag了
            } else {
                refreshContent2NavigationFlag(0);//滑动到第0个tag了
            }
        }
    }


    /**
     * The last index reported by scrolling, and whether that index has already been applied.
     */
    private int lastTabIndex = 0;
    private boolean content2NavigateFlagInnerLock = false;//刷新的标志

    /**
     * Applies a section only once while scrolling stays inside it. Example: three events at index
     * 1 call splippingToTab once. A move to index 2 clears the lock and applies 2.
     */
    private void refreshContent2NavigationFlag(int currentTagIndex) {
        if (lastTabIndex != currentTagIndex) {
            content2NavigateFlagInnerLock = false;//当前滑动到tag的锁，用于来判断是否刷新
        }
        if (!content2NavigateFlagInnerLock) {//未滑动到当前索引
            content2NavigateFlagInnerLock = true;
            splippingToTab(currentTagIndex);//如果不为 则刷新
        }
        lastTabIndex = currentTagIndex;
    }

    /**
     * Maps a section index to its tab in both rows; any index outside 0 to 3 changes nothing.
     */
    private void splippingToTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                setTabSelectedMid(ll_qgou_tab1);
                setTabSelectedTop(ll_qg_tab1);
                break;
            case 1:
                setTabSelectedMid(ll_qgou_tab2);
                setTabSelectedTop(ll_qg_tab2);
                break;
            case 2:
                setTabSelectedMid(ll_qgou_tab3);
                setTabSelectedTop(ll_qg_tab3);
                break;
            case 3:
                setTabSelectedMid(ll_qgou_tab4);
                setTabSelectedTop(ll_qg_tab4);
                break;
        }
    }

    @Override
    protected void initData() {
        if(isFromWeb){
            CommonUtil.requestUsersInfos(this,null);
        }
        requestSpDetail();
    }

    /**
     * The user id is sent as a uid parameter. A failed request dismisses the dialog and shows a
     * toast without retrying.
     */
    private void requestSpDetail() {
        MyHttpClient.get(Api.XIN_QIANGGOU_DETAIL + qgdetail_id+"&uid="+ Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullDtail(jsons);
            }

            @Override
            public void onFailure() {
                loadDialog.dismiss();
                showShortToast("加载失败");

            }
        });
    }

    private void pullDtail(String jsons) {
        QgDetailBean qgDetailBean = MyHttpClient.pulljsonData(jsons, QgDetailBean.class);
        // Needs data.model; otherwise the screen stays as laid out, with a failure toast.
        if (qgDetailBean != null && qgDetailBean.data != null && qgDetailBean.data.model != null) {
            setTheDetail(qgDetailBean.data.model);
            //商家列表
            if(qgDetailBean.data.sjlist!=null&&qgDetailBean.data.sjlist.size()>0){
                qgouSjAdapter.setNewData(qgDetailBean.data.sjlist);
                sjID =qgDetailBean.data.sjlist.get(0).sid;
                // One merchant shows its name as the title; several show a generic title.
                if(qgDetailBean.data.sjlist.size()==1){//一个商家,显示商家名称
                    tvQgXqtt.setText(qgDetailBean.data.sjlist.get(0).sjname);
                }else{
                    tvQgXqtt.setText("抢购详情");
                }
            }
            if(TextUtils.isEmpty(qgDetailBean.data.model.keywords)){
                tvQgouRule.setText(qgDetailBean.data.model.gmxz);
            }else{
                // Keywords are separated by "|", escaped because split takes a regex. For example,
                // "a|b" highlights "a" and "b" in gmxz.
                String[] keys=qgDetailBean.data.model.keywords.split("\\|");
                TextViewLinkSpanUtil.setHighLightKeyWords(tvQgouRule,"#f5cc2e",qgDetailBean.data.model.gmxz,keys);
            }


            // The style block goes before the content, then jsoupParse restyles media and records
            // image URLs before loading.
            loadWebdata(jsoupParse("<style>* {font-size:15px;line-height:25px;word-wrap:break-word;}p {color:#333333;}</style>"+qgDetailBean.data.model.content));
            tvQgouQtsm.setText(qgDetailBean.data.model.qtsm);

            // The price divider and bottom buy card appear only after a successful load.
            viewJiagefenge.setVisibility(View.VISIBLE);
            cradBottomGoumai.setVisibility(View.VISIBLE);
            loadDialog.dismiss();
        }else{
            loadDialog.dismiss();
            showShortToast("加载失败");
        }
    }

    /**
     * Everything here is skipped when qgprice is null, leaving the views as laid out and the share
     * and order values unset.
     */
    private void setTheDetail(QgDetailBean.DataBean.ModelBean model) {
        if(model.qgprice!=null){
            GlideImageUtils.loadImage(ivQgTopBanner, Constant.img_shq_head+model.imgs,R.drawable.icon_placeicon2);//加载顶部图片
            tvQgouTprice.setText(model.qgprice);
            tvQgouYuanjia.setText("原价￥"+model.yuanprice);
            // num "0" shows sold out; any other value is shown as a count, e.g. "5" gives 剩余5份.
            if(TextUtils.equals(model.num,"0")){
                tvQgouShengyu.setText("已售完");
            }else{
                tvQgouShengyu.setText("剩余"+model.num+"份");
            }

            //会员领取
            if(!TextUtils.isEmpty(model.vipmsg)&&!TextUtils.equals(model.vipmsg,"0")){
                llQgHylj.setVisibility(View.VISIBLE);
                tvQgHylj.setText(model.vipmsg);
            }else{
                llQgHylj.setVisibility(View.GONE);
            }

            if(TextUtils.isEmpty(model.vipxiangou)){
                tvQgHybxg.setVisibility(View.GONE);
            }else{
                tvQgHybxg.setVisibility(View.VISIBLE);
                tvQgHybxg.setText(model.vipxiangou);
            }

            if(TextUtils.isEmpty(model.butie)){
                tvQgJfbtTag.setVisibility(View.GONE);
            }else{
                tvQgJfbtTag.setVisibility(View.VISIBLE);
                tvQgJfbtTag.setText(model.butie);

            }
            // Only sstk_state "0" hides the tag; any other value, null included, shows it.
            if(TextUtils.equals(model.sstk_state,"0")){
                tvQgSstk.setVisibility(View.GONE);

            }else{
                tvQgSstk.setVisibility(View.VISIBLE);
            }

            tvQgTitle.setText(model.title);
            // Both point values must be present, and the member value must not be "0", for the
            // rewards row to show.
            if(!TextUtils.isEmpty(model.jf)&&!TextUtils.isEmpty(model.vipjf)&&!TextUtils.equals(model.vipjf,"0")){
                llQgJffh.setVisibility(View.VISIBLE);
                String source = "普通用户核销奖励" + model.jf + "积分,会员核销奖励" +model.vipjf+"积分";
                tvQgJffh.setText(source);
            }else{
                llQgJffh.setVisibility(View.GONE);
            }

            String finalPrice;
            // Only vipstate "0" uses the regular price. Any other value, null included, shows
            // vipprice, plus a "已减…元" note when vipmsg is set.
            if(TextUtils.equals(model.vipstate,"0")){//未开启会员
                finalPrice=model.qgprice;
                tvQgZxj.setVisibility(View.GONE);
            }else{
                finalPrice=model.vipprice;
                if(!TextUtils.isEmpty(model.vipmsg)&&!TextUtils.equals(model.vipmsg,"0")){
                    tvQgZxj.setVisibility(View.VISIBLE);
                    tvQgZxj.setText("已减"+model.vipmsg+"元");
                }else{
                    tvQgZxj.setVisibility(View.GONE);
                }

            }

            tvQgTprice.setText(finalPrice);
            // Sets the subsidy note's text; the state check below then decides its visibility
            // anyway.
            if(TextUtils.isEmpty(model.butiemsg)){
                tvQgJfbt.setVisibility(View.GONE);
            }else{
                tvQgJfbt.setVisibility(View.VISIBLE);
                tvQgJfbt.setText(" ("+model.butiemsg+")");
            }

            // State "2" forces tvQgJfbt visible and any other state forces it gone, overriding the
            // butiemsg check above. Only the ended state makes the buy bar unclickable.
            if(TextUtils.equals(model.state,"2")){
                tvQgGoumai.setText("立即抢购");
                tvQgJfbt.setVisibility(View.VISIBLE);
                llQgGoumai.setBackgroundResource(R.drawable.selector_qianggou_goumai);
            }else{
                tvQgGoumai.setText("已结束");
                tvQgJfbt.setVisibility(View.GONE);
                llQgGoumai.setClickable(false);
                llQgGoumai.setBackgroundResource(R.drawable.bg_qianggou_jieshu_0dp);

            }

            spName = model.title;
            spId = model.id;
            spImg = Constant.img_shq_head + model.imgs;

        }
    }

    @OnClick({R.id.ll_qg_jffh, R.id.ll_qg_tab1, R.id.ll_qg_tab2, R.id.ll_qg_tab3, R.id.ll_qg_tab4,R.id.iv_qg_back_img,R.id.iv_sp_share,R.id.ll_qg_goumai,R.id.ll_qgou_tab1, R.id.ll_qgou_tab2, R.id.ll_qgou_tab3, R.id.ll_qgou_tab4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_qg_goumai:
                // Buying needs a merchant id and a login. The order screen gets spId as queren_id
                // plus sjID; without a login, the login screen opens instead.
                if(sjID==null||TextUtils.isEmpty(sjID)){
                    return;
                }
                if (Constant.is_login) {
                    IntentUtils.jumpToACtivityWihthParams(QgouDetail2_4Activity.this, DingdanQueren2_4Activity.class,2,false,
                            new String[]{"queren_id", "sjID"},
                            new Object[]{spId,sjID});
                }else{
                    //未登录跳到登录页
                    IntentUtils.jumpToActivity(QgouDetail2_4Activity.this, LoginActivity.class,2,false);
                }
                break;
            case R.id.ll_qg_jffh:
                //跳转至vip会员权限页
               if(Constant.is_login){
                   IntentUtils.jumpToActivity(QgouDetail2_4Activity.this,
                           VipTequanActivity.class,2,false);
               }else{
                   //跳转至登录页
                   IntentUtils.jumpToActivity(QgouDetail2_4Activity.this,
                           LoginActivity.class,2,false);
               }
                break;
            // Both tab rows scroll to the same target: the section's top minus toolbarTabHeight,
            // so the section starts just below the toolbar and tab bar.
            case R.id.ll_qgou_tab1:
                myScrollview.smoothScrollTo(0,rlBody1.getTop()-toolbarTabHeight);
                break;
            case R.id.ll_qgou_tab2:
                myScrollview.smoothScrollTo(0,rlBody2.getTop()-toolbarTabHeight);
                break;
            case R.id.ll_qgou_tab3:
                myScrollview.smoothScrollTo(0,rlBody3.getTop()-toolbarTabHeight);
                break;
            case R.id.ll_qgou_tab4:
                myScrollview.smoothScrollTo(0,rlBody4.getTop()-toolbarTabHeight);
                break;
            case R.id.ll_qg_tab1:
                myScrollview.smoothScrollTo(0,rlBody1.getTop()-toolbarTabHeight);
                break;
            case R.id.ll_qg_tab2:
                myScrollview.smoothScrollTo(0,rlBody2.getTop()-toolbarTabHeight);
                break;
            case R.id.ll_qg_tab3:
                myScrollview.smoothScrollTo(0,rlBody3.getTop()-toolbarTabHeight);
                break;
            case R.id.ll_qg_tab4:
                myScrollview.smoothScrollTo(0,rlBody4.getTop()-toolbarTabHeight);
                break;
            case R.id.iv_qg_back_img:
                onBackPressed();
                break;
            // The share link is built from spId, with spName and spImg as title and image; the
            // completion callback does nothing.
            case R.id.iv_sp_share:
                //分享商品给好友
                String shareUri = "http://app.example/v4/share/index?id=" +spId;
                new ActionShareDialog(this, ActionShareDialog.ARTICLEMODE, null, spName, shareUri, spImg).builder()
                        .setOnShareCompleteListener(new ActionShareDialog.OnShareCompleteListener() {
                            @Override
                            public void complete() {

                            }
                        });
                break;
        }
    }
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void loadWebdata(String htmltext) {//加载网页内容
        web_article.loadDataWithBaseURL(null, htmltext, "text/html", "UTF-8", null);
        web_article.addJavascriptInterface(new JsCallJavaObj() {
            /**
             * 供js调用的大图展示
             * @param url
             */
            @JavascriptInterface
            @Override
            public void showBigImg(String url) {
                // Opens the viewer only for URLs recorded in imgsMap, passing that URL as "images"
                // with clickIndex -1. JavascriptInterface methods are called on a WebView
                // background thread, not the main thread.
                for (String key : imgsMap.keySet()) {
                    if (TextUtils.equals(key,url)){
                        IntentUtils.jumpToACtivityWihthParams(QgouDetail2_4Activity.this, BigImagesActivity.class,2,false,
                                new String[]{"images","clickIndex","isWanzhen"},
                                new Object[]{key,-1,true});
                        break;
                    }
                }
            }

        },"jsCallJavaObj");
        web_article.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Adds image click handlers after the DOM exists, then turns on automatic image
                // loading and lifts the network-image block set in initSettings.
                setWebImageClick(view);
                //解决图片不显示的问题
                if (!web_article.getSettings().getLoadsImagesAutomatically()) {
                    web_article.getSettings().setLoadsImagesAutomatically(true);
                }
                settings.setBlockNetworkImage(false);
            }

            //通过缓存拦截器加载链接
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // When the system uses this overload, links load inside this WebView through the
                // cache interceptor instead of leaving the app, unlike the String overload.
                WebViewCacheInterceptorInst.getInstance().loadUrl(web_article, request.getUrl().toString());
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Every resource request goes through the cache interceptor; a null result lets
                // the WebView fetch the resource itself.
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(url);
            }


        });
        // Progress updates are ignored.
        web_article.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {//新进度
            }
        });
    }

    /**
     * Maps each image src to its position in the parsed content. A repeated src keeps its last
     * index, and entries pile up across calls because the map is never cleared here.
     */
    private HashMap<String, Integer> imgsMap = new HashMap<>();
    private String AllImgs = "";
    public String jsoupParse(String htmlStr) {
        // Jsoup wraps the fragment in html, head and body, and toString returns that full
        // document.
        Document doc = Jsoup.parse(htmlStr);
        Elements imgs = doc.getElementsByTag("img");
        for (int i = 0; i < imgs.size(); i++) {
            // Replaces any existing style so images are centred, scale to 90% width and keep their
            // aspect ratio.
            imgs.get(i).attr("style", "display:block;max-width:90%;height:auto;margin:0 auto;");
            imgsMap.put(imgs.get(i).attributes().get("src"), i);
            if (i == 0) {
                AllImgs = imgs.get(i).attributes().get("src");

            } else {
                AllImgs = AllImgs.concat(",").concat(imgs.get(i).attributes().get("src"));
            }
        }
        Elements videos = doc.getElementsByTag("video");
        for (Element element : videos) {
            // Videos and iframes get the same centred full-width block style.
            element.attr("style", "display:block;max-width:100%;height:200;margin:0 auto;");
        }
        Elements iframes = doc.getElementsByTag("iframe");
        for (Element element : iframes) {
            element.attr("style", "display:block;max-width:100%;height:200;margin:0 auto;");
        }
        return doc.toString();
    }
    /**
     * 供js调用的接口
     */
    private interface JsCallJavaObj {
        /**
         * 供js调用的大图片展示
         *
         * @param url
         */
        @JavascriptInterface
        void showBigImg(String url);
    }
    private void setWebImageClick(WebView view) {
        // The javascript: URL sets an onclick on every img that passes this.src to showBigImg. The
        // live web_article is used first, with the callback's view as a fallback.
        final String baseJs = "javascript:(function(){" +
                "var imgs=document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<imgs.length;i++){" +
                "imgs[i].onclick=function(){" +
                "window.jsCallJavaObj.showBigImg(this.src);" +
                "}" +
                "}" +
                "})()";
        if (web_article != null) {
            web_article.loadUrl(baseJs);
        } else if (view != null) {
            view.loadUrl(baseJs);
        }
    }

    @Override
    protected void onDestroy() {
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
            //解决webview 内存泄露 通用解决方案
            flWbcontainer.removeAllViews();
            System.gc();
        }
        // Both helpers reach private WebView internals by reflection; where the fields do not
        // exist, the exceptions are swallowed and nothing changes.
        setConfigCallback(null);
        releaseAllWebViewCallback();
        flWbcontainer.removeAllViews();
        System.gc();

        super.onDestroy();
    }
    /**
     * Webview 解决窗口机制的内存泄露
     */
    public void setConfigCallback(WindowManager windowManager) {
        // Follows a chain of declared fields to a static callback object. It returns early if that
        // object is null, otherwise sets its mWindowManager to the given value; any exception is
        // ignored.
        try {
            Field field = WebView.class.getDeclaredField("mWebViewCore");
            field = field.getType().getDeclaredField("mBrowserFrame");
            field = field.getType().getDeclaredField("sConfigCallback");
            field.setAccessible(true);
            Object configCallback = field.get(null);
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
     * 清除BrowserFrame的静态回调，解决内存泄露
     */
    public void releaseAllWebViewCallback() {
        // Sets the static sConfigCallback field of android.webkit.BrowserFrame to null; a missing
        // class or field, or access denied, leaves everything as it was.
        try {
            Class<?> sConfigCallback = Class.forName("android.webkit.BrowserFrame");
            Field field = sConfigCallback.getDeclaredField("sConfigCallback");
            if (null == sConfigCallback) {
                return;
            }
            field.setAccessible(true);
            field.set(null, null);
        } catch (NoSuchFieldException e) {

        } catch (ClassNotFoundException e) {

        } catch (IllegalAccessException e) {

        }


    }
}
