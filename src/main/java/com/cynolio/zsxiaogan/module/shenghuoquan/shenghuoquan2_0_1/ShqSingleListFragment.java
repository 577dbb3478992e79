/*
 * Shows one paged, pull-to-refresh feed of posts whose kind comes from the int passed to
 * newInstance. Types 2, 3 and 4 pick different endpoints, and type 3 also puts a horizontal strip
 * of topics above the list. The base class fetches getRequestUrl and hands the reply to
 * pullNewListJson, which parses it and then either replaces the adapter data or appends only items
 * not already shown. Opening a post records its position, so onResume can drop that row if a
 * shared flag says the post was deleted. The followed feed also compares a stored follow count to
 * flag new follows on HomeActivity.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0.HuatiHorizontalAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0.Topic2_4_0ListActivity;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.view.ParentNotouchRecyclview;

import java.util.ArrayList;
import java.util.List;

public class ShqSingleListFragment extends SingleListRefreshBaseFregment {

    private int shqType;//topic话题或者推荐，nlist最新，gzlist关注
    private List<ShqListItemBean> shqData = new ArrayList<>();
    private List<HuatiItemBean> topicsData = new ArrayList<>();
    private ShqList2_0_1_Adapter shqList2_0_1_adapter;
    /**
     * Position of the last opened post; onResume removes this row when the detail screen left the
     * deletion flag set.
     */
    private int clickPosition;
    private HomeActivity homeActivity;
    private HuatiHorizontalAdapter huatiHorizontalAdapter;

    /**
     * Stores the type in the arguments under "shenghuoq_type" so it survives fragment re-creation.
     * initAdapter reads it back and leaves 0 (the hot list) when there are no arguments.
     */
    public static ShqSingleListFragment newInstance(int type) {
        ShqSingleListFragment fragment = new ShqSingleListFragment();
        Bundle args = new Bundle();
        args.putInt("shenghuoq_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public com.chad.library.adapter.base.BaseQuickAdapter initAdapter() {
        // Requires the host to be HomeActivity; the followed feed later calls showGuanzhu on it.
        homeActivity = (HomeActivity) getActivity();
        rlSingelList.setPadding(0, 0, 0, 0);
        ll_tishi_nothing.setBackgroundColor(ResourceUtils.getColor(R.color.white_color));
        tv_tishi_nothing.setText("暂无动态信息!");
        // The type must be read before the adapter is built, because it decides whether the header
        // strip is added.
        if (getArguments() != null) shqType = getArguments().getInt("shenghuoq_type");
        shqList2_0_1_adapter = new ShqList2_0_1_Adapter(R.layout.item_shenghuoquan_2_0_1, shqData, getActivity());
        // Only the topic feed (type 3) gets the header strip, and isHead is set on the list
        // adapter before the header is attached.
        if (shqType == 3) {
            shqList2_0_1_adapter.isHead = true;
            addHeader();
        }
        return shqList2_0_1_adapter;
    }

    /**
     * 添加头部
     */
    private void addHeader() {
        View header = View.inflate(getActivity(), R.layout.header_shq_list_topic, null);
        ParentNotouchRecyclview rv_shq_topics = (ParentNotouchRecyclview) header.findViewById(R.id.rv_shq_topics);
        rv_shq_topics.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        huatiHorizontalAdapter = new HuatiHorizontalAdapter(R.layout.item_shq_huati_horonz, topicsData);
        rv_shq_topics.setAdapter(huatiHorizontalAdapter);
        huatiHorizontalAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // The last tile of the strip is the "all topics" entry, so it opens the
                        // topic list instead of a topic. With six items, position 5 opens
                        // Topic2_4_0ListActivity and positions 0–4 open TopicDetailActivity with
                        // their tjhtid.
                        if (position == huatiHorizontalAdapter.getData().size() - 1) {
                            IntentUtils.jumpToActivity(getActivity(), Topic2_4_0ListActivity.class, 2, false);
                        } else {
                            String keysEdit[] = new String[]{"topicID"};
                            Object valuesEdit[] = new Object[]{huatiHorizontalAdapter.getData().get(position).tjhtid};
                            IntentUtils.jumpToACtivityWihthParams(getActivity(), TopicDetailActivity.class, 2, false, keysEdit, valuesEdit);
                        }

                    }
                });
        // Added as a header of the post adapter, so the strip scrolls together with the feed.
        shqList2_0_1_adapter.addHeaderView(header);
    }

    public void refreshThedata() {
        // Does nothing before the view exists. Otherwise it scrolls to the top, and 500 ms later
        // shows the spinner and calls the base refresh.
        if (swipe_layout != null) {
            rlSingelList.smoothScrollToPosition(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //设置为刷新状态
                    swipe_layout.setRefreshing(true);
                    refresh();
                }
            }, 500);
            //倒计时关闭刷新动画
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (swipe_layout != null)
                        swipe_layout.setRefreshing(false);
                }
            }, 6000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before the row is removed, so it acts once per return from the detail
        // screen.
        if (SpUtils.getBoolean(getActivity(), "guanli_shanchu", false)) {
            SpUtils.putBoolean(getActivity(), "guanli_shanchu", false);
            shqList2_0_1_adapter.remove(clickPosition);
        }
    }

    @Override
    public void listItemClick(int position) {
        clickPosition = position;
        MLog.d("点击的位置:" + clickPosition);
        // Clearing the flag before opening the detail screen keeps a stale true from removing this
        // newly clicked row.
        SpUtils.putBoolean(getActivity(), "guanli_shanchu", false);
        String keysEdit[] = new String[]{"dongtaiID"};
        Object valuesEdit[] = new Object[]{shqList2_0_1_adapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ShqDetailActivity.class, 2, false, keysEdit, valuesEdit);
    }


    @Override
    public String getRequestUrl() {
        // Type 2 maps to nlist, 4 to gzlist, and 3 to htlist; any other value, including the
        // default 0, maps to hotlist. Every URL carries the current Constant.userID.
        return shqType == 2 ? "http://circle.citylife.example/v5/topic/nlist?uid=" + Constant.userID : shqType == 4 ? "http://circle.citylife.example/v5/topic/gzlist?uid=" + Constant.userID : shqType == 3 ? "http://circle.citylife.example/v5/topic/htlist?uid=" + Constant.userID : "http://circle.citylife.example/v5/topic/hotlist?uid=" + Constant.userID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        // Topic-feed replies carry both topics and posts, so pullHuati parses them.
        if (shqType == 3) {
            pullHuati(jsons);
        } else {
            if (shqType == 4) MLog.d("关注:" + jsons);
            ShqListDataBean shqListDataBean = MyHttpClient.pulljsonData(jsons, ShqListDataBean.class);
            if (shqListDataBean != null) {
                if (shqListDataBean.data != null) {
                    // A missing or empty list leaves the current data untouched, so the previous
                    // page stays on screen.
                    if (shqListDataBean.data.list != null && shqListDataBean.data.list.size() > 0) {

                        // Page count from the reply, kept in the base class's endPage.
                        endPage = shqListDataBean.data.pagecount;

                        if (mode == REFRESH || mode == 0) {

                            // A refresh reply that arrives while isLoadmore is set is discarded,
                            // and only the flag is cleared.
                            if (isLoadmore) {
                                isLoadmore = false;
                            } else {
                                shqList2_0_1_adapter.setNewData(shqListDataBean.data.list);
                                if (shqType == 4) {
                                    String guanzhu_nums = SpUtils.getString(getActivity(), "guanzhu_nums", "0");
                                    // Example: stored "3" and reply gznum "5" give 5 > 3, so the
                                    // follow hint is shown and "5" is saved. Both strings must
                                    // parse as integers, otherwise parseInt throws.
                                    int now = Integer.parseInt(shqListDataBean.data.gznum);
                                    int old = Integer.parseInt(guanzhu_nums);
                                    if (now > old) {
                                        homeActivity.showGuanzhu();
                                    }
                                    //保存新的关注人数
                                    SpUtils.putString(getActivity(), "guanzhu_nums", shqListDataBean.data.gznum);
                                }
                            }

                        } else {
                            // Load-more pages append only the posts whose id is not already in the
                            // list.
                            shqList2_0_1_adapter.addData(removeTheChongfu(shqListDataBean.data.list));
                            isLoadmore = false;
                        }

                    }
                }
            }
        }
    }

    private void pullHuati(String jsons) {
        ShqWithTopicBean shqWithTopicBean = MyHttpClient.pulljsonData(jsons, ShqWithTopicBean.class);
        if (shqWithTopicBean != null) {

            if (shqWithTopicBean.data != null) {

                // Requires exactly six topics and a non-empty post list; any other reply is
                // ignored as a whole, leaving the strip and the list unchanged.
                if (shqWithTopicBean.data.htlist != null && shqWithTopicBean.data.htlist.size() == 6 && shqWithTopicBean.data.list != null && shqWithTopicBean.data.list.size() > 0) {

                    endPage = shqWithTopicBean.data.pagecount;

                    if (mode == REFRESH || mode == 0) {

                        if (isLoadmore) {
                            isLoadmore = false;
                        } else {
                            // Topics and posts are replaced together so the strip and the feed
                            // stay from the same reply.
                            huatiHorizontalAdapter.setNewData(shqWithTopicBean.data.htlist);
                            shqList2_0_1_adapter.setNewData(shqWithTopicBean.data.list);
                        }

                    } else {
                        shqList2_0_1_adapter.addData(removeTheChongfu(shqWithTopicBean.data.list));
                        isLoadmore = false;
                    }

                }
            }
        }
    }

    /**
     * 去除重复的数据
     */
    private List<ShqListItemBean> removeTheChongfu(List<ShqListItemBean> list) {
        // Builds ",id1,id2," from the current rows and keeps each incoming item whose ",id," is
        // not a substring of it. Example: current ids 7 and 12 give ",7,12,"; for incoming 12 and
        // 1, ",12," is found and ",1," is not, so only 1 is kept. The surrounding commas stop 1
        // from matching inside 12. Repeats within the incoming list itself are all kept.
        List<ShqListItemBean> newDataList = new ArrayList<>();
        StringBuilder ids = new StringBuilder(",");
        for (ShqListItemBean itemBean : shqList2_0_1_adapter.getData()) {
            ids.append(itemBean.id).append(",");
        }
        for (ShqListItemBean itemData : list) {
            if (!(ids.toString().contains("," + itemData.id + ","))) {
                newDataList.add(itemData);
            }
        }

        return newDataList;
    }

}
