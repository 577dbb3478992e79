// Stand-in for WheelView (com.cncoderx.wheelview): a small stand-in written for this project.
package com.cncoderx.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView view, int oldIndex, int newIndex);
}
