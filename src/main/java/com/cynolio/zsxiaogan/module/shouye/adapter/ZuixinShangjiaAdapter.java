/*
 * Binds each ShangjiaImgBean to one list row: the store name, HTML-decoded, goes into a text view,
 * and the logo is loaded through GlideImageUtils from Constant.img_head plus the logo path, with a
 * placeholder drawable. Only the first row gets a 10 dp left padding. A null name or logo is
 * replaced with an empty string on the bean itself before use.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shouye.bean.ShangjiaImgBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.view.myround.RCImageView;

import java.util.List;

public class ZuixinShangjiaAdapter extends BaseQuickAdapter<ShangjiaImgBean, BaseViewHolder> {


    public ZuixinShangjiaAdapter(int layoutResId, @Nullable List<ShangjiaImgBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShangjiaImgBean item) {

        TextView tv_sj_name = helper.getView(R.id.tv_sj_name);
        // Writes the default back into the item, so the bean in the adapter's data list is
        // changed, not just this row's display.
        if (item.store_name == null){
            item.store_name = "";
        }
        // Html.fromHtml removes tags and decodes entities, and toString drops any spans, so the
        // row shows plain text.
        tv_sj_name.setText(Html.fromHtml(item.store_name).toString());

        RCImageView iv_sj_pic = helper.getView(R.id.iv_sj_pic);

        if (item.logo == null){
            item.logo = "";
        }

        // With an empty logo the URL is just Constant.img_head, and the placeholder drawable
        // covers the wait or failure.
        GlideImageUtils.loadImage(iv_sj_pic, Constant.img_head+item.logo,R.drawable.icon_placeicon);

        LinearLayout ll_sj_root = helper.getView(R.id.ll_sj_root);
        // Rows are recycled, so the else branch must reset the padding; otherwise a view first
        // used at position 0 would keep its 10 dp indent wherever it is reused.
        if (helper.getPosition()==0){
            ll_sj_root.setPadding(ResourceUtils.dip2px(MyApp.context,10),0,0,0);

        }else{
            ll_sj_root.setPadding(0,0,0,0);
        }

    }

}
