package com.cynolio.zsxiaogan.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 横向列表嵌在可滑动的父布局里时, 触摸期间不让父布局拦截事件
 */
public class ParentNotouchRecyclview extends RecyclerView {

    public ParentNotouchRecyclview(Context context) {
        super(context);
    }

    public ParentNotouchRecyclview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            int action = ev.getActionMasked();
            // 抬起或取消后把事件还给父布局
            boolean disallow = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
        return super.dispatchTouchEvent(ev);
    }
}
