/*
 * Callback for a request returning text that reports only success or failure, with no cached
 * delivery.
 */
package com.cynolio.zsxiaogan.http;

public interface MyRequestCallBackNoCache {
    //请求成功
    void onSuccess(String result);
    //请求失败
    void onFailure();


}
