/*
 * Shows a list of selectable condition labels with a check icon and keeps each label's on/off
 * state in a map keyed by the label text. The constructor seeds every initial label as false.
 * convert draws the icon from that map and flips the state on row click, and callers read the
 * result through getChooseMap.
 */
package com.cynolio.zsxiaogan.module.shangjia.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TiaojianAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Keyed by label text, so duplicate labels in the data share one entry and toggle together.
     * getChooseMap hands out this same map instance.
     */
    private Map<String, Boolean> chooseMap = new HashMap<>();

    public TiaojianAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);

        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                chooseMap.put(data.get(i), false);
            }
        }
    }

    public Map<String, Boolean> getChooseMap() {
        return chooseMap;
    }

    /**
     * Binds the name and a click toggle. The icon is set here from chooseMap and changed on click.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView iv_sjrz_tiaojian = helper.getView(R.id.iv_sjrz_tiaojian);

        helper.setText(R.id.tv_tiaojian_name, item);
        iv_sjrz_tiaojian.setImageResource(Boolean.TRUE.equals(chooseMap.get(item))
                ? R.drawable.tiaokuan_sel : R.drawable.tiaokuan_nor);

        LinearLayout ll_tiaojian_root = helper.getView(R.id.ll_tiaojian_root);
        ll_tiaojian_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unboxes the stored Boolean, so the label must already have an entry, and only
                // labels in the list at construction are seeded. The icon is changed in place
                // without a rebind.
                if (chooseMap.get(item)) {
                    chooseMap.put(item, false);
                    iv_sjrz_tiaojian.setImageResource(R.drawable.tiaokuan_nor);
                } else {
                    chooseMap.put(item, true);
                    iv_sjrz_tiaojian.setImageResource(R.drawable.tiaokuan_sel);
                }
            }
        });
    }
}
