/*
 * Base for view holders that build their row view once and then refresh it with new data. The
 * constructor calls initView and tags the view with this holder. setData stores the data and
 * position, then calls setRefreshItemData.
 */
package com.cynolio.zsxiaogan.mvp;

import android.view.View;

public abstract class BaseHolder<T> {
    private View mRootView;
    private T data;

    private int itemPosition;
    public BaseHolder(){

        // initView runs inside the superclass constructor, before any subclass field initializers,
        // so implementations must not depend on their own initialized fields.
        mRootView=initView();
        mRootView.setTag(this);
    }

    public View getRootView() {
        return mRootView;
    }

    public void setData(T data,int position) {
        this.data = data;
        itemPosition=position;
        setRefreshItemData(data);
    }

    public T getData() {
        return data;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public abstract View initView();

    public abstract void setRefreshItemData(T data);
}
