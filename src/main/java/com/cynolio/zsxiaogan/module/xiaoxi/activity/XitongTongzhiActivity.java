/*
 * Serves six notification lists from one screen, picked by the int extra tongzhiType with a
 * default of 0. That value decides the title, the empty text, the adapter's mode, the request
 * endpoint and where a tapped row leads. initAdapter reads it into dataType, and getRequestUrl and
 * listItemClick read it from there; until then it holds 0. Each page is parsed as
 * XitongXiaoxiBean, and its data.list is replaced or appended like in the other message lists.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouDingdanDetail2_4Activity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicDetailActivity;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.module.xiaoxi.adapter.XitongXiaoxiAdapter;
import com.cynolio.zsxiaogan.module.xiaoxi.bean.XitongXiaoxiBean;
import com.cynolio.zsxiaogan.mvp.BaseSingleListActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知
 */
public class XitongTongzhiActivity extends BaseSingleListActivity {
    private XitongXiaoxiAdapter xitongXiaoxiAdapter;
    private List<XitongXiaoxiBean.DataBean.ListBean> listData = new ArrayList<>();
    /**
     * Values 0 to 5 select the system, order, new-follower, mention, like and reply lists. It is
     * set once, in initAdapter.
     */
    private int dataType;

    @Override
    public BaseQuickAdapter initAdapter() {
        // Sets a fixed background colour, hides the centred title and uses the left-aligned one
        // instead.
        rlSingelList.setBackgroundColor(Color.parseColor("#FFF6F6F6"));
        dataType = getIntent().getIntExtra("tongzhiType", 0);
        tvTheTitle.setVisibility(View.GONE);
        tv_titleleft.setVisibility(View.VISIBLE);
        setTheTitle();
        xitongXiaoxiAdapter = new XitongXiaoxiAdapter(R.layout.item_xitong_tongzhi, listData);
        // The adapter gets the same dataType as this screen.
        xitongXiaoxiAdapter.setTheDataType(dataType);
        return xitongXiaoxiAdapter;
    }

    private void setTheTitle() {
        // A dataType outside 0 to 5 matches no case, so neither the title nor the empty text is
        // set here.
        switch (dataType) {
            case 0:
                tv_titleleft.setText("系统通知");
                tvsg_tishi_nothing.setText("暂无系统通知!");
                break;
            case 1:
                tv_titleleft.setText("订单通知");
                tvsg_tishi_nothing.setText("暂无订单通知!");
                break;
            case 2:
                tv_titleleft.setText("新增粉丝");
                tvsg_tishi_nothing.setText("暂无新增粉丝!");
                break;
            case 3:
                tv_titleleft.setText("提到我的");
                tvsg_tishi_nothing.setText("暂无提到我的内容!");
                break;
            case 4:
                tv_titleleft.setText("点赞通知");
                tvsg_tishi_nothing.setText("暂无新增点赞!");
                break;
            case 5:
                tv_titleleft.setText("回复消息");
                tvsg_tishi_nothing.setText("暂无回复消息!");
                break;
        }
    }

