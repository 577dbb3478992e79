/*
 * A pull-to-refresh list of life-circle posts whose request URL and mode are passed as fragment
 * arguments. The base class calls initAdapter, getRequestUrl and pullNewListJson, which in turn
 * read the URL and mode, load each page and either replace or append rows. In modes 0 and 1, a tap
 * on a row's delete view or a long press opens a confirm dialog. That dialog calls requestDelete
 * with the URL for that mode, and the row is removed only when the server returns the success
 * status for that mode. In all other modes the list can only be viewed, and a tap opens the post's
 * detail screen.
 */
package com.cynolio.zsxiaogan.module.wode.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShqList2_0_1_Adapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShqListDataBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShqListItemBean;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.VibratorUtil;

import java.util.ArrayList;
import java.util.List;

public class ShqDtShoucangFragment extends SingleListRefreshBaseFregment {

    private String request_url;
    private ShqList2_0_1_Adapter shqListAdapter;
    private List<ShqListItemBean> shqListData = new ArrayList<>();
    private int dataMode;
    private LoadingDailog huanchongDialog;
    public Dialog noticeDialog;


    /**
     * Packs the URL and mode into the arguments bundle, where initAdapter reads them back.
     */
    public static ShqDtShoucangFragment newInstance(String request_url, int mode) {
        ShqDtShoucangFragment fragment = new ShqDtShoucangFragment();
        Bundle args = new Bundle();
        args.putString("request_url", request_url);
        args.putInt("datamode", mode);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无相关动态");
        // With no arguments, request_url stays null and dataMode stays 0, which still enables
        // deletion.
        if (getArguments() != null) {
            request_url = getArguments().getString("request_url");
            dataMode = getArguments().getInt("datamode", 0);
        }
        shqListAdapter = new ShqList2_0_1_Adapter(R.layout.item_shenghuoquan_2_0_1, shqListData, getActivity());
        // This loading dialog is shown when deletion is confirmed and dismissed in both request
        // callbacks.
        huanchongDialog = CommonUtil.getHuanchongDialog(getActivity(),"加载中...");
        if (dataMode == 0 || dataMode == 1) {
            shqListAdapter.isFromShoucang = true;
            shqListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_shq_item_shanchu:
                            showDeletDialog(position);
                            break;
                    }
                }
            });
        }
        return shqListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        String[] keys = {"dongtaiID"};
        // Passes the post's id under the key "dongtaiID".
        Object[] values = {shqListAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ShqDetailActivity.class, 2, false, keys, values);
    }

    @Override
    public void listItemLongClick(final int position) {
        if (dataMode == 0 || dataMode == 1) {
            showDeletDialog(position);
        }
    }

    /**
     * The position is captured when the dialog opens and is used both to build the delete URL and
     * to remove the row later.
     */
    private void showDeletDialog(final int position){
        // Skipped when the fragment is no longer attached to an activity.
        if (getActivity() != null){
            VibratorUtil.Vibrate(getActivity(), 100);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View theview = View.inflate(getActivity(), R.layout.dialog_sjrz_back, null);
            TextView tv_tishi_content = ((TextView) theview.findViewById(R.id.tv_tishi_content));
            TextView tv_tishi_confirm = ((TextView) theview.findViewById(R.id.tv_tishi_confirm));
            TextView tv_tishi_cancle = ((TextView) theview.findViewById(R.id.tv_tishi_cancle));
            tv_tishi_content.setText("确定要删除这条生活圈动态吗?");
            tv_tishi_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // noticeDialog is assigned by builder.show() below, before either button can
                    // be clicked, so it is set by the time this runs.
                    noticeDialog.dismiss();
                    huanchongDialog.show();
                    // A dialog opened in any mode other than 0 or 1 would dismiss itself and show
                    // the loading dialog but send no request; this cannot happen, because both
                    // callers check the mode first.
                    if (dataMode == 0){
                        requestDelete(position, Api.SHQ_DONGTAI_DELET + shqListAdapter.getData().get(position).id);
                    }else if (dataMode == 1) {
                        // Mode 1 uses a different endpoint and adds the user id as a "uid"
                        // parameter.
                        requestDelete(position, Api.SHQ_DONGTAI_SC + shqListAdapter.getData().get(position).id + "&uid=" + Constant.userID);
                    }
                }
            });
            tv_tishi_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noticeDialog.dismiss();
                }
            });
            builder.setView(theview);
            builder.setCancelable(false);
            // The builder's show() returns the dialog; 0 is the transparent color value, so only
            // the inflated layout is drawn.
            noticeDialog = builder.show();
            noticeDialog.getWindow().getDecorView().setBackgroundColor(0);
        }
    }

    private void requestDelete(final int position,String url){
        MyHttpClient.get(url,this,new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                huanchongDialog.dismiss();
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                // If the response cannot be parsed, the loading dialog closes but the row stays
                // and no toast appears.
                if (statusBean != null) {
                    if (dataMode == 0) {
                        // Mode 0 counts status 1 as success, while mode 1 below expects status 2.
                        if (statusBean.status == 1) {
                            shqListAdapter.remove(position);
                            // Once the last row is removed, the list is swapped for the "nothing"
                            // hint.
                            if (shqListAdapter.getData().size() == 0) {
                                ll_tishi_nothing.setVisibility(View.VISIBLE);
                                swipe_layout.setVisibility(View.GONE);
                            }
                        } else {
                            showLongToast("删除失败,请稍后再试!");
                        }
                    } else if (dataMode == 1) {
                        if (statusBean.status == 2) {
                            shqListAdapter.remove(position);
                            if (shqListAdapter.getData().size() == 0) {
                                ll_tishi_nothing.setVisibility(View.VISIBLE);
                                swipe_layout.setVisibility(View.GONE);
                            }
                        } else {
                            showLongToast("删除失败,请稍后再试!");
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
                showLongToast("删除失败,请稍后再试!");
            }
        });
    }


    @Override
    public String getRequestUrl() {
        MLog.d("动态列表: " + request_url);
        return request_url;
    }

    @Override
    public void pullNewListJson(String jsons) {
        ShqListDataBean tjhtListBean = MyHttpClient.pulljsonData(jsons, ShqListDataBean.class);
        if (tjhtListBean != null && tjhtListBean.data != null && tjhtListBean.data.list != null) {
            // endPage takes the server's page count; the base class uses it to decide when paging
            // stops.
            endPage = tjhtListBean.data.pagecount;
            // When mode is REFRESH or 0, the list is replaced; any other value appends the page.
            if (mode == REFRESH || mode == 0) {
                shqListAdapter.replaceData(tjhtListBean.data.list);
            } else {
                shqListAdapter.addData(tjhtListBean.data.list);
            }
        } else {
            // A page with no data shows the empty hint only on a replace; a failed load-more
            // leaves the existing rows in place.
            if (mode == REFRESH || mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }

}
