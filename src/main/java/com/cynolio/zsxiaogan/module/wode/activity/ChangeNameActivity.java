/*
 * Lets the user edit one text value chosen by the changeMode intent extra: username, nickname,
 * personal signature, or a remark name for another user identified by taUid. initView sets the
 * title, hint and tip text for the mode. initListener opens the keyboard and copies every text
 * change into nickName. The save click checks nickName, builds parallel key and value arrays and a
 * URL for the mode, then posts them. pullChange reads the StatusBean reply, hides the loading
 * view, stores accepted values in SpUtils under a key for each mode and leaves the screen with
 * onBackPressed.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class ChangeNameActivity extends NormalBasicActivity {

    /**
     * Obtained in initView from the edit field's context; hideSoftKeyBoard checks it for null
     * before using it.
     */
    private InputMethodManager imm;

    @BindView(R.id.tv_changetitle)
    TextView tvChangetitle;
    @BindView(R.id.et_changenick)
    EditText etChangenick;
    /**
     * Hidden in signature mode; the other modes leave its visibility as the layout sets it.
     */
    @BindView(R.id.tv_tishi)
    TextView tv_tishi;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_save_change)
    TextView tvSaveChange;
    /**
     * Loading overlay shown while a save request runs and hidden on both success and failure.
     */
    @BindView(R.id.changenick_loading)
    View changenick_loading;

    private String nickName;//修改后的用户名/昵称
    private int changeMode = 1;//(1是修改用户名,0是修改昵称,2是修改个性签名,3是设置备注)
    /**
     * Id of the other user whose remark is being set; it is sent as buid only by the branch for
     * mode 3 and for any unrecognised mode.
     */
    private String taUid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changenick;
    }

    @Override
    protected void initView() {
        imm = (InputMethodManager) etChangenick.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // A missing extra falls back to username mode; a value outside 0 to 3 changes none of the
        // texts below.
        changeMode = getIntent().getIntExtra("changeMode", 1);
        taUid = getIntent().getStringExtra("taUid");
        if (changeMode == 1) {
            tvChangetitle.setText("修改用户名");
            etChangenick.setHint("请输入新的用户名");
            tv_tips.setText(ResourceUtils.getString(R.string.changeUsername));
        } else if (changeMode == 0) {
            tvChangetitle.setText("修改昵称");
            etChangenick.setHint("请输入新的昵称");
            tv_tips.setText(ResourceUtils.getString(R.string.changeNickname));
        } else if (changeMode == 2) {
            tvChangetitle.setText("修改个性签名");
            etChangenick.setHint("请输入新的个性签名");
            tv_tishi.setVisibility(View.GONE);
        } else if (changeMode == 3) {
            tvChangetitle.setText("设置备注");
            etChangenick.setHint("请输入备注名");
            tv_tips.setText(ResourceUtils.getString(R.string.changebeizhu));
        }
    }

    @Override
    protected void initListener() {
        // After 200 ms the field takes focus and toggleSoftInput flips the keyboard state, which
        // opens the keyboard when it is hidden.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                etChangenick.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);


        // RxTextView.textChanges emits the current text on subscription and then on each edit, so
        // nickName starts as the empty string and always holds the field's latest text.
        RxTextView.textChanges(etChangenick)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        nickName = charSequence.toString();
                    }
                });
    }

    /**
     * Closes the keyboard for whichever view holds focus and drops focus from the edit field; with
     * no focused view it does nothing.
     */
    public void hideSoftKeyBoard() {
        // Only when a view has focus:
        View view = getCurrentFocus();
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            if (etChangenick != null)
                etChangenick.clearFocus();
        }
    }

    @Override
    protected void initData() {
    }


    @OnClick({R.id.iv_changenick_back, R.id.tv_save_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_changenick_back:
                onBackPressed();
                break;
            case R.id.tv_save_change:
                // An empty or null value makes the save click do nothing, with no message.
                if (!TextUtils.isEmpty(nickName)) {
                    if (changeMode == 1) {//专门针对用户名的长度判断
                        // stringFilterTwo strips everything except ASCII letters and digits, so
                        // any other character makes the filtered string differ: "abc_1234" becomes
                        // "abc1234" and is rejected.
                        if (!TextUtils.equals(nickName, stringFilterTwo(nickName))) {
                            showLongToast("用户名只能由字母和数字组成");
                            return;
                        }
                        // Lengths are counted in UTF-16 chars; "abcd1234" (8) passes and "abc1234"
                        // (7) is rejected.
                        if (nickName.length() > 16 || nickName.length() < 8) {
                            showLongToast("用户名长度为8到16个字符");
                            return;
                        }
                    } else if (changeMode == 0) {
                        // Nicknames and remarks allow at most 8 chars; signature mode has no
                        // length check at all.
                        if (nickName.length() > 8) {
                            showLongToast("您设置的昵称过长,不能超过8个字符!");
                            return;
                        }
                    } else if (changeMode == 3) {
                        if (nickName.length() > 8) {
                            showLongToast("您设置的备注名过长,不能超过8个字符!");
                            return;
                        }
                    }

                    // Once the checks pass, the keyboard is closed and the overlay shown before
                    // the request, and the overlay stays until the callback runs.
                    hideSoftKeyBoard();
                    changenick_loading.setVisibility(View.VISIBLE);
                    // keys and values are parallel arrays: each entry of values is sent for the
                    // key at the same index.
                    String[] keys;
                    String[] values;
                    String url;
                    if (changeMode == 1) {
                        keys = new String[2];
                        keys[0] = "uid";
                        keys[1] = "username";
                        values = new String[2];
                        values[0] = Constant.userID;
                        values[1] = nickName;
                        url = Api.CHANGE_USER_DATA + "updates";
                    } else if (changeMode == 0) {
                        keys = new String[2];
                        keys[0] = "uid";
                        keys[1] = "nickname";
                        values = new String[2];
                        values[0] = Constant.userID;
                        values[1] = nickName;
                        url = Api.CHANGE_USER_DATA + "update";
                    } else if (changeMode == 2) {
                        keys = new String[2];
                        keys[0] = "sign";
                        keys[1] = "uid";
                        values = new String[2];
                        values[0] = nickName;
                        values[1] = Constant.userID;
                        url = Api.WODE_SEX_BIRTH_SIGN;
                    } else {
                        // Remark mode, and also any unrecognised changeMode, sends three fields,
                        // including the other user's taUid.
                        keys = new String[3];
                        keys[0] = "uid";
                        keys[1] = "buid";
                        keys[2] = "beizhu";
                        values = new String[3];
                        values[0] = Constant.userID;
                        values[1] = taUid;
                        values[2] = nickName;
                        url = Api.USER_BEIZHU;
                    }

                    reqestChangeNickData(url, keys, values, nickName);
                }
                break;
        }
    }

    /**
     * Posts the fields with MyHttpClient; the nickName parameter is final and captured, so the
     * callback stores the value that was sent even if the field changes meanwhile.
     */
    private void reqestChangeNickData(String url, String[] keys, String[] values, final String nickName) {
        MLog.d("修改的:" + nickName);
        MyHttpClient.post(url, ChangeNameActivity.this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullChange(jsons, nickName);
            }

            @Override
            public void onFailure() {
                // A failed request only hides the overlay and shows a toast; the screen stays open
                // so the user can try again.
                changenick_loading.setVisibility(View.GONE);
                showShortToast("请求服务器失败,请稍后再试!");
            }
        });
    }

    /**
     * The overlay is hidden before the status is checked; if the reply cannot be parsed into a
     * StatusBean, nothing else happens.
     */
    private void pullChange(String jsons, String nickName) {
        MLog.d("修改: " + jsons);
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);

        changenick_loading.setVisibility(View.GONE);
        if (statusBean != null) {
            // Status 1 stores the new value under the key for its mode (changeUserName,
            // changeNickName or changeBeizhu) and then leaves the screen.
            if (statusBean.status == 1) {
                if (changeMode == 1) {
                    SpUtils.putString(ChangeNameActivity.this,"changeUserName",nickName);
                } else if (changeMode == 0) {
                    SpUtils.putString(ChangeNameActivity.this,"changeNickName",nickName);
                } else if (changeMode == 2) {
                    showShortToast("修改失败,请稍后再试!");
                } else if (changeMode == 3) {
                    SpUtils.putString(ChangeNameActivity.this,"changeBeizhu",nickName);
                }

                onBackPressed();
            } else if (statusBean.status == 2) {
                if (changeMode == 1) {
                    // Status 2 in username mode means the name is taken; the screen stays open for
                    // a new entry.
                    showShortToast("用户名已存在!");
                } else if (changeMode == 0) {
                    showShortToast("修改失败,请稍后再试!");
                } else if (changeMode == 2) {
                    SpUtils.putString(ChangeNameActivity.this,"changeSign",nickName);
                    onBackPressed();
                }
            } else {
                // Any other status shows a generic failure toast.
                showShortToast("修改失败,请稍后再试!");
            }
        }
    }

    /**
     * Removes every char other than ASCII letters, digits and CJK ideographs in U+4E00 to U+9FA5,
     * then trims; for example "ab c#中" becomes "abc中".
     */
    public String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Same filter limited to ASCII letters and digits; the save click compares its output with the
     * input to test that a username contains nothing else.
     */
    public String stringFilterTwo(String str) throws PatternSyntaxException {
        String regEx = "[^a-zA-Z0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }
}
