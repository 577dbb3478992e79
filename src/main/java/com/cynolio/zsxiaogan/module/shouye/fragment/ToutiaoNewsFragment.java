/*
 * Shows a paged, pull-to-refresh list of news items fetched from a URL passed in the fragment
 * arguments, parsing each page into ToutiaoListBean and either replacing or appending the adapter
 * data. An int mode argument changes the behaviour. In mode 1 a long press offers to delete the
 * item through a server request and removes it locally on success, and returning from an item's
 * detail screen triggers a refresh. Mode 2 is only handed on to the adapter. initAdapter reads the
 * arguments, so the URL and mode are unset until it has run.
 */
package com.cynolio.zsxiaogan.module.shouye.fragment;

import android.app.Dialog;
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
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.shouye.adapter.ToutiaoNewsAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.ToutiaoItemBean;
import com.cynolio.zsxiaogan.module.shouye.bean.ToutiaoListBean;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.VibratorUtil;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoNewsFragment extends SingleListRefreshBaseFregment {


    /**
     * 新闻列表的数据
     * 我的收藏新闻数据
     */
    private List<ToutiaoItemBean> listData = new ArrayList<>();
    private ToutiaoNewsAdapter toutiaoNewsAdapter;
    private String toutiaoUrl;
    /**
     * Stays 0 when the one-argument newInstance is used, because the key is then absent and getInt
     * returns 0. Mode 1 enables favourite deletion and refresh on resume, and mode 2 is passed to
     * the adapter.
     */
    private int datamode = 0;
    /**
     * Set by an item click and consumed by onResume, so only a return from the detail screen
     * reloads the list in mode 1, not every resume.
     */
    private boolean isClick = false;
    /**
     * Held in a field because the dialog's own button listeners dismiss it; they can fire only
     * after builder.show() has assigned it.
     */
    public Dialog noticeDialog;

    public ToutiaoNewsFragment() {
    }

    public static ToutiaoNewsFragment newInstance(String url) {
        ToutiaoNewsFragment myFragment = new ToutiaoNewsFragment();
        Bundle args = new Bundle();
        args.putString("toutiaoUrl", url);
        myFragment.setArguments(args);
        return myFragment;
    }


    /**
     * Same as the one-argument factory, plus a mode that initAdapter reads back under the
     * "datamode" key.
     */
    public static ToutiaoNewsFragment newInstance(String url, int datamode) {
        ToutiaoNewsFragment myFragment = new ToutiaoNewsFragment();
        Bundle args = new Bundle();
        args.putString("toutiaoUrl", url);
        args.putInt("datamode", datamode);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无相关资讯~!");
        /*********************资讯里面的新闻列表展示***************************/
        if (getArguments() != null) {
            toutiaoUrl = getArguments().getString("toutiaoUrl");
            MLog.d("资讯请求url:" + toutiaoUrl);
            datamode = getArguments().getInt("datamode");
        }

        toutiaoNewsAdapter = new ToutiaoNewsAdapter(R.layout.item_toutiao_news, listData);
        if (datamode == 2) {//我的收藏新闻数据
            toutiaoNewsAdapter.setTheDatamode(2);
        }
        return toutiaoNewsAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        /***********************收藏的数据**************************/
        if (datamode == 1 && isClick) {
            isClick = false;
            // Turns on the refresh indicator before calling refresh, since this reload is started
            // in code rather than by a swipe.
            swipe_layout.setRefreshing(true);
            refresh();
        }


    }


    @Override
    public void listItemClick(int position) {
        //跳转到详情 二级页面
        isClick = true;
        String[] keys = {"news_ID"};
        // The item id goes to the detail activity under the key "news_ID"; position indexes the
        // adapter's current data.
        Object[] values = {toutiaoNewsAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ToutiaoDetailActivity.class, 2, false, keys, values);
    }

    @Override
    public void listItemLongClick(int position) {
        // A long press does nothing outside mode 1.
        if (datamode == 1) {
            showDeletDialog(position);
        }
    }

    /**
     * 我的收藏 删除dialog
     */
    private void showDeletDialog(final int position) {
        // Skipped when getActivity() is null, because the vibration, the inflation and the dialog
        // all need the host activity.
        if (getActivity() != null) {
            VibratorUtil.Vibrate(getActivity(), 100);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View theview = View.inflate(getActivity(), R.layout.dialog_sjrz_back, null);
            TextView tv_tishi_content = (TextView) theview.findViewById(R.id.tv_tishi_content);
            TextView tv_tishi_confirm = (TextView) theview.findViewById(R.id.tv_tishi_confirm);
            TextView tv_tishi_cancle = (TextView) theview.findViewById(R.id.tv_tishi_cancle);
            tv_tishi_content.setText("确定要删除这条收藏吗?");
            tv_tishi_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noticeDialog.dismiss();
                    // The loading overlay stays up for the length of the request; both callbacks
                    // in requestDelSc hide it again.
                    view_touming_loading.setVisibility(View.VISIBLE);
                    requestDelSc(position);
                }
            });
            tv_tishi_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noticeDialog.dismiss();
                }
            });
            builder.setView(theview);
            // Not cancelable, so the dialog closes only through the confirm or cancel text views.
            builder.setCancelable(false);
            noticeDialog = builder.show();
            noticeDialog.getWindow().getDecorView().setBackgroundColor(0);// 消除4个直角黑色阴影
        }
    }

    /**
     * 取消我的收藏
     *
     * @param position
     */
    private void requestDelSc(final int position) {
        // Builds a GET query from type=zx, the item's id as sid and the current user id, with the
        // item looked up by the position captured when the dialog opened.
        String url = Api.DEL_SHOUCANG + "?type=zx&sid=" + toutiaoNewsAdapter.getData().get(position).id + "&user_id=" + Constant.userID;
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                view_touming_loading.setVisibility(View.GONE);
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                // A response that does not parse leaves the list unchanged and shows no message;
                // only status 1 counts as success.
                if (statusBean != null) {
                    if (statusBean.status == 1) {
                        toutiaoNewsAdapter.remove(position);
                        // After the last item is removed, the empty hint takes the place of the
                        // refresh layout.
                        if (toutiaoNewsAdapter.getData().size() == 0) {
                            ll_tishi_nothing.setVisibility(View.VISIBLE);
                            swipe_layout.setVisibility(View.GONE);
                        }
                    } else {
                        showLongToast("取消收藏失败,请稍后再试!");
                    }
                }
            }

            @Override
            public void onFailure() {
                view_touming_loading.setVisibility(View.GONE);
                showLongToast("取消收藏失败,请稍后再试!");
            }
        });
    }

    @Override
    public String getRequestUrl() {
        return toutiaoUrl;
    }

    @Override
    public void pullNewListJson(String jsons) {
        ToutiaoListBean toutiaoListBean = MyHttpClient.pulljsonData(jsons, ToutiaoListBean.class);
        if (toutiaoListBean != null && toutiaoListBean.list != null && toutiaoListBean.list.size() > 0) {
            // The page count from the response becomes endPage for the base class's paging.
            endPage = toutiaoListBean.pagecount;
            // Mode REFRESH or 0 replaces the adapter data with this page, and any other mode
            // appends it. For example, a second page of 10 after a first page of 10 leaves 20
            // rows.
            if (mode == REFRESH || mode == 0) {
                toutiaoNewsAdapter.replaceData(toutiaoListBean.list);
            } else {
                toutiaoNewsAdapter.addData(toutiaoListBean.list);
            }
        } else {
            // A null or empty page shows the empty hint only on a first load or refresh; an empty
            // later page leaves the existing rows untouched.
            if (mode == REFRESH || mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }

        }
    }
}
