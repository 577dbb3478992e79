/*
 * Binds discount items: the image from Constant.img_head plus img, the title, the summary, the
 * heika price, and the original price drawn struck through. Each null field is set to "" on the
 * item before it is joined into text.
 */
package com.cynolio.zsxiaogan.module.shangjia.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shangjia.bean.YouhuiItemBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.view.myround.RCImageView;

import java.util.List;

/**
 * func:商家优惠列表的adapter
 */
public class YouhuiListAdapter extends BaseQuickAdapter<YouhuiItemBean, BaseViewHolder> {

    public YouhuiListAdapter(int layoutResId, @Nullable List<YouhuiItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YouhuiItemBean item) {

        //优惠图标
        RCImageView rc_youhui_icon = helper.getView(R.id.rc_youhui_icon);
        if (item.img == null) item.img = "";
        // Gets the same image helper arguments as the vertical feature-dish list: 160, 120 and
        // icon_placeicon.
        GlideImageUtils.loadImage_chicun(rc_youhui_icon, Constant.img_head + item.img, 160, 120, R.drawable.icon_placeicon);

        //标题
        if (item.title == null) item.title = "";
        helper.setText(R.id.tv_youhui_title, item.title);

        //介绍
        if (item.summary == null) item.summary = "";
        helper.setText(R.id.tv_youhui_summary, item.summary);

        //优惠价格
        if (item.heika_price == null) item.heika_price = "";
        // A heika_price of "88" becomes "88元".
        helper.setText(R.id.tv_price_heika_num,
                item.heika_price + "元");

        //原价
        if (item.price == null) item.price = "";
        TextView tv_price_yuanlai = helper.getView(R.id.tv_price_yuanlai);
        // A price of "120" gives "原价:120元". The paint flag on the next line draws a line through
        // this text.
        tv_price_yuanlai.setText("原价:" + item.price + "元");
        tv_price_yuanlai.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