    @Override
    public void listItemClick(int position) {
        XitongXiaoxiBean.DataBean.ListBean listBean = (XitongXiaoxiBean.DataBean.ListBean) xitongXiaoxiAdapter.getData().get(position);
        // Order notices pass sid as dingdan_num. New-follower notices open ZhuyeInfoActivity with
        // dataMode 1 and sid as taUid, and mentions open ShqDetailActivity with sid.
        if (dataType == 1) {
            IntentUtils.jumpToACtivityWihthParams(this, QgouDingdanDetail2_4Activity.class,
                    2, false,
                    new String[]{"dingdan_num"}, listBean.sid);
        } else if (dataType == 2) {//新增粉丝
            IntentUtils.jumpToACtivityWihthParams(this, ZhuyeInfoActivity.class,
                    2, false,
                    new String[]{"dataMode", "taUid"}, 1, listBean.sid);
        } else if (dataType == 3) {//提到我的
            IntentUtils.jumpToACtivityWihthParams(this, ShqDetailActivity.class,
                    2, false,
                    new String[]{"dongtaiID"}, listBean.sid);
        } else if (dataType == 4) {//点赞通知
            // Likes branch on type2: "1" opens ShqDetailActivity, and every other value goes to
            // the comment detail with a mapped dataType.
            if (TextUtils.equals(listBean.type2, "1")) {
                IntentUtils.jumpToACtivityWihthParams(this, ShqDetailActivity.class,
                        2, false,
                        new String[]{"dongtaiID"}, listBean.sid);
            } else {
                // This local dataType hides the field, which has already matched 4. Mapping: "3"
                // gives "1", "5" gives "3", and "2" or any other value gives "4". For example,
                // type2 "3" sends sid as pinglun_id with dataType "1".
                String dataType = "4";
                if (TextUtils.equals(listBean.type2, "2")) {
                    dataType = "4";
                } else if (TextUtils.equals(listBean.type2, "3")) {
                    dataType = "1";
                } else if (TextUtils.equals(listBean.type2, "5")) {
                    dataType = "3";
                }
                IntentUtils.jumpToACtivityWihthParams(this, PinglunDeatailActivity.class,
                        2, false,
                        new String[]{"pinglun_id", "dataType"}, listBean.sid, dataType);
            }
        } else if (dataType == 5) {
            // For replies, type2 "9" opens ShqDetailActivity, and other values become a
            // comment-detail dataType.
            if (TextUtils.equals(listBean.type2, "9")) {
                IntentUtils.jumpToACtivityWihthParams(this, ShqDetailActivity.class,
                        2, false,
                        new String[]{"dongtaiID"}, listBean.sid);
            } else {
                String datatype;
                // Values map in pairs: "1" and "2" give "1", "3" and "4" give "2", "5" and "6"
                // give "4", and anything else, such as "7", gives "3".
                if (TextUtils.equals(listBean.type2, "1") || TextUtils.equals(listBean.type2, "2")) {
                    datatype = "1";
                } else if (TextUtils.equals(listBean.type2, "3") || TextUtils.equals(listBean.type2, "4")) {
                    datatype = "2";
                } else if (TextUtils.equals(listBean.type2, "5") || TextUtils.equals(listBean.type2, "6")) {
                    datatype = "4";
                } else {
                    datatype = "3";
                }
                IntentUtils.jumpToACtivityWihthParams(this, PinglunDeatailActivity.class,
                        2, false,
                        new String[]{"pinglun_id", "dataType"}, listBean.sid, datatype);
            }
        } else if (dataType == 0) {
            // For system notices only type2 "8" leads anywhere, to TopicDetailActivity with sid as
            // topicID; other rows do nothing on tap.
            if (TextUtils.equals(listBean.type2, "8")) {
                IntentUtils.jumpToACtivityWihthParams(this, TopicDetailActivity.class,
                        2, false,
                        new String[]{"topicID"}, listBean.sid);
            }
        }
    }

    @Override
    public String getRequestUrl() {
        // Each dataType from 1 to 5 has its own list endpoint, while 0 and any unknown value fall
        // back to Api.MSG_XITONG_TONGZHI. Every URL ends with Constant.userID.
        return dataType == 0 ? Api.MSG_XITONG_TONGZHI + Constant.userID :
                dataType == 1 ? "http://app.example/v4/xiaoxi/dingdanlist?uid=" + Constant.userID :
                        dataType == 2 ? "http://app.example/v4/xiaoxi/fensilist?uid=" + Constant.userID :
                                dataType == 3 ? "http://app.example/v4/xiaoxi/atelist?uid=" + Constant.userID :
                                        dataType == 4 ? "http://app.example/v4/xiaoxi/dianzanlist?uid=" + Constant.userID :
                                                dataType == 5 ? "http://app.example/v4/xiaoxi/huifulist?uid=" + Constant.userID : Api.MSG_XITONG_TONGZHI + Constant.userID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        XitongXiaoxiBean xttzBean = MyHttpClient.pulljsonData(jsons, XitongXiaoxiBean.class);
        // The wrapper and its data object are null-checked before the list. A non-empty page sets
        // endPage from data.pagecount, then replaces the rows in mode 0 or REFRESH and appends
        // them otherwise.
        if (xttzBean != null && xttzBean.data != null && xttzBean.data.list != null && xttzBean.data.list.size() > 0) {
            endPage = xttzBean.data.pagecount;
            if (mode == REFRESH || mode == 0) {
                xitongXiaoxiAdapter.replaceData(xttzBean.data.list);
            } else {
                xitongXiaoxiAdapter.addData(xttzBean.data.list);
            }
        } else if (mode == 0 || mode == REFRESH) {
            llsg_tishi_nothing.setVisibility(View.VISIBLE);
            swipe_layout.setVisibility(View.GONE);
        }
    }
}
