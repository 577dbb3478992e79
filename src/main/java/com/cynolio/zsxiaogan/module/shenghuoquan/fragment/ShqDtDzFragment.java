/*
 * Lists, page by page, the users who liked one post, using the shared detail endpoint with type=1.
 * The post id arrives through the arguments and is read in initAdapter before getRequestUrl puts
 * it into the URL. pullNewListJson parses each reply into rows, and tapping a row opens that
 * user's profile page.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.ShqDtDzAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqDtDzBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqDtDzItemBean;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.SingleListLoadmoreBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class ShqDtDzFragment extends SingleListLoadmoreBaseFregment {
    private String dongtaiID;
    private ShqDtDzAdapter shqDtDzAdapter;
    private List<ShqDtDzItemBean> dzListData = new ArrayList<>();

    /**
     * The post id is kept in the arguments; a null id would be concatenated into the URL as the
     * text null.
     */
    public static ShqDtDzFragment newInstance(String dongtaiID) {
        ShqDtDzFragment fragment = new ShqDtDzFragment();
        Bundle args = new Bundle();
        args.putString("dongtaiID", dongtaiID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无点赞");
        if (getArguments() != null) {
            this.dongtaiID = getArguments().getString("dongtaiID");
        }
        shqDtDzAdapter = new ShqDtDzAdapter(R.layout.item_shq_detail_dz, dzListData);
        return shqDtDzAdapter;
    }

    @Override
    public void listItemClick(int position) {
        // keys and values pair by index, so dataMode gets 1 and taUid gets the tapped liker's uid;
        // both arrays must keep the same length and order.
        String[] keys = {"dataMode", "taUid"};
        Object[] values = {1, shqDtDzAdapter.getData().get(position).uid};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ZhuyeInfoActivity.class
                , 2, false, keys, values);
    }

    @Override
    public String getRequestUrl() {
        // Example: for post 88 and user 5 the URL ends in 88&type=1&uid=5; the comment list uses
        // the same endpoint with type=2.
        return Api.SHQ_DONGTAI_DETAIL_DZ_PL + dongtaiID + "&type=1&uid=" + Constant.userID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        ShqDtDzBean shqDtDzBean = MyHttpClient.pulljsonData(jsons, ShqDtDzBean.class);
        // The empty hint appears only on mode 0; if a later page comes back empty, the rows
        // already loaded stay.
        if (shqDtDzBean == null || shqDtDzBean.data == null || shqDtDzBean.data.list == null) {
            if (mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
            }
        } else {
            // endPage takes pagecount from every usable reply.
            endPage = shqDtDzBean.data.pagecount;
            // setNewData replaces the rows on the first load; addData appends each later page.
            if (mode == 0) {
                shqDtDzAdapter.setNewData(shqDtDzBean.data.list);
            } else {
                shqDtDzAdapter.addData(shqDtDzBean.data.list);
            }
        }
    }

}
