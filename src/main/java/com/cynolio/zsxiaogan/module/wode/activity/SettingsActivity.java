/*
 * Settings screen. initData shows the push switch state stored under "tuisong_switch", the
 * measured cache size and the app version. onResume shows the logout row only while
 * Constant.is_login is set. onViewClicked dispatches every row tap by view id: it opens another
 * activity through IntentUtils, toggles push registration, starts the update check, clears caches
 * or logs out. The cacheSize field is shared: initData fills it and the clear-cache branch empties
 * it. Login-only rows send a logged-out user to LoginActivity with a toast instead.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.CookieStore;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.ShouyeWebHuodongActivity;
import com.cynolio.zsxiaogan.module.wode.jifen.DizhiListActivity;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.service.AppCheckUpdateService;
import com.cynolio.zsxiaogan.utils.AppLocalInfoUtil;
import com.cynolio.zsxiaogan.utils.CacheUtils;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;

import okhttp3.HttpUrl;

public class SettingsActivity extends NormalBasicActivity {
    @BindView(R.id.iv_settingts_swich)
    ImageView iv_settingts_swich;
    @BindView(R.id.tv_setting_huancun)
    TextView tvSettingHuancun;
    @BindView(R.id.tv_setting_version)
    TextView tvSettingVersion;
    @BindView(R.id.ll_tuichu_login)
    LinearLayout ll_tuichu_login;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
    }

    /**
     * Runs on every return to this screen, so after a login from a child screen the logout row
     * appears without recreating the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Constant.is_login) {
            ll_tuichu_login.setVisibility(View.VISIBLE);
        } else {
            ll_tuichu_login.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void initData() {

        // The default of true means a user who never touched the switch sees push as on.
        // onViewClicked reads the same key with the same default, so the two stay in step.
        if (SpUtils.getBoolean(this, "tuisong_switch", true)) {
            iv_settingts_swich.setImageResource(R.drawable.icon_button_open);

        } else {
            iv_settingts_swich.setImageResource(R.drawable.icon_button_close);
        }

        // Kept in a field because the clear-cache branch tests it; an empty value there means
        // there is nothing to clear.
        cacheSize = CacheUtils.checkTheChache(this);
        tvSettingHuancun.setText(cacheSize);

        tvSettingVersion.setText("当前版本: V" + AppLocalInfoUtil.getLocalVersionName(this));
    }

    /**
     * One handler serves the twelve listed ids; a view that is not in this list never reaches the
     * switch.
     */
    @OnClick({R.id.iv_setting_back, R.id.ll_setting_yijian, R.id.ll_setting_xieyi, R.id.ll_setting_gengxin, R.id.ll_setting_huancun, R.id.ll_setting_yinsi, R.id.ll_xiaoxi_setting, R.id.ll_tuichu_login, R.id.ll_dizhi_guanli, R.id.ll_changjian_wenti, R.id.ll_account_setting, R.id.ll_setting_guanyu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_back:
                //返回
                onBackPressed();
                break;
            case R.id.ll_xiaoxi_setting:
                // Flips the stored flag and the icon together, then registers or unregisters push
                // with the application context, so the preference, the image and the registration
                // stay matched. Example: a stored true becomes false, the close icon shows and
                // push is unregistered.
                if (SpUtils.getBoolean(SettingsActivity.this, "tuisong_switch", true)) {
                    iv_settingts_swich.setImageResource(R.drawable.icon_button_close);
                    SpUtils.putBoolean(SettingsActivity.this, "tuisong_switch", false);
                    MiPushClient.unregisterPush(MyApp.context);
                } else {
                    iv_settingts_swich.setImageResource(R.drawable.icon_button_open);
                    SpUtils.putBoolean(SettingsActivity.this, "tuisong_switch", true);
                    MiPushClient.registerPush(MyApp.context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
                }
                break;
            case R.id.ll_dizhi_guanli:
                // Login-gated rows share one pattern: when Constant.is_login is false, the user
                // gets a toast and is sent to LoginActivity instead of the target screen.
                if (Constant.is_login) {
                    //收货地址
                    IntentUtils.jumpToACtivityWihthParams(this, DizhiListActivity.class,
                            2, false,
                            new String[]{"dataType"}, new Object[]{2});
                } else {
                    showShortToast("请先登录");
                    IntentUtils.jumpToActivity(this, LoginActivity.class,
                            2, false);
                }
                break;
            case R.id.ll_changjian_wenti:
                //常见问题
                IntentUtils.jumpToActivity(this, ChangjianWentiActivity.class,
                        2, false);
                break;
            case R.id.ll_account_setting:
                //账户设置
                if (Constant.is_login) {
                    IntentUtils.jumpToActivity(this, UserAccountActivity.class,
                            2, false);
                } else {
                    showShortToast("请先登录");
                    IntentUtils.jumpToActivity(this, LoginActivity.class,
                            2, false);
                }
                break;

            case R.id.ll_setting_guanyu:
                //关于我们
                IntentUtils.jumpToActivity(this, AboutUsActivity.class,
                        2, false);
                break;


            case R.id.ll_setting_xieyi:
                //用户协议

                IntentUtils.jumpToACtivityWihthParams(this, ShouyeWebHuodongActivity.class,
                        2,
                        false, new String[]{"huodongUrl", "webTtle"},
                        new Object[]{"https://app.example/html/xieyi.html", "用户协议"});
                break;
            case R.id.ll_setting_yinsi:
                //隐私政策

                IntentUtils.jumpToACtivityWihthParams(this, ShouyeWebHuodongActivity.class,
                        2,
                        false, new String[]{"huodongUrl", "webTtle"},
                        new Object[]{"https://app.example/html/yinsi.html", "隐私政策"});
                break;
            case R.id.ll_setting_yijian:
                //意见反馈
                if (Constant.is_login) {
                    IntentUtils.jumpToActivity(this, YijianFankuiActivity.class,
                            2, false);
                } else {
                    showShortToast("请先登录");
                    IntentUtils.jumpToActivity(this, LoginActivity.class,
                            2, false);
                }

                break;
            case R.id.ll_setting_gengxin:
                //检查更新
                Constant.isSetting_checkVersion = true;
                AppCheckUpdateService.runcheckUpdateService(this, Api.UP_APP);

                break;
            case R.id.ll_setting_huancun:
                //清除缓存

                if (TextUtils.isEmpty(cacheSize)) {
                    showShortToast("暂无缓存!");
                } else {
                    CacheUtils.cleanAllCaches(this);
                    // The label is measured again after cleaning rather than blanked, so it shows
                    // whatever cache remains.
                    tvSettingHuancun.setText(CacheUtils.checkTheChache(this));
                    showShortToast("清理了" + cacheSize + "缓存");
                    cacheSize = "";

                    // The same clear also deletes the lubanyasuo folder under
                    // FileUtils.mDownloadDir.
                    FileUtils.deleteFolderFile(FileUtils.mDownloadDir + File.separator + "lubanyasuo", false);

                }

                break;
            case R.id.ll_tuichu_login:
                cleanCackes();
                break;
        }
    }


    /**
     * Null until initData runs. TextUtils.isEmpty treats null and empty the same way, so both read
     * as no cache.
     */
    private String cacheSize;

    /**
     * 退出登录：清除登录状态和用户 Cookie
     */
    public void cleanCackes() {
        // Resets the global login state first, so code that reads Constant sees a logged-out user.
        // isShqDataRefresh is raised for other code to act on.
        Constant.is_login = false;
        Constant.userID = "";
        Constant.isGuanli = "0";

        Constant.isShqDataRefresh = true;
        // Removes the cookies that OkGo's cookie store holds for the Api.USER_INFOS address.
        // onBackPressed then closes the settings screen.
        HttpUrl httpUrl = HttpUrl.parse(Api.USER_INFOS);
        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
        cookieStore.removeCookie(httpUrl);
        onBackPressed();
    }
}
