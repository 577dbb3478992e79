/*
 * Paged list of notifications built on SingleListRefreshBaseFregment, which provides the swipe
 * layout, empty view, paging mode and refresh(). This class supplies the adapter and request URL,
 * parses each JSON reply in pullNewListJson, and handles taps in listItemClick. A tap opens a
 * detail screen chosen by type and type2, with the item's sid as the key parameter. On a
 * first-page load, the total count is compared with the count stored in SpUtils to toggle the
 * notification red dot on HomeActivity.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_0_1;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouDetail2_4Activity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouDingdanDetail2_4Activity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicDetailActivity;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class XiaoxiTongzhiListFragment extends SingleListRefreshBaseFregment {

    private XiaoxiTongzhiListAdapter xiaoxiTongzhiListAdapter;
    private List<XiaoxiTongzhiListBean.DataBean.TongzhiBean> tongzhiData = new ArrayList<>();

    @Override
    public BaseQuickAdapter initAdapter() {
        // pullNewListJson uses homeActivity without a null check, so this must run before any
        // reply is parsed.
        homeActivity = (HomeActivity) getActivity();
        tv_tishi_nothing.setText("暂无通知消息!");
        xiaoxiTongzhiListAdapter = new XiaoxiTongzhiListAdapter(R.layout.item_xiaoxi_tz_2_3_0,tongzhiData);
        return xiaoxiTongzhiListAdapter;
    }

    @Override
    public void listItemClick(int position) {
        XiaoxiTongzhiListBean.DataBean.TongzhiBean tongzhiBean = (XiaoxiTongzhiListBean.DataBean.TongzhiBean)
                xiaoxiTongzhiListAdapter.getData().get(position);

        // The branches follow the adapter's tag rules; a type and type2 pair with no branch, such
        // as type "1" with type2 "2", opens nothing.
        if(TextUtils.equals(tongzhiBean.type,"1")){//系统公告
            if(TextUtils.equals(tongzhiBean.type2,"8")){//我来说
                String[] keys = {"topicID"};
                Object[] values = {tongzhiBean.sid};
                IntentUtils.jumpToACtivityWihthParams(getActivity(),
                        TopicDetailActivity.class,2,false,keys,values);
            }else if(TextUtils.equals(tongzhiBean.type2,"9")){//去瞅瞅
                String[] keys = {"dongtaiID"};
                Object[] values = {tongzhiBean.sid};
                IntentUtils.jumpToACtivityWihthParams(getActivity(),
                        ShqDetailActivity.class,2,false,keys,values);
            }else if(TextUtils.equals(tongzhiBean.type2,"10")){//去购买
                String[] keys = {"qgdetail_id"};
                Object[] values = {tongzhiBean.sid};
                IntentUtils.jumpToACtivityWihthParams(getActivity(),
                        QgouDetail2_4Activity.class,2,false,keys,values);
            }
        }else if(TextUtils.equals(tongzhiBean.type,"2")){//订单通知
            String[] keys = {"dingdan_num"};
            Object[] values = {tongzhiBean.sid};
            IntentUtils.jumpToACtivityWihthParams(getActivity(),
                    QgouDingdanDetail2_4Activity.class,2,false,keys,values);
        }else if(TextUtils.equals(tongzhiBean.type,"3")){//有人赞了你
            String[] keys = {"dataMode","taUid"};
            // Opens the home page of the user who liked, with dataMode 1 and sid as taUid.
            Object[] values = {1,tongzhiBean.sid};
            IntentUtils.jumpToACtivityWihthParams(getActivity(),
                    ZhuyeInfoActivity.class,2,false,keys,values);
        }else if(TextUtils.equals(tongzhiBean.type,"4")){//话题评论
            // type2 "1" opens the post detail; any other value opens the comment detail with
            // dataType "4".
            if(TextUtils.equals(tongzhiBean.type2,"1")){//去动态详情
                String[] keys = {"dongtaiID"};
                Object[] values = {tongzhiBean.sid};
                IntentUtils.jumpToACtivityWihthParams(getActivity(),
                        ShqDetailActivity.class,2,false,keys,values);
            }else{
                String[] keys = {"pinglun_id","dataType"};
                Object[] values = {tongzhiBean.sid,"4"};
                IntentUtils.jumpToACtivityWihthParams(getActivity(),
                        PinglunDeatailActivity.class,2,false,keys,values);
            }
        }else if(TextUtils.equals(tongzhiBean.type,"5")){//黄历评论或者赞

            if(TextUtils.equals(tongzhiBean.type2,"1")){//动态
                String[] keys = {"dongtaiID"};
                Object[] values = {tongzhiBean.sid};
                IntentUtils.jumpToACtivityWihthParams(getActivity(),
                        ShqDetailActivity.class,2,false,keys,values);
            }else{//黄历
                // type2 "3", "4" and "5" map to "1", "2" and "3", and any other value maps to "4".
                // For example, type2 "4" opens PinglunDeatailActivity with dataType "2".
                String fenleiType = "";
                if(TextUtils.equals(tongzhiBean.type2,"3")){
                    fenleiType = "1";
                }else if(TextUtils.equals(tongzhiBean.type2,"4")){
                    fenleiType = "2";
                }else if(TextUtils.equals(tongzhiBean.type2,"5")){
                    fenleiType = "3";
                }else{
                    fenleiType = "4";
                }
                String[] keys = {"pinglun_id","dataType"};
                Object[] values = {tongzhiBean.sid,fenleiType};
                IntentUtils.jumpToACtivityWihthParams(getActivity(),
                        PinglunDeatailActivity.class,2,false,keys,values);
            }
        }



    }

    @Override
    public String getRequestUrl() {
        // Requests type=2 for the current Constant.userID, read each time the URL is built.
        return "http://api.app.example/v5/xiaoxi/slist?type=2&uid="+Constant.userID;
    }

    private HomeActivity homeActivity;
    /**
     * Hides the empty view, shows the list again and calls the base refresh() after 500 ms.
     */
    public void refreshThetongzhi() {
        MLog.d("刷新通知数据");
        ll_tishi_nothing.setVisibility(View.GONE);
        swipe_layout.setVisibility(View.VISIBLE);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        },500);
    }

    @Override
    public void pullNewListJson(String jsons) {
        XiaoxiTongzhiListBean tongzhiListBean = MyHttpClient.pulljsonData(jsons,XiaoxiTongzhiListBean.class);
        if(tongzhiListBean != null && tongzhiListBean.data != null && tongzhiListBean.data.list != null
                && tongzhiListBean.data.list.size() > 0){
            // The page count becomes the last page for further loading.
            endPage = tongzhiListBean.data.pagecount;
            // Mode REFRESH or 0 is treated as the first page, which replaces the rows and checks
            // the red dot; any other mode appends the page.
            if(mode == REFRESH || mode == 0){
                xiaoxiTongzhiListAdapter.replaceData(tongzhiListBean.data.list);
                int count = tongzhiListBean.data.count;
                int saveCount = SpUtils.getInt(getActivity(),"xxTongzhiSaveCount",-1);
                // A stored value of -1 means no count was saved yet, so the first load never shows
                // the dot and only stores the count, for example 7. A later count of 9 shows the
                // dot, and 7 or less clears it. The comparison must happen before the new count is
                // saved.
                if(count > saveCount && saveCount != -1){
                    homeActivity.xiaoxiTabFragment.showTongzhiHongdian(true);
                }else{
                    homeActivity.xiaoxiTabFragment.showTongzhiHongdian(false);
                }
                SpUtils.putInt(getActivity(),"xxTongzhiSaveCount",count);
            }else{
                xiaoxiTongzhiListAdapter.addData(tongzhiListBean.data.list);
            }
        }else{
            // An empty or unparsable reply shows the empty view only on the first page; later
            // pages leave the list as it is.
            if(mode == REFRESH || mode == 0){
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }

    }
}
