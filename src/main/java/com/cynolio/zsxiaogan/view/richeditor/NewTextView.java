/*
 * A read-only EditText that detects long presses and reports them to one registered listener.
 * Every touch event is first fed to a GestureDetector with this view as its callback, and
 * onLongPress is the only callback that does anything. RichTextView builds one of these for each
 * text row and registers a listener that opens its copy dialog. Only rows created with non-empty
 * text get that listener.
 */
package com.cynolio.zsxiaogan.view.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class NewTextView extends AppCompatEditText implements GestureDetector.OnGestureListener {
    private Context mContext;
    private GestureDetector gesture;
    /**
     * Null until setOnMyLongClickListener is called; a long press with no listener does nothing.
     */
    OnMyLongClickListener myLongClickListener;

    interface OnMyLongClickListener {
        void myLongClick();
    }

    public NewTextView(Context context) {
        this(context, null);
    }

    public NewTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        gesture = new GestureDetector(context, this);
    }

    @Override
    protected boolean getDefaultEditable() {
        // Returning false makes the text not editable from the keyboard, while it can still show a
        // hint and text.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, including DOWN and MOVE, which never reach the base class
        // below; this is what lets it time a long press from the first touch.
        gesture.onTouchEvent(event);
        boolean consume = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // DOWN is claimed without calling super, so this view receives the rest of the
                // gesture, but the EditText's own press handling does not start on it.
                consume = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // MOVE is neither consumed nor passed to super.
                break;
            default:
                // UP, CANCEL and other actions go to the base class, and its result becomes the
                // return value.
                consume = super.onTouchEvent(event);
                break;
        }
        return consume;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // The detector's return values are ignored by onTouchEvent, so returning false here has no
        // effect on which events are consumed.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onLongPress(MotionEvent e) {
        // Runs on the detector's long-press timeout after DOWN, provided the finger has not moved
        // too far or lifted.
        if (myLongClickListener != null) {
            myLongClickListener.myLongClick();
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    public void setOnMyLongClickListener(OnMyLongClickListener myLongClickListener) {
        this.myLongClickListener = myLongClickListener;
    }
}
