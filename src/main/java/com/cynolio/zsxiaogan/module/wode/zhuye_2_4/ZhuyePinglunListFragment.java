/*
 * Shows a paged list of comments on a profile page and lets the user open or delete each one.
 * newInstance stores the request URL and a mode flag in the arguments. initAdapter reads them,
 * builds the adapter, and sends row-part clicks to jumpToDetail or to the delete prompt. The base
 * class fetches getRequestUrl and passes each page to pullNewListJson. A refresh or first load
 * replaces the rows, and a later page is appended. A confirmed delete sends the request and
 * removes the row at once, without waiting for the response.
 */
package com.cynolio.zsxiaogan.module.wode.zhuye_2_4;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.ShangjiDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.wode.bean.MyPlunBean_201;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeListItemBean;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZyDongtaiListAdapter;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.VibratorUtil;

import java.util.ArrayList;
import java.util.List;

public class ZhuyePinglunListFragment extends SingleListRefreshBaseFregment {
    /**
     * Mode 0 turns on the delete buttons; it stays 0 when no arguments were set.
     */
    private int dataMode;
    private String url;
    /**
     * Backing list given to the adapter; positions from click callbacks index into the adapter's
     * data.
     */
    private List<ZhuyeListItemBean> zhuyeDtListData = new ArrayList<>();
    private ZyDongtaiListAdapter zhuyeDongtaiListAdapter;
    /**
     * Holds the confirm dialog shown by showTishi. Its button listeners read it at click time,
     * after builder.show() has assigned it.
     */
    public Dialog noticeDialog;
    private ZhuyeInfoActivity zhuyeActivity;

