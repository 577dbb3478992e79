/*
 * Shows the reply messages in a paged list by overriding the hooks of
 * SingleListRefreshBaseFregment. getRequestUrl supplies the list address. pullNewListJson parses
 * each page into XiaoxiHuifuListBean, then replaces or appends the adapter data and updates the
 * message-tab badge on HomeActivity. Tapping an avatar opens the user's profile, and tapping a row
 * opens a detail screen chosen by type2. Tapping reply stores the row id in huifuID and opens
 * CommentDialog; the send button posts through requestHuifu, and pullHuifu reads the result as a
 * StatusBean. initAdapter creates the adapter and both dialogs before it registers listeners on
 * them.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_0_1;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.view.comment.CommentDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页回复
 */
public class XiaoxiHuifuListFragment extends SingleListRefreshBaseFregment {
    //设置适配器
    private XiaoxiHuifuListAdapter huifuListAdapter;
    /**
     * Given to the adapter as its initial list. Row lookups later go through
     * huifuListAdapter.getData().
     */
    private List<XiaoxiHuifuListBean.DataBean.XiaoxiBean> huifuData = new ArrayList<>();
    //Activity
    private HomeActivity homeActivity;

    /**
     * Shown before a reply is posted and dismissed in both the success and failure callbacks of
     * requestHuifu.
     */
    private LoadingDailog huanchongDialog;
    /**
     * One dialog is reused for every reply; huifuID records which row it targets.
     */
    private CommentDialog commentDialog;
    //回复ID
    private String huifuID;
    @Override
    public BaseQuickAdapter initAdapter() {
        // The cast throws ClassCastException if the host is not a HomeActivity. The reference is
        // used for both dialogs and for the tab badge.
        homeActivity = (HomeActivity) getActivity();
        //暂无数据
        tv_tishi_nothing.setText("暂无回复消息!");
        huifuListAdapter = new XiaoxiHuifuListAdapter(R.layout.item_xiaoxi_2_3_0, huifuData);

        //回复缓冲dialog
        huanchongDialog = CommonUtil.getHuanchongDialog(homeActivity, "提交中...");
        //回复框
        commentDialog = new CommentDialog(homeActivity);
        commentDialog.setTheActivityContext(homeActivity);


        // Must come after the adapter and commentDialog are created, because it attaches listeners
        // to both.
        clickTioazhuan();
        return huifuListAdapter;
    }

