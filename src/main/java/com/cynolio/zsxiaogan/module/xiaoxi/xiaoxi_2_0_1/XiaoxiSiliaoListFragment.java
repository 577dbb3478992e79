/*
 * Shows the user's one-to-one JMessage chat conversations that have at least one message, and
 * keeps that list in step with SDK events. initView builds the RecyclerView and registers the
 * fragment as an event receiver. initData and every later resume call refreshSiliaoList, which
 * reads all conversations from JMessageClient and sets the empty view and the private-message red
 * dot on the host HomeActivity's xiaoxiTabFragment. Online, offline and receipt-status events all
 * go through gengxinListData, which reorders the current rows and then rebuilds them. Tapping a
 * row opens the chat screen, long-pressing offers deletion, and onDestroy releases the receiver
 * registered in initView.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_0_1;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.im_liaotian.activity.LiaotianDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.SiliaoListAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.VibratorUtil;

import java.util.ArrayList;
import java.util.List;

public class XiaoxiSiliaoListFragment extends NormalBaseFragment {

    /**
     * Holds the dialog last shown by showDeletDialog; the confirm and cancel listeners dismiss it
     * through this field.
     */
    public Dialog deleteDialog;
    private RecyclerView rv_xiliaoList;
    private SiliaoListAdapter siliaoListAdapter;
    /**
     * Initial backing list for the adapter; later updates replace the adapter's data through
     * setNewData, so read current rows from siliaoListAdapter.getData().
     */
    private  List<Conversation> siliaoData = new ArrayList<>();
    /**
     * False until the first onResume, which lets onResume skip its delayed refresh exactly once.
     */
    private  boolean isFirst = false;
    private  LinearLayout ll_msg_nothing;


    @Override
    public View initView() {
        // The cast throws ClassCastException unless the host is a HomeActivity; the field is later
        // used to toggle the red dot.
        homeActivity = (HomeActivity) getActivity();
        View view = getViewByLayoutId(R.layout.fragment_msg);
        rv_xiliaoList = (RecyclerView) view.findViewById(R.id.rv_msgList);
        ll_msg_nothing = (LinearLayout) view.findViewById(R.id.ll_msg_nothing);
        TextView tv_sm_noting = (TextView) view.findViewById(R.id.tv_sm_noting);
        tv_sm_noting.setText("暂无聊天消息");
        rv_xiliaoList.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
        siliaoListAdapter = new SiliaoListAdapter(R.layout.item_siliaolist,siliaoData);
        rv_xiliaoList.setAdapter(siliaoListAdapter);
        // After registration, the SDK delivers MessageEvent, OfflineMessageEvent and
        // MessageReceiptStatusChangeEvent to the onEventMainThread methods below; onDestroy
        // unregisters.
        JMessageClient.registerEventReceiver(this);

        // initListener attaches listeners to siliaoListAdapter, so it must run after the adapter
        // is created.
        initListener();
        return view;
    }

    private void initListener() {
        siliaoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's current data, so the position matches what is
                // on screen.
                Conversation conversation =  siliaoListAdapter.getData().get(position);
                // Rows are treated as single conversations whose target is a UserInfo.
                UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
                String targetId = userInfo.getUserName();
                String targetNick = userInfo.getNickname();
                MLog.d("未读数: " + conversation.getLatestMessage().getUnreceiptCnt());
                //获取最新消息的阅读状态 判断未读发还是已读发
                boolean isLastMsgRead = false;
                // The latest message counts as read only when its unreceipt count is zero; for
                // example a count of 2 leaves isLastMsgRead false.
                if(conversation.getLatestMessage().getUnreceiptCnt() == 0){
                    isLastMsgRead = true;
                }
                String[] keys ={"tauserid","tausernick","isLastMsgRead"};
                // The "xiaogancom" prefix is removed from the user name before it is passed as
                // tauserid; the nickname and read flag are passed unchanged.
                Object[] values = {targetId.replace("xiaogancom",""),targetNick,isLastMsgRead};
                IntentUtils.jumpToACtivityWihthParams(getActivity(),
                        LiaotianDetailActivity.class,2,false,keys,values);
            }
        });

        siliaoListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
               // Returning true consumes the long press, so no item click follows it.
               showDeletDialog(position);
                return true;
            }
        });

    }

    private void showDeletDialog(final int position) {
        // The builder, inflater and vibrator all need a context, so nothing happens once the
        // fragment is detached.
        if(getActivity() != null){
            // A 100 ms vibration gives feedback for the long press.
            VibratorUtil.Vibrate(getActivity(), 100);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View theview = View.inflate(getActivity(), R.layout.dialog_sjrz_back, null);
            TextView tv_tishi_content = (TextView) theview.findViewById(R.id.tv_tishi_content);
            TextView tv_tishi_confirm = (TextView) theview.findViewById(R.id.tv_tishi_confirm);
            TextView tv_tishi_cancle = (TextView) theview.findViewById(R.id.tv_tishi_cancle);
            tv_tishi_content.setText("确定要删除这条私信吗?");
            tv_tishi_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDialog.dismiss();
                   // Uses the position captured when the dialog was opened.
                   Conversation conversation =  siliaoListAdapter.getData().get(position);
                    UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
                    if(userInfo != null){
                        String targetId = userInfo.getUserName();
                        // Deletes the conversation from the SDK store first, then removes the row;
                        // a conversation without UserInfo is left in place.
                        JMessageClient.deleteSingleConversation(targetId);
                        siliaoListAdapter.remove(position);
                    }
                }
            });

            tv_tishi_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteDialog.dismiss();
                }
            });

            builder.setView(theview);
            // The dialog can only be closed through the confirm or cancel buttons.
            builder.setCancelable(false);
            deleteDialog = builder.show();
            // This runs after show() because the dialog's window is only available at that point.
            deleteDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT); //设置窗口背景为透明

        }
    }

    @Override
    public void initData() {
        // First load of the list.
        refreshSiliaoList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only sets the flag. Each later resume refreshes after 600 ms through a
        // Handler on the current thread's Looper.
        if(!isFirst){
            isFirst = true;
        }else{
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshSiliaoList();
                }
            },600);
        }

    }

    private HomeActivity homeActivity;
    public void refreshSiliaoList() {

        // Filtered copy that drops conversations with no latest message; for example, 5
        // conversations with 2 empty give 3 rows.
        List<Conversation> theDataList = new ArrayList<>();
        List<Conversation> conversationList = JMessageClient.getConversationList();
        if(conversationList != null && conversationList.size() != 0){
            MLog.d("siliao","获取本地消息数:"+conversationList.size());
            //只显示存在消息记录的会话列表
            for (int i = 0; i < conversationList.size(); i++) {
                Message latestMessage = conversationList.get(i).getLatestMessage();
                if(latestMessage != null){
                    theDataList.add(conversationList.get(i));
                }
            }

            MLog.d("实际有效消息数:"+theDataList.size());

            //刷新数据
            if(theDataList.size() == 0){
                // Every conversation is empty, so the empty view is shown and the red dot is
                // cleared.
                ll_msg_nothing.setVisibility(View.VISIBLE);
                if(homeActivity != null){
                    homeActivity.xiaoxiTabFragment.showSixinHongdian(false);
                }
            }else{
                ll_msg_nothing.setVisibility(View.GONE);
                siliaoListAdapter.setNewData(theDataList);
                if(homeActivity != null){
                    // The red dot follows the SDK's unread total across all conversations, not
                    // only the rows shown.
                    if(JMessageClient.getAllUnReadMsgCount() > 0){
                        homeActivity.xiaoxiTabFragment.showSixinHongdian(true);
                    }else{
                        homeActivity.xiaoxiTabFragment.showSixinHongdian(false);
                    }
                }
            }
        }else{
            // When the SDK returns no conversations, an empty list still replaces the adapter data
            // so old rows disappear.
            siliaoListAdapter.setNewData(theDataList);//正好没数据 也刷新一下
            if(homeActivity != null){
                homeActivity.xiaoxiTabFragment.showSixinHongdian(false);
            }
            ll_msg_nothing.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 在线消息实时接收回调相关
     */
    public void onEventMainThread(MessageEvent event) {
        // Looks up the conversation by the sender's user name and app key. Nothing happens if the
        // message, its UserInfo or the conversation is missing, or if the adapter is not built
        // yet.
        Message msg = event.getMessage();
        if(msg != null){
            UserInfo userInfo = (UserInfo) msg.getTargetInfo();
            if(userInfo != null){
                String targetId = userInfo.getUserName();
                String appKey = userInfo.getAppKey();
                Conversation conv = JMessageClient.getSingleConversation(targetId, appKey);
                if(conv != null && siliaoListAdapter != null){
                    gengxinListData(conv,targetId);//更新数据
                }
            }

        }
    }

    /**
     * 更新聊天 未读数和列表顺序数据
     */
    private void gengxinListData(Conversation conv,String targetId){
        //刷新数据
        //1.把改变的置顶 2.刷新未读数
        List<Conversation> datalist = siliaoListAdapter.getData();
        // When no rows are shown, the full SDK conversation list is used instead, including
        // conversations without messages.
        if(datalist.size() == 0){
            datalist = JMessageClient.getConversationList();
        }
        if( datalist != null && datalist.size() != 0){
            List<Conversation> finalList = new ArrayList<>();
            // Moves the row whose user name equals targetId to the front, replaced by conv, and
            // keeps the others in order: rows A, B, C with an event for C give C, A, B. If no row
            // matches, conv is not added.
            for (int i = 0; i < datalist.size(); i++) {
                UserInfo targetInfo = (UserInfo) datalist.get(i).getTargetInfo();
                if(TextUtils.equals(targetId,targetInfo.getUserName())){
                        finalList.add(0,conv);
                }else{
                    finalList.add(datalist.get(i));
                }
            }
            // A row now exists, so the empty view is hidden.
            ll_msg_nothing.setVisibility(View.GONE);
            siliaoListAdapter.setNewData(finalList);
            if(homeActivity != null){
                if(JMessageClient.getAllUnReadMsgCount() > 0){
                    homeActivity.xiaoxiTabFragment.showSixinHongdian(true);
                }else{
                    homeActivity.xiaoxiTabFragment.showSixinHongdian(false);
                }
            }

            // Rebuilds the rows from JMessageClient.getConversationList(), which replaces the
            // order set above with the SDK list order and drops empty conversations again.
            refreshSiliaoList();
        }
    }

    /**
     * 离线消息接收处理
     */
    public void onEventMainThread(OfflineMessageEvent event) {

        // Offline events carry the conversation directly and then follow the same path as online
        // messages.
        Conversation conv = event.getConversation();
        if(conv != null && siliaoListAdapter != null){
            UserInfo userInfo = (UserInfo) conv.getTargetInfo();
            if(userInfo != null){
                String targetId = userInfo.getUserName();
                gengxinListData(conv,targetId);//更新数据
            }
        }
    }

    /**
     * 消息未读数变化通知
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event){
        // Receipt-status changes reuse the same reorder-and-rebuild path to update the unread
        // counts.
        Conversation conv = event.getConversation();
        if(conv != null && siliaoListAdapter != null){
            UserInfo userInfo = (UserInfo) conv.getTargetInfo();
            if(userInfo != null){
                String targetId = userInfo.getUserName();
                gengxinListData(conv,targetId);//更新未读数
            }
        }
    }






    @Override
    public void onDestroy() {
        // Stops the SDK from delivering events to this fragment once it is destroyed.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }
}
