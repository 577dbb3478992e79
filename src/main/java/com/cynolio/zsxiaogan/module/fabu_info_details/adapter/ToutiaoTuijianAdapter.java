/*
 * Binds each recommended article item to a row showing only its title.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.fabu_info_details.bean.ToutiaoDetailBean;

import java.util.List;

public class ToutiaoTuijianAdapter extends BaseQuickAdapter<ToutiaoDetailBean.ZxlistBean, BaseViewHolder> {
    public ToutiaoTuijianAdapter(int layoutResId, @Nullable List<ToutiaoDetailBean.ZxlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ToutiaoDetailBean.ZxlistBean item) {
        // Html.fromHtml turns any markup in the title into styled text, so tags or entities such
        // as &amp; render rather than showing literally.
        helper.setText(R.id.tv_toutiao_tuijian, Html.fromHtml(item.title));
    }
}
