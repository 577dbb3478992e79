package com.cynolio.zsxiaogan.mvp;

import android.view.MotionEvent;

/**
 * activity基类, with swipe-back: a rightward swipe that starts at the left edge goes back.
 */
public abstract class NormalBasicActivity extends NormalBasic_noswipe_Activity {
    private boolean swipeEnabled = true;
    private float downX = -1;
    private float downY;

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            float density = getResources().getDisplayMetrics().density;
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                //只从左边缘20dp内开始
                downX = ev.getX() <= 20 * density ? ev.getX() : -1;
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && downX >= 0) {
                float dx = ev.getX() - downX;
                downX = -1;
                if (dx > 100 * density && dx > 2 * Math.abs(ev.getY() - downY)) {
                    onBackPressed();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
