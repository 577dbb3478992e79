/*
 * Inflates the activity-rules page, binds its three text views through ButterKnife, and recolors
 * chosen phrases in the requirement and award texts to #f5cc2e. The highlighting reads each view's
 * current text, so it only works on text already set by the layout.
 */
package com.cynolio.zsxiaogan.module.shouye.bannerhuodong;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;

public class BannerHdGuizeFragment extends NormalBaseFragment {


    @BindView(R.id.tv_huodong_yaoqiu)
    TextView tvHuodongYaoqiu;
    @BindView(R.id.tv_huodong_jiangxiang)
    TextView tvHuodongJiangxiang;
    @BindView(R.id.tv_huodong_pingfen)
    TextView tvHuodongPingfen;


    /**
     * The keyword arrays are matched against the view text by TextViewLinkSpanUtil. An entry can
     * be a whole sentence, like the third entry here, not just a label.
     */
    private String[] yaoqiuKeys = {"作品格式要求","征稿要求","所有获奖者根据学校相关规定，认定创新学分2分。"};
    private String[] jiangxiangKeys = {"季度人气短视频奖：","季度流量短视频奖：","最佳神剪辑奖：","最佳创意奖：","最佳演员奖："};




    @Override
    public View initView() {
        View view=View.inflate(getActivity(), R.layout.fragment_banner_hdguize,null);
        // Binding has to come before the highlight calls, because the @BindView fields stay null
        // until it runs.
        initButterKnifeBinder(view);


        TextViewLinkSpanUtil.setHighLightKeyWords(tvHuodongYaoqiu,"#f5cc2e",tvHuodongYaoqiu.getText().toString(),yaoqiuKeys);
        TextViewLinkSpanUtil.setHighLightKeyWords(tvHuodongJiangxiang,"#f5cc2e",tvHuodongJiangxiang.getText().toString(),jiangxiangKeys);




        return view;
    }

    @Override
    public void initData() {




    }

}