    public static ZhuyePinglunListFragment newInstance(String url, int dataMode) {
        ZhuyePinglunListFragment fragment = new ZhuyePinglunListFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("dataMode", dataMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无评论");
        // The host must be a ZhuyeInfoActivity or this cast throws ClassCastException; the
        // activity is later used to build the dialog.
        zhuyeActivity = (ZhuyeInfoActivity) getActivity();
        if (getArguments() != null) {
            dataMode = getArguments().getInt("dataMode", 0);
            url = getArguments().getString("url");
        }
        zhuyeDongtaiListAdapter = new ZyDongtaiListAdapter(R.layout.item_zhuyelist_2_0_1, zhuyeDtListData, getActivity());
        if (dataMode == 0) {
            zhuyeDongtaiListAdapter.isShowDelete = true;
        }
        zhuyeDongtaiListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A clicked child matches at most one of these ids; any other child id does
                // nothing.
                if (view.getId() == R.id.ll_zy_plhf_laiyuan) {
                    jumpToDetail(position);
                }
                if (view.getId() == R.id.tv_plun_shanchu) {
                    showTishi(position);
                }
            }
        });
        return zhuyeDongtaiListAdapter;
    }

    //删除评论时的提示
    private void showTishi(final int position) {
        VibratorUtil.Vibrate(getActivity(), 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(zhuyeActivity);
        View theview = View.inflate(getActivity(), R.layout.dialog_sjrz_back, null);
        TextView tv_tishi_content = theview.findViewById(R.id.tv_tishi_content);
        TextView tv_tishi_confirm = theview.findViewById(R.id.tv_tishi_confirm);
        TextView tv_tishi_cancle = theview.findViewById(R.id.tv_tishi_cancle);
        tv_tishi_content.setText("确定要删除这条评论吗?");
        tv_tishi_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                // The bean is read before remove() so the request still gets its id and type
                // fields.
                ZhuyeListItemBean zhuyeListItemBean = (ZhuyeListItemBean) zhuyeDongtaiListAdapter.getData().get(position);
                requestShanchu(zhuyeListItemBean);
                zhuyeDongtaiListAdapter.remove(position);
            }
        });
        tv_tishi_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
            }
        });
        builder.setView(theview);
        // Back presses and outside taps are ignored, so only the two buttons can close the dialog.
        builder.setCancelable(false);
        noticeDialog = builder.show();
        // Color 0 is fully transparent, leaving only the inflated layout's own background visible.
        noticeDialog.getWindow().getDecorView().setBackgroundColor(0);
    }

    //在后台删除这条评论
    private void requestShanchu(ZhuyeListItemBean zhuyeListItemBean) {
        // fbg is 1 for items of type 2 and 2 for every other type.
        int fbg = 2;

        if (zhuyeListItemBean.type == 2) {
            fbg = 1;
        }

        String url = "http://api.portal.example/v4/user/dels?uid=" + Constant.userID + "&id=" + zhuyeListItemBean.id + "&type=" + zhuyeListItemBean.type2 + "&type2=" + fbg;
        // Both callbacks ignore the outcome; the row was already removed by the caller, so a
        // failed delete leaves it hidden until the next refresh.
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    //跳转到他发布的评论的内容
    public void jumpToDetail(int position) {
        // For type 2, type2 picks the target screen and sid is passed as its id. Type2 1 opens the
        // shop detail, 3 the news detail and 4 the feed detail; any other type2 opens nothing. For
        // type 3, pid and type2 go to the comment detail. Any other type opens nothing.
        ZhuyeListItemBean zhuyeDongtaiBean = (ZhuyeListItemBean) zhuyeDongtaiListAdapter.getData().get(position);
        if (zhuyeDongtaiBean.type == 2) {
            if (zhuyeDongtaiBean.type2 == 1) {
                String[] keys = {"shangjia_id"};
                Object[] values = {zhuyeDongtaiBean.sid};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), ShangjiDetailActivity.class, 2, false, keys, values);
            } else if (zhuyeDongtaiBean.type2 == 3) {
                String[] keys = {"news_ID"};
                Object[] values = {zhuyeDongtaiBean.sid};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), ToutiaoDetailActivity.class, 2, false, keys, values);
            } else if (zhuyeDongtaiBean.type2 == 4) {
                String[] keys = {"dongtaiID"};
                Object[] values = {zhuyeDongtaiBean.sid};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), ShqDetailActivity.class, 2, false, keys, values);
            }
        } else if (zhuyeDongtaiBean.type == 3) {
            String[] keys = {"pinglun_id", "dataType"};
            // type2 is sent as a String, e.g. 4 becomes "4".
            Object[] values = {zhuyeDongtaiBean.pid, zhuyeDongtaiBean.type2 + ""};
            IntentUtils.jumpToACtivityWihthParams(getActivity(), PinglunDeatailActivity.class, 2, false, keys, values);
        }
    }

    @Override
    public void listItemClick(int position) {
        // Tapping anywhere on the row behaves like tapping its source area.
        jumpToDetail(position);
    }

    @Override
    public String getRequestUrl() {
        return url;
    }

    @Override
    public void pullNewListJson(String jsons) {
        // A null result, or missing data or list, is treated as an empty page.
        MyPlunBean_201 zhuyeBean = MyHttpClient.pulljsonData(jsons, MyPlunBean_201.class);
        if (zhuyeBean != null
                && zhuyeBean.data != null
                && zhuyeBean.data.list != null) {
            // Total page count from the server, which the base class uses to know when paging
            // stops.
            endPage = zhuyeBean.data.pagecount;
            // Mode 0 is the initial load and is handled like a pull-to-refresh, so old rows are
            // replaced rather than kept.
            if (mode == REFRESH || mode == 0) {
                zhuyeDongtaiListAdapter.replaceData(zhuyeBean.data.list);
            } else {
                zhuyeDongtaiListAdapter.addData(zhuyeBean.data.list);
            }
        } else {
            // The empty-state view replaces the list only on a first load or refresh; an empty
            // later page leaves the shown rows in place.
            if (mode == 0 || mode == REFRESH) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }
}
