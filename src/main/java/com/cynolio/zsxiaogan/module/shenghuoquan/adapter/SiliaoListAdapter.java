package com.cynolio.zsxiaogan.module.shenghuoquan.adapter;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tb.emoji.EmojiUtil;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.utils.TimeFormat;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 私聊列表
 */

public class SiliaoListAdapter extends BaseQuickAdapter<Conversation,BaseViewHolder> {

    /**
     * Lists chat conversations with avatar, title, unread badge, and a preview of the latest
     * message.
     */
    public SiliaoListAdapter(int layoutResId, @Nullable List<Conversation> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Conversation item) {
        if(item!=null){
            final MyCircleImageView rc_siliao_icon = helper.getView(R.id.rc_siliao_icon);
            UserInfo userInfo = (UserInfo) item.getTargetInfo();
            if(userInfo!=null&&!TextUtils.isEmpty(userInfo.getAvatar())){
                // The avatar loads asynchronously; if the row is recycled first, the bitmap can
                // land on a view that now shows another conversation.
                userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap) {
                        if (responseCode == 0) {
                            rc_siliao_icon.setImageBitmap(avatarBitmap);
                        } else {
                            rc_siliao_icon.setImageResource(R.drawable.icon_place_user_icon);
                        }
                    }
                });
            }else{
                rc_siliao_icon.setImageResource(R.drawable.icon_place_user_icon);
            }
            if(item.getTitle()==null){
                helper.setText(R.id.tv_siliao_username,"");
            }else{
                helper.setText(R.id.tv_siliao_username,item.getTitle());
            }
            TextView tv_unread_num = helper.getView(R.id.tv_unread_num);
            int unReadMsgCnt = item.getUnReadMsgCnt();
            if(unReadMsgCnt >0){
                tv_unread_num.setVisibility(View.VISIBLE);
                // Counts above 99 are shown as "99+".
                if(unReadMsgCnt>99){
                    tv_unread_num.setText("99+");
                }else{
                    tv_unread_num.setText(""+unReadMsgCnt);
                }
            }else{
                tv_unread_num.setVisibility(View.GONE);
            }

            Message latestMessage = item.getLatestMessage();
            TextView tv_siliao_lastmsg = helper.getView(R.id.tv_siliao_lastmsg);
            if(latestMessage==null){
                tv_siliao_lastmsg.setText("");
                tv_siliao_lastmsg.setText("");
            }else{
                // Any content type other than text is shown as "[图片]".
                if(latestMessage.getContentType()== ContentType.text){
                    String textContent = ((TextContent) latestMessage.getContent()).getText();
                    //自己发出的消息：显示已读或未读
                    if ((latestMessage.getDirect() == MessageDirect.send) && (latestMessage.getStatus() == MessageStatus.send_success)) {
                        // A sent message with no unreceipted recipients is shown as read; the
                        // prefix is added before the emoji check so both paths show it.
                        if(latestMessage.getUnreceiptCnt() == 0){
                            if (EmojiUtil.isContainEmoji("[已读]"+textContent)) {
                                EmojiUtil.handlerEmojiTextview(tv_siliao_lastmsg, "[已读]"+textContent, MyApp.context);
                            } else {
                                tv_siliao_lastmsg.setText("[已读]"+textContent);
                            }
                        }else{
                          settheWeidu(tv_siliao_lastmsg,textContent);
                        }

                    }else{
                        if (EmojiUtil.isContainEmoji(textContent)) {
                            EmojiUtil.handlerEmojiTextview(tv_siliao_lastmsg, textContent, MyApp.context);
                        } else {
                            tv_siliao_lastmsg.setText(textContent);
                        }
                    }
                }else{
                    tv_siliao_lastmsg.setText("[图片]");
                }

                // The time is set only when a latest message exists; otherwise the recycled view
                // keeps its previous time.
                helper.setText(R.id.tv_siliao_time, new TimeFormat(MyApp.context, latestMessage.getCreateTime()).getTime());
            }

        }
    }

    /**
     * Shows the "[未读]" prefix highlighted. With emoji it is rendered as a link mapped to "无", and
     * the content is HTML-escaped; otherwise the first 4 characters, the prefix length, are
     * colored.
     */
    private void settheWeidu(TextView tv_siliao_lastmsg, String content) {
        if (EmojiUtil.isContainEmoji(content)) {
            String name = "[未读]";
            String nameHtml = "<a href=\"" + name + "\" title=\"" + name + "\">" + name + "</a>";
            String huifu = nameHtml + (content == null ? "null" : TextUtils.htmlEncode(content));
            TextViewLinkSpanUtil textlinkUtils = new TextViewLinkSpanUtil();
            Map<String, String> nameMaps = new HashMap<>();
            nameMaps.put(name, "无");
            textlinkUtils.textLinkClick(huifu, tv_siliao_lastmsg, nameMaps);
        } else {
            TextViewLinkSpanUtil.foregroundHight(tv_siliao_lastmsg, "[未读]"+content, 4, "#2575D2");
        }
    }
}
