/*
 * Stand-in for JMessage's Conversation (Jiguang IM SDK), a small stand-in written for this project.
 * Single (one-to-one) conversations only; the implementation lives in JMessageClient.
 */
package cn.jpush.im.android.api.model;

import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;

public abstract class Conversation {

    /** Returns the conversation with that user, creating it when there is none yet. */
    public static Conversation createSingleConversation(String userName) {
        return JMessageClient.createSingleConversation(userName);
    }

    /** All messages, oldest first. */
    public abstract List<Message> getAllMessage();

    public abstract Message getLatestMessage();

    /** A new outgoing message (status send_going) stored in this conversation; send it with JMessageClient.sendMessage. */
    public abstract Message createSendMessage(MessageContent content);

    public abstract boolean resetUnreadCount();

    /** The peer's UserInfo. */
    public abstract Object getTargetInfo();

    /** The peer's user name. */
    public abstract String getTargetId();

    public abstract String getTitle();

    public abstract int getUnReadMsgCnt();
}
