/*
 * Searches users by keyword, lists them, and lets a logged-in user follow or unfollow from each
 * row. Search follows the base class pattern: the keyword comes from the arguments, requetPostList
 * posts it with the page and uid to the topic-search endpoint, and pullNewListJson fills the
 * adapter. Building the adapter also attaches a child-click listener. Tapping the follow button
 * posts a follow request, and pullGuanzhu then updates that row's follow state and fan count from
 * the returned status and stores the user id in shared preferences. Tapping elsewhere on a row
 * opens the user's profile.
 */
package com.cynolio.zsxiaogan.module.serach.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.HyzyVerticalListAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HyzyItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HyzyListBean;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索出的用户列表Fragment
 */

public class UserSearchListFragment extends SingleListRefreshBaseFregment {

    private String keyWord;

    private HyzyVerticalListAdapter hyzyVerticalListAdapter;

    private List<HyzyItemBean> hyzyListData = new ArrayList<>();

    /**
     * Stays "0" until a non-empty Constant.userID is seen; after that it keeps the last such id.
     */
    private String theUid = "0";

    public static UserSearchListFragment newInstance(String keyWord) {
        UserSearchListFragment fragment = new UserSearchListFragment();
        Bundle args = new Bundle();
        args.putString("keyWord", keyWord);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        tv_tishi_nothing.setText("暂无相关用户");
        if (getArguments() != null) {
            keyWord = getArguments().getString("keyWord");
        }
        hyzyVerticalListAdapter = new HyzyVerticalListAdapter(R.layout.item_hyzy_vertical, hyzyListData);

        // Must run after the adapter is created, because it registers on that instance.
        initThelishener();
        return hyzyVerticalListAdapter;
    }

    /**
     * 初始化监听事件
     */
    private void initThelishener() {
        hyzyVerticalListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // For a logged-out user, any child click opens LoginActivity instead. For a
                // logged-in user, only the tv_hyzy_guanzhu view reacts.
                if (Constant.is_login) {
                    switch (view.getId()) {
                        case R.id.tv_hyzy_guanzhu://点击关注按钮
                            requestGuanzhuUser(position);
                            break;
                    }
                } else {
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                }

            }
        });
    }


    /**
     * 请求关注接口
     */
    private void requestGuanzhuUser(final int position) {
        // The bean and position are captured as finals so that the callback updates the same row
        // object.
        final HyzyItemBean hyzyItemBean = hyzyVerticalListAdapter.getData().get(position);
        String[] keys = {"uid", "cover_uid"};
        // Sends the logged-in user's id and the target's uid; this is reached only while
        // Constant.is_login is true.
        String[] values = {Constant.userID, hyzyItemBean.uid};
        MyHttpClient.post(Api.USER_GUANZHU, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullGuanzhu(jsons, hyzyItemBean, position);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 解析关注接口
     */
    private void pullGuanzhu(String jsons, HyzyItemBean hyzyItemBean, int position) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        // Status 1 sets guanzhu_status to 1 and adds a fan, 2 sets it to 0 and removes one, and 5
        // sets it to 2 and adds one. Status 6 only shows a blocked toast, and any other status
        // changes nothing. For example, fans_num "12" with status 2 becomes "11".
        if (statusBean != null) {
            if (statusBean.status == 1) {
                hyzyItemBean.guanzhu_status = 1;
                // fans_num must hold a decimal integer string, or Integer.parseInt throws
                // NumberFormatException.
                hyzyItemBean.fans_num = String.valueOf(Integer.parseInt(hyzyItemBean.fans_num) + 1);
                hyzyVerticalListAdapter.setData(position, hyzyItemBean);
            } else if (statusBean.status == 2) {
                hyzyItemBean.guanzhu_status = 0;
                hyzyItemBean.fans_num = String.valueOf(Integer.parseInt(hyzyItemBean.fans_num) - 1);
                hyzyVerticalListAdapter.setData(position, hyzyItemBean);
            } else if (statusBean.status == 5) {
                hyzyItemBean.guanzhu_status = 2;
                hyzyItemBean.fans_num = String.valueOf(Integer.parseInt(hyzyItemBean.fans_num) + 1);
                hyzyVerticalListAdapter.setData(position, hyzyItemBean);
            } else if (statusBean.status == 6) {
                showLongToast("用户已被您拉黑,无法关注!");
            }
            // Runs for every parsed status, including 6 and unrecognised ones, recording a follow
            // action and the target's uid.
            SpUtils.putBoolean(getActivity(), "do_guanzhu", true);
            SpUtils.putString(getActivity(), "guanzhu_thuserid", hyzyItemBean.uid);
        }
    }

    @Override
    public void listItemClick(int position) {
        String[] keys = {"dataMode", "taUid"};
        // The profile screen receives dataMode 1 and the uid of the tapped row.
        Object[] values = {1, hyzyVerticalListAdapter.getData().get(position).uid};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ZhuyeInfoActivity.class, 2, false, keys, values);
    }

    @Override
    public void setTheDataRequestType() {
        dataType=2;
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
        String[] keys={"type","key","pageindex","uid"};
        // Posts type "3" to the topic-search endpoint with a uid; the topic search posts "2" there
        // without one.
        String[] values={"3",keyWord,""+currentPage,theUid};
        MyHttpClient.post(Api.SHQ_TOPIC_SEARCH, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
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
        HyzyListBean hyzyBean = MyHttpClient.pulljsonData(jsons, HyzyListBean.class);
        // As in the goods search, an empty list counts as no result.
        if (hyzyBean != null && hyzyBean.data != null && hyzyBean.data.list != null&&hyzyBean.data.list.size()>0) {
            endPage = hyzyBean.data.pagecount;
            // A refresh or mode 0 replaces all rows; any other mode appends this page.
            if (mode == REFRESH || mode == 0) {
                hyzyVerticalListAdapter.replaceData(hyzyBean.data.list);
            } else {
                hyzyVerticalListAdapter.addData(hyzyBean.data.list);
            }
        } else {
            // The "no users" hint replaces the list only on a refresh or first load; later pages
            // leave the rows shown.
            if (mode == REFRESH || mode == 0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }


}
