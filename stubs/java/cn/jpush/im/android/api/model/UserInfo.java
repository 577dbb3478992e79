/*
 * Stand-in for JMessage's UserInfo (Jiguang IM SDK), a small stand-in written for this project.
 * The implementation lives in JMessageClient.
 */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;

public abstract class UserInfo {

    /** The fields updateMyInfo can change. */
    public enum Field {
        /**
         * Only nickname is listed here, while JMessage's Field also has gender, signature, region
         * and more.
         */
        nickname
    }

    public abstract String getUserName();

    public abstract String getNickname();

    public abstract void setNickname(String nickname);

    public abstract String getAppKey();

    /** Local path of the avatar file, or null. */
    public abstract String getAvatar();

    public abstract void getAvatarBitmap(GetAvatarBitmapCallback callback);
}
