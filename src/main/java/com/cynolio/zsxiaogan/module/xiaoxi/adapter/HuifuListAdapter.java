/*
 * Binds one reply or comment notice into a list row: the sender's avatar, a title made of the
 * sender's display name plus an action suffix chosen by item.type, a relative time, the message
 * text and a read or unread icon. BaseQuickAdapter calls convert each time it binds a row, and row
 * views are reused. So every view is written on every branch, and a null field gets a blank value
 * or the placeholder instead of being skipped.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tb.emoji.EmojiUtil;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.module.xiaoxi.bean.HuifuBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.List;

public class HuifuListAdapter extends BaseQuickAdapter<HuifuBean,BaseViewHolder> {


    public HuifuListAdapter(int layoutResId, @Nullable List<HuifuBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuifuBean item) {
        MyCircleImageView iv_toutiao_img = helper.getView(R.id.rc_huifu_icon);

        // A null avatar URL becomes an empty string, so the loader is still called for every row
        // with the same user placeholder drawable.
        if(item.RownerName_img==null){
            GlideImageUtils.loadImage(iv_toutiao_img,"", R.drawable.icon_place_user_icon);
        }else{
            GlideImageUtils.loadImage(iv_toutiao_img,item.RownerName_img, R.drawable.icon_place_user_icon);
        }
        if(item.RownerName==null){
            helper.setText(R.id.tv_huifu_nick," ");
        }else{
            String theName;
            //如果别名为空就用昵称
            if(item.RownerName_beizhu!=null && !TextUtils.isEmpty(item.RownerName_beizhu)){
                theName=item.RownerName_beizhu;
            }else{
                theName=item.RownerName;
            }

            // Types "1" to "4" all get the plain 回复 suffix, so alias "A" with type "2" shows
            // "A回复".
            if(TextUtils.equals(item.type,"1") || TextUtils.equals(item.type,"2") ||
                    TextUtils.equals(item.type,"3") || TextUtils.equals(item.type,"4")){
                helper.setText(R.id.tv_huifu_nick,theName+"回复");
            }else{
                String houzhui;
                // Types "5", "6" and "7" each pick a comment phrase. Any other type leaves the
                // bare name, so type "9" shows just "A".
                switch (item.type){
                    case "5":
                        houzhui="评论了你的生活圈动态";
                        break;
                    case "6":
                        houzhui="评论了你发布的信息";
                        break;
                    case "7":
                        houzhui="评论了你的店铺";
                        break;
                    default:
                        houzhui="";
                }
                helper.setText(R.id.tv_huifu_nick,theName+houzhui);
            }
        }

        if(item.time==null){
            helper.setText(R.id.tv_huifu_time," ");
        }else{
            helper.setText(R.id.tv_huifu_time, Mytime.getTwoDaysWords(item.time));
        }

        TextView tv_huifu_content= helper.getView(R.id.tv_huifu_content);
        if(item.content==null){
            tv_huifu_content.setText(" ");
        }else{
            // Content that contains emoji goes through EmojiUtil with the application context, and
            // other content is set as plain text.
            if(EmojiUtil.isContainEmoji(item.content)){
                EmojiUtil.handlerEmojiTextview(tv_huifu_content,item.content, MyApp.context);
            }else{
                tv_huifu_content.setText(item.content);
            }
        }

        ImageView iv_huifu_yidu= helper.getView(R.id.iv_huifu_yidu);
        // TextUtils.equals accepts null, so only is_red "0" shows the unread icon; null or any
        // other value shows the read icon.
        if(TextUtils.equals(item.is_red,"0")){
            iv_huifu_yidu.setImageResource(R.drawable.icon_unread);
        }else{
            iv_huifu_yidu.setImageResource(R.drawable.icon_read);
        }
    }
}
