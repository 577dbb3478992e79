/*
 * Draws its own floating label, underline and optional "count / max" character counter around the
 * standard edit-text drawing. init reads five styled attributes, builds three paints, and enlarges
 * the padding to make room above and below the text. A text watcher recolours the line and counter
 * when the length exceeds the limit. The same watcher starts or reverses a 0–255 animator while
 * the field is focused. The animator drives both the label's alpha and its vertical position. A
 * focus listener thickens or thins the line and swaps its colours, and onDraw paints everything
 * from that shared state before calling super.
 */
package com.cynolio.zsxiaogan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cynolio.zsxiaogan.R;

/**
 * Replacement of default edit text with animation on hint and limit to characters count.
 */

public class MaterialEditText extends AppCompatEditText {
    private Paint paint;

    /**
     * -1 means no limit; in that case no counter is drawn and the over-length colouring is
     * skipped.
     */
    private int maxCount;
    private StringBuffer countString;
    private int presentCount;

    private TextPaint paint1;
    private TextPaint paint2;

    private String hint;
    /**
     * Written by labelAnim in the range 0–255 and used directly as the label paint's alpha in
     * onDraw.
     */
    private float textAlpha = 0;     //当前控件透明度
    /**
     * Multiplier on the label's baseline; it goes from 1.5 when hidden to 1.0 when fully shown.
     */
    private float yFraction;
    private boolean isShow = false;
    /**
     * Computed from the label text height and added to the existing padding, so the label and
     * counter have room outside the text area.
     */
    private int extraTopPadding;
    private int extraBottomPadding;
    private int overLengthColor;
    private int preLineColor;
    private int labelColor;
    private int lineStartY;

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Only replaces the stored label; it shows on the next redraw.
     */
    public void setLabelText(String hint) {
        this.hint = hint;
    }

