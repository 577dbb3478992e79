/*
 * Shows a user's home page, either the signed-in user's own or another user's, as a collapsing
 * header above a three-page ViewPager with two tab rows that stay in step. initView reads the
 * intent, settles the mode, sizes the toolbar, highlights the first tab and builds the pages; the
 * AppBarLayout listener then fades the header and swaps the middle tab row for a pinned copy as
 * the user scrolls. setTheInofs and dismissHuanchong are public entry points that fill in the
 * name, avatar, background and follow state and close the loading dialog. Menu actions post
 * follow, mute and report requests, and a new background runs through permission, pick, compress,
 * upload and save steps, ending by showing the local file.
 */
package com.cynolio.zsxiaogan.module.wode.zhuye;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.JubaoActivity;
import com.cynolio.zsxiaogan.module.home.adapter.MyhomepageAdapter;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.FabuImgStatusBean;
import com.cynolio.zsxiaogan.module.wode.activity.ChangeNameActivity;
import com.cynolio.zsxiaogan.module.wode.activity.UserAccountActivity;
import com.cynolio.zsxiaogan.module.wode.fragment.ShqDtShoucangFragment;
import com.cynolio.zsxiaogan.module.wode.zhuye_2_4.ZhuyePinglunListFragment;
import com.cynolio.zsxiaogan.module.wode.zhuye_2_4.ZhuyeZiliaoFragment;
import com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_4.SiliaoDetaiActivity;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;
import com.cynolio.zsxiaogan.view.ActionSheetDialog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 主页信息页面
 */
