/*
 * Shows one page of a three-page guide: newInstance stores the page index in the argument bundle,
 * initView inflates the layout and finds the image and background views, and initData reads the
 * index back and sets that page's colour and drawable. initData uses the views assigned in
 * initView, so it relies on initView having run first. Only the last page reacts to taps, clearing
 * isShouci and moving to HomeActivity.
 */
package com.cynolio.zsxiaogan.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;

public class GuideImageFragment extends NormalBaseFragment {


    private ImageView iv_guide_image;
    private FrameLayout fl_background;
    /**
     * Stays 0 when no arguments were set, so such a fragment shows the first page.
     */
    private int guide_index = 0;

    public static GuideImageFragment newInstance(int index) {
        GuideImageFragment fragment = new GuideImageFragment();
        Bundle args = new Bundle();
        args.putInt("guide_index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView() {
        View guideView = View.inflate(getActivity(), R.layout.fragment_guide_image, null);
        iv_guide_image = (ImageView) guideView.findViewById(R.id.iv_guide_image);
        fl_background = (FrameLayout) guideView.findViewById(R.id.fl_background);
        return guideView;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // The key must match the one written in newInstance; for example newInstance(2) stores
            // 2, which selects the third page below.
            guide_index = getArguments().getInt("guide_index");
        }
        // Indexes other than 0, 1 or 2 match no case, so the views keep their layout defaults and
        // get no click handler.
        switch (guide_index) {
            case 0:
                fl_background.setBackgroundColor(ResourceUtils.getColor(R.color.guide1));
                GlideImageUtils.loadResImage(iv_guide_image, R.drawable.guide1);
                break;
            case 1:
                fl_background.setBackgroundColor(ResourceUtils.getColor(R.color.guide2));
                GlideImageUtils.loadResImage(iv_guide_image, R.drawable.guide2);
                break;
            case 2:
                fl_background.setBackgroundColor(ResourceUtils.getColor(R.color.guide3));
                GlideImageUtils.loadResImage(iv_guide_image, R.drawable.guide3);
                iv_guide_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SpUtils.putBoolean(getActivity(), "isShouci", false);
                        IntentUtils.jumpToActivity(getActivity(), HomeActivity.class, IntentUtils.NO_ANIMI, true);
                    }
                });
                break;
        }
    }
}
