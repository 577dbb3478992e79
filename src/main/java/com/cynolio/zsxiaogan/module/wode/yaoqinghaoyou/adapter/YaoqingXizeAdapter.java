/*
 * Fills each row of the invitation rules list by copying an item's msg and content into two text
 * views, with no other logic.
 */
package com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.wode.yaoqinghaoyou.YaoqingXizeBean;

import java.util.List;

public class YaoqingXizeAdapter extends BaseQuickAdapter<YaoqingXizeBean.DataBean.XizeBean, BaseViewHolder> {
    public YaoqingXizeAdapter(int layoutResId, @Nullable List<YaoqingXizeBean.DataBean.XizeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YaoqingXizeBean.DataBean.XizeBean item) {
        // msg goes to the first text view and content to the second.
        helper.setText(R.id.tv_yqxz_one,item.msg);
        helper.setText(R.id.tv_yqxz_two,item.content);
    }
}
