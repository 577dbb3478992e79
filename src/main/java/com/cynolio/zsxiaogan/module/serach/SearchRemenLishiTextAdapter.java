/*
 * Binds plain strings into one TextView per row and styles it by the dataType given at
 * construction. This lets one adapter class serve two lists with different looks.
 */
package com.cynolio.zsxiaogan.module.serach;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;

import java.util.List;

public class SearchRemenLishiTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * 0 selects the remen background with #333333 text, and 1 the lishi background with #666666.
     * Any other value sets the text only and leaves the layout's own styling in place.
     */
    private int dataType;

    public SearchRemenLishiTextAdapter(int layoutResId, @Nullable List<String> data, int dataType) {
        super(layoutResId, data);
        this.dataType = dataType;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_search_text = helper.getView(R.id.tv_search_text);
        tv_search_text.setText(item);
        if (dataType == 0) {
            tv_search_text.setBackgroundResource(R.drawable.bg_search_remen_text);
            tv_search_text.setTextColor(Color.parseColor("#333333"));
        } else if (dataType == 1) {
            tv_search_text.setBackgroundResource(R.drawable.bg_search_lishi_text);
            tv_search_text.setTextColor(Color.parseColor("#666666"));
        }
    }
}
