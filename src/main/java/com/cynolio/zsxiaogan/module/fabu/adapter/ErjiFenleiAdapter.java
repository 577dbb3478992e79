/*
 * Shows plain strings in a RecyclerView, one row per string.
 */
package com.cynolio.zsxiaogan.module.fabu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;

import java.util.List;

/**
 * 发布时可选的二级分类/话题名称列表
 */
public class ErjiFenleiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ErjiFenleiAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The layout passed to the constructor must contain tv_erji_fenlei_name, because every row
        // writes its string there.
        helper.setText(R.id.tv_erji_fenlei_name, item);
    }
}
