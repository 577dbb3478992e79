/*
 * Stand-in for Android-SpinKit (com.github.ybq.android.spinkit.SpinKitView), a small stand-in written
 * for this project: a plain indeterminate ProgressBar.
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Plain spinner: SpinKit's style and color attributes have no effect here.
 */
public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
