/*
 * Binds each TandianBean.DataBean.ZjuserBean row as a circular avatar and a name. The avatar is
 * loaded from userimg through GlideImageUtils with the user placeholder, and the nickname is set
 * as text. No clicks are registered, so rows only display.
 */
package com.cynolio.zsxiaogan.module.qianggou.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.qianggou.bean.TandianBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.List;

public class TandianZjUserAdapter extends BaseQuickAdapter<TandianBean.DataBean.ZjuserBean,BaseViewHolder>{
    public TandianZjUserAdapter(int layoutResId, @Nullable List<TandianBean.DataBean.ZjuserBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TandianBean.DataBean.ZjuserBean item) {
        MyCircleImageView iv_tandain_zjicon = helper.getView(R.id.iv_tandain_zjicon);
        GlideImageUtils.loadImage(iv_tandain_zjicon,item.userimg,R.drawable.icon_place_user_icon);
        // The id begins with iv_ yet receives text; BaseViewHolder.setText needs this view to be a
        // TextView.
        helper.setText(R.id.iv_tandain_zjname,item.nickname);
    }
}
