package com.cynolio.zsxiaogan.view.richeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 富文本里的图片, 记住它显示的图片地址
 */
public class DataImageView extends ImageView {

    private String absolutePath;

    public DataImageView(Context context) {
        super(context);
    }

    public DataImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }
}
