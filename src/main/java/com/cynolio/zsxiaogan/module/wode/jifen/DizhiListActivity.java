/*
 * Shows the user's saved addresses in a vertical list and acts on a tapped row in one of three
 * ways, chosen by the "dataType" extra. It can redeem a points item to that address, hand the
 * address back to the caller through shared preferences, or open the address editor. The list is
 * fetched in initData; the server reply is parsed by pullDizhi and swapped into the adapter. The
 * list is fetched again on resume only while the "saveDizhi" preference flag is true.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.wode.jifen.adapter.DizhiListAdapter;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.DizhiListBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class DizhiListActivity extends NormalBasicActivity {
    @BindView(R.id.rv_dizhi_list)
    RecyclerView rvDizhiList;

    private DizhiListAdapter dizhiListAdapter;
    /**
     * Empty backing list handed to the adapter at creation; later loads replace the adapter's data
     * with setNewData, so rows come from the server reply, not from this field.
     */
    private List<DizhiListBean.DizhiItem> dizhiData = new ArrayList<>();

    private int dataType;//兑换1,选择器3,其他为编辑
    private String spinID;
    private int goodPrice;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dizhi_list;
    }

    @Override
    protected void initView() {
        // spinID and price are read only by requestDuihuan, so they matter only in redeem mode; a
        // missing price becomes 0.
        spinID = getIntent().getStringExtra("spinID");
        goodPrice = getIntent().getIntExtra("price", 0);
        // A missing extra defaults to 1, so a caller that passes nothing gets redeem mode.
        dataType = getIntent().getIntExtra("dataType", 1);
        rvDizhiList.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        dizhiListAdapter = new DizhiListAdapter(R.layout.item_jifen_dizhi, dizhiData);
        rvDizhiList.setAdapter(dizhiListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SpUtils.getBoolean(this, "saveDizhi", false)) {
            // The flag is cleared before the reload is scheduled, so each time it is set causes
            // exactly one refresh.
            SpUtils.putBoolean(this, "saveDizhi", false);
            // The reload runs 250 ms later on the main thread rather than inside onResume.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            }, 250);
        }
    }

    @Override
    protected void initListener() {
        dizhiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The position indexes the adapter's current data, which is the last list set by
                // pullDizhi.
                DizhiListBean.DizhiItem dizhiItem = dizhiListAdapter.getData().get(position);

                if (dataType == 1) {//兑换
                    requestDuihuan(dizhiItem.id);
                } else if (dataType == 3) {//选择
                    SpUtils.putString(DizhiListActivity.this, "chooseQgxsName", dizhiItem.username);
                    SpUtils.putString(DizhiListActivity.this, "chooseQgxsTel", dizhiItem.tel);
                    // Region and address are joined with no separator, e.g. region "A" and address
                    // "B" are stored as "AB".
                    SpUtils.putString(DizhiListActivity.this, "chooseQgxsAddress", dizhiItem.region + dizhiItem.address);
                    SpUtils.putString(DizhiListActivity.this, "chooseQgxsAddressID", dizhiItem.id);
                    // Leaves this screen right after writing the four keys, so the caller reads
                    // the chosen address from preferences rather than from an activity result.
                    onBackPressed();
                } else {//编辑
                    String[] keys = {"dataType", "dizhiID"};
                    // The editor gets the current mode and the address id, which tells it which
                    // entry to load.
                    Object[] values = {dataType, dizhiItem.id};
                    IntentUtils.jumpToACtivityWihthParams(DizhiListActivity.this, DizhiAddActivity.class, 2, false, keys, values);
                }
            }
        });
    }

    private void requestDuihuan(String dizhiId) {
        String[] keys = {"uid", "sid", "price", "oid"};
        // Every value goes as a string, so the integer price is converted; the logged-in user id
        // comes from Constant.userID.
        String[] values = {Constant.userID, spinID, String.valueOf(goodPrice), dizhiId};
        MyHttpClient.post(Api.JIFEN_DUIHUAN, DizhiListActivity.this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullDuihuan(jsons);
            }

            @Override
            public void onFailure() {
                DizhiListActivity.this.showLongToast("请求服务器失败,请稍后再试!");
            }
        });
    }

    private void pullDuihuan(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        // Only status 1 counts as success; a null parse or any other status shows the failure
        // toast and keeps the screen open.
        if (statusBean != null && statusBean.status == 1) {
            // Sets the "jifen_duihuan" preference flag before finishing, so whoever reads it later
            // can tell a redemption happened.
            SpUtils.putBoolean(this, "jifen_duihuan", true);
            finish();
            showLongToast("兑换成功,可在订单中心查看!");
        } else {
            showLongToast("兑换失败,请稍后再试!");
        }
    }


    /**
     * 填充数据
     */
    @Override
    protected void initData() {
        // The user id is appended directly to the list endpoint to form the GET URL.
        requestDizhiList(Api.JIFEN_DIZHI_LIST + Constant.userID);
    }

    //*****************************************请求地址列表**************************************************************
    private void requestDizhiList(String url) {
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullDizhi(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * An empty or unparsable reply empties the list (e.g. after the last address was deleted) and
     * prompts the user to add an address.
     */
    private void pullDizhi(String jsons) {
        MLog.d("地址:" + jsons);
        DizhiListBean dizhiListBean = MyHttpClient.pulljsonData(jsons, DizhiListBean.class);
        if (dizhiListBean != null && dizhiListBean.data != null && dizhiListBean.data.size() > 0) {
            dizhiListAdapter.setNewData(dizhiListBean.data);
        } else {
            dizhiListAdapter.setNewData(null);
            showLongToast("您还没有添加地址,请先添加!");
        }
    }

    @OnClick({R.id.iv_the_back, R.id.tv_tianjia_dizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_the_back:
                onBackPressed();
                break;
            case R.id.tv_tianjia_dizhi:
                // Opens the add screen with no extras, unlike the edit path, which passes dataType
                // and an address id.
                IntentUtils.jumpToActivity(this, DizhiAddActivity.class, 2, false);
                break;
        }
    }

}
