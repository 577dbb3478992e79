/*
 * Lists FabuInfo_Bean posts from a URL passed at creation, on top of SingleListRefreshBaseFregment
 * for refresh and paging. An optional datamode argument changes behaviour: 1 reloads the list on
 * return from a tapped row's detail page and, like 3, allows long-press deletion through a
 * confirmation dialog; 2 only switches the adapter's display mode. Deletion sends a GET to a URL
 * built from Constant.userID and the row id, and removes the row locally only when the reply's
 * status is 1. The isClick flag links listItemClick to onResume.
 */
package com.cynolio.zsxiaogan.module.shouye.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.FabuInfoDetailActivity;
import com.cynolio.zsxiaogan.module.shouye.adapter.FabuInfos_shouyeListAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.FabuInfo_Bean;
import com.cynolio.zsxiaogan.module.shouye.bean.Fabu_onepicListBean;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.VibratorUtil;

import java.util.ArrayList;
import java.util.List;

public class FabuInfoListFragment extends SingleListRefreshBaseFregment {


    private FabuInfos_shouyeListAdapter fabuAdapter;
    /**
     * Initial backing list handed to the adapter; later reads go through fabuAdapter.getData.
     */
    private List<FabuInfo_Bean> listData = new ArrayList<>();
    private String fabuInfoListUrl;
    /**
     * Defaults to 0 when no datamode argument is given, because Bundle.getInt returns 0 for a
     * missing key; 0 means no deletion and no reload on resume.
     */
    private int datamode = 0;//datamode：1是收藏，3是我的发布
    /**
     * Set on every tap but only cleared in onResume when datamode is 1; in other modes it stays
     * set.
     */
    private boolean isClick = false;//解决从详情返回来数据时重新加载；

    /**
     * This form leaves datamode out of the bundle, so it reads back as 0.
     */
    public static FabuInfoListFragment newInstance(String fabuInfoListUrl) {
        FabuInfoListFragment homeFragment = new FabuInfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fabuInfoListUrl", fabuInfoListUrl);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    public static FabuInfoListFragment newInstance(String fabuInfoListUrl, int datamode) {
        FabuInfoListFragment homeFragment = new FabuInfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fabuInfoListUrl", fabuInfoListUrl);
        bundle.putInt("datamode", datamode);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无相关发布信息~!");
        if (getArguments() != null) {
            fabuInfoListUrl = getArguments().getString("fabuInfoListUrl");
            datamode = getArguments().getInt("datamode");
        }
        fabuAdapter = new FabuInfos_shouyeListAdapter(getActivity(), R.layout.item_shouye_fabu_info, listData);
        // Only mode 2 changes the adapter; modes 1 and 3 keep its default and differ only in this
        // fragment's reload and delete logic.
        if (datamode == 2) {
            fabuAdapter.setTheDataMode(2);
        }
        return fabuAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only in mode 1 and only after a row tap, so returning from the detail page
        // refetches the list while other resumes leave it alone.
        if (datamode == 1) {
            if (isClick) {
                // Cleared before refreshing so a later resume without a new tap does not reload
                // again.
                isClick = false;
                // Shows the spinner by hand because refresh is called directly, not by a pull
                // gesture.
                swipe_layout.setRefreshing(true);
                refresh();
            }
        }
    }

