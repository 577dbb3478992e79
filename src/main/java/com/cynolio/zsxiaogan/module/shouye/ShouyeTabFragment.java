/*
 * Builds the home screen's swipeable channel tabs from three comma-separated lists kept in shared
 * preferences (titles, ids, types), falling back to the built-in defaults below. addFragment
 * inflates a fresh tab strip and ViewPager, removes the previous page fragments from the child
 * FragmentManager, then rebuilds the page list, reusing cached fragments keyed by id and type.
 * onResume repeats that rebuild once when a stored flag asks for it. The search and scan icons
 * open other screens, and a scan result carrying the expected marker is passed on to the QR login
 * screen.
 */
package com.cynolio.zsxiaogan.module.shouye;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.ErweimaLoginActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.serach.SerachActivity;
import com.cynolio.zsxiaogan.module.shouye.adapter.MyViewPagerFragmentAdapter;
import com.cynolio.zsxiaogan.module.shouye.fragment.FabuInfoListFragment;
import com.cynolio.zsxiaogan.module.shouye.fragment.ToutiaoNewsFragment;
import com.cynolio.zsxiaogan.module.shouye.pindao.DingzhiPindaoActivity;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShouyeTabFragment extends NormalBaseFragment {



    /**
     * Request code for the scanner activity; onActivityResult only handles results that come back
     * with this code.
     */
    private final int ERWEIMA_RESULT = 1;



    private ShouyeFragment shouyeFragment;
    /**
     * Cache of channel fragments keyed by "id-type", so that a rebuild reuses a fragment instead
     * of creating a new one for the same channel.
     */
    private Map<String, Fragment> fragmentMap = new HashMap<>();
    /**
     * Pages currently given to the adapter; clearFragmentCache reads it to know which fragments to
     * remove, so it must still hold the old pages when that runs.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private ViewPager vpShouyetab;
    private MyViewPagerFragmentAdapter mViewPagerAdapter;
    /**
     * The three default lists are parallel: entry i of each describes tab i, for example title
     * "城市资讯" with id "56" and type "0".
     */
    private String defalTitles = "推荐,城市资讯,便民服务,周边郊游,本地头条,漫画,房产资讯";
    private String defalTileIDs = "0,56,57,58,59,62,63";
    private String defalTitleTypes = "-1,0,0,0,0,0,0";
    private XTabLayout xtabShouye;
    @BindView(R.id.fl_shouyepagers)
    FrameLayout fl_shouyepagers;

    @Override
    public View initView() {
        View view = getViewByLayoutId(R.layout.fragment_shouye_tabs);
        initButterKnifeBinder(view);
        addFragment();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset the flag before rebuilding so the tabs are rebuilt once per flag set, not on every
        // resume.
        boolean isBaocun = SpUtils.getBoolean(getActivity(), "isBaocun", false);
        if (isBaocun) {
            SpUtils.putBoolean(getActivity(), "isBaocun", false);
            addFragment();//重新刷新
        }
    }

    private void addFragment() {
        // Discards the previous tab view, so each call starts from a newly inflated tab strip and
        // pager.
        fl_shouyepagers.removeAllViews();
        View tabView = View.inflate(getActivity(), R.layout.view_xtabview_shouyetab, null);
        xtabShouye = tabView.findViewById(R.id.xtab_shouye);
        vpShouyetab = tabView.findViewById(R.id.vp_shouyetab);
        ImageView iv_add_pindao = tabView.findViewById(R.id.iv_add_pindao);
        iv_add_pindao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.jumpToActivity(getActivity(), DingzhiPindaoActivity.class, 2, false);
            }
        });

        fl_shouyepagers.addView(tabView);

        // Must run before mFragments.clear(), since it removes exactly the fragments listed there;
        // on the first call the adapter is still null and it does nothing.
        clearFragmentCache();
        mFragments.clear();
        // The loop indexes titleTypes by the position in titleIds, so the stored lists are
        // expected to split into the same number of entries.
        String[] mTitles = SpUtils.getString(getActivity(), "tabTitles", defalTitles).split(",");
        String[] titleIds = SpUtils.getString(getActivity(), "titleIds", defalTileIDs).split(",");
        String[] titleTypes = SpUtils.getString(getActivity(), "titleTypes", defalTitleTypes).split(",");
        // The recommended page is created once and kept across rebuilds, whichever position its id
        // "0" takes.
        if (shouyeFragment == null)
            shouyeFragment = new ShouyeFragment();
        for (int i = 0; i < titleIds.length; i++) {
            if (TextUtils.equals(titleIds[i], "0"))//推荐
                mFragments.add(shouyeFragment);
            else {
                // Example: id "56" with type "0" gives the tag "56-0"; if it is cached, that
                // fragment is reused, otherwise a ToutiaoNewsFragment is built for
                // Api.TOUTIAO_NEWS + "?type=56" and cached.
                String indexTag = titleIds[i] + "-" + titleTypes[i];
                if (fragmentMap.containsKey(indexTag)) {
                    mFragments.add(fragmentMap.get(indexTag));
                } else if (TextUtils.equals(titleTypes[i], "0")) {
                    ToutiaoNewsFragment toutiaoNewsFragment = ToutiaoNewsFragment.newInstance(Api.TOUTIAO_NEWS + "?type=" + titleIds[i]);
                    mFragments.add(toutiaoNewsFragment);
                    fragmentMap.put(indexTag, toutiaoNewsFragment);
                } else {
                    // Any type other than "0" uses the list fragment, with the id appended
                    // straight to Api.FABU_INFO_LIST.
                    FabuInfoListFragment fabuInfoListFragment = FabuInfoListFragment.newInstance(Api.FABU_INFO_LIST + titleIds[i]);
                    mFragments.add(fabuInfoListFragment);
                    fragmentMap.put(indexTag, fabuInfoListFragment);
                }
            }
        }
        mViewPagerAdapter = new MyViewPagerFragmentAdapter(getChildFragmentManager(), mTitles, mFragments);
        vpShouyetab.setAdapter(mViewPagerAdapter);
        // Keeps one page on each side of the current page alive.
        vpShouyetab.setOffscreenPageLimit(1);
        // Links the tab strip to the pager so that selecting a tab and swiping stay in step, with
        // tab labels taken from the adapter.
        xtabShouye.setupWithViewPager(vpShouyetab);
        xtabShouye.setTabsFromPagerAdapter(mViewPagerAdapter);

    }

    @OnClick({R.id.iv_shouye_search, R.id.iv_shouye_erweima})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_shouye_search://搜索
                IntentUtils.jumpToActivity(getActivity(), SerachActivity.class, 2, false);
                break;
            case R.id.iv_shouye_erweima://二维码
                // Scanning is only offered to logged-in users; otherwise the login screen is
                // opened.
                if (Constant.is_login)
                    checkCamPermission();
                else {
                    showLongToast("请先登录");
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                }
                break;
        }
    }

    /**
     * 检测照相机权限,申请运行时权限
     */
    private void checkCamPermission() {
        // Asks for camera and storage together; the Boolean passed in is true only when both are
        // granted.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {//用户已经同意该权限
                            Intent intent = new Intent(getActivity(), CaptureActivity.class);
                            // Started from the fragment so that the result returns to this
                            // fragment's onActivityResult.
                            startActivityForResult(intent, ERWEIMA_RESULT);
                        } else {//用户拒绝了该权限
                            showLongToast("缺乏打开相机权限,请在系统设置中打开!");
                        }
                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores cancelled scans and any other request code.
        if (requestCode == ERWEIMA_RESULT && resultCode == Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra("codedContent");
            // Only scan text containing the marker is acted on; the marker is removed and the rest
            // is passed to the QR login screen as "erweimaInfos".
            if (content.contains("xiaogancom")) {
                String[] keys = {"erweimaInfos"};
                Object[] valuse = {content.replace("xiaogancom", "")};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), ErweimaLoginActivity.class, 2, false, keys, valuse);
            }
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 清除加载的Fragment
     */
    private void clearFragmentCache() {
        try {
            // The adapter is null only before the first build, when there are no fragments to
            // remove.
            if (mViewPagerAdapter != null) {
                int size = mFragments.size();
                FragmentManager mFragmentManager = getChildFragmentManager();
                FragmentTransaction mCurTransaction = mFragmentManager.beginTransaction();
                for (int i = 0; i < size; i++) {
                    mCurTransaction.remove(mFragments.get(i));
                }
                // Commits at once, so the old pages are detached before the new adapter adds them
                // again; state loss is allowed because rebuilding can happen from onResume.
                mCurTransaction.commitNowAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
