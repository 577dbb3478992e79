/*
 * Binds each contest video row. It sets up a video player with a fresh controller, cover image and
 * title, shows the like count and state, and wires the like, share and play actions. Likes go to
 * the server through requestDianzan; a successful like updates the row's views directly and
 * records the new count in yidianzan, keyed by video id, so the row shows it again when rebound
 * after scrolling. Tapping play reports one view to the server. When a holder is recycled, its
 * player is released only if the shared player manager considers it current.
 */
package com.cynolio.zsxiaogan.module.shouye.bannerhuodong;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.MyToast;
import com.cynolio.zsxiaogan.view.ActionShareDialog;
import com.xiao.nicevideoplayer.Clarity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuodongVideosAdapter extends BaseQuickAdapter<HdVideoItemBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Maps video id to the like count shown after a like made through this adapter; a present key
     * means "liked" and overrides dz_status. The map lives as long as the adapter, so replaceData
     * does not clear it.
     */
    private Map<String, String> yidianzan = new HashMap<>();

    public HuodongVideosAdapter(int layoutResId, @Nullable List<HdVideoItemBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HdVideoItemBean item) {
        NiceVideoPlayer niceVideoPlayer = helper.getView(R.id.nice_video_player);
        niceVideoPlayer.setPlayerType(222); // IjkPlayer or MediaPlayer
        // A new controller is created on every bind, so the title, cover and play listener always
        // belong to the item now bound.
        TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
        // zpname may contain HTML; fromHtml turns it into plain text for the title.
        controller.setTitle(Html.fromHtml(item.zpname).toString());
        GlideImageUtils.loadImage(controller.imageView(), Constant.img_head + item.imgpath, R.drawable.icon_placeicon2);
        niceVideoPlayer.setController(controller);
        niceVideoPlayer.setUp(item.path, null);
        controller.tv_play_bfcishu.setText(item.tj + "次播放");
        LinearLayout ll_hd_dianzan = helper.getView(R.id.ll_hd_dianzan);
        ImageView iv_hd_dianzan = helper.getView(R.id.iv_hd_dianzan);
        TextView tv_hd_dianzan = helper.getView(R.id.tv_hd_dianzan);


        // The liked icon shows when the server marks the item liked (dz_status non-zero) or the
        // user liked it here.
        if (item.dz_status == 0 && !yidianzan.containsKey(item.id)) {
            iv_hd_dianzan.setImageResource(R.drawable.hd_dianzan_nol);
        } else {
            iv_hd_dianzan.setImageResource(R.drawable.hd_dianzan_sel);
        }

        // A stored count wins over dz_num, because the bean keeps the server's value. For example,
        // with dz_num 5 the user likes the video, the map holds "6", and a later rebind shows 6.
        if (yidianzan.containsKey(item.id)) {
            tv_hd_dianzan.setText(yidianzan.get(item.id));
        } else {
            tv_hd_dianzan.setText("" + item.dz_num);
        }

        ll_hd_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, a toast is shown and the login screen opens
                // instead of sending the like.
                if (Constant.is_login) {
                    requestDianzan(item.id, iv_hd_dianzan, tv_hd_dianzan);
                } else {
                    MyToast.safeShow("请先登录!",1);
                    IntentUtils.jumpToActivity(activity, LoginActivity.class, 2, false);
                }
            }
        });


        helper.getView(R.id.ll_hd_fenxiang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share uses the title, the link and the same full cover URL as the cover
                // image.
                new ActionShareDialog(activity, ActionShareDialog.ARTICLEMODE, null, item.zpname, item.url, Constant.img_head + item.imgpath).builder();
            }
        });

        controller.setPlayOnClickListner(new TxVideoPlayerController.PlayListern() {
            @Override
            public void clickPaly() {
                // Each play click reported by the controller counts one play on the server.
                requestJlCishu(item.id);
            }
        });
    }

    /**
     * Reports a play and only logs the reply; failures are ignored.
     */
    private void requestJlCishu(String id) {
        MyHttpClient.get("http://api.example/csvs/tj?zpid=" + id, activity, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("请求播放统计了");
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Sends a like for the current user. Status 1 means accepted and status 2 means this video was
     * already liked today. The new count comes from the text view, not the bean: a view showing
     * "12" becomes 13.
     */
    private void requestDianzan(final String id,final  ImageView iv_hd_dianzan,final TextView tv_hd_dianzan ) {
        String url ="http://api.example/csvs/appdz?zpid="+id+"&uid="+Constant.userID;
        MyHttpClient.get(url, activity, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("点赞:" + jsons);
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                if (statusBean != null) {
                    if (statusBean.status == 1) {
                        int dum = Integer.parseInt(tv_hd_dianzan.getText().toString()) + 1;
                        iv_hd_dianzan.setImageResource(R.drawable.hd_dianzan_sel);
                        tv_hd_dianzan.setText("" + dum);
                        // Only the first successful like for an id is stored; later successes
                        // still bump the text view but leave the stored count unchanged.
                        if (!yidianzan.containsKey(id)) {
                            yidianzan.put(id, "" + dum);
                        }
                    } else if (statusBean.status == 2) {
                        MyToast.safeShow("每天只能给一个作品点赞一次!",1);
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * Builds two clarity entries, labelled 270P and 480P, that both point at the same URL.
     */
    public List<Clarity> getClarites(String url) {
        List<Clarity> clarities = new ArrayList<>();
        clarities.add(new Clarity("标清", "270P", url));
        clarities.add(new Clarity("高清", "480P", url));
        return clarities;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        NiceVideoPlayer niceVideoPlayer = holder.getView(R.id.nice_video_player);
        // Releasing only the current player means scrolling a playing video off-screen stops it,
        // without touching playback in another row.
        if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
            NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        }
    }
}
