/*
 * Binds task-rule rows by copying each task's name, grade and limit straight into three text
 * views, with no formatting or fallback for missing values.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenGuizeBean;

import java.util.List;

public class JifenGuizeRenwuAdapter extends BaseQuickAdapter<JifenGuizeBean.DataBean.RenwuBean, BaseViewHolder> {
    public JifenGuizeRenwuAdapter(int layoutResId, @Nullable List<JifenGuizeBean.DataBean.RenwuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenGuizeBean.DataBean.RenwuBean item) {
        helper.setText(R.id.tv_jf_name,item.name);
        helper.setText(R.id.tv_jf_jianum,item.grade);
        helper.setText(R.id.tv_jf_shangxian,item.limit);
    }
}
