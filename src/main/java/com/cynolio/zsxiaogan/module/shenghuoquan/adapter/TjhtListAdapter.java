/*
 * Binds each TjhtItemBean to one list row through BaseQuickAdapter's convert: the topic title, a
 * line with follow and discussion counts, at most one badge icon, and a rank number. The badge and
 * rank views are set on every bind, either shown or hidden, so a reused row never keeps the look
 * of the item it showed before.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.TjhtItemBean;

import java.util.List;

public class TjhtListAdapter extends BaseQuickAdapter<TjhtItemBean, BaseViewHolder> {
    public TjhtListAdapter(int layoutResId, @Nullable List<TjhtItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TjhtItemBean item) {
        helper.setText(R.id.tv_topic_name,item.title);
        helper.setText(R.id.tv_topic_guanzhu,item.guanzhu_num+"关注 · "+item.discuss_num+"讨论");

        ImageView iv_topic_gf=helper.getView(R.id.iv_topic_gf);
        // Reset to visible before the badge is chosen, because the final else may have hidden this
        // view for a previous item.
        iv_topic_gf.setVisibility(View.VISIBLE);
        // Only the exact string "1" counts, checked in the order hot, top, news_ht. An item with
        // both hot and top set to "1" gets the hot icon.
        if (item.hot!=null && TextUtils.equals(item.hot,"1")){
            iv_topic_gf.setImageResource(R.drawable.hot);
        }else  if (item.top!=null && TextUtils.equals(item.top,"1")){
            iv_topic_gf.setImageResource(R.drawable.official);
        }else if (item.news_ht!=null && TextUtils.equals(item.news_ht,"1")){
            iv_topic_gf.setImageResource(R.drawable.new_topic);
        }else {
            iv_topic_gf.setVisibility(View.GONE);
        }

        TextView tv_topic_sort=helper.getView(R.id.tv_topic_sort);
        // The rank shows only when zong_num is at least 1, and it is the row position plus one.
        // Position 0 shows 1 in #FF3000, and position 3 shows 4 in #B8C4C6.
        if (item.zong_num>=1){
            tv_topic_sort.setVisibility(View.VISIBLE);
            int theposition=helper.getPosition()+1;
            tv_topic_sort.setText(theposition+"");
            switch (theposition){
                case 1:
                    tv_topic_sort.setTextColor(Color.parseColor("#FF3000"));
                    break;
                case 2:
                    tv_topic_sort.setTextColor(Color.parseColor("#FF8A00"));
                    break;
                case 3:
                    tv_topic_sort.setTextColor(Color.parseColor("#FFCC00"));
                    break;
                    default:
                        tv_topic_sort.setTextColor(Color.parseColor("#B8C4C6"));
                        break;
            }
        }else {
            tv_topic_sort.setVisibility(View.GONE);
        }
    }
}
