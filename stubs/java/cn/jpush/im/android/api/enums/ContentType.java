/*
 * Stand-in for JMessage's ContentType (Jiguang IM SDK), a small stand-in written for this project.
 * Only text messages exist here.
 */
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text
}
