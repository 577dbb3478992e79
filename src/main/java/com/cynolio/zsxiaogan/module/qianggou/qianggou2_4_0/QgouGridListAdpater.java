/*
 * Fills one grid cell from a QgItem with its image, title, price and remaining count, plus three
 * optional badges that appear only when their text is non-empty. It also registers the buy button
 * as a child click target, so taps on it reach the adapter's item-child listener with the cell's
 * position.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

/**
 *  UI效果：
 *
 *  Gride列表
 *
 */
public class QgouGridListAdpater extends BaseQuickAdapter<QgItem,BaseViewHolder>{
    public QgouGridListAdpater(int layoutResId, @Nullable List<QgItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QgItem item) {
        ImageView iv_qgou_icon = (ImageView) helper.getView(R.id.iv_qgou_icon);
        // The image URL is Constant.img_shq_head followed by item.imgs, with icon_placeicon passed
        // as the placeholder.
        GlideImageUtils.loadImage(iv_qgou_icon, Constant.img_shq_head + item.imgs,R.drawable.icon_placeicon);
        helper.setText(R.id.tv_qgou_ttname,item.title);
        helper.setText(R.id.tv_qgou_price,item.vipprice);
        // For example, num 5 shows 剩余5份.
        helper.setText(R.id.tv_qgou_shengyu,"剩余"+ item.num +"份");

        LinearLayout ll_qgou_hylj = (LinearLayout)helper.getView(R.id.ll_qgou_hylj);
        TextView tv_qgou_hylj = (TextView)helper.getView(R.id.tv_qgou_hylj);
        TextView tv_qgou_hybxg = (TextView)helper.getView(R.id.tv_qgou_hybxg);

        // Cells are recycled, so each badge sets its visibility in both branches; setting it in
        // only one branch would leave a previous item's state visible. TextUtils.isEmpty treats
        // null and "" alike.
        if(TextUtils.isEmpty(item.vipxiangou)){
            // Only visibility depends on vipxiangou; the text of this view is not set here.
            tv_qgou_hybxg.setVisibility(View.GONE);
        } else {
            tv_qgou_hybxg.setVisibility(View.VISIBLE);
        }

        if(TextUtils.isEmpty(item.vipyouhui)){
            ll_qgou_hylj.setVisibility(View.GONE);
        } else {
            ll_qgou_hylj.setVisibility(View.VISIBLE);
            tv_qgou_hylj.setText(item.vipyouhui);
        }

        LinearLayout ll_qgou_jfbt = (LinearLayout)helper.getView(R.id.ll_qgou_jfbt);

        if(TextUtils.isEmpty(item.butie)){
            ll_qgou_jfbt.setVisibility(View.GONE);
        } else {
            ll_qgou_jfbt.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_qgou_jfbt,item.butie);
        }

        // Without this registration, taps on the buy button would not reach the adapter's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.tv_gqou_yjgm);
    }
}
