/*
 * Loads and shows one school's details for the id in the "xuexiao_id" extra, and lets the user
 * toggle the school as a favourite or open map navigation to it. initView shows the loading dialog
 * and reads the id. initData requests the details with that id and Constant.userID, and pullDetail
 * dismisses the dialog and fills the views through setThedetail. setThedetail also keeps the
 * coordinate text and the title in sjZuobiao and sjName for the navigation click. The favourite
 * click sends a separate request, and its reply sets the favourite icon.
 */
package com.cynolio.zsxiaogan.module.shouye.xuequ;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.openmap.OpenMapUtils;

public class XuexiaoDetailActivity extends NormalBasicActivity {

    @BindView(R.id.iv_xxdt_img)
    ImageView ivXxdtImg;
    @BindView(R.id.tv_xxdt_dizhi)
    TextView tvXxdtDizhi;
    @BindView(R.id.tv_xuexiao_km)
    TextView tvXuexiaoKm;

    @BindView(R.id.tv_xxdt_name)
    TextView tvXxdtName;
    //是否收藏
    @BindView(R.id.iv_xuexiao_shoucang)
    ImageView ivXuexiaoShoucang;

    //导航
    @BindView(R.id.ll_xuexiao_daohang)
    LinearLayout ll_xuexiao_daohang;

    //详情
    @BindView(R.id.tv_xx_jxsj)
    TextView tvXxJxsj;
    @BindView(R.id.tv_xx_xxxz)
    TextView tvXxXxxz;
    @BindView(R.id.tv_xx_nsjt)
    TextView tvXxNsjt;
    @BindView(R.id.tv_xx_gfdh)
    TextView tvXxGfdh;
    @BindView(R.id.tv_xx_gfwx)
    TextView tvXxGfwx;
    @BindView(R.id.tv_xx_gfwz)
    TextView tvXxGfwz;
    @BindView(R.id.tv_xx_xqfw)
    TextView tvXxXqfw;

