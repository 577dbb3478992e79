/*
 * Binds delivery-address rows, showing the name with the phone and the region with the address.
 * Adapter position 0 gets the default-address tag and its divider. Every other row gets a tag with
 * the first character of the username and the plain divider.
 */
package com.cynolio.zsxiaogan.module.wode.jifen.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.DizhiListBean;

import java.util.List;

public class DizhiListAdapter extends BaseQuickAdapter<DizhiListBean.DizhiItem, BaseViewHolder> {
    public DizhiListAdapter(int layoutResId, @Nullable List<DizhiListBean.DizhiItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DizhiListBean.DizhiItem item) {
        // Two spaces separate name and phone; one space separates region and address.
        helper.setText(R.id.tv_dizhi_username, item.username + "  " + item.tel);
        helper.setText(R.id.tv_dizhi_detail, item.region + " " + item.address);

        TextView tv_dizhi_tag = helper.getView(R.id.tv_dizhi_tag);
        View view_feimoren_fenge = helper.getView(R.id.view_feimoren_fenge);
        LinearLayout view_moren_fenge = helper.getView(R.id.view_moren_fenge);
        // The row at adapter position 0 is styled as the default address, whatever its data says.
        if (helper.getPosition() == 0) {
            tv_dizhi_tag.setBackgroundResource(R.drawable.dizhi_moren);
            tv_dizhi_tag.setText(" ");
            if (getData().size() == 0) {
                view_moren_fenge.setVisibility(View.GONE);
                view_feimoren_fenge.setVisibility(View.VISIBLE);
            } else {
                view_moren_fenge.setVisibility(View.VISIBLE);
                view_feimoren_fenge.setVisibility(View.GONE);
            }

        } else {
            tv_dizhi_tag.setBackgroundResource(R.drawable.bg_dizhi_tag);
            // substring(0, 1) needs a non-empty username; for example, username "Li" gives the tag
            // "L".
            tv_dizhi_tag.setText(item.username.substring(0, 1));
            view_moren_fenge.setVisibility(View.GONE);
            view_feimoren_fenge.setVisibility(View.VISIBLE);
        }
    }
}
