/*
 * Binds daily-task rows: the task image, name, a "+grade" points label and an action button.
 * Completed tasks (state 1) get a grey button labelled as done. Other tasks show the
 * server-supplied btn text in blue and register the button as a child click, so the host can act
 * on it.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenRenwuBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.List;

public class JifenRenwuListAdapter extends BaseQuickAdapter<JifenRenwuBean.DataBean.DailylistBean, BaseViewHolder> {
    public JifenRenwuListAdapter(int layoutResId, @Nullable List<JifenRenwuBean.DataBean.DailylistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenRenwuBean.DataBean.DailylistBean item) {

        ImageView iv_jifen_renwu_img = helper.getView(R.id.iv_jifen_renwu_img);
        // The image path is appended to Constant.img_shq_head, with icon_placeicon2 passed as the
        // fallback drawable.
        GlideImageUtils.loadImage(iv_jifen_renwu_img, Constant.img_shq_head + item.img, R.drawable.icon_placeicon2);

        TextView tvRenwuText = helper.getView(R.id.tv_jifen_renwu_text);
        TextView tvRenwuJifen = helper.getView(R.id.tv_jifen_renwu_jifen);
        helper.setText(R.id.tv_jifen_renwu_text,item.name);
        // A space and a plus sign come before the value; for example, grade 10 shows " +10".
        helper.setText(R.id.tv_jifen_renwu_jifen," +"+item.grade);

        TextView tv_jifen_renwu_btn = helper.getView(R.id.tv_jifen_renwu_btn);

        // Any state other than 1 takes the incomplete branch.
        if (item.state==1){//已完成
            tv_jifen_renwu_btn.setText("已完成");
            tv_jifen_renwu_btn.setBackgroundResource(R.drawable.bg_gray_20dp);
            tv_jifen_renwu_btn.setTextColor(ResourceUtils.getColor(R.color.gray_color));
        }else{//未完成
            tv_jifen_renwu_btn.setText(item.btn);
            tv_jifen_renwu_btn.setBackgroundResource(R.drawable.bg_blue_20dp);
            tv_jifen_renwu_btn.setTextColor(ResourceUtils.getColor(R.color.blue_color2));
            // Child-click registration happens only in this branch; the completed branch only
            // restyles the button.
            helper.addOnClickListener(R.id.tv_jifen_renwu_btn);
        }
    }
}
