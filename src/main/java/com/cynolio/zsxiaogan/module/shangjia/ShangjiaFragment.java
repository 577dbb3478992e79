/*
 * Shows the merchant home screen: a banner of promoted merchants, a grid of ten category icons and
 * three swipeable merchant-list tabs, plus search, merchant sign-up and QR code scanning. initView
 * builds the views, tab pages and listeners, and initData fetches the banner list. refresh does
 * the same fetch and also reloads each of the three list fragments, so it depends on initView
 * having run first. Pull-to-refresh is enabled only while the app bar is fully expanded. Sign-up
 * and scanning check the shared Constant.is_login flag and send a logged-out user to LoginActivity
 * instead.
 */
package com.cynolio.zsxiaogan.module.shangjia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stx.xhb.xbanner.XBanner;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.ErweimaLoginActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.serach.SerachActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.ShangjiDetailActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.ShangjiaFenleiListActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.SjRuzhuActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.VipShangjiaListActivity;
import com.cynolio.zsxiaogan.module.shangjia.bean.ShangjiaBean;
import com.cynolio.zsxiaogan.module.shouye.adapter.FenleiIconAdapter;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.ShangjiaImgBean;
import com.cynolio.zsxiaogan.module.shouye.fragment.ShangJiaListFragment;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShangjiaFragment extends NormalBaseFragment {
    @BindView(R.id.sj_xbanner)
    XBanner mXBanner;
    @BindView(R.id.rv_sj_fenlei)
    RecyclerView rvSjFenlei;
    @BindView(R.id.sj_appbarlayout)
    AppBarLayout sjAppbarlayout;
    @BindView(R.id.sj_viewpager)
    ViewPager sjViewpager;
    @BindView(R.id.sj_coordinatorlayout)
    CoordinatorLayout sjCoordinatorlayout;
    @BindView(R.id.swp_shangjia)
    SwipeRefreshLayout swipe_layout;
    /**
     * Banner items; the empty list is bound in initView so the banner has data before any
     * response, and pullShangjia later replaces it with the server list.
     */
    private List<ShangjiaImgBean> lunboData = new ArrayList<>();
    private FenleiIconAdapter fenleiIconAdapter;
    /**
     * Labels and icons are passed together to FenleiIconAdapter, and clickFenleiID keys its cases
     * on the same grid positions 0 to 9, so the icon order, this string array and that switch must
     * stay aligned.
     */
    private String[] fenlei_names = ResourceUtils.getStringArray(R.array.sj_fenlei);
    private int[] fenlei_icons = new int[]{R.drawable.sj_cate, R.drawable.sj_service, R.drawable.sj_entertainment, R.drawable.sj_hotel,
            R.drawable.sj_education, R.drawable.sj_beauty, R.drawable.sj_photography, R.drawable.sj_parenting, R.drawable.building, R.drawable.vip};
    @BindView(R.id.sj_xtab)
    XTabLayout sjXtab;
    private List<Fragment> mFragments = new ArrayList<>();
    private MyViewPagerFragmentAdapter mViewPagerAdapter;
    /**
     * Tab titles, shown in the order the pages are added in addFragments: remen, xinru, fujin.
     */
    private String[] mTitles = ResourceUtils.getStringArray(R.array.sj_tab);
    private ShangJiaListFragment remenFragment, fujinFragment, xinruFragment;
    /**
     * Nearby-list endpoint; stored coordinates are appended as query parameters only when both are
     * present.
     */
    private String fujinUrl;
    /**
     * Request code that onActivityResult checks to pick out the scanner's result.
     */
    private final int ERWEIMA_RESULT = 0x01;

    /**
     * Stops banner auto-play while the fragment is not visible; the null check covers calls when
     * views are not bound, since unbind sets mXBanner to null.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mXBanner != null) {
            mXBanner.stopAutoPlay();
        }
    }

    /**
     * Resumes banner auto-play when the fragment comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mXBanner != null) {
            mXBanner.startAutoPlay();
        }
    }

    @Override
    public View initView() {
        // Inflating and binding must come first, because every @BindView field used below is null
        // until initButterKnifeBinder runs.
        View view = getViewByLayoutId(R.layout.fragment_shangjia);
        initButterKnifeBinder(view);
        mXBanner.setData(lunboData, null);
        mXBanner.setAutoPlayAble(true);
        // Five columns put the ten category icons in two rows.
        rvSjFenlei.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        fenleiIconAdapter = new FenleiIconAdapter(R.layout.item_shouye_fenlei_icon, Arrays.asList(fenlei_names), fenlei_icons);
        rvSjFenlei.setAdapter(fenleiIconAdapter);
        // Refresh starts disabled; the app bar offset listener in initListener turns it on only
        // when the bar is fully expanded.
        swipe_layout.setEnabled(false);
        swipe_layout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        // addFragments needs the bound ViewPager and tab layout, and initListener needs
        // fenleiIconAdapter, which is why both run after the setup above.
        addFragments();
        initListener();
        return view;
    }

    /**
     * Creates the three list pages, attaches them to the ViewPager through the child fragment
     * manager, and links the tab strip to the pager.
     */
    private void addFragments() {

        //有定位信息时在附近的Url上拼接lat和lng
        if (!TextUtils.isEmpty(SpUtils.getString(getActivity(), "location_lat", "")) && !TextUtils.isEmpty(SpUtils.getString(getActivity(), "location_lnt", ""))) {
            // Both values are read as stored strings and parsed; for example, stored "30.9" and
            // "113.9" give the endpoint followed by "?lat=30.9&lng=113.9".
            double location_lat = Double.parseDouble(SpUtils.getString(getActivity(), "location_lat", ""));
            double location_lnt = Double.parseDouble(SpUtils.getString(getActivity(), "location_lnt", ""));
            fujinUrl = Api.SHANGJIA_SHOUYE_FUJIN + "?lat=" + location_lat + "&lng=" + location_lnt;
        } else {
            fujinUrl = Api.SHANGJIA_SHOUYE_FUJIN;
        }
        remenFragment = ShangJiaListFragment.newInstance(Api.SHANGJIA_SHOUYE_REMEN, 3);
        xinruFragment = ShangJiaListFragment.newInstance(Api.SHANGJIA_SHOUYE_XINRU, 3);
        fujinFragment = ShangJiaListFragment.newInstance(fujinUrl, 3);
        mFragments.add(remenFragment);
        mFragments.add(xinruFragment);
        mFragments.add(fujinFragment);
        mViewPagerAdapter = new MyViewPagerFragmentAdapter(getChildFragmentManager(), mTitles, mFragments);
        sjViewpager.setAdapter(mViewPagerAdapter);
        // With three pages, a limit of 3 keeps every page's view retained instead of rebuilt on
        // swipe.
        sjViewpager.setOffscreenPageLimit(3);
        sjXtab.setupWithViewPager(sjViewpager);
        sjXtab.setTabsFromPagerAdapter(mViewPagerAdapter);
    }

    private void initListener() {
        //分类
        fenleiIconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickFenleiID(position);
            }
        });
        //广告位
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                GlideImageUtils.loadImage((ImageView) view, Constant.img_head + ((ShangjiaImgBean) model).logo, R.drawable.icon_place_banner);
            }
        });
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, int position) {
                // Opens the merchant detail screen, passing the tapped item's id under
                // "shangjia_id".
                String[] keys = {"shangjia_id"};
                Object[] values = {((ShangjiaImgBean) model).id};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), ShangjiDetailActivity.class, 2, false, keys, values);
            }
        });
        //下拉刷新
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // 判断AppBarLayout是否完全展开,
        sjAppbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // For example, after scrolling up 120 px the offset is -120 and refresh is disabled;
            // once scrolled back to 0 it is enabled again.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout完全下来的时候verticalOffset=0;当不可见的时候负数，等于高度，
                if (verticalOffset >= 0) {
                    //全部展开 swip可用
                    swipe_layout.setEnabled(true);
                } else {
                    //其他状态 swip不可用
                    swipe_layout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Reloads the banner, then each list page; it uses the fragments created in addFragments, so
     * it must not run before initView.
     */
    public void refresh() {
        initData();
        fujinFragment.refresh();
        remenFragment.refresh();
        xinruFragment.refresh();
    }

    @Override
    public void initData() {
        requestShangjiaData();
    }

    //接口 获取轮播图片
    private void requestShangjiaData() {
        // The spinner is stopped on both success and failure, so a failed request still ends a
        // pull-to-refresh.
        MyHttpClient.get(Api.SHANGJIA_SHOUYE, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                swipe_layout.setRefreshing(false);
                pullShangjia(jsons);
            }

            @Override
            public void onFailure() {
                swipe_layout.setRefreshing(false);
            }
        });
    }

    private void pullShangjia(String jsons) {
        // A null result or an empty smap leaves the current banner items in place instead of
        // clearing the banner.
        ShangjiaBean shangjiaBean = MyHttpClient.pulljsonData(jsons, ShangjiaBean.class);
        if (shangjiaBean != null && shangjiaBean.smap != null && shangjiaBean.smap.size() > 0) {
            mXBanner.setData(shangjiaBean.smap, null);
            mXBanner.setAutoPlayAble(true);
        }
    }

    /**
     * Handles the search, sign-up and scan views; the click wiring is set up in
     * ShangjiaFragment_ViewBinding.
     */
    @OnClick({R.id.tv_shangjia_search, R.id.bt_sj_ruzhu, R.id.tv_shangjia_erweima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sj_ruzhu:
                // Sign-up needs a logged-in user; otherwise a toast is shown and the login screen
                // opens.
                if (Constant.is_login == true) {
                    IntentUtils.jumpToActivity(getActivity(), SjRuzhuActivity.class, 2, false);
                } else {
                    showLongToast("请先登录,再申请入驻!");
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                }
                break;
            case R.id.tv_shangjia_erweima:
                // Scanning also needs login, and then the camera permission check before the
                // scanner opens.
                if (Constant.is_login == true) {
                    checkCamPermission();
                } else {
                    showLongToast("请先登录");
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);

                }
                break;
            case R.id.tv_shangjia_search:
                IntentUtils.jumpToActivity(getActivity(), SerachActivity.class, 2, false);
                break;
        }
    }

    // 打开二维码扫描界面前的权限审核
    private void checkCamPermission() {
        // request emits a single Boolean that is true only when every listed permission is
        // granted.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //已经同意访问相机权限
                            Intent intent = new Intent(getActivity(), CaptureActivity.class);
                            // Started from the fragment, so the result comes back to this
                            // fragment's onActivityResult with ERWEIMA_RESULT.
                            startActivityForResult(intent, ERWEIMA_RESULT);
                        } else {
                            //权限被拒绝
                            showLongToast("缺乏打开相机权限,请在系统设置中打开!");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan that returned data is handled. Codes without "xiaogancom" are
        // ignored; otherwise every occurrence is removed and the rest is passed to
        // ErweimaLoginActivity, so "xiaogancomabc" becomes "abc".
        if (requestCode == ERWEIMA_RESULT && resultCode == Activity.RESULT_OK && null != data) {
            String erweimaInfos = data.getStringExtra("codedContent");
            if (erweimaInfos.contains("xiaogancom")) {
                String newInfo = erweimaInfos.replace("xiaogancom", "");
                String[] keys = new String[]{"erweimaInfos"};
                Object[] values = new Object[]{newInfo};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), ErweimaLoginActivity.class, 2, false, keys, values);
            }
        }
    }

    //前往展示列表
    private void clickFenleiID(int position) {
        // Positions 0 to 8 open the category list with that category's title and its sub-category
        // names and ids from Constant; position 9 opens the VIP merchant list, and any other
        // position does nothing.
        switch (position) {
            case 0:
                tiaozhuanList("餐饮美食", Constant.meishiNames, Constant.meishiIds);
                break;
            case 1:
                tiaozhuanList("生活服务", Constant.shenghuoNames, Constant.shenghuoIds);
                break;
            case 2:
                tiaozhuanList("休闲娱乐", Constant.yueleNames, Constant.yueleIds);
                break;
            case 3:
                tiaozhuanList("旅游酒店", Constant.jiudianNames, Constant.jiudianIds);
                break;
            case 4:
                tiaozhuanList("教育培训", Constant.jiaoyuNames, Constant.jiaoyuIds);
                break;
            case 5:
                tiaozhuanList("丽人服务", Constant.lirenNames, Constant.lirenIds);
                break;
            case 6:
                tiaozhuanList("婚纱摄影", Constant.hunshaNames, Constant.hunshaIds);
                break;
            case 7:
                tiaozhuanList("亲子母婴", Constant.qinziNames, Constant.qinziIds);
                break;
            case 8:
                tiaozhuanList("建材家居", Constant.jiancaiNames, Constant.jiancaiIds);
                break;
            case 9:
                IntentUtils.jumpToActivity(getActivity(), VipShangjiaListActivity.class, 2, false);

                break;
        }
    }

    /**
     * Passes the title and the two sub-category strings to ShangjiaFenleiListActivity under fixed
     * keys, which that screen must read with the same names.
     */
    private void tiaozhuanList(String type_name, String erjiFenleiNames, String erjiFenleiID) {
        String keys[] = new String[]{"type_name", "erjiFenleiNames", "erjiFenleiID"};
        Object values[] = new Object[]{type_name, erjiFenleiNames, erjiFenleiID};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ShangjiaFenleiListActivity.class, 2, false, keys, values);
    }
}
