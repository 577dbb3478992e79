/*
 * Stand-in for JMessage's MessageSendingOptions (Jiguang IM SDK), a small stand-in written for this project.
 */
package cn.jpush.im.android.api.options;

public class MessageSendingOptions {
    private boolean needReadReceipt;

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }
}
