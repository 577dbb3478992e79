/*
 * Binds points-history rows with the explanation, an amount coloured by state, the entry's hour
 * and minute, and a day header. A header is shown on the first item and wherever daytime differs
 * from the item above, so entries must arrive grouped by day.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenMxBean;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.List;

public class JifenMxListAdapter extends BaseQuickAdapter<JifenMxBean.DataBean.JifenBean, BaseViewHolder> {
    public JifenMxListAdapter(int layoutResId, @Nullable List<JifenMxBean.DataBean.JifenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JifenMxBean.DataBean.JifenBean item) {
        helper.setText(R.id.tv_jfmx_name, item.explain);

        TextView tv_jfmx_jiajf = helper.getView(R.id.tv_jfmx_jiajf);

        // State 1 uses orange; any other value uses red.
        if (item.state == 1) {
            tv_jfmx_jiajf.setTextColor(ResourceUtils.getColor(R.color.orange));
        } else {
            tv_jfmx_jiajf.setTextColor(ResourceUtils.getColor(R.color.text_red));
        }

        tv_jfmx_jiajf.setText(item.total);

        // Characters 11 to 15 of a yyyy-MM-dd HH:mm... value give HH:mm. Null or shorter times
        // show a single space.
        if (item.time!=null&&item.time.length()>=16){
            helper.setText(R.id.tv_jfmx_time,item.time.substring(11,16));
        }else{
            helper.setText(R.id.tv_jfmx_time," ");
        }


        TextView tv_jfmx_tag = helper.getView(R.id.tv_jfmx_tag);
        // Adapter position 1 is treated as the first data item, which implies a header row at
        // position 0. Its header reads today's details when daytime matches
        // Mytime.getStringToday2().
        if (helper.getPosition() == 1) {
            tv_jfmx_tag.setVisibility(View.VISIBLE);
            if (TextUtils.equals(Mytime.getStringToday2(), item.daytime)) {
                tv_jfmx_tag.setText("今日明细");
            } else {
                tv_jfmx_tag.setText(item.daytime.replace("-","/"));
            }

        } else {
            // Since the data index is position minus 1, position minus 2 indexes the row shown
            // above. For example, position 3 compares with data index 1, which is shown at
            // position 2.
            String time1 = getData().get(helper.getPosition() - 2).daytime;
            if (TextUtils.equals(time1, item.daytime)) {
                tv_jfmx_tag.setVisibility(View.GONE);
            } else {
                tv_jfmx_tag.setVisibility(View.VISIBLE);
                tv_jfmx_tag.setText(item.daytime.replace("-","/"));
            }
        }
    }
}
