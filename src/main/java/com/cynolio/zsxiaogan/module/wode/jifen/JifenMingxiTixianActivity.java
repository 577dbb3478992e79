/*
 * Lets the user withdraw one of three fixed amounts from the balance passed in the launching
 * intent to a payment account. initView shows that balance and a masked phone number, and initData
 * fetches the withdrawal rules text. Tapping the code button posts the phone number, and a reply
 * with status 1 starts a countdown that blocks re-sending until it ends; onDestroy disposes it.
 * Tapping an amount checks the balance, then showConfirm validates the form and opens a dialog
 * whose confirm posts the withdrawal. A status-1 reply to the withdrawal closes the screen.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.TixianGuizeBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.VibratorUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class JifenMingxiTixianActivity extends NormalBasicActivity {
    @BindView(R.id.et_tx_name)
    EditText etTxName;
    @BindView(R.id.et_tx_zhanghu)
    EditText etTxZhanghu;
    @BindView(R.id.et_tx_yanzhengma)
    EditText et_tx_yanzhengma;
    @BindView(R.id.tv_bd_shouji)
    TextView tv_bd_shouji;
    @BindView(R.id.tv_tx_yue)
    TextView tvTxYue;
    @BindView(R.id.tv_tixian_gz)
    TextView tv_tixian_gz;
    @BindView(R.id.tv_tx_yaingma)
    TextView tv_tx_yaingma;
    /**
     * Numeric copy of the balance, parsed in initView; each amount button compares against it
     * before showing the dialog.
     */
    private float money;
    private String ketixian_money;
    /**
     * Countdown subscription, kept so onDestroy can stop it from touching views after the screen
     * is gone.
     */
    private Disposable bt_lunxun;
    /**
     * Static so the dialog's button listeners, created before show() returns, can reach the dialog
     * that is shown.
     */
    private static Dialog noticeDialog;
    /**
     * Directory under FileUtils.mDownloadDir, created in initData when absent.
     */
    private File lubanSavePath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mingxi_tixian;
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN
        getWindow().setSoftInputMode(3);
        // The extra must be present and numeric, because Float.parseFloat below throws on null or
        // non-numeric text.
        ketixian_money = getIntent().getStringExtra("ketixian_money");
        tvTxYue.setText(ketixian_money + "元");
        String tel = null;
        // An 11-digit number keeps its first 3 and last 4 digits, so 12345678901 becomes
        // 123****8901; other lengths are shown unmasked.
        if (Constant.userTel.length() == 11) {
            tel = Constant.userTel.substring(0, 3) + "****" + Constant.userTel.substring(7,
                    11);
        } else {
            tel = Constant.userTel;
        }
        tv_bd_shouji.setText(tel);
        money = Float.parseFloat(ketixian_money);
    }

    @Override
    protected void initData() {
        // mkdir creates only the last path level, so this relies on the download directory already
        // existing.
        lubanSavePath = new File(FileUtils.mDownloadDir + File.separator + "lubanyasuo");
        if (!lubanSavePath.exists()) {
            lubanSavePath.mkdir();
        }
        requestGuize();
    }

    /**
     * A failed request is ignored, leaving the rules view with its layout text.
     */
    private void requestGuize() {
        MyHttpClient.get("https://api.example/v3/Withdraw/guizi", JifenMingxiTixianActivity.this,
                new MyRequestCallBackNoCache() {
                    @Override
                    public void onSuccess(String jsons) {
                        pullGuzie(jsons);
                    }

                    @Override
                    public void onFailure() {
                    }
                });

    }

    private void pullGuzie(String jsons) {
        TixianGuizeBean tixianGuizeBean = MyHttpClient.pulljsonData(jsons, TixianGuizeBean.class);
        // pulljsonData can yield null, so the text changes only when both the bean and its data
        // are present.
        if (tixianGuizeBean != null && tixianGuizeBean.data != null) {
            tv_tixian_gz.setText(tixianGuizeBean.data);
        }

    }

    @OnClick({R.id.iv_tx_back, R.id.tv_tixianjilu, R.id.ll_tx_20yuan, R.id.ll_tx_50yuan,
            R.id.ll_tx_5yuan, R.id.tv_tx_yaingma})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_tx_back:
                onBackPressed();
                break;
            case R.id.tv_tixianjilu:
                IntentUtils.jumpToActivity(JifenMingxiTixianActivity.this,
                        JifenTixianJiluActivity.class,
                        2, false);

                break;
            case R.id.ll_tx_20yuan:
                // The balance check uses the same figure that is requested, so a balance of 49.5
                // is refused here and 50.0 goes on to the dialog.
                if (money < 50) {
                    showLongToast("您的余额不足,请尝试其他金额!");
                    return;
                }
                showConfirm("50");
                break;
            case R.id.ll_tx_50yuan:
                if (money < 100) {
                    showLongToast("您的余额不足,请尝试其他金额!");
                    return;
                }
                showConfirm("100");
                break;
            case R.id.ll_tx_5yuan:
                // The smallest option, 10, has its own toast wording.
                if (money < 10) {
                    showLongToast("您的余额不足,快去赚积分吧!");
                    return;
                }
                showConfirm("10");
                break;
            case R.id.tv_tx_yaingma:
                requestVeryCode();
                break;
            default:
                break;
        }
    }

    /**
     * Fields are checked in the order name, account, code; the first empty one shows a toast and
     * stops. Because of trim, whitespace-only input counts as empty. The values are captured as
     * finals for the confirm listener.
     */
    private void showConfirm(final String tixianMoney) {
        final String username = etTxName.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            showLongToast("请填写支付宝实名认证姓名!");
            return;
        }
        final String account = etTxZhanghu.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showLongToast("请填写支付宝账号!");
            return;
        }
        final String tixYzm = et_tx_yanzhengma.getText().toString().trim();
        if (TextUtils.isEmpty(tixYzm)) {
            showLongToast("请填写验证码!");
            return;
        }
        // The vibration happens only after every field has passed.
        VibratorUtil.Vibrate(this, 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View theview = View.inflate(this, R.layout.dialog_sjrz_back, null);
        TextView tv_tishi_content =
                (TextView) theview.findViewById(R.id.tv_tishi_content);
        // Only the amount and account appear in the prompt; the name and code are sent as captured
        // without being shown.
        String tips = "是否提现" + tixianMoney + "元到支付宝账号为" + account + "的账户中";
        tv_tishi_content.setText(tips);
        TextView tv_tishi_cancle = (TextView) theview.findViewById(R.id.tv_tishi_cancle);
        tv_tishi_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
            }
        });
        TextView tv_tishi_quanxian = (TextView) theview.findViewById(R.id.tv_tishi_confirm);
        tv_tishi_quanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, then the values captured when the dialog opened
                // are posted, not whatever the fields hold now.
                noticeDialog.dismiss();
                requestTixian(tixianMoney, username, account, tixYzm);
            }
        });
        builder.setView(theview);
        // Not cancelable, so only the two buttons close it.
        builder.setCancelable(false);
        noticeDialog = builder.show();
        // Colour 0 is fully transparent, so only the inflated layout's own background shows around
        // the content.
        noticeDialog.getWindow().getDecorView().setBackgroundColor(0);

    }

    /**
     * The countdown does not start here; it starts only after the server answers with status 1 in
     * pullYzm.
     */
    private void requestVeryCode() {
        String[] keysss = new String[]{"mobile"};

        String[] valuessss =
                new String[]{Constant.userTel};

        MyHttpClient.post(Api.TIXIAN_YANZHENGMA,
                JifenMingxiTixianActivity.this, keysss, valuessss
                , new MyRequestCallBackNoCache() {
                    @Override
                    public void onSuccess(String jsons) {
                        pullYzm(jsons);
                    }

                    @Override
                    public void onFailure() {
                        showLongToast("请求服务器失败,请稍后再试!");
                    }
                });
    }

    private void pullYzm(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        // Any server message is shown whatever the status, so error texts reach the user too.
        if (statusBean != null) {
            if (statusBean.msg != null) {
                showLongToast(statusBean.msg);
            }
            if (statusBean.status == 1) {
                changeButtonStatus();
            }

        }

    }

    private void requestTixian(String tixianMoney, String username, String account, String tixYzm) {
        // Keys and values are parallel arrays, so each value must stay at the same index as its
        // key.
        String[] keysss = new String[]{"uid", "username", "amount", "zhanghu", "code"};

        String[] valuessss =
                new String[]{Constant.userID, username, tixianMoney, account, tixYzm};

        MyHttpClient.post(Api.TIXIAN,
                JifenMingxiTixianActivity.this, keysss, valuessss
                , new MyRequestCallBackNoCache() {
                    @Override
                    public void onSuccess(String jsons) {
                        pullTixian(jsons);
                    }

                    @Override
                    public void onFailure() {
                        showLongToast("请求服务器失败,请稍后再试!");
                    }
                });
    }

    private void pullTixian(String jsons) {

        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            if (statusBean.msg != null) {
                showLongToast(statusBean.msg);
            }
            // Only status 1 leaves the screen; any other status keeps the form filled in so the
            // user can retry.
            if (statusBean.status == 1) {
                onBackPressed();
            }
        }

    }

    private void changeButtonStatus() {
        // intervalRange(1, 60, 0, 1 s) emits 1 through 60, the first at once and then one per
        // second. An emission of 1 shows "59s", 59 shows "1s", and the final 60 arrives about 59
        // seconds after subscribing.
        bt_lunxun = Observable.intervalRange(1, 60, 0, 1,
                TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Each tick disables the button again and greys it, so it cannot be tapped
                        // during the countdown.
                        tv_tx_yaingma.setClickable(false);
                        tv_tx_yaingma.setText((60 - aLong) + "s 重新获取");
                        tv_tx_yaingma.setTextColor(
                                com.cynolio.zsxiaogan.utils.ResourceUtils.getColor(R.color.gray_color));
                        // The last value overrides the "0s" text just set and makes the button
                        // tappable and red again.
                        if (aLong == 60) {
                            tv_tx_yaingma.setText("重新获取");
                            tv_tx_yaingma.setClickable(true);
                            tv_tx_yaingma.setTextColor(
                                    com.cynolio.zsxiaogan.utils.ResourceUtils.getColor(
                                            R.color.text_red));
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending ticks so they do not update views of a destroyed activity.
        if (bt_lunxun != null && !bt_lunxun.isDisposed()) {
            bt_lunxun.dispose();
        }
    }
}
