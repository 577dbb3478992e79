/*
 * Renders one QgTandianBean row. It loads the image from Constant.img_shq_head plus the item's img
 * path, with a placeholder drawable. It then sets the title and turns msg into a status badge.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

public class QgouTandianListAdapter extends BaseQuickAdapter<QgTandianBean, BaseViewHolder> {
    public QgouTandianListAdapter(int layoutResId, @Nullable List<QgTandianBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QgTandianBean item) {
        ImageView iv_qgtd_bg = helper.getView(R.id.iv_qgtd_bg);
        //设置图片
        GlideImageUtils.loadImage(iv_qgtd_bg, Constant.img_shq_head + item.img,
                R.drawable.icon_placeicon);
        helper.setText(R.id.tv_qgtj_tdtt, item.title);

        TextView tvQgtjJs = helper.getView(R.id.tv_qgtj_js);
        // Only an exact "已结束" (ended) gives the grey badge. Any other msg, null included, shows
        // "进行中" (in progress) on orange. QgouTuijianFragment.setTheTandian applies the same rule,
        // so change the two together.
        if (TextUtils.equals(item.msg, "已结束")) {
            tvQgtjJs.setText("已结束");
            tvQgtjJs.setBackgroundResource(R.drawable.bg_gray_20dp_qgtj);
        } else {
            tvQgtjJs.setText("进行中");
            tvQgtjJs.setBackgroundResource(R.drawable.bg_orange_20dp);
        }
    }
}
