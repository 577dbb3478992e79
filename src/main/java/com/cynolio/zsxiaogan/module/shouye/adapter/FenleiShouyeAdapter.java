/*
 * Lists category names as text items. Tapping a name opens FenleiDataListActivity through
 * IntentUtils, passing the category's name, type and id.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.shouye.activity.FenleiDataListActivity;
import com.cynolio.zsxiaogan.module.shouye.bean.FenleiItemBean;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.List;

public class FenleiShouyeAdapter extends BaseQuickAdapter<FenleiItemBean, BaseViewHolder>{

    private Activity mActivity;

    public FenleiShouyeAdapter(int layoutResId, @Nullable List<FenleiItemBean> data,Activity mActivity) {
        super(layoutResId, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FenleiItemBean item) {
        TextView tv_fenlei_shouyeitem = helper.getView(R.id.tv_fenlei_shouyeitem);
        // type_name is set directly with no null check or HTML parsing, unlike the other adapters
        // here.
        tv_fenlei_shouyeitem.setText(item.type_name);

        // A new listener is attached on every bind, replacing the last one, so a recycled view
        // always opens the item it currently shows.
        tv_fenlei_shouyeitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keys and values are matched by index: fenbleititle gets type_name, dataType gets
                // type, and dataID gets id.
                String [] keys = new String[]{"fenbleititle","dataType","dataID"};
                Object[] values = new Object[]{item.type_name,item.type,item.id};
                IntentUtils.jumpToACtivityWihthParams(mActivity, FenleiDataListActivity.class,2,false,keys,values);
            }
        });
    }
}
