/*
 * Stand-in for JMessage's Message (Jiguang IM SDK), a small stand-in written for this project.
 * The implementation lives in JMessageClient.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public abstract class Message {

    /** Local id, counted from 1 within its conversation. */
    public abstract int getId();

    /** Id given when the message was sent or received; 0 before that. */
    public abstract long getServerMessageId();

    public abstract MessageDirect getDirect();

    public abstract UserInfo getFromUser();

    /** The conversation's peer (a UserInfo). */
    public abstract Object getTargetInfo();

    public abstract MessageContent getContent();

    public abstract ContentType getContentType();

    public abstract MessageStatus getStatus();

    /** How many receivers have not yet read this message. */
    public abstract int getUnreceiptCnt();

    public abstract void setUnreceiptCnt(int unreceiptCnt);

    /** Milliseconds. */
    public abstract long getCreateTime();

    public abstract boolean haveRead();

    public abstract void setHaveRead(BasicCallback callback);

    public abstract void setOnSendCompleteCallback(BasicCallback callback);
}
