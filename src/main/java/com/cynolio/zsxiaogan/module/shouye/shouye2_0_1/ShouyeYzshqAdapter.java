/*
 * Binds home-feed posts into list rows: styled text, up to three thumbnails or a video cover,
 * avatar, nickname, like and comment counts, and tap targets. A like tap updates the row at once
 * by changing the list item and caching it in a map keyed by post id, then sends a GET request
 * whose result is not used. `convert` and the like handler read like state and count from that map
 * before falling back to the item. Comment taps, title taps and video taps open detail or video
 * screens, and comment and like taps send logged-out users to login first.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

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
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0.ShqVideoActivity;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShouyeYzshqAdapter extends BaseQuickAdapter<ShouyeNewDataBean.DataBean.YzpyqlistBean, BaseViewHolder> {

    private Activity activityContext;
    /**
     * Posts whose like state was changed on this screen, keyed by post id. Each entry is the same
     * object taken from `getData()`, so later binds of a recycled row show the latest toggle.
     */
    private Map<String, ShouyeNewDataBean.DataBean.YzpyqlistBean> dianzanChangeItemMap = new HashMap<>();


    /**
     * The activity is used to start other screens and as the context for image loading.
     */
    public ShouyeYzshqAdapter(int layoutResId, @Nullable List<ShouyeNewDataBean.DataBean.YzpyqlistBean> data,
                              Activity activityContext) {
        super(layoutResId, data);
        this.activityContext = activityContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShouyeNewDataBean.DataBean.YzpyqlistBean item) {

        TextView tv_sy_shq_title = helper.getView(R.id.tv_sy_shq_title);

        TextViewLinkSpanUtil textlinkUtils = new TextViewLinkSpanUtil();

        textlinkUtils.showLightTextSpan(tv_sy_shq_title, activityContext, item.content, item.topic_title,
                item.topic_id, item.link, item.atename, item.ateuid);

        final LinearLayout ll_sy_sjq_imgs = helper.getView(R.id.ll_sy_sjq_imgs);
        final RelativeLayout rl_shqsy_video = helper.getView(R.id.rl_shqsy_video);
        final ImageView iv_shqsy_video_img = helper.getView(R.id.iv_shqsy_video_img);

        final ImageView iv_sy_shq_img1 = helper.getView(R.id.iv_sy_shq_img1);
        final ImageView iv_sy_shq_img2 = helper.getView(R.id.iv_sy_shq_img2);
        final ImageView iv_sy_shq_img3 = helper.getView(R.id.iv_sy_shq_img3);
        final View view_zhezhao = helper.getView(R.id.view_moreimg_zhezhao);
        final TextView tv_more_img_num = helper.getView(R.id.tv_more_img_num);

        // The split runs before the emptiness check. For "a,b,c,d" it gives four names, which
        // become three thumbnails plus a "+ 1" overlay.
        final String[] imgSplits = item.img.split(",");

        // Without images, the video cover is shown only when `videourl` is set. Otherwise both the
        // image strip and the video block are hidden.
        if (TextUtils.isEmpty(item.img)) {
            ll_sy_sjq_imgs.setVisibility(View.GONE);
            if (TextUtils.isEmpty(item.videourl)) {
                rl_shqsy_video.setVisibility(View.GONE);
            } else {
                rl_shqsy_video.setVisibility(View.VISIBLE);
                // The placeholder drawable is set on the cover view before the cover image is
                // requested.
                GlideImageUtils.loadResImage(iv_shqsy_video_img, R.drawable.icon_placeicon2);
                GlideImageUtils.loadShqVideoFengmian(activityContext, Constant.img_shq_head + item.videoimg,
                        iv_shqsy_video_img);
            }
        } else {
            ll_sy_sjq_imgs.setVisibility(View.VISIBLE);
            rl_shqsy_video.setVisibility(View.GONE);

            // Unused slots are made INVISIBLE rather than GONE, so they keep their space and the
            // first thumbnail does not move.
            if (imgSplits.length == 1) {
                iv_sy_shq_img3.setVisibility(View.INVISIBLE);
                iv_sy_shq_img2.setVisibility(View.INVISIBLE);
                GlideImageUtils.loadImage_chicun(iv_sy_shq_img1, Constant.img_shq_head + imgSplits[0], 200, 200,
                        R.drawable.icon_placeicon2);
            } else if (imgSplits.length == 2) {
                iv_sy_shq_img3.setVisibility(View.INVISIBLE);
                iv_sy_shq_img2.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImage_chicun(iv_sy_shq_img1, Constant.img_shq_head + imgSplits[0], 200, 200,
                        R.drawable.icon_placeicon2);
                GlideImageUtils.loadImage_chicun(iv_sy_shq_img2, Constant.img_shq_head + imgSplits[1], 200, 200,
                        R.drawable.icon_placeicon2);
            } else {
                // Three or more names fill all three slots. Any extra names are only counted in
                // the overlay below.
                iv_sy_shq_img3.setVisibility(View.VISIBLE);
                iv_sy_shq_img2.setVisibility(View.VISIBLE);
                GlideImageUtils.loadImage_chicun(iv_sy_shq_img1, Constant.img_shq_head + imgSplits[0], 200, 200,
                        R.drawable.icon_placeicon2);
                GlideImageUtils.loadImage_chicun(iv_sy_shq_img2, Constant.img_shq_head + imgSplits[1], 200, 200,
                        R.drawable.icon_placeicon2);
                GlideImageUtils.loadImage_chicun(iv_sy_shq_img3, Constant.img_shq_head + imgSplits[2], 200, 200,
                        R.drawable.icon_placeicon2);
            }

            // The overlay shows how many images are not displayed: five names give "+ 2".
            if (imgSplits.length > 3) {
                view_zhezhao.setVisibility(View.VISIBLE);
                tv_more_img_num.setVisibility(View.VISIBLE);
                tv_more_img_num.setText("+ " + (imgSplits.length - 3));
            } else {
                view_zhezhao.setVisibility(View.GONE);
                tv_more_img_num.setVisibility(View.GONE);
            }

        }

        MyCircleImageView rc_sy_shq_tx = helper.getView(R.id.rc_sy_shq_tx);
        GlideImageUtils.loadImage(rc_sy_shq_tx, item.userimg, R.drawable.icon_place_user_icon);
        helper.setText(R.id.tv_sy_shq_nickname, item.nickname);

        final ImageView iv_sy_shq_dzan = helper.getView(R.id.iv_sy_shq_dzan);
        final TextView tv_sy_shq_zan = helper.getView(R.id.tv_sy_shq_zan);

        String dzStayus;
        String dzNum;

        // Locally toggled state takes priority over the item's own fields.
        if (dianzanChangeItemMap.containsKey(item.id)) {
            dzStayus = dianzanChangeItemMap.get(item.id).dzstate;
            dzNum = dianzanChangeItemMap.get(item.id).dznum;
        } else {
            dzStayus = item.dzstate;
            dzNum = item.dznum;
        }

        // A count of "0" shows the 点赞 label in place of a number.
        if (TextUtils.equals(dzNum, "0")) {
            tv_sy_shq_zan.setText("点赞");
        } else {
            tv_sy_shq_zan.setText(dzNum);

        }

        if (TextUtils.equals(dzStayus, "0")) {
            iv_sy_shq_dzan.setImageResource(R.drawable.home_zan_icon);
        } else {
            iv_sy_shq_dzan.setImageResource(R.drawable.home_zan_sel_icon);
        }

        // As with likes, a comment count of "0" shows the 评论 label in place of a number.
        if (TextUtils.equals(item.plnum, "0")) {
            helper.setText(R.id.tv_sy_shq_plun, "评论");
        } else {
            helper.setText(R.id.tv_sy_shq_plun, item.plnum);
        }

        // Order matters: the view and map are updated before the request, so the user sees the
        // change without waiting for the network.
        helper.getView(R.id.ll_sy_shq_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.is_login) {
                    IntentUtils.jumpToActivity(activityContext, LoginActivity.class, 2, false);
                } else {
                    // The position is read at tap time, so it refers to the row's current place in
                    // the data list.
                    int position = helper.getPosition();

                    String dzStayus;
                    if (dianzanChangeItemMap.containsKey(item.id)) {
                        dzStayus = dianzanChangeItemMap.get(item.id).dzstate;

                    } else {
                        dzStayus = item.dzstate;

                    }

                    // A state of "0" means not liked, so the tap likes (1). Any other value
                    // unlikes (0).
                    if (TextUtils.equals(dzStayus, "0")) {
                        changeDiandian(position, iv_sy_shq_dzan, tv_sy_shq_zan, 1);
                    } else {
                        changeDiandian(position, iv_sy_shq_dzan, tv_sy_shq_zan, 0);
                    }

                    requetDzDt(position, iv_sy_shq_dzan, tv_sy_shq_zan);
                }
            }
        });

        helper.getView(R.id.ll_sy_shq_plun).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPlDongtai(item.id);
            }
        });

        // Title taps open the detail screen without a login check, unlike the like and comment
        // taps.
        tv_sy_shq_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = {"dongtaiID"};
                Object[] values = {item.id};
                IntentUtils.jumpToACtivityWihthParams(activityContext, ShqDetailActivity.class, 2,
                        false, keys, values);
            }
        });

        View view_shq_sy_fenge = helper.getView(R.id.view_shq_sy_fenge);
        // The divider is hidden only under the last row of the data list.
        if (helper.getPosition() == getData().size()-1) {
            view_shq_sy_fenge.setVisibility(View.GONE);
        } else {
            view_shq_sy_fenge.setVisibility(View.VISIBLE);
        }

        rl_shqsy_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = {"videoUrl", "videoFengmian"};
                Object[] values = {item.videourl, item.videoimg};
                IntentUtils.jumpToACtivityWihthParams(activityContext, ShqVideoActivity.class, 2,
                        false, keys, values);
            }
        });
    }

    /**
     * The URL is built from the post id at `position` and `Constant.userID`. Both callbacks are
     * empty, so the local change made by `changeDiandian` stays whatever the server returns.
     */
    private void requetDzDt(final int position, final ImageView iv_shq_dianzan, final TextView tv_shq_dianzan) {
        MyHttpClient.get(Api.SHQ_DONGTAI_DZ + getData().get(position).id + "&uid=" + Constant.userID,
                this, new MyRequestCallBackNoCache() {
                    @Override
                    public void onSuccess(String jsons) {
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * A `change` of 0 unlikes and any other value likes. The method edits the item in `getData()`,
     * updates the two views and stores the item in the map. For example, liking with dznum "5"
     * gives "6". Unliking from "1" gives "0" and shows the label 赞. The decrement is skipped at
     * "0", so the count stays at zero or above.
     */
    private void changeDiandian(int position, ImageView iv_shq_dianzan, TextView tv_shq_dianzan, int change) {
        ShouyeNewDataBean.DataBean.YzpyqlistBean shqItemBean = getData().get
                (position);

        if (change == 0) {
            shqItemBean.dzstate = "0";
            iv_shq_dianzan.setImageResource(R.drawable.home_zan_icon);
            if (!TextUtils.equals("0", shqItemBean.dznum)) {
                shqItemBean.dznum = String.valueOf(Integer.parseInt(shqItemBean.dznum) - 1);
            }

            if (TextUtils.equals("0", shqItemBean.dznum)) {
                tv_shq_dianzan.setText("赞");
            } else {
                tv_shq_dianzan.setText(shqItemBean.dznum);
            }

        } else {
            shqItemBean.dzstate = "1";
            shqItemBean.dznum = String.valueOf(Integer.parseInt(shqItemBean.dznum) + 1);
            iv_shq_dianzan.setImageResource(R.drawable.home_zan_sel_icon);
            tv_shq_dianzan.setText(shqItemBean.dznum);
        }

        if (dianzanChangeItemMap.keySet().contains(shqItemBean.id)) {
            dianzanChangeItemMap.remove(shqItemBean.id);
        }

        // After the put, the map holds the current item for this id.
        dianzanChangeItemMap.put(shqItemBean.id, shqItemBean);
    }

    /**
     * Logged-out users go to login. Otherwise the detail screen opens with `isTanqiPl` set to
     * true.
     */
    private void toPlDongtai(String id) {
        if (!Constant.is_login) {
            IntentUtils.jumpToActivity(activityContext, LoginActivity.class, 2, false);
        } else {
            String[] keys = {"dongtaiID", "isTanqiPl"};
            Object[] values = {id, true};
            IntentUtils.jumpToACtivityWihthParams(activityContext, ShqDetailActivity.class,
                    2, false, keys, values);
        }
    }

}
