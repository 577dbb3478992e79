/*
 * Shows the signed-in user's own comments as a paged list and lets the user open or delete each
 * one. The base list activity fetches a page from getRequestUrl and hands the reply to
 * pullNewListJson, which replaces or appends the adapter's data depending on the inherited mode.
 * The adapter built in initAdapter owns the list that jumpToDetail and the delete dialog index by
 * position, so every position used here must match the adapter's current data. Deleting sends a
 * request and removes the row locally in the same click.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.ShangjiDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.wode.bean.MyPlunBean_201;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeListItemBean;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZyDongtaiListAdapter;
import com.cynolio.zsxiaogan.mvp.BaseSingleListActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.VibratorUtil;

import java.util.ArrayList;
import java.util.List;

public class MyPlunActivity extends BaseSingleListActivity {
    /**
     * Holds the confirmation dialog built in showTishi. Its button listeners dismiss it through
     * this field, which builder.show() assigns before either button can be pressed.
     */
    public Dialog noticeDialog;
    private ZyDongtaiListAdapter zhuyeDongtaiListAdapter;
    /**
     * Backing list handed to the adapter when it is built; later changes go through the adapter's
     * replaceData, addData and remove.
     */
    private List<ZhuyeListItemBean> zhuyeDtListData = new ArrayList<>();

    /**
     * Called by the base class to supply the list adapter. It also sets the title, the empty-state
     * text and a white background on the inherited views, and turns on the adapter's delete
     * control.
     */
    @Override
    public BaseQuickAdapter initAdapter() {
        tvTheTitle.setText("我的评论");
        tvsg_tishi_nothing.setText("暂未发表评论!");
        rl_basesingle_root.setBackgroundColor(ResourceUtils.getColor(R.color.white_color));

        zhuyeDongtaiListAdapter = new ZyDongtaiListAdapter(R.layout.item_zhuyelist_2_0_1, zhuyeDtListData,this);
        zhuyeDongtaiListAdapter.isShowDelete = true;
        zhuyeDongtaiListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row's source area opens the same detail page as a tap on the row
                // itself, while a tap on the delete control asks for confirmation first.
                if (view.getId() == R.id.ll_zy_plhf_laiyuan) {
                    jumpToDetail(position);
                }
                //我的评论删除
                if (view.getId() == R.id.tv_plun_shanchu) {
                    showTishi(position);
                }
            }
        });
        return zhuyeDongtaiListAdapter;
    }

    /**
     * Vibrates for 100 ms and shows a confirmation dialog for the row at position that cannot be
     * cancelled. The position is captured now, so it must still point at the same row when confirm
     * is pressed.
     */
    private void showTishi(int position) {
        VibratorUtil.Vibrate(this, 100L);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View theview = View.inflate(this, R.layout.dialog_sjrz_back, null);
        TextView tv_tishi_content = (TextView) theview.findViewById(R.id.tv_tishi_content);
        TextView tv_tishi_confirm = (TextView) theview.findViewById(R.id.tv_tishi_confirm);
        TextView tv_tishi_cancle = (TextView) theview.findViewById(R.id.tv_tishi_cancle);

        tv_tishi_content.setText("确定要删除这条评论吗?");
        tv_tishi_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from the adapter before remove(position) shifts later rows up,
                // so the request carries the deleted comment's id and not its neighbour's.
                noticeDialog.dismiss();
                //执行删除操作
                requestShanchu(zhuyeDongtaiListAdapter.getData().get(position));
                //UI上删除
                zhuyeDongtaiListAdapter.remove(position);
            }
        });

        tv_tishi_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });

        builder.setView(theview);
        builder.setCancelable(false);
        noticeDialog = builder.show();
        // Clearing the window's decor background lets the inflated layout's own background show
        // without the default dialog backdrop.
        noticeDialog.getWindow().getDecorView().setBackgroundColor(0);
    }

    @Override
    public void listItemClick(int position) {
        jumpToDetail(position);
    }

    /**
     * Builds the delete request from the bean. The bean's type2 goes into the type parameter, and
     * the type2 parameter is 1 when the bean's type is 2 and 2 otherwise. For example, id 57, type
     * 3 and type2 4 give &id=57&type=4&type2=2. The reply callbacks take no action.
     */
    private void requestShanchu(ZhuyeListItemBean zhuyeListItemBean) {
        int fbg = 1;
        if (zhuyeListItemBean.type == 2) {
            fbg = 1;
        } else {
            fbg = 2;
        }
        String url = "http://api.example/v4/user/dels?uid=" + Constant.userID + "&id=" + zhuyeListItemBean.id + "&type=" + zhuyeListItemBean.type2 + "&type2=" + fbg;
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Opens the page behind the row. For type 2, a type2 of 1, 3 or 4 selects
     * ShangjiDetailActivity, ToutiaoDetailActivity or ShqDetailActivity, each given sid. For type
     * 3, PinglunDeatailActivity gets pid and type2 as a string. Any other combination, such as
     * type 2 with type2 2, does nothing.
     */
    public void jumpToDetail(int position) {
        ZhuyeListItemBean zhuyeDongtaiBean = zhuyeDongtaiListAdapter.getData().get(position);
        if (zhuyeDongtaiBean.type == 2) {
            if (zhuyeDongtaiBean.type2 == 1) {
                IntentUtils.jumpToACtivityWihthParams(this, ShangjiDetailActivity.class, 2, false, new String[]{"shangjia_id"}, new Object[]{zhuyeDongtaiBean.sid});
            } else if (zhuyeDongtaiBean.type2 == 3) {
                IntentUtils.jumpToACtivityWihthParams(this, ToutiaoDetailActivity.class, 2, false, new String[]{"news_ID"}, new Object[]{zhuyeDongtaiBean.sid});
            } else if (zhuyeDongtaiBean.type2 == 4) {
                IntentUtils.jumpToACtivityWihthParams(this, ShqDetailActivity.class, 2, false, new String[]{"dongtaiID"}, new Object[]{zhuyeDongtaiBean.sid});
            }
        } else if (zhuyeDongtaiBean.type == 3) {
            IntentUtils.jumpToACtivityWihthParams(this, PinglunDeatailActivity.class, 2, false, new String[]{"pinglun_id", "dataType"}, new Object[]{zhuyeDongtaiBean.pid, zhuyeDongtaiBean.type2 + ""});
        }
    }

    /**
     * The user id is appended directly after the list endpoint, so the endpoint string must end
     * where the id belongs.
     */
    @Override
    public String getRequestUrl() {
        return Api.MY_PLUN_LIST + Constant.userID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        // A reply that fails to parse or lacks data.list shows the empty-state view only on a
        // first load or refresh (mode 0 or REFRESH). On a load-more it leaves the current list as
        // it is.
        MyPlunBean_201 zhuyeBean = MyHttpClient.pulljsonData(jsons, MyPlunBean_201.class);
        if (zhuyeBean == null || zhuyeBean.data == null || zhuyeBean.data.list == null) {
            if (mode == 0 || mode == REFRESH) {
                llsg_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
            return;
        }
        // endPage records the server's page count in both branches. Mode 0 or REFRESH replaces all
        // rows, and any other mode appends the new page.
        endPage = zhuyeBean.data.pagecount;
        if (mode == REFRESH || mode == 0) {
            zhuyeDongtaiListAdapter.replaceData(zhuyeBean.data.list);
        } else {
            zhuyeDongtaiListAdapter.addData(zhuyeBean.data.list);
        }
    }
}
