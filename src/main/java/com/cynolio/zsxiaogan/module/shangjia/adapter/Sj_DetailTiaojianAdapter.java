/*
 * Binds a fixed set of amenity rows. Each row's icon and label come from two parallel arrays
 * indexed by the row's position, and the bound string only sets the style: "0" greys the label and
 * strikes it through.
 */
package com.cynolio.zsxiaogan.module.shangjia.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.List;

public class Sj_DetailTiaojianAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Icons and tiaojianNames are paired by index, so both arrays must keep the same order and
     * length. The data list must hold no more than six entries, or the array lookup throws.
     */
    private int[] tiaojianIcon = {
            R.drawable.icon_sjdt_payment,
            R.drawable.icon_sjdt_wifi,
            R.drawable.icon_sjdt_care,
            R.drawable.icon_sjdt_smoke,
            R.drawable.icon_sjdt_entertainment,
            R.drawable.icon_sjdt_private_room
    };
    private String[] tiaojianNames = {"刷卡支付", "免费WIFI", "免费停车", "禁止吸烟", "休闲娱乐", "专属包间"};


    public Sj_DetailTiaojianAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView iv_sjdt_tiaojian = helper.getView(R.id.iv_sjdt_tiaojian);
        TextView tv_sjdt_tiaojian = helper.getView(R.id.tv_sjdt_tiaojian);
        iv_sjdt_tiaojian.setImageResource(tiaojianIcon[helper.getPosition()]);

        tv_sjdt_tiaojian.setText(Html.fromHtml(tiaojianNames[helper.getPosition()]));

        // Only the exact string "0" changes the style; null or any other value keeps the layout's
        // default text color.
        if (TextUtils.equals(item,"0")) {
            tv_sjdt_tiaojian.setTextColor(ResourceUtils.getColor(R.color.gray_color));
            tv_sjdt_tiaojian.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
