/*
 * Lays out one prize cell from view_panel_item, with a dimming overlay and a name label. The list
 * of names is read once, in the constructor, from the value stored under "jpCacheNames". If
 * nothing is stored, a built-in list is used. The caller picks a name by position with
 * setJiangpIndex and toggles the overlay through setFocus, so a set of these cells can be
 * highlighted one at a time.
 */
package com.cynolio.zsxiaogan.view.lucklymonkey;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.utils.SpUtils;

public class PanelItemView extends FrameLayout implements ItemView {

    private View overlay;
    /**
     * Fallback list of eight comma-separated names, used when nothing is stored under
     * "jpCacheNames".
     */
    private String morenJps="话费100,谢谢参与,话费30,话费10,3000积分,1000积分,500积分,100积分";
    private String[] jpNames;
    private TextView tv_jiangp_name;

    public PanelItemView(Context context) {
        this(context,null);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_panel_item, this);
        overlay = findViewById(R.id.overlay);
        tv_jiangp_name=findViewById(R.id.tv_jiangp_name);
        // The names are split once here, so a stored value written later is not seen by views that
        // already exist; the split ignores spaces, so entries must be separated by bare commas.
        jpNames=SpUtils.getString(context, "jpCacheNames",morenJps).split(",");
    }

    @Override
    public void setFocus(boolean focus) {
        if (overlay != null) {
            // A focused cell hides its overlay and every other cell shows it, so the overlay is
            // what marks the unfocused state.
            overlay.setVisibility(focus ? INVISIBLE : VISIBLE);
        }
    }

    public void setJiangpIndex(int index){
        // The index must lie between 0 and the number of names minus one; with the default list
        // that is 0 to 7, and any other value throws ArrayIndexOutOfBoundsException.
        tv_jiangp_name.setText(jpNames[index]);
    }
}
