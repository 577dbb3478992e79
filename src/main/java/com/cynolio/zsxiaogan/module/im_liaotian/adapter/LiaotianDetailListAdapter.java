/*
 * Binds each chat message to a list row that holds both an incoming and an outgoing layout, and
 * shows one and hides the other by the message's direction. Incoming rows load the sender's avatar
 * through the SDK and mark the message read. Outgoing rows show the user's own avatar plus a
 * sending spinner, a failure icon or a read/unread label. The adapter keeps a map from local
 * message id to the bound read label, so that setUpdateReceiptCount can relabel a row without
 * rebinding it. Each row also decides whether to show a timestamp by comparing its time with the
 * previous message in the adapter's data.
 */
package com.cynolio.zsxiaogan.module.im_liaotian.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ybq.android.spinkit.SpinKitView;
import com.tb.emoji.EmojiUtil;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.MyToast;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.utils.TimeFormat;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiaotianDetailListAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {

    /**
     * Activity used as the starting context when a click on an avatar opens the profile screen.
     */
    private Activity mActivity;
    /**
     * Maps a local message id to the read-status label of the row it was bound into. It is filled
     * only for outgoing messages and is read by setUpdateReceiptCount.
     */
    private Map<Integer, TextView> yiduTextMaps;

    public LiaotianDetailListAdapter(int layoutResId, @Nullable List<Message> data, Activity liaotianDetailActivity) {
        super(layoutResId, data);
        yiduTextMaps = new HashMap<>();
        mActivity = liaotianDetailActivity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, Message msg) {

        if (msg != null) {
            MessageDirect direct = msg.getDirect();
            final UserInfo fromUser = msg.getFromUser();

            if (fromUser != null) {

                final RelativeLayout rl_liaot_duifang = helper.getView(R.id.rl_liaot_duifang);
                final RelativeLayout rl_liaot_ziji = helper.getView(R.id.rl_liaot_ziji);
                final TextView tv_liaotian_tips = helper.getView(R.id.tv_liaotian_tips);
                final MyCircleImageView rc_duifang_usericon = helper.getView(R.id.rc_duifang_usericon);
                final MyCircleImageView rc_ziji_usericon = helper.getView(R.id.rc_ziji_usericon);
                final TextView tv_ziji_content = helper.getView(R.id.tv_ziji_content);
                final TextView tv_duifang_content = helper.getView(R.id.tv_duifang_content);

                // Every direction other than receive takes the else branch below, which is the
                // outgoing layout.
                if (direct == MessageDirect.receive) {
                    rl_liaot_duifang.setVisibility(View.VISIBLE);
                    rl_liaot_ziji.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(fromUser.getAvatar())) {

                        // The bitmap arrives in a callback. Result code 0 sets it, and any other
                        // code falls back to the placeholder icon.
                        fromUser.getAvatarBitmap(new GetAvatarBitmapCallback() {
                            @Override
                            public void gotResult(int i, String s, Bitmap bitmap) {
                                if (i == 0) {
                                    rc_duifang_usericon.setImageBitmap(bitmap);
                                } else {
                                    rc_duifang_usericon.setImageResource(R.drawable.icon_place_user_icon);
                                }
                            }
                        });
                    } else {
                        rc_duifang_usericon.setImageResource(R.drawable.icon_place_user_icon);
                    }

                    // Any content type other than text, not only images, is shown as the [图片]
                    // placeholder text.
                    if (msg.getContentType() == ContentType.text) {
                        //处理文字消息
                        TextContent textContent = (TextContent) msg.getContent();
                        String text = textContent.getText();
                        // Text that contains emoji is rendered through EmojiUtil with the
                        // application context. Plain text is set directly.
                        if (EmojiUtil.isContainEmoji(text)) {
                            EmojiUtil.handlerEmojiTextview(tv_duifang_content, text, MyApp.context);
                        } else {
                            tv_duifang_content.setText(text);
                        }
                    } else {
                        tv_duifang_content.setText("[图片]");
                    }
                    // An unread incoming message is marked read through the SDK when its row is
                    // bound. The callback's result is ignored.
                    if (!msg.haveRead()) {
                        msg.setHaveRead(new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {

                            }
                        });
                    }

                    // Only the message whose local id is 1 shows the tips line. In it the keyword
                    // 举报 is colored and made clickable through the adapter's child-click listener,
                    // and every other row hides the line.
                    if (msg.getId() == 1) {
                        tv_liaotian_tips.setVisibility(View.VISIBLE);
                        TextViewLinkSpanUtil.setthekeywordColor(tv_liaotian_tips.getText().toString(), "举报", tv_liaotian_tips, "#2575D2");
                        helper.addOnClickListener(R.id.tv_liaotian_tips);
                    } else {
                        tv_liaotian_tips.setVisibility(View.GONE);
                    }

                } else {
                    rl_liaot_ziji.setVisibility(View.VISIBLE);
                    rl_liaot_duifang.setVisibility(View.GONE);

                    // The own avatar is always loaded from Constant.userImg, not from the
                    // message's sender info.
                    GlideImageUtils.loadImage(rc_ziji_usericon, Constant.userImg, R.drawable.icon_place_user_icon);

                    if (msg.getContentType() == ContentType.text) {
                        //处理文字消息
                        TextContent textContent = (TextContent) msg.getContent();
                        String texts = textContent.getText();
                        if (EmojiUtil.isContainEmoji(texts)) {
                            EmojiUtil.handlerEmojiTextview(tv_ziji_content, texts, MyApp.context);
                        } else {
                            tv_ziji_content.setText(texts);
                        }
                    } else {
                        tv_ziji_content.setText("[图片]");
                    }

                    final SpinKitView skv_msg_loading = helper.getView(R.id.skv_msg_loading);
                    final TextView tv_msg_haveRead = helper.getView(R.id.tv_msg_haveRead);
                    final ImageView iv_lahei_tip = helper.getView(R.id.iv_lahei_tip);

                    MLog.d("ServerMessageId是多少:" + msg.getServerMessageId());
                    MLog.d("getId是多少:" + msg.getId());
                    // An id that is already present keeps the label it was first stored with.
                    if (!yiduTextMaps.keySet().contains(msg.getId())) {
                        yiduTextMaps.put(msg.getId(), tv_msg_haveRead);
                    }

                    // A zero count of un-receipted recipients gives a grey 已读, and any other count
                    // gives a blue 未读.
                    if (msg.getUnreceiptCnt() == 0) {
                        tv_msg_haveRead.setText("已读");
                        tv_msg_haveRead.setTextColor(Color.parseColor("#999999"));
                    } else {
                        tv_msg_haveRead.setText("未读");
                        tv_msg_haveRead.setTextColor(Color.parseColor("#2575D2"));
                    }

                    // While the message is sending, only the spinner shows. The completion
                    // callback later replaces it with the unread label on code 0, or with the
                    // failure icon on any other code.
                    if (msg.getStatus() == MessageStatus.send_going) {
                        skv_msg_loading.setVisibility(View.VISIBLE);
                        tv_msg_haveRead.setVisibility(View.GONE);
                        iv_lahei_tip.setVisibility(View.GONE);

                        msg.setOnSendCompleteCallback(new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                                if (i == 0) {
                                    iv_lahei_tip.setVisibility(View.GONE);
                                    skv_msg_loading.setVisibility(View.GONE);
                                    tv_msg_haveRead.setVisibility(View.VISIBLE);
                                    tv_msg_haveRead.setText("未读");
                                    tv_msg_haveRead.setTextColor(Color.parseColor("#2575D2"));
                                } else {
                                    iv_lahei_tip.setVisibility(View.VISIBLE);
                                    skv_msg_loading.setVisibility(View.GONE);
                                    tv_msg_haveRead.setVisibility(View.GONE);

                                    // Only result code 803008 adds the toast saying the other side
                                    // has blocked the user. Other failures show just the icon.
                                    if (i == 803008) {
                                        MyToast.safeShow("您已被对方拉黑,消息发送失败!", 1);
                                    }
                                }
                            }
                        });
                    } else if (msg.getStatus() == MessageStatus.send_fail) {
                        // A message whose sending has already failed shows the failure icon, with
                        // no spinner and no label.
                        iv_lahei_tip.setVisibility(View.VISIBLE);
                        skv_msg_loading.setVisibility(View.GONE);
                        tv_msg_haveRead.setVisibility(View.GONE);
                    } else {
                        // Any other status shows the read/unread label that was set above.
                        iv_lahei_tip.setVisibility(View.GONE);
                        skv_msg_loading.setVisibility(View.GONE);
                        tv_msg_haveRead.setVisibility(View.VISIBLE);
                    }
                }

                // The previous message is read from getData() at position - 1, so this position
                // must index the same list.
                int position = helper.getPosition();
                long nowDate = msg.getCreateTime();
                TextView tv_liaotian_time = helper.getView(R.id.tv_liaotian_time);
                if (position != 0 && position % 18 != 0) { //第一条及每第18条总是显示时间,其余与上一条间隔超过5分钟才显示
                    Message message = getData().get(position - 1);
                    long lastDate = message.getCreateTime();
                    // 5 * 60 * 1000 = 300000 ms. Example: if position 5 was created 240000 ms
                    // after position 4, its time is hidden; at 360000 ms it is shown. Position 36
                    // always shows its time, since 36 % 18 == 0.
                    if (nowDate - lastDate > 5 * 60 * 1000) {
                        tv_liaotian_time.setText(new TimeFormat(mContext, nowDate).getDetailTime());
                        tv_liaotian_time.setVisibility(View.VISIBLE);
                    } else {
                        tv_liaotian_time.setVisibility(View.GONE);
                    }
                } else {
                    tv_liaotian_time.setText(new TimeFormat(mContext, nowDate).getDetailTime());
                    tv_liaotian_time.setVisibility(View.VISIBLE);
                }
                // Both content views get the long-press copy handler, including the one that is
                // hidden.
                clickTofuzhi(tv_ziji_content);
                clickTofuzhi(tv_duifang_content);
                // Both avatars open the profile of the message's fromUser user name.
                final String targetId = fromUser.getUserName();
                clickTozhuye(rc_duifang_usericon, targetId);
                clickTozhuye(rc_ziji_usericon, targetId);

                // A click on the failure icon is reported through BaseQuickAdapter's item-child
                // click listener.
                helper.addOnClickListener(R.id.iv_lahei_tip);
            }
        }
    }

    /**
     * Opens the profile with dataMode 1 and taUid set to the user name with every "xiaogancom"
     * removed, so "xiaogancom123" becomes "123". FLAG_ACTIVITY_CLEAR_TOP is passed along.
     */
    private void clickTozhuye(MyCircleImageView rc_duifang_usericon, final String targetId) {
        rc_duifang_usericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] keys = {"dataMode", "taUid"};
                Object[] values = {1, targetId.replace("xiaogancom", "")};
                IntentUtils.jumpToACtivityWihthParamsWithFlag(mActivity, ZhuyeInfoActivity.class, 2, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, keys, values);
            }
        });
    }

    /**
     * A long press copies the view's current text to the system clipboard and returns true, which
     * consumes the press. The toast is shown before the copy.
     */
    private void clickTofuzhi(final TextView tv_ziji_content) {
        tv_ziji_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                MyToast.safeShow("文字内容已复制", 1);
                ClipboardManager cmb = (ClipboardManager) MyApp.context.getSystemService(Context.CLIPBOARD_SERVICE);
                assert cmb != null;
                cmb.setText(tv_ziji_content.getText());
                return true;
            }
        });
    }

    /**
     * Scans every loaded message for a matching server message id, so each call is linear in the
     * list size and every match is handled in turn. Each match stores the new count on the
     * message, so later binds show it, and turns its stored label, if there is one, to a grey 已读.
     */
    public void setUpdateReceiptCount(long SMsgID, int unReceiptCnt) {

        for (int x = 0; x < getData().size(); x++) {
            Message message = getData().get(x);
            if (message.getServerMessageId() == SMsgID) {
                MLog.d("ServerMessageId是多少:" + SMsgID);
                MLog.d("getId是多少:" + message.getId());
                message.setUnreceiptCnt(unReceiptCnt);
                // The label is only updated if this message has been bound as a sent row;
                // otherwise the map has no entry for it.
                TextView textView = yiduTextMaps.get(message.getId());
                if (textView != null) {
                    textView.setText("已读");
                    textView.setTextColor(Color.parseColor("#999999"));
                }
                // Each match also overwrites the saved "thelastMsgID" preference with an empty
                // string.
                SpUtils.putString(MyApp.context, "thelastMsgID", "");
            }
        }
    }


}
