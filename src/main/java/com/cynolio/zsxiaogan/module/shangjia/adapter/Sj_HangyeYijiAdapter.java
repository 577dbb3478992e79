/*
 * Puts each string of the list, unchanged, into tv_sj_hangye_yiji of its row. The list given to
 * the constructor is annotated as nullable.
 */
package com.cynolio.zsxiaogan.module.shangjia.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;

import java.util.List;

/**
 * 商家入驻选行业: 一级行业名称
 */
public class Sj_HangyeYijiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public Sj_HangyeYijiAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_sj_hangye_yiji, item);
    }
}