    /**
     * 点击跳转及其回复
     */
    private void clickTioazhuan() {
        huifuListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                XiaoxiHuifuListBean.DataBean.XiaoxiBean xiaoxiBean = huifuListAdapter.getData().get(position);
                //点击用户头像
                if (view.getId() == R.id.rc_xiaoxi_usericon) {
                    // Opens the profile with dataMode 1 and the row's uid as taUid.
                    String[] keys = {"dataMode", "taUid"};
                    Object[] values = {1, xiaoxiBean.uid};
                    IntentUtils.jumpToACtivityWihthParams(getActivity(), ZhuyeInfoActivity.class, 2, false, keys, values);

                    //点击回复
                } else if (view.getId() == R.id.tv_xiaoxi_huifu) {
                    // Stored before the dialog opens because clickSend receives only text.
                    // requestHuifu reads the target id from this field, and a later tap on another
                    // row overwrites it.
                    huifuID = xiaoxiBean.id;
                    commentDialog.show();
                    commentDialog.editText.setHint("回复: " + xiaoxiBean.nickname);
                }
            }
        });
        //点击发送按钮

        commentDialog.setOnSendClickListener(new CommentDialog.SendClickListener() {
            @Override
            public void clickChoosePic() {

            }

            @Override
            public void clickSend(String commentText, String picBendiUrl) {
                // Clearing the input after dismissing means the next reply starts empty. The
                // picture path argument is not used.
                commentDialog.dismiss();
                commentDialog.editText.setText("");
                //防止重复点击
                huanchongDialog.show();
                requestHuifu(commentText);
            }
        });
    }

    /**
     * 提交回复
     *
     * @param commentText
     */
    private void requestHuifu(String commentText) {
        String url= "http://api.example/v5/xiaoxi/add";
        // Sends the stored huifuID, the current Constant.userID and the typed text as id, uid and
        // content.
        String[] keys = {"id", "uid", "content"};
        String[] values = {huifuID, Constant.userID, commentText};
        MyHttpClient.post(url, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                // The loading dialog is dismissed first on both paths, so it closes once the
                // request ends.
                huanchongDialog.dismiss();
                MLog.d("回复消息列表:" + jsons);
                pullHuifu(jsons);

            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
                showLongToast("回复失败,请稍后再试!");
            }
        });
    }

    /**
     * A null parse result counts as failure, and so does any status other than 1; in that second
     * case the server's msg is shown as it is. A successful reply only shows a toast, and the list
     * is left as it is.
     */
    private void pullHuifu(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean == null) {
            showLongToast("回复失败,请稍后再试!");
        } else {
            if (statusBean.status == 1) {
                showLongToast("回复成功");
            } else {
                showLongToast(statusBean.msg);
            }
        }
    }

    /**
     * item 点击事件
     */
    @Override
    public void listItemClick(int position) {
        String dataType;
        // The row's bean is read from the adapter's current data by position.
        XiaoxiHuifuListBean.DataBean.XiaoxiBean xiaoxiBean = huifuListAdapter.getData().get(position);
        //说说
        if (TextUtils.equals(xiaoxiBean.type2, "9")) {
            //生活说说--》进入说说详情页面
            String[] keys = {"dongtaiID"};
            Object[] values = {xiaoxiBean.sid};
            IntentUtils.jumpToACtivityWihthParams(getActivity(), ShqDetailActivity.class, 2, false, keys, values);
            //评论资讯
        } else {
            // Maps type2 pairs to dataType: "1" or "2" give "1", "3" or "4" give "2", and "5" or
            // "6" give "4". Anything else, null included, gives "3". For example, type2 "4" opens
            // PinglunDeatailActivity with sid and dataType "2".
            if (TextUtils.equals(xiaoxiBean.type2, "1") || TextUtils.equals(xiaoxiBean.type2, "2")) {
                //生活号
                dataType = "1";
            } else if (TextUtils.equals(xiaoxiBean.type2, "3") || TextUtils.equals(xiaoxiBean.type2, "4")) {
                //爆料
                dataType = "2";
            } else if (TextUtils.equals(xiaoxiBean.type2, "5") || TextUtils.equals(xiaoxiBean.type2, "6")) {
                //营销
                dataType = "4";
            } else {
                dataType = "3";
            }

            String[] keys = {"pinglun_id", "dataType"};
            Object[] values = {xiaoxiBean.sid, dataType};
            IntentUtils.jumpToACtivityWihthParams(getActivity(), PinglunDeatailActivity.class, 2, false, keys, values);
        }


    }

    /**
     * The URL is rebuilt on each call, so it uses whatever Constant.userID holds at that moment.
     */
    @Override
    public String getRequestUrl() {
        //设置接口
        return "http://api.example/v5/xiaoxi/slist?type=1&uid="+ Constant.userID;
    }

    /**
     * 如果还在这个页面，刷新页面
     */
    public void refreshTheXiaoxi() {
        //请求起始页数据
        ll_tishi_nothing.setVisibility(View.GONE);
        // Reverses what pullNewListJson does on an empty replacing load, so the list is visible
        // again before reloading.
        swipe_layout.setVisibility(View.VISIBLE);
        // refresh runs 500 ms later on a Handler created with no arguments. That Handler binds to
        // the calling thread's Looper, so this method must be called on a thread that has one,
        // such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                XiaoxiHuifuListFragment.this.refresh();
            }
        }, 500);
    }

    @Override
    public void pullNewListJson(String jsons) {
        XiaoxiHuifuListBean xiaoxiHuifuListBean = MyHttpClient.pulljsonData(jsons, XiaoxiHuifuListBean.class);
        // A failed parse, a missing data or list, or an empty list all fall through to the else
        // branch.
        if (xiaoxiHuifuListBean != null && xiaoxiHuifuListBean.data != null && xiaoxiHuifuListBean.data.list != null && xiaoxiHuifuListBean.data.list.size() > 0) {
            // Every non-empty response overwrites endPage with the server's pagecount.
            endPage = xiaoxiHuifuListBean.data.pagecount;
            // Mode 0 is handled the same as REFRESH: the rows are replaced and the badge is
            // re-evaluated. Any other mode appends.
            if (mode == REFRESH || mode == 0) {
                huifuListAdapter.replaceData(xiaoxiHuifuListBean.data.list);
                //通知
                int count = xiaoxiHuifuListBean.data.count;
                // The default of -1 means no count has been saved yet, so the first load never
                // lights the badge. For example, saved 5 and new 7 shows the badge; saved 7 and
                // new 7 hides it; nothing saved and new 7 hides it.
                int saveCount = SpUtils.getInt(getActivity(), "xiaoxiSaveCount", -1);
                if (count > saveCount && saveCount != -1) {
                    homeActivity.xiaoxiTabFragment.showXxiHongdian(true);
                } else {
                    homeActivity.xiaoxiTabFragment.showXxiHongdian(false);
                }
                // Saved after the comparison, so the next replacing load compares against this
                // load's count.
                SpUtils.putInt(getActivity(), "xiaoxiSaveCount", count);
            } else {
                huifuListAdapter.addData(xiaoxiHuifuListBean.data.list);
            }
        } else {
            //暂无数据
            if (mode == REFRESH || mode == 0) {
                // An empty result on a replacing load swaps the list for the empty hint. An empty
                // appended page keeps the current rows on screen.
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }

    }
}
