/*
 * Shows DengjiQuanxianBean rule rows under a header row. initView builds a vertical RecyclerView
 * with a DengjiQuanxianAdapter over an empty list and adds the header. initData then fetches the
 * rules, and pullQuanxian passes the parsed rows to the adapter, so it relies on initView having
 * run first.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.dengjiguize;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DengjiQuanxianFragment extends NormalBaseFragment {
    private RecyclerView rv_guizelist;
    private DengjiQuanxianAdapter dengjiQuanxianAdapter;

    /**
     * Starts empty, so only the header shows until a request succeeds, and setNewData then
     * replaces this list with the parsed one.
     */
    private List<DengjiQuanxianBean.DataBean.RulelistBean> djData = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_yaoqing_xize, null);
        rv_guizelist = view.findViewById(R.id.rv_guizelist);
        rv_guizelist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        dengjiQuanxianAdapter = new DengjiQuanxianAdapter(R.layout.item_dengji_guize_list, djData);
        rv_guizelist.setAdapter(dengjiQuanxianAdapter);
        addHeader();
        return view;
    }

    private void addHeader() {
        // The header layout's own column texts are used unchanged here, while JifenJingyanFragment
        // overwrites them.
        View header = View.inflate(getActivity(), R.layout.header_dengji_guize_list, null);
        dengjiQuanxianAdapter.addHeaderView(header);
    }

    @Override
    public void initData() {
        // The URL is built as DENGJI_GUIZE_LIST + 1, while JifenJingyanFragment uses + 2.
        MyHttpClient.get(Api.DENGJI_GUIZE_LIST + 1, getActivity(), new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullQuanxian(jsons);
            }

            // A failed request is ignored, leaving the header-only list on screen.
            @Override
            public void onFailure() {

            }
        });
    }

    private void pullQuanxian(String jsons) {
        DengjiQuanxianBean dengjiQuanxianBean = MyHttpClient.pulljsonData(jsons, DengjiQuanxianBean.class);
        // A null bean, null data, null rulelist or empty rulelist leaves the current rows
        // untouched instead of clearing them.
        if (dengjiQuanxianBean != null && dengjiQuanxianBean.data != null && dengjiQuanxianBean.data.rulelist != null && dengjiQuanxianBean.data.rulelist.size() > 0) {
            dengjiQuanxianAdapter.setNewData(dengjiQuanxianBean.data.rulelist);
        }
    }
}
