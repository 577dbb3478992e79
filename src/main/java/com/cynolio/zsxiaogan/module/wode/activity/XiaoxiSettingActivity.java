/*
 * Lets the user switch four message options on or off: system, push, sound and vibration. Each
 * option is stored as a boolean under a fixed key in SpUtils. initView draws each switch from its
 * saved value, and a click on a switch's row flips the value and redraws that icon.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.SpUtils;

/**
 * 消息设置
 */
public class XiaoxiSettingActivity extends NormalBasicActivity {

    @BindView(R.id.iv_xitong_swich)
    ImageView ivXitongSwich;
    @BindView(R.id.iv_tuisong_swich)
    ImageView ivTuisongSwich;
    @BindView(R.id.iv_shengyin_swich)
    ImageView ivShengyinSwich;
    @BindView(R.id.iv_zhendong_swich)
    ImageView ivZhendongSwich;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiaoxi_setting;
    }


    /**
     * A key that was never written reads as true, so on first launch every switch shows as open.
     */
    @Override
    protected void initView() {
        if (SpUtils.getBoolean(this, "xitong_xiaoxi", true)) {
            ivXitongSwich.setImageResource(R.drawable.icon_button_open);
        } else {
            ivXitongSwich.setImageResource(R.drawable.icon_button_close);
        }
        if (SpUtils.getBoolean(this, "tuisong_switch", true)) {
            ivTuisongSwich.setImageResource(R.drawable.icon_button_open);
        } else {
            ivTuisongSwich.setImageResource(R.drawable.icon_button_close);
        }
        if (SpUtils.getBoolean(this, "shengyin_xiaoxi", true)) {
            ivShengyinSwich.setImageResource(R.drawable.icon_button_open);
        } else {
            ivShengyinSwich.setImageResource(R.drawable.icon_button_close);
        }
        if (SpUtils.getBoolean(this, "zhendong_xiaoxi", true)) {
            ivZhendongSwich.setImageResource(R.drawable.icon_button_open);
        } else {
            ivZhendongSwich.setImageResource(R.drawable.icon_button_close);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }


    /**
     * The clicks land on the row layouts rather than on the switch icons. Each row passes its key
     * and icon to clickButton.
     */
    @OnClick({R.id.iv_xiaoxi_back, R.id.ll_xiaoxi_xitong, R.id.ll_xiaoxi_tuisong, R.id.ll_xiaoxi_shengyin, R.id.ll_xiaoxi_zhendong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xiaoxi_back:
                onBackPressed();
                break;
            case R.id.ll_xiaoxi_xitong:
                clickButton("xitong_xiaoxi", ivXitongSwich);
                break;
            case R.id.ll_xiaoxi_tuisong:
                // This key differs in style from the other three, but it must match the key read
                // in initView exactly, or the icon would not reflect the stored value.
                clickButton("tuisong_switch", ivTuisongSwich);
                break;
            case R.id.ll_xiaoxi_shengyin:
                clickButton("shengyin_xiaoxi", ivShengyinSwich);
                break;
            case R.id.ll_xiaoxi_zhendong:
                clickButton("zhendong_xiaoxi", ivZhendongSwich);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the value with the same default of true that initView uses, then writes its opposite
     * and sets the matching icon. For example, a key never stored reads true, is saved as false,
     * and shows the close icon.
     */
    private void clickButton(String tag, ImageView button) {
        if (SpUtils.getBoolean(this, tag, true)) {
            SpUtils.putBoolean(this, tag, false);
            button.setImageResource(R.drawable.icon_button_close);
        } else {
            SpUtils.putBoolean(this, tag, true);
            button.setImageResource(R.drawable.icon_button_open);
        }
    }
}
