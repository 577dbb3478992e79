// Stand-in for WheelView (com.cncoderx.wheelview): a small stand-in written for this project.
package com.cncoderx.wheelview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A vertical picker wheel on the system NumberPicker. Its entries come from the layout's
 * android:entries (a string-array).
 */
public class WheelView extends NumberPicker {

    private CharSequence[] mEntries = new CharSequence[0];
    private OnWheelChangedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        if (attrs != null) {
            // Entries are read from android:entries in this stub, while the library's WheelView
            // takes its own wheelEntries attribute.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] entries = a.getTextArray(0);
            a.recycle();
            if (entries != null) setEntries(entries);
        }
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mListener != null) mListener.onChanged(WheelView.this, oldVal, newVal);
            }
        });
    }

    private void setEntries(CharSequence[] entries) {
        mEntries = entries;
        String[] values = new String[entries.length];
        for (int i = 0; i < entries.length; i++) values[i] = entries[i].toString();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, entries.length - 1));
        setDisplayedValues(entries.length == 0 ? null : values);
        // Wrapping is always off in this stub; the library's wheel can be made cyclic.
        setWrapSelectorWheel(false);
    }

    public CharSequence getItem(int index) {
        return mEntries[index];
    }

    public void setCurrentIndex(int index) {
        setValue(index);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        mListener = listener;
    }
}
