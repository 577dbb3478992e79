/*
 * Paged list of rows, built on SingleListLoadmoreBaseFregment. Its overrides supply the adapter,
 * the request URL, the JSON parser and the row-tap handler. Responses parse into WoyaoqinghyBean.
 * mode and endPage are inherited fields: mode 0 replaces the rows, any other mode appends them,
 * and endPage takes the server's pagecount.
 */
package com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou.adapter.WoyaoqinghyAdapter;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.SingleListLoadmoreBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class WoyaoqingHaoyouFragment extends SingleListLoadmoreBaseFregment {
    private WoyaoqinghyAdapter woyaoqinghyAdapter;
    /**
     * Backing list handed to the adapter; after that, rows change only through the adapter's
     * setNewData and addData.
     */
    private List<WoyaoqinghyBean.DataBean.WoyqhyBean> listData = new ArrayList<>();

    @Override
    public BaseQuickAdapter initAdapter() {
        rlSingelList.setBackgroundColor(Color.parseColor("#FFFFFF"));
        woyaoqinghyAdapter = new WoyaoqinghyAdapter(R.layout.item_yaoqinghaoyou_wode, listData);
        return woyaoqinghyAdapter;
    }

    @Override
    public void listItemClick(int position) {
        String[] keys = new String[]{"dataMode", "taUid"};
        // position indexes the adapter's current data, so the tapped row's buid is sent as taUid,
        // with dataMode 1.
        Object[] values = new Object[]{1, woyaoqinghyAdapter.getData().get(position).buid};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ZhuyeInfoActivity.class, 2, false, keys, values);
    }

    @Override
    public String getRequestUrl() {
        // The URL is Api.YAOQING_HAOYOU followed by type 2 and the user id; for userID "15" it
        // ends in "2&uid=15".
        return Api.YAOQING_HAOYOU+"2&uid="+ Constant.userID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        WoyaoqinghyBean woyaoqinghyBean = MyHttpClient.pulljsonData(jsons, WoyaoqinghyBean.class);
        // An empty list is handled like a failed parse, so endPage changes only when rows arrive
        // and an empty first page shows the tip view.
        if (woyaoqinghyBean!=null&&woyaoqinghyBean.data!=null&& woyaoqinghyBean.data.list!=null&& woyaoqinghyBean.data.list.size()>0){
            endPage=woyaoqinghyBean.data.pagecount;
            if (mode==0){
                woyaoqinghyAdapter.setNewData(woyaoqinghyBean.data.list);
            }else {
                woyaoqinghyAdapter.addData(woyaoqinghyBean.data.list);
            }
        }else{
            if (mode==0){
                tv_tishi_yqhy_noting.setVisibility(View.VISIBLE);
            }
        }
    }
}
