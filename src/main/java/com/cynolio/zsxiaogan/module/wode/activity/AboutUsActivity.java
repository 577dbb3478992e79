/*
 * Shows the about-us screen from layout activity_about_us and sends every tap on its five
 * clickable views through one click handler. The handler goes back, opens a WeChat mini program,
 * hands the contact number to CommonUtil.checkPermision, copies the official email address to the
 * clipboard, or opens the official-account screen. The three init hooks that NormalBasicActivity
 * requires are left empty, since all the screen's behavior is in the click handler.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.IntentUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends NormalBasicActivity {
    @BindView(R.id.tv_guanyu_phone)
    TextView tvGuanyuPhone;
    @BindView(R.id.tv_guanyu_emil)
    TextView tvGuanyuEmil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * ButterKnife attaches this one method to all five ids, so the switch on the view id picks the
     * action; an id not listed in the annotation never reaches here.
     */
    @OnClick({R.id.iv_guanyu_back, R.id.ll_guanyu_xiaochengxu, R.id.ll_guanyu_phone,
            R.id.ll_guanyu_emil, R.id.ll_guanyu_zzhao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_guanyu_back://返回
                onBackPressed();
                break;
            case R.id.ll_guanyu_xiaochengxu://跳转  小程序
                jumpToXcx();
                break;
            case R.id.ll_guanyu_phone://联系我们
                CommonUtil.checkPermision(this,"01000000000");
                break;
            case R.id.ll_guanyu_emil://官方邮箱
                // getSystemService may return null, hence the check below; the toast appears only
                // when the copy was made.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                if (cm != null) {
                    // The label "text" only describes the clip; what the user pastes is the
                    // address string.
                    cm.setPrimaryClip(ClipData.newPlainText("text", "service@mail.example"));
                    showLongToast("邮箱账号已复制到剪切板~!");
                }
                break;
            case R.id.ll_guanyu_zzhao://跳转微信公众号
                //以下开启公众号面板
                IntentUtils.jumpToActivity(this, ToGongzhonghaoActivity.class, 2, false);
                break;
        }
    }

    /**
     * 跳转小程序
     */
    private void jumpToXcx() {
        // Creates an API instance for the app id and builds a request that opens the release build
        // of the mini program named by its original id. It sends that request, then calls
        // CommonUtil.jumpToWechat.
        String APP_ID = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this,APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID"; // 小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
        CommonUtil.jumpToWechat(this);
    }
}
