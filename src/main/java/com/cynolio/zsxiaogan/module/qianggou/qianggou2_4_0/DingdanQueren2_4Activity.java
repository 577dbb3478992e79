/*
 * Order-confirmation screen for a flash-sale item. It fetches the order details, fills in the
 * price, validity, an optional two-option VIP card upsell and a delivery address, then lets the
 * user pay by WeChat or Alipay. setDetail must run before the VIP branch of pullQueren, because it
 * sets vipJiage and vipButie, which that branch reads. The click handler keeps the chosen card,
 * vipId, vipJg and tijiaoPrice in step, and getPriDingdan posts them with dizhiID to create the
 * order. Alipay results come back through mHandler; the WeChat result is read from preferences in
 * onResume.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.android.tu.loadingdialog.LoadingDailog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.qianggou.PayResult;
import com.cynolio.zsxiaogan.module.qianggou.bean.DingdanQuerenBean;
import com.cynolio.zsxiaogan.module.qianggou.bean.XiadanYuzhifuBean;
import com.cynolio.zsxiaogan.module.wode.activity.UserAccountActivity;
import com.cynolio.zsxiaogan.module.wode.activity.VipTequanActivity;
import com.cynolio.zsxiaogan.module.wode.jifen.DizhiListActivity;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.AppLocalInfoUtil;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Md5Util;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

import java.math.BigDecimal;
import java.util.Map;

public class DingdanQueren2_4Activity extends NormalBasicActivity {

    @BindView(R.id.rl_qgvip_yueka)
    RelativeLayout rl_qgvip_yueka;
    @BindView(R.id.rl_qgvip_nianka)
    RelativeLayout rl_qgvip_nianka;
    @BindView(R.id.rl_qgdizhi)
    RelativeLayout rlQgdizhi;
    @BindView(R.id.tv_yueka_msg)
    TextView tvYuekaMsg;
    @BindView(R.id.tv_yueka_price)
    TextView tvYuekaPrice;
    @BindView(R.id.iv_yueka_choose)
    ImageView ivYuekaChoose;
    @BindView(R.id.tv_nianka_msg)
    TextView tvNiankaMsg;
    @BindView(R.id.tv_nianka_price)
    TextView tvNiankaPrice;
    @BindView(R.id.iv_nianka_choose)
    ImageView ivNiankaChoose;
    @BindView(R.id.tv_xssq_name)
    TextView tvXssqName;
    @BindView(R.id.tv_xssq_phone)
    TextView tvXssqPhone;
    @BindView(R.id.tv_xssq_dizhi)
    TextView tvXssqDizhi;
    @BindView(R.id.iv_qgqren_img)
    ImageView ivQgqrenImg;
    @BindView(R.id.tv_qgqren_name)
    TextView tvQgqrenName;
    @BindView(R.id.tv_qgqren_sytime)
    TextView tvQgqrenSytime;
    @BindView(R.id.tv_qgqr_tprice)
    TextView tvQgqrTprice;
    @BindView(R.id.tv_dhwjdhwi)
    TextView tvDhwjdhwi;
    @BindView(R.id.ll_ddan_goumai)
    LinearLayout ll_ddan_goumai;
    private Dialog zfDialog;
    private LoadingDailog huanchongDialog;
    /**
     * The ID and price text of the first viplist entry, filled by pullQueren and applied when the
     * first card option is selected.
     */
    private String yuekaID;
    private String yuekaPrice;
    /**
     * The same pair for the second viplist entry.
     */
    private String niankaID;
    private String niankaPrice;
    /**
     * The card ID and card price sent with the order; "0" in both means no card is bought, and
     * ll_ddan_jiage tests vipJg against "0".
     */
    private String vipId = "0";
    private String vipJg = "0";
    /**
     * Starts true because pullQueren preselects the first card by setting vipId and vipJg to it.
     * The two flags are never both true: each card click clears the other flag first.
     */
    private boolean yuekaChoose = true;
    private boolean niankaChoose = false;
    private String spId;
    private String dizhiID;
    private String spName;
    /**
     * The amount shown as the total and posted as "price". It is passed on to the result screen
     * and to the failure report.
     */
    private String tijiaoPrice;
    private static final int SDK_PAY_FLAG = 1;
    private String orderId;
    private String sjID;
    private String vipState;
    /**
     * vipJiage is the member price; chushiJiage is the total with no card, restored when a card is
     * deselected.
     */
    private BigDecimal vipJiage;
    private BigDecimal chushiJiage;
    /**
     * Member price plus each card's price, precomputed so a selection only swaps strings. For
     * example, vipprice "8.50" and a card price "10" give 18.50.
     */
    BigDecimal gouxuanYueka;
    BigDecimal gouxuanNianka;
    @BindView(R.id.tv_ddan_hylj)
    TextView tvDdanHylj;
    @BindView(R.id.tv_ddan_jfbt)
    TextView tvDdanJfbt;
    @BindView(R.id.tv_ddan_jfbt_tag)
    TextView tvDdanJfbtTag;
    @BindView(R.id.tv_qgqren_sstk_tag)
    TextView tvQgqrenSstkTag;
    @BindView(R.id.ll_ddan_xiangou)
    LinearLayout llDdanXiangou;
    @BindView(R.id.ll_ddan_hylj)
    LinearLayout llDdanHylj;
    @BindView(R.id.iv_nianka_vip_tag)
    ImageView ivNiankaVipTag;
    @BindView(R.id.iv_yueka_vip_tag)
    ImageView ivYuekaVipTag;
    @BindView(R.id.tv_nianka_title)
    TextView tvNiankaTitle;
    @BindView(R.id.tv_yueka_title)
    TextView tvYuekaTitle;
    @BindView(R.id.rl_myddan_title)
    RelativeLayout rlMyddanTitle;
    private String butie;
    private String vipYouhui;
    private String vipButie;
    @BindView(R.id.view_qrdd_zhezhao)
    View view_qrdd_zhezhao;
    @BindView(R.id.ll_qrdd_zfmx)
    LinearLayout ll_qrdd_zfmx;
    @BindView(R.id.tv_spyj_jiage)
    TextView tv_spyj_jiage;
    @BindView(R.id.tv_hdtj_jiage)
    TextView tv_hdtj_jiage;
    @BindView(R.id.ll_kthy)
    LinearLayout ll_kthy;
    @BindView(R.id.ll_hyth)
    LinearLayout llHyth;
    @BindView(R.id.tv_kthy_jiage)
    TextView tv_kthy_jiage;
    @BindView(R.id.ll_hyyh)
    LinearLayout ll_hyyh;
    @BindView(R.id.tv_hyyh_jiage)
    TextView tv_hyyh_jiage;
    @BindView(R.id.ll_jfbt)
    LinearLayout ll_jfbt;
    @BindView(R.id.tv_jfbt_jiage)
    TextView tv_jfbt_jiage;


    /**
     * Runs on the main thread and receives the Alipay result map that zfbZhifu's worker thread
     * posts under SDK_PAY_FLAG.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    MLog.d("resultInfo=" + resultInfo + ",resultStatus=" + resultStatus);
                    // Only the status "9000" opens the result screen, carrying orderId and
                    // tijiaoPrice. Any other status is only logged, and the user stays on this
                    // screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String[] keys={"orderId","tijiaoPrice"};
                        Object[] values={orderId,tijiaoPrice};
                        IntentUtils.jumpToACtivityWihthParams(DingdanQueren2_4Activity.this, DingdanZhifuJieguoActivity.class, 2, true,keys,values);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qg_dingdan_queren;
    }

    @Override
    protected void initView() {
        // sjID is later posted as "sid", and spId as "mid" (and as "nid" in the failure report).
        sjID = getIntent().getStringExtra("sjID");
        spId = getIntent().getStringExtra("queren_id");
        // This loading dialog stays up until pullQueren finishes with parsed data or the request
        // fails. If the response parses to nothing, it is not dismissed here.
        huanchongDialog = CommonUtil.getHuanchongDialog(this, "加载中...");
        huanchongDialog.show();
        // Strikes through the original price in the price breakdown.
        tv_spyj_jiage.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        requestDingdan();
    }

    private void requestDingdan() {
        // The request is keyed by the current user, the item, and the signature from
        // Md5Util.getZhifuSign().
        String url = "https://api.example/v5/order/qrorder?uid=" + Constant.userID + "&mid=" + spId + "&sign=" + Md5Util.getZhifuSign();
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullQueren(jsons);
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
                showLongToast("当前网络不稳定,请重试!");
            }
        });
    }

    /**
     * Parses the confirmation response and lays out the page. Nothing is drawn unless both the
     * bean and its data are non-null.
     */
    private void pullQueren(String jsons) {
        MLog.d("订单确认: " + jsons);
        DingdanQuerenBean dingdanQuerenBean = MyHttpClient.pulljsonData(jsons, DingdanQuerenBean.class);
        if (dingdanQuerenBean != null && dingdanQuerenBean.data != null) {
            setDetail(dingdanQuerenBean.data);
            // Members (vipstate "1") get no card options. Otherwise, index 0 of viplist feeds the
            // first card row and index 1 the second, so the list needs at least two entries.
            if (TextUtils.equals(dingdanQuerenBean.data.vipstate, "1")) {
                rl_qgvip_yueka.setVisibility(View.GONE);
                rl_qgvip_nianka.setVisibility(View.GONE);
            } else {
                rl_qgvip_yueka.setVisibility(View.VISIBLE);
                rl_qgvip_nianka.setVisibility(View.VISIBLE);
                yuekaID = dingdanQuerenBean.data.viplist.get(0).id;
                yuekaPrice = dingdanQuerenBean.data.viplist.get(0).vipcradprice;
                tvYuekaMsg.setText(dingdanQuerenBean.data.viplist.get(0).info);
                tvYuekaPrice.setText(yuekaPrice);
                niankaID = dingdanQuerenBean.data.viplist.get(1).id;
                niankaPrice = dingdanQuerenBean.data.viplist.get(1).vipcradprice;
                tvNiankaMsg.setText(dingdanQuerenBean.data.viplist.get(1).info);
                tvNiankaPrice.setText(niankaPrice);
                BigDecimal yuekaJiage = new BigDecimal(yuekaPrice);
                BigDecimal niankaJiage = new BigDecimal(niankaPrice);
                // Uses vipJiage set by setDetail just above, so the card totals start from the
                // member price, not the flash-sale price.
                gouxuanYueka = vipJiage.add(yuekaJiage);
                gouxuanNianka = vipJiage.add(niankaJiage);
                // Preselects the first card to match yuekaChoose's initial true, so the shown
                // total is the member price plus that card.
                vipId = yuekaID;
                vipJg = yuekaPrice;
                tvQgqrTprice.setText(String.valueOf(gouxuanYueka));
                if (TextUtils.isEmpty(vipButie)) {
                    tvDdanJfbt.setVisibility(View.GONE);
                } else {
                    tvDdanJfbt.setText("（积分额外补贴￥" + vipButie + "元）");
                }
            }

            // isxxorxs "1" shows the address row. An address counts as present only when admodel
            // and its username are non-null; otherwise the row prompts the user to fill one in,
            // and dizhiID becomes "" for the order post.
            if (TextUtils.equals(dingdanQuerenBean.data.isxxorxs, "1")) {
                tvDhwjdhwi.setVisibility(View.VISIBLE);
                rlQgdizhi.setVisibility(View.VISIBLE);
                if (dingdanQuerenBean.data.admodel != null && dingdanQuerenBean.data.admodel.username != null) {
                    tvXssqName.setText(dingdanQuerenBean.data.admodel.username);
                    tvXssqPhone.setText(dingdanQuerenBean.data.admodel.tel);
                    tvXssqDizhi.setText(dingdanQuerenBean.data.admodel.region + dingdanQuerenBean.data.admodel.address);
                    dizhiID = dingdanQuerenBean.data.admodel.id;
                } else {
                    tvXssqName.setText("点击填写收货地址");
                    dizhiID = "";
                }

            }
            huanchongDialog.dismiss();
        }
    }

    /**
     * Fills the fixed item details and stores the prices and subsidy strings that the card toggles
     * and the breakdown panel reuse.
     */
    private void setDetail(DingdanQuerenBean.DataBean data) {
        tvQgqrenSytime.setText("有效期：" + data.hxks_time + " 至 " + data.hxend_time);
        GlideImageUtils.loadImage(ivQgqrenImg, Constant.img_shq_head + data.imgs, R.drawable.icon_placeicon2);
        tvQgqrenName.setText(data.title);
        spName = data.title;
        if (TextUtils.isEmpty(data.vipyouhui)) {
            llDdanHylj.setVisibility(View.GONE);
        } else {
            llDdanHylj.setVisibility(View.VISIBLE);
            tvDdanHylj.setText(data.vipyouhui);
        }
        if (TextUtils.isEmpty(data.butie)) {
            tvDdanJfbtTag.setVisibility(View.GONE);
        } else {
            tvDdanJfbtTag.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals("1", data.sstk_state)) {
            tvQgqrenSstkTag.setVisibility(View.VISIBLE);
        } else {
            tvQgqrenSstkTag.setVisibility(View.GONE);
        }
        // The subsidy note needs both subsidy values. Members see the member subsidy, others the
        // plain one.
        if (TextUtils.isEmpty(data.butiejf) || TextUtils.isEmpty(data.vipbutiejf)) {
            tvDdanJfbt.setVisibility(View.GONE);
        }else {
            if (TextUtils.equals(data.vipstate, "1")) {
                tvDdanJfbt.setText("（积分额外补贴￥" + data.vipbutiejf + "元）");
            } else {
                tvDdanJfbt.setText("（积分额外补贴￥" + data.butiejf + "元）");
            }
        }
        String finalPrice;
        // Only vipstate "0" pays the flash-sale price qgprice. Any other value, including null,
        // pays vipprice. For example, qgprice "9.90" with vipstate "0" makes the total 9.90.
        if (TextUtils.equals(data.vipstate, "0")) {
            finalPrice = data.qgprice;
        } else {
            finalPrice = data.vipprice;
        }
        tijiaoPrice = finalPrice;
        tvQgqrTprice.setText(finalPrice);

        vipState = data.vipstate;
        // new BigDecimal throws if vipprice or finalPrice is null or not numeric.
        vipJiage = new BigDecimal(data.vipprice);
        chushiJiage = new BigDecimal(finalPrice);
        butie = data.butiejf;
        vipButie = data.vipbutiejf;
        vipYouhui = data.vipyouhui;
        tv_spyj_jiage.setText(data.yuanprice);
        tv_hdtj_jiage.setText(data.qgprice);
        // Members see no "open membership" row, and see the member discount row only when
        // vipyouhui is set.
        if (TextUtils.equals(data.vipstate, "1")) {
            ll_kthy.setVisibility(View.GONE);
            if (TextUtils.isEmpty(data.vipyouhui)) {
                ll_hyyh.setVisibility(View.GONE);
            } else {
                ll_hyyh.setVisibility(View.VISIBLE);
                tv_hyyh_jiage.setText(vipYouhui);
            }
        }
        // The subsidy row in the breakdown uses the member subsidy for members and the plain
        // subsidy otherwise.
        if (TextUtils.isEmpty(data.butie)) {
            ll_jfbt.setVisibility(View.GONE);
        }else {
            ll_jfbt.setVisibility(View.VISIBLE);
            if (TextUtils.equals(data.vipstate, "1")){
                tv_jfbt_jiage.setText(vipButie);
            }else {
                tv_jfbt_jiage.setText(butie);
            }

        }

    }

    @OnClick({R.id.iv_myddan_back, R.id.rl_qgvip_yueka, R.id.rl_qgvip_nianka, R.id.ll_ddan_goumai, R.id.rl_qgdizhi,
            R.id.ll_ddan_jiage,R.id.view_qrdd_zhezhao,R.id.ll_hyth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_myddan_back:
                onBackPressed();
                break;
            // Toggles the first card. A second tap on a selected card deselects it and restores
            // the card-free total; a tap while the other card is selected switches to this one.
            // The subsidy note then follows whether a card is now chosen.
            case R.id.rl_qgvip_yueka:
                if (niankaChoose)
                    niankaChoose = false;
                if (yuekaChoose) {
                    yuekaChoose = false;
                    ivYuekaChoose.setImageResource(R.drawable.vip_nor);
                    ivNiankaChoose.setImageResource(R.drawable.vip_nor);
                    vipId = "0";
                    vipJg = "0";
                    tijiaoPrice = String.valueOf(chushiJiage);
                } else {
                    yuekaChoose = true;
                    ivYuekaChoose.setImageResource(R.drawable.vip_sel);
                    ivNiankaChoose.setImageResource(R.drawable.vip_nor);
                    vipId = yuekaID;
                    vipJg = yuekaPrice;
                    tijiaoPrice = String.valueOf(gouxuanYueka);
                }
                tvQgqrTprice.setText(tijiaoPrice);
                if (TextUtils.isEmpty(vipButie) || TextUtils.isEmpty(butie)) {
                    tvDdanJfbt.setVisibility(View.GONE);
                } else {
                    if (yuekaChoose) {
                        tvDdanJfbt.setText("（积分额外补贴￥" + vipButie + "元）");
                    } else {
                        tvDdanJfbt.setText("（积分额外补贴￥" + butie + "元）");
                    }
                }
                break;
            // Mirror of the first card's branch for the second card, using niankaID, niankaPrice
            // and gouxuanNianka.
            case R.id.rl_qgvip_nianka:
                if (yuekaChoose)
                    yuekaChoose = false;
                if (niankaChoose) {
                    niankaChoose = false;
                    ivNiankaChoose.setImageResource(R.drawable.vip_nor);
                    ivYuekaChoose.setImageResource(R.drawable.vip_nor);
                    vipId = "0";
                    vipJg = "0";
                    tijiaoPrice = String.valueOf(chushiJiage);
                } else {
                    niankaChoose = true;
                    ivYuekaChoose.setImageResource(R.drawable.vip_nor);
                    ivNiankaChoose.setImageResource(R.drawable.vip_sel);
                    vipId = niankaID;
                    vipJg = niankaPrice;
                    tijiaoPrice = String.valueOf(gouxuanNianka);
                }
                tvQgqrTprice.setText(tijiaoPrice);
                if (TextUtils.isEmpty(vipButie) || TextUtils.isEmpty(butie)) {
                    tvDdanJfbt.setVisibility(View.GONE);
                } else {
                    if (niankaChoose) {
                        tvDdanJfbt.setText("（积分额外补贴￥" + vipButie + "元）");
                    } else {
                        tvDdanJfbt.setText("（积分额外补贴￥" + butie + "元）");
                    }
                }
                break;

            // Closes the breakdown panel if open. Payment is offered only to logged-in users with
            // a bound phone; otherwise it routes to login or account settings and stops.
            case R.id.ll_ddan_goumai:
                ll_qrdd_zfmx.setVisibility(View.GONE);
                view_qrdd_zhezhao.setVisibility(View.GONE);
                StatusBarUtil.setColor(DingdanQueren2_4Activity.this, ResourceUtils.getColor(R.color.white_color));//修改状态栏颜色
                if (!Constant.is_login) {
                    IntentUtils.jumpToActivity(this, LoginActivity.class, 2, false);
                    return;
                }
                if (TextUtils.isEmpty(Constant.userTel)){
                    showLongToast("请先绑定手机号");
                    IntentUtils.jumpToActivity(this, UserAccountActivity.class, 2, false);
                    return;
                }
                showZffsUi();
                break;
            // Opens the address list with dataType 3. The picked address comes back through
            // preferences and is read in onResume.
            case R.id.rl_qgdizhi:
                IntentUtils.jumpToACtivityWihthParams(DingdanQueren2_4Activity.this, DizhiListActivity.class, 2, false,
                        new String[]{"dataType"}, new Object[]{3});
                break;
            case R.id.view_qrdd_zhezhao:
                ll_qrdd_zfmx.setVisibility(View.GONE);
                view_qrdd_zhezhao.setVisibility(View.GONE);
                StatusBarUtil.setColor(DingdanQueren2_4Activity.this, ResourceUtils.getColor(R.color.white_color));//修改状态栏颜色
                break;
            // Opens the price breakdown over a dim overlay. For non-members, the rows depend on
            // whether a card is selected: with vipJg "0", only the plain subsidy can show; with a
            // card, the card price, member discount and member subsidy rows are filled.
            case R.id.ll_ddan_jiage:
                if (TextUtils.equals(vipState, "0")) {
                    if (TextUtils.equals(vipJg, "0")) {
                        ll_kthy.setVisibility(View.GONE);
                        ll_hyyh.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(butie)) {
                            ll_jfbt.setVisibility(View.GONE);
                        } else {
                            ll_jfbt.setVisibility(View.VISIBLE);
                            tv_jfbt_jiage.setText(butie);
                        }
                    } else {
                        ll_kthy.setVisibility(View.VISIBLE);
                        tv_kthy_jiage.setText(vipJg);
                        if (TextUtils.isEmpty(vipYouhui)) {
                            ll_hyyh.setVisibility(View.GONE);
                        } else {
                            ll_hyyh.setVisibility(View.VISIBLE);
                            tv_hyyh_jiage.setText(vipYouhui);
                        }
                        if (TextUtils.isEmpty(vipButie)) {
                            ll_jfbt.setVisibility(View.GONE);
                        } else {
                            ll_jfbt.setVisibility(View.VISIBLE);
                            tv_jfbt_jiage.setText(vipButie);
                        }
                    }
                }

                ll_qrdd_zfmx.setVisibility(View.VISIBLE);
                view_qrdd_zhezhao.setVisibility(View.VISIBLE);
                // Tints the status bar to a translucent dark colour so it blends with the overlay.
                // Closing the panel resets it to white.
                StatusBarUtil.setColor(DingdanQueren2_4Activity.this, Color.parseColor("#4D101720"));//修改状态栏颜色
                break;
            case R.id.ll_hyth:
                IntentUtils.jumpToActivity(this, VipTequanActivity.class, 2, false);
                break;
        }
    }

    /**
     * 支付方式选择弹窗
     */
    private void showZffsUi() {
        // The width is set to the full screen width so the bottom sheet spans the screen.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_zhifu_choose, null);
        view.setMinimumWidth(ResourceUtils.getScreenWidthPixels(this));
        view.findViewById(R.id.ll_zffs_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zfDialog.dismiss();
                huanchongDialog.show();
                // The argument becomes the order's "zffs": "1" from the WeChat option, "2" from
                // the Alipay option.
                getPriDingdan("1");

            }
        });
        view.findViewById(R.id.ll_zffs_zhifubao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // A new dialog is built on each call and stored in zfDialog, which the option listeners
        // dismiss.
        zfDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        zfDialog.setContentView(view);
        zfDialog.setCancelable(true);
        Window dialogWindow = zfDialog.getWindow();
        assert dialogWindow != null;
        // Anchors the sheet to the bottom-left with zero offsets, so it sits flush along the
        // bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        zfDialog.show();
    }

    /**
     * Creates the order on the server. The body carries the item, a quantity fixed at "1",
     * tijiaoPrice, the device's Android ID, the signature, the chosen card (vipId/vipJg), the pay
     * method and the address ID.
     */
    private void getPriDingdan(String zffs) {
        MLog.d("adrid=" + dizhiID);
        String keys[] = {"sid", "uid", "mid", "spname", "num", "price", "did", "mark", "sign", "vipid", "vipjg", "zffs", "adrid"};
        String values[] = {sjID, Constant.userID, spId, spName, "1", tijiaoPrice, AppLocalInfoUtil.getAndroidId(this), "app", Md5Util.getZhifuSign(), vipId, vipJg, zffs, dizhiID};

        MyHttpClient.post(Api.XIN_QGOU_XIA_DINGDAN, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("下订单:" + jsons);
                pullYuzhifu(jsons);
                // The loading dialog is dismissed 800 ms after the response rather than at once,
                // while pullYuzhifu hands off to a pay SDK.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        huanchongDialog.dismiss();
                    }
                }, 800);
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
                showLongToast("当前网络不稳定,请重试!");

            }
        });
    }


    /**
     * Turns the order response into a payment. When the full bean cannot be parsed, the same JSON
     * is tried as a StatusBean so its server message can be shown.
     */
    private void pullYuzhifu(String jsons) {
        XiadanYuzhifuBean xiadanYuzhifuBean = MyHttpClient.pulljsonData(jsons, XiadanYuzhifuBean.class);
        if (xiadanYuzhifuBean == null) {
            StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
            if (statusBean != null) {
                showLongToast(statusBean.msg);
            } else {
                showLongToast("请求下单失败,请稍后再试!");
            }
        } else {
            // A prepay_order object selects WeChat, and otherwise a non-empty payinfo selects
            // Alipay. orderId is stored before either launches so the result screen can receive
            // it. With status 1 but neither field set, nothing happens.
            if (xiadanYuzhifuBean.status == 1 && xiadanYuzhifuBean.data != null) {
                if (xiadanYuzhifuBean.data.prepay_order != null) {
                    XiadanYuzhifuBean.DataBean.PrepayOrderBean prepay_order = xiadanYuzhifuBean.data.prepay_order;
                    orderId = xiadanYuzhifuBean.data.orderID;
                    wxZhifu(prepay_order);
                } else if (xiadanYuzhifuBean.data.payinfo != null && !TextUtils.isEmpty(xiadanYuzhifuBean.data.payinfo)) {
                    orderId = xiadanYuzhifuBean.data.orderID;
                    zfbZhifu(xiadanYuzhifuBean.data.payinfo);
                }

            } else {
                showLongToast(xiadanYuzhifuBean.msg);
            }
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result
     * map is posted to mHandler for main-thread handling.
     */
    private void zfbZhifu(String payinfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(DingdanQueren2_4Activity.this);
                Map<String, String> result = alipay.payV2(payinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Builds a WeChat PayReq from the server's prepay fields, converting the timestamp to a
     * string. sendReq only launches WeChat; the outcome is picked up later in onResume.
     */
    private void wxZhifu(XiadanYuzhifuBean.DataBean.PrepayOrderBean prepay_order) {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("WX_APP_ID_PLACEHOLDER");

        PayReq request = new PayReq();
        request.appId = "WX_APP_ID_PLACEHOLDER";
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
        // The stored WeChat result is reset to 0 right after reading, so each result is acted on
        // once. 1 opens the result screen; any other non-zero value files a failure report.
        int wxzhifu_result = SpUtils.getInt(this, "wxzhifu_result", 0);
        SpUtils.putInt(this, "wxzhifu_result", 0);
        if (wxzhifu_result != 0) {
            if (wxzhifu_result == 1) {
                huanchongDialog.show();
                String keys[] = {"orderId","tijiaoPrice"};
                Object values[] = {orderId,tijiaoPrice};
                IntentUtils.jumpToACtivityWihthParams(this, DingdanZhifuJieguoActivity.class, 2, true, keys,values);
            } else {
                requstZhifuFail();
            }
        }
        // These preference keys carry the address picked in DizhiListActivity.
        String chooseQgxsName = SpUtils.getString(this, "chooseQgxsName", "");
        String chooseQgxsTel = SpUtils.getString(this, "chooseQgxsTel", "");
        String chooseQgxsAddress = SpUtils.getString(this, "chooseQgxsAddress", "");
        // An address picked in DizhiListActivity replaces the one that came with the order; with
        // none picked, dizhiID keeps that default.
        if (!TextUtils.isEmpty(chooseQgxsName)) {
            dizhiID = SpUtils.getString(this, "chooseQgxsAddressID", "");
            tvXssqName.setText(chooseQgxsName);
            tvXssqPhone.setText(chooseQgxsTel);
            tvXssqDizhi.setText(chooseQgxsAddress);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picked name, phone and address so that the next confirmation screen starts
        // with the order's own address.
        SpUtils.putString(this, "chooseQgxsName", "");
        SpUtils.putString(this, "chooseQgxsTel", "");
        SpUtils.putString(this, "chooseQgxsAddress", "");
    }


    /**
     * Reports an unpaid order with the item, user and price. The response is only logged and a
     * network failure is ignored.
     */
    private void requstZhifuFail(){
        String keys[]={"nid","title","uid","price","content"};
        String values[]={spId,spName,Constant.userID,tijiaoPrice,"支付失败"};

        MyHttpClient.post(Api.XIN_QGOU_SHIBAI, this,keys,values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("支付失败:" + jsons);

            }

            @Override
            public void onFailure() {

            }
        });
    }
}
