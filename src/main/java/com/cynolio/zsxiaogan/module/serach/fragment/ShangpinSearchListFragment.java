/*
 * Searches flash-sale goods by keyword for the current user and lists them in the paged refresh
 * list of SingleListRefreshBaseFregment. The keyword travels through the fragment arguments to
 * initAdapter, which also styles the list white. requetPostList posts the keyword, page and user
 * id, and pullNewListJson turns the reply into replaced or appended rows. A tap opens one of two
 * detail screens, chosen by the item's type.
 */
package com.cynolio.zsxiaogan.module.serach.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.qianggou.adapter.QgListAdapter;
import com.cynolio.zsxiaogan.module.qianggou.bean.QgItemBean;
import com.cynolio.zsxiaogan.module.qianggou.bean.QgListBean;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouDetail2_4Activity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouTandianActivity;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索列表Fragment
 */

public class ShangpinSearchListFragment extends SingleListRefreshBaseFregment {
    private String keyWord;

    private QgListAdapter qgListAdapter;

    private List<QgItemBean> qglistData = new ArrayList<>();

    /**
     * Sent as uid when no user id is set; requetPostList overwrites it with Constant.userID
     * whenever that is non-empty and never sets it back to "0".
     */
    private String theUid = "0";

    public static ShangpinSearchListFragment newInstance(String keyWord) {
        ShangpinSearchListFragment fragment = new ShangpinSearchListFragment();
        Bundle args = new Bundle();
        args.putString("keyWord", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // Removes the base list's padding and paints both the list and the empty hint white.
        rlSingelList.setPadding(0, 0, 0, 0);
        rlSingelList.setBackgroundColor(ResourceUtils.getColor(R.color.white_color));
        ll_tishi_nothing.setBackgroundColor(ResourceUtils.getColor(R.color.white_color));
        tv_tishi_nothing.setText("暂无抢购商品信息!");
        // keyWord must be filled here before requetPostList sends it; without arguments it stays
        // null.
        if (getArguments() != null) {
            keyWord = getArguments().getString("keyWord");
        }
        qgListAdapter = new QgListAdapter(getActivity(), R.layout.item_qianggou_appli, qglistData);
        return qgListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        // Type "1" goes to QgouTandianActivity under key "tandianID". Any other value, null
        // included, goes to QgouDetail2_4Activity under "qgdetail_id". For type "3", for example,
        // TextUtils.equals fails and the detail screen opens.
        QgItemBean qgItemBean = qgListAdapter.getData().get(position);
        if (qgItemBean.type != null) {
            if (TextUtils.equals(qgItemBean.type, "1")) {
                String[] keys1 = {"tandianID"};
                Object[] values1 = {qgItemBean.id};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), QgouTandianActivity.class, 2, false, keys1, values1);
            } else {
                String[] keys2 = {"qgdetail_id"};
                Object[] values2 = {qgItemBean.id};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), QgouDetail2_4Activity.class, 2, false, keys2, values2);
            }
        } else {
            String[] keys2 = {"qgdetail_id"};
            Object[] values2 = {qgItemBean.id};
            IntentUtils.jumpToACtivityWihthParams(getActivity(), QgouDetail2_4Activity.class, 2, false, keys2, values2);
        }


    }

    @Override
    public void setTheDataRequestType() {
        dataType = 2;
    }

    @Override
    public String getRequestUrl() {
        return null;
    }

    @Override
    public void requetPostList() {
        if (!TextUtils.isEmpty(Constant.userID)) {
            theUid = Constant.userID;
        }
        String[] keys = {"type", "key", "pageindex", "uid"};
        // The request carries type "4", the keyword, currentPage as a string and the uid; for page
        // 2 with no user id set, that is "4", the keyword, "2" and "0".
        String[] values = {"4", keyWord, "" + currentPage, theUid};

        MyHttpClient.post(Api.SHQ_NEW_SEARCH, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("商品:" + jsons);
                requestSuccess(jsons);
            }

            @Override
            public void onFailure() {
                requestFailure();
            }
        });
    }

    @Override
    public void pullNewListJson(String jsons) {
        QgListBean qgListBean = MyHttpClient.pulljsonData(jsons, QgListBean.class);
        // Both a missing data block and an empty list count as no result.
        if (qgListBean != null && qgListBean.data != null) {
            // Only a non-empty list updates endPage from pagecount; an empty one leaves the
            // previous page count in place.
            if (qgListBean.data.list != null && qgListBean.data.list.size() > 0) {
                endPage = qgListBean.data.pagecount;
                // A refresh or mode 0 replaces all rows; any other mode appends this page.
                if (mode == REFRESH || mode == 0) {
                    qgListAdapter.replaceData(qgListBean.data.list);
                } else {
                    qgListAdapter.addData(qgListBean.data.list);
                }
            } else {
                // On a refresh or first load with no goods, the list hides and the "no goods" hint
                // shows. On a later page nothing changes, so the earlier rows stay visible.
                if (mode == REFRESH || mode == 0) {
                    ll_tishi_nothing.setVisibility(View.VISIBLE);
                    swipe_layout.setVisibility(View.GONE);
                }
            }
        } else {
            // A reply that fails to parse or has no data block is handled the same way as an empty
            // list.
            if (mode == REFRESH || mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }


    }
}
