/*
 * Cycles a list of strings through two stacked TextViews that swap roles every 3 seconds: one
 * slides up and out while the other slides in from below. setList prepends the last item so that
 * consecutive pairs wrap around the end of the list. startScroll posts the shared runnable, and
 * the runnable reposts itself until stopScroll removes it. Each step fills both views, animates
 * them, and binds the click listener of the incoming view so it reports that item's index in the
 * caller's list.
 */
package com.cynolio.zsxiaogan.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;

import java.util.ArrayList;
import java.util.List;

public class VerticleTextBanner extends LinearLayout {

    private TextView mBannerTV1, mBannerTV2;
    private boolean isShow = false;
    private List<String> list = new ArrayList<>();
    /**
     * Index into the internal list, which has the last item prepended. After each step it points
     * at the incoming text.
     */
    private int position = 0;
    /**
     * Slide distance in pixels for both views; each view moves between 0 and -offsetY or offsetY.
     */
    private int offsetY = 100;
    private boolean isStartScroll = false;
    private int dataMode = 0;
    private int startY1, startY2, endY1, endY2;
    private TextView showText;
    private Handler handler;
    private Runnable runnable;
    ClickTextListnner clickTextListnner;

    public VerticleTextBanner(Context context) {
        this(context, null);
    }

    public VerticleTextBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticleTextBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.view_scroll_banner, this);

        mBannerTV1 = view.findViewById(R.id.tv_banner1);
        mBannerTV2 = view.findViewById(R.id.tv_banner2);
        handler = new Handler();
        // setList must be called with at least one item before startScroll, because list.get fails
        // on an empty list.
        runnable = new Runnable() {
            @Override
            public void run() {
                isShow = !isShow;
                // Wraps before reading. With input [a,b,c] the internal list is [c,a,b,c], and the
                // pairs shown go (c,a), (a,b), (b,c), then back to (c,a).
                if (position == (list.size() - 1)) {
                    position = 0;
                }
                // html1 is the outgoing text, which matches what is already visible, and html2 is
                // the incoming one.
                String html1 = list.get(position++);
                String html2 = list.get(position);
                if (dataMode == 1) {

                }
                if (isShow) {
                    // In mode 1, strings longer than 4 characters get the span from index 2 to
                    // length-2 coloured by TextViewLinkSpanUtil. Shorter strings fall back to
                    // plain text for both views.
                    if (dataMode == 1 && html1.length() > 4 && html2.length() > 4) {
                        TextViewLinkSpanUtil.foregroundHight(mBannerTV1, html1, 2, html1.length() - 2, "#F11129");
                        TextViewLinkSpanUtil.foregroundHight(mBannerTV2, html2, 2, html2.length() - 2, "#F11129");
                    } else {
                        mBannerTV1.setText(html1);
                        mBannerTV2.setText(html2);
                    }
                    showText = mBannerTV2;
                } else {
                    if (dataMode == 1 && html1.length() > 4 && html2.length() > 4) {
                        TextViewLinkSpanUtil.foregroundHight(mBannerTV2, html1, 2, html1.length() - 2, "#F11129");
                        TextViewLinkSpanUtil.foregroundHight(mBannerTV1, html2, 2, html2.length() - 2, "#F11129");
                    } else {
                        mBannerTV2.setText(html1);
                        mBannerTV1.setText(html2);
                    }
                    showText = mBannerTV1;
                }
                // When isShow is true, view 1 leaves (0 to -offsetY) and view 2 enters (offsetY to
                // 0). When it is false the roles reverse, so the two views take turns.
                startY1 = isShow ? 0 : offsetY;
                endY1 = isShow ? -offsetY : 0;
                ObjectAnimator.ofFloat(mBannerTV1, "translationY", startY1, endY1).setDuration(600).start();

                startY2 = isShow ? offsetY : 0;
                endY2 = isShow ? 0 : -offsetY;
                ObjectAnimator.ofFloat(mBannerTV2, "translationY", startY2, endY2).setDuration(600).start();
                // Schedules the next step 3000ms ahead; the 600ms slide finishes well before it.
                handler.postDelayed(runnable, 3000);
                showText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position-1 is html2's index in the caller's original list, because the
                        // internal list has one item prepended.
                        if (clickTextListnner != null && (position - 1) >= 0 && (position - 1) < list.size()) {
                            clickTextListnner.clickText(position - 1);
                        }

                    }
                });
            }
        };

    }

    public void setDataMode(int datamode) {
        this.dataMode = datamode;
    }

    public List<String> getList() {
        return list;
    }

    /**
     * Keeps its own list rather than storing the argument, so later changes to listdata don't
     * reach the banner. An empty listdata fails on get.
     */
    public void setList(List<String> listdata) {
        list.clear();
        list.add(listdata.get(listdata.size() - 1));
        this.list.addAll(listdata);

    }

    /**
     * Each call posts another copy of the runnable, and every copy reposts itself.
     */
    public void startScroll() {
        isStartScroll = true;
        handler.post(runnable);
    }

    /**
     * Removes every pending copy of the runnable; slide animations already running still finish.
     */
    public void stopScroll() {
        handler.removeCallbacks(runnable);
        isStartScroll = false;
    }

    public boolean isStartScroll() {
        return isStartScroll;
    }


    /**
     * 点击事件
     */
    public void setOnClickTextListnner(ClickTextListnner clickTextListnner) {
        this.clickTextListnner = clickTextListnner;
    }



    public interface ClickTextListnner {
        void clickText(int position);
    }
}
