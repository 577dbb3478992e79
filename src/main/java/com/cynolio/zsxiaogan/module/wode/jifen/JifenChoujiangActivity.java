/*
 * Runs a points lottery on a spinning panel. A tap on the action button posts a draw request. A
 * successful reply starts the spin, stores the server's stop index, message and counts, and after
 * 3 s tells the panel to stop at that index. When the panel reports it has stopped, the message
 * and updated counts are shown. If no draws are left and the user has not shared yet, a dialog
 * offers a WeChat Moments share. A completed share asks the server for an extra draw.
 * isFinishRequest is shared by the draw and info requests and blocks taps while either is
 * outstanding.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.android.tu.loadingdialog.LoadingDailog;
import com.jakewharton.rxbinding2.view.RxView;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenChoujiangBean;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenChoujiangInfosBean;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.ShareJiaCishu;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.VibratorUtil;
import com.cynolio.zsxiaogan.view.VerticleTextBanner;
import com.cynolio.zsxiaogan.view.lucklymonkey.LuckyMonkeyPanelView;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 积分抽奖
 */

public class JifenChoujiangActivity extends NormalBasicActivity {

    private LuckyMonkeyPanelView lucky_panel;
    private Button btn_action;
    private VerticleTextBanner vt_zj_infos;
    private TextView tv_cj_jf_cishu;

