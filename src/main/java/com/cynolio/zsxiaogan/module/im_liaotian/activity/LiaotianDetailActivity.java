/*
 * Shows a one-to-one text chat with the JMessage user whose account name is the "tauserid" extra
 * plus the suffix "xiaogancom". initView reads the intent extras, registers this activity for
 * JMessage events, enters the conversation and adds the emoji panel; initData then loads the
 * stored messages into the list adapter and depends on tauserid having been set first. Sent
 * messages, online messages, offline batches and read-receipt changes all go to that same adapter,
 * and the list is then scrolled to its end. The emoji panel and the soft keyboard take turns at
 * the bottom of the screen, above a spacer view sized to the keyboard. onDestroy leaves the
 * conversation and unregisters the event receiver that initView registered.
 */
package com.cynolio.zsxiaogan.module.im_liaotian.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiUtil;
import com.tb.emoji.FaceFragment;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.JubaoActivity;
import com.cynolio.zsxiaogan.module.im_liaotian.SoftKeyBoardListener;
import com.cynolio.zsxiaogan.module.im_liaotian.adapter.LiaotianDetailListAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.VibratorUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Implements the emoji listener so that the FaceFragment added in initView can report emoji taps
 * and delete taps back to this activity.
 */
public class LiaotianDetailActivity extends NormalBasicActivity implements FaceFragment.OnEmojiClickListener {
    @BindView(R.id.tv_ltdetail_nick)
    TextView tvLtdetailNick;
    @BindView(R.id.rv_ltcontent_list)
    RecyclerView rvLtcontentList;
    @BindView(R.id.et_lt_content)
    EditText etLtContent;
    @BindView(R.id.bt_siliao_fasong)
    ImageView bt_siliao_fasong;
    @BindView(R.id.iv_liaotian_emoji)
    ImageView iv_liaotian_emoji;
    /**
     * Spacer below the input bar. On API 23 and higher it is sized to the keyboard height and
     * shown while the keyboard is up.
     */
    @BindView(R.id.view_softkeybox)
    View view_softkeyboxl;
    @BindView(R.id.ff_imContainer)
    FrameLayout ff_imContainer;

