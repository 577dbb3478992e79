/*
 * Binds each comment row of a feed: avatar, display name, badges, like state, emoji-aware content,
 * an optional single image and up to two inline replies. Like taps are handled locally first:
 * changeDiandian mutates the bean at the tapped index and records it in dianzanChangeItemMap, and
 * requestDianzan then informs the server. convert reads like values from that map before the bean,
 * so later binds show the local state. Long-pressing the content opens a copy dialog held in the
 * static fuzhiDialog; for logged-in users whose Constant.isGuanli is "1" it also offers deletion
 * through requestdelete, which removes the row when the server reports status 1.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tb.emoji.EmojiUtil;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqPinglunItemBean;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.MyToast;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.utils.VibratorUtil;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;
import com.cynolio.zsxiaogan.view.richeditor.CopyActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShqPinglunListAdapter extends BaseQuickAdapter<ShqPinglunItemBean,BaseViewHolder> {
    public Activity mActivity;

    /**
     * Keyed by comment id; each value is the bean last changed by changeDiandian, and its dz_state
     * and dz_num take precedence over the bound item's own values.
     */
    private Map<String,ShqPinglunItemBean> dianzanChangeItemMap = new HashMap<>();
    /**
     * Sent as the type parameter of the like request.
     */
    public int dateType = 4;

    public ShqPinglunListAdapter(int layoutResId, @Nullable List<ShqPinglunItemBean> data,Activity activity) {
        super(layoutResId, data);
        mActivity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShqPinglunItemBean item) {
        MyCircleImageView rc_shq_usericon = helper.getView(R.id.rc_shq_usericon);
        // A null image path is swapped for an empty string so the loader is never handed null; the
        // same placeholder drawable is passed in both branches.
        if(item.userimg==null){
            GlideImageUtils.loadImage(rc_shq_usericon, "", R.drawable.icon_place_user_icon);
        }else{
            GlideImageUtils.loadImage(rc_shq_usericon, item.userimg, R.drawable.icon_place_user_icon);
        }

        TextView tv_shq_username = helper.getView(R.id.tv_shq_username);
        // A non-empty remark is shown instead of the account name.
        if(item.beizhu==null||TextUtils.isEmpty(item.beizhu)){
            tv_shq_username.setText(item.user_name);
        }else{
            tv_shq_username.setText(item.beizhu);
        }
        helper.setText(R.id.tv_shq_sign,item.infomsg);
        helper.setText(R.id.tv_pinglun_time,Mytime.getTwoDaysWords(item.time));
        ImageView iv_user_renzheng = helper.getView(R.id.iv_user_renzheng);
        CommonUtil.setUserRenzheng(item.vtype,iv_user_renzheng,tv_shq_username);
        //显示vip标志和等级
        ImageView iv_vip_yueka_tag = helper.getView(R.id.iv_vip_yueka_tag);
        CommonUtil.setTheVipIcon(iv_vip_yueka_tag, item.vip);
        ImageView iv_shq_userlevel = helper.getView(R.id.iv_shq_userlevel);
        CommonUtil.setUserLevel(iv_shq_userlevel,item.grade);
        LinearLayout ll_shq_pl_dzan = helper.getView(R.id.ll_shq_pl_dzan);
        ImageView iv_shq_pl_dianzan = helper.getView(R.id.iv_shq_pl_dianzan);
        TextView tv_shq_pl_dianzan = helper.getView(R.id.tv_shq_pl_dianzan);
        String dzStayus;
        String dzNum;
        // Example: if the map holds dz_state "1" and dz_num "4" for this id, those values are
        // shown even if the item itself still says "0" and "3".
        if(dianzanChangeItemMap.containsKey(item.id)){
            dzStayus = dianzanChangeItemMap.get(item.id).dz_state;
            dzNum = dianzanChangeItemMap.get(item.id).dz_num;
        }else{
            dzStayus = item.dz_state;
            dzNum = item.dz_num;
        }
        if(TextUtils.equals(dzStayus,"0")){
            iv_shq_pl_dianzan.setImageResource(R.drawable.home_zan_icon);
        }else{
            iv_shq_pl_dianzan.setImageResource(R.drawable.home_zan_sel_icon);
        }
        if(TextUtils.equals(dzNum,"0")){
            tv_shq_pl_dianzan.setText("点赞");
        }else{
            tv_shq_pl_dianzan.setText(dzNum);
        }
        ll_shq_pl_dzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without login the user is sent to LoginActivity, and neither the like state nor
                // the server is touched.
                if(!Constant.is_login){
                    IntentUtils.jumpToActivity(mActivity,LoginActivity.class,2,false);
                }else {
                    // The holder's position minus one is used as the index into getData(), so the
                    // row is assumed to sit one place after its data index.
                    int position = helper.getPosition()-1;
                    String dzStayus;
                        if(dianzanChangeItemMap.containsKey(item.id)){
                            dzStayus = dianzanChangeItemMap.get(item.id).dz_state;
                        }else{
                            dzStayus = item.dz_state;
                        }
                            // The current state is re-read at click time rather than captured from
                            // bind, so repeated taps alternate between like and unlike.
                            if(TextUtils.equals(dzStayus,"0")){
                                //点赞
                                changeDiandian(position, iv_shq_pl_dianzan, tv_shq_pl_dianzan,1);
                            }else{//取消点赞
                                changeDiandian(position, iv_shq_pl_dianzan, tv_shq_pl_dianzan,0);
                            }
                            // Sent after the local toggle; the same request is used for both like
                            // and unlike.
                            requestDianzan(item.id);
                }
            }
        });

        TextView tv_pl_content = helper.getView(R.id.tv_shq_pl_content);
        if (EmojiUtil.isContainEmoji(item.content)) {
            EmojiUtil.handlerEmojiTextview(tv_pl_content, item.content, MyApp.context);
        } else {
            tv_pl_content.setText(item.content);
        }


        ImageView iv_pl_single_img = helper.getView(R.id.iv_shq_pl_single_img);
        if(TextUtils.isEmpty(item.imgs)){
            iv_pl_single_img.setVisibility(View.GONE);
        }else{
            iv_pl_single_img.setVisibility(View.VISIBLE);
            GlideImageUtils.loadShqPinglunPic(mActivity, Constant.img_shq_head+item.imgs,iv_pl_single_img);
        }
        //显示评论的回复
        LinearLayout ll_show_tow_plun = helper.getView(R.id.ll_show_tow_plun);
        TextView tv_shq_detail_pl1 = helper.getView(R.id.tv_shq_detail_pl1);
        TextView tv_shq_detail_pl2 = helper.getView(R.id.tv_shq_detail_pl2);
        TextView tv_chakan_more = helper.getView(R.id.tv_chakan_more);
        // Up to two replies are shown inline; this assumes hflist.list holds at least as many
        // entries as hfcount demands, up to two. Example: hfcount 5 shows list entries 0 and 1
        // plus the text "查看5条回复".
        if(item.hflist.hfcount<=0){
            ll_show_tow_plun.setVisibility(View.GONE);
        }else{
            ll_show_tow_plun.setVisibility(View.VISIBLE);
            // Reset on every bind because recycled rows may still show it from an earlier item.
            tv_chakan_more.setVisibility(View.GONE);
            if(item.hflist.hfcount==1){
                tv_shq_detail_pl2.setVisibility(View.GONE);
                setThePlunContent(item.hflist.list.get(0), tv_shq_detail_pl1);
            }else if(item.hflist.hfcount==2){
                tv_shq_detail_pl2.setVisibility(View.VISIBLE);
                setThePlunContent(item.hflist.list.get(0), tv_shq_detail_pl1);
                setThePlunContent(item.hflist.list.get(1),tv_shq_detail_pl2);
            }else{
                tv_shq_detail_pl2.setVisibility(View.VISIBLE);
                setThePlunContent(item.hflist.list.get(0), tv_shq_detail_pl1);
                setThePlunContent(item.hflist.list.get(1),tv_shq_detail_pl2);

                tv_chakan_more.setVisibility(View.VISIBLE);
                tv_chakan_more.setText("查看" + item.hflist.hfcount + "条回复");
            }
        }
        rc_shq_usericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = {"dataMode","taUid"};
                // dataMode 1 and the comment author's uid are passed to the profile screen.
                Object[] values = {1,item.uid};
                IntentUtils.jumpToACtivityWihthParams(mActivity, ZhuyeInfoActivity.class,2,false,keys,values);
            }
        });
        tv_pl_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showFuzhi(helper.getPosition(), item);
                // Returning true consumes the long press.
                return true;
            }
        });
        // Registers the content view with the adapter's child-click mechanism, so taps go to
        // whatever item-child listener the owner sets.
        helper.addOnClickListener(R.id.tv_shq_pl_content);//内容的点击事件
    }

    /**
     * 请求点赞
     */
    private void requestDianzan(String id) {
        // The user id is appended directly after the Api prefix, followed by the comment id and
        // dateType.
        String makeRequestUrl = Api.XIN_SHQ_PLUN_DIANZAN + Constant.userID + "&id=" + id +"&type="+dateType;
        // Both callbacks are empty, so whatever the server answers, the local toggle already
        // applied stays as it is.
        MyHttpClient.get(makeRequestUrl, mActivity, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
            }

            @Override
            public void onFailure() {
            }
        });
    }
    /**
     * 设置对回复的评论
     */
    private void setThePlunContent(final ShqPinglunItemBean.HflistBean.HfBean hfBean, TextView tv_huifu_pl) {
        // 有备注时显示备注
        if(!TextUtils.isEmpty(hfBean.huifu_beizhu)){
            // Overwrites the nickname on the bean itself, so the remark also persists for later
            // binds of the same reply.
            hfBean.huifu_nickname = hfBean.huifu_beizhu;//回复的
        }
        if(!TextUtils.isEmpty(hfBean.bhuifu_beizhu)){
            hfBean.bhuifu_nickname = hfBean.bhuifu_beizhu;//被回复的
        }
        TextViewLinkSpanUtil textlinkUtils = new TextViewLinkSpanUtil();
        String huifuContent;
        Map<String, String> nameMaps = new HashMap<>();
        // Names and content are HTML-escaped before being placed inside the anchor markup.
        String huifuName = htmlText(hfBean.huifu_nickname);
        String huifuText = htmlText(hfBean.content);
        // Type "2" renders three links, "A", "回复" and "B", followed by the text; any other type
        // renders only "A：text".
        if(TextUtils.equals(hfBean.huifutype,"2")){//显示为“A回复B：内容”
            String bhuifuName = htmlText(hfBean.bhuifu_nickname);
            huifuContent = "<a href=\""  + huifuName + "\" title=\""  + huifuName + "\">" +
                    huifuName + "</a>" + "<a href='回复' title='回复'>回复</a>" +
                    "<a href=\""  + bhuifuName + "\" title=\""  + bhuifuName + "\">" + bhuifuName + "</a>" + "：" + huifuText;
            // Maps each unescaped nickname to its uid, so a link click can report the matching
            // user; "回复" maps to "0" and its click is ignored below.
            nameMaps.put(hfBean.huifu_nickname, hfBean.huifu_uid);
            nameMaps.put(hfBean.bhuifu_nickname, hfBean.bhuifu_uid);
            nameMaps.put("回复", "0");
            textlinkUtils.textLinkClick(huifuContent, tv_huifu_pl, nameMaps);
        }else{
            huifuContent = "<a href=\"" + huifuName + "\" title=\"" + huifuName + "\">" +
                    huifuName + "</a>" + "：" + huifuText;
            nameMaps.put(hfBean.huifu_nickname, hfBean.huifu_uid);
            textlinkUtils.textLinkClick(huifuContent, tv_huifu_pl, nameMaps);
        }
        textlinkUtils.setClickLinklistnner(new TextViewLinkSpanUtil.clickLinklistnner() {
            @Override
            public void clickLink(String linktext,String userid) {
                // Only name links open a profile; the "回复" link does nothing.
                if (!TextUtils.equals(linktext, "回复")) {
                    String[] keys = {"dataMode","taUid"};
                    Object[] values = {1,userid};
                    IntentUtils.jumpToACtivityWihthParams(mActivity, ZhuyeInfoActivity.class,2,false,keys,values);
                }
            }
        });
    }
    private static String htmlText(String text) {
        // Null becomes the literal text "null"; otherwise characters such as < and & are escaped,
        // for example "a<b" becomes "a&lt;b".
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }
    /**
     * Static, so it is shared by all adapter instances and refers to the most recently shown
     * dialog, which every button below dismisses.
     */
    private static AlertDialog fuzhiDialog;
    //复制
    public void showFuzhi(final int position,final ShqPinglunItemBean item) {
        // Vibrates for 100 ms to acknowledge the long press.
        VibratorUtil.Vibrate(mActivity, 100L);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View theview = View.inflate(mActivity, R.layout.dialog_richtext_copy, null);
        theview.findViewById(R.id.tv_copyAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The assert is only evaluated when assertions are enabled.
                assert cmb != null;
                // Copies the trimmed comment text, not the rendered emoji view.
                cmb.setText(item.content.trim());
                @SuppressWarnings("unused")
                CharSequence trim = cmb.getText();
                MyToast.safeShow("内容已复制到剪切板!", Toast.LENGTH_SHORT);
                fuzhiDialog.dismiss();
            }
        });
        theview.findViewById(R.id.tv_copyChoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = {"copyContext"};
                // CopyActivity receives the trimmed content under the key "copyContext".
                Object[] values = {item.content.trim()};
                IntentUtils.jumpToACtivityWihthParams(mActivity, CopyActivity.class,2,false,keys,values);
                fuzhiDialog.dismiss();
            }
        });
        TextView tv_delete_pl = theview.findViewById(R.id.tv_delete_pl);
        // The delete option stays hidden unless the user is logged in and Constant.isGuanli equals
        // "1".
        if(Constant.is_login&&TextUtils.equals(Constant.isGuanli,"1")){
            tv_delete_pl.setVisibility(View.VISIBLE);
            tv_delete_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestdelete(item,position);
                    fuzhiDialog.dismiss();
                }
            });
        }
        builder.setView(theview);
        builder.setCancelable(true);
        // show() both creates and displays the dialog; the listeners above read fuzhiDialog only
        // when clicked, by which time it is assigned.
        fuzhiDialog = builder.show();
        // Colour 0 is fully transparent ARGB, so only the inflated layout's own background is
        // visible.
        fuzhiDialog.getWindow().getDecorView().setBackgroundColor(0);
    }

    private void requestdelete(final ShqPinglunItemBean item,final int position) {
        //管理员权限的删除评论
        String url = Api.PINGLUN_DELETE_GUANLI+item.uid+"&id="+item.id+"&type=4&fbg=0";
        MyHttpClient.get(url, mActivity, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                // The row is removed only when the reply parses and its status is 1; other replies
                // and failures leave the list unchanged.
                if (statusBean != null && statusBean.status == 1) {
                    MLog.d("删除评论:" + jsons);
                    // position is the raw holder position passed from the long-press handler, so
                    // subtracting one gives the same data index the like handler uses.
                    remove(position-1);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }
    /**
     * 改变本地点赞状态，并加入map中
     */
    private  void changeDiandian(int position, ImageView iv_shq_dianzan,TextView tv_shq_dianzan,int change){
        // change 0 means unlike and any other value means like; the bean in getData() is modified
        // in place.
        ShqPinglunItemBean shqItemBean = getData().get(position);

        if(change == 0){
            shqItemBean.dz_state = "0";
            iv_shq_dianzan.setImageResource(R.drawable.home_zan_icon);
            // The count is decremented only when it is not already "0". Example: "3" becomes "2",
            // while "0" stays "0".
            if(!TextUtils.equals("0", shqItemBean.dz_num)){
                // Integer.parseInt throws NumberFormatException if dz_num is not a decimal
                // integer.
                shqItemBean.dz_num = String.valueOf(Integer.parseInt(shqItemBean.dz_num) - 1);
            }
            if(TextUtils.equals("0", shqItemBean.dz_num)){
                tv_shq_dianzan.setText("赞");
            }else{
                tv_shq_dianzan.setText(shqItemBean.dz_num);
            }
        }else{//点赞
            shqItemBean.dz_state = "1";
            // Example: "3" becomes "4".
            shqItemBean.dz_num = String.valueOf(Integer.parseInt(shqItemBean.dz_num) + 1);
            iv_shq_dianzan.setImageResource(R.drawable.home_zan_sel_icon);
            tv_shq_dianzan.setText(shqItemBean.dz_num);
        }
        // The entry for this id is replaced with the updated bean, so convert shows the new values
        // when the row is bound again.
        if(dianzanChangeItemMap.keySet().contains(shqItemBean.id)){
            dianzanChangeItemMap.remove(shqItemBean.id);
        }
        dianzanChangeItemMap.put(shqItemBean.id,shqItemBean);

    }
}
