/*
 * Feeds a scrolling marquee of flash-sale items. Each inflated view shows one item's title and
 * image, and a tap passes the item's url to CommonUtil.jumpToXgqg.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shouye.bean.ShouyeBean;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

public class XgqgSpAdapter extends XMarqueeViewAdapter<ShouyeBean.XgqgBean> {


    public XgqgSpAdapter(List<ShouyeBean.XgqgBean> datas) {
        super(datas);
    }

    @Override
    public View onCreateView(XMarqueeView parent) {

        // Inflated with no parent, so root layout parameters from the XML are not applied;
        // XMarqueeView places the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shouye_xgqg_sp, null);
    }

    @Override
    public void onBindView(View parent, View view, int position) {

        // Reads from the mDatas list inherited from the base adapter; the position is set by
        // XMarqueeView.
        ShouyeBean.XgqgBean xgqgBean = mDatas.get(position);
        TextView tv_xgqg_title = view.findViewById(R.id.tv_xgqg_title);
        tv_xgqg_title.setText(xgqgBean.stitle);

        ImageView iv_xgqg_img = view.findViewById(R.id.iv_xgqg_img);

        GlideImageUtils.loadImage(iv_xgqg_img, Constant.img_shq_head + xgqgBean.img, R.drawable.icon_placeicon2);

        //点击跳转到具体的页面
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.jumpToXgqg(xgqgBean.url);
            }
        });


    }
}
