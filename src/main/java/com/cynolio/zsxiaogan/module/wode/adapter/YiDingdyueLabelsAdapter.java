/*
 * Binds each MydylabelBean to a row by writing its labelName into tv_dyy_label; it matches
 * MydyLabelsAdapter except for the target view ID.
 */
package com.cynolio.zsxiaogan.module.wode.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.wode.bean.MydylabelBean;

import java.util.List;

/*
 * 我的鼎阅
 * */
public class YiDingdyueLabelsAdapter extends BaseQuickAdapter<MydylabelBean, BaseViewHolder> {

    public YiDingdyueLabelsAdapter(@LayoutRes int layoutResId, @Nullable List<MydylabelBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MydylabelBean item) {
        helper.setText(R.id.tv_dyy_label, item.labelName);
    }
}
