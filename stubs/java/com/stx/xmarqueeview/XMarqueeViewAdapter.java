// Stand-in for XMarqueeView (com.stx.xmarqueeview): a small stand-in written for this project.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

/** Makes and fills one view per item of the marquee. */
public abstract class XMarqueeViewAdapter<T> {

    protected List<T> mDatas;
    private XMarqueeView mMarqueeView;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas;
    }

    public void setData(List<T> datas) {
        mDatas = datas;
        if (mMarqueeView != null) mMarqueeView.refresh();
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);

    int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    void attach(XMarqueeView marqueeView) {
        mMarqueeView = marqueeView;
    }
}
