/*
 * Binds each RulelistBean from DengjiQuanxianBean to one row of four text views. They are filled
 * from grade, score, jifenjiangli and content, with a placeholder when content has no text.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.dengjiguize;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;

import java.util.List;

public class DengjiQuanxianAdapter extends BaseQuickAdapter<DengjiQuanxianBean.DataBean.RulelistBean, BaseViewHolder> {
    public DengjiQuanxianAdapter(int layoutResId, @Nullable List<DengjiQuanxianBean.DataBean.RulelistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DengjiQuanxianBean.DataBean.RulelistBean item) {
        // String concatenation turns grade "3" into "Lv.3", and a null grade would show "Lv.null".
        helper.setText(R.id.tv_djgz_1, "Lv." + item.grade);
        helper.setText(R.id.tv_djgz_2, item.score);
        helper.setText(R.id.tv_djgz_3, item.jifenjiangli);
        // A null content and an empty content both show "--", so the fourth column is always set
        // and never keeps the text of a recycled row.
        if (item.content != null) {
            if (!TextUtils.isEmpty(item.content)) {
                helper.setText(R.id.tv_djgz_4, item.content);
            } else {
                helper.setText(R.id.tv_djgz_4, "--");
            }
        } else {
            helper.setText(R.id.tv_djgz_4, "--");
        }
    }
}
