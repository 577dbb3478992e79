/*
 * Hosts the app's main screen, which has five bottom tabs, each backed by a fragment in a
 * non-swipeable pager. Taps on a tab go through onViewClicked and setTheselected. That path
 * updates the enabled state of the tab's icon and label, plays a bounce animation and switches the
 * page. onPageSelected then recolours the status bar and may show a topic popup. On start it
 * handles deep-link query parameters and shows a one-time consent dialog before any update check.
 * It also fetches the official account lists into preferences and rebuilds a shared id-to-name map
 * from them.
 */
package com.cynolio.zsxiaogan.module.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.bean.GuanfangUserBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.home.adapter.MyhomepageAdapter;
import com.cynolio.zsxiaogan.module.qianggou.QianggouTabFragment;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouDetail2_4Activity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouTandianActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0.ShqTabFagment;
import com.cynolio.zsxiaogan.module.shouye.activity.ShouyeWebHuodongActivity;
import com.cynolio.zsxiaogan.module.shouye.shouye2_0_1.ShouyeTabNewFragment;
import com.cynolio.zsxiaogan.module.wode.WodeFragment;
import com.cynolio.zsxiaogan.module.xiaoxi.XiaoxiTabFragment;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.service.AppCheckUpdateService;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;
import com.cynolio.zsxiaogan.utils.VibratorUtil;
import com.cynolio.zsxiaogan.view.NoScrollViewpager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeActivity extends NormalBasicActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.noScroll_viewpager)
    public NoScrollViewpager noScrollViewpager;
    @BindView(R.id.rl_home_shouye)
    RelativeLayout rlHomeShouye;
    @BindView(R.id.rl_home_qianggou)
    public RelativeLayout rl_home_qianggou;
    @BindView(R.id.rl_home_shenghuoquan)
    public RelativeLayout rl_home_shenghuoquan;
    @BindView(R.id.rl_home_xiaoxi)
    RelativeLayout rl_home_xiaoxi;
    @BindView(R.id.rl_home_wode)
    RelativeLayout rlHomeWode;
    @BindView(R.id.view_home_shq_tip)
    public View view_home_shq_tip;
    @BindView(R.id.view_home_smg_tip)
    View view_home_smg_tip;
    /**
     * Pager position of the tab that is currently highlighted; it starts at 0 to match the first
     * tab that initView marks as selected.
     */
    private int mLastClickPosition = 0;
    /**
     * The tab layout whose icon and label are enabled; setTheselected disables its two children
     * before enabling those of the new tab.
     */
    private RelativeLayout selecterRelative;
    private List<Fragment> mFragments;
    public Dialog yinsiDialog;
    private ShqTabFagment shqFragment;
    /**
     * Static, and read back by the click listeners in showTopicTuijian to dismiss whichever popup
     * was shown last.
     */
    private static Dialog tanchuangDialog;
    public XiaoxiTabFragment xiaoxiTabFragment;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_home;
    }

    @Override
    protected void initBeforeSetContent() {
        // Edge swiping is turned off so this root screen cannot be swiped away.
        setSwipeEnabled(false);
    }

    @Override
    public void statusBarColor() {
        // Below API 23 the status bar keeps its default look, because light-mode icons are only
        // applied from that level on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0以上
            StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white_color));
            ViewGroup contentFrameLayout = (ViewGroup) findViewById(Window.ID_ANDROID_CONTENT);
            View parentView = contentFrameLayout.getChildAt(0);
            if (parentView != null) {
                // Makes the layout's root view apply the status bar inset as padding, so content
                // starts below the now-coloured bar instead of under it.
                parentView.setFitsSystemWindows(true);
            }
            StatusBarUtil.setStatusBarLightMode(this);
        }
    }

    @Override
    protected void initView() {
        // The deep link is handled first, so the detail screen opens on top while the tabs are
        // still being built behind it.
        webTiaozhuanSp();
        // A disabled child draws the unselected look, so every tab except the first starts
        // unselected; child 0 is the icon and child 1 the label.
        rl_home_qianggou.getChildAt(0).setEnabled(false);
        rl_home_shenghuoquan.getChildAt(0).setEnabled(false);
        rl_home_xiaoxi.getChildAt(0).setEnabled(false);
        rlHomeWode.getChildAt(0).setEnabled(false);
        rl_home_qianggou.getChildAt(1).setEnabled(false);
        rl_home_shenghuoquan.getChildAt(1).setEnabled(false);
        rl_home_xiaoxi.getChildAt(1).setEnabled(false);
        rlHomeWode.getChildAt(1).setEnabled(false);
        // Keeps selecterRelative in step with mLastClickPosition = 0 and the pager's first page.
        selecterRelative = rlHomeShouye;
        addFragment();

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }


    private void webTiaozhuanSp() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String spId = uri.getQueryParameter("mid");
            String tandianID = uri.getQueryParameter("tandianID");
            // When the link carries both parameters, "mid" wins and "tandianID" is ignored; with
            // neither, nothing opens and the home page stays.
            if (!TextUtils.isEmpty(spId)) {
                String[] keys = {"qgdetail_id", "isFromWeb"};
                Object[] values = {spId, true};
                IntentUtils.jumpToACtivityWihthParams(this, QgouDetail2_4Activity.class, 2, false, keys, values);
            } else if (!TextUtils.isEmpty(tandianID)) {
                String[] keys = {"tandianID", "isFromWeb"};
                Object[] values = {tandianID, true};
                IntentUtils.jumpToACtivityWihthParams(this, QgouTandianActivity.class, 2, false, keys, values);

            }

        }

    }

    /**
     * The order of insertion fixes the page positions 0 to 4, which must match the positions
     * passed by onViewClicked and tested in onPageSelected.
     */
    private void addFragment() {
        mFragments = new ArrayList<>();
        mFragments.add(new ShouyeTabNewFragment());
        mFragments.add(new QianggouTabFragment());
        shqFragment = new ShqTabFagment();
        mFragments.add(shqFragment);
        xiaoxiTabFragment = new XiaoxiTabFragment();
        mFragments.add(xiaoxiTabFragment);
        mFragments.add(new WodeFragment());

        MyhomepageAdapter homeviewAdapter = new MyhomepageAdapter(getSupportFragmentManager(), mFragments);
        noScrollViewpager.setAdapter(homeviewAdapter);
        // With five pages, a limit of 4 keeps every fragment alive at all times, so the direct
        // calls on shqFragment and xiaoxiTabFragment reach live instances.
        noScrollViewpager.setOffscreenPageLimit(4);
        noScrollViewpager.setOnPageChangeListener(this);
        noScrollViewpager.setCurrentItem(0);


    }

    public void showGuanzhu() {
        // The red dots are shown only when the life-circle fragment's inner pager is not already
        // on its sub-page at index 3.
        if (shqFragment.vpShqs.getCurrentItem() != 3) {
            shqFragment.viewGuanzhuHongdian.setVisibility(View.VISIBLE);
            view_home_shq_tip.setVisibility(View.VISIBLE);
        }

    }

    public void refreshShq() {
        if (shqFragment != null) {
            shqFragment.refreshShqdata();
        }

    }

    public void refreshXiaoxi() {
        if (xiaoxiTabFragment != null) {
            MLog.d("刷新消息数据");
            // The Handler is bound to the looper of the calling thread, so the three refreshes run
            // on that thread after 500 ms, not at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    xiaoxiTabFragment.refreshXiaoxiData();
                    xiaoxiTabFragment.refreshTongzhiData();
                    xiaoxiTabFragment.refreshThesiliao();
                }
            }, 500);


        }
    }

    public void isShowXiaoxiTip(boolean isShowTip) {
        if (isShowTip) {
            view_home_smg_tip.setVisibility(View.VISIBLE);
        } else {
            view_home_smg_tip.setVisibility(View.GONE);
        }

    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // On first launch the update check is held back until the consent dialog is confirmed;
        // once the flag is stored, it runs straight away here.
        if (!SpUtils.getBoolean(this, "isShowTiaokuan", false)) {
            showTiaokuan();
        } else {
            //检查更新
            AppCheckUpdateService.runcheckUpdateService(this, Api.UP_APP);

        }
        // This runs on every launch, whether or not the consent dialog is shown.
        requestGufangUsers();


    }

    private void showTiaokuan() {
        VibratorUtil.Vibrate(this, 100L);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View theview = View.inflate(this, R.layout.dialog_yinsi_zhengce, null);
        theview.findViewById(R.id.tv_xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = {"huodongUrl", "webTtle"};
                Object[] values = {"https://portal.example/html/xieyi.html", "用户协议"};
                IntentUtils.jumpToACtivityWihthParams(HomeActivity.this, ShouyeWebHuodongActivity.class, 2, false, keys, values);

            }
        });
        theview.findViewById(R.id.tv_yinsi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = {"huodongUrl", "webTtle"};
                Object[] values = {"https://portal.example/html/yinsi.html", "隐私政策"};
                IntentUtils.jumpToACtivityWihthParams(HomeActivity.this, ShouyeWebHuodongActivity.class, 2, false, keys, values);

            }
        });
        theview.findViewById(R.id.tv_yinsi_conferm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the flag is what stops the dialog from appearing on later launches; the
                // update check then runs, as it does in initData.
                SpUtils.putBoolean(HomeActivity.this, "isShowTiaokuan", true);
                yinsiDialog.dismiss();
                //检查更新
                AppCheckUpdateService.runcheckUpdateService(HomeActivity.this, Api.UP_APP);

            }
        });
        builder.setView(theview);
        // The dialog cannot be cancelled, so the user can only close it through the confirm
        // button; the two link texts open web pages and leave it showing.
        builder.setCancelable(false);  //点击对话框以外的区域是否让对话框消失
        yinsiDialog = builder.show();
        yinsiDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);  //对话框窗口背景透明

    }


    public void initXiaomiPush(String uid) {
        // The push alias is a fixed prefix plus the user id, so each user id maps to one alias.
        MiPushClient.setAlias(MyApp.context, "xiaogan" + uid, null);
    }

    @OnClick({R.id.rl_home_shouye, R.id.rl_home_qianggou, R.id.rl_home_shenghuoquan, R.id.rl_home_wode, R.id.rl_home_xiaoxi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_shouye:
                setTheselected(rlHomeShouye, 0);

                break;
            case R.id.rl_home_qianggou:
                setTheselected(rl_home_qianggou, 1);

                break;
            case R.id.rl_home_shenghuoquan:
                // Tapping the life-circle tab while its page is already showing refreshes its data
                // instead of reselecting it.
                if (noScrollViewpager.getCurrentItem() == 2) {
                    refreshShq();
                } else {
                    setTheselected(rl_home_shenghuoquan, 2);

                }


                break;
            case R.id.rl_home_wode:
                setTheselected(rlHomeWode, 4);

                break;

            case R.id.rl_home_xiaoxi:
                setTheselected(rl_home_xiaoxi, 3);
                // Opening the message tab also clears the fragment's own tab red dot.
                xiaoxiTabFragment.hideTabHongdian();

                break;
        }


    }

    /**
     * Re-selecting the current tab only re-enables its children, which setTheselected had just
     * disabled, so they stay selected. A new tab gets the bounce, becomes the highlighted tab and
     * is shown without a scroll animation. For example, tapping position 1 while on 0 disables tab
     * 0's icon and label, bounces tab 1's icon, then sets page 1.
     */
    public void setTheselected(RelativeLayout theLinear, int position) {
        selecterRelative.getChildAt(0).setEnabled(false);
        selecterRelative.getChildAt(1).setEnabled(false);
        if (mLastClickPosition == position) {

            theLinear.getChildAt(0).setEnabled(true);
            theLinear.getChildAt(1).setEnabled(true);

        } else {
            tantiao(theLinear);
            theLinear.getChildAt(0).setEnabled(true);
            theLinear.getChildAt(1).setEnabled(true);
            selecterRelative = theLinear;
            mLastClickPosition = position;
            noScrollViewpager.setCurrentItem(position, false);

        }
    }

    /**
     * Only the icon (child 0) is animated. It scales on both axes from 0.8 up to 1.1 and back to
     * 1.0 over 300 ms.
     */
    private void tantiao(RelativeLayout rlHomeFabu) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(rlHomeFabu.getChildAt(0), "scaleX",
                new float[]{0.8f, 1.1f, 1.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(rlHomeFabu.getChildAt(0), "scaleY",
                new float[]{0.8f, 1.1f, 1.0f});
        animatorSet.setDuration(300).play(scaleX).with(scaleY);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The page at position 4 gets a blue status bar with dark mode, for light icons. Every
            // other page gets white with light mode, as statusBarColor sets at start.
            if (position == 4) {
                StatusBarUtil.setColor(this, Color.parseColor("#0076FF"));
                StatusBarUtil.setStatusBarDarkMode(this);
            } else {
                StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.white_color));
                StatusBarUtil.setStatusBarLightMode(this);
            }

        }
        // The popup needs three things: a stored flag equal to 1, the life-circle page at position
        // 2, and Mytime.isShowTanchuang. Today's date is stored before the dialog is shown.
        if (SpUtils.getInt(this, "topic_tanchuang", 0) == 1
                && position == 2
                && Mytime.isShowTanchuang(this)) {
            //话题推荐专用代码
            SpUtils.putString(this, "tanchu_lastTime", Mytime.getStringToday()); //存储最后一次弹窗日期
            showTopicTuijian();
        }

    }

    private void showTopicTuijian() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View theview = View.inflate(this, R.layout.dialog_topic_tj, null);
        ImageView iv_topic_tj = theview.findViewById(R.id.iv_topic_tj);
        ImageView iv_topic_tj_close = theview.findViewById(R.id.iv_topic_tj_close);
        GlideImageUtils.loadResImage(iv_topic_tj, R.drawable.topic_tj);
        iv_topic_tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = {"topicID"};
                // A fixed topic id is passed as a string extra; tapping the image opens that topic
                // and closes the popup.
                Object[] values = {"785"};
                IntentUtils.jumpToACtivityWihthParams(HomeActivity.this, TopicDetailActivity.class, 2, false, keys, values);
                tanchuangDialog.dismiss();

            }
        });
        iv_topic_tj_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tanchuangDialog.dismiss();
            }
        });
        builder.setView(theview);
        // Unlike the consent dialog, this popup can be dismissed by tapping outside it.
        builder.setCancelable(true);  //点击对话框以外的区域是否让对话框消失
        tanchuangDialog = builder.show();
        tanchuangDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);  //对话框窗口背景透明


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Time of the last back press that showed the exit hint; 0 means the first press always shows
     * the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Two back presses within 3000 ms exit. For example, a press at t = 10000 ms shows the
            // hint and stores 10000. A second press at 12000 ms gives a gap of 2000, which is not
            // over 3000, so the app exits. A second press at 14000 ms instead gives 4000 and shows
            // the hint again.
            if ((System.currentTimeMillis() - exitTime) > 3000) {
                showLongToast("再按一次离开掌上孝感");
                exitTime = System.currentTimeMillis();
            } else {
                // The shared static flags are reset before the process is killed, then the
                // activity is finished and the process ends.
                Constant.isShqDataRefresh = false;
                Constant.isLoginZhuceSuccess = true;
                Constant.fabuDongtaiSuccess = false;
                onBackPressed();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            // The back key is always consumed here, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Overridden so that finishing this screen uses no transition animation.
        IntentUtils.finishTheActivity(this, IntentUtils.NO_ANIMI);

    }

    private void requestGufangUsers() {
        MyHttpClient.get(Api.GUANFANG_RENZH, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                GuanfangUserBean guanfangUserBean = MyHttpClient.pulljsonData(jsons, GuanfangUserBean.class);
                // The stored lists are overwritten only when both fields arrive; otherwise the
                // values saved from an earlier launch stay in place.
                if (guanfangUserBean != null && guanfangUserBean.data != null && guanfangUserBean.data.ids != null && guanfangUserBean.data.nickname != null) {
                    SpUtils.putString(HomeActivity.this, "guanfangUser_IDs", guanfangUserBean.data.ids);
                    SpUtils.putString(HomeActivity.this, "guanfangUser_Names", guanfangUserBean.data.nickname);

                }
                // Both success and failure rebuild the map from preferences, so a failed request
                // still uses the last saved lists.
                initRenzhenUserMap();
            }

            @Override
            public void onFailure() {
                initRenzhenUserMap();
            }
        });

    }

    /**
     * 初始化官方认证账户
     */
    public void initRenzhenUserMap() {
        // Ids and names are stored as comma-separated strings and paired by index: the i-th id
        // maps to the i-th name. The loop runs over the id list, so the name list must have at
        // least as many entries. For example, ids "3,8" with names "a,b" give {3=a, 8=b}.
        Map<String, String> renzhengMaps = new HashMap();
        String[] guanfangRenZhenIDs = SpUtils.getString(MyApp.context, "guanfangUser_IDs", "").split(",");//全部
        String[] guanfangRenZhenNames = SpUtils.getString(MyApp.context, "guanfangUser_Names", "").split(",");//全部名字
        for (int i = 0; i < guanfangRenZhenIDs.length; i++) {
            renzhengMaps.put(guanfangRenZhenIDs[i], guanfangRenZhenNames[i]);

        }
        // The shared map is replaced as a whole, never merged into, so ids dropped from the stored
        // list disappear from it.
        Constant.guanfangUsersMap = renzhengMaps;
    }

}
