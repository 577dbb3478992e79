/*
 * Shows the paged comments of one post, type=2 on the shared detail endpoint, inside
 * ShqDetailActivity. initAdapter reads the post id and sets up a PinglunListAdapter with comment
 * type 4. Tapping a comment opens its detail screen for a logged-in user and sends anyone else to
 * login. backThtheFirrt lets the host scroll the list back to the top.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.adapter.PinglunListAdapter;
import com.cynolio.zsxiaogan.module.fabu_info_details.bean.PinglunItemBean;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqDtPlBean;
import com.cynolio.zsxiaogan.mvp.SingleListLoadmoreBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class ShqDtPlFragment extends SingleListLoadmoreBaseFregment {

    private String dongtaiID;
    private PinglunListAdapter pinglunListAdapter;
    private List<PinglunItemBean> listData=new ArrayList<>();
    private ShqDetailActivity shqDetailActivity;

    public static ShqDtPlFragment newInstance(String dongtaiID) {
        ShqDtPlFragment fragment = new ShqDtPlFragment();
        Bundle args = new Bundle();
        args.putString("dongtaiID", dongtaiID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无评论");
        if (getArguments() != null) {
            this.dongtaiID = getArguments().getString("dongtaiID");
        }
        // The cast throws ClassCastException unless the host is a ShqDetailActivity.
        shqDetailActivity= (ShqDetailActivity) getActivity();
        pinglunListAdapter=new PinglunListAdapter(R.layout.item_pinglun,listData,getActivity());
        // 4 matches the dataType sent when a comment is opened, though that one is sent as the
        // string "4".
        pinglunListAdapter.setThePlType(4);
        return pinglunListAdapter;
    }
    /**
     * Smooth-scrolls to row 0. It needs rlSingelList to exist, so the host may call it only after
     * the fragment's view is set up.
     */
    public void backThtheFirrt(){
        rlSingelList.smoothScrollToPosition(0);
    }
    @Override
    public void listItemClick(int position) {
        // Constant.is_login is checked at tap time, so a login made elsewhere counts from the next
        // tap without reloading the list.
        if (!Constant.is_login){
            IntentUtils.jumpToActivity(getActivity(), LoginActivity.class,2,false);
        }else {
            PinglunItemBean pinglunItemBean=pinglunListAdapter.getData().get(position);
            String[] keys={"pinglun_id","dataType"};
            // pinglun_id pairs with the comment id and dataType with "4", matched by index.
            Object [] values={pinglunItemBean.id,"4"};
            IntentUtils.jumpToACtivityWihthParams(getActivity(), PinglunDeatailActivity.class,2,false,keys,values);
        }
    }
    @Override
    public String getRequestUrl() {
        // Example: for post 88 and user 5 the URL ends in 88&type=2&uid=5.
        return Api.SHQ_DONGTAI_DETAIL_DZ_PL+dongtaiID+"&type=2&uid="+ Constant.userID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        ShqDtPlBean shqDtPlBean= MyHttpClient.pulljsonData(jsons,ShqDtPlBean.class);
        // A null bean, data or list shows the empty hint only on the first load (mode 0).
        if (shqDtPlBean==null||shqDtPlBean.data==null||shqDtPlBean.data.list==null){
            if (mode==0){
                ll_tishi_nothing.setVisibility(View.VISIBLE);
            }
        }else {
            // endPage is updated from every usable reply.
            endPage=shqDtPlBean.data.pagecount;
            if (mode==0){
                // replaceData swaps in the first page; addData appends later pages.
                pinglunListAdapter.replaceData(shqDtPlBean.data.list);
            }else {
                pinglunListAdapter.addData(shqDtPlBean.data.list);
            }
        }
    }
}
