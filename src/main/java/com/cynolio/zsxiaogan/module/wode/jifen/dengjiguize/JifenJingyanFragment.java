/*
 * Shows IntegrallistBean rows from JifenJingyanBean under a header whose four column titles are
 * set in code. initView creates a vertical RecyclerView with a JifenJingyanAdapter over an empty
 * list and attaches the header. initData then fetches the list, and pullJingyan passes non-empty
 * results to the adapter. It follows DengjiQuanxianFragment, reusing the same screen, row and
 * header layouts with a different request and different header text.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.dengjiguize;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class JifenJingyanFragment extends NormalBaseFragment {
    private RecyclerView rv_guizelist;
    private JifenJingyanAdapter jifenJingyanAdapter;

    /**
     * Starts empty, so only the header shows until a request succeeds, and setNewData later
     * replaces this list.
     */
    private List<JifenJingyanBean.DataBean.IntegrallistBean> jfData = new ArrayList<>();

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_yaoqing_xize, null);
        rv_guizelist = view.findViewById(R.id.rv_guizelist);
        rv_guizelist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        jifenJingyanAdapter = new JifenJingyanAdapter(R.layout.item_dengji_guize_list, jfData);
        rv_guizelist.setAdapter(jifenJingyanAdapter);
        addHeader();
        return view;
    }

    private void addHeader() {
        // The header reuses the same header layout as DengjiQuanxianFragment, so its four titles
        // are rewritten here to match the name, exp, grade and limit columns that
        // JifenJingyanAdapter fills.
        View header = View.inflate(getActivity(), R.layout.header_dengji_guize_list, null);
        TextView tv_djttt_1 = header.findViewById(R.id.tv_djttt_1);
        TextView tv_djttt_2 = header.findViewById(R.id.tv_djttt_2);
        TextView tv_djttt_3 = header.findViewById(R.id.tv_djttt_3);
        TextView tv_djttt_4 = header.findViewById(R.id.tv_djttt_4);
        tv_djttt_1.setText("操作行为");
        tv_djttt_2.setText("单次经验");
        tv_djttt_3.setText("单次积分");
        tv_djttt_4.setText("单日上限");
        jifenJingyanAdapter.addHeaderView(header);
    }

    @Override
    public void initData() {
        // The URL is built as DENGJI_GUIZE_LIST + 2, while DengjiQuanxianFragment uses + 1.
        MyHttpClient.get(Api.DENGJI_GUIZE_LIST + 2, getActivity(), new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullJingyan(jsons);
            }

            // A failed request is ignored and leaves the header alone on screen.
            @Override
            public void onFailure() {

            }
        });
    }

    private void pullJingyan(String jsons) {
        JifenJingyanBean jifenJingyanBean = MyHttpClient.pulljsonData(jsons, JifenJingyanBean.class);
        // A null or empty result keeps the existing rows rather than clearing them. This method
        // also assumes that initView has already created the adapter.
        if (jifenJingyanBean != null && jifenJingyanBean.data != null && jifenJingyanBean.data.integrallist != null && jifenJingyanBean.data.integrallist.size() > 0) {
            jifenJingyanAdapter.setNewData(jifenJingyanBean.data.integrallist);
        }
    }
}
