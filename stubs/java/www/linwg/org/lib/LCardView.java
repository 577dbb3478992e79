/*
 * Stand-in for LCardView (www.linwg.org.lib.LCardView), a small stand-in written for this project:
 * a plain FrameLayout.
 */
package www.linwg.org.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Draws no card shadow or rounded corners, unlike the library's LCardView; custom attributes go to
 * FrameLayout, which ignores them.
 */
public class LCardView extends FrameLayout {

    public LCardView(Context context) {
        super(context);
    }

    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
