/*
 * Contract for presenters that attach to and later detach from a BaseView.
 */
package com.cynolio.zsxiaogan.mvp;

public interface BasePresenter<V extends BaseView> {
    // Binds the presenter to a view
    void attachView(V view);

    // Drops the reference to the view
    void detachView();
}
