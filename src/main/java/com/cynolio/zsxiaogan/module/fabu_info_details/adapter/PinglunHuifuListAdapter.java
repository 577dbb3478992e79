/*
 * Binds reply rows under a comment: avatar, display name, level, VIP and verification marks,
 * relative time and content. A reply to another reply also shows a link to the replied-to user and
 * that user's text. Tapping the avatar or a name link opens that user's profile page.
 * Long-pressing the content vibrates and opens a dialog to copy all the text or pick text to copy.
 * For a logged-in manager the dialog can also delete the reply through a server request, which
 * removes the row on success and sends the type set through setThePlType.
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
import com.cynolio.zsxiaogan.module.fabu_info_details.bean.HuifuItemBean;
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

public class PinglunHuifuListAdapter extends BaseQuickAdapter<HuifuItemBean, BaseViewHolder> {
    private Activity mActivity;
    /**
     * Static, so it holds the most recent dialog shown by any instance; the dialog's buttons
     * dismiss whatever it holds when clicked.
     */
    private static AlertDialog fuzhiDialog;
    /**
     * Sent as the type parameter of the delete request; null until setThePlType is called.
     */
    private String plType;

    public PinglunHuifuListAdapter(int layoutResId, @Nullable List<HuifuItemBean> data, Activity myActivity) {
        super(layoutResId, data);
        mActivity = myActivity;
    }

    public void setThePlType(String plType) {
        this.plType = plType;
    }

    @Override
    protected void convert(BaseViewHolder helper, HuifuItemBean item) {
        MyCircleImageView rc_pl_usericon = helper.getView(R.id.rc_hf_usericon);
        // A null avatar path is replaced with an empty string; the same placeholder resource is
        // passed in both cases.
        if (item.huifu_img == null) {
            GlideImageUtils.loadImage(rc_pl_usericon, "", R.drawable.icon_place_user_icon);
        } else {
            GlideImageUtils.loadImage(rc_pl_usericon, item.huifu_img, R.drawable.icon_place_user_icon);
        }
        TextView tv_hf_usernick = helper.getView(R.id.tv_hf_usernick);
        // A non-empty huifu_beizhu is shown in place of huifu_nickname.
        if (item.huifu_beizhu != null && !TextUtils.isEmpty(item.huifu_beizhu)) {
            tv_hf_usernick.setText(item.huifu_beizhu);
        } else {
            tv_hf_usernick.setText(item.huifu_nickname);
        }
        helper.setText(R.id.tv_shq_sign, item.infomsg);
        ImageView iv_shq_userlevel=helper.getView(R.id.iv_shq_userlevel);
        CommonUtil.setUserLevel(iv_shq_userlevel,item.grade);
        //级别认证的顺序
        ImageView iv_vip_yueka_tag=helper.getView(R.id.iv_vip_yueka_tag);
        CommonUtil.setTheVipIcon(iv_vip_yueka_tag,item. huifu_vip);
        ImageView iv_user_renzheng=helper.getView(R.id.iv_user_renzheng);
        // The nickname view is passed along with the badge, after its text has been set above.
        CommonUtil.setUserRenzheng(item.vtype,iv_user_renzheng,tv_hf_usernick);

        // A missing time shows an empty label rather than calling the formatter.
        if (item.time == null) {
            helper.setText(R.id.tv_hf_time, "");
        } else {
            helper.setText(R.id.tv_hf_time, Mytime.getTwoDaysWords(item.time));
        }

        TextView tv_hf_content = helper.getView(R.id.tv_hf_content);
        // Type "1" shows the reply's own content alone, rendered through the emoji helper only
        // when it contains emoji; any other type goes through huifuContent to append the
        // replied-to user and text.
        if (TextUtils.equals(item.huifu_type, "1")) {
            if (EmojiUtil.isContainEmoji(item.content)) {
                EmojiUtil.handlerEmojiTextview(tv_hf_content, item.content, MyApp.context);
            } else {
                tv_hf_content.setText(item.content);
            }
        } else {
            huifuContent(tv_hf_content, item);
        }

        //回复我人的头像
        rc_pl_usericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = {"dataMode", "taUid"};
                Object[] values = {1, item.huifu_uid};
                IntentUtils.jumpToACtivityWihthParams(mActivity, ZhuyeInfoActivity.class, 2, false,
                        keys, values);
            }
        });

        //长按回复内容复制和删除
        tv_hf_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is captured at long-press time and later used by the delete request
                // to pick the row to remove.
                showFuzhi(helper.getPosition(), item);
                // Returning true consumes the long press, so the reply click does not also run.
                return true;
            }
        });

        // Registers the content view with the base adapter's child-click mechanism so whoever owns
        // this adapter can handle a plain tap on it.
        helper.addOnClickListener(R.id.tv_hf_content);
    }

    /**
     * Builds and shows a fresh dialog on each call, storing it in the static field so the button
     * handlers can dismiss it.
     */
    public void showFuzhi(int position, HuifuItemBean item) {
        //震动
        VibratorUtil.Vibrate(mActivity, 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View theview = View.inflate(mActivity, R.layout.dialog_richtext_copy, null);
        theview.findViewById(R.id.tv_copyAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                assert cmb != null;
                cmb.setText(item.content.trim());
                cmb.getText();
                MyToast.safeShow("内容已复制到剪切板!", Toast.LENGTH_SHORT);
                fuzhiDialog.dismiss();
            }
        });
        theview.findViewById(R.id.tv_copyChoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the copy screen with the trimmed content under the key copyContext for
                // partial selection.
                String[] keys = {"copyContext"};
                Object[] values = {item.content.trim()};
                IntentUtils.jumpToACtivityWihthParams(mActivity, CopyActivity.class, 2, false, keys, values);
                fuzhiDialog.dismiss();
            }
        });
        //管理员删除评论
        TextView tv_delete_pl = theview.findViewById(R.id.tv_delete_pl);
        // The delete option is wired only for a logged-in user whose isGuanli flag is "1";
        // otherwise the view keeps whatever visibility the layout gives it.
        if (Constant.is_login && TextUtils.equals(Constant.isGuanli, "1")) {
            tv_delete_pl.setVisibility(View.VISIBLE);
            tv_delete_pl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestdelete(item, position);
                    fuzhiDialog.dismiss();
                }
            });
        }
        builder.setView(theview);
        builder.setCancelable(true);
        // show() creates and displays the dialog, so the field refers to it before any button can
        // be tapped.
        fuzhiDialog = builder.show();
        //去除白色边框
        fuzhiDialog.getWindow().getDecorView().setBackgroundColor(0);
    }


    //点击删除按钮前提是管理员
    private void requestdelete(HuifuItemBean item, int position) {
        // Example: with huifu_uid u, id 7 and type 2 the URL ends in u&id=7&type=2&fbg=1; the
        // comment list adapter sends fbg=0 instead.
        String url = Api.PINGLUN_DELETE_GUANLI + item.huifu_uid + "&id=" + item.id + "&type=" + plType + "&fbg=1";
        MyHttpClient.get(url, mActivity, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                // Only a parsed status of 1 removes the row; a null parse, any other status, or a
                // network failure leaves the list unchanged.
                if (statusBean != null && statusBean.status == 1) {
                    MLog.d("删除评论:" + jsons);
                    // Removes the item at the captured position minus one, so a row long-pressed
                    // at position 3 removes list index 2.
                    remove(position - 1);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    //回复
    private void huifuContent(TextView tv_hf_content, HuifuItemBean huifuItemBean) {
        // The replied-to user's bhuifu_beizhu is preferred over bhuifu_nickname; with no beizhu
        // and nickname A, name becomes " || 回复 A: ".
        String name = " || 回复 ";
        if (huifuItemBean.bhuifu_beizhu != null && !TextUtils.isEmpty(huifuItemBean.bhuifu_beizhu)) {
            name += huifuItemBean.bhuifu_beizhu + ": ";
        } else {
            name += huifuItemBean.bhuifu_nickname + ": ";
        }
        // The same string is used as href, title and link text, and it is also the key in nameMaps
        // tied to bhuifu_uid, so the link helper can resolve a clicked link to that user id.
        String nameHtml = "<a href=\"" + name + "\" title=\"" + name + "\">" + name + "</a>";
        //回复和被回复
        String huifu = huifuItemBean.content + nameHtml + huifuItemBean.bhuifu_content;
        TextViewLinkSpanUtil textlinkUtils = new TextViewLinkSpanUtil();
        Map<String, String> nameMaps = new HashMap<>();
        nameMaps.put(name, huifuItemBean.bhuifu_uid);
        textlinkUtils.textLinkClick(huifu, tv_hf_content, nameMaps);
        // The user id handed to clickLink opens that user's profile with dataMode 1.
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
