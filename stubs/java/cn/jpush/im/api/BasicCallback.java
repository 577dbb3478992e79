/*
 * Stand-in for JMessage's BasicCallback (Jiguang IM SDK), a small stand-in written for this project.
 * responseCode 0 means success.
 */
package cn.jpush.im.api;

public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
