/*
 * Shows a school-district search page with a banner image, a keyword field and a query button that
 * stays unclickable while the field is empty. Each text change is stored in chaxunText. A query
 * click opens XuequChaxunListActivity with that text under the "chaxunKeyWords" extra, which that
 * screen reads to build its search request. A separate button opens the tabbed XuequListActivity
 * without a keyword.
 */
package com.cynolio.zsxiaogan.module.shouye.xuequ;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class ChaXuequActivity extends NormalBasicActivity {

    //学区学校banner图
    private String bannerUrl = "http://images.example/images/app/banner.png";
    @BindView(R.id.iv_xuequ_banner)
    ImageView ivXuequBanner;

    //查询按钮
    @BindView(R.id.tv_xuequ_chaxun)
    TextView tvXuequChaxun;

    //学校输入框
    @BindView(R.id.et_xuequ_shuru)
    EditText etXuequShuru;
    /**
     * Latest text of the input field. The text-change listener writes it, and it is read only when
     * the query button is clicked.
     */
    private String chaxunText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chaxuequ;
    }

    @Override
    protected void initView() {
        //banner
        GlideImageUtils.loadImage(ivXuequBanner, bannerUrl, R.color.white_color);
    }

    /**
     * RxTextView.textChanges also emits the field's current text on subscription, so the button
     * state is set once at start and then again on every edit.
     */
    @Override
    protected void initListener() {
        //文字输入监听
        RxTextView.textChanges(etXuequShuru).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        chaxunText = charSequence.toString();
                        // TextUtils.isEmpty is true for a zero-length string, so clearing the
                        // field disables the button again; a string of spaces still counts as text
                        // and enables it.
                        if (TextUtils.isEmpty(chaxunText)) {
                            tvXuequChaxun.setClickable(false);
                            tvXuequChaxun.setBackgroundResource(R.drawable.bg_xuequ_normal_50dp);
                        } else {
                            tvXuequChaxun.setClickable(true);
                            tvXuequChaxun.setBackgroundResource(R.drawable.bg_xuequ_select_50dp);
                        }
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_xuequ_back, R.id.tv_xuequ_chaxun, R.id.tv_xuequ_liebiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_xuequ_back:
                onBackPressed();
                break;
            case R.id.tv_xuequ_chaxun:
                IntentUtils.jumpToACtivityWihthParams(this,XuequChaxunListActivity.class,2,false,new String[]{"chaxunKeyWords"},new Object[]{chaxunText});
                break;
            case R.id.tv_xuequ_liebiao:
                IntentUtils.jumpToActivity(this,XuequListActivity.class,2,false);
                break;
        }
    }
}
