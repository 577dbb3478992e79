/*
 * Lists schools that match the keyword passed in the "chaxunKeyWords" extra, and lets the user
 * narrow them with two filter buttons. initView shows the loading dialog and binds an adapter over
 * xuexiaoData, and initData sends the first search. Each filter click shows the dialog again and
 * sends a new search through the same requestChaxun, whose callbacks dismiss it on success and on
 * failure. Parsed results replace the adapter's data, and tapping a row opens
 * XuexiaoDetailActivity with that school's id.
 */
package com.cynolio.zsxiaogan.module.shouye.xuequ;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

import www.linwg.org.lib.LCardView;

public class XuequChaxunListActivity extends NormalBasicActivity {


    @BindView(R.id.rc_chaxun_xuexiao)
    RecyclerView rcChaxunXuexiao;

    private List<XuexiaoListItemBean> xuexiaoData = new ArrayList<>();
    /**
     * Assigned in initView; the item listener and pullChaxun use it afterwards.
     */
    private XuexiaoListAdapter xuexiaoListAdapter;
    //关键字
    private String chaxunKeyWords;
    private LoadingDailog huanchongDialog;
    @BindView(R.id.lc_shaixuan)
    LCardView lcShaixuan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xuequ_chaxun_list;
    }

    @Override
    protected void initView() {
        huanchongDialog = CommonUtil.getHuanchongDialog(this, "加载中...");
        // The dialog is shown before the first request and dismissed when the request succeeds
        // or fails.
        huanchongDialog.show();

        chaxunKeyWords = getIntent().getStringExtra("chaxunKeyWords");

        //学校展示
        rcChaxunXuexiao.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xuexiaoListAdapter = new XuexiaoListAdapter(this, R.layout.item_chaxuequ, xuexiaoData);
        rcChaxunXuexiao.setAdapter(xuexiaoListAdapter);
    }

    @Override
    protected void initListener() {
        // The id goes out under "xuexiao_id", the extra that XuexiaoDetailActivity reads to build
        // its detail request.
        xuexiaoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentUtils.jumpToACtivityWihthParams(XuequChaxunListActivity.this, XuexiaoDetailActivity.class, 2, false,
                        new String[]{"xuexiao_id"}, new Object[]{xuexiaoListAdapter.getData().get(position).id});
            }
        });
    }

    @Override
    protected void initData() {
        // This first request carries no stype parameter, unlike the two filter requests below. It
        // asks for 100 results per page, and pagecount in the response is never read, so only this
        // one page is shown.
        String url = "http://api.example/v4/school/search?type=0&pagesize=100&skey=" + chaxunKeyWords;
        requestChaxun(url);
    }

    private void requestChaxun(String url) {
        MyHttpClient.get(url, XuequChaxunListActivity.this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                huanchongDialog.dismiss();
                pullChaxun(jsons);
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
                showLongToast("加载失败");
            }
        });
    }

    private void pullChaxun(String jsons) {
        ChaxunListBean chaxunListBean = MyHttpClient.pulljsonData(jsons, ChaxunListBean.class);
        // If parsing fails or data or list is missing, nothing changes: the previous results stay
        // and no message appears, although the dialog was already dismissed in onSuccess.
        if (chaxunListBean != null && chaxunListBean.data != null && chaxunListBean.data.list != null) {
            // setNewData replaces the adapter's list, so the click listener reads ids from the
            // new results through getData(); an empty result clears the old schools.
            xuexiaoListAdapter.setNewData(chaxunListBean.data.list);
            if (chaxunListBean.data.list.size() == 0) {
                showLongToast("暂无相关学校");
            }
        }
    }

    @OnClick({R.id.iv_chaxun_back, R.id.ll_chaxun_shaixuan,R.id.tv_shaixuan_xiaoxue,R.id.tv_shaixuan_zhongxue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chaxun_back:
                onBackPressed();
                break;
            case R.id.ll_chaxun_shaixuan:
                // The filter header only toggles the card; it sends no request.
                if (lcShaixuan.getVisibility() == View.VISIBLE) {
                    lcShaixuan.setVisibility(View.GONE);
                }else{
                    lcShaixuan.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_shaixuan_xiaoxue:
                // Hides the card, shows the dialog, and searches the same keyword with stype=1;
                // pullChaxun then replaces the current list with the result.
                lcShaixuan.setVisibility(View.GONE);
                huanchongDialog.show();
                String urls = "http://api.example/v4/school/search?type=0&stype=1&pagesize=100&skey=" + chaxunKeyWords;
                requestChaxun(urls);
                break;
            case R.id.tv_shaixuan_zhongxue:
                lcShaixuan.setVisibility(View.GONE);
                huanchongDialog.show();
                // Reuses the urls variable declared in the previous case, which stays in scope
                // across the whole switch; this branch sends stype=2.
                urls = "http://api.example/v4/school/search?type=0&stype=2&pagesize=100&skey=" + chaxunKeyWords;
                requestChaxun(urls);
                break;
        }
    }
}
