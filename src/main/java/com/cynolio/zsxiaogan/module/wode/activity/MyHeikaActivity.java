/*
 * Shows either the user's existing card number or a form to apply for one, depending on what the
 * server returns for the current user. On start it loads a cached, comma-joined list of store
 * names and a matching list of store ids from preferences, then requests the store list. If the
 * server answers status 1, it hides the form and shows the card image and number. Otherwise it
 * rebuilds and re-caches the two lists. Picker dialogs fill the store, sex and birthday fields.
 * The submit button checks the required fields and posts the application, and a status-1 reply
 * swaps the form for the card image the same way. The two lists are matched by position: the index
 * picked in the store dialog selects the id that is later sent as the channel.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.shangjia.activity.HeikaWebActivity;
import com.cynolio.zsxiaogan.module.wode.bean.HeikaShenqingBean;
import com.cynolio.zsxiaogan.module.wode.bean.Heika_Sj_NamesBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;

public class MyHeikaActivity extends NormalBasicActivity {
    @BindView(R.id.tv_heika_wode)
    TextView tvHeikaWode;
    @BindView(R.id.tv_about_heika)
    TextView tv_about_heika;
    @BindView(R.id.iv_heika_show)
    ImageView ivHeikaShow;
    @BindView(R.id.tv_hk_bianhao)
    TextView tv_hk_bianhao;
    @BindView(R.id.tv_heika_sj)
    TextView tvHeikaSj;
    @BindView(R.id.tv_heika_bianhao)
    EditText tvHeikaBianhao;
    @BindView(R.id.tv_heika_name)
    EditText tvHeikaName;
    @BindView(R.id.tv_heika_sex)
    TextView tvHeikaSex;
    @BindView(R.id.tv_heika_phone)
    EditText tvHeikaPhone;
    @BindView(R.id.tv_heika_wx)
    EditText tvHeikaWx;
    @BindView(R.id.tv_heika_birthday)
    TextView tvHeikaBirthday;
    @BindView(R.id.sc_heika_view)
    ScrollView scHeikaView;
    @BindView(R.id.bt_bind_heika)
    Button bt_bind_heika;
    @BindView(R.id.view__hkdata_loading)
    View view__hkdata_loading;
    @BindView(R.id.view_hkhq_loading)
    View view_hkhq_loading;

    /**
     * Store names joined with commas. Position i here matches position i in namesIDs, and the
     * store picker depends on that.
     */
    private String names = "";
    /**
     * Store ids joined with commas, in the same order as names.
     */
    private String namesIDs = "";
    /**
     * Id of the chosen store, sent as the "channel" value on submit. It starts as "1" and is
     * replaced whenever a store is picked.
     */
    private String heikaSjId = "1";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_heika;
    }

    @Override
    protected void initView() {
        // The extra defaults to false when absent. When it is true, the link that opens the about
        // page is hidden.
        boolean guanyu_heika_jump = getIntent().getBooleanExtra("guanyu_heika_jump", false);
        if (guanyu_heika_jump) {
            tv_about_heika.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The cached lists are loaded before the request so the store picker has entries if the
        // request fails or has not yet returned. A successful non-status-1 reply with a non-empty
        // list overwrites them.
        namesIDs = SpUtils.getString(this, "heika_nameIDs", "");
        names = SpUtils.getString(this, "heika_names", "");
        requestHeikaNames();

    }

    /**
     * 请求服务器,返回领卡商家列表
     */
    private void requestHeikaNames() {

        // The user id is appended directly to the endpoint path.
        MyHttpClient.get(Api.HEIKA_SJ_NAMES + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullNames(jsons);
                // The loading cover is hidden once the request ends.
                view__hkdata_loading.setVisibility(View.GONE);

            }

            @Override
            public void onFailure() {
                // On failure the cover is hidden with no message, and the cached store lists from
                // initData stay in use.
                view__hkdata_loading.setVisibility(View.GONE);
            }
        });


    }

    /**
     * 解析数据
     */
    private void pullNames(String jsons) {
        // When parsing yields null, neither the views nor the lists change.
        Heika_Sj_NamesBean heika_sj_namesBean = MyHttpClient.pulljsonData(jsons, Heika_Sj_NamesBean.class);
        if (heika_sj_namesBean != null) {
            // Status 1 hides the form and shows the card image with the returned number. Any other
            // status keeps the form and only retitles the page.
            if (heika_sj_namesBean.status == 1) {//已经申请黑卡，显示黑卡编号
                ivHeikaShow.setVisibility(View.VISIBLE);
                scHeikaView.setVisibility(View.GONE);
                tv_hk_bianhao.setText("NO:" + heika_sj_namesBean.model.hkno);//领取到的黑卡编号
                GlideImageUtils.loadImage(ivHeikaShow, Constant.heika_gbimg, R.color.white_color);

            } else {//未申请过,直接申请
                tvHeikaWode.setText("申请黑卡");
                // If sjlist is null or empty, the lists loaded from preferences are kept
                // unchanged.
                if (heika_sj_namesBean.sjlist != null && heika_sj_namesBean.sjlist.size() > 0) {
                    names = "";
                    namesIDs = "";
                    // The first entry is added without a leading comma and later ones with one.
                    // For example, entries {id 3, "A"} and {id 7, "B"} give namesIDs "3,7" and
                    // names "A,B".
                    for (int i = 0; i < heika_sj_namesBean.sjlist.size(); i++) {
                        if (i == 0) {
                            namesIDs += heika_sj_namesBean.sjlist.get(i).id;
                            names += heika_sj_namesBean.sjlist.get(i).store_name;
                        } else {
                            namesIDs += "," + heika_sj_namesBean.sjlist.get(i).id;
                            names += "," + heika_sj_namesBean.sjlist.get(i).store_name;
                        }
                    }
                    // The lists are cached so the next launch can offer the stores before the
                    // request completes.
                    SpUtils.putString(MyHeikaActivity.this, "heika_nameIDs", namesIDs);
                    SpUtils.putString(MyHeikaActivity.this, "heika_names", names);
                }
            }

        }
    }


    /**
     * One handler serves all six clickable views and dispatches on the clicked view's id. The
     * generated binding class wires these listeners.
     */
    @OnClick({R.id.iv_heika_back, R.id.tv_about_heika, R.id.tv_heika_sj, R.id.tv_heika_sex, R.id.tv_heika_birthday, R.id.bt_bind_heika})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_heika_back:
                onBackPressed();
                break;
            case R.id.tv_about_heika:
                // Opens HeikaWebActivity with the boolean extra "shenqing_heika_jump" set to true.
                IntentUtils.jumpToACtivityWihthParams(MyHeikaActivity.this, HeikaWebActivity.class, 2, false, new String[]{"shenqing_heika_jump"}, new Object[]{true});
                break;
            case R.id.tv_heika_sj://领卡商家
                chooseHeikaSj();
                break;

            case R.id.tv_heika_sex://性别
                chooseSex();
                break;
            case R.id.tv_heika_birthday://生日
                chooseBirthday();
                break;

            case R.id.bt_bind_heika://领取黑卡
                // Fields are checked in order: store, name, sex, phone, birthday. The first empty
                // one shows a toast and stops the submit, so no request is sent.
                String heikaSj = tvHeikaSj.getText().toString();
                if (TextUtils.isEmpty(heikaSj)) {
                    showLongToast("请选择领卡商家!");
                    return;
                }
                String heikaUserName = tvHeikaName.getText().toString();
                if (TextUtils.isEmpty(heikaUserName)) {
                    showLongToast("请填写姓名!");
                    return;
                }
                String heikaUserSex = tvHeikaSex.getText().toString();
                if (TextUtils.isEmpty(heikaUserSex)) {
                    showLongToast("请选择性别!");
                    return;
                }
                String heikaUserPhone = tvHeikaPhone.getText().toString();
                if (TextUtils.isEmpty(heikaUserPhone)) {
                    showLongToast("请填写有效手机号!");
                    return;
                }
                String heikaUserBirth = tvHeikaBirthday.getText().toString();
                if (TextUtils.isEmpty(heikaUserBirth)) {
                    showLongToast("请选择生日!");
                    return;
                }
                //请求服务器,领取黑卡
                view_hkhq_loading.setVisibility(View.VISIBLE);
                // The value from tvHeikaWx is not checked and may be submitted empty.
                String heikaWx = tvHeikaWx.getText().toString();
                requestShenqing(heikaWx,heikaUserName,heikaUserSex,heikaUserPhone,heikaUserBirth);
                break;

        }
    }

    /**
     * 请求服务器
     */
    private void requestShenqing(String heikaWx,String heikaUserName,String heikaUserSex,String heikaUserPhone,String heikaUserBirth) {
        // The form values are passed through unchanged, except that sex becomes a code.
        String userName = heikaUserName;
        String userSex;
        // The text "男" maps to code "1". Any other text, including the other picker option, maps
        // to "2".
        if (TextUtils.equals(heikaUserSex, "男")) {
            userSex = "1";
        } else {
            userSex = "2";
        }
        String wx = heikaWx;
        String phone = heikaUserPhone;
        String birthday = heikaUserBirth;
        String channel = heikaSjId;

        // The keys and values are paired by position, so both arrays must keep the same order and
        // length. For example, key "tel" at index 4 is paired with phone.
        String[] params = new String[]{"user_id", "user_name", "user_sex", "user_wx", "tel", "birthday", "channel"};
        String[] values = new String[]{Constant.userID, userName, userSex, wx, phone, birthday, channel};
        // A POST to the application endpoint. The loading cover is hidden whichever callback runs.
        MyHttpClient.post(Api.HEIKA_SHENQING, this, params, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullShenqing(jsons);
                view_hkhq_loading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                view_hkhq_loading.setVisibility(View.GONE);
                showLongToast("请求服务器失败,请稍后再试!");
            }
        });
    }

    /**
     * 解析数据
     */
    private void pullShenqing(String jsons) {
        // A null parse result shows the request-failed toast. A parsed reply with any status other
        // than 1 shows the application-failed toast, and the form stays visible so the user can
        // retry.
        HeikaShenqingBean heikaShenqingBean = MyHttpClient.pulljsonData(jsons, HeikaShenqingBean.class);
        if (heikaShenqingBean != null) {
            MLog.d("申请:" + jsons);
            // On success the page switches to the card view just as pullNames does for an
            // already-issued card, and also retitles the page.
            if (heikaShenqingBean.status == 1) {
                tvHeikaWode.setText("我的黑卡");
                ivHeikaShow.setVisibility(View.VISIBLE);
                scHeikaView.setVisibility(View.GONE);
                tv_hk_bianhao.setText("NO:" + heikaShenqingBean.model.hkno);
                GlideImageUtils.loadImage(ivHeikaShow, Constant.heika_gbimg, R.color.white_color);

            } else {
                showLongToast("申请失败,请稍后再试!");
            }

        } else {
            showLongToast("请求服务器失败,请稍后再试!");
        }

    }

    /**
     * 选择性别
     */
    private void chooseSex() {
        // Two fixed options with the first preselected. The picked text is written to tvHeikaSex,
        // and requestShenqing later converts it to a code.
        OptionPicker picker = new OptionPicker(this, new String[]{"男", "女"});
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(ResourceUtils.getColor(R.color.text_black), 40);
        picker.setSelectedIndex(0);
        picker.setCancelable(true);
        picker.setCycleDisable(true);
        picker.setTextSize(14);
        picker.setCancelTextSize(14);
        picker.setSubmitTextSize(14);
        // Outside-touch cancel is first set false, then true here; the later call is the one that
        // remains in effect.
        picker.setCanceledOnTouchOutside(true);
        picker.setTextColor(ResourceUtils.getColor(R.color.blue_color));
        picker.setCancelTextColor(ResourceUtils.getColor(R.color.blue_color));
        picker.setSubmitTextColor(ResourceUtils.getColor(R.color.blue_color));
        picker.setDividerColor(ResourceUtils.getColor(R.color.fengexian_color));
        picker.setTopLineColor(ResourceUtils.getColor(R.color.fengexian_color));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvHeikaSex.setText(item);
            }
        });

        picker.show();
    }

    /**
     * 选择领取黑卡商家
     */
    private void chooseHeikaSj() {
        // The options come from splitting names on commas, in the same order as namesIDs.
        OptionPicker picker = new OptionPicker(this, names.split(","));
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(ResourceUtils.getColor(R.color.text_black), 40);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(14);
        picker.setCancelTextSize(14);
        picker.setSubmitTextSize(14);
        picker.setCanceledOnTouchOutside(true);
        picker.setTextColor(ResourceUtils.getColor(R.color.blue_color));
        picker.setCancelTextColor(ResourceUtils.getColor(R.color.blue_color));
        picker.setSubmitTextColor(ResourceUtils.getColor(R.color.blue_color));
        picker.setDividerColor(ResourceUtils.getColor(R.color.fengexian_color));
        picker.setTopLineColor(ResourceUtils.getColor(R.color.fengexian_color));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                tvHeikaSj.setText(item);
                // The picked index is looked up in namesIDs at the same position. With names "A,B"
                // and namesIDs "3,7", picking "B" (index 1) sets heikaSjId to "7".
                heikaSjId = namesIDs.split(",")[index];

            }
        });
        picker.show();

    }

    /**
     * 生日选择
     */
    private void chooseBirthday() {

        // A date picker limited to a fixed year range with a preset initial date. The confirmed
        // date is written to tvHeikaBirthday and submitted as entered.
        DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2018, 11, 11);
        picker.setRangeStart(1949, 1, 11);
        picker.setSelectedItem(1990, 6, 15);
        picker.setResetWhileWheel(false);
        picker.setTextSize(14);
        picker.setCancelTextSize(14);
        picker.setSubmitTextSize(14);
        picker.setCanceledOnTouchOutside(true);
        picker.setTextColor(ResourceUtils.getColor(R.color.blue_color));
        picker.setCancelTextColor(ResourceUtils.getColor(R.color.blue_color));
        picker.setSubmitTextColor(ResourceUtils.getColor(R.color.blue_color));
        picker.setDividerColor(ResourceUtils.getColor(R.color.fengexian2_color));
        picker.setTopLineColor(ResourceUtils.getColor(R.color.fengexian_color));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The three picker strings are joined with hyphens in year-month-day order.
                tvHeikaBirthday.setText(year + "-" + month + "-" + day);
            }
        });
        // While the wheels move, the title shows the date being built. Each callback takes the
        // wheeled part from its argument and reads the other two parts from the picker's current
        // selection.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());

            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());

            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);

            }
        });
        picker.show();

    }

}
