/*
 * Shows a paged list of points-mall goods for the hosting JifenShangchengActivity, filtered by the
 * dataType passed in the fragment arguments. The base class calls initAdapter to build the list,
 * getRequestUrl to fetch pages, and pullNewListJson with each response, where mode 0 means a fresh
 * load and any other mode means an appended page. Tapping a row's exchange button checks stock and
 * the user's points, which the activity holds, before opening address selection. Tapping the row
 * itself opens the goods detail screen. On a fresh load of type 1, the response's model is passed
 * back to the activity as user info.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.wode.jifen.adapter.JifenListAdapter;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenListBean;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenListItemBean;
import com.cynolio.zsxiaogan.mvp.SingleListLoadmoreBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;

import java.util.ArrayList;
import java.util.List;

public class JifenSpListFragment extends SingleListLoadmoreBaseFregment {


    /**
     * Type code read from the arguments. It is sent as the type query parameter, and when it is 1
     * a fresh load also updates the activity's user info.
     */
    private int dataType;
    private List<JifenListItemBean> jifenListData = new ArrayList<>();
    private JifenListAdapter jifenListAdapter;
    /**
     * Set in initAdapter by casting getActivity(), so the fragment must be hosted by
     * JifenShangchengActivity.
     */
    private JifenShangchengActivity jifenActivity;

    /**
     * Stores dataType in the arguments Bundle so the value survives fragment re-creation;
     * initAdapter reads it back.
     */
    public static JifenSpListFragment newInstance(int dataType) {
        JifenSpListFragment jifenListFragment = new JifenSpListFragment();
        Bundle args = new Bundle();
        args.putInt("dataType", dataType);
        jifenListFragment.setArguments(args);
        return jifenListFragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无商品!");
        jifenActivity = (JifenShangchengActivity) getActivity();
        // Without arguments, dataType keeps its default value of 0.
        if (getArguments() != null) {
            dataType = getArguments().getInt("dataType");
        }
        rlSingelList.setBackgroundColor(Color.parseColor("#F4F4F4"));

        jifenListAdapter = new JifenListAdapter(R.layout.item_shangcheng_jifen, jifenListData);

        jifenListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_jfsp_duihuan) {//兑换
                    JifenListItemBean jifenListItemBean = jifenListAdapter.getData().get(position);
                    // good_total and price must be decimal integer strings for Integer.parseInt.
                    // When stock is 0 or less, a tap does nothing; the adapter gives such rows a
                    // different label.
                    int total = Integer.parseInt(jifenListItemBean.good_total);
                    if (total > 0) {
                        int thePrice = Integer.parseInt(jifenListItemBean.price);
                        MLog.d("有的积分:" + jifenActivity.getUserTotalJifen());
                        // Example: price 300 with 500 points opens DizhiListActivity with spinID,
                        // price 300 and dataType 1, while price 600 shows the not-enough-points
                        // toast.
                        if (thePrice <= jifenActivity.getUserTotalJifen()) {
                            String[] keys = {"spinID", "price", "dataType"};
                            Object[] values = {jifenListItemBean.id, thePrice, 1};
                            IntentUtils.jumpToACtivityWihthParams(getActivity(), DizhiListActivity.class, 2, false, keys, values);
                        } else {
                            showShortToast("您的积分不足!");
                        }
                    }
                }
            }
        });


        return jifenListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        String[] keys = {"spinID"};
        Object[] values = {jifenListAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), JifenGoodsDetailActivity.class, 2, false, keys, values);

    }

    @Override
    public String getRequestUrl() {
        // The user id goes straight after the JIFEN_SP_LIST prefix, followed by the type; for
        // example, type 2 makes the URL end in &type=2.
        return Api.JIFEN_SP_LIST + Constant.userID + "&type=" + dataType;
    }


    @Override
    public void pullNewListJson(String jsons) {
        JifenListBean jifenListBean = MyHttpClient.pulljsonData(jsons, JifenListBean.class);
        if (jifenListBean != null && jifenListBean.data != null && jifenListBean.data.list != null) {
            // endPage takes the server's pagecount on every response that parses with a list.
            endPage = jifenListBean.data.pagecount;
            // Mode 0 replaces the whole list; any other mode appends this page to the existing
            // rows.
            if (mode == 0) {
                jifenListAdapter.setNewData(jifenListBean.data.list);
                if (jifenActivity != null && jifenListBean.data.model != null && dataType == 1) {
                    jifenActivity.setUserInfos(jifenListBean.data.model);
                }
            } else {
                jifenListAdapter.addData(jifenListBean.data.list);
            }
        } else {
            // A failed parse or missing list shows the empty hint only on a fresh load; on a later
            // page the rows already shown stay.
            if (mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
            }
        }
    }
}
