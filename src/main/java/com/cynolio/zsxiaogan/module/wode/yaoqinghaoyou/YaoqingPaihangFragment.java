/*
 * Paged ranking list on SingleListLoadmoreBaseFregment that requests type 3 and parses
 * YaoqinghyListBean. It supplies the same four overrides as the sibling list fragment. A tap opens
 * ZhuyeInfoActivity with dataMode 1 and the row's id as taUid. In mode 0 the rows are replaced,
 * and in other modes they are appended.
 */
package com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou.adapter.YaoqinghyListAdapter;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.SingleListLoadmoreBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class YaoqingPaihangFragment extends SingleListLoadmoreBaseFregment {
    private YaoqinghyListAdapter yaoqinghyListAdapter;
    private List<YaoqinghyListBean.DataBean.YaoqingUser> listData = new ArrayList<>();

    @Override
    public BaseQuickAdapter initAdapter() {
        rlSingelList.setBackgroundColor(Color.parseColor("#FFFFFF"));
        yaoqinghyListAdapter = new YaoqinghyListAdapter(R.layout.item_yaoqinghy_list, listData);
        return yaoqinghyListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        String[] keys = new String[]{"dataMode", "taUid"};
        // The row's id field, not a buid, is passed as taUid here.
        Object[] values = new Object[]{1, yaoqinghyListAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ZhuyeInfoActivity.class, 2, false, keys, values);
    }

    @Override
    public String getRequestUrl() {
        // For userID "15" this ends in "3&uid=15".
        return Api.YAOQING_HAOYOU + "3&uid=" + Constant.userID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        YaoqinghyListBean yaoqinghyListBean = MyHttpClient.pulljsonData(jsons, YaoqinghyListBean.class);
        // No size check here: an empty list passes. On the first page it clears the rows and sets
        // endPage, while ll_tishi_nothing stays hidden.
        if (yaoqinghyListBean != null && yaoqinghyListBean.data != null && yaoqinghyListBean.data.list != null) {
            endPage = yaoqinghyListBean.data.pagecount;
            if (mode == 0) {
                yaoqinghyListAdapter.setNewData(yaoqinghyListBean.data.list);
            } else {
                yaoqinghyListAdapter.addData(yaoqinghyListBean.data.list);
            }
        } else {
            if (mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
            }
        }
    }
}
