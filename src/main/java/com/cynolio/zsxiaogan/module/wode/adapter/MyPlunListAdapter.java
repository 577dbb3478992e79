/*
 * Binds each MyPlunBean to a list row: content text with emoji handling, a title line or a reply
 * line, an optional thumbnail and a relative time. A long press on the content opens a dialog to
 * copy all of it, open it in CopyActivity for partial copying, or delete it. Deleting sends a GET
 * request built from the item's type codes and removes the row only when the server answers with
 * status 1. The dialog lives in a static field so that its button listeners can dismiss it, and
 * pltype and fbg are rewritten by requestdelete just before each URL is built.
 */
package com.cynolio.zsxiaogan.module.wode.adapter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.cynolio.zsxiaogan.module.wode.bean.MyPlunBean;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MyToast;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.utils.VibratorUtil;
import com.cynolio.zsxiaogan.view.myround.RoundAngleFrameLayout;
import com.cynolio.zsxiaogan.view.richeditor.CopyActivity;

import java.util.List;

public class MyPlunListAdapter extends BaseQuickAdapter<MyPlunBean, BaseViewHolder> {
    private Activity mActivity;
    /**
     * Static, so it is shared by every instance of this adapter; each showFuzhi call overwrites
     * it, and the dialog listeners dismiss whichever dialog was stored last.
     */
    private static AlertDialog fuzhiDialog;
    /**
     * Scratch values for requestdelete only; both are set in full before they go into the URL, so
     * earlier values never leak into a request.
     */
    private int pltype, fbg;


