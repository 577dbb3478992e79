/*
 * Lists a user's activity feed, grouped under day headers. Each row compares its time with the
 * previous row's to decide whether to show a date header. Types 1, 2 and 7 render as published
 * posts; every other type renders as a comment. For type 7, comma-separated topic titles and ids
 * are turned into clickable links, and link or content clicks open the topic or post detail
 * screens through the stored Activity.
 */
package com.cynolio.zsxiaogan.module.wode.zhuye;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tb.emoji.EmojiUtil;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicDetailActivity;
import com.cynolio.zsxiaogan.module.wode.bean.ZhuyeDongtaiBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.view.myround.RoundAngleFrameLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhuyeDongtaiListAdapter extends BaseQuickAdapter<ZhuyeDongtaiBean, BaseViewHolder> {
    /**
     * Used only as the launch context for the click listeners in setTheTopic.
     */
    private Activity activityContext;

    public ZhuyeDongtaiListAdapter(int layoutResId, @Nullable List<ZhuyeDongtaiBean> data,Activity activityContext) {
        super(layoutResId, data);
        this.activityContext = activityContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZhuyeDongtaiBean item) {
        LinearLayout ll_zhuye_daytime = helper.getView(R.id.ll_zhuye_daytime);
        TextView tv_zy_dt_time_day = helper.getView(R.id.tv_zy_dt_time_day);
        TextView tv_zy_dt_time_month = helper.getView(R.id.tv_zy_dt_time_month);
        // y-m-d h:
        // 2017-12-01 10:10:10
        if(helper.getPosition() > 0){
            // Reads the previous item by adapter position, which assumes the position equals the
            // data index.
            ZhuyeDongtaiBean bean = getData().get(helper.getPosition() - 1);
            if (TextUtils.equals(item.time.substring(8, 10), bean.time.substring(8, 10)) &&
                    TextUtils.equals(item.time.substring(5,7), bean.time.substring(5,7))) {
                ll_zhuye_daytime.setVisibility(View.GONE);
            } else {
                ll_zhuye_daytime.setVisibility(View.VISIBLE);
                tv_zy_dt_time_day.setText(item.time.substring(8, 10) + "日");
                tv_zy_dt_time_month.setText(item.time.substring(5,7) + "月");
            }
        } else {
            // The first row always shows its day and month header.
            ll_zhuye_daytime.setVisibility(View.VISIBLE);
            tv_zy_dt_time_day.setText(item.time.substring(8, 10) + "日");
            tv_zy_dt_time_month.setText(item.time.substring(5,7) + "月");
        }

        RelativeLayout rl_zy_fabu = helper.getView(R.id.rl_zy_fabu);
        RoundAngleFrameLayout raf_zhuye_plun = helper.getView(R.id.raf_zhuye_plun);
        // 展示发布的 动态
        if (TextUtils.equals(item.type, "1") || TextUtils.equals(item.type, "2") || TextUtils.equals(item.type, "7")) {
            rl_zy_fabu.setVisibility(View.VISIBLE);
            raf_zhuye_plun.setVisibility(View.GONE);
            ImageView iv_zy_fabu_img = helper.getView(R.id.iv_zy_fabu_img);
            TextView tv_zy_fabu_laiyuan = helper.getView(R.id.tv_zy_fabu_laiyuan);
            TextView tv_zy_fabu_tm = helper.getView(R.id.tv_zy_fabu_tm);
            TextView tv_zy_fabu_laiyuan2 = helper.getView(R.id.tv_zy_fabu_laiyuan2);
            TextView tv_zy_fabu_tm2 = helper.getView(R.id.tv_zy_fabu_tm2);
            // With an image, source and time sit in the views beside it; without one, the "2"
            // views are used instead. substring(11, 16) gives "HH:mm", e.g. "10:10".
            if(item.img != null && !TextUtils.isEmpty(item.img)){
                iv_zy_fabu_img.setVisibility(View.VISIBLE);
                tv_zy_fabu_laiyuan.setVisibility(View.VISIBLE);
                tv_zy_fabu_tm.setVisibility(View.VISIBLE);
                tv_zy_fabu_laiyuan2.setVisibility(View.GONE);
                tv_zy_fabu_tm2.setVisibility(View.GONE);
                // item.img is a relative path, prefixed with Constant.img_head.
                GlideImageUtils.loadImage(iv_zy_fabu_img, Constant.img_head + item.img, R.drawable.icon_placeicon2);
                helper.setText(R.id.tv_zy_fabu_laiyuan,item.type_name);
                helper.setText(R.id.tv_zy_fabu_tm,item.time.substring(11, 16));
            } else {
                iv_zy_fabu_img.setVisibility(View.GONE);
                tv_zy_fabu_laiyuan.setVisibility(View.GONE);
                tv_zy_fabu_tm.setVisibility(View.GONE);
                tv_zy_fabu_laiyuan2.setVisibility(View.VISIBLE);
                tv_zy_fabu_tm2.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_zy_fabu_laiyuan2,item.type_name);
                helper.setText(R.id.tv_zy_fabu_tm2,item.time.substring(11, 16));
            }
            TextView tv_zy_fabu_content = helper.getView(R.id.tv_zy_fabu_content);
            if (TextUtils.equals(item.type, "7")) {
                // Type 7 content is rendered with topic links instead of plain text.
                setTheTopic(item, tv_zy_fabu_content);
            } else {
                tv_zy_fabu_content.setText(item.content);
            }


        } else {
            rl_zy_fabu.setVisibility(View.GONE);
            raf_zhuye_plun.setVisibility(View.VISIBLE);
            TextView tv_zy_pl_pl = helper.getView(R.id.tv_zy_pl_pl);
            // Content with emoji goes through EmojiUtil so the emoji render in the TextView;
            // otherwise plain text is set.
            if (EmojiUtil.isContainEmoji(item.content)) {
                EmojiUtil.handlerEmojiTextview(tv_zy_pl_pl, item.content, MyApp.context);
            } else {
                tv_zy_pl_pl.setText(item.content);
            }
            helper.setText(R.id.tv_zy_pl_laiyuan,item.type_name + "评论");

            helper.setText(R.id.tv_zy_pl_tm,item.time.substring(11, 16));
        }





    }

    // 设置主题
    private void setTheTopic(final ZhuyeDongtaiBean item, TextView tv_zy_fabu_content) {
        // Titles and ids are paired by index, e.g. title "A,B" with topic "5,9" gives
        // {"#A#":"5","#B#":"9"}. topic must hold at least as many comma parts as title, or
        // indexing topic_ids throws. A repeated title keeps the last id.
        Map<String, String> topicMaps = new HashMap<>();
        String[] topic_titles = item.title.split(",");// 主题
        String[] topic_ids = item.topic.split(",");// 主题id
        // 方便存入map
        for (int i = 0; i < topic_titles.length; i++) {
            topicMaps.put("#" + topic_titles[i] + "#", topic_ids[i]);
        }

        TextViewLinkSpanUtil textlinkUtils = new TextViewLinkSpanUtil();
        //设置内容
        textlinkUtils.textLinkClick(replaceTheContent(item.content, topic_titles), tv_zy_fabu_content, topicMaps);

        // A tapped topic opens TopicDetailActivity with its id under the key "topicID".
        textlinkUtils.setClickLinklistnner(new TextViewLinkSpanUtil.clickLinklistnner() {
            @Override
            public void clickLink(String context, String topicid) {
                String[] keys = {"topicID"};
                // 主题 id
                Object[] values = {topicid};
                MLog.d("点击的话题:" + context + ",话题id:" + topicid);
                IntentUtils.jumpToACtivityWihthParams(activityContext, TopicDetailActivity.class, 2
                        , false, keys, values);


            }
        });

        // A click on the content view opens the post detail, ShqDetailActivity, with the item id
        // under "dongtaiID".
        tv_zy_fabu_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = {"dongtaiID"};
                // 动态 id
                Object[] values = {item.id};
                IntentUtils.jumpToACtivityWihthParams(activityContext, ShqDetailActivity.class, 2
                        , false, keys, values);
            }
        });
    }


    /**
     * 将内容中的#主题#变为 <a href="#主题#">#主题#</a>
     */
    private String replaceTheContent(String content, String[] topic_titles) {
        // 用于校正space 和换行符,html中换行符 号="<br>"
        String tmpString = content.replace(" ", "&nbsp;")
                .replace("\n", "<br>");
        for (int i = 0; i < topic_titles.length; i++) {
            String curHuati = topic_titles[i];
            // Spaces and newlines are escaped before this loop, so the real spaces inside the
            // inserted tag are left intact. Example: "hi #A#" with ["A"] becomes "hi&nbsp;"
            // followed by an anchor whose href and title are "#A#".
            String huatitagString = "<a href=\"#" + curHuati + "#\" title=\"#" + curHuati + "#\">#"
                    + curHuati + "#</a>";
            // String.replace changes every occurrence, so a topic mentioned twice gets two links.
            tmpString = tmpString.replace("#" + curHuati + "#", huatitagString);
        }
        return tmpString;
    }
}