    /**
     * All setup runs only when attrs is non-null; the paints, counter buffer and animator are
     * created nowhere else.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MaterialEditText);
            // Reads by styleable index: 0 label colour, 1 label text, 2 max count, 3 over-length
            // colour, 4 line colour.
            maxCount = array.getInteger(2, -1);
            preLineColor = array.getColor(4, 0xEE18B4ED);
            labelColor = array.getColor(0, 0xFF18B4ED);
            hint = array.getString(1);
            if (hint == null) {
                hint = "";
            }
            overLengthColor = array.getColor(3, Color.RED);
            array.recycle();

            countString = new StringBuffer();
            paint = new Paint();
            paint.setColor(Color.LTGRAY);
            paint.setAntiAlias(true);
            // The line is a thin rectangle drawn with FILL_AND_STROKE, so this stroke width also
            // thickens it; the focus listener switches between 0.35dp and 1.3dp.
            paint.setStrokeWidth(dpToPix(0.35f));
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);


            paint1 = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            paint1.setTextSize(spToPix(14.5f));
            paint1.setColor(labelColor);


            paint2 = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            paint2.setTextSize(spToPix(14.5f));
            paint2.setColor(Color.LTGRAY);

            // Label height plus 4dp on top, and label height plus 6dp below, with correctPaddings
            // adding another 5dp underneath.
            extraTopPadding = (int)(getTextHeight(paint1)) + dpToPix(4);
            extraBottomPadding = (int)(getTextHeight(paint1)) + dpToPix(6);
            correctPaddings();

            labelAnim = ValueAnimator.ofFloat(0, 255);
            labelAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    textAlpha = (float) animation.getAnimatedValue();
                    // Linear map from alpha to position: alpha 0 gives 1.5, and alpha 255 gives
                    // 1.5 - 0.0019607844*255 ≈ 1.0. The label therefore slides upward while it
                    // fades in.
                    yFraction = (float) (-0.0019607844f * textAlpha + 1.5);
                    invalidate();

                }
            });
            // Listeners go on after the paints and animator exist, because both handlers use them.
            initListener();
            setHintTextColor(Color.LTGRAY);
            setGravity(4);
        }
    }

    private void initListener() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds the counter text in the same buffer. For example, 12 characters with a
                // limit of 10 gives "12 / 10" and switches the line and counter to the over-length
                // colour.
                if (maxCount != -1) {
                    countString.delete(0, countString.length());
                    presentCount = s.length();
                    countString.append(presentCount).append(" / ").append(maxCount);
                    if (presentCount > maxCount) {
                        paint.setColor(overLengthColor);
                        paint2.setColor(overLengthColor);
                    } else {
                        paint.setColor(preLineColor);
                        paint2.setColor(Color.LTGRAY);
                    }
                }
                int sizehc = s.length();
                if (sizehc == 0) {

                    // isShow stops the animator from being restarted or reversed twice in a row.
                    // Edits made while the field is unfocused never move the label.
                    if (isShow == true && isFocused()) {
                        labelAnim.reverse();
                        isShow = false;
                    }

                } else {
                    if (isShow == false && isFocused()) {
                        labelAnim.start();
                        isShow = true;
                    }

                }

            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing reapplies the over-length check, because the unfocused branch below
                // greys the line regardless of length.
                if (hasFocus) {
                    paint.setStrokeWidth(dpToPix(1.3f));
                    paint1.setColor(labelColor);
                    if (presentCount > maxCount && maxCount != -1) {
                        paint.setColor(overLengthColor);
                        paint2.setColor(overLengthColor);
                    } else {
                        paint.setColor(preLineColor);
                        paint2.setColor(Color.LTGRAY);
                    }
                } else {
                    // The counter paint is left as it is, so an over-length count keeps its
                    // warning colour while unfocused.
                    paint1.setColor(Color.LTGRAY);
                    paint.setColor(Color.LTGRAY);
                    paint.setStrokeWidth(dpToPix(0.35f));
                }
            }
        });
    }

    private float spToPix(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }

    ValueAnimator labelAnim;

    /**
     * ascent is negative, so this returns bottom + |ascent| - descent. It is used only to size the
     * extra paddings.
     */
    private float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.descent - fm.ascent;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The background drawable is removed on every size change, leaving only the line drawn in
        // onDraw; setBackground exists only from Jelly Bean on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(null);
        } else {
            setBackgroundDrawable(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line sits 5dp below the padded content bottom and is offset by the scroll, so it
        // stays fixed while the text scrolls.
        lineStartY = getScrollY() + getHeight() - getPaddingBottom() + dpToPix(5);
        paint1.setAlpha((int)textAlpha);
        // The baseline is the top padding area scaled by yFraction. At 1.5 the label sits lower
        // and at 1.0 it rests in the extra top space.
        canvas.drawText(hint, getScrollX(), (getScrollY() - dpToPix(4) + (extraTopPadding)) * yFraction, paint1);
        canvas.drawRect(getScrollX(), lineStartY, getScrollX() + getWidth() - getPaddingRight(),
                lineStartY + dpToPix(.8f), paint);
        if (maxCount != -1) {
            // Right-aligned against the right padding and drawn extraBottomPadding below the line.
            canvas.drawText(countString.toString(), getScrollX() + getWidth() - getPaddingRight() - getTextWidth(countString.toString(), paint2), lineStartY + extraBottomPadding, paint2);
        }
        // The super call comes last, so the typed text and cursor are painted over the custom
        // drawing.
        super.onDraw(canvas);
    }

    private int getTextWidth(String text, TextPaint paint) {
        return (int)paint.measureText(text);
    }

    /**
     * Truncates to int, so small values such as 0.35dp can become 0 pixels on low-density screens.
     */
    private int dpToPix(float dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Calls super.setPadding directly, adding the extra space to whatever padding the layout
     * already set.
     */
    private void correctPaddings() {
        super.setPadding(getPaddingLeft(), getPaddingTop() + extraTopPadding, getPaddingRight(), getPaddingBottom() + extraBottomPadding + dpToPix(5));
    }
}
