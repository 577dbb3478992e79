/*
 * Shows the screen that confirms a payment and offers recommended items to buy next. initView
 * shows a loading dialog, reads the price and order number from the intent, writes the paid amount
 * into the message and sets up a two-column grid. initListener relies on the adapter created in
 * initView. initData requests one page of recommendations, and both outcomes of that request close
 * the dialog. When the request fails or returns no items, the recommendation section is hidden.
 * Taps on the grid open an item's detail, or go to order confirmation or login.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.bean.TuijianSpListBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class DingdanZhifuJieguoActivity extends NormalBasicActivity{
    @BindView(R.id.tv_zhifu_msg)
    TextView tvZhifuMsg;
    /**
     * Read from the "orderId" extra and sent on as "dingdan_num" when the view-order button is
     * tapped.
     */
    private String orderId;
    /**
     * 缓冲对话框
     */
    private LoadingDailog huanchongDialog;

    @BindView(R.id.tv_zfjg_tjtitle)
    TextView tv_zfjg_tjtitle;
    @BindView(R.id.rv_zfcg_xgtj)
    RecyclerView rvZfcgXgtj;
    @BindView(R.id.view_zfjg_fenge)
    View view_zfjg_fenge;

    private QgouGridListAdpater qgouGridListAdpater;
    /**
     * Starts empty so the grid can be attached before any data arrives; setNewData in pullTuijian
     * replaces it.
     */
    private List<QgItem> tjData=new ArrayList<>();
    private String tijiaoPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhifu_jieguo;
    }

    @Override
    protected void initView() {
        huanchongDialog= CommonUtil.getHuanchongDialog(this,"加载中...");
        huanchongDialog.show();

        tijiaoPrice = getIntent().getStringExtra("tijiaoPrice");
        orderId = getIntent().getStringExtra("orderId");
        // Java string concatenation turns a missing "tijiaoPrice" extra into the text "null" in
        // this message.
        tvZhifuMsg.setText("您已成功付款￥" + tijiaoPrice + "元，可前往我的订单页面查看核销");


        rvZfcgXgtj.setLayoutManager(new GridLayoutManager(this,2));
        qgouGridListAdpater = new QgouGridListAdpater(R.layout.item_qgou_2_4_0,tjData);
        rvZfcgXgtj.setAdapter(qgouGridListAdpater);
    }

    @Override
    protected void initListener() {
        // Reads the adapter's current data at the tapped position, so it always follows the list
        // last set by setNewData.
        qgouGridListAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String[] keys = {"qgdetail_id"};
                Object [] values = {qgouGridListAdpater.getData().get(position).id};
                IntentUtils.jumpToACtivityWihthParams(
                        DingdanZhifuJieguoActivity.this, QgouDetail2_4Activity.class, 2,false,keys,values
                );
            }
        });
        qgouGridListAdpater.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the buy button inside a cell leads anywhere; clicks on any other child view
                // are ignored.
                if(view.getId()==R.id.tv_gqou_yjgm){
                    jumpToGoumai(qgouGridListAdpater.getData().get(position));

                }
            }
        });
    }

    /**
     * Checks the global login flag at tap time; a logged-in user gets the item id and sid passed
     * as "queren_id" and "sjID", otherwise the login screen opens.
     */
    private void jumpToGoumai(QgItem qgItem) {
        if (Constant.is_login) {
            String [] keys = {"queren_id","sjID"};
            Object [] values = {qgItem.id,qgItem.sid};
            IntentUtils.jumpToACtivityWihthParams(
                    DingdanZhifuJieguoActivity.this, DingdanQueren2_4Activity.class, 2,
                    false,keys,values);

        } else {
            IntentUtils.jumpToActivity(DingdanZhifuJieguoActivity.this, LoginActivity.class, 2, false);
        }
    }

    @Override
    protected void initData() {
        requestTuijian();
    }

    private void requestTuijian() {

        // Always asks for page 1 with a page size of 10; nothing here loads further pages.
        MyHttpClient.get("http://api.shop.example/v5/buy/tjshop?pageindex=1&pagesize=10", this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                // Fills or hides the grid before closing the dialog, so the dialog never closes
                // over a half-built view.
                pullTuijian(jsons);
                huanchongDialog.dismiss();
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();

                // Hides the divider, the title and the list together, the same three views that
                // pullTuijian hides for an empty result.
                view_zfjg_fenge.setVisibility(View.GONE);
                tv_zfjg_tjtitle.setVisibility(View.GONE);
                rvZfcgXgtj.setVisibility(View.GONE);
            }
        });
    }

    private void pullTuijian(String jsons) {

        TuijianSpListBean tuijianSpListBean = MyHttpClient.pulljsonData(jsons, TuijianSpListBean.class);

        // Any of these cases hides the section: a null parse result, null data, a null list, or a
        // list with zero items.
        if(tuijianSpListBean!=null&&tuijianSpListBean.data!=null
                &&tuijianSpListBean.data.list!=null&&tuijianSpListBean.data.list.size()>0){
            qgouGridListAdpater.setNewData(tuijianSpListBean.data.list);
        }else{
            view_zfjg_fenge.setVisibility(View.GONE);
            tv_zfjg_tjtitle.setVisibility(View.GONE);
            rvZfcgXgtj.setVisibility(View.GONE);
        }
    }
    @OnClick({R.id.iv_zfjg_back, R.id.tv_zfcg_ckdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zfjg_back:
                onBackPressed();
                break;
            case R.id.tv_zfcg_ckdd:
                String [] keys = {"dingdan_num"};
                Object [] values = {orderId};
                IntentUtils.jumpToACtivityWihthParams(DingdanZhifuJieguoActivity.this,
                        QgouDingdanDetail2_4Activity.class,2,true,keys,values);
                break;

        }
    }
}