    /**
     * False while the draw or info request is in flight; each request's success and failure
     * callbacks set it back to true.
     */
    private boolean isFinishRequest = true;
    /**
     * Written by pullStop and read later by the delayed tryToStop call and the stop listener, so
     * it must be stored before the 3 s delay ends.
     */
    private int stopIndex;//停留的index
    private String tishiMsg;//停留时显示的内容
    private int choujiangNum; //可以抽奖的次数
    private int shengyuJifen;//剩余积分
    /**
     * 0 means the user has not shared today; it comes from the info request and becomes 1 after a
     * rewarded share.
     */
    private int isShared = 0;
    /**
     * Shown from the share button and dismissed when the share fails or is cancelled, or when the
     * reward request finishes.
     */
    private LoadingDailog huanchongDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choujiang;
    }

    @Override
    protected void initView() {
        lucky_panel = (LuckyMonkeyPanelView) findViewById(R.id.lucky_panel);
        btn_action = (Button) findViewById(R.id.btn_action);
        vt_zj_infos = (VerticleTextBanner) findViewById(R.id.vt_zj_infos);
        tv_cj_jf_cishu = (TextView) findViewById(R.id.tv_cj_jf_cishu);

        huanchongDialog = CommonUtil.getHuanchongDialog(this, "");
    }

    @Override
    protected void initListener() {
        // throttleFirst passes only the first tap in each 2 s window; taps at 0 s, 0.5 s and 2.1 s
        // let the first and third through. A passing tap still needs no request in flight and a
        // stopped panel.
        RxView.clicks(btn_action).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object object) throws Exception {
                if (isFinishRequest && !lucky_panel.isGameRunning()) {
                    requestStop();
                }
            }
        });

        lucky_panel.setStopListnner(new LuckyMonkeyPanelView.StopListenner() {
            @Override
            public void stopTotal() {
                showLongToast(tishiMsg);
                // Forces the highlight onto the server's index, so the prize shown matches the
                // server result wherever the animation ended.
                lucky_panel.calibrationTag(stopIndex);//校准停留item
                // Shows the post-draw total stored from data.total; during the spin the label
                // showed data.pretotal instead.
                tv_cj_jf_cishu.setText("您的积分剩余" + shengyuJifen + ",今日还剩" + choujiangNum + "次抽奖机会");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Offers the share prompt 500 ms after the stop, and only when no draws
                        // are left and the server has not recorded a share.
                        if (choujiangNum==0&&isShared==0)
                        showShareCj();
                    }
                }, 500);
            }
        });

        findViewById(R.id.iv_the_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.tv_choujiangjilu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.jumpToActivity(JifenChoujiangActivity.this, JifenChoujiangJiluActivity.class, 2, false);
            }
        });
    }

    private void showShareCj() {
        VibratorUtil.Vibrate(this, 100);//震动一下
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View theview = View.inflate(this, R.layout.dialog_choujiang_share, null);
        theview.findViewById(R.id.iv_chouj_share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // noticeDialog is the static field assigned at the end of showShareCj; the
                // listeners read it when clicked, after builder.show() has set it.
                noticeDialog.dismiss();
            }
        });

        theview.findViewById(R.id.iv_chouj_share_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is closed and the loading dialog shown before the share sheet opens;
                // every share outcome later dismisses that loading dialog.
                noticeDialog.dismiss();
                huanchongDialog.show();
                toShare();
            }
        });
        builder.setView(theview);
        // Not cancelable, so the back key and outside taps do not close it; only the close and
        // share images do.
        builder.setCancelable(false);
        noticeDialog = builder.show();
        // Clears the window background so only the inflated layout's own drawing is visible.
        noticeDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    private static Dialog noticeDialog;

    //**************************点击停留***************************************************
    private void requestStop() {
        // Set before posting so throttled taps arriving during the request are still ignored.
        isFinishRequest = false;
        String[] keys = {"uid"};
        String[] values = {Constant.userID};
        MyHttpClient.post(Api.JIFEN_CHOUJIANG, JifenChoujiangActivity.this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullStop(jsons);
                // Reset after pullStop has run; by then the panel is spinning on success, so
                // isGameRunning keeps blocking taps.
                isFinishRequest = true;
            }

            @Override
            public void onFailure() {
                showLongToast("请求服务器失败,请稍后再试!");
                isFinishRequest = true;
            }
        });
    }

    private void pullStop(String jsons) {
        JifenChoujiangBean jifenChoujiangBean = MyHttpClient.pulljsonData(jsons, JifenChoujiangBean.class);
        if (jifenChoujiangBean != null && jifenChoujiangBean.data != null) {
            // Statuses 2 and 4 only show a toast and leave the panel idle; any other status with
            // non-null data starts a spin. A null parse or null data shows the server failure
            // toast.
            if (jifenChoujiangBean.status == 2) {
                showShortToast("您的积分不足本次抽奖~!");
            } else if (jifenChoujiangBean.status == 4) {
                showShortToast("您今日抽奖次数已用完~!");
            } else {
                // Results are stored right after starting the spin and before the delayed stop
                // reads stopIndex; the stop listener later shows tishiMsg.
                lucky_panel.startGame();
                stopIndex = jifenChoujiangBean.data.index;
                tishiMsg = jifenChoujiangBean.msg;
                choujiangNum = jifenChoujiangBean.data.num;
                shengyuJifen = jifenChoujiangBean.data.total;
                tv_cj_jf_cishu.setText("您的积分剩余" + jifenChoujiangBean.data.pretotal + ",今日还剩" + choujiangNum + "次抽奖机会");
                // The panel spins for 3000 ms before being asked to stop; it then calls stopTotal
                // through the listener.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lucky_panel.tryToStop(stopIndex);
                    }
                }, 3000);
            }
        } else {
            showLongToast("请求服务器失败,请稍后再试!");
        }
    }

    @Override
    protected void initData() {
        requestInfos();
    }

    //**********************************抽奖信息*************************************************************
    private void requestInfos() {
        // The info request also holds the gate, so the draw button does nothing until the first
        // info reply or failure arrives.
        isFinishRequest = false;
        MyHttpClient.get(Api.JIFEN_CHOUJIANG_INFOS + Constant.userID, JifenChoujiangActivity.this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullInfos(jsons);
                isFinishRequest = true;
            }

            @Override
            public void onFailure() {
                isFinishRequest = true;
            }
        });
    }

    private void pullInfos(String jsons) {
        MLog.d("抽奖人信息:" + jsons);
        JifenChoujiangInfosBean jifen = MyHttpClient.pulljsonData(jsons, JifenChoujiangInfosBean.class);
        if (jifen != null && jifen.data != null) {
            choujiangNum = jifen.data.num;
            tv_cj_jf_cishu.setText("您的积分剩余" + jifen.data.total + ",今日还剩" + choujiangNum + "次抽奖机会");
            // Seeds the share state that the stop listener checks before offering the share
            // dialog.
            isShared = jifen.data.isShare;
            // The banner is filled and started only when the server sends at least one winner;
            // each line is built from one entry's nickname and prize.
            if (jifen.data.list != null && jifen.data.list.size() > 0) {
                List<String> demographicsList = new ArrayList<>();
                for (int i = 0; i < jifen.data.list.size(); i++) {
                    demographicsList.add("恭喜用户" + jifen.data.list.get(i).nickname + "抽到了" + jifen.data.list.get(i).prize);
                }
                vt_zj_infos.setList(demographicsList);
                vt_zj_infos.startScroll();
            }
        }
    }


    //******************************************分享*********************************************************
    private void toShare() {
        OnekeyShare oks = new OnekeyShare();
        // Sets WeChat Moments as the target platform, so the share goes straight there.
        oks.setPlatform(WechatMoments.NAME);
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The title uses the current user's nickname, and both links carry the user id as a query
        // parameter.
        oks.setTitle("用户" + Constant.userNick + "邀请您下载掌上孝感app,一起领现金红包!");
        oks.setTitleUrl("http://share.portal.example/index.php/V3/share/dow?uid=" + Constant.userID);
        oks.setUrl("http://share.portal.example/index.php/V3/share/dow?uid=" + Constant.userID);
        oks.setComment(" ");
        oks.setSite("掌上孝感");
        oks.setSiteUrl("https://www.portal.example/");
        oks.setImageUrl(Api.LOGO_PIC);
        // Only a completed share asks the server for an extra draw. Error and cancel only close
        // the loading dialog opened before sharing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The loading dialog stays open here; requestJiacishu dismisses it when its reply
                // or failure arrives.
                requestJiacishu();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                huanchongDialog.dismiss();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                huanchongDialog.dismiss();
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    private void requestJiacishu() {
        MyHttpClient.get(Api.FENXIANG_CHOUJIANG + Constant.userID, JifenChoujiangActivity.this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                // Dismissed before parsing, so the dialog closes even if the reply is unusable.
                huanchongDialog.dismiss();
                pullJiacishu(jsons);
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
            }
        });
    }

    private void pullJiacishu(String jsons) {
        MLog.d("分享: " + jsons);
        ShareJiaCishu shareJiaCishu = MyHttpClient.pulljsonData(jsons, ShareJiaCishu.class);
        // Only status 1 with data updates anything. Setting isShared to 1 stops the share dialog
        // from being offered again. Only the label shows the returned total and draw count;
        // choujiangNum and shengyuJifen keep their values until the next draw reply.
        if (shareJiaCishu != null) {
            if (shareJiaCishu.status == 1) {
                if (shareJiaCishu.data != null) {
                    isShared = 1;
                    tv_cj_jf_cishu.setText("您的积分剩余" + shareJiaCishu.data.total + ",今日还剩" + shareJiaCishu.data.num + "次抽奖机会");
                }
            }
        }
    }

}
