/*
 * Binds each TandianBean.DataBean.QgtdCyrytxBean as a single circular avatar. The image comes from
 * userimg through GlideImageUtils, with the user placeholder. Rows carry no text and register no
 * clicks, so this list only displays images.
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

public class QgtdCjuserAdapter extends BaseQuickAdapter<TandianBean.DataBean.QgtdCyrytxBean,BaseViewHolder>{
    public QgtdCjuserAdapter(int layoutResId, @Nullable List<TandianBean.DataBean.QgtdCyrytxBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TandianBean.DataBean.QgtdCyrytxBean item) {
        // The view is fetched as MyCircleImageView, so the layout must give iv_tandain_cjicon that
        // type or the assignment fails.
        MyCircleImageView iv_tandain_cjicon = helper.getView(R.id.iv_tandain_cjicon);
        GlideImageUtils.loadImage(iv_tandain_cjicon,item.userimg,R.drawable.icon_place_user_icon);
    }
}
