/*
 * Binds one profile activity entry per list row, choosing what to show by the item's type: a post
 * with topic title, linked text, an image grid and like/comment counts (type 1), a comment with
 * its source image and title (type 2), or a reply with the text it answers (type 3). A day and
 * month header appears only when a row's date differs from the row before it. A tap on the like
 * area runs clickDianzan, then changeDiandian, which updates the bean and records it in
 * dianzanChangeItemMap, then requetDzDt, which sends the request. Taps on the source,
 * comment-count and delete views go to the base adapter's child-click handling.
 */
package com.cynolio.zsxiaogan.module.wode.zhuye;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tb.emoji.EmojiUtil;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.ShqItemImgAdapter;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZyDongtaiListAdapter extends BaseQuickAdapter<ZhuyeListItemBean, BaseViewHolder> {

    /**
     * Read on every bind, so a change only shows once the rows are bound again, for example after
     * notifyDataSetChanged.
     */
    public boolean isShowDelete = false;
    /**
     * Keyed by item id, it holds beans whose like state was toggled here. Both convert and
     * clickDianzan read dz_state and dzan_num from this map before falling back to the item's own
     * fields.
     */
    private Map<String,ZhuyeListItemBean> dianzanChangeItemMap = new HashMap<>();
    private Activity activityContext;
    /**
     * One pool shared by every nested image grid, so image cells can be reused across rows instead
     * of each grid creating its own.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;

    public ZyDongtaiListAdapter(int layoutResId, @Nullable List<ZhuyeListItemBean> data, Activity activity) {
        super(layoutResId, data);
        this.activityContext=activity;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ZhuyeListItemBean item) {
        View view_kongge = helper.getView(R.id.view_kongge);
        LinearLayout ll_zy_daytime = helper.getView(R.id.ll_zy_daytime);
        TextView tv_zy_dt_time_day = helper.getView(R.id.tv_zy_dt_time_day);
        TextView tv_zy_dt_time_month = helper.getView(R.id.tv_zy_dt_time_month);

        // item.time is read as a fixed-layout string: chars 5–6 are the month and 8–9 the day, as
        // in "yyyy-MM-dd HH:mm". The header and spacer are hidden only when both month and day
        // match the previous item in getData(). A shorter time string throws
        // StringIndexOutOfBoundsException.
        if (helper.getPosition()>0) {
            ZhuyeListItemBean zhuyeDongtaiBean = getData().get(helper.getPosition() - 1);
            if (TextUtils.equals(item.time.substring(8,10),zhuyeDongtaiBean.time.substring(8,10))&&TextUtils.equals(item.time.substring(5,7),zhuyeDongtaiBean.time.substring(5,7))){
                ll_zy_daytime.setVisibility(View.GONE);
                view_kongge.setVisibility(View.GONE);
            }else{
                ll_zy_daytime.setVisibility(View.VISIBLE);
                view_kongge.setVisibility(View.VISIBLE);
                tv_zy_dt_time_day.setText(item.time.substring(8,10));
                tv_zy_dt_time_month.setText(item.time.substring(5,7)+"月");
            }
        }else{
            ll_zy_daytime.setVisibility(View.VISIBLE);
            view_kongge.setVisibility(View.VISIBLE);
            tv_zy_dt_time_day.setText(item.time.substring(8,10));
            tv_zy_dt_time_month.setText(item.time.substring(5,7)+"月");
        }
        TextView tv_zy_title = helper.getView(R.id.tv_zy_title);
        TextView tv_zy_content = helper.getView(R.id.tv_zy_content);
        RecyclerView rv_zy_imgs = helper.getView(R.id.rv_zy_imgs);
        LinearLayout ll_zy_plhf_laiyuan = helper.getView(R.id.ll_zy_plhf_laiyuan);
        ImageView iv_zy_laiyuan_img = helper.getView(R.id.iv_zy_laiyuan_img);
        TextView tv_zy_laiuyuan_text = helper.getView(R.id.tv_zy_laiuyuan_text);
        TextView tv_zy_fabu_time = helper.getView(R.id.tv_zy_fabu_time);
        LinearLayout ll_zy_dianzan = helper.getView(R.id.ll_zy_dianzan);
        ImageView iv_zy_dianzan = helper.getView(R.id.iv_zy_dianzan);
        TextView tv_zy_dianzan = helper.getView(R.id.tv_zy_dianzan);
        LinearLayout ll_zy_plnum = helper.getView(R.id.ll_zy_plnum);
        TextView tv_zy_plnum = helper.getView(R.id.tv_zy_plnum);
        TextView tv_plun_shanchu = helper.getView(R.id.tv_plun_shanchu);


        if (item.type==1){
            if (item.tjhtid_title!=null&&!TextUtils.isEmpty(item.tjhtid_title)){
                tv_zy_title.setText("话题："+"#"+item.tjhtid_title+"#");
            }else{
                tv_zy_title.setText("生活圈");
            }

            // The helper gets the topic title and id and the mentioned names and user ids along
            // with the content, and puts the styled text into tv_zy_content.
            TextViewLinkSpanUtil textlinkUtils = new TextViewLinkSpanUtil();
            textlinkUtils.showLightTextSpan(tv_zy_content,activityContext,item.content,item.topic_title,item.topic_id,"",item.atename,item.ateuid);

            ll_zy_plhf_laiyuan.setVisibility(View.GONE);

            // img holds comma-separated image names. An empty or null value hides the grid.
            if (TextUtils.isEmpty(item.img)){
                rv_zy_imgs.setVisibility(View.GONE);
            }else {
                rv_zy_imgs.setVisibility(View.VISIBLE);
                String[] shqImgs = item.img.split(",");
                List<String> imgList=new ArrayList<>();
                // Pads the list so the 3-column grid fills whole rows. 3, 6 or 9 images are used
                // as they are, and more than 9 are cut to the first 9. For 4 images, a filler
                // entry goes after every two, giving [a, b, filler, c, d, filler], which is two
                // rows of two. For 1, 2, 5, 7 or 8 images, 3 − (n % 3) fillers are added: 5 images
                // get 1 filler (6 cells) and 1 image gets 2 fillers (3 cells).
                if(shqImgs.length==3||shqImgs.length==6||shqImgs.length==9){
                    imgList= Arrays.asList(shqImgs);
                }else if(shqImgs.length>9){
                    imgList=Arrays.asList(shqImgs).subList(0,9);
                }else if(shqImgs.length==4){
                    imgList.add(shqImgs[0]);
                    imgList.add(shqImgs[1]);
                    imgList.add("xiaogancomimg");
                    imgList.add(shqImgs[2]);
                    imgList.add(shqImgs[3]);
                    imgList.add("xiaogancomimg");
                } else{
                    imgList.addAll(Arrays.asList(shqImgs));
                    for (int i=0;i<3-(shqImgs.length%3);i++){
                        imgList.add("xiaogancomimg");
                    }
                }
                // A new layout manager and adapter are set on every bind, because the row view may
                // have last shown another item. The adapter also gets the full img string and the
                // item id.
                rv_zy_imgs.setLayoutManager(new GridLayoutManager(activityContext,3));
                rv_zy_imgs.setRecycledViewPool(recycledViewPool);
                rv_zy_imgs.setNestedScrollingEnabled(false);
                rv_zy_imgs.setAdapter(new ShqItemImgAdapter(R.layout.item_shqlist_img2,imgList,activityContext,item.img,item.id));
            }

            ll_zy_dianzan.setVisibility(View.VISIBLE);
            ll_zy_plnum.setVisibility(View.VISIBLE);
            tv_zy_plnum.setText(item.plun_num);

            String dzStayus;
            String dzNum;
            // Prefers the locally toggled state, so a rebind after a tap shows the new like state
            // rather than the one that came with the data.
            if (dianzanChangeItemMap.containsKey(item.id)){
                dzStayus = dianzanChangeItemMap.get(item.id).dz_state;
                dzNum =dianzanChangeItemMap.get(item.id).dzan_num;
            }else{
                dzStayus = item.dz_state;
                dzNum = item.dzan_num;
            }

            // A count of exactly "0" shows the text label instead of a number.
            if (TextUtils.equals(dzNum,"0")){
                tv_zy_dianzan.setText("赞");
            }else{
                tv_zy_dianzan.setText(dzNum);
            }

            //dz_state点赞状态 0=未点赞   1=已点赞
            if (TextUtils.equals(dzStayus,"0")){
                iv_zy_dianzan.setImageResource(R.drawable.home_zan_icon);
            }else{
                iv_zy_dianzan.setImageResource(R.drawable.home_zan_sel_icon);
            }

            // getPosition() is read at click time, not at bind time, so the toggle targets the
            // holder's current position in getData().
            helper.getView(R.id.ll_zy_dianzan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickDianzan(helper.getPosition(),item,iv_zy_dianzan,tv_zy_dianzan);
                }
            });

        }else if (item.type==2){
            tv_zy_title.setText("评论");
            // Content goes through the emoji helper only when it contains emoji. Otherwise it is
            // set as plain text.
            if (EmojiUtil.isContainEmoji(item.content)) {
                EmojiUtil.handlerEmojiTextview(tv_zy_content,item.content, MyApp.context);
            }else{
                tv_zy_content.setText(item.content);
            }

            rv_zy_imgs.setVisibility(View.GONE);

            ll_zy_plhf_laiyuan.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.simg)){
                iv_zy_laiyuan_img.setVisibility(View.GONE);
            }else{
                iv_zy_laiyuan_img.setVisibility(View.VISIBLE);
                // The image URL is Constant.img_shq_head followed by the item's simg value, with a
                // placeholder drawable while it loads.
                GlideImageUtils.loadImage(iv_zy_laiyuan_img,Constant.img_shq_head+item.simg,R.drawable.icon_placeicon2);
            }

            if (EmojiUtil.isContainEmoji(item.stitle)) {
                EmojiUtil.handlerEmojiTextview(tv_zy_laiuyuan_text,item.stitle, MyApp.context);
            }else{
                tv_zy_laiuyuan_text.setText(item.stitle);
            }

            ll_zy_dianzan.setVisibility(View.GONE);
            ll_zy_plnum.setVisibility(View.GONE);

        }else if (item.type==3){
            tv_zy_title.setText("回复");
            if (EmojiUtil.isContainEmoji(item.content)) {
                EmojiUtil.handlerEmojiTextview(tv_zy_content,item.content, MyApp.context);
            }else{
                tv_zy_content.setText(item.content);
            }

            rv_zy_imgs.setVisibility(View.GONE);

            ll_zy_plhf_laiyuan.setVisibility(View.VISIBLE);
            // Replies never show a source image. Only the replied-to text, bhuifu_content, appears
            // in the source area.
            iv_zy_laiyuan_img.setVisibility(View.GONE);

            if (EmojiUtil.isContainEmoji(item.bhuifu_content)) {
                EmojiUtil.handlerEmojiTextview(tv_zy_laiuyuan_text,item.bhuifu_content, MyApp.context);
            }else{
                tv_zy_laiuyuan_text.setText(item.bhuifu_content);
            }

            ll_zy_dianzan.setVisibility(View.GONE);
            ll_zy_plnum.setVisibility(View.GONE);
        }

        // Chars 10–15 of the time string. For "yyyy-MM-dd HH:mm" this gives " HH:mm", with its
        // leading space.
        tv_zy_fabu_time.setText(item.time.substring(10, 16));

        if (isShowDelete){
            tv_plun_shanchu.setVisibility(View.VISIBLE);
        }else{
            tv_plun_shanchu.setVisibility(View.GONE);
        }

        // Registers these views with the base adapter's child-click listener. What a tap does is
        // decided by whoever sets that listener.
        helper.addOnClickListener(R.id.ll_zy_plhf_laiyuan);
        helper.addOnClickListener(R.id.ll_zy_plnum);
        helper.addOnClickListener(R.id.tv_plun_shanchu);
    }

    /**是否点赞  0=未点赞   1=已点赞*/
    private void clickDianzan(int position,ZhuyeListItemBean item, ImageView iv_zy_dianzan, TextView tv_zy_dianzan) {
        // When not logged in, it only opens the login screen and leaves the like state and count
        // unchanged. Otherwise it reads the current state, from the map if present, flips it, and
        // then sends the request.
        if (!Constant.is_login){
            IntentUtils.jumpToActivity(activityContext,LoginActivity.class,2,false);
        }else{
            String dzStayus;
            if (dianzanChangeItemMap.containsKey(item.id)){
                dzStayus = dianzanChangeItemMap.get(item.id).dz_state;
            }else{
                dzStayus = item.dz_state;
            }

            if (TextUtils.equals(dzStayus,"0")){
                changeDiandian(position,iv_zy_dianzan,tv_zy_dianzan,1);
            }else {
                changeDiandian(position,iv_zy_dianzan,tv_zy_dianzan,0);
            }
            // The same request goes out for both liking and unliking. The local state has already
            // been flipped before it is sent.
            requetDzDt(position);
       }
    }
    /**0:取消点赞   1:点赞*/
    private void changeDiandian(int position, ImageView iv_shq_dianzan, TextView tv_shq_dianzan, int change) {
        // Updates the bean at position in getData(), not the item captured at bind time. dzan_num
        // must parse as an int, or parseInt throws.
        ZhuyeListItemBean shqItemBean = getData().get(position);
        if (change==0){
            shqItemBean.dz_state = "0";
            iv_shq_dianzan.setImageResource(R.drawable.home_zan_icon);
            // Unliking decrements only when the count is not already "0", so it never goes below
            // zero. For example, "3" becomes "2", and "1" becomes "0", which shows the label.
            if (!TextUtils.equals("0",shqItemBean.dzan_num)){
                shqItemBean.dzan_num = String.valueOf(Integer.parseInt(shqItemBean.dzan_num)-1);
            }
            if (TextUtils.equals("0",shqItemBean.dzan_num)){
                tv_shq_dianzan.setText("赞");
            }else {
                tv_shq_dianzan.setText(shqItemBean.dzan_num);
            }
        }else {
            shqItemBean.dz_state = "1";
            shqItemBean.dzan_num = String.valueOf(Integer.parseInt(shqItemBean.dzan_num)+1);
            iv_shq_dianzan.setImageResource(R.drawable.home_zan_sel_icon);
            tv_shq_dianzan.setText(shqItemBean.dzan_num);
        }

        // Stores the bean under its id, so later binds and clicks for that id see the toggled
        // state.
        if (dianzanChangeItemMap.keySet().contains(shqItemBean.id)) {
          dianzanChangeItemMap.remove(shqItemBean.id);
        }
        dianzanChangeItemMap.put(shqItemBean.id,shqItemBean);
    }

    private void requetDzDt(int position){
        // The URL is SHQ_DONGTAI_DZ followed directly by the item id, then "&uid=" and the current
        // user id. Both callbacks are empty, so neither success nor failure changes the local
        // state.
        MyHttpClient.get(Api.SHQ_DONGTAI_DZ + getData().get(position).id+ "&uid=" + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

}
