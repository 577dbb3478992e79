/*
 * Implements a chat-room conversation on top of MessageConversation. Unread counts, ownership,
 * cache keys, cached id mapping and retraction are not supported: those methods only log a warning
 * taken from the decoded strings table and return a neutral value. Message edits and receipt
 * updates first pass BizHelper.checkRequestConnected and then change the given ChatMessage
 * directly. saveMessage only refreshes the ConversationManager's last message. getTargetInfo hands
 * out a ChatRoomDetail placeholder at once and fills it asynchronously, posting a refresh event
 * when the data arrives.
 */
package cn.zensaro.biz.conversation2;

import cn.zensaro.biz.cache.ConversationManager;
import cn.zensaro.biz.httptask.task.GetChatRoomInfoTask;
import cn.zensaro.biz.protocol.message.receipt.ReceiptInfo;
import cn.zensaro.biz.util.BizHelper;
import cn.zensaro.common.eventbus.EventBus;
import cn.zensaro.common.log.Logger;
import cn.zensaro.common.task.Task;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 聊天室会话，不支持的操作只输出日志并返回默认值。
 */
public class ChatRoomConversation extends MessageConversation {
    
    /**
     * Holds 30 log and tag strings. The static block fills every slot before any instance exists,
     * and the methods read fixed indices from 0 to 29.
     */
    private static final String[] strings = new String[30];
    final static String TAG = ChatRoomConversation.class.getSimpleName();
    private static final String targetInfoFailedMessage = decode("", 81, 35, 62, 11, 31);

    static {
        String[] encoded = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        for (int i = 0; i < encoded.length; i++) {
            // Every entry is decoded with the same five masks; the failure message above uses its
            // own set.
            strings[i] = decode(encoded[i], 15, 3, 57, 12, 4);
        }
    }

    /** 按字符位置循环异或五个掩码，还原加密的字符串。 */
    static String decode(String encoded, int k0, int k1, int k2, int k3, int k4) {
        // Works on a copy of the characters, and each position takes the mask for its index modulo
        // 5, so index 7 uses k2. Because XOR undoes itself, decoding with the same masks twice
        // gives back the input. An empty input yields an empty string.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = k0;
                    break;
                case 1:
                    mask = k1;
                    break;
                case 2:
                    mask = k2;
                    break;
                case 3:
                    mask = k3;
                    break;
                default:
                    mask = k4;
                    break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        // Interning lets equal decoded strings share one instance.
        return new String(chars).intern();
    }

    @Override
    protected final Message saveMessage(ChatMessage msg) {
        
        // Nothing is stored here. The message becomes the manager's last message only when it is
        // not older than the current last date, so an equal timestamp also replaces it; the same
        // instance is returned either way.
        if(msg.getCreateTime()>=getLastMsgDate())
            ConversationManager.getInstance().setLastMessage(type,targetId,targetAppKey,msg);
        return msg;
    }

    @Override
    public final void setOwnerUsername(String ownerUsername) {
        // Ownership is not supported for chat rooms, so the value is dropped after the warning.
        Logger.w(TAG,strings [8]);
    }

    @Override
    public synchronized boolean setUnReadMessageCnt(int count) {
        Logger.w(TAG,strings [26]);
        return false;
    }

    @Override
    public final void setCacheKey(String key) {
        Logger.w(TAG,strings [11]);

    }
    

    @Override
    protected final boolean incrementUnreadCount(int count) {
        Logger.w(TAG,strings [22]);
        return false;
    }

    @Override
    public final Task<Long> addCachedMessageId(long localMsgId, long targetMsgId) {
        // Reports a zero id instead of recording a mapping from the local id to the target id.
        Logger.w(TAG,strings [6]);
        return Task.forResult((long) 0);

    }

    @Override
    public final Task<Void> updateReceipts(Collection<ReceiptInfo> receiptInfo) {
        // 检查未通过时直接返回
        if (!BizHelper.checkRequestConnected(strings[10], null)) {
            // Returns null rather than a Task when the check fails, so callers must handle both a
            // null and a completed Task.
            return null;
        }

        for (ReceiptInfo receipt : receiptInfo) {
            // The latest message is looked up again for each receipt, and only a receipt whose id
            // equals its server id is applied. With receipts for ids 10 and 12 and a latest
            // message 12, only the second one changes the counts; among duplicates, the last one's
            // values stay.
            ChatMessage message = (ChatMessage) getLatestMessage();
            if (message != null && receipt.getMsgId() == message.getServerMessageId()) {
                // 只更新最后一条消息的回执信息
                message.setUnreceiptCnt(receipt.getUnreceiptCount());
                message.setUnreceiptMtime(receipt.getUnreceiptMtime());
            }
        }

        return Task.forResult(null);
    }

