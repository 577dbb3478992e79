/*
 * Membership page: it loads the user's VIP info and privilege list, lets the user pick a monthly
 * or yearly plan, and pays for it through WeChat or Alipay. requestTequanInfos fetches data for
 * Constant.userID, and pullVip fills the four-column privilege grid, the two plan cards, the user
 * header and the buy-button label. The buy button opens a bottom sheet; the chosen method goes to
 * getPriDingdan, which posts an order for the selected plan. pullYuzhifu then hands off to the
 * WeChat SDK when a prepay order is present, otherwise to Alipay. Alipay's result comes back
 * through mHandler and WeChat's through a SharedPreferences flag read in onResume, and either
 * success reloads the page data. The single loading dialog `huanchongDialog` is shown before each
 * request and dismissed on each of its outcomes.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.tu.loadingdialog.LoadingDailog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.qianggou.PayResult;
import com.cynolio.zsxiaogan.module.qianggou.bean.XiadanYuzhifuBean;
import com.cynolio.zsxiaogan.module.wode.adapter.VipTequanAdapter;
import com.cynolio.zsxiaogan.module.wode.bean.VipTequanListBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Md5Util;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipTequanActivity extends NormalBasicActivity {

    @BindView(R.id.iv_vip_usericon)
    MyCircleImageView iv_vip_usericon;
    @BindView(R.id.rv_vip_tequans)
    RecyclerView rvVipTequans;
    @BindView(R.id.tv_vip_shouyue)
    TextView tvVipShouyue;
    @BindView(R.id.tv_yueka_title)
    TextView tvYuekaTitle;
    @BindView(R.id.tv_vip_username)
    TextView tv_vip_username;
    @BindView(R.id.tv_vip_tqtime)
    TextView tv_vip_tqtime;
    @BindView(R.id.tv_yueka_msg)
    TextView tvYuekaMsg;
    @BindView(R.id.tv_yueka_price_1)
    TextView tvYuekaPrice1;
    @BindView(R.id.iv_yueka_choose)
    ImageView ivYuekaChoose;
    @BindView(R.id.tv_vip_shounian)
    TextView tvVipShounian;
    @BindView(R.id.tv_nianka_title)
    TextView tvNiankaTitle;
    @BindView(R.id.tv_nianka_msg)
    TextView tvNiankaMsg;
    @BindView(R.id.tv_nianka_price_1)
    TextView tvNiankaPrice1;
    @BindView(R.id.iv_nianka_choose)
    ImageView ivNiankaChoose;
    @BindView(R.id.tv_vip_kaitong)
    TextView tvVipKaitong;
    /**
     * The adapter is created with this list; later loads swap in the server list through
     * setNewData instead of filling this one.
     */
    private List<VipTequanListBean.DataBean.TequanBean> tequanData = new ArrayList<>();
    private VipTequanAdapter vipTequanAdapter;
    private LoadingDailog huanchongDialog;
    /**
     * Set only when a response has exactly two plans; until then they stay null and would be sent
     * as null by getPriDingdan.
     */
    private String yuekaPrice, niakaPrice, yuekaId, niankaId;
    /**
     * Read by getPriDingdan to choose which plan's id and price to send; the plan-card taps set
     * it.
     */
    private int yuekaOrNianka = 0;//0月卡   1 年卡

    @Override
    protected int getLayoutId() {
        return R.layout.activity_viptequan;

    }

    @Override
    protected void initView() {
        // Shown before the first request; pullVip or the request's onFailure dismisses it.
        huanchongDialog = CommonUtil.getHuanchongDialog(this, "加载中...");
        huanchongDialog.show();
        rvVipTequans.setLayoutManager(new GridLayoutManager(this, 4));
        vipTequanAdapter = new VipTequanAdapter(R.layout.item_vip_tequan, tequanData);
        rvVipTequans.setAdapter(vipTequanAdapter);
        yuekaOrNianka = 0;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        requestTequanInfos();
    }


    private void requestTequanInfos() {
        // The user id is appended straight onto the endpoint string. Success goes to pullVip;
        // failure closes the loading dialog and asks the user to retry.
        MyHttpClient.get(Api.VIP_TEQUAN + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullVip(jsons);
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
                showLongToast("当前网络不稳定,请重试!");
            }
        });
    }

    private void pullVip(String jsons) {
        MLog.d("vip:" + jsons);
        VipTequanListBean vipTequanListBean = MyHttpClient.pulljsonData(jsons, VipTequanListBean.class);
        // On a null parse or null data this closes the loading dialog and returns early.
        if (vipTequanListBean == null || vipTequanListBean.data == null) {
            huanchongDialog.dismiss();
            return;
        }
        // A null list leaves the grid's previous items in place.
        if (vipTequanListBean.data.list != null)
            vipTequanAdapter.setNewData(vipTequanListBean.data.list);

        // Expects exactly two plans, with position 0 as the monthly card and 1 as the yearly card.
        // With any other count, the cards keep their layout text and the stored ids and prices are
        // not touched.
        if (vipTequanListBean.data.viplist != null && vipTequanListBean.data.viplist.size() == 2) {
            VipTequanListBean.DataBean.ViplistBean yeuka = vipTequanListBean.data.viplist.get(0);
            // Any sfirst other than "0", null included, hides the first-purchase label; "0" only
            // leaves it as it is, so a label hidden by an earlier load stays hidden.
            if (!TextUtils.equals(yeuka.sfirst, "0"))
                tvVipShouyue.setVisibility(View.GONE);
            tvYuekaTitle.setText(yeuka.title);
            tvYuekaMsg.setText(yeuka.info);
            tvYuekaPrice1.setText(yeuka.vipcradprice);
            yuekaPrice = yeuka.vipcradprice;
            yuekaId = yeuka.id;
            VipTequanListBean.DataBean.ViplistBean nianka = vipTequanListBean.data.viplist.get(1);
            if (!TextUtils.equals(nianka.sfirst, "0"))
                tvVipShounian.setVisibility(View.GONE);
            tvNiankaTitle.setText(nianka.title);
            tvNiankaMsg.setText(nianka.info);
            tvNiankaPrice1.setText(nianka.vipcradprice);

            niakaPrice = nianka.vipcradprice;
            niankaId = nianka.id;
        }

        if (vipTequanListBean.data.usermodel != null) {
            GlideImageUtils.loadImage(iv_vip_usericon, vipTequanListBean.data.usermodel.img, R.color.transparent);
            tv_vip_username.setText(vipTequanListBean.data.usermodel.nickname);
            tv_vip_tqtime.setText(vipTequanListBean.data.usermodel.info);
            // Only a vipstate of exactly "0" gives the open-privilege label; any other value, null
            // included, gives the renew label.
            if (TextUtils.equals(vipTequanListBean.data.usermodel.vipstate, "0")) {
                tvVipKaitong.setText("开通特权");
            } else {
                tvVipKaitong.setText("续费特权");
            }
        }
        huanchongDialog.dismiss();
    }

    /**
     * The plan-card taps only change the selection and swap the two check icons, with no request;
     * only the buy button leads to payment.
     */
    @OnClick({R.id.iv_vip_back, R.id.rl_vip_yueka, R.id.rl_vip_nianka, R.id.tv_vip_kaitong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_vip_back:
                onBackPressed();
                break;
            case R.id.rl_vip_yueka:
                yuekaOrNianka = 0;
                ivYuekaChoose.setImageResource(R.drawable.vip_sel);
                ivNiankaChoose.setImageResource(R.drawable.vip_nor);
                break;
            case R.id.rl_vip_nianka:
                yuekaOrNianka = 1;
                ivNiankaChoose.setImageResource(R.drawable.vip_sel);
                ivYuekaChoose.setImageResource(R.drawable.vip_nor);
                break;
            case R.id.tv_vip_kaitong:
                showZffsUi();
                break;
        }
    }

    private Dialog zfDialog;

    /**
     * Builds a new bottom sheet on each call and stores it in zfDialog, which the click listeners
     * use to close it. zfDialog is assigned before show(), so any click finds it set. WeChat sends
     * payment code "1" and Alipay sends "2".
     */
    private void showZffsUi() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_zhifu_choose, null);//大布局
        //宽度充满屏幕
        view.setMinimumWidth(ResourceUtils.getScreenWidthPixels(this));
        //设置微信支付
        view.findViewById(R.id.ll_zffs_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfDialog.dismiss();
                huanchongDialog.show();
                getPriDingdan("1");
            }
        });
        //设置支付宝支付
        view.findViewById(R.id.ll_zffs_zhifubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zfDialog.dismiss();
                huanchongDialog.show();
                getPriDingdan("2");
            }
        });
        view.findViewById(R.id.view_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zfDialog.dismiss();
            }
        });
        zfDialog = new Dialog(VipTequanActivity.this, R.style.ActionSheetDialogStyle);
        zfDialog.setContentView(view);
        zfDialog.setCancelable(true);//允许取消
        Window dialogWindow = zfDialog.getWindow();
        assert dialogWindow != null;
        //显示在屏幕左下方
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom-left gravity and zero offsets, the sheet sits flush in the bottom corner;
        // the minimum width set on the view makes it span the screen.
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        zfDialog.show();
    }

    /**
     * A yuekaOrNianka of 0 picks the monthly plan; any other value picks the yearly one. The two
     * arrays pair up by index, so uid, vipid, price, sign and zffs must stay in the same order in
     * both.
     */
    private void getPriDingdan(String zffs) {
        String id, price;
        if (yuekaOrNianka == 0) {
            id = yuekaId;
            price = yuekaPrice;
        } else {
            id = niankaId;
            price = niakaPrice;
        }
        String[] keys = {"uid", "vipid", "price", "sign", "zffs"};
        String[] values = {Constant.userID, id, price, Md5Util.getZhifuSign(), zffs};
        MyHttpClient.post(Api.VIP_DINGGOU, this, keys,values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("下vip订单:" + jsons);
                pullYuzhifu(jsons);
                // pullYuzhifu has already started the payment hand-off, so the loading dialog
                // stays up for a further 800 ms before it closes.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        huanchongDialog.dismiss();
                    }
                }, 800L);
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
                showLongToast("当前网络不稳定,请重试!");
            }

        });
    }

    /**
     * A failed parse shows a generic error. Status 1 with data prefers prepay_order (WeChat) over
     * payinfo (Alipay), and if neither is present nothing happens. Any other status shows the
     * server's msg.
     */
    private void pullYuzhifu(String jsons) {
        XiadanYuzhifuBean xiadanYuzhifuBean = MyHttpClient.pulljsonData(jsons, XiadanYuzhifuBean.class);
        if (xiadanYuzhifuBean == null) {
            showLongToast("请求下单失败,请稍后再试!");
            return;
        }
        if (xiadanYuzhifuBean.status == 1 && xiadanYuzhifuBean.data != null) {
            if (xiadanYuzhifuBean.data.prepay_order != null) {
                XiadanYuzhifuBean.DataBean.PrepayOrderBean prepay_order =
                        xiadanYuzhifuBean.data.prepay_order;
                wxZhifu(prepay_order);
            } else if (xiadanYuzhifuBean.data.payinfo != null && !TextUtils.isEmpty(xiadanYuzhifuBean.data.payinfo)) {
                zfbZhifu(xiadanYuzhifuBean.data.payinfo);
            }
        } else {
            showLongToast(xiadanYuzhifuBean.msg);
        }

    }

    /**
     * Registers the app id, then sends a PayReq copied field by field from the prepay order, with
     * the numeric timestamp turned into a string. No result is returned here; the payment outcome
     * is picked up later in onResume.
     */
    private void wxZhifu(XiadanYuzhifuBean.DataBean.PrepayOrderBean prepay_order) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WECHAT_APP_ID");
        PayReq request = new PayReq();
        request.appId = "WECHAT_APP_ID";
        request.partnerId = prepay_order.getPartnerid();
        request.prepayId = prepay_order.getPrepayid();
        request.packageValue = prepay_order.getPackageX();
        request.nonceStr = prepay_order.getNoncestr();
        request.timeStamp = String.valueOf(prepay_order.getTimestamp());
        request.sign = prepay_order.getSign();
        msgApi.sendReq(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //微信支付成功跳转回来之后刷新特权信息
        int wxzhifu_result = SpUtils.getInt(this, "wxzhifu_result", 0);
        // Resetting before acting means each stored success triggers only one reload, not one on
        // every later resume.
        SpUtils.putInt(this, "wxzhifu_result", 0);//立刻重置为默认的0
        if (wxzhifu_result == 1) {
            huanchongDialog.show();
            requestTequanInfos();
        }
    }

    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    MLog.d("resultInfo=" + resultInfo + ",resultStatus=" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        huanchongDialog.show();
                        requestTequanInfos();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * 支付宝支付业务
     */
    private void zfbZhifu(final String payinfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result map is
        // passed back to mHandler under SDK_PAY_FLAG, and only a success status reloads the page.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipTequanActivity.this);
                Map<String, String> result = alipay.payV2(payinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
