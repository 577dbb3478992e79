/*
 * Binds points-level rows: an icon chosen by row position from six fixed drawables, the level name
 * and its value.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenGuizeBean;

import java.util.List;

public class JifenGuizeDengjiAdapter extends BaseQuickAdapter<JifenGuizeBean.DataBean.GradelistBean, BaseViewHolder> {

    /**
     * Indexed by adapter position, with grade_1 at position 0. Only positions 0 to 5 have an icon,
     * so the list must hold at most six levels.
     */
    private int[] gradeImgs = {R.drawable.grade_1, R.drawable.grade_2, R.drawable.grade_3, R.drawable.grade_4, R.drawable.grade_5, R.drawable.grade_6};

    public JifenGuizeDengjiAdapter(int layoutResId, @Nullable List<JifenGuizeBean.DataBean.GradelistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenGuizeBean.DataBean.GradelistBean item) {

        ImageView iv_djimg = helper.getView(R.id.iv_djimg);
        iv_djimg.setImageResource(gradeImgs[helper.getPosition()]);

        helper.setText(R.id.tv_djname, item.name);
        // The model field is spelled geade; its text fills the tv_djjifen view unchanged.
        helper.setText(R.id.tv_djjifen, item.geade);
    }

}
