/*
 * Stand-in for JMessage's GetAvatarBitmapCallback (Jiguang IM SDK), a small stand-in written for this project.
 */
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
