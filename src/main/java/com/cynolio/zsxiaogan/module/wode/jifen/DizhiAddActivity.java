/*
 * Lets the user create a recipient address or edit, save and delete an existing one. The dataType
 * intent extra picks the mode. Value 1, which is also the default, hides the delete row and posts
 * to the add endpoint with the user id. Any other value shows the delete row and posts to the edit
 * endpoint with the dizhiID extra, and value 2 also loads the stored address to prefill the form.
 * A city picker fills the region text, and a toggle image keeps the default-address flag. A
 * successful save or delete stores true under "saveDizhi" in SpUtils and closes the screen.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.DizhiAddBean;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.DizhiDetailBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.SpUtils;

public class DizhiAddActivity extends NormalBasicActivity {

    @BindView(R.id.et_dizhi_name)
    EditText etDizhiName;
    @BindView(R.id.et_dizhi_phone)
    EditText etDizhiPhone;
    @BindView(R.id.tv_xxdz)
    TextView tvXxdz;
    @BindView(R.id.et_dizhi_detail)
    EditText etDizhiDetail;
    @BindView(R.id.iv_moren_dizhi_switch)
    ImageView ivMorenDizhiSwitch;
    @BindView(R.id.tv_dizhi_quyu)
    TextView tv_dizhi_quyu;
    @BindView(R.id.ll_delete_dizhi_fenge)
    LinearLayout ll_delete_dizhi_fenge;
    @BindView(R.id.ll_delete_dizhi)
    LinearLayout ll_delete_dizhi;
    @BindView(R.id.tv_dizhi_title)
    TextView tv_dizhi_title;

    /**
     * Starts true, so a new address is sent with state "1" unless the user taps the switch. When
     * editing, pullDizhiDetail overwrites it from the stored state.
     */
    private boolean isMoren = true;
    private int dataType;
    /**
     * Created in initCityPicker during initView; onViewClicked relies on it existing when the
     * region row is tapped.
     */
    private CityPickerView mPicker;
    /**
     * Null in add mode. In edit mode it is appended to the detail and delete URLs and sent as "id"
     * on save.
     */
    private String dizhiID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_jifen_dizhi;
    }

    @Override
    protected void initView() {
        dataType = getIntent().getIntExtra("dataType", 1);
        dizhiID = getIntent().getStringExtra("dizhiID");
        if (dataType == 1) {
            ll_delete_dizhi_fenge.setVisibility(View.GONE);
            ll_delete_dizhi.setVisibility(View.GONE);
            tv_dizhi_title.setText("添加地址");
        } else {
            ll_delete_dizhi_fenge.setVisibility(View.VISIBLE);
            ll_delete_dizhi.setVisibility(View.VISIBLE);
            tv_dizhi_title.setText("修改地址");
        }
        // Only switches the phone field to the number keyboard. Length and format are not checked,
        // and requestSaveDizhi only requires the field to be non-empty.
        etDizhiPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Until imm is set here, hideSoftKeyBoard returns early without doing anything.
        imm = (InputMethodManager) etDizhiName.getContext().getSystemService(INPUT_METHOD_SERVICE);
        initCityPicker();
    }

    private void initCityPicker() {
        mPicker = new CityPickerView();
        mPicker.init(this);
        // The builder preselects a default province, city and district, so the wheel opens on
        // them.
        CityConfig cityConfig = new CityConfig.Builder()
                .titleTextSize(17)
                .titleTextColor("#333333")
                .confirTextColor("#2575D2")
                .province("湖北省")
                .city("孝感市")
                .district("孝南区").build();
        mPicker.setConfig(cityConfig);
        //监听选择点击事件及返回结果
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // A selection can arrive without a district, in which case only province and city
                // are joined. The beans' string forms, separated by spaces, become the region text
                // that requestSaveDizhi sends.
                if (district == null) {
                    tv_dizhi_quyu.setText(province + " " + city);
                } else {
                    tv_dizhi_quyu.setText(province + " " + city + " " + district);
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // Only type 2 fetches the saved address; type 1 starts with an empty form.
        if (dataType == 2) {
            requsetDizhiDetail(Api.DIZHI_DETAIL + dizhiID);
        }
    }

    private void requsetDizhiDetail(String url) {
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullDizhiDetail(jsons);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * The form is filled only when both the bean and its data parse. A failed request or a bad
     * reply leaves the form blank and shows no message.
     */
    private void pullDizhiDetail(String jsons) {
        DizhiDetailBean dizhiDetailBean = MyHttpClient.pulljsonData(jsons, DizhiDetailBean.class);
        if (dizhiDetailBean != null) {
            if (dizhiDetailBean.data != null) {
                etDizhiName.setText(dizhiDetailBean.data.username);
                // Puts the cursor after the loaded name so typing continues from its end.
                etDizhiName.setSelection(dizhiDetailBean.data.username.length());
                etDizhiPhone.setText(dizhiDetailBean.data.tel);
                tv_dizhi_quyu.setText(dizhiDetailBean.data.region);
                etDizhiDetail.setText(dizhiDetailBean.data.address);
                // State "1" marks the default address; any other value, including null, turns the
                // switch off.
                if (TextUtils.equals(dizhiDetailBean.data.state, "1")) {
                    isMoren = true;
                    ivMorenDizhiSwitch.setImageResource(R.drawable.moren_dizhi_open);
                } else {
                    isMoren = false;
                    ivMorenDizhiSwitch.setImageResource(R.drawable.moren_dizhi_close);
                }
            }
        }
    }

    @OnClick({R.id.iv_adddz_back, R.id.tv_save_dizhi, R.id.iv_moren_dizhi_switch, R.id.ll_choose_quyu, R.id.ll_delete_dizhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_adddz_back:
                onBackPressed();
                break;
            case R.id.iv_moren_dizhi_switch:
                // The flag and the image are flipped together, so the picture always matches the
                // value sent on save.
                if (isMoren) {
                    isMoren = false;
                    ivMorenDizhiSwitch.setImageResource(R.drawable.moren_dizhi_close);
                } else {
                    isMoren = true;
                    ivMorenDizhiSwitch.setImageResource(R.drawable.moren_dizhi_open);
                }
                break;
            case R.id.ll_choose_quyu:
                // The keyboard is hidden first so that it does not cover the picker.
                hideSoftKeyBoard();
                mPicker.showCityPicker();
                break;
            case R.id.ll_delete_dizhi:
                requestDeleteDizhi();
                break;
            case R.id.tv_save_dizhi:
                requestSaveDizhi();
                break;
        }
    }

    private void requestDeleteDizhi() {
        MyHttpClient.get(Api.DIZHI_DELETE + dizhiID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullDelete(jsons);
            }

            @Override
            public void onFailure() {
                showLongToast("请求服务器失败,请求稍后再试!");
            }
        });
    }

    /**
     * Closes the screen only when status is 1. Any other status shows a toast, and an unparsable
     * reply changes nothing.
     */
    private void pullDelete(String jsons) {
        DizhiAddBean statusBean = MyHttpClient.pulljsonData(jsons, DizhiAddBean.class);
        if (statusBean != null) {
            if (statusBean.status == 1) {
                SpUtils.putBoolean(this, "saveDizhi", true);
                finish();
            } else {
                showLongToast("删除失败,请稍后再试!");
            }
        }
    }

    private void requestSaveDizhi() {
        // Fields are checked in the order name, phone, region, detail, and the first empty one
        // shows its prompt and stops the save. Name, phone and detail are trimmed; the region text
        // is used as shown.
        String name = etDizhiName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showLongToast("请填写收货人姓名");
            return;
        }
        String phone = etDizhiPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showLongToast("请填写收货人电话");
            return;
        }
        String chooseDiqu = tv_dizhi_quyu.getText().toString();
        if (TextUtils.isEmpty(chooseDiqu)) {
            showLongToast("请选择所在地区");
            return;
        }
        String dizhi = etDizhiDetail.getText().toString().trim();
        if (TextUtils.isEmpty(dizhi)) {
            showLongToast("请填写详细地址");
            return;
        }
        String moren;
        // The flag is sent as the string "1" or "0" under the "state" key.
        if (isMoren) {
            moren = "1";
        } else {
            moren = "0";
        }
        String url;
        String[] keys;
        String[] values;
        // Both modes send six key and value arrays that must stay in the same order. Add mode
        // identifies the owner by uid, and edit mode identifies the address by id.
        if (dataType == 1) {
            url = Api.JIFEN_ADD_DIZHI;
            keys = new String[]{"uid", "username", "tel", "region", "address", "state"};
            values = new String[]{Constant.userID, name, phone, chooseDiqu, dizhi, moren};
        } else {
            url = Api.DIZHI_XIUGAI;
            keys = new String[]{"id", "username", "tel", "region", "address", "state"};
            values = new String[]{dizhiID, name, phone, chooseDiqu, dizhi, moren};
        }
        MyHttpClient.post(url, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullDizhi(jsons);
            }

            @Override
            public void onFailure() {
                showLongToast("保存失败,请稍后再试!");
            }
        });
    }

    private void pullDizhi(String jsons) {
        MLog.d("保存地址:" + jsons);
        DizhiAddBean statusBean = MyHttpClient.pulljsonData(jsons, DizhiAddBean.class);
        // A null parse and a status other than 1 both end in the same failure toast. In either
        // case the screen stays open with the user's input intact.
        if (statusBean == null) {
            showLongToast("保存失败,请稍后再试!");
        } else {
            if (statusBean.status == 1) {
                SpUtils.putBoolean(this, "saveDizhi", true);
                finish();
            } else {
                showLongToast("保存失败,请稍后再试!");
            }
        }
    }


    /**
     * Obtained in initView from the name field's context.
     */
    private InputMethodManager imm;

    // 隐藏键盘
    public void hideSoftKeyBoard() {
        // Without a focused view there is no window token to hide the keyboard against, so the
        // method returns.
        View localView = getCurrentFocus();
        if (imm == null || localView == null)
            return;
        imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
        if (etDizhiName != null) {
            etDizhiName.clearFocus();
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the base class tears the activity down.
        hideSoftKeyBoard();
        super.onDestroy();
    }
}
