/*
 * Stand-in for JMessage's MessageDirect (Jiguang IM SDK), a small stand-in written for this project.
 */
package cn.jpush.im.android.api.enums;

public enum MessageDirect {
    send, receive
}
