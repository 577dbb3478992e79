/*
 * Shows one item and whether the user's available total covers its price. The item id comes from
 * the "spinID" extra in initView. initData appends that id and Constant.userID to
 * Api.JIFEN_SP_DETAIL, so it relies on initView having run first; otherwise the URL carries the
 * text "null". A reply with status 1 fills the views and stores two ints, thePrice and jifenTotal,
 * which are the state shared with the click handler. The click handler compares those ints before
 * opening DizhiListActivity with the id, the price and a dataType of 1.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenGoodsDetailBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;

public class JifenGoodsDetailActivity extends NormalBasicActivity {
    @BindView(R.id.iv_sp_img)
    ImageView ivSpImg;
    @BindView(R.id.tv_sp_name)
    TextView tvSpName;
    @BindView(R.id.tv_spdt_theprice)
    TextView tvSpdtTheprice;
    @BindView(R.id.tv_sp_shengyu)
    TextView tvSpShengyu;
    @BindView(R.id.tv_sp_miaoshu_content)
    TextView tvSpMiaoshuContent;
    @BindView(R.id.tv_sp_guize_content)
    TextView tvSpGuizeContent;
    @BindView(R.id.tv_spdt_price)
    TextView tvSpdtPrice;
    @BindView(R.id.tv_spdt_kyongjf)
    TextView tvSpdtKyongjf;
    @BindView(R.id.tv_spdt_duihuan)
    TextView tvSpdtDuihuan;
    @BindView(R.id.view_spdtail_loading)
    View view_spdtail_loading;
    /**
     * Null if the intent has no "spinID" extra.
     */
    private String spId;
    /**
     * Taken from the reply's total and compared against thePrice in onViewClicked; it stays 0
     * until pullDetail sets it.
     */
    private int jifenTotal;
    /**
     * Parsed from the reply's price string; Integer.parseInt throws NumberFormatException on a
     * value that is not a whole number, such as "10.5".
     */
    private int thePrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jifen_shangpin_detail;
    }

    @Override
    protected void initView() {
        spId = getIntent().getStringExtra("spinID");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Built by plain string concatenation, with no encoding of spId or the user id.
        requestDetail(Api.JIFEN_SP_DETAIL + spId + "&uid=" + Constant.userID);
    }

    private void requestDetail(String url) {
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullDetail(jsons);
                // Runs only after pullDetail returns, so the loading view stays visible on failure
                // or if parsing throws.
                view_spdtail_loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void pullDetail(String jsons) {
        JifenGoodsDetailBean jifenGoodsDetailBean = MyHttpClient.pulljsonData(jsons,
                JifenGoodsDetailBean.class);
        // Only a non-null reply with status 1 and non-null data changes anything; any other reply
        // leaves the placeholders and both ints as they were.
        if (jifenGoodsDetailBean != null && jifenGoodsDetailBean.status == 1) {
            if (jifenGoodsDetailBean.data != null) {
                GlideImageUtils.loadImage(ivSpImg,
                        Constant.img_shq_head + jifenGoodsDetailBean.data.good_img,
                        R.drawable.icon_placeicon2);
                tvSpName.setText(jifenGoodsDetailBean.data.good_name);
                // For example, price "300" gives thePrice 300, displayed as "300" here and as
                // "300积分" in the bottom bar.
                thePrice = Integer.parseInt(jifenGoodsDetailBean.data.price);
                tvSpdtTheprice.setText(jifenGoodsDetailBean.data.price);
                tvSpShengyu.setText("剩余" + jifenGoodsDetailBean.data.good_total + "份");
                tvSpMiaoshuContent.setText(jifenGoodsDetailBean.data.describe);
                tvSpGuizeContent.setText(jifenGoodsDetailBean.data.rule);
                tvSpdtPrice.setText(jifenGoodsDetailBean.data.price + "积分");
                jifenTotal = jifenGoodsDetailBean.data.total;
                tvSpdtKyongjf.setText("可用积分" + jifenTotal);
                // Stock is compared as text: only exactly "0" greys out the button and makes it
                // unclickable. Any other value, including null or empty, gives the orange active
                // state.
                if (TextUtils.equals(jifenGoodsDetailBean.data.good_total, "0")) {
                    tvSpdtDuihuan.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    tvSpdtDuihuan.setText("正在备货");
                    tvSpdtDuihuan.setClickable(false);
                } else {
                    tvSpdtDuihuan.setBackgroundColor(Color.parseColor("#FF9900"));
                    tvSpdtDuihuan.setText("立即兑换");
                    tvSpdtDuihuan.setClickable(true);
                }
            }
        }
    }


    @OnClick({R.id.iv_the_jifendt_back, R.id.tv_spdt_duihuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_the_jifendt_back:
                onBackPressed();
                break;
            case R.id.tv_spdt_duihuan:
                // For example, jifenTotal 250 with thePrice 300 shows the shortage toast, while
                // 300 against 300 is enough to proceed.
                if (jifenTotal < thePrice) {
                    showShortToast("您的积分不足!");
                } else {
                    // Extras are matched by position: "spinID" gets spId, "price" gets thePrice
                    // boxed as an Integer, and "dataType" gets 1.
                    IntentUtils.jumpToACtivityWihthParams(JifenGoodsDetailActivity.this, DizhiListActivity.class, 2,
                            false, new String[]{"spinID", "price", "dataType"},
                            new Object[]{spId, thePrice, 1});
                }
                break;
        }
    }


}
