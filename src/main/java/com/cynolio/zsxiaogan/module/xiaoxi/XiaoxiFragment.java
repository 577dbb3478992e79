package com.cynolio.zsxiaogan.module.xiaoxi;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.FabuInfoDetailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.activity.DingyueXiaoxiActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.activity.HuifuListActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.activity.HuodongActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.activity.XitongTongzhiActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.adapter.Xiaoxi_home_adapter;
import com.cynolio.zsxiaogan.module.xiaoxi.bean.XiaoxiSyBean;
import com.cynolio.zsxiaogan.module.xiaoxi.bean.XiaoxiSyListBean;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;

import java.util.ArrayList;
import java.util.List;

/*
 * 消息界面
 */
public class XiaoxiFragment extends NormalBaseFragment {


    @BindView(R.id.ll_xx_nothing)
    LinearLayout ll_xx_nothing;
    private List<XiaoxiSyBean> data = new ArrayList<>();
    private RecyclerView rv_msgList;
    private Xiaoxi_home_adapter listAdapter;
    @BindView(R.id.rl_xiaoxi_huifu)
    RelativeLayout rlXiaoxiHuifu;
    @BindView(R.id.rl_xiaoxi_dingyue)
    RelativeLayout rlXiaoxiDingyue;
    @BindView(R.id.rl_xiaoxi_huodong)
    RelativeLayout rlXiaoxiHuodong;
    @BindView(R.id.rl_xiaoxi_tongzhi)
    RelativeLayout rlXiaoxiTongzhi;
    @BindView(R.id.view_hd_huifu)
    View viewHdHuifu;
    @BindView(R.id.view_hd_dingyue)
    View viewHdDingyue;
    @BindView(R.id.view_hd_huodong)
    View viewHdHuodong;
    @BindView(R.id.view_hd_tongzhi)
    View viewHdTongzhi;


    /**
     * 0为刷新，LOADMORE为加载更多
     */
    public int mode = 0;
    public int LOADMORE = 1;

    /**
     * 记录当前的页数
     */
    public int currentPage = 1;

    /**
     * 一共几页
     */
    public int endPage = 1;
    private HomeActivity homeActivity;
    private boolean isClick = false;

    @Override
    public View initView() {
        homeActivity = (HomeActivity) getActivity();
        View view = getViewByLayoutId(R.layout.fragment_msg);
        rv_msgList = view.findViewById(R.id.rv_msgList);
        rv_msgList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listAdapter = new Xiaoxi_home_adapter(R.layout.item_xiaoxi_shouye, data);
        rv_msgList.setAdapter(listAdapter);
        addheader();
        initListener();

        return view;
    }