    /**
     * Read from the intent in initView and reused by both the detail request and the favourite
     * request.
     */
    private String xuexiaoID;
    private LoadingDailog huanchongDialog;
    /**
     * Raw "first,second" coordinate text from the model; the navigation click splits it on the
     * comma again.
     */
    private String sjZuobiao;
    private String sjName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xuexiao_detail;
    }

    @Override
    protected void initView() {
        huanchongDialog = CommonUtil.getHuanchongDialog(this, "加载中...");
        huanchongDialog.show();
        xuexiaoID = getIntent().getStringExtra("xuexiao_id");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        String url = "http://api.example/v4/school/details?id=" + xuexiaoID + "&uid=" + Constant.userID;
        requestDetail(url);
    }

    private void requestDetail(String url) {
        MyHttpClient.get(url, XuexiaoDetailActivity.this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                // The dialog is not dismissed here because pullDetail dismisses it on both of its
                // branches.
                pullDetail(jsons);
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
                showLongToast("请求失败,请稍后再试!");
            }
        });
    }

    private void pullDetail(String jsons) {
        XuexiaoDetailBean xuexiaoDetailBean = MyHttpClient.pulljsonData(jsons, XuexiaoDetailBean.class);
        huanchongDialog.dismiss();
        if (xuexiaoDetailBean != null && xuexiaoDetailBean.data != null && xuexiaoDetailBean.data.model != null) {
            // The detail is shown only when it parses with a model; otherwise a message is shown.
            setThedetail(xuexiaoDetailBean.data.model);
        } else {
            showLongToast("请求失败,请稍后再试!");
        }

    }

    private void setThedetail(XuexiaoDetailBean.DataBean.ModelBean model) {
        GlideImageUtils.loadImage(ivXxdtImg, Constant.img_shq_head + model.img, R.drawable.icon_placeicon2);
        tvXxdtName.setText(model.title);
        tvXxdtDizhi.setText(model.address);

        // Any scstate other than "0", including null, shows the selected favourite icon.
        if (TextUtils.equals(model.scstate, "0")) {
            GlideImageUtils.loadResImage(ivXuexiaoShoucang, R.drawable.xuexiao_shoucang_nor);
        } else {
            GlideImageUtils.loadResImage(ivXuexiaoShoucang, R.drawable.xuexiao_shoucang_sel);
        }

        //距离
        String location_lat = SpUtils.getString(this, "location_lat", "");
        String location_lnt = SpUtils.getString(this, "location_lnt", "");
        // The distance is shown only when a stored location exists and the coordinate splits on a
        // comma into a first part of exactly 9 characters and a second of exactly 10, e.g.
        // "30.923456,113.912345". Otherwise the navigation row is hidden and made unclickable, and
        // tvXuexiaoKm is left unchanged.
        if (TextUtils.isEmpty(location_lat) || TextUtils.isEmpty(model.coordinate) || !model.coordinate.contains(",") || !(model.coordinate.split(",")[0].length() == 9) || !(model.coordinate.split(",")[1].length() == 10)) {
            ll_xuexiao_daohang.setVisibility(View.INVISIBLE);
            ll_xuexiao_daohang.setClickable(false);
        } else {
            // Arguments go in the order stored lat, stored lnt, first coordinate part, second
            // coordinate part; CommonUtil.getDistance returns the text set on tvXuexiaoKm.
            tvXuexiaoKm.setText(CommonUtil.getDistance(Double.parseDouble(location_lat), Double.parseDouble(location_lnt), Double.parseDouble(model.coordinate.split(",")[0]), Double.parseDouble(model.coordinate.split(",")[1])));
        }
        // Stored regardless of the check above; sjZuobiao stays null if the detail never loads,
        // which the navigation click guards against.
        sjZuobiao = model.coordinate;
        sjName = model.title;
        //详情
        if (TextUtils.isEmpty(model.jxtime)) {
            // This field and the five below fall back to "--" when null or empty; content at the
            // end is set as it is.
            tvXxJxsj.setText("--");
        } else {
            tvXxJxsj.setText(model.jxtime);
        }
        if (TextUtils.isEmpty(model.schoolnature)) {
            tvXxXxxz.setText("--");
        } else {
            tvXxXxxz.setText(model.schoolnature);
        }
        if (TextUtils.isEmpty(model.subjection)) {
            tvXxNsjt.setText("--");
        } else {
            tvXxNsjt.setText(model.subjection);
        }
        if (TextUtils.isEmpty(model.tel)) {
            tvXxGfdh.setText("--");
        } else {
            tvXxGfdh.setText(model.tel);
        }
        if (TextUtils.isEmpty(model.wx)) {
            tvXxGfwx.setText("--");
        } else {
            tvXxGfwx.setText(model.wx);
        }
        if (TextUtils.isEmpty(model.website)) {
            tvXxGfwz.setText("--");
        } else {
            tvXxGfwz.setText(model.website);
        }

        tvXxXqfw.setText(model.content);
    }

    @OnClick({R.id.iv_chaxun_back, R.id.iv_xuexiao_shoucang, R.id.ll_xuexiao_daohang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chaxun_back:
                onBackPressed();
                break;
            case R.id.iv_xuexiao_shoucang:
                // Either callback of requestShoucang dismisses the dialog shown here.
                huanchongDialog.show();
                requestShoucang();
                break;
            //导航
            case R.id.ll_xuexiao_daohang:
                // Part 0 of the coordinate is passed before part 1, the same order used for the
                // distance above.
                if (sjZuobiao != null && !TextUtils.isEmpty(sjZuobiao)) {
                    double zb_y = Double.parseDouble(sjZuobiao.split(",")[0]);
                    double zb_x = Double.parseDouble(sjZuobiao.split(",")[1]);

                    OpenMapUtils.openMapPopupWindow(XuexiaoDetailActivity.this, sjName, zb_y, zb_x);

                }
                break;
        }
    }

    private void requestShoucang() {
        // The favourite request is Api.XUEXIAO_SHOUCANG followed directly by the school id, then
        // the user id. The same request is sent whatever the current icon shows, and the reply
        // decides the new icon.
        MyHttpClient.get(Api.XUEXIAO_SHOUCANG + xuexiaoID + "&uid=" + Constant.userID, XuexiaoDetailActivity.this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                huanchongDialog.dismiss();
                pullShoucang(jsons);
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
                showLongToast("请求失败,请稍后再试!");
            }
        });
    }

    private void pullShoucang(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean == null) {
            showLongToast("请求失败,请稍后再试!");
        } else {
            // Status 1 shows the selected icon and status 3 the normal one; any other status
            // leaves the icon as it was and shows the server's msg.
            if (statusBean.status == 1) {
                GlideImageUtils.loadResImage(ivXuexiaoShoucang, R.drawable.xuexiao_shoucang_sel);
            } else if (statusBean.status == 3) {
                GlideImageUtils.loadResImage(ivXuexiaoShoucang, R.drawable.xuexiao_shoucang_nor);
            } else {
                showLongToast(statusBean.msg);
            }
        }
    }

}
