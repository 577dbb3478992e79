/*
 * Start page for local services. The upper grid shows service entries downloaded as JSON, with a
 * loading dialog until the request ends. The lower grid shows six fixed category icons that open
 * job or posting lists. A service opens a web page screen with its URL, name and script, or shows
 * a toast when it has no URL.
 */
package com.cynolio.zsxiaogan.module.shouye.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.shouye.adapter.BianminListAdapter;
import com.cynolio.zsxiaogan.module.shouye.adapter.FenleiIconAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.BianminBean;
import com.cynolio.zsxiaogan.module.shouye.xuequ.ChaXuequActivity;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BianminListActivity extends NormalBasicActivity {

    private BianminListAdapter bianminListAdapter;
    private List<BianminBean.DataBean> datalist = new ArrayList<>();
    private LoadingDailog huanchongDialog;
    private RecyclerView rv_teizi_list;
    private FenleiIconAdapter fenleiIconAdapter;
    /**
     * Parallel to imgs: entry i of each makes icon i, and clickFenleiID maps the same positions.
     */
    private String titles = "招聘,房产,二手车,二手市场,宠物,本地服务";
    private int[] imgs = new int[]{R.drawable.recruit, R.drawable.house, R.drawable.free_ride, R.drawable.secondhand_market, R.drawable.pet, R.drawable.local_service};


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bianmin;
    }

    @Override
    protected void initView() {
        // Shown here and dismissed by either request callback, so it closes on failure as well.
        huanchongDialog = CommonUtil.getHuanchongDialog(this, "加载中...");
        huanchongDialog.show();
        RecyclerView rv_bianming_list = findViewById(R.id.rv_bianming_list);
        rv_bianming_list.setLayoutManager(new GridLayoutManager(this, 5));
        bianminListAdapter = new BianminListAdapter(R.layout.item_bianmin, datalist);
        rv_bianming_list.setAdapter(bianminListAdapter);

        rv_teizi_list = findViewById(R.id.rv_teizi_list);
        rv_teizi_list.setLayoutManager(new GridLayoutManager(this, 5));
        fenleiIconAdapter = new FenleiIconAdapter(R.layout.item_shouye_fenlei_icon, Arrays.asList(titles.split(",")), imgs);
        rv_teizi_list.setAdapter(fenleiIconAdapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_bm_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bianminListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BianminBean.DataBean dataBean = (BianminBean.DataBean) bianminListAdapter.getData().get(position);
                // The first entry always opens the school district search, whatever the server
                // returns for it.
                if (position == 0) {
                    IntentUtils.jumpToActivity(BianminListActivity.this, ChaXuequActivity.class, 2, false);
                } else {
                    // An entry with an empty URL shows a toast that the feature is not ready.
                    if (TextUtils.isEmpty(dataBean.url))
                        showShortToast("功能正在开发中...");
                    else {
                        // The script is passed with the URL and name under "fujia_js".
                        String[] keys = {"huodongUrl", "webTtle", "fujia_js"};
                        Object[] valuse = {dataBean.url, dataBean.name, dataBean.script};
                        IntentUtils.jumpToACtivityWihthParams(BianminListActivity.this, ShouyeWebHuodongActivity.class, 2, false, keys, valuse);
                    }
                }
            }
        });
        fenleiIconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clickFenleiID(position);
            }
        });
    }

    @Override
    protected void initData() {
        //便民服务列表
        MyHttpClient.get("http://pyqapp.example/v4/bm/nindex", BianminListActivity.this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullBianmin(jsons);
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
            }
        });
    }

    private void pullBianmin(String jsons) {
        huanchongDialog.dismiss();
        BianminBean bianminBean = MyHttpClient.pulljsonData(jsons, BianminBean.class);
        // A failed parse or missing data leaves the grid empty; the category icons are only made
        // visible after a successful load.
        if (bianminBean != null && bianminBean.data != null) {
            bianminListAdapter.setNewData(bianminBean.data);
            rv_teizi_list.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Position 0 opens the jobs screen; positions 1 to 5 open posting lists with fixed type
     * numbers, for example position 2 gives type 133.
     */
    private void clickFenleiID(int position) {
        switch (position) {
            case 0:
                IntentUtils.jumpToActivity(this, ZhaopinActivity.class, 2, false);
                break;
            case 1:
                tiaozhuanTiezi(130);
                break;
            case 2:
                tiaozhuanTiezi(133);
                break;
            case 3:
                tiaozhuanTiezi(134);
                break;
            case 4:
                tiaozhuanTiezi(135);
                break;
            case 5:
                tiaozhuanTiezi(139);
                break;
        }
    }

    private void tiaozhuanTiezi(int fabuType) {
        // The type is passed as an int under "fabu_type".
        IntentUtils.jumpToACtivityWihthParams(BianminListActivity.this, FabuInfosActivity.class, 2, false, new String[]{"fabu_type"}, new Object[]{fabuType});
    }
}
