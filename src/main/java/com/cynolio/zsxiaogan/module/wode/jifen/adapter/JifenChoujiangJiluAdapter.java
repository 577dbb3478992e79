/*
 * Binds lottery-record rows into views named for withdrawal records. The status view is hidden,
 * and the prize and time strings are shown as given.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenChoujiangJiluBean;

import java.util.List;

public class JifenChoujiangJiluAdapter extends BaseQuickAdapter<JifenChoujiangJiluBean.DataBean.ListBean, BaseViewHolder> {
    public JifenChoujiangJiluAdapter(int layoutResId, @Nullable List<JifenChoujiangJiluBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenChoujiangJiluBean.DataBean.ListBean item) {
        ((TextView) helper.getView(R.id.tv_tixian_statu)).setVisibility(View.GONE);
        // The prize text goes into the view the withdrawal list uses for the amount.
        helper.setText(R.id.tv_tixian_jine, item.prize);
        helper.setText(R.id.tv_tixian_time, item.time);
    }
}
