// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, project fork): a small stand-in written for this project.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cover image, title, play count and a play mark. A tap on the cover reports clickPaly and starts
 * the player; a tap while playing pauses, the next one resumes.
 */
public class TxVideoPlayerController extends NiceVideoPlayerController {

    public TextView tv_play_bfcishu;
    private ImageView mImage;
    private TextView mTitle;
    private TextView mPlay;
    private PlayListern mPlayListern;

    public interface PlayListern {
        void clickPaly();
    }

    public TxVideoPlayerController(Context context) {
        this(context, null);
    }

    /**
     * Only a cover image, a title, a centred play mark and a count label are built here, in code;
     * the library's controller also has a seek bar, time labels and a full-screen button, so none
     * of those exist in this stub.
     */
    public TxVideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImage, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setPadding(20, 12, 20, 12);
        addView(mTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mPlay = new TextView(context);
        mPlay.setText("\u25B6");
        mPlay.setTextSize(36);
        mPlay.setTextColor(Color.WHITE);
        addView(mPlay, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tv_play_bfcishu = new TextView(context);
        tv_play_bfcishu.setTextColor(Color.WHITE);
        tv_play_bfcishu.setPadding(20, 12, 20, 12);
        addView(tv_play_bfcishu, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNiceVideoPlayer == null) return;
                if (mNiceVideoPlayer.isPlaying()) {
                    mNiceVideoPlayer.pause();
                    return;
                }
                if (mPlay.getVisibility() == VISIBLE && mPlayListern != null) {
                    mPlayListern.clickPaly();
                }
                mNiceVideoPlayer.start();
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public ImageView imageView() {
        return mImage;
    }

    public void setPlayOnClickListner(PlayListern listern) {
        mPlayListern = listern;
    }

    @Override
    protected void onPlayStateChanged(boolean playing) {
        int cover = playing ? GONE : VISIBLE;
        mImage.setVisibility(cover);
        mTitle.setVisibility(cover);
        mPlay.setVisibility(cover);
        tv_play_bfcishu.setVisibility(cover);
    }
}
