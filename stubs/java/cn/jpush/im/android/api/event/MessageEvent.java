/*
 * Stand-in for JMessage's MessageEvent (Jiguang IM SDK), a small stand-in written for this project.
 * An online message arrived.
 */
package cn.jpush.im.android.api.event;

import cn.jpush.im.android.api.model.Message;

public class MessageEvent {
    private final Message message;

    public MessageEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
