/*
 * Fills one merchant row from an SjItem: name, opening hours as "start - end", phone and address,
 * each with a Chinese label in front. The phone and navigation areas are registered as child-click
 * targets, so the owning screen handles them through the adapter's item-child click listener.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.qianggou.bean.QgDetailBean;

import java.util.List;

public class QgouSjAdapter extends BaseQuickAdapter<QgDetailBean.DataBean.SjItem, BaseViewHolder> {
    //列表适配器
    public QgouSjAdapter(int layoutResId, @Nullable List<QgDetailBean.DataBean.SjItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QgDetailBean.DataBean.SjItem item) {
        helper.setText(R.id.tv_qgsj_name, item.sjname);
        // Both times are joined as they are, so a null kstime or endtime shows as the text "null".
        helper.setText(R.id.tv_qgsj_time, "营业时间：" + item.kstime + " - " + item.endtime);
        helper.setText(R.id.tv_qgsj_phone, "商家电话：" + item.tel);
        helper.setText(R.id.tv_qgsj_sjdz, "店铺地址：" + item.address);

        //点击电话
        helper.addOnClickListener(R.id.ll_qgsj_sjdh);
        //点击导航
        helper.addOnClickListener(R.id.ll_qgsj_daohang);
    }
}