public class ZhuyeInfoActivity extends NormalBasicActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_zy_back_img)
    ImageView ivZyBackImg;
    @BindView(R.id.iv_zy_siliao)
    ImageView ivZySiliao;
    @BindView(R.id.iv_zy_guanzhu)
    ImageView ivZyGuanzhu;
    @BindView(R.id.iv_zy_bgimg)
    ImageView ivZyBgimg;
    @BindView(R.id.iv_zy_detail_back)
    ImageView ivZyDetailBack;
    @BindView(R.id.tv_zy_text)
    TextView tv_zy_text;
    @BindView(R.id.iv_zy_share)
    ImageView ivZyShare;
    @BindView(R.id.ll_zy_tab1)
    LinearLayout llZyTab1;
    @BindView(R.id.tv_zy_tab1_text)
    TextView tvZyTab1Text;
    @BindView(R.id.tv_zy_tab1_view)
    View tvZyTab1View;
    @BindView(R.id.ll_zy_tab2)
    LinearLayout llZyTab2;
    @BindView(R.id.tv_zy_tab2_text)
    TextView tvZyTab2Text;
    @BindView(R.id.tv_zy_tab2_view)
    View tvZyTab2View;
    @BindView(R.id.ll_zy_tab3)
    LinearLayout llZyTab3;
    @BindView(R.id.tv_zy_tab3_text)
    TextView tvZyTab3Text;
    @BindView(R.id.tv_zy_tab3_view)
    View tvZyTab3View;
    @BindView(R.id.zy_appbarlayout)
    AppBarLayout zy_appbarlayout;
    @BindView(R.id.tv_zy_inner_tab1_text)
    TextView tvZyInnerTab1Text;
    @BindView(R.id.tv_zy_inner_tab1_view)
    View tvZyInnerTab1View;
    @BindView(R.id.ll_zy_inner_tab1)
    LinearLayout llZyInnerTab1;
    @BindView(R.id.tv_zy_inner_tab2_text)
    TextView tvZyInnerTab2Text;
    @BindView(R.id.tv_zy_inner_tab2_view)
    View tvZyInnerTab2View;
    @BindView(R.id.ll_zy_inner_tab2)
    LinearLayout llZyInnerTab2;
    @BindView(R.id.tv_zy_inner_tab3_text)
    TextView tvZyInnerTab3Text;
    @BindView(R.id.tv_zy_inner_tab3_view)
    View tvZyInnerTab3View;
    @BindView(R.id.ll_zy_inner_tab3)
    LinearLayout llZyInnerTab3;
    @BindView(R.id.ll_zy_titles)
    RelativeLayout ll_zy_titles;
    @BindView(R.id.vp_zy_container)
    ViewPager vpZyContainer;
    @BindView(R.id.rl_inner_title_top)
    LinearLayout rlInnerTitleTop;
    @BindView(R.id.rl_title_top)
    LinearLayout rlTitleTop;
    @BindView(R.id.zydetail_toolbar)
    Toolbar zydetailToolbar;


    private int toolbarHeight;//toolbar加上状态栏的总高度
    /**
     * Set in initHeight; below Android M statusHeight stays 0, so toolbarHeight is then just the
     * 40dp bar.
     */
    private int statusHeight;//状态栏高度
    private int toolbarTabHeight;//toolbar加上Tab的高度
    /**
     * Equals 300dp minus toolbarHeight. For example, at density 3 with a 72px status bar,
     * toolbarHeight is 72 + 120 = 192px, and this is 900 - 192 = 708px, the scroll distance over
     * which the header goes from clear to opaque.
     */
    private int topBianhuanHeight;//整个顶部背景,变换的高度/变换透明度的总高度

    /**
     * Each field points at its row's highlighted tab; setTabSelectedMid and setTabSelectedTop
     * compare against it to skip a reselect and to restore the old tab's look.
     */
    private LinearLayout midSelectTabLeaner;//中部选中的标题
    private LinearLayout topSelectTabLeaner;//顶部选中的标题

    /**
     * Shown on create and again when a picked background is processed; closed by dismissHuanchong
     * or by the end or failure branches of the upload steps.
     */
    private LoadingDailog huanchongDialog;

    private List<Fragment> mFragments;//内容

    private String taUid;//TA的id
    private String tauserNick;//TA的名字
    /**
     * Decides whether showTaMore offers the unfollow item; set from setTheInofs and from
     * pullGuanzhu.
     */
    private boolean isGuanzhu = false;//是否关注
    private int dataMode;//0是个人主页,1是他人主页
    /**
     * When true, the chat button goes back to the caller instead of opening another chat screen.
     */
    private boolean isfromSiliao;//是否从私聊进来的

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuye_2_4;
    }

    @Override
    public void statusBarColor() {
        // The status bar is made transparent only on M and above, matching initHeight, which
        // measures the status bar only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.transparent));
        }
    }

    @Override
    protected void initView() {
        huanchongDialog = CommonUtil.getHuanchongDialog(this, "加载中...");
        huanchongDialog.show();

        dataMode = getIntent().getIntExtra("dataMode", 0);
        isfromSiliao = getIntent().getBooleanExtra("isfromSiliao", false);
        taUid = getIntent().getStringExtra("taUid");
        // Opening your own id as taUid always falls back to own-page mode, so the chat and follow
        // buttons are never offered for yourself.
        if (TextUtils.equals(taUid, Constant.userID)) {
            dataMode = 0;
        }

        if (dataMode == 1) {
            ivZySiliao.setVisibility(View.VISIBLE);
            ivZyGuanzhu.setVisibility(View.VISIBLE);
            tv_zy_text.setText("TA的主页");
        } else {
            ivZySiliao.setVisibility(View.GONE);
            ivZyGuanzhu.setVisibility(View.GONE);
            tv_zy_text.setText("个人主页");
        }

        initHeight();
        // midSelectTabLeaner and topSelectTabLeaner are still null here, so these calls only
        // highlight tab 1 without recording it; the two assignments below record it, and without
        // them the next tab change would leave tab 1 highlighted.
        setTabSelectedMid(llZyInnerTab1);
        setTabSelectedTop(llZyTab1);
        midSelectTabLeaner = llZyInnerTab1;
        topSelectTabLeaner = llZyTab1;
        //标题初始化
        setTheToolBarChushi();

        initFragment();
        // Runs after the views are sized; the statusHeight padding set in initHeight keeps the
        // title row from being drawn under the status bar once the window extends beneath it.
        full();
    }

    //布局延伸到状态栏下
    private void full() {
        // FLAG_FORCE_NOT_FULLSCREEN keeps the status bar visible, while FLAG_LAYOUT_NO_LIMITS lets
        // the layout extend under it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void initFragment() {
        // Page order 0, 1, 2 must match tab1, tab2, tab3 in onViewClicked and onPageSelected. Own
        // mode sends only uid; other-user mode adds tuid with taUid, and the extra int given to
        // the favourites and comments pages also differs between the two modes.
        mFragments = new ArrayList<>();
        if (dataMode == 0) {
            //资料
            mFragments.add(ZhuyeZiliaoFragment.newInstance("http://app.example/v5/user/home?type=1&uid=" + Constant.userID));
            //动态收藏
            mFragments.add(ShqDtShoucangFragment.newInstance("http://app.example/v5/user/home?type=2&uid=" + Constant.userID, 0));
            //评论
            mFragments.add(ZhuyePinglunListFragment.newInstance("http://app.example/v5/user/home?type=3&uid=" + Constant.userID, 0));
        } else {
            //资料
            mFragments.add(ZhuyeZiliaoFragment.newInstance("http://app.example/v5/user/home?type=1&uid=" + Constant.userID + "&tuid=" + taUid));
            //动态收藏
            mFragments.add(ShqDtShoucangFragment.newInstance("http://app.example/v5/user/home?type=2&uid=" + Constant.userID + "&tuid=" + taUid, 2));
            //评论
            mFragments.add(ZhuyePinglunListFragment.newInstance("http://app.example/v5/user/home?type=3&uid=" + Constant.userID + "&tuid=" + taUid, 1));
        }
        MyhomepageAdapter homeviewAdapter = new MyhomepageAdapter(getSupportFragmentManager(), mFragments);
        vpZyContainer.setAdapter(homeviewAdapter);
        // A limit of 3 exceeds the two neighbours a three-page pager needs, so every page stays
        // created; onResume relies on page 0 being the ZhuyeZiliaoFragment held in mFragments.
        vpZyContainer.setOffscreenPageLimit(3);
        // The activity receives page changes itself, so a swipe updates both tab rows through
        // onPageSelected.
        vpZyContainer.setOnPageChangeListener(this);
        vpZyContainer.setCurrentItem(0);
    }

    /**
     * 设置Tab
     */
    private void setTabSelectedMid(LinearLayout ll_qgou_tab) {
        // Precondition: the tab layout's child 0 is the TextView and child 1 the underline view.
        // Passing the tab that is already selected does nothing. The new tab gets bold #2575D2
        // text and a visible underline; the old one returns to plain #3A5472 with an INVISIBLE
        // underline, which keeps its space so the row does not shift.
        if (ll_qgou_tab != midSelectTabLeaner) {
            TextView tabText = (TextView) ll_qgou_tab.getChildAt(0);
            View fengexian = ll_qgou_tab.getChildAt(1);
            tabText.getPaint().setFakeBoldText(true);
            tabText.setTextColor(Color.parseColor("#2575D2"));
            fengexian.setVisibility(View.VISIBLE);
            if (midSelectTabLeaner != null) {
                TextView tabTextSel = (TextView) midSelectTabLeaner.getChildAt(0);
                View fengexianSel = midSelectTabLeaner.getChildAt(1);
                tabTextSel.getPaint().setFakeBoldText(false);
                tabTextSel.setTextColor(Color.parseColor("#3A5472"));
                fengexianSel.setVisibility(View.INVISIBLE);

                // The field only advances when there was a previous tab, so the very first call
                // must be followed by an explicit assignment, as initView does.
                midSelectTabLeaner = ll_qgou_tab;
            }
        }
    }

    /**
     * Same rules as setTabSelectedMid but for the pinned row, tracked in topSelectTabLeaner; every
     * caller invokes both methods together so the two rows always show the same page.
     */
    private void setTabSelectedTop(LinearLayout ll_qgou_tab) {
        if (ll_qgou_tab != topSelectTabLeaner) {
            TextView tabText = (TextView) ll_qgou_tab.getChildAt(0);
            View fengexian = ll_qgou_tab.getChildAt(1);
            tabText.getPaint().setFakeBoldText(true);
            tabText.setTextColor(Color.parseColor("#2575D2"));
            fengexian.setVisibility(View.VISIBLE);
            if (topSelectTabLeaner != null) {
                TextView tabTextSel = (TextView) topSelectTabLeaner.getChildAt(0);
                View fengexianSel = topSelectTabLeaner.getChildAt(1);
                tabTextSel.getPaint().setFakeBoldText(false);
                tabTextSel.setTextColor(Color.parseColor("#3A5472"));
                fengexianSel.setVisibility(View.INVISIBLE);

                topSelectTabLeaner = ll_qgou_tab;
            }
        }
    }

    //初始化高度
    private void initHeight() {

        // Below M the status bar is not made transparent, so no room is reserved for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusHeight = StatusBarUtil.getStatusBarHeight(this);
            toolbarHeight = statusHeight + ResourceUtils.dip2px(this, 40);
        } else {
            statusHeight = 0;
            toolbarHeight = ResourceUtils.dip2px(this, 40);
        }

        //设置状态栏高度
        ll_zy_titles.setPadding(0, statusHeight, 0, 0);

        //设置toolbar高度
        ViewGroup.LayoutParams layoutParams = zydetailToolbar.getLayoutParams();
        // The toolbar's height includes the status bar, since the window draws beneath it.
        layoutParams.height = toolbarHeight;
        zydetailToolbar.setLayoutParams(layoutParams);

        //toolbar加上Tab高度,即toolbar加下面的标题栏
        toolbarTabHeight = toolbarHeight + ResourceUtils.dip2px(this, 47);

        // The header fades completely once the scroll distance reaches 300dp less the toolbar's
        // own height.
        topBianhuanHeight = ResourceUtils.dip2px(this, 300) - toolbarHeight;

    }

    @Override
    protected void initListener() {

        // verticalOffset is 0 when fully expanded and grows more negative as the bar collapses.
        // The pinned tab row appears once the scroll distance reaches the middle row's top minus
        // toolbarHeight, that is, when the middle row reaches the toolbar's bottom edge; a row at
        // 600px with a 192px toolbar switches at 408px.
        zy_appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //滑动距离为:-verticalOffset
                if (-verticalOffset >= rlInnerTitleTop.getTop() - toolbarHeight) {
                    rlTitleTop.setVisibility(View.VISIBLE);
                } else {
                    rlTitleTop.setVisibility(View.GONE);
                }
                // The positive scroll distance is passed on, so setToolbarChange works in the
                // range 0 to topBianhuanHeight.
                setToolbarChange(-verticalOffset);

            }
        });

    }

    //根据滑动距离设置透明度等
    private void setToolbarChange(int verticalOffset) {
        MLog.d("滑动距离:" + verticalOffset);
        // Three ranges: 0 or less restores the expanded look, topBianhuanHeight or more is fully
        // collapsed, and anything between fades linearly.
        if (verticalOffset <= 0) {
            //滑动距离小于等于0回到原始状态
            setTheToolBarChushi();
        } else if (verticalOffset >= topBianhuanHeight) {
            //滑动距离大于等于变化高度,顶部已经变化完全
            ll_zy_titles.getBackground().setAlpha(255);
            tv_zy_text.setTextColor(Color.argb(255, 58, 84, 114));
            // Fully collapsed: the icons drawn over the image are hidden and only ivZyDetailBack
            // shows; the share icon also stops taking clicks.
            ivZyBackImg.setAlpha(0);
            ivZySiliao.setAlpha(0);
            ivZyGuanzhu.setAlpha(0);
            ivZyDetailBack.setAlpha(255);
            ivZyShare.setAlpha(0);
            ivZyShare.setClickable(false);
        } else {
            //正在滚动
            int alpha = (int) ((verticalOffset / (float) topBianhuanHeight) * 255);
            // alpha rises from 0 to 255 across the range; with topBianhuanHeight 708 and a
            // distance of 354, alpha is (354 / 708) * 255 = 127, so the title and bar are about
            // half visible and the overlay icons get 255 - 127 = 128.
            tv_zy_text.setTextColor(Color.argb(alpha, 58, 84, 114));
            ll_zy_titles.getBackground().setAlpha(alpha);
            ivZyBackImg.setAlpha(255 - alpha);
            ivZySiliao.setAlpha(255 - alpha);
            ivZyGuanzhu.setAlpha(255 - alpha);
            ivZyDetailBack.setAlpha(alpha);
            ivZyShare.setAlpha(255 - alpha);
            // Clickable is restored here because the fully collapsed branch turned it off.
            ivZyShare.setClickable(true);

        }
    }

    //设置初始状态
    private void setTheToolBarChushi() {
        // Expanded state: transparent bar and title text, overlay icons fully shown, and the
        // collapsed-state back icon hidden. This is also the state set at startup.
        ll_zy_titles.getBackground().setAlpha(0);
        tv_zy_text.setTextColor(Color.argb(0, 58, 84, 114));
        ivZyBackImg.setAlpha(255);
        ivZySiliao.setAlpha(255);
        ivZyGuanzhu.setAlpha(255);
        ivZyDetailBack.setAlpha(0);
        ivZyShare.setAlpha(255);
        ivZyShare.setClickable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarDarkMode(this);
        }
    }


    @Override
    protected void initData() {
        //鲁班压缩的保存位置
        lubanSavePath = new File(FileUtils.mDownloadDir + File.separator + "lubanyasuo");
        // Compressed images are written here by yasuoImg; File.mkdir creates only the last folder,
        // so FileUtils.mDownloadDir must already exist for this to succeed.
        if (!lubanSavePath.exists()) {
            lubanSavePath.mkdir();
        }
    }

    /**
     * Keeps the nick and icon that the chat button later sends to the chat screen, and loads the
     * background from Constant.img_shq_head plus userhomebg with white as the placeholder. Only in
     * other-user mode, gzstate "0" means not followed, so the follow button shows and isGuanzhu is
     * false; any other value, null included, hides the button and marks the user as followed.
     */
    public void setTheInofs(String tauserNick, String userIcon, String userhomebg, String gzstate) {
        this.tauserNick = tauserNick;
        this.userIcon = userIcon;
        GlideImageUtils.loadImage(ivZyBgimg, Constant.img_shq_head + userhomebg, R.color.white_color);

        if (dataMode == 1) {
            //根据关注状态决定是否隐藏关注按钮
            if (TextUtils.equals(gzstate, "0")) {
                ivZyGuanzhu.setVisibility(View.VISIBLE);
                isGuanzhu = false;
            } else {
                ivZyGuanzhu.setVisibility(View.GONE);
                isGuanzhu = true;
            }
        }

    }

    public void dismissHuanchong() {
        // Closes the loading dialog opened in initView.
        huanchongDialog.dismiss();
    }

    @OnClick({R.id.iv_zy_back_img, R.id.iv_zy_guanzhu, R.id.iv_zy_siliao, R.id.ll_zy_inner_tab1,
            R.id.ll_zy_inner_tab2, R.id.ll_zy_inner_tab3, R.id.ll_zy_tab1, R.id.ll_zy_tab2, R.id.ll_zy_tab3, R.id.iv_zy_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zy_back_img:
                onBackPressed();
                break;
            // Follow needs a login; without one LoginActivity opens and no request is sent.
            case R.id.iv_zy_guanzhu:
                if (Constant.is_login) {
                    requestGuanzhu();
                } else {
                    IntentUtils.jumpToActivity(this, LoginActivity.class, 2, false);
                }
                break;
            case R.id.iv_zy_share:
                // The same share icon opens the own-page menu or the other-user menu, chosen by
                // dataMode.
                if (dataMode == 0) {
                    showWoMore();
                } else {
                    showTaMore();
                }
                break;
            case R.id.iv_zy_siliao:
                if (Constant.is_login) {
                    // When this page was opened from a chat, going back returns to that chat
                    // rather than stacking a second one; otherwise the chat screen opens with
                    // CLEAR_TOP and receives the id, nick and icon, the last two set only once
                    // setTheInofs has run.
                    if (isfromSiliao) {
                        onBackPressed();
                    } else {
                        IntentUtils.jumpToACtivityWihthParamsWithFlag(this,
                                SiliaoDetaiActivity.class,
                                2, Intent.FLAG_ACTIVITY_CLEAR_TOP,
                                false, new String[]{"tauserid", "tausernick", "tausericon"},
                                new Object[]{taUid, tauserNick, userIcon});
                    }
                } else {
                    IntentUtils.jumpToActivity(this, LoginActivity.class, 2, false);
                }
                break;
            // Both tab rows lead to the same pages. setCurrentItem also fires onPageSelected when
            // the page changes, which calls the same two methods again; their equality guard makes
            // that repeat do nothing.
            case R.id.ll_zy_tab1:
                vpZyContainer.setCurrentItem(0);
                setTabSelectedMid(llZyInnerTab1);
                setTabSelectedTop(llZyTab1);
                break;
            case R.id.ll_zy_tab2:
                vpZyContainer.setCurrentItem(1);
                setTabSelectedMid(llZyInnerTab2);
                setTabSelectedTop(llZyTab2);
                break;
            case R.id.ll_zy_tab3:
                vpZyContainer.setCurrentItem(2);
                setTabSelectedMid(llZyInnerTab3);
                setTabSelectedTop(llZyTab3);
                break;
            case R.id.ll_zy_inner_tab1:
                vpZyContainer.setCurrentItem(0);
                setTabSelectedMid(llZyInnerTab1);
                setTabSelectedTop(llZyTab1);
                break;
            case R.id.ll_zy_inner_tab2:
                vpZyContainer.setCurrentItem(1);
                setTabSelectedMid(llZyInnerTab2);
                setTabSelectedTop(llZyTab2);
                break;
            case R.id.ll_zy_inner_tab3:
                vpZyContainer.setCurrentItem(2);
                setTabSelectedMid(llZyInnerTab3);
                setTabSelectedTop(llZyTab3);
                break;
            default:
                break;
        }
    }

    //更多我的
    private void showWoMore() {

        // Own-page menu: changing the background starts the permission and pick steps, and editing
        // the profile opens UserAccountActivity.
        ActionSheetDialog womoreDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("更换背景", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                checkImgPermission();
                            }
                        })
                .addSheetItem("编辑资料", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                IntentUtils.jumpToActivity(ZhuyeInfoActivity.this, UserAccountActivity.class, 2, false);
                            }
                        });
        womoreDialog.show();
    }

    /**
     * The same endpoint serves following and unfollowing, since showTaMore's unfollow item calls
     * this too; the result is read from the returned status in pullGuanzhu. A failed request does
     * nothing, leaving the button as it was.
     */
    private void requestGuanzhu() {
        String[] keys = {"uid", "cover_uid"};
        String[] vaules = {Constant.userID, taUid};
        MyHttpClient.post(Api.USER_GUANZHU, this, keys, vaules, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullGuanzhu(jsons);
            }

            @Override
            public void onFailure() {

            }
        });

    }

    private void pullGuanzhu(String jsons) {
        MLog.d("关注:" + jsons);
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        // Status 1 or 5 counts as followed and 2 as unfollowed; any other status changes nothing
        // on screen. For any parsed response the two preference values below are still written,
        // recording a follow action on taUid.
        if (statusBean != null) {
            if (statusBean.status == 1 || statusBean.status == 5) {
                //关注
                ivZyGuanzhu.setVisibility(View.GONE);
                showLongToast("已关注");
                isGuanzhu = true;
            } else if (statusBean.status == 2) {
                //取消关注
                ivZyGuanzhu.setVisibility(View.VISIBLE);
                showLongToast("已取消关注");
                isGuanzhu = false;
            }

            SpUtils.putBoolean(this, "do_guanzhu", true);
            SpUtils.putString(this, "guanzhu_thuserid", taUid);
        }
    }

    //TA的更多
    private void showTaMore() {
        // Items are added in order: remark; unfollow only when isGuanzhu; report; then the three
        // mute lengths only for a logged-in user with isGuanli "1".
        ActionSheetDialog taDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("备注", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (Constant.is_login) {
                                    // ChangeNameActivity gets changeMode 3 and taUid; the saved
                                    // remark comes back through the changeBeizhu preference read
                                    // in onResume.
                                    IntentUtils.jumpToACtivityWihthParams(ZhuyeInfoActivity.this,
                                            ChangeNameActivity.class, 2,
                                            false, new String[]{"changeMode", "taUid"},
                                            new Object[]{3, taUid});
                                } else {
                                    //未登录,跳转登录
                                    IntentUtils.jumpToActivity(ZhuyeInfoActivity.this, LoginActivity.class, 2, false);
                                }
                            }
                        });

        if (isGuanzhu) {
            taDialog.addSheetItem("取消关注", ActionSheetDialog.SheetItemColor.Black,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            if (Constant.is_login) {
                                requestGuanzhu();
                            } else {
                                //未登录
                                IntentUtils.jumpToActivity(ZhuyeInfoActivity.this, LoginActivity.class, 2, false);
                            }
                        }
                    });
        }
        taDialog.addSheetItem("举报TA", ActionSheetDialog.SheetItemColor.Black,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (Constant.is_login) {
                            // The report screen receives jubaoType 4 with taUid as the reported
                            // id.
                            IntentUtils.jumpToACtivityWihthParams(ZhuyeInfoActivity.this,
                                    JubaoActivity.class, 2,
                                    false, new String[]{"jubaoType", "jubaoID"},
                                    new Object[]{4, taUid});
                        } else {
                            IntentUtils.jumpToActivity(ZhuyeInfoActivity.this, LoginActivity.class, 2, false);
                        }
                    }
                });
        //当前登录的是管理员权限才显示禁言
        if (Constant.is_login && TextUtils.equals(Constant.isGuanli, "1")) {
            // Each item's label matches the est code it sends: "1" a day, "2" a week, "3" a year.
            taDialog.addSheetItem("禁言一天", ActionSheetDialog.SheetItemColor.Black,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            requestJinyan("1");
                        }
                    })
                    .addSheetItem("禁言一周", ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    requestJinyan("2");
                                }
                            })
                    .addSheetItem("禁言一年", ActionSheetDialog.SheetItemColor.Black,
                            new ActionSheetDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    requestJinyan("3");
                                }
                            });
        }

        taDialog.show();
    }

    /**
     * Posts uid, tuid and est; pullJinyan shows the server's msg as a toast, and a failed request
     * shows nothing.
     */
    private void requestJinyan(String est) {
        String[] keys = {"uid", "tuid", "est"};
        String[] vaules = {Constant.userID, taUid, est};
        MyHttpClient.post(Api.JINYAN_USER, this, keys, vaules, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullJinyan(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void pullJinyan(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        // Nothing is shown if parsing fails or msg is absent.
        if (statusBean != null && statusBean.msg != null) {
            showLongToast(statusBean.msg);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes keep both tab rows on the page shown; positions above 2 are ignored.
        switch (position) {
            case 0:
                setTabSelectedMid(llZyInnerTab1);
                setTabSelectedTop(llZyTab1);
                break;
            case 1:
                setTabSelectedMid(llZyInnerTab2);
                setTabSelectedTop(llZyTab2);
                break;
            case 2:
                setTabSelectedMid(llZyInnerTab3);
                setTabSelectedTop(llZyTab3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private File lubanSavePath;
    /**
     * Avatar from setTheInofs, passed on to the chat screen.
     */
    private String userIcon;
    /**
     * Local path of the picked image; shown in ivZyBgimg once the server accepts the new
     * background.
     */
    private String userIconChange;

    private void checkImgPermission() {
        // Storage permission is asked first. If granted, PhotoPicker opens for one photo with
        // camera, GIFs and preview under request code 233, which onActivityResult matches; if
        // refused, a dialog explains how to enable it.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            PhotoPicker.builder()
                                    .setPhotoCount(1).setShowCamera(true)
                                    .setShowGif(true).setPreviewEnabled(true)
                                    .start(ZhuyeInfoActivity.this, 233);
                        } else {
                            CommonUtil.showQuanxianDialog(ZhuyeInfoActivity.this, "存储权限被禁止,无法访问图片,请在应用权限设置中开启");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with code 233 continues; the loading dialog is shown again here
        // and closed at the end of the upload steps.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data == null) return;
            huanchongDialog.show();
            List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && photos.size() > 0) {
                // Only the first path is used, matching the single-photo limit set in
                // checkImgPermission.
                final String imgFilePath = photos.get(0);
                yasuoImg(imgFilePath);
            }
        }
    }

    //压缩照片
    private void yasuoImg(final String imgFilePath) {
        // Luban writes its output into lubanSavePath; images under 100 KB are left uncompressed.
        Luban.with(this)
                .load(imgFilePath)
                .ignoreBy(100)
                .setTargetDir(lubanSavePath.getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //开始压缩
                    }

                    @Override
                    public void onSuccess(final File file) {
                        //压缩完成,开始上传
                        requestUpPic(file, imgFilePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //压缩失败,上传原图
                        requestUpPic(new File(imgFilePath), imgFilePath);
                    }
                }).launch();
    }

    //上传照片
    private void requestUpPic(File file, String imgFilePath) {
        // The local path is kept before uploading so requestChangeBg's success branch can show it
        // without downloading the uploaded copy.
        userIconChange = imgFilePath;
        PostRequest<String> postRequest = OkGo.<String>post(Api.SHQ_FABU_IMG).tag(this)
                .params("picfile", file);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                FabuImgStatusBean statusBean = MyHttpClient.pulljsonData(response.body(), FabuImgStatusBean.class);
                // Upload success means status 4 with a non-null data.url; that url is then saved
                // as the new background.
                if (statusBean != null && statusBean.status == 4 && statusBean.data != null && statusBean.data.url != null) {
                    //上传成功
                    requestChangeBg(statusBean.data.url);
                } else {
                    //上传失败
                    huanchongDialog.dismiss();
                    // The trailing digit in each failure toast marks the step: 4 a bad upload
                    // reply, 3 an upload error, 2 a bad save reply, 1 a failed save request.
                    showShortToast("上传背景失败,请稍后再试4!");
                }
            }

            @Override
            public void onError(Response<String> response) {
                //上传失败
                huanchongDialog.dismiss();
                showShortToast("上传背景失败,请稍后再试3!");
            }
        });
    }

    //网络请求更换背景
    private void requestChangeBg(String imgUrl) {
        MLog.d("得到的图片: " + imgUrl);
        // imgUrl is appended directly after Api.ZHUYE_BG_CHANGE, so that constant must end with
        // the parameter this value fills.
        String url = Api.ZHUYE_BG_CHANGE + imgUrl + "&uid=" + Constant.userID;
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                // The dialog closes before the status is checked, so it goes away on both
                // outcomes.
                huanchongDialog.dismiss();
                if (statusBean != null && statusBean.status == 1) {
                    // Status 1 means the server saved the background; the local file is shown
                    // instead of the remote url.
                    GlideImageUtils.loadSdCardImage(ivZyBgimg, userIconChange);
                } else {
                    showShortToast("上传背景失败,请稍后再试2!");
                }
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
                showShortToast("上传背景失败,请稍后再试1!");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A remark saved in ChangeNameActivity comes back through "changeBeizhu": the profile is
        // loaded again to show it, and the key is cleared so a later resume does not reload.
        if (!TextUtils.isEmpty(SpUtils.getString(this, "changeBeizhu", ""))) {
            ((ZhuyeZiliaoFragment) mFragments.get(0)).initData();
            SpUtils.putString(this, "changeBeizhu", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the key on destroy keeps a remark flag left by this screen from making a later
        // one reload its profile page.
        SpUtils.putString(this, "changeBeizhu", "");
    }
}
