package com.cynolio.zsxiaogan.view;

/**
 * 首页轮播图点触接口
 */

public interface OnImageTouchedListener {
    /**
     * 回调接口
     */
    void onImageTouched();
}
