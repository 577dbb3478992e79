/*
 * Binds each IntegrallistBean to the four text views tv_djgz_1 to tv_djgz_4, filling them with
 * name, exp, grade and limit in that order. The id and count fields are not shown.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.dengjiguize;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;

import java.util.List;

public class JifenJingyanAdapter extends BaseQuickAdapter<JifenJingyanBean.DataBean.IntegrallistBean, BaseViewHolder> {
    public JifenJingyanAdapter(int layoutResId, @Nullable List<JifenJingyanBean.DataBean.IntegrallistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenJingyanBean.DataBean.IntegrallistBean item) {
        helper.setText(R.id.tv_djgz_1, item.name);
        helper.setText(R.id.tv_djgz_2, item.exp);
        helper.setText(R.id.tv_djgz_3, item.grade);
        // Unlike DengjiQuanxianAdapter, this adapter has no "--" placeholder, so an empty limit
        // leaves the last column blank.
        helper.setText(R.id.tv_djgz_4, item.limit);
    }
}