    private void initListener() {
        listAdapter.setPreLoadNumber(5);
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadmore();
            }
        }, rv_msgList);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isClick = true;
                XiaoxiSyBean bean = listAdapter.getData().get(position);
                switch (bean.type) {
                    case "1"://新的评论
                        //评论

                        String[] keys = {"pinglun_id", "plunUserID", "dataType", "dataType_id", "huifuUserName", "huifu_id"};
                        Object[] values = {bean.pid, bean.puserid, bean.ptype, bean.sid, bean.username, bean.id};
                        IntentUtils.jumpToACtivityWihthParams(getActivity(), PinglunDeatailActivity.class, 2, false, keys, values);
                        break;
                    case "2"://发布审核通知
                        //调审核标记接口      消息内容、点赞消息、系统通知、订阅消息、活动消息
                        requsetBiaoji(1);

                        //跳转到发布详情
                        String[] keys1 = {"fabu_infoID"};
                        Object[] values1 = {bean.id};
                        IntentUtils.jumpToACtivityWihthParams(getActivity(), FabuInfoDetailActivity.class, 2, false, keys1, values1);

                        break;
                    case "3"://资讯审核通知
                        //调审核标记接口      消息内容、点赞消息、系统通知、订阅消息、活动消息
                        requsetBiaoji(2);

                        //跳转到资讯详情
                        String[] keys2 = {"news_ID"};
                        Object[] values2 = {bean.id};
                        IntentUtils.jumpToACtivityWihthParams(getActivity(), ToutiaoDetailActivity.class, 2, false, keys2, values2);
                        break;
                    case "4"://系统通知
                        //调审核标记接口      消息内容、点赞消息、系统通知、订阅消息、活动消息
                        requsetBiaoji(3);

                        IntentUtils.jumpToActivity(getActivity(), XitongTongzhiActivity.class, IntentUtils.RIGHT_TO_LEFT, false);

                        break;

                }
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadmore() {
        mode = LOADMORE;
        currentPage++;
        if (currentPage > endPage) {
            if (listAdapter.getData().size() > 10) {
                listAdapter.loadMoreComplete();
                listAdapter.setEnableLoadMore(false);
                listAdapter.addFooterView(View.inflate(getActivity(), R.layout.footer_nomore_data, null));
            } else {
                listAdapter.loadMoreEnd(true);
                //<=10
                if (listAdapter.getData().size() >= 7) {
                    listAdapter.addFooterView(View.inflate(getActivity(), R.layout.footer_nomore_data, null));
                }

            }

        } else {
            //刷新消息集合数据
            if (Constant.is_login && !TextUtils.isEmpty(Constant.userID)) {
                requestList(Api.MSG_SHOUYE + "uid=" + Constant.userID + "&pageindex=" + currentPage);
            } else {
                requestList(Api.MSG_SHOUYE + "&pageindex=" + currentPage);
            }
        }
    }

    private void addheader() {
        View header = View.inflate(getActivity(), R.layout.header_home_xiaoxi, null);
        initButterKnifeBinder(header);
        listAdapter.addHeaderView(header);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isClick) {
            clickRefresh();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 首页点击消息界面调用刷新
     */
    public void refreshData() {

        if (!isClick) {
            clickRefresh();
        }
    }

    /**
     * 界面刷新
     */
    private void clickRefresh() {
        isClick = false;
        mode = 0;
        currentPage = 1;
        if (Constant.is_login && !TextUtils.isEmpty(Constant.userID)) {
            requestList(Api.MSG_SHOUYE + "uid=" + Constant.userID + "&pageindex=" + currentPage);
        } else {
            if (listAdapter != null && ll_xx_nothing != null) {
                listAdapter.setNewData(null);
                ll_xx_nothing.setVisibility(View.VISIBLE);
            }
            //隐藏红点
            hideHongdian();
        }
    }

    /**
     * 隐藏红点
     */
    private void hideHongdian() {
        if(homeActivity!=null && viewHdHuifu!=null) {
            homeActivity.isShowXiaoxiTip(false);
            viewHdHuifu.setVisibility(View.GONE);
            viewHdDingyue.setVisibility(View.GONE);
            viewHdHuodong.setVisibility(View.GONE);
            viewHdTongzhi.setVisibility(View.GONE);
        }
    }


    /**
     * http请求方法
     *
     * @param url
     */
    private void requestList(String url) {
        MyHttpClient.get(url, getActivity(), new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {

                pullList(jsons);
            }


            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 解析数据
     */
    private void pullList(String jsons) {
        XiaoxiSyListBean syListBean = MyHttpClient.pulljsonData(jsons, XiaoxiSyListBean.class);

        if (syListBean != null && syListBean.huifu_weidu != null
                && syListBean.dingyue_max != null && syListBean.huodong_max != null && syListBean.tongzhi_max != null
                ) {
            refreshVisiOrGone(viewHdHuifu, syListBean.huifu_weidu);
            refreshVisiOrGone(viewHdDingyue, syListBean.dingyue_max);
            refreshVisiOrGone(viewHdHuodong, syListBean.huodong_max);
            refreshVisiOrGone(viewHdTongzhi, syListBean.tongzhi_max);
            //设置图标
            if (TextUtils.equals(syListBean.huifu_weidu, "0")
                    && TextUtils.equals(syListBean.dingyue_max, "0")
                    && TextUtils.equals(syListBean.huodong_max, "0")
                    && TextUtils.equals(syListBean.tongzhi_max, "0")
            ) {
                homeActivity.isShowXiaoxiTip(false);
            } else {
                homeActivity.isShowXiaoxiTip(true);
            }
        }


        if (syListBean != null && syListBean.list != null && syListBean.list.size() > 0) {
            ll_xx_nothing.setVisibility(View.GONE);
            endPage = syListBean.pagecount;
            if (mode == 0) {
                // 下拉:给adapter设置数据
                listAdapter.replaceData(syListBean.list);

            } else {
                //加载更多:给adapter添加集合数据
                listAdapter.addData(syListBean.list);
            }
        } else {
            if (mode == 0) {
                //第一次没数据
                listAdapter.setNewData(null);
                ll_xx_nothing.setVisibility(View.VISIBLE);
            }

            hideHongdian();

        }


    }

    private void refreshVisiOrGone(View viewHongdian, String syListBean) {
        if (TextUtils.equals(syListBean, "0")) {
            viewHongdian.setVisibility(View.GONE);
        } else {
            viewHongdian.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.rl_xiaoxi_huifu, R.id.rl_xiaoxi_dingyue, R.id.rl_xiaoxi_huodong, R.id.rl_xiaoxi_tongzhi})
    public void onViewClicked(View view) {
        isClick = true;
        switch (view.getId()) {
            case R.id.rl_xiaoxi_huifu:
                if (Constant.is_login) {
                    IntentUtils.jumpToActivity(getActivity(), HuifuListActivity.class, IntentUtils.RIGHT_TO_LEFT, false);
                } else {
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);

                }

                break;
            case R.id.rl_xiaoxi_dingyue:
                if (Constant.is_login) {
                    tiaozhuanOther(DingyueXiaoxiActivity.class, 1);
                } else {
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);

                }


                break;
            case R.id.rl_xiaoxi_huodong:
                tiaozhuanOther(HuodongActivity.class, 2);
                break;
            case R.id.rl_xiaoxi_tongzhi:
                //系统通知
                tiaozhuanOther(XitongTongzhiActivity.class, 3);
                break;
        }
    }

    /**
     * 标记已读并跳转
     *
     * @param tiaozhuanClass
     * @param i
     */
    private void tiaozhuanOther(Class<?> tiaozhuanClass, int i) {

        //调审核标记接口      消息内容、点赞消息、系统通知、订阅消息、活动消息
        requsetBiaoji(i);

        IntentUtils.jumpToActivity(getActivity(), tiaozhuanClass, IntentUtils.RIGHT_TO_LEFT, false);
    }

    /**
     * 标记请求
     *
     * @param i
     */
    private void requsetBiaoji(int i) {
        MyHttpClient.get(Api.MSG_OTHER_YIDU + Constant.userID + "&type=" + i, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("请求了标记");
            }

            @Override
            public void onFailure() {

            }
        });
    }


}
