/*
 * Single-field editing screen for a verification form. It reads the form type, a title and a
 * storage key from the launching intent, themes the screen by type, and saves the trimmed text
 * under that key when confirmed. A text-change stream keeps the confirm button disabled and grey
 * while the field is empty, and switches it to the type's pressed-state selector once text is
 * present. The value is not returned as an activity result; it is only written through SpUtils
 * before the screen closes.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class MyrenzhengEditeActivity extends NormalBasicActivity {

    @BindView(R.id.rl_rz_edit_root)
    RelativeLayout rl_rz_edit_root;

    @BindView(R.id.tv_rz_edti_title)
    TextView tvRzEdtiTitle;
    @BindView(R.id.et_renzheng_edit)
    EditText etRenzhengEdit;
    @BindView(R.id.tv_rz_edit_comfirm)
    TextView tvRzEditComfirm;

    /**
     * Form type from 1 to 4, read from the intent with a default of 1. Values outside that range
     * skip every themed branch below.
     */
    private int renzheng_type;

    /**
     * Shown as the screen title.
     */
    private String editName;
    /**
     * Key under which the confirmed text is saved, taken from the editTag extra.
     */
    private String editTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renzheng_edit;
    }

    @Override
    protected void initView() {
        renzheng_type = getIntent().getIntExtra("renzheng_type", 1);
        editName = getIntent().getStringExtra("editName");
        editTag = getIntent().getStringExtra("editTag");
        tvRzEdtiTitle.setText(editName);
        initUi();
    }

    /**
     * Picks the root background, the status-bar colour and the resting button background for the
     * form type, so the button starts out matching the empty state that changeButton sets.
     */
    private void initUi() {
        switch (renzheng_type) {
            case 1:
                rl_rz_edit_root.setBackgroundResource(R.drawable.bg_renzheng_geren);
                StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.renzheng1));
                tvRzEditComfirm.setBackgroundResource(R.drawable.bg_renzeng_geren_sq_nor);
                break;
            case 2:
                rl_rz_edit_root.setBackgroundResource(R.drawable.bg_renzheng_shangjia);
                StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.renzheng2));
                tvRzEditComfirm.setBackgroundResource(R.drawable.bg_renzeng_shangjia_sq_nor);
                break;
            case 3:
                rl_rz_edit_root.setBackgroundResource(R.drawable.bg_renzheng_meiti);
                StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.renzheng3));
                tvRzEditComfirm.setBackgroundResource(R.drawable.bg_renzeng_meiti_sq_nor);
                break;
            case 4:
                rl_rz_edit_root.setBackgroundResource(R.drawable.bg_renzheng_qita);
                StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.renzheng4));
                tvRzEditComfirm.setBackgroundResource(R.drawable.bg_renzeng_qita_sq_nor);
                break;
        }
    }

    @Override
    protected void initListener() {
        // textChanges emits the field's current text on subscription as well as on every edit.
        // Because of this, the button is set up for the field's starting content as soon as
        // listening begins.
        RxTextView.textChanges(etRenzhengEdit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        String editContext = charSequence.toString();
                        changeButton(editContext);
                    }
                });
    }

    /**
     * Empty text makes the button unclickable, with the type's resting background and grey text.
     * Any text makes it clickable, with the type's selector and a dark text colour for type 1 or
     * white for the others. The check runs on untrimmed text, so input of only spaces enables the
     * button.
     */
    private void changeButton(String editContext) {
        if (TextUtils.isEmpty(editContext)) {
            tvRzEditComfirm.setClickable(false);
        } else {
            tvRzEditComfirm.setClickable(true);
        }
        switch (renzheng_type) {
            case 1:
                if (TextUtils.isEmpty(editContext)) {
                    tvRzEditComfirm.setBackgroundResource(R.drawable.bg_renzeng_geren_sq_nor);
                    tvRzEditComfirm.setTextColor(Color.parseColor("#FF898989"));
                } else {
                    tvRzEditComfirm.setBackgroundResource(R.drawable.selector_renzheng_button_geren);
                    tvRzEditComfirm.setTextColor(Color.parseColor("#FF692300"));
                }
                break;
            case 2:
                if (TextUtils.isEmpty(editContext)) {
                    tvRzEditComfirm.setBackgroundResource(R.drawable.bg_renzeng_shangjia_sq_nor);
                    tvRzEditComfirm.setTextColor(Color.parseColor("#FF898989"));
                } else {
                    tvRzEditComfirm.setBackgroundResource(R.drawable.selector_renzheng_button_shangjia);
                    tvRzEditComfirm.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
                break;
            case 3:
                if (TextUtils.isEmpty(editContext)) {
                    tvRzEditComfirm.setBackgroundResource(R.drawable.bg_renzeng_meiti_sq_nor);
                    tvRzEditComfirm.setTextColor(Color.parseColor("#FF898989"));
                } else {
                    tvRzEditComfirm.setBackgroundResource(R.drawable.selector_renzheng_button_meiti);
                    tvRzEditComfirm.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
                break;
            case 4:
                if (TextUtils.isEmpty(editContext)) {
                    tvRzEditComfirm.setBackgroundResource(R.drawable.bg_renzeng_qita_sq_nor);
                    tvRzEditComfirm.setTextColor(Color.parseColor("#FF898989"));
                } else {
                    tvRzEditComfirm.setBackgroundResource(R.drawable.selector_renzheng_button_qita);
                    tvRzEditComfirm.setTextColor(Color.parseColor("#FFFFFFFF"));
                }
                break;
        }
    }

    @Override

    protected void initData() {

    }

    @OnClick({R.id.iv_rz_edti_back, R.id.tv_rz_edit_comfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rz_edti_back:
                onBackPressed();
                break;
            case R.id.tv_rz_edit_comfirm:
                // The saved text is trimmed, so an entry of only spaces is stored as an empty
                // string. Saving runs before onBackPressed, so the value is written before the
                // screen closes.
                String editContext = etRenzhengEdit.getText().toString().trim();
                SpUtils.putString(this, editTag, editContext);
                onBackPressed();
                break;
        }
    }

}
