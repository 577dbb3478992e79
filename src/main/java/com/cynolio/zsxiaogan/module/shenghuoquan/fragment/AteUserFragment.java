/*
 * Shows a paged list of users from the ATE_USER_LIST endpoint inside ChooseAteUserActivity and
 * lets the user pick one. The base class takes the adapter from initAdapter, loads the URL from
 * getRequestUrl and hands each reply to pullNewListJson. Tapping a row writes the chosen uid and
 * nickname to shared preferences under fixed keys and then closes the host with a back press, so
 * the choice travels through preferences rather than through an Intent.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ChooseAteUserActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.AteUsersListAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.AteUsersBean;
import com.cynolio.zsxiaogan.mvp.SingleListLoadmoreBaseFregment;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class AteUserFragment extends SingleListLoadmoreBaseFregment {
    private int dataType;
    private AteUsersListAdapter ateUsersListAdapter;
    /**
     * Backing list passed to the adapter when it is built; rows are always read through getData()
     * rather than through this field.
     */
    private List<AteUsersBean.DataBean.AteUserBean> ateUsersData = new ArrayList<>();
    private ChooseAteUserActivity chooseAteUserActivity;

    /**
     * dataType goes into the arguments bundle so it survives the fragment being re-created;
     * initAdapter reads it back.
     */
    public static AteUserFragment newInstance(int dataType) {
        AteUserFragment fragment = new AteUserFragment();
        Bundle args = new Bundle();
        args.putInt("dataType", dataType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无相关用户!");
        // This cast throws ClassCastException unless the host is a ChooseAteUserActivity.
        chooseAteUserActivity = (ChooseAteUserActivity) getActivity();
        // With no arguments, dataType stays 0 and 0 is sent in the URL.
        if (getArguments() != null) {
            dataType = getArguments().getInt("dataType");
        }

        ateUsersListAdapter = new AteUsersListAdapter(R.layout.item_hyzy_vertical, ateUsersData);
        return ateUsersListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        // position indexes the adapter's current rows, which after load-more hold every page
        // appended so far.
        String ateUserID = ateUsersListAdapter.getData().get(position).uid;
        String ateUserName = ateUsersListAdapter.getData().get(position).nickname;
        SpUtils.putString(getActivity(), "ateUserID", ateUserID);
        SpUtils.putString(getActivity(), "ateUserName", ateUserName);
        // Both preference values are already written when the host closes, so they are in place
        // when control returns.
        chooseAteUserActivity.onBackPressed();

    }

    @Override
    public String getRequestUrl() {
        // Example: with dataType 2 and userID 10 the URL is ATE_USER_LIST followed by 2&uid=10.
        return Api.ATE_USER_LIST + dataType + "&uid=" + Constant.userID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        AteUsersBean ateUsersBean = MyHttpClient.pulljsonData(jsons, AteUsersBean.class);
        // A null bean, data or list shows the empty hint only when mode is 0; in other modes the
        // rows already shown are left as they are.
        if (ateUsersBean == null || ateUsersBean.data == null
                || ateUsersBean.data.list == null) {
            if (mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
            }
        } else {
            // pagecount from every usable reply becomes endPage for the base class's paging.
            endPage = ateUsersBean.data.pagecount;
            // Mode 0 replaces all rows with this page; any other mode appends the page.
            if (mode == 0) {
                ateUsersListAdapter.setNewData(ateUsersBean.data.list);
            } else {
                ateUsersListAdapter.addData(ateUsersBean.data.list);
            }
        }
    }
}
