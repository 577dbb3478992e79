/*
 * Binds qualification image slots. A non-empty string is loaded through loadSdPics_chicun into the
 * picture container. An empty or null string hides that container and shows the overlay layer
 * instead.
 */
package com.cynolio.zsxiaogan.module.shangjia.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

public class ZizhiPicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Gives each slot its label by position, so the list must hold at most five entries, in this
     * order.
     */
    private String[] names = {"商家logo", "商家营业执照", "商家身份证", "商家公众号", "微信二维码"};

    public ZizhiPicsAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        RelativeLayout rl_zizhi_pic = helper.getView(R.id.rl_zizhi_pic);
        ImageView iv_fujia_pic = helper.getView(R.id.iv_zizhi_pic);
        FrameLayout fl_zizhi_zhezhao = helper.getView(R.id.fl_zizhi_zhezhao);

        if (!TextUtils.isEmpty(item)) {
            rl_zizhi_pic.setVisibility(View.VISIBLE);
            fl_zizhi_zhezhao.setVisibility(View.GONE);
            GlideImageUtils.loadSdPics_chicun(iv_fujia_pic, item, 100, 100);
        } else {
            rl_zizhi_pic.setVisibility(View.GONE);
            fl_zizhi_zhezhao.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_zizhi_name, names[helper.getPosition()]);
        // Registers the delete view as a child-click target, so the host's item child click
        // listener receives the tap along with this row's position.
        helper.addOnClickListener(R.id.iv_sjzz_delete);
    }
}
