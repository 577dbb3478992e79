/*
 * Binds system message items into one of two blocks inside the same row view, chosen by the
 * adapter-wide dataType rather than by each item. When dataType is 5, the reply block shows the
 * avatar, the title as the nickname, the content and the time. Any other value shows the notice
 * block with the title, content and time. Both blocks' visibility is set on every bind because row
 * views are reused.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tb.emoji.EmojiUtil;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.module.xiaoxi.bean.XitongXiaoxiBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.List;

public class XitongXiaoxiAdapter extends BaseQuickAdapter<XitongXiaoxiBean.DataBean.ListBean,BaseViewHolder> {
    /**
     * Starts at 0, so until setTheDataType is called every row uses the notice block.
     */
    private int dataType=0;

    /**
     * Affects only later binds. Rows already on screen keep their block until the adapter binds
     * them again, for example after a data change notification.
     */
    public void setTheDataType(int datatype){
        this.dataType=datatype;
    }

    public XitongXiaoxiAdapter(int layoutResId, @Nullable List<XitongXiaoxiBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XitongXiaoxiBean.DataBean.ListBean item) {
       LinearLayout ll_xthuifu = helper.getView(R.id.ll_xthuifu);
       LinearLayout ll_xittz_content= helper.getView(R.id.ll_xittz_content);
       if(dataType==5){
           ll_xthuifu.setVisibility(View.VISIBLE);
           ll_xittz_content.setVisibility(View.GONE);
           MyCircleImageView rc_thehuifu_icon = helper.getView(R.id.rc_thehuifu_icon);
           TextView tv_thehuifu_nick = helper.getView(R.id.tv_thehuifu_nick);
           GlideImageUtils.loadImage(rc_thehuifu_icon,item.userimg, R.drawable.icon_place_user_icon);
           // In reply mode, the item's title fills the nickname view.
           tv_thehuifu_nick.setText(item.title);

           TextView tv_huifu_detail= helper.getView(R.id.tv_huifu_detail);
           // In both branches, content with emoji goes through EmojiUtil with the application
           // context, and other content is set as plain text.
           if(EmojiUtil.isContainEmoji(item.content)){
               EmojiUtil.handlerEmojiTextview(tv_huifu_detail,item.content, MyApp.context);
           }else{
               tv_huifu_detail.setText(item.content);
           }

           helper.setText(R.id.tv_huifu_time, Mytime.getTwoDaysWords(item.time));
       }else{
           ll_xittz_content.setVisibility(View.VISIBLE);
           ll_xthuifu.setVisibility(View.GONE);
           TextView tv_is_tongguo= helper.getView(R.id.tv_is_tongguo);
           tv_is_tongguo.setText(item.title);

           TextView tv_tz_detail= helper.getView(R.id.tv_tz_detail);
           if(EmojiUtil.isContainEmoji(item.content)){
               EmojiUtil.handlerEmojiTextview(tv_tz_detail,item.content, MyApp.context);
           }else{
               tv_tz_detail.setText(item.content);
           }

           helper.setText(R.id.tv_tz_time,Mytime.getTwoDaysWords(item.time));
       }
    }
}
