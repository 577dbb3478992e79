// Stand-in for WheelView (com.cncoderx.wheelview): a small stand-in written for this project.
package com.cncoderx.wheelview;

import android.content.Context;
import android.util.AttributeSet;

/** The 3D-drawn wheel; the stand-in draws it like {@link WheelView}. */
public class Wheel3DView extends WheelView {

    public Wheel3DView(Context context) {
        super(context);
    }

    public Wheel3DView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