    private LiaotianDetailListAdapter litianInfosAdapter;
    /**
     * Mirrors the input box through the RxTextView subscription. The send button reads this field,
     * not the EditText.
     */
    private String sendContent = "";
    /**
     * Makes sure the spacer height is taken only from the first keyBoardShow call.
     */
    private boolean isInitTheHeight = false;
    /**
     * Holds the resend dialog so that its buttons can dismiss it. Each showChongfaDialog call
     * replaces it.
     */
    public Dialog cfDialog;
    private InputMethodManager imm;
    private String tauserid;
    private String tausernick;
    /**
     * When false, initData marks the latest sent message as not yet received by the peer.
     */
    private boolean isLastMsgRead;
    /**
     * Stays null until initData runs. sendMessage and the event handlers check it before use.
     */
    private Conversation singleConversation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liaotian_detail;
    }

    @Override
    protected void initView() {
        tauserid = getIntent().getStringExtra("tauserid");
        tausernick = getIntent().getStringExtra("tausernick");
        // Defaults to true, so a caller that leaves out this extra gets no unread marker.
        isLastMsgRead = getIntent().getBooleanExtra("isLastMsgRead", true);

        tvLtdetailNick.setText(tausernick);
        // Only after this call do the onEventMainThread methods below receive events. onDestroy
        // undoes it.
        JMessageClient.registerEventReceiver(this);
        // The same account string, tauserid plus "xiaogancom", is used again in initData and to
        // filter incoming events.
        JMessageClient.enterSingleConversation(tauserid + "xiaogancom");
        imm = (InputMethodManager) etLtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        FaceFragment faceFragment = FaceFragment.Instance();
        // The fragment is added only once. After that, showing or hiding ff_imContainer is what
        // switches the panel on and off.
        getSupportFragmentManager().beginTransaction().add(R.id.ff_imContainer, faceFragment).commit();
    }

    @Override
    protected void initListener() {
        //键盘隐藏显示监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Below API 23 the spacer is never shown or sized. Only the scroll and the panel
                // hiding below take effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isInitTheHeight) {
                        isInitTheHeight = true;
                        ViewGroup.LayoutParams layoutParams = view_softkeyboxl.getLayoutParams();
                        layoutParams.height = height;
                        view_softkeyboxl.setLayoutParams(layoutParams);// 设置软键盘view高度
                    }
                    view_softkeyboxl.setVisibility(View.VISIBLE);
                }
                scrollTobottom();
                rvLtcontentList.scrollToPosition(litianInfosAdapter.getData().size() - 1);
                // The keyboard and the emoji panel are never both visible. When the keyboard
                // opens, the panel is hidden and the icon goes back to the emoji face.
                if (ff_imContainer == null || iv_liaotian_emoji == null) return;
                ff_imContainer.setVisibility(View.GONE);
                iv_liaotian_emoji.setImageResource(R.drawable.biaoqing);
            }

            @Override
            public void keyBoardHide(int height) {
                // Only visibility changes here, so the height measured the first time is kept for
                // later use.
                view_softkeyboxl.setVisibility(View.GONE);
            }
        });

        // Every change is copied into sendContent. This includes the setText("") in sendMessage,
        // which resets the field to empty so that a second tap on send does nothing.
        RxTextView.textChanges(etLtContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        sendContent = charSequence.toString();
                    }
                });


        rvLtcontentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging or settling the list closes both the keyboard and the emoji panel. An
                // idle state changes nothing. The return inside a case leaves the whole callback.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: // The RecyclerView is not currently scrolling.
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:// The RecyclerView is currently being dragged by outside input such as user touch input.
                        hideSoftKeyBoard();
                        if (ff_imContainer == null || iv_liaotian_emoji == null) return;
                        ff_imContainer.setVisibility(View.GONE);
                        iv_liaotian_emoji.setImageResource(R.drawable.biaoqing);
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:// The RecyclerView is currently animating to a final position while not under outside control.
                        hideSoftKeyBoard();
                        if (ff_imContainer == null || iv_liaotian_emoji == null) return;
                        ff_imContainer.setVisibility(View.GONE);
                        iv_liaotian_emoji.setImageResource(R.drawable.biaoqing);
                        break;
                }
            }
        });
    }


    @Override
    protected void initData() {

        //获取聊天会话
        singleConversation = JMessageClient.getSingleConversation(tauserid + "xiaogancom");
        // A peer with no local history has no conversation yet, so one is created. If creation
        // also returns null, the screen closes with a toast.
        if (singleConversation == null) {
            singleConversation = Conversation.createSingleConversation(tauserid + "xiaogancom");
        }

        if (singleConversation == null) {
            finish();
            showLongToast("聊天模块初始化中,请稍后再试!");
            return;
        }


        rvLtcontentList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        List<Message> msgList = singleConversation.getAllMessage();

        // Example: if the messages are [a, b, c] and the latest message c was sent by this user, c
        // is removed and the latest message is appended again with an unreceipt count of 1. A
        // received latest message is left unchanged.
        if (msgList.size() > 0 && !isLastMsgRead) {
            //如果最后一条消息是未读的 ,则显示未读


            Message latestMessage = singleConversation.getLatestMessage();

            if (latestMessage != null && latestMessage.getDirect() == MessageDirect.send) {
                latestMessage.setUnreceiptCnt(1);
                msgList.remove(msgList.size() - 1);
                msgList.add(latestMessage);
            }
        }


        // The adapter holds msgList as its data. Later addData calls append to it, and every
        // scroll-to-end reads the adapter's size.
        litianInfosAdapter = new LiaotianDetailListAdapter(R.layout.item_liaotian, msgList, this);
        rvLtcontentList.setAdapter(litianInfosAdapter);
        scrollTobottom();


        litianInfosAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping the tip icon on a message offers to resend its text. The cast expects a
                // text message, which is the only kind sendMessage creates.
                if (view.getId() == R.id.iv_lahei_tip) {


                    Message message = litianInfosAdapter.getData().get(position);

                    String text = ((TextContent) message.getContent()).getText();

                    showChongfaDialog(text);


                } else if (view.getId() == R.id.tv_liaotian_tips) {

                    // Opens the report screen with report type 4 and the peer id.
                    // LiaotianMoreActivity opens the same screen with the same parameters.
                    String[] keyss = {"jubaoType", "jubaoID"};
                    Object[] valuess = {4, tauserid};
                    IntentUtils.jumpToACtivityWihthParams(LiaotianDetailActivity.this, JubaoActivity.class, 2, false, keyss, valuess);

                }

            }
        });


    }


    /**
     * Vibrates for 100 ms, then asks for confirmation. Confirming sends the text as a brand-new
     * message through sendMessage, so a new item is appended and the old one stays in the list.
     */
    private void showChongfaDialog(final String text) {
        VibratorUtil.Vibrate(LiaotianDetailActivity.this, 100);

        AlertDialog.Builder builder = new AlertDialog.Builder(LiaotianDetailActivity.this);

        //对话框
        View theview = View.inflate(LiaotianDetailActivity.this, R.layout.dialog_sjrz_back, null);
        TextView tv_tishi_content = (TextView) theview.findViewById(R.id.tv_tishi_content);
        TextView tv_tishi_confirm = (TextView) theview.findViewById(R.id.tv_tishi_confirm);
        TextView tv_tishi_cancle = (TextView) theview.findViewById(R.id.tv_tishi_cancle);

        tv_tishi_content.setText("确定要重发这条消息吗?");

        tv_tishi_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cfDialog.dismiss();
                sendMessage(text);
            }
        });


        tv_tishi_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cfDialog.dismiss();

            }
        });


        builder.setView(theview);

        // The dialog cannot be cancelled, so only its confirm and cancel buttons close it.
        builder.setCancelable(false);
        //显示
        cfDialog = builder.show();
        // Clears the window background so that only the custom layout's own background shows.
        cfDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

    }

    /**
     * Does nothing if the list or adapter is missing or has no items. With 5 messages it scrolls
     * to position 4.
     */
    private void scrollTobottom() {
        if (rvLtcontentList != null && litianInfosAdapter != null && litianInfosAdapter.getData().size() > 0) {
            rvLtcontentList.scrollToPosition(litianInfosAdapter.getData().size() - 1);
        }
    }

    @OnClick({R.id.iv_liaotian_emoji, R.id.bt_siliao_fasong, R.id.iv_lt_more, R.id.iv_ltdetail_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.bt_siliao_fasong://发送
                // TextUtils.isEmpty checks only for null or zero length, so text made only of
                // spaces is still sent.
                if (!TextUtils.isEmpty(sendContent)) {
                    sendMessage(sendContent);
                }
                break;

            case R.id.iv_liaotian_emoji://显示表情

                // The panel's visibility decides the toggle. If the panel is hidden, it is shown;
                // otherwise the keyboard comes back.
                if (ff_imContainer.getVisibility() == View.GONE) {//表情未显示
                    showEmojiFragment();
                    scrollTobottom();
                    rvLtcontentList.scrollToPosition(litianInfosAdapter.getData().size() - 1);
                } else {//隐藏表情
                    hideEmojiFragment();
                }

                break;

            case R.id.iv_lt_more:
                String[] keys = {"theUserid"};
                Object[] values = {tauserid};
                // Passes the peer id under "theUserid", which LiaotianMoreActivity reads in its
                // initView.
                IntentUtils.jumpToACtivityWihthParams(LiaotianDetailActivity.this, LiaotianMoreActivity.class, 2, false, keys, values);
                break;

            case R.id.iv_ltdetail_back:
                onBackPressed();
                break;
        }
    }

    /**
     * The parameter hides the field of the same name. The message is appended to the list right
     * after JMessageClient.sendMessage is called, without waiting for a send result. If there is
     * no conversation, nothing happens.
     */
    private void sendMessage(String sendContent) {


        if (singleConversation != null) {
            TextContent content = new TextContent(sendContent);
            final Message sendMsg = singleConversation.createSendMessage(content);
            MessageSendingOptions options = new MessageSendingOptions();
            options.setNeedReadReceipt(true);  // 把这条消息设置为需发送已读回执
            // initData uses a count of 1 for the unread case instead. Receipt events later
            // overwrite these counts through setUpdateReceiptCount.
            sendMsg.setUnreceiptCnt(2); // 设置消息对应的未接收人数，这里设置为2
            JMessageClient.sendMessage(sendMsg, options);
            litianInfosAdapter.addData(sendMsg);
            etLtContent.setText("");
            scrollTobottom();
        }
    }

    public void hideSoftKeyBoard() {

        // The focused view supplies the window token. The method returns early if nothing has
        // focus or if imm has not been fetched yet in initView.
        View view = getCurrentFocus();
        if (null == view || imm == null) return;
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        if (etLtContent != null)
            etLtContent.clearFocus();

    }


    @Override
    protected void onDestroy() {
        // Leaves the conversation and stops events before the views are torn down, so no handler
        // runs on a destroyed activity.
        JMessageClient.exitConversation();
        JMessageClient.unRegisterEventReceiver(this);
        hideSoftKeyBoard();
        super.onDestroy();
    }

    /**
     * Handles a live message. It is appended only if its sender's account name matches the peer.
     * The unread count is reset because the user is viewing this conversation.
     */
    public void onEventMainThread(MessageEvent event) {

        Message msg = event.getMessage();//获取此事件的消息

        if (msg != null) {

            UserInfo fromUser = msg.getFromUser();
            String targetId = fromUser.getUserName();//获取消息发送方 Id
            if (!TextUtils.equals(targetId, tauserid + "xiaogancom")) return;

            if (litianInfosAdapter != null && singleConversation != null) {

                MLog.d("收到一条在线消息");
                litianInfosAdapter.addData(msg);
                scrollTobottom();
                singleConversation.resetUnreadCount();

            }

        }

    }

    /**
     * Appends the whole offline batch when it belongs to this peer's conversation; batches for
     * other conversations are ignored.
     */
    public void onEventMainThread(OfflineMessageEvent event) {

        Conversation offlineConversation = event.getConversation();
        // A null conversation is ignored as well, and so is a batch for any other target account.
        if (offlineConversation == null || !TextUtils.equals(offlineConversation.getTargetId(), tauserid + "xiaogancom")) return;

        List<Message> offlineMessageList = event.getOfflineMessageList();//获取离线消息列表
        if (offlineMessageList != null && offlineMessageList.size() > 0) {

            if (litianInfosAdapter != null && singleConversation != null) {

                MLog.d("收到一条离线消息");
                // The whole list is appended in one addData call, keeping the order the event
                // gives.
                litianInfosAdapter.addData(offlineMessageList);
                scrollTobottom();
                singleConversation.resetUnreadCount();

            }

        }


    }


    /**
     * For each receipt entry, passes the server message id and the remaining unreceipt count to
     * the adapter, which updates the matching item.
     */
    public void onEventMainThread(MessageReceiptStatusChangeEvent event) {

        if (litianInfosAdapter != null) {
            List<MessageReceiptStatusChangeEvent.MessageReceiptMeta> messageReceiptMetas = event.getMessageReceiptMetas();
            for (MessageReceiptStatusChangeEvent.MessageReceiptMeta meta : messageReceiptMetas) {
                long serverMsgId = meta.getServerMsgId();
                int unReceiptCnt = meta.getUnReceiptCnt();

                litianInfosAdapter.setUpdateReceiptCount(serverMsgId, unReceiptCnt);

            }
        }


    }

    //删除键-------------------------------------------------------------------------------------------
    @Override
    public void onEmojiDelete() {
        if (etLtContent != null) {
            String text = etLtContent.getText().toString();
            if (text.isEmpty()) return;
            // Sends a Delete key-down to the EditText, so it removes one character (or the
            // selection) just as the keyboard would.
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            etLtContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        }
    }


    //输入表情
    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            showemoji(emoji.getContent());
        }
    }


    /**
     * EmojiUtil puts the emoji's content string into the input box.
     */
    private void showemoji(String content) {
        if (etLtContent != null)
            EmojiUtil.handlerEmojiEditText(etLtContent, content, MyApp.context);
    }


    /**
     * Hides the keyboard first so that the panel does not stack under it. The icon switches to a
     * keyboard image, which marks the next tap as "return to keyboard".
     */
    public void showEmojiFragment() {

        if (ff_imContainer == null || iv_liaotian_emoji == null) return;
        hideSoftKeyBoard();
        ff_imContainer.setVisibility(View.VISIBLE);
        iv_liaotian_emoji.setImageResource(R.drawable.emoji_jianpan);
    }

    public void hideEmojiFragment() {
        if (ff_imContainer == null || iv_liaotian_emoji == null || etLtContent == null)
            return;
        ff_imContainer.setVisibility(View.GONE);
        iv_liaotian_emoji.setImageResource(R.drawable.biaoqing);
        etLtContent.requestFocus();
        // This toggles rather than shows the keyboard. Since showEmojiFragment hid it earlier, the
        // toggle normally brings it back.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


}
