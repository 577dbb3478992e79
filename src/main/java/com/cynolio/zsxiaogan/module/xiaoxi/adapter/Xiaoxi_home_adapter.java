/*
 * Binds the message home list, where item.type picks each row's category. Type "1" (replies) and
 * type "5" (comments) show the sender's avatar, grade badge, a name-based title and an unread dot.
 * Types "2", "3" and "4" show a fixed title and a bundled icon. Time and content are set first for
 * every row. The red dot is hidden before the switch, so only an unread "1" or "5" row turns it
 * back on.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.module.xiaoxi.bean.XiaoxiSyBean;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.List;

public class Xiaoxi_home_adapter extends BaseQuickAdapter<XiaoxiSyBean,BaseViewHolder> {


    public Xiaoxi_home_adapter(int layoutResId, @Nullable List<XiaoxiSyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiaoxiSyBean item) {
        helper.setText(R.id.tv_xiaoxi_time, Mytime.getTwoDaysWords(item.time));
        helper.setText(R.id.tv_xiaoxi_content,item.content);
        MyCircleImageView rc_xiaoxi_typeicon = helper.getView(R.id.rc_xiaoxi_typeicon);
        View view_xx_hongdian = helper.getView(R.id.view_xx_hongdian);
        // Hiding the dot first clears what a reused row last showed. Only cases "1" and "5" with
        // is_red "0" make it visible again.
        view_xx_hongdian.setVisibility(View.GONE);

        ImageView iv_user_grade = helper.getView(R.id.iv_user_grade);
        // Types "2" to "4" hide the grade badge and set a resource icon directly. Types "1" and
        // "5" show the badge, set from item.grade, and load the sender's image.
        switch (item.type){
            case "1":
                iv_user_grade.setVisibility(View.VISIBLE);
                CommonUtil.setTheGrade(iv_user_grade,item.grade);
                if(item.img!=null){
                    GlideImageUtils.loadImage(rc_xiaoxi_typeicon,item.img, R.drawable.icon_place_user_icon);
                }else{
                    GlideImageUtils.loadImage(rc_xiaoxi_typeicon,"", R.drawable.icon_place_user_icon);
                }

                // The alias beizhu is used when non-empty, otherwise username. A null username
                // gives an empty title rather than the text "null 回复了你". For example, beizhu ""
                // with username "A" gives "A 回复了你", and this suffix keeps its leading space.
                if(item.beizhu==null || TextUtils.isEmpty(item.beizhu)){
                    if(item.username!=null){
                        helper.setText(R.id.tv_xiaoxi_title,item.username+" 回复了你");
                    }else{
                        helper.setText(R.id.tv_xiaoxi_title,"");
                    }
                }else{
                    helper.setText(R.id.tv_xiaoxi_title,item.beizhu+" 回复了你");
                }

                if(TextUtils.equals(item.is_red,"0")){
                    view_xx_hongdian.setVisibility(View.VISIBLE);
                }
                break;
            case "2":
                iv_user_grade.setVisibility(View.GONE);
                helper.setText(R.id.tv_xiaoxi_title,"订阅提醒");
                rc_xiaoxi_typeicon.setImageResource(R.drawable.icon_xiaoxi_dingyue);
                break;
            case "3":
                iv_user_grade.setVisibility(View.GONE);
                helper.setText(R.id.tv_xiaoxi_title,"精彩活动");
                rc_xiaoxi_typeicon.setImageResource(R.drawable.icon_xiaoxi_huodong);
                break;
            case "4":
                iv_user_grade.setVisibility(View.GONE);
                helper.setText(R.id.tv_xiaoxi_title,"系统通知");
                rc_xiaoxi_typeicon.setImageResource(R.drawable.icon_xiaoxi_tongzhi);
                break;
            case "5":
                iv_user_grade.setVisibility(View.VISIBLE);
                CommonUtil.setTheGrade(iv_user_grade,item.grade);
                if(item.img!=null){
                    GlideImageUtils.loadImage(rc_xiaoxi_typeicon,item.img, R.drawable.icon_place_user_icon);
                }else{
                    GlideImageUtils.loadImage(rc_xiaoxi_typeicon,"", R.drawable.icon_place_user_icon);
                }

                String houzhui;
                // Here ptype, not type, picks the phrase, and its codes run the other way from
                // HuifuListAdapter's: "8" is the 生活圈 post, "7" the posted information and "6" the
                // shop. Any other ptype adds no suffix.
                switch (item.ptype){
                    case "8":
                        houzhui="评论了你的生活圈动态";
                        break;
                    case "7":
                        houzhui="评论了你发布的信息";
                        break;
                    case "6":
                        houzhui="评论了你的店铺";
                        break;
                    default:
                        houzhui="";
                }

                // The name is chosen the same way as in case "1", but the suffix has no leading
                // space. For example, username "A" with ptype "6" gives "A评论了你的店铺".
                if(item.beizhu==null || TextUtils.isEmpty(item.beizhu)){
                    if(item.username!=null){
                        helper.setText(R.id.tv_xiaoxi_title,item.username+houzhui);
                    }else{
                        helper.setText(R.id.tv_xiaoxi_title,"");
                    }
                }else{
                    helper.setText(R.id.tv_xiaoxi_title,item.beizhu+houzhui);
                }

                if(TextUtils.equals(item.is_red,"0")){
                    view_xx_hongdian.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
