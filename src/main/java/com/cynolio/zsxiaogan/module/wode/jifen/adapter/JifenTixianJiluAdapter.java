/*
 * Binds each TixianBean.DataBean.ListBean item supplied through the constructor to one row. The
 * amount and time strings are copied straight into their text views, and the state string selects
 * one of three fixed status labels.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.TixianBean;

import java.util.List;

public class JifenTixianJiluAdapter extends BaseQuickAdapter<TixianBean.DataBean.ListBean, BaseViewHolder> {
    public JifenTixianJiluAdapter(int layoutResId, @Nullable List<TixianBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TixianBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_tixian_jine,item.amount);
        helper.setText(R.id.tv_tixian_time,item.time);
        // "2" succeeded, "0" pending, anything else failed
        if(TextUtils.equals(item.state,"2")){
            helper.setText(R.id.tv_tixian_statu,"提现成功");
        }else if(TextUtils.equals(item.state,"0")){
            helper.setText(R.id.tv_tixian_statu,"提现中");
        }else{
            // TextUtils.equals treats null safely, so a null state lands here along with "1" and
            // any other value that matches neither branch.
            helper.setText(R.id.tv_tixian_statu,"提现失败");
        }
    }
}
