package com.cynolio.zsxiaogan.view.lucklymonkey;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 积分抽奖面板: 3x3 的格子, 外圈 8 个奖品(顺时针, 第 i 个显示第 i 个奖品名), 中间留给抽奖按钮。
 * startGame() 开始转圈, tryToStop(index) 后逐渐减速停在 index, 停下后回调 StopListenner.stopTotal()。
 */
public class LuckyMonkeyPanelView extends ViewGroup {

    private static final int ITEM_COUNT = 8;
    // 顺时针方向每个奖品所在的 {行, 列}
    private static final int[][] CELLS = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
    private static final int FAST_DELAY = 60;//转动最快时每格的毫秒数
    private static final int SLOW_DELAY = 300;//减速到这个速度后才允许停下

    private PanelItemView[] items = new PanelItemView[ITEM_COUNT];
    private int currentIndex = 0;
    private int stopIndex = -1;
    private boolean isGameRunning = false;
    private boolean isTryToStop = false;
    private int delay = FAST_DELAY;
    private StopListenner stopListnner;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable stepRunnable = new Runnable() {
        @Override
        public void run() {
            currentIndex = (currentIndex + 1) % ITEM_COUNT;
            focusOnly(currentIndex);
            if (isTryToStop) {
                if (delay >= SLOW_DELAY && currentIndex == stopIndex) {
                    isGameRunning = false;
                    isTryToStop = false;
                    if (stopListnner != null) {
                        stopListnner.stopTotal();
                    }
                    return;
                }
                delay = Math.min(SLOW_DELAY, delay + 30);
            }
            handler.postDelayed(this, delay);
        }
    };

    public LuckyMonkeyPanelView(Context context) {
        this(context, null);
    }

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < ITEM_COUNT; i++) {
            items[i] = new PanelItemView(context);
            items[i].setJiangpIndex(i);
            addView(items[i]);
        }
        focusOnly(currentIndex);
    }

    public void setStopListnner(StopListenner stopListnner) {
        this.stopListnner = stopListnner;
    }

    public boolean isGameRunning() {
        return isGameRunning;
    }

    public void startGame() {
        if (isGameRunning) {
            return;
        }
        isGameRunning = true;
        isTryToStop = false;
        delay = FAST_DELAY;
        handler.postDelayed(stepRunnable, delay);
    }

    /**
     * 开始减速, 停在第 index 个奖品上 (0-7, 即奖品名的下标)
     */
    public void tryToStop(int index) {
        if (!isGameRunning) {
            return;
        }
        stopIndex = ((index % ITEM_COUNT) + ITEM_COUNT) % ITEM_COUNT;
        isTryToStop = true;
    }

    /**
     * 直接把选中框放到第 index 个奖品上
     */
    public void calibrationTag(int index) {
        currentIndex = ((index % ITEM_COUNT) + ITEM_COUNT) % ITEM_COUNT;
        focusOnly(currentIndex);
    }

    private void focusOnly(int index) {
        for (int i = 0; i < ITEM_COUNT; i++) {
            items[i].setFocus(i == index);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(stepRunnable);
        isGameRunning = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 正方形, 边长取宽度
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int cell = size / 3;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (PanelItemView item : items) {
            item.measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (r - l) / 3;
        for (int i = 0; i < ITEM_COUNT; i++) {
            int left = CELLS[i][1] * cell;
            int top = CELLS[i][0] * cell;
            items[i].layout(left, top, left + cell, top + cell);
        }
    }

    public interface StopListenner {
        void stopTotal();
    }
}