    @Override
    public void listItemClick(int position) {
        isClick = true;
        String[] keys = {"fabu_infoID"};
        // Reads the id from the adapter's current data so the position matches what is on screen
        // after paging.
        Object[] values = {fabuAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), FabuInfoDetailActivity.class, 2, false, keys, values);
    }

    @Override
    public void listItemLongClick(int position) {
        //收藏或我的发布删除信息
        if (datamode == 1 || datamode == 3) {
            showDeletDialog(position);
        }
    }

    public Dialog noticeDialog;

    private void showDeletDialog(final int position) {
        // Skipped when the fragment has no Activity, since the vibration, inflation and dialog all
        // need one.
        if (getActivity() != null) {
            // Vibrates as long-press feedback before the dialog opens.
            VibratorUtil.Vibrate(getActivity(), 100);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View theview = View.inflate(getActivity(), R.layout.dialog_sjrz_back, null);
            TextView tv_tishi_content = (TextView) theview.findViewById(R.id.tv_tishi_content);
            TextView tv_tishi_confirm = (TextView) theview.findViewById(R.id.tv_tishi_confirm);
            TextView tv_tishi_cancle = (TextView) theview.findViewById(R.id.tv_tishi_cancle);
            // Only the prompt text differs between the two deletable modes; both share one layout.
            if (datamode == 1) tv_tishi_content.setText("确定要删除这条收藏吗?");
            else if (datamode == 3) tv_tishi_content.setText("确定要删除这条发布信息吗?");
            tv_tishi_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // noticeDialog is assigned by builder.show below, and a click can only come
                    // after the dialog is shown.
                    noticeDialog.dismiss();
                    // Covers the screen with the loading view until requestDelSc's callback hides
                    // it on success or failure.
                    view_touming_loading.setVisibility(View.VISIBLE);
                    // The two modes use different endpoints and parameter layouts: for row id 42
                    // and user 7, mode 1 requests Api.DEL_SHOUCANG followed by
                    // ?type=tz&sid=42&user_id=7, and mode 3 requests Api.WODE_FABU_DELETE followed
                    // by uid=7&id=42.
                    if (datamode == 1)
                        requestDelSc(position, Api.DEL_SHOUCANG + "?type=tz&sid=" + fabuAdapter.getData().get(position).id + "&user_id=" + Constant.userID);
                    else if (datamode == 3)
                        requestDelSc(position, Api.WODE_FABU_DELETE + "uid=" + Constant.userID + "&id=" + fabuAdapter.getData().get(position).id);
                }
            });
            tv_tishi_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noticeDialog.dismiss();
                }
            });
            builder.setView(theview);
            // Not cancelable, so only the two buttons close it.
            builder.setCancelable(false);
            // show builds, displays and returns the dialog, giving both click handlers their
            // reference.
            noticeDialog = builder.show();
            // Clears the window background so only the inflated layout's own background shows.
            noticeDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        }
    }


    private void requestDelSc(final int position, String url) {
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsonData) {
                // Hidden first so the overlay clears whatever the reply says.
                view_touming_loading.setVisibility(View.GONE);
                StatusBean statusBean = MyHttpClient.pulljsonData(jsonData, StatusBean.class);
                // An unparsable reply shows nothing; status 1 removes the row, and any other
                // status shows the failure toast.
                if (statusBean != null) {
                    if (statusBean.status == 1) {
                        fabuAdapter.remove(position);
                        // When the last row goes, switch to the empty view just as an empty
                        // refresh would.
                        if (fabuAdapter.getData().size() == 0) {
                            ll_tishi_nothing.setVisibility(View.VISIBLE);
                            swipe_layout.setVisibility(View.GONE);
                        }
                    } else showLongToast("删除失败,请稍后再试!");
                }
            }

            @Override
            public void onFailure() {
                // A request failure gets the same toast as a status other than 1.
                view_touming_loading.setVisibility(View.GONE);
                showLongToast("删除失败,请稍后再试!");
            }
        });

    }


    @Override
    public String getRequestUrl() {
        return fabuInfoListUrl;//刷新 加载
    }

    @Override
    public void pullNewListJson(String jsonData) {
        Fabu_onepicListBean fabu_onepicListBean = MyHttpClient.pulljsonData(jsonData, Fabu_onepicListBean.class);
        // A null parse, a null list or no rows all count as empty; mode 0 is handled like REFRESH,
        // so only those loads show the empty view.
        if (fabu_onepicListBean == null || fabu_onepicListBean.list == null || fabu_onepicListBean.list.size() <= 0) {
            if (mode == REFRESH || mode == 0) {//刷新获取不到数据就显示无数据界面
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        } else {
            // The page count of the latest non-empty page becomes the paging limit.
            endPage = fabu_onepicListBean.pagecount;
            if (mode == REFRESH || mode == 0) {
                // Refresh replaces every row; a load-more page is appended after the current rows.
                fabuAdapter.replaceData(fabu_onepicListBean.list);
            } else {
                fabuAdapter.addData(fabu_onepicListBean.list);
            }
        }
    }
}
