package com.cynolio.zsxiaogan.view.waterwave_progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波纹圆形进度: 圆里的水位 = progress/100, animateWave() 后水面波动; setShowProgress(true) 时中间显示百分比
 */
public class WaterWaveProgress extends View {

    private static final int FRAME_DELAY = 40;

    private int progress = 50;//上传时由 setProgress 更新, 未设置时作为加载动画显示半圆水位
    private boolean showProgress = true;
    private boolean isWaving = false;
    private float waveOffset = 0;//水波横向偏移, 0..2π

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path circlePath = new Path();

    private final Runnable waveRunnable = new Runnable() {
        @Override
        public void run() {
            waveOffset = (float) ((waveOffset + 0.3f) % (2 * Math.PI));
            invalidate();
            if (isWaving) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public WaterWaveProgress(Context context) {
        this(context, null);
    }

    public WaterWaveProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.parseColor("#33FF6F00"));
        wavePaint.setColor(Color.parseColor("#FF6F00"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        invalidate();
    }

    /**
     * @param progress 0-100
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * 开始水波动画, 直到 view 从窗口移除
     */
    public void animateWave() {
        if (!isWaving) {
            isWaving = true;
            removeCallbacks(waveRunnable);
            postDelayed(waveRunnable, FRAME_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        isWaving = false;
        removeCallbacks(waveRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f;
        canvas.drawCircle(cx, cy, r, circlePaint);

        circlePath.reset();
        circlePath.addCircle(cx, cy, r, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(circlePath);
        // 水面高度
        float level = cy + r - size * progress / 100f;
        float amplitude = progress > 0 && progress < 100 ? size / 25f : 0;
        wavePath.reset();
        wavePath.moveTo(cx - r, cy + r);
        for (float x = cx - r; x <= cx + r; x += 4) {
            double angle = (x - cx + r) / size * 2 * Math.PI + waveOffset;
            wavePath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        wavePath.lineTo(cx + r, cy + r);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        canvas.restoreToCount(save);

        if (showProgress) {
            textPaint.setTextSize(size / 5f);
            canvas.drawText(progress + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
