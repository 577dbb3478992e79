/*
 * Shows the user's withdrawal records in a single vertical list. initView binds the adapter to an
 * empty backing list. initData then fetches up to 1000 records for Constant.userID in one request,
 * and pullJilu swaps them in, with no paging.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.wode.jifen.adapter.JifenTixianJiluAdapter;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.TixianBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;

import java.util.ArrayList;
import java.util.List;

public class JifenTixianJiluActivity extends NormalBasicActivity {


    @BindView(R.id.rv_txjl_list)
    RecyclerView rvTxjlList;
    private JifenTixianJiluAdapter jifenTixianAdapter;
    /**
     * Initial backing list, which stays empty until a successful response replaces it through
     * setNewData.
     */
    private List<TixianBean.DataBean.ListBean> tixianData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tixian_jilu;
    }

    @Override
    protected void initView() {
        rvTxjlList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        jifenTixianAdapter = new JifenTixianJiluAdapter(R.layout.item_tixian_jilu_list, tixianData);
        rvTxjlList.setAdapter(jifenTixianAdapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // A page size of 1000 fetches the records in one call. Failures are ignored, so the list
        // stays as it was.
        MyHttpClient.get("http://api.app.example/v3/Withdraw/nindex?uid=" + Constant.userID + "&pagesize=" + 1000, this, new MyRequestCallBackNoCache() {

            @Override
            public void onSuccess(String jsons) {
                pullJilu(jsons);
            }

            @Override
            public void onFailure() {

            }
        });

    }

    private void pullJilu(String jsons) {
        TixianBean tixianBean = MyHttpClient.pulljsonData(jsons, TixianBean.class);
        // A null or empty list leaves the current rows in place instead of clearing them.
        if (tixianBean != null && tixianBean.data != null && tixianBean.data.list != null && tixianBean.data.list.size() > 0) {
            jifenTixianAdapter.setNewData(tixianBean.data.list);
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
