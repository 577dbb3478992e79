/*
 * Lists the replies for the user in Constant.userID through BaseSingleListActivity's paged-list
 * hooks. It adds a right-hand button that marks all replies read on the server and then reloads.
 * Tapping a reply records its position, clears the shared-preference flag yidu_seccess and opens a
 * detail screen chosen by the reply's type. When the activity resumes with that flag true, the
 * tapped row gets is_red "1" in place.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.activity;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.FabuInfoDetailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.ShangjiDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.adapter.HuifuListAdapter;
import com.cynolio.zsxiaogan.module.xiaoxi.bean.HuifuBean;
import com.cynolio.zsxiaogan.module.xiaoxi.bean.HuifuListBean;
import com.cynolio.zsxiaogan.mvp.BaseSingleListActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复消息
 */
public class HuifuListActivity extends BaseSingleListActivity {
    private List<HuifuBean> listData = new ArrayList<>();
    private HuifuListAdapter huifuListAdapter;
    /**
     * Position of the last tapped row. It stays -1 until a row is tapped, which keeps onResume
     * from touching the adapter.
     */
    private int clickPosition = -1;

    @Override
    public BaseQuickAdapter initAdapter() {
        tvTheTitle.setText("回复我的");
        tvsg_tishi_nothing.setText("暂无回复消息!");

        huifuListAdapter = new HuifuListAdapter(R.layout.item_huifu, listData);
        // The button is shown before any data loads; pullNewListJson later hides or shows it again
        // depending on the first page's content.
        tv_right_button.setVisibility(View.VISIBLE);
        tv_right_button.setText("一键已读");
        initClick();
        return huifuListAdapter;
    }

    private void initClick() {
        tv_right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner starts here and is stopped directly only in onFailure; on success it
                // is left to the base class's refresh().
                swipe_layout.setRefreshing(true);
                requestAllYidu();
            }
        });
    }

    private void requestAllYidu() {
        MyHttpClient.get(Api.MSG_HUIFU_YIDU_ALL + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("一键已读:" + jsons);
                // The response body is only logged; the base class's refresh() then reloads the
                // list.
                refresh();
            }

            @Override
            public void onFailure() {
                swipe_layout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is false unless something writes it true after listItemClick resets it, so only
        // the row opened last can be updated. setData then swaps in that one position.
        boolean yidu_seccess = SpUtils.getBoolean(this, "yidu_seccess", false);
        if (yidu_seccess && clickPosition >= 0) {
            HuifuBean huifuBean = (HuifuBean) huifuListAdapter.getData().get(clickPosition);
            huifuBean.is_red = "1";
            huifuListAdapter.setData(clickPosition, huifuBean);
        }
    }

    @Override
    public void listItemClick(int position) {
        // Both the position and the cleared flag must be set before leaving, because onResume
        // reads them on return.
        clickPosition = position;
        SpUtils.putBoolean(this, "yidu_seccess", false);
        HuifuBean huifuBean = (HuifuBean) huifuListAdapter.getData().get(position);
        // Types 1 to 4 all open the comment detail, passing pid, the type unchanged as
        // dataType and the reply's id as huifu_id (for its read mark).
        if (TextUtils.equals(huifuBean.type, "1") || TextUtils.equals(huifuBean.type, "2") || TextUtils.equals(huifuBean.type, "3")
                || TextUtils.equals(huifuBean.type, "4")) {
            IntentUtils.jumpToACtivityWihthParams(this, PinglunDeatailActivity.class,
                    2, false,
                    new String[]{"pinglun_id", "dataType", "huifu_id"},
                    huifuBean.pid, huifuBean.type, huifuBean.id);
        } else {
            // Types 5, 6 and 7 open ShqDetailActivity, FabuInfoDetailActivity or
            // ShangjiDetailActivity and pass rid instead of pid. Any other type opens nothing.
            switch (huifuBean.type) {
                case "5":
                    IntentUtils.jumpToACtivityWihthParams(this, ShqDetailActivity.class,
                            2, false,
                            new String[]{"dongtaiID"}, huifuBean.rid);
                    break;
                case "6":
                    IntentUtils.jumpToACtivityWihthParams(this, FabuInfoDetailActivity.class,
                            2, false,
                            new String[]{"fabu_infoID"}, huifuBean.rid);
                    break;
                case "7":
                    IntentUtils.jumpToACtivityWihthParams(this, ShangjiDetailActivity.class,
                            2, false,
                            new String[]{"shangjia_id"}, huifuBean.rid);
                    break;
            }
        }

    }

    @Override
    public String getRequestUrl() {
        return Api.MSG_HUIFU + Constant.userID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        HuifuListBean huifuListBean = MyHttpClient.pulljsonData(jsons, HuifuListBean.class);
        // On a non-empty page the bulk-read button is shown again and endPage takes pagecount.
        // Mode 0 or REFRESH replaces the rows, and other modes append them.
        if (huifuListBean != null && huifuListBean.reply_list != null && huifuListBean.reply_list.size() > 0) {
            tv_right_button.setVisibility(View.VISIBLE);
            endPage = huifuListBean.pagecount;
            if (mode == REFRESH || mode == 0) {
                huifuListAdapter.replaceData(huifuListBean.reply_list);
            } else {
                huifuListAdapter.addData(huifuListBean.reply_list);
            }
        } else if (mode == 0 || mode == REFRESH) {
            llsg_tishi_nothing.setVisibility(View.VISIBLE);
            swipe_layout.setVisibility(View.GONE);
            tv_right_button.setVisibility(View.GONE);
        }
    }
}