    public MyPlunListAdapter(@LayoutRes int layoutResId, @Nullable List<MyPlunBean> data, Activity mActivity) {
        super(layoutResId, data);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyPlunBean item) {
        TextView tv_mpl_content = helper.getView(R.id.tv_mpl_content);
        // A null details shows empty text; the emoji renderer is used only when the text contains
        // emoji, otherwise the text is set as is.
        if (item.details == null) {
            tv_mpl_content.setText("");
        } else {
            if (EmojiUtil.isContainEmoji(item.details)) {
                EmojiUtil.handlerEmojiTextview(tv_mpl_content, item.details, MyApp.context);
            } else {
                tv_mpl_content.setText(item.details);
            }
        }

        RoundAngleFrameLayout raf_mpl_img = helper.getView(R.id.raf_mpl_img);
        ImageView iv_mpl_img = helper.getView(R.id.iv_mpl_img);
        // Reply types "4" and "6" ignore img and title and show who was replied to; every branch
        // sets the image frame's visibility, so a recycled row never keeps a stale thumbnail.
        if (TextUtils.equals(item.type, "4") || TextUtils.equals(item.type, "6")) {
            raf_mpl_img.setVisibility(View.GONE);
            helper.setText(R.id.tv_mpl_title, "对" + item.tohuifuUser + "的评论进行了回复");
        } else {
            if (item.img == null || TextUtils.isEmpty(item.img)) {
                raf_mpl_img.setVisibility(View.GONE);
            } else {
                raf_mpl_img.setVisibility(View.VISIBLE);
                // The image URL is Constant.img_head followed by item.img, loaded at 80 by 70 with
                // a placeholder icon.
                GlideImageUtils.loadImage_chicun(iv_mpl_img,
                        Constant.img_head + item.img, 80, 70,
                        R.drawable.icon_placeicon);
            }
            // A null title or time is shown as a single space rather than left with a recycled
            // row's old text.
            if (item.title == null) {
                helper.setText(R.id.tv_mpl_title, " ");
            } else {
                helper.setText(R.id.tv_mpl_title, item.title);
            }
        }

        if (item.time == null) {
            helper.setText(R.id.tv_mpl_time, " ");
        } else {
            helper.setText(R.id.tv_mpl_time, Mytime.getTwoDaysWords(item.time));

        }

        // Set again on every bind so that it captures the item currently in this row; returning
        // true consumes the press, so the child click registered below does not also fire.
        tv_mpl_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The position is read when the press happens and is later used by requestdelete
                // to remove the row.
                showFuzhi(helper.getPosition(), item);
                return true;
            }
        });

        // Routes plain taps on the content to the adapter's child-click listener, which is set by
        // the owner of this adapter.
        helper.addOnClickListener(R.id.tv_mpl_content);


    }

    //长按复制
    public void showFuzhi(final int position, final MyPlunBean item) {
        VibratorUtil.Vibrate(mActivity, 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View theview = View.inflate(mActivity, R.layout.dialog_richtext_copy, null);
        theview.findViewById(R.id.tv_copyAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(
                        Context.CLIPBOARD_SERVICE);
                assert cmb != null;
                // A null item.details is copied as empty text, as in convert.
                cmb.setText(item.details == null ? "" : item.details.trim());
                cmb.getText();
                MyToast.safeShow("内容已复制到剪切板!", 0);
                // Dismisses the dialog stored at the end of showFuzhi, which is assigned before
                // any button can be tapped.
                fuzhiDialog.dismiss();
            }
        });
        theview.findViewById(R.id.tv_copyChoose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = {"copyContext"};
                // The same null-to-empty and trim rule as copy-all; the text reaches CopyActivity
                // under the key "copyContext".
                Object[] values = {item.details == null ? "" : item.details.trim()};
                IntentUtils.jumpToACtivityWihthParams(mActivity,
                        CopyActivity.class, 2,
                        false, keys, values);
                fuzhiDialog.dismiss();
            }
        });
        TextView tv_delete_pl = theview.findViewById(R.id.tv_delete_pl);
        tv_delete_pl.setVisibility(View.VISIBLE);
        tv_delete_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestdelete(item, position);
                fuzhiDialog.dismiss();
            }
        });
        builder.setView(theview);
        builder.setCancelable(true);
        fuzhiDialog = builder.show();
        // Makes the window background fully transparent so only the inflated layout's own
        // background shows.
        fuzhiDialog.getWindow().getDecorView().setBackgroundColor(0x00000000);
    }

    private void requestdelete(MyPlunBean item, final int position) {
        // Maps the item to the server's delete type: "1", "2" and "3" keep their number; "4" takes
        // its number from ptype ("1" or "2", anything else 3); any other type, including "6" or
        // null, gives 4.
        if (TextUtils.equals(item.type, "1")) {
            pltype = 1;
        } else if (TextUtils.equals(item.type, "2")) {
            pltype = 2;
        } else if (TextUtils.equals(item.type, "3")) {
            pltype = 3;
        } else if (TextUtils.equals(item.type, "4")) {
            if (TextUtils.equals(item.ptype, "1")) {
                pltype = 1;
            } else if (TextUtils.equals(item.ptype, "2")) {
                pltype = 2;
            } else {
                pltype = 3;
            }
        } else {
            pltype = 4;
        }

        // fbg marks reply items: 1 for types "4" and "6", otherwise 0. For example, type "4" with
        // ptype "2" sends type=2&fbg=1, and type "6" sends type=4&fbg=1.
        if (TextUtils.equals(item.type, "4") || TextUtils.equals(item.type, "6")) {
            fbg = 1;
        } else {
            fbg = 0;
        }

        // The user ID is appended directly after the endpoint constant, followed by the id, type
        // and fbg query parameters.
        String url = Api.PINGLUN_DELETE_ZIJI + Constant.userID + "&id=" + item.id
                + "&type=" + pltype + "&fbg=" + fbg;
        MyHttpClient.get(url, mActivity, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                // The row is removed only when the JSON parses and status is 1; any other status,
                // a failed parse or a failed request leaves the list as it is.
                if (statusBean != null) {
                    if (statusBean.status == 1) {
                        MyPlunListAdapter.this.remove(position);
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }
}
