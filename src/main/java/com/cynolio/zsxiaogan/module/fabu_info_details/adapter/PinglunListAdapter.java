/*
 * Binds top-level comment rows: avatar, official-account badge, display name, relative time,
 * content with emoji support, an optional single picture, and a preview of up to two replies with
 * a count link for more. Tapping the avatar or a reply's name link opens that user's profile.
 * Long-pressing the content opens the same copy dialog as the reply list. That dialog has a
 * manager-only delete, which calls the server, removes the row when it reports success, and sends
 * the type set through setThePlType.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.cynolio.zsxiaogan.module.fabu_info_details.bean.PinglunItemBean;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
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

public class PinglunListAdapter extends BaseQuickAdapter<PinglunItemBean, BaseViewHolder> {

    public Activity mActivity;
    /**
     * Sent as the type parameter of the delete request; 0 until setThePlType is called.
     */
    private int plType;
    /**
     * Static, so it holds the last dialog shown by any instance of this adapter; button handlers
     * dismiss whatever it holds at click time.
     */
    private static AlertDialog fuzhiDialog;

    public PinglunListAdapter(int layoutResId, @Nullable List<PinglunItemBean> data, Activity myActivity) {
        super(layoutResId, data);
        mActivity = myActivity;
    }

    public void setThePlType(int plType) {
        this.plType = plType;
    }

    @Override
    protected void convert(BaseViewHolder helper, PinglunItemBean item) {
        MyCircleImageView rc_pl_usericon = helper.getView(R.id.rc_pl_usericon);
        if (item.RownerName_img == null) {
            GlideImageUtils.loadImage(rc_pl_usericon, "", R.drawable.icon_place_user_icon);
        } else {
            GlideImageUtils.loadImage(rc_pl_usericon, item.RownerName_img, R.drawable.icon_place_user_icon);
        }
        //管方认证
        ImageView iv_user_renzheng=helper.getView(R.id.iv_user_renzheng);
        TextView tv_user_renzheng_nick=helper.getView(R.id.tv_user_renzheng_nick);
        // A user id found in the shared official-users map shows the badge and the mapped label
        // after a middle dot; otherwise both are hidden so a recycled row drops a previous badge.
        if (Constant.guanfangUsersMap.containsKey(item.user_id)) {
            iv_user_renzheng.setVisibility(View.VISIBLE);
            tv_user_renzheng_nick.setVisibility(View.VISIBLE);
            tv_user_renzheng_nick.setText(" · " + Constant.guanfangUsersMap.get(item.user_id));
        } else {
            iv_user_renzheng.setVisibility(View.GONE);
            tv_user_renzheng_nick.setVisibility(View.GONE);
        }

        // A non-empty RownerName_beizhu is shown in place of RownerName.
        if (item.RownerName_beizhu != null && !TextUtils.isEmpty(item.RownerName_beizhu)) {
            helper.setText(R.id.tv_pl_usernick, item.RownerName_beizhu);
        } else {
            helper.setText(R.id.tv_pl_usernick, item.RownerName);
        }

        helper.setText(R.id.tv_pl_time, Mytime.getTwoDaysWords(item.time));

        TextView tv_pl_content = helper.getView(R.id.tv_pl_content);
        if (EmojiUtil.isContainEmoji(item.details)) {
            EmojiUtil.handlerEmojiTextview(tv_pl_content, item.details, MyApp.context);
        } else {
            //直接设置
            tv_pl_content.setText(item.details);
        }


        ImageView iv_pl_single_img = helper.getView(R.id.iv_pl_single_img);
        // An empty or null imgs hides the picture; otherwise the value is appended to the image
        // base path and loaded.
        if (TextUtils.isEmpty(item.imgs)) {
            iv_pl_single_img.setVisibility(View.GONE);
        } else {
            iv_pl_single_img.setVisibility(View.VISIBLE);
            GlideImageUtils.loadShqPinglunPic(mActivity, Constant.img_shq_head + item.imgs, iv_pl_single_img);
        }

        View view_pl_item_fenge1 = helper.getView(R.id.view_pl_item_fenge1);
        TextView tv_pl_huifu1 = helper.getView(R.id.tv_pl_huifu1);
        TextView tv_pl_huifu2 = helper.getView(R.id.tv_pl_huifu2);
        TextView tv_pl_more = helper.getView(R.id.tv_pl_more);
        // The reply preview depends only on count: 0 or less hides all of it, 1 shows one reply, 2
        // shows two, and 3 or more shows two plus a link to view all N replies. reply_list must
        // hold at least as many entries as the branch reads.
        if (item.count <= 0) {
            view_pl_item_fenge1.setVisibility(View.GONE);
            tv_pl_huifu1.setVisibility(View.GONE);
            tv_pl_huifu2.setVisibility(View.GONE);
            tv_pl_more.setVisibility(View.GONE);
        } else if (item.count == 1) {
            view_pl_item_fenge1.setVisibility(View.VISIBLE);
            tv_pl_huifu1.setVisibility(View.VISIBLE);
            tv_pl_huifu2.setVisibility(View.GONE);
            tv_pl_more.setVisibility(View.GONE);
            //设置内容
            huifuContent(tv_pl_huifu1, item.reply_list.get(0));
        } else if (item.count == 2) {
            view_pl_item_fenge1.setVisibility(View.VISIBLE);
            tv_pl_huifu1.setVisibility(View.VISIBLE);
            tv_pl_huifu2.setVisibility(View.VISIBLE);
            tv_pl_more.setVisibility(View.GONE);
            //设置内容
            huifuContent(tv_pl_huifu1, item.reply_list.get(0));
            huifuContent(tv_pl_huifu2, item.reply_list.get(1));
        } else {
            view_pl_item_fenge1.setVisibility(View.VISIBLE);
            tv_pl_huifu1.setVisibility(View.VISIBLE);
            tv_pl_huifu2.setVisibility(View.VISIBLE);
            tv_pl_more.setVisibility(View.VISIBLE);
            //设置内容
            huifuContent(tv_pl_huifu1, item.reply_list.get(0));
            huifuContent(tv_pl_huifu2, item.reply_list.get(1));
            // Example: count 5 shows the first two replies and the text 查看全部5条回复.
            tv_pl_more.setText("查看全部" + item.count + "条回复");
        }


        rc_pl_usericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = {"dataMode", "taUid"};
                Object[] values = {1, item.user_id};
                IntentUtils.jumpToACtivityWihthParams(mActivity, ZhuyeInfoActivity.class, 2, false,
                        keys, values);
            }
        });

        tv_pl_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按评论
                showFuzhi(helper.getPosition(), item);
                // Returning false leaves the long press unconsumed, so Android can still treat the
                // release as a click on the content view.
                return false;
            }
        });
    }


    //复制
    public void showFuzhi(int position, PinglunItemBean item) {
        //震动
        VibratorUtil.Vibrate(mActivity, 100);
        // Builds a fresh dialog each time and stores it in the static field before any button can
        // be tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View theview = View.inflate(mActivity, R.layout.dialog_richtext_copy, null);
        theview.findViewById(R.id.tv_copyAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                assert cmb != null;
                // Copies the trimmed details text, replacing the clipboard's current content.
                cmb.setText(item.details.trim());
                cmb.getText();
                MyToast.safeShow("内容已复制到剪切板!", Toast.LENGTH_SHORT);
                fuzhiDialog.dismiss();
            }
        });
        theview.findViewById(R.id.tv_copyChoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the trimmed details to the copy screen under copyContext for partial
                // selection.
                String[] keys = {"copyContext"};
                Object[] values = {item.details.trim()};
                IntentUtils.jumpToACtivityWihthParams(mActivity, CopyActivity.class, 2, false, keys, values);
                fuzhiDialog.dismiss();
            }
        });
        //管理员删除评论
        TextView tv_delete_pl = theview.findViewById(R.id.tv_delete_pl);
        // Delete is wired only for a logged-in user whose isGuanli flag is "1"; otherwise the view
        // keeps the visibility set by the layout.
        if (Constant.is_login && TextUtils.equals(Constant.isGuanli, "1")) {
            tv_delete_pl.setVisibility(View.VISIBLE);
            tv_delete_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when the long press opened the dialog.
                    requestdelete(item,position);
                    fuzhiDialog.dismiss();
                }
            });
        }

        builder.setView(theview);
        builder.setCancelable(true);
        fuzhiDialog = builder.show();
        //去除白色边框
        fuzhiDialog.getWindow().getDecorView().setBackgroundColor(0);
    }


    //点击删除按钮前提是管理员
    private void requestdelete(PinglunItemBean item, int position) {
        // Example: user_id u, id 7 and plType 1 give a URL ending u&id=7&type=1&fbg=0; the reply
        // adapter sends fbg=1.
        String url = Api.PINGLUN_DELETE_GUANLI + item.user_id + "&id=" + item.id + "&type=" + plType+"&fbg=0";
        MyHttpClient.get(url, mActivity, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                // Only status 1 removes a row; a null parse, another status or a failure leaves
                // the list as it was.
                if (statusBean != null && statusBean.status == 1) {
                    MLog.d("删除评论:" + jsons);
                    // The index removed is the captured position minus one, so a row long-pressed
                    // at position 4 removes list index 3.
                    remove(position - 1);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }


    //回复
    private void huifuContent(TextView tv_hf_content, PinglunItemBean.ReplyListBean ReplyBean) {
        // A non-empty RownerName_beizhu overwrites RownerName on the reply object itself, so later
        // binds of the same item already see the replaced name.
        if (ReplyBean.RownerName_beizhu != null && !TextUtils.isEmpty(ReplyBean.RownerName_beizhu)) {
            ReplyBean.RownerName = ReplyBean.RownerName_beizhu;
        }
        String name = ReplyBean.RownerName + ": ";
        // The name plus colon serves as href, title and link text, and nameMaps ties that string
        // to the replier's user_id for the link helper; the reply content follows the link.
        String nameHtml = "<a href=\"" + name + "\" title=\"" + name + "\">" + name + "</a>";
        String huifu = nameHtml + ReplyBean.content;
        TextViewLinkSpanUtil textlinkUtils = new TextViewLinkSpanUtil();
        Map<String, String> nameMaps = new HashMap<>();
        nameMaps.put(name, ReplyBean.user_id);
        textlinkUtils.textLinkClick(huifu, tv_hf_content, nameMaps);
        // The user id passed to clickLink opens that user's profile with dataMode 1.
        textlinkUtils.setClickLinklistnner(new TextViewLinkSpanUtil.clickLinklistnner() {
            @Override
            public void clickLink(String linktext, String userid) {
                String[] keys = {"dataMode", "taUid"};
                Object[] values = {1, userid};
                IntentUtils.jumpToACtivityWihthParams(mActivity, ZhuyeInfoActivity.class, 2, false,
                        keys, values);
            }
        });
    }
}
