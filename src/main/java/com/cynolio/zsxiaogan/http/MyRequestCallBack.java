/*
 * Callback for a request returning text: network success, failure, or a cached result.
 */
package com.cynolio.zsxiaogan.http;

public interface MyRequestCallBack {
    //请求成功
    void onSuccess(String result);

    //请求失败
    void onFailure();

    //缓存请求成功
    void onCacheSuccued(String result);

}
