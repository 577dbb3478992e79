/*
 * Declares what a view offers to other code: short, long and custom-length toasts, plus a Context.
 */
package com.cynolio.zsxiaogan.mvp;

import android.content.Context;

/**
 * mvp模式的activity基类--接口
 */

public interface BaseView {
    void showShortToast(String mess);
    void showLongToast(String mess);
    void showMyToast(String mess, int length);
    Context getContext();
}
