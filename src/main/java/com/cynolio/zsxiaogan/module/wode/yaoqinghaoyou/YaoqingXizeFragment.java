/*
 * Shows a list of rule rows with a footer. initView inflates the layout, sets up a vertical
 * RecyclerView with an adapter over listData, and attaches the footer. initData sends a GET with
 * type 1 for the current user. On success, pullXize replaces the rows, puts the title into the
 * footer text and makes the footer container visible. A failed request changes nothing, so the
 * list stays empty and the footer container keeps its inflated visibility.
 */
package com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou.adapter.YaoqingXizeAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class YaoqingXizeFragment extends NormalBaseFragment {
    private RecyclerView rv_guizelist;
    private List<YaoqingXizeBean.DataBean.XizeBean> listData = new ArrayList<>();
    private YaoqingXizeAdapter yaoqingXizeAdapter;
    /**
     * pullXize dereferences both footer views, so addFooter must run before any reply is handled;
     * initView calls it right after the adapter is created.
     */
    private LinearLayout ll_yqhy_xiz;
    private TextView tv_yqxz_tips;

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_yaoqing_xize, null);
        rv_guizelist = (RecyclerView) view.findViewById(R.id.rv_guizelist);
        rv_guizelist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        yaoqingXizeAdapter = new YaoqingXizeAdapter(R.layout.item_yaoqing_xize, listData);
        rv_guizelist.setAdapter(yaoqingXizeAdapter);
        // addFooter calls addFooterView on yaoqingXizeAdapter, so it has to come after the adapter
        // is built.
        addFooter();

        return view;
    }

    private void addFooter() {
        View footer = View.inflate(getActivity(), R.layout.footer_yaoqinghy_xize, null);
        ll_yqhy_xiz = (LinearLayout) footer.findViewById(R.id.ll_yqhy_xiz);
        tv_yqxz_tips = (TextView) footer.findViewById(R.id.tv_yqxz_tips);
        yaoqingXizeAdapter.addFooterView(footer);
    }

    @Override
    public void initData() {
        requestXize();
    }

    private void requestXize() {
        // For userID "15" the URL ends in "1&uid=15".
        MyHttpClient.get(Api.YAOQING_HAOYOU + "1&uid=" + Constant.userID, getActivity(), new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullXize(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void pullXize(String jsons) {
        YaoqingXizeBean xizeBean = MyHttpClient.pulljsonData(jsons, YaoqingXizeBean.class);
        // Rows, title and footer visibility change together, and only when data and list are both
        // present; the status field is not checked.
        if (xizeBean != null && xizeBean.data != null && xizeBean.data.list != null) {
            yaoqingXizeAdapter.setNewData(xizeBean.data.list);
            tv_yqxz_tips.setText(xizeBean.data.title);
            ll_yqhy_xiz.setVisibility(View.VISIBLE);
        }
    }
}
