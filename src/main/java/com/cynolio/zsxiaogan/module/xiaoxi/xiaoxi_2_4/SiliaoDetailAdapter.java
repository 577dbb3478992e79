/*
 * Draws one chat message per row and picks the side from the sender. Each row layout holds two
 * text views, and exactly one is shown, with the message text formatted through
 * TextViewLinkSpanUtil.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_4;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;

import java.util.List;

public class SiliaoDetailAdapter extends BaseQuickAdapter<SiliaoDetailIteamBean, BaseViewHolder> {
    public SiliaoDetailAdapter(int layoutResId, @Nullable List<SiliaoDetailIteamBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiliaoDetailIteamBean item) {
       TextView tv_siliao_tauser = helper.getView(R.id.tv_siliao_tauser);//tauser
        TextView tv_siliao_wouser = helper.getView(R.id.tv_siliao_wouser);//wouser

        // A uid equal to Constant.userID means our own message; any other uid, including null,
        // goes to the other user's view. Both visibilities are set each time because rows are
        // reused.
        if (TextUtils.equals(item.uid, Constant.userID)) {//我
            tv_siliao_tauser.setVisibility(View.GONE);
            tv_siliao_wouser.setVisibility(View.VISIBLE);
            TextViewLinkSpanUtil.setTheEmojiText(item.content, tv_siliao_wouser);
        } else {
            tv_siliao_tauser.setVisibility(View.VISIBLE);
            tv_siliao_wouser.setVisibility(View.GONE);
            TextViewLinkSpanUtil.setTheEmojiText(item.content, tv_siliao_tauser);
        }
    }
}