    @Override
    protected final String getDefaultTitle() {
        // The title field is used directly as the default title.
        return title;
    }

    @Override
    public synchronized boolean resetUnreadCount() {
        Logger.w(TAG, strings[27]);
        return false;
    }

    @Override
    public final boolean markMessagesRead(Collection<Long> serverIDs) {
        if (!BizHelper.checkRequestConnected(strings[4], null)) {
            return false;
        }

        for (Long serverID : serverIDs) {
            ChatMessage lastMessage = (ChatMessage) getLatestMessage();

            if (lastMessage != null && serverID.equals(lastMessage.getServerMessageId())) {
                // 只处理最后一条消息
                lastMessage.setReadFlag(1);
            }
        }

        // Returns true once the check passes, even when no id matched the latest message.
        return true;
    }

    @Override
    public final boolean updateReceiptInfo(Message m, int unreceiptCnt, long unreceiptMtime) {
        if (!BizHelper.checkRequestConnected(strings[9], null)) {
            return false;
        }

        // m must be a non-null ChatMessage; otherwise the cast or the timestamp read throws.
        final ChatMessage message = (ChatMessage) m;
        // 时间戳不比本地记录新时不处理
        if (unreceiptMtime > message.getUnreceiptMtime()) {
            message.setUnreceiptCnt(unreceiptCnt);
            message.setUnreceiptMtime(unreceiptMtime);
            return true;
        }
        // An equal timestamp counts as stale, so replaying the same receipt returns false and
        // changes nothing.
        return false;
    }

    @Override
    public Object getTargetInfo() {
        // 检查未通过时返回null
        if (!BizHelper.checkRequestConnected(strings[25], null)) {
            return null;
        }

        // 若targetInfo不存在，需要异步拉取
        if (targetInfo == null) {
            // targetId must parse as a long, or this throws NumberFormatException. The name is set
            // only when the title differs from the id, that is, when a real name is already known.
            ChatRoomDetail targetInfo = new ChatRoomDetail(Long.parseLong(targetId));
            if (!targetId.equals(title))
                ((ChatRoomDetail) targetInfo).setName(title);

            // Storing the placeholder before the request lets later calls return it without
            // sending a second request.
            this.targetInfo = targetInfo;

            // 异步拉取聊天室的具体信息
            GetChatRoomInfoTask getTargetInfo = new GetChatRoomInfoTask(Collections.singleton(Long.parseLong(targetId)), new RequestCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage, Object result) {
                    final List<ChatRoomDetail> userInfoList = (List<ChatRoomDetail>) result;

                    // 只取第一条即可
                    if (responseCode == 0 && userInfoList.size() > 0) {
                        ChatRoomDetail targetInfo = (ChatRoomDetail) ChatRoomConversation.this.targetInfo;
                        // Copying into the stored object instead of replacing it keeps any
                        // instance handed out earlier up to date.
                        targetInfo.copyFrom(userInfoList.get(0));

                        //更新一下，防止没有设置name的情况。
                        title = targetInfo.getName() == null ? targetId : targetInfo.getName();
                        ConversationRefreshEvent conversationRefreshEvent = new ConversationRefreshEvent(
                                ChatRoomConversation.this, ConversationRefreshEvent.Reason.CONVERSATION_INFO_UPDATED);
                        EventBus.getDefault().post(conversationRefreshEvent);

                    } else {
                        // Clearing the field makes the next call build a new placeholder and retry
                        // the request.
                        ChatRoomConversation.this.targetInfo = null;
                        Logger.i(TAG, targetInfoFailedMessage);
                    }
                }
            }, false);
            
