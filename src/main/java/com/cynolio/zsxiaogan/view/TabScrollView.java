package com.cynolio.zsxiaogan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可以监听滚动位置和滚动停止的ScrollView (详情页的锚点tab用)
 */
public class TabScrollView extends ScrollView {

    private static final int STOP_DELAY = 100;//这段时间内没有再滚动就算停止
    private ScrollViewListener scrollViewListener;

    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (scrollViewListener != null) {
                scrollViewListener.onScrollStop(true);
            }
        }
    };

    public TabScrollView(Context context) {
        super(context);
    }

    public TabScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
            removeCallbacks(stopCheck);
            postDelayed(stopCheck, STOP_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(stopCheck);
        super.onDetachedFromWindow();
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStop(boolean isScrollStop);
    }
}
