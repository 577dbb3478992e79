/*
 * Stand-in for JMessage's MessageStatus (Jiguang IM SDK), a small stand-in written for this project.
 */
package cn.jpush.im.android.api.enums;

public enum MessageStatus {
    /**
     * JMessage's MessageStatus also has states that this stub leaves out, such as receive_fail.
     */
    send_going, send_fail, send_success, receive_success
}
