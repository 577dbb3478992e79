/*
 * Shows a bottom-anchored share sheet and sends one article or game link to the chosen target. The
 * constructor stores the text, link and image and picks the title mode. builder() inflates the
 * sheet, binds seven share views to positions 0–6, then creates and shows the Dialog. A tap runs
 * shareItemClick and then dismisses the dialog. Positions 0–4 go through OnekeyShare to one
 * platform, 5 copies the link to the clipboard, and 6 opens the system share chooser. Only a
 * completed OnekeyShare share reaches the OnShareCompleteListener.
 */
package com.cynolio.zsxiaogan.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.MyToast;

import java.util.HashMap;

public class ActionShareDialog {

    /**
     * Mode values passed as datamode; the constructor, shareItemClick and showShare compare
     * against them to decide whether the game name goes into the shared text or title.
     */
    public static int ARTICLEMODE = 1;//资讯
    public static int GAMEMODE = 2;//游戏详情
    private Context context;
    private Dialog dialog;
    private String webHtml, remark, gameIcon;//gameName游戏名字,remark分享的文字info，
    private String gameName = "";
    private Display display;
    private int dataMode;
    private OnShareCompleteListener shareCompleteListener;

    private OnSheetItemClickListener sheetItemClickListener;

    /**
     * Only the two known modes set gameName: article mode uses a single space and game mode uses
     * the argument. Any other mode keeps the empty default. The default display is cached so
     * builder() can size the sheet to the screen width.
     */
    public ActionShareDialog(Context context, int datamode, String gameName, String remark, String webhtml, String gameIcon) {
        MLog.d("分享:" + remark + ",链接:" + webhtml + ",图:" + gameIcon);
        this.dataMode = datamode;
        this.context = context;
        if (datamode == ARTICLEMODE) {
            this.gameName = " ";
        } else if (datamode == GAMEMODE) {
            this.gameName = gameName;
        }
        this.remark = remark;
        this.webHtml = webhtml;
        this.gameIcon = gameIcon;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        assert windowManager != null;
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must be called before any share tap, because the click handlers dismiss the dialog field and
     * that field is only assigned here. The dialog is created after the listeners are attached,
     * which works because no click can arrive before show().
     */
    public ActionShareDialog builder() {
        // 获取Dialog布局
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_share_dialog, null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // qq好友
        View mShareQQ = view.findViewById(R.id.ll_share_qq);
        // The second argument is the position that shareItemClick switches on, so each view's
        // number must match its case there.
        clickShare(mShareQQ, 0);

        // qq空间
        View mShareQZone = view.findViewById(R.id.ll_share_qqkj);
        clickShare(mShareQZone, 1);

        // 微信
        View mShareWx = view.findViewById(R.id.ll_share_wechat);
        clickShare(mShareWx, 2);

        // 朋友圈
        View mShareFriendsCircle = view.findViewById(R.id.ll_share_pyq);
        clickShare(mShareFriendsCircle, 3);

        //新浪微博
        View mShareSina = view.findViewById(R.id.ll_share_sina);
        clickShare(mShareSina, 4);

        //复制链接
        View mShareLink = view.findViewById(R.id.ll_share_link);
        clickShare(mShareLink, 5);

        //更多分享
        View mShareMore = view.findViewById(R.id.ll_share_more);
        clickShare(mShareMore, 6);

        //取消
        TextView txt_cancel = view.findViewById(R.id.tv_share_quxiao);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        assert dialogWindow != null;
        // Bottom gravity, zero decor padding and MATCH_PARENT width with WRAP_CONTENT height make
        // the sheet span the full screen width at the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        // The dialog is shown at the end of builder itself, so callers get back an already visible
        // sheet.
        dialog.show();

        return this;
    }

    /**
     * The share action runs first and the dismiss after it, so the sheet closes whether the action
     * opens another UI or only copies text.
     */
    private void clickShare(View mShare, final int position) {
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareItemClick(position);
                dialog.dismiss();
            }
        });
    }

    public void setOnSheetItemClickListener(OnSheetItemClickListener sheetItemClickListener) {
        this.sheetItemClickListener = sheetItemClickListener;
    }

    /**
     * Positions 0–4 each map to one OnekeyShare platform name. Positions 5 and 6 are handled here
     * without OnekeyShare, and any other position does nothing.
     */
    private void shareItemClick(int position) {
        switch (position) {
            case 0://QQ好友
                showShare(QQ.NAME);
                break;
            case 1://QQ空间
                showShare(QZone.NAME);
                break;
            case 2://微信
                showShare(Wechat.NAME);
                break;
            case 3://朋友圈
                showShare(WechatMoments.NAME);
                break;
            case 4://新浪微博
                showShare(SinaWeibo.NAME);
                break;
            case 5://复制链接
                // Only the bare link is copied, not the remark or game name. The toast appears
                // only if the clipboard reports a primary clip after the set.
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                //ClipData类表示剪贴数据，用于所有剪贴操作
                ClipData clipData = ClipData.newPlainText("simple text", webHtml);
                //将生成的剪贴数据clipData存放于剪贴管理器中
                assert cm != null;
                cm.setPrimaryClip(clipData);
                //检测剪贴管理器中是否存储剪贴数据clipData
                if (cm.hasPrimaryClip()) {
                    MyToast.safeShow("链接已复制，快去分享给好友吧！", Toast.LENGTH_LONG);
                }
                break;
            case 6://更多分享
                // Hands plain text to any app that accepts ACTION_SEND. In game mode the game name
                // goes on its own first line above the remark and link. For a mode other than the
                // two known ones, no EXTRA_TEXT is added.
                Intent i = new Intent(Intent.ACTION_SEND);
                // 纯文本
                i.setType("text/plain");
                if (dataMode == ARTICLEMODE) {
                    i.putExtra(Intent.EXTRA_TEXT, remark + "\n链接:" + webHtml);
                } else if (dataMode == GAMEMODE) {
                    i.putExtra(Intent.EXTRA_TEXT, gameName + "\n" + remark + "\n链接:" + webHtml);
                }
                context.startActivity(Intent.createChooser(i, "~分享到~"));
                break;
            default:
                break;
        }
    }

    /**
     * 分享
     *
     * @param platForm 要分享到的平台名称
     */
    private void showShare(String platForm) {
        MLog.d("经过分享......");
        final OnekeyShare oks = new OnekeyShare();
        // A null platform leaves the platform unset in OnekeyShare, but the callers in this class
        // always pass a platform constant.
        if (platForm != null) {
            oks.setPlatform(platForm);
        }
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 分享标题
        if (dataMode == GAMEMODE) {
            // Game mode titles the share with the game name; every other mode uses the remark.
            oks.setTitle(gameName);//分享标题
        } else {
            oks.setTitle(remark);//分享标题
        }
        // 标题的超链接
        oks.setTitleUrl(webHtml);
        // 分享链接
        oks.setUrl(webHtml);
        // 评论
        oks.setComment(" ");
        //网站名称
        oks.setSite("城市资讯");
        //网站地址
        oks.setSiteUrl("https://www.portal.example/");
        // The fallback image is written back into the gameIcon field, so later shares from the
        // same dialog reuse it.
        if (TextUtils.isEmpty(gameIcon)) {
            gameIcon = "http://img.portal.example/";
        }
        //分享的图片
        oks.setImageUrl(gameIcon);
        //平台回调执行
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MLog.d("分享完成");
                // Only a completed share notifies the listener; onError and onCancel below just
                // log.
                if (shareCompleteListener != null) {
                    shareCompleteListener.complete();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                MLog.d("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                MLog.d("分享取消");
            }
        });
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * 底部弹框的监听
     */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * 分享成功监听
     */

    public interface OnShareCompleteListener {
        void complete();
    }

    /**
     * Can be set before or after builder(), because the callback reads the field only when a share
     * completes.
     */
    public void setOnShareCompleteListener(OnShareCompleteListener onShareCompleteListener) {
        this.shareCompleteListener = onShareCompleteListener;
    }
}
