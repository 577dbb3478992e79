/*
 * Binds one area row of the epidemic table: the area name, then the confirmed, died and cured
 * counts. A count equal to the string "0" is shown as a single space, so zero cells look blank.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;

import java.util.List;

public class FeiyanQuxianDataAdapter extends BaseQuickAdapter<FeiyanDataBean.DataBean.Quxian, BaseViewHolder> {
    public FeiyanQuxianDataAdapter(int layoutResId, @Nullable List<FeiyanDataBean.DataBean.Quxian> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeiyanDataBean.DataBean.Quxian item) {
        helper.setText(R.id.tv_quxian_arae, item.area);
        // TextUtils.equals compares by content and accepts null, so only the exact text "0" is
        // blanked; "00" or a null count passes to setText unchanged.
        if (TextUtils.equals(item.confirmed,"0")){
            helper.setText(R.id.tv_quxian_quezhen, " ");
        }else {
            helper.setText(R.id.tv_quxian_quezhen, item.confirmed);
        }

        if (TextUtils.equals(item.died,"0")){
            helper.setText(R.id.tv_quxian_died, " ");
        }else {
            helper.setText(R.id.tv_quxian_died, item.died);
        }

        if (TextUtils.equals(item.crued,"0")){
            helper.setText(R.id.tv_quxian_zhiyu, " ");
        }else {
            helper.setText(R.id.tv_quxian_zhiyu, item.crued);
        }

    }
}
