package com.cynolio.zsxiaogan.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;

/**
 * 尝试修复 RecycleView错乱专用工具
 */
public class RecycleviewBugFix {

    /**
     * notifyItemChanged 时的淡入淡出动画会让新旧两个 item 同时出现, 图片看起来错位/闪烁, 这里关掉它。
     */
    public static void assistRcyclerView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
