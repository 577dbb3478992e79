/*
 * One tab of the order list, where the type argument selects which orders the request asks for.
 * The base SingleListRefreshBaseFregment calls initAdapter, getRequestUrl, pullNewListJson and
 * listItemClick, and shares the fields mode, endPage and the empty-state views used here. Each
 * response is parsed into QgddListBean, then either replaces the adapter data on a first load or
 * refresh or is appended on a later load. Tapping a row opens the order detail screen, and tapping
 * the order-number area copies that number.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.bean.QgddItem;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.bean.QgddListBean;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Md5Util;

import java.util.ArrayList;
import java.util.List;

/**
 *  UI效果：
 *      抢购订单列表
 *
 */
public class QgouDingdanListFragment extends SingleListRefreshBaseFregment {

    /**
     * Backing list handed to the adapter, which replaces or appends to it as pages arrive.
     */
    private List<QgddItem> ddanListData = new ArrayList<>();
    private QgouDdanListAdapter qgouDdanListAdapter;
    /**
     * Stays 0 until initAdapter reads it from the arguments.
     */
    private int type;

    /**
     * The type is stored in the arguments bundle rather than a field so it survives the fragment
     * being re-created by the system.
     */
    public static QgouDingdanListFragment newInstance(int type){
        QgouDingdanListFragment _mIns = new QgouDingdanListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        _mIns.setArguments(bundle);
        return _mIns;
    }



    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无订单信息!");
        // type is read here, so a request URL built before initAdapter runs would carry type=0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        qgouDdanListAdapter = new QgouDdanListAdapter(R.layout.item_qgdingdan,ddanListData);

        qgouDdanListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the order-number area is handled; the item's nid is copied with a
                // confirmation message.
                switch(view.getId()){
                    case R.id.ll_dingdanhao:
                        CommonUtil.copyText(qgouDdanListAdapter.getData().get(position).nid,"订单号已复制");
                        break;
                }
            }
        });

        return qgouDdanListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        // The detail screen receives the item's id under the key dingdan_num, not the nid shown
        // and copied in the list.
        String[] keys = {"dingdan_num"};
        Object[] values = {qgouDdanListAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), QgouDingdanDetail2_4Activity.class,2,false,keys,values);
    }

    @Override
    public String getRequestUrl() {
        // Built fresh on each call, so the uid, type and sign are current when a page is
        // requested.
        return "http://api.shop.example/v5/order/slist?uid="+ Constant.userID
                +"&type=" + type +"&sign=" + Md5Util.getZhifuSign();
    }

    @Override
    public void pullNewListJson(String jsons) {
        MLog.d("订单列表:"+jsons);
        QgddListBean qgddListBean = MyHttpClient.pulljsonData(jsons, QgddListBean.class);
        // A response counts as having data only when the list is non-null and non-empty; an empty
        // list takes the same path as a failed parse.
        if(qgddListBean != null && qgddListBean.data != null && qgddListBean.data.list != null && qgddListBean.data.list.size() > 0){
            // endPage is updated from pagecount on every non-empty response.
            endPage = qgddListBean.data.pagecount;
            // mode REFRESH or 0 replaces the rows and any other mode appends them; for example a
            // first load of 10 items replaces, and a following page of 10 gives 20 rows.
            if(mode == SingleListRefreshBaseFregment.REFRESH || mode == 0){
                qgouDdanListAdapter.replaceData(qgddListBean.data.list);
            } else {
                qgouDdanListAdapter.addData(qgddListBean.data.list);
            }
        } else {
            // An empty result on a first load or refresh hides the list and shows the placeholder;
            // an empty result while loading more pages changes nothing on screen.
            if(mode == SingleListRefreshBaseFregment.REFRESH || mode == 0){
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }
}