            getTargetInfo.execute();
        }

        // Returns the field, which on a first call is normally the placeholder that the callback
        // later fills in place.
        return targetInfo;
    }

    @Override
    public final synchronized int computeUnreadCount() {
        Logger.w(TAG,strings [3]);
        // Always zero, the same value that getUnReadMsgCnt gives.
        return 0;
    }
       
    @Override
    public int getUnReadMsgCnt() {
        Logger.w(TAG,strings [5]);
        return 0;
    }
    
    @Override
    public boolean updateMessageExtras(Message message, Map<String, String> extras) {
        // The connection check comes first, so it can return false before the arguments are
        // examined.
        if (!BizHelper.checkRequestConnected(strings[2], null)) {
            return false;
        }
        
        if (message == null || message.getContent() == null || extras == null) {
            Logger.e(TAG,strings [1] + message + strings [0] + extras);
            return false;
        }

        ChatMessage chatMessage = (ChatMessage) message;
        // Replaces the content's extras with the given map as a whole.
        chatMessage.getContent().setExtras(extras);

        return true;
    }

    @Override
    public boolean updateMessageExtra(Message message, String key, String value) {
        // All three updateMessageExtra overloads share the same check tag and log pieces and
        // differ only in the typed setter they call.
        if (!BizHelper.checkRequestConnected(strings[16], null)) {
            return false;
        }
        
        if (message == null || message.getContent() == null || key == null || value == null) {
            Logger.e(TAG,strings [18] + message + strings [17] + key + strings [15] + value);
            return false;
        }

        ChatMessage chatMessage = (ChatMessage) message;
        chatMessage.getContent().setStringExtra(key, value);

        return true;
    }

    @Override
    public boolean updateMessageExtra(Message message, String key, Number value) {
        if (!BizHelper.checkRequestConnected(strings[16], null)) {
            return false;
        }
        
        if (message == null || message.getContent() == null || key == null || value == null) {
            Logger.e(TAG,strings [18] + message + strings [17] + key + strings [15] + value);
            return false;
        }


        ChatMessage chatMessage = (ChatMessage) message;
        chatMessage.getContent().setNumberExtra(key, value);

        return true;
    }
    
    @Override
    public boolean updateMessageExtra(Message message, String key, Boolean value) {
        if (!BizHelper.checkRequestConnected(strings[16], null)) {
            return false;
        }
        
        if (message == null || message.getContent() == null || key == null || value == null) {
            Logger.e(TAG,strings [18] + message + strings [17] + key + strings [15] + value);
            return false;
        }

        ChatMessage chatMessage = (ChatMessage) message;
        chatMessage.getContent().setBooleanExtra(key, value);

        return true;
    }
    
    @Override
    public final boolean setMessageContent(Message message, MessageContent content) {
        if (!BizHelper.checkRequestConnected(strings[14], null)) {
            return false;
        }

        if (message == null || content == null) {
            Logger.e(TAG, strings[12] + message + strings[13] + content);
            return false;
        }

        ChatMessage originMsg = (ChatMessage)message;
        // 保存消息内容
        originMsg.setContentType(content.getContentType());
        originMsg.setContentTypeString(content.getContentType().toString());
        originMsg.setContent(content);

        return true;
    }
    
    @Override
    public final boolean setMessageStatus(Message message, MessageStatus status) {
        if (!BizHelper.checkRequestConnected(strings[21], null)) {
            return false;
        }

        if (message == null || status == null) {
            Logger.e(TAG, strings[19] + message + strings[20] + status);
            return false;
        }

        ChatMessage chatMessage = (ChatMessage) message;

        // 保存消息状态
        chatMessage.setStatus(status);

        return true;
    }
    
    @Override
    public final boolean setServerMessageId(Message message, Long id) {
        if (!BizHelper.checkRequestConnected(strings[28], null)) {
            return false;
        }

        // Ids of zero or below are rejected, so 0 fails and 1 passes. id must not be null, because
        // the comparison unboxes it.
        if (message == null || 0L >= id) {
            Logger.e(TAG, strings[19] + message + strings[29] + id);
            return false;
        }

        ChatMessage chatMessage = (ChatMessage) message;
        chatMessage.setServerMessageId(id);

        return true;
    }

    @Override
    public final boolean setMessageTime(Message message, long createTime) {
        // Unlike the other setters, this one has no null check, so message must be non-null.
        if (!BizHelper.checkRequestConnected(strings[7], null)) {
            return false;
        }
         

        // The new time is not compared with getLastMsgDate here, unlike in saveMessage.
        ChatMessage chatMessage = (ChatMessage) message;
        chatMessage.setCreateTime(createTime);

        return true;
    }


    @Override
    public void retractMessage(Message message, BasicCallback retractCallback) {
        Logger.w(TAG, strings[23]);
        // Retraction always fails: the callback receives the fixed code 871326, and the message is
        // left untouched.
        BizHelper.postCallback(retractCallback,871326, strings[24]);
    }

}
