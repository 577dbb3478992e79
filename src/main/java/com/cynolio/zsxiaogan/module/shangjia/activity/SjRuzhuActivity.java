/*
 * Collects a merchant sign-up form (name, phone, category, opening hours, address, six amenity
 * checkboxes, description text and three groups of pictures), uploads every picture, and posts the
 * form only after all uploads have reported back. Category and address come from
 * HangyeChooseActivity and ChooseLocationActivity through SpUtils keys that onResume reads back,
 * and clearVales wipes them when the form is abandoned or accepted. Pictures are picked through
 * checkThePermission, PhotoPicker and onActivityResult, keyed by the request codes XUANCHUAN,
 * JIESHAO and ZIZHI. On submit, shangchuanPics compresses each file, requestUpPic posts it, and
 * pullPic records the returned URL under the local path and counts successes. Once that count
 * equals picsNum, requestSjrzTijiao swaps the local paths for URLs and sends the form.
 */
package com.cynolio.zsxiaogan.module.shangjia.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cncoderx.wheelview.OnWheelChangedListener;
import com.cncoderx.wheelview.Wheel3DView;
import com.cncoderx.wheelview.WheelView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu.adapter.FujiaPicsAdapter;
import com.cynolio.zsxiaogan.module.im_liaotian.SoftKeyBoardListener;
import com.cynolio.zsxiaogan.module.shangjia.adapter.TiaojianAdapter;
import com.cynolio.zsxiaogan.module.shangjia.adapter.ZizhiPicsAdapter;
import com.cynolio.zsxiaogan.mvp.NormalBasic_noswipe_Activity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.VibratorUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SjRuzhuActivity extends NormalBasic_noswipe_Activity {

    @BindView(R.id.iv_sjrz_xuzhi)
    ImageView ivSjrzXuzhi;
    @BindView(R.id.tv_sjrz_fenlei)
    TextView tvSjrzFenlei;
    @BindView(R.id.tv_sjrz_yingye_time)
    TextView tvSjrzYingyeTime;
    @BindView(R.id.et_sjrz_dizhi)
    TextView etSjrzDizhi;
    @BindView(R.id.et_fabu_lianxiren)
    EditText etSj_name;
    @BindView(R.id.et_fabu_phone)
    EditText etSj_Phone;
    @BindView(R.id.rv_sjrz_zizhi)
    RecyclerView rvSjrzZizhi;
    @BindView(R.id.rv_sjrz_tiaojian)
    RecyclerView rvSjrzTiaojian;
    @BindView(R.id.bt_sjrz_shenqing)
    Button btSjrzShenqing;
    @BindView(R.id.view_dialog_bg)
    View view_dialog_bg;
    @BindView(R.id.tv_sjrz_xuanchuan_pics)
    TextView tv_sjrz_xuanchuan_pics;
    @BindView(R.id.rv_sjjs_pics)
    RecyclerView rv_sjjsPics;
    @BindView(R.id.tv_sjrz_jieshao_pics)
    TextView tvSjrzJieshaoPics;
    @BindView(R.id.rv_sjrz_xuanchuan)
    RecyclerView rvSjrzXuanchuan;
    @BindView(R.id.view_sj_tianxie_loading)
    LinearLayout view_loading;
    @BindView(R.id.view_sj_softkeybox)
    View view_sj_softkeybox;
    @BindView(R.id.et_sjrz_jieshao)
    EditText etSjrzJieshao;

    /**
     * Mirrors the agreement check box toggled in onViewClicked; it starts true, matching the apply
     * button starting out clickable.
     */
    private boolean isCheck = true;
    private FujiaPicsAdapter xuanchuanPicsAdapter;
    /**
     * Backing list handed to xuanchuanPicsAdapter; the footer logic keeps it at four entries or
     * fewer.
     */
    private List<String> xuanchuanPics = new ArrayList<>();
    private FujiaPicsAdapter jeishaoPicsAdapter;
    private List<String> jieshaoPics = new ArrayList<>();
    /**
     * Five fixed slots, one per grid cell; "" marks an empty slot. Positions 0 to 4 match the
     * cases in refreshZizhi: logo, zhizhao, shenfenzheng, gongzhonghao, erweima.
     */
    private String[] zizhiPics = {"", "", "", "", ""};
    /**
     * Each of these five strings holds the local path chosen for one grid slot; requestSjrzTijiao
     * uses them as keys into allPicurlMap to find the uploaded URL.
     */
    private String zhizhao = "";
    private String gongzhonghao = "";
    private String shenfenzheng = "";
    private String erweima = "";
    private String logo = "";
    private ZizhiPicsAdapter zizhiPicsAdapter;
    /**
     * Slot index that the next pick or delete applies to. It must be set before checkThePermission
     * or refreshZizhi, because onActivityResult does not get the position back.
     */
    private int zizhiClick;
    /**
     * Request codes that travel through PhotoPicker.start and come back to onActivityResult;
     * addFooter also takes them so its footer opens the right list.
     */
    private final int XUANCHUAN = 1;
    private final int JIESHAO = 2;
    private final int ZIZHI = 3;
    private TiaojianAdapter tiaojianAdapter;
    /**
     * Labels shown by TiaojianAdapter and used as keys into its choose map; checkTiaojian reads
     * them by index, so reordering this array changes which form field each checkbox fills.
     */
    private String[] tiaojians = {"刷卡支付", "免费WIFI", "免费停车", "禁止吸烟", "沙发休闲", "提供包间"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sj_ruzhu;
    }

    /**
     * Empties the four SpUtils keys that onResume checks, so the next visit to this screen starts
     * without a prefilled address or category.
     */
    private void clearVales() {
        SpUtils.putString(this, "erji_leibie_name", "");
        SpUtils.putString(this, "erji_leibie_id", "");
        SpUtils.putString(this, "choose_location", "");
        SpUtils.putString(this, "choose_coordinates", "");
    }

    /**
     * 从保存的值中刷新店铺地址和行业分类
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Hides the dim overlay that onViewClicked shows 100 ms after opening the category screen.
        if (view_dialog_bg.getVisibility() == View.VISIBLE) {
            view_dialog_bg.setVisibility(View.GONE);
        }
        // The address is filled only when a location was saved; the coordinates saved with it are
        // kept for the submit request.
        if (etSjrzDizhi != null && !TextUtils.isEmpty(SpUtils.getString(this, "choose_location", ""))) {
            etSjrzDizhi.setText(SpUtils.getString(this, "choose_location", ""));
            etSjrzDizhi.setTextColor(ResourceUtils.getColor(R.color.text_black));
            choose_coordinates = SpUtils.getString(this, "choose_coordinates", "");
            isChoose =true;
        }
        // Guarded on the saved id rather than the name. The id string must be a decimal integer
        // for the parseInt below.
        if (tvSjrzFenlei != null && !TextUtils.isEmpty(SpUtils.getString(this,"erji_leibie_id",""))) {
            tvSjrzFenlei.setText(SpUtils.getString(this, "erji_leibie_name", ""));
            tvSjrzFenlei.setTextColor(ResourceUtils.getColor(R.color.text_black));

            // The first-level category id is stored as an int under its own key and defaults to 0.
            yiji_fenleiid =SpUtils.getInt(this, "jiyifenlei_id", 0);
            erji_fenleiId = Integer.parseInt(SpUtils.getString(this,"erji_leibie_id",""));
        }
    }

    @Override
    protected void initView() {
        // Keeps the keyboard from opening on entry even though the form starts with text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        rvSjrzXuanchuan.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        xuanchuanPicsAdapter = new FujiaPicsAdapter(R.layout.item_fabu_fujia_pic, xuanchuanPics);
        rvSjrzXuanchuan.setAdapter(xuanchuanPicsAdapter);
        rvSjrzXuanchuan.setNestedScrollingEnabled(false);

        // Adds the "add picture" footer; onActivityResult removes it at four pictures and the item
        // click handler restores it.
        addFooter(xuanchuanPicsAdapter, XUANCHUAN);
        rv_sjjsPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        jeishaoPicsAdapter = new FujiaPicsAdapter(R.layout.item_fabu_fujia_pic, jieshaoPics);
        rv_sjjsPics.setAdapter(jeishaoPicsAdapter);
        rv_sjjsPics.setNestedScrollingEnabled(false);

        addFooter(jeishaoPicsAdapter, JIESHAO);
        // Four columns for five slots, so the fifth slot wraps to a second row.
        rvSjrzZizhi.setLayoutManager(new GridLayoutManager(this, 4));
        // Arrays.asList gives a fixed-size list backed by the array, which is why refreshZizhi
        // replaces the whole list instead of editing it.
        zizhiPicsAdapter = new ZizhiPicsAdapter(R.layout.item_sjrz_zizhi_pic, Arrays.asList(zizhiPics));
        rvSjrzZizhi.setAdapter(zizhiPicsAdapter);
        rvSjrzZizhi.setNestedScrollingEnabled(false);

        //底部的条件选择
        rvSjrzTiaojian.setLayoutManager(new GridLayoutManager(this, 3));
        // Lays out all six amenity labels in a three-column grid.
        tiaojianAdapter = new TiaojianAdapter(R.layout.item_sjrz_tiaojian, Arrays.asList(tiaojians));
        rvSjrzTiaojian.setAdapter(tiaojianAdapter);
        rvSjrzTiaojian.setNestedScrollingEnabled(false);
    }

    //添加列表的尾部
    private void addFooter(final FujiaPicsAdapter picsAdapter, final int xuanchuan) {
        View footer = View.inflate(this, R.layout.footer_fabu_fujia_pic, null);
        picsAdapter.addFooterView(footer);
        View view_js_pic = footer.findViewById(R.id.view_add_pic);
        view_js_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Capacity is computed at click time: with one picture already in the list, the
                // picker allows up to 4 - 1 = 3 more.
                checkThePermission(4 - picsAdapter.getData().size(), xuanchuan);
            }
        });
    }

    @Override
    protected void initListener() {
        //介绍图片item的点击事件
        jeishaoPicsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap removes the picture immediately, with no confirmation.
                jeishaoPicsAdapter.remove(position);
                // A size of exactly 3 means the list just dropped from 4, the only size at which
                // the footer had been removed, so the footer is added back once.
                if (jeishaoPicsAdapter.getData().size() == 3) {
                    addFooter(jeishaoPicsAdapter, JIESHAO);
                }
                // Shows the current count out of the four-picture limit, for example "3/4".
                tvSjrzJieshaoPics.setText(jeishaoPicsAdapter.getData().size() + "/4");
            }
        });
        //宣传图片item的点击事件
        xuanchuanPicsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                xuanchuanPicsAdapter.remove(position);
                if (xuanchuanPicsAdapter.getData().size() == 3) {
                    addFooter(xuanchuanPicsAdapter, XUANCHUAN);
                }
                tv_sjrz_xuanchuan_pics.setText(xuanchuanPicsAdapter.getData().size() + "/4");
            }
        });
        //资质item的点击事件
        zizhiPicsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each slot takes a single image, so the picker is limited to one photo.
                zizhiClick = position;
                checkThePermission(1, ZIZHI);
            }
        });
        zizhiPicsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon clears a slot; refreshZizhi with "" empties the field for
                // that slot.
                if (view.getId() == R.id.iv_sjzz_delete) {
                    zizhiClick = position;
                    refreshZizhi("");
                }
            }
        });
        //键盘弹出或隐藏的监听事件
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The spacer takes its height from the first reported keyboard height only; after
                // that, show and hide only change its visibility.
                if (!isInitTheHeight) {
                    isInitTheHeight = true;
                    ViewGroup.LayoutParams layoutParams = view_sj_softkeybox.getLayoutParams();
                    layoutParams.height = height;
                    view_sj_softkeybox.setLayoutParams(layoutParams);
                }
                view_sj_softkeybox.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                view_sj_softkeybox.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        // mkdir creates only the last directory level, so FileUtils.mDownloadDir must already
        // exist for Luban's target directory to be created.
        lubanSavePath = new File(FileUtils.mDownloadDir + File.separator + "lubanyasuo");
        if (!lubanSavePath.exists()) {
            lubanSavePath.mkdir();
        }
    }

    //检查权限，动态申请读写权限
    private void checkThePermission(final int pageSize, final int requestCode) {
        // Asks for storage permission on every pick. If granted, the picker opens limited to
        // pageSize photos with the given request code; if refused, an explanation dialog is shown
        // and nothing is picked.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            PhotoPicker.builder()
                                    .setPhotoCount(pageSize)
                                    .setShowCamera(true)
                                    .setShowGif(true)
                                    .setPreviewEnabled(true)
                                    .start(SjRuzhuActivity.this, requestCode);
                        } else {
                            CommonUtil.showQuanxianDialog(SjRuzhuActivity.this, "存储权限被禁止,无法访问图片,请在应用权限管理中开启");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing result leaves every list unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // PhotoPicker returns the chosen local paths under this extra.
        List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
        switch (requestCode) {
            case XUANCHUAN:
                // New paths are appended. Because the picker was capped at 4 minus the current
                // size, reaching exactly 4 is the point where the add footer is dropped.
                xuanchuanPicsAdapter.addData(photos);
                if (xuanchuanPicsAdapter.getData().size() == 4) {
                    xuanchuanPicsAdapter.removeAllFooterView();
                }
                tv_sjrz_xuanchuan_pics.setText(xuanchuanPicsAdapter.getData().size() + "/4");
                break;
            case JIESHAO:
                jeishaoPicsAdapter.addData(photos);
                if (jeishaoPicsAdapter.getData().size() == 4) {
                    jeishaoPicsAdapter.removeAllFooterView();
                }
                tvSjrzJieshaoPics.setText(jeishaoPicsAdapter.getData().size() + "/4");
                break;
            case ZIZHI:
                // ZIZHI picks are capped at one photo, so only the first path is used, and it goes
                // into the slot saved in zizhiClick.
                refreshZizhi(photos.get(0));
                break;
            default:
                break;
        }
    }

    /**
     * Writes imgPath into the field for slot zizhiClick, rebuilds the five-slot array in fixed
     * order, and gives the adapter the new list. For example, zizhiClick = 2 with "/a.jpg" sets
     * shenfenzheng and yields {logo, zhizhao, "/a.jpg", gongzhonghao, erweima}. An index outside 0
     * to 4 changes no field.
     */
    private void refreshZizhi(String imgPath) {
        switch (zizhiClick) {
            case 0:
                logo = imgPath;
                break;
            case 1:
                zhizhao = imgPath;
                break;
            case 2:
                shenfenzheng = imgPath;
                break;
            case 3:
                gongzhonghao = imgPath;
                break;
            case 4:
                erweima = imgPath;
                break;
            default:
                break;
        }
        // A new array is needed because the adapter's list is a fixed-size view of the previous
        // array.
        zizhiPics = new String[]{logo, zhizhao, shenfenzheng, gongzhonghao, erweima};
        zizhiPicsAdapter.setNewData(Arrays.asList(zizhiPics));
    }

    @OnClick({R.id.iv_sjrz_back, R.id.ll_sjrz_fenlei, R.id.ll_sjrz_yingye_time, R.id.et_sjrz_dizhi, R.id.iv_sjrz_dingwei, R.id.iv_sjrz_xuzhi, R.id.bt_sjrz_shenqing, R.id.tv_sjrz_xuzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sjrz_back://返回
                onBackPressed();
                break;
            case R.id.ll_sjrz_fenlei://选择分类
                Intent intent = new Intent(this, HangyeChooseActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.bottom_in, 0);
                // The dim overlay appears 100 ms after the category screen starts, and onResume
                // hides it when this screen returns.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view_dialog_bg.setVisibility(View.VISIBLE);
                    }
                }, 100);
                break;
            case R.id.ll_sjrz_yingye_time://营业时间
                showTimerPicker();
                break;
            case R.id.et_sjrz_dizhi://店铺地址
            case R.id.iv_sjrz_dingwei:
                // The chosen address is not returned here; onResume reads it from SpUtils.
                IntentUtils.jumpToActivity(this, ChooseLocationActivity.class, 2, false);
                break;
            case R.id.iv_sjrz_xuzhi://选中按钮
                // Unchecking greys out the apply button and makes it unclickable; checking again
                // restores both.
                if (isCheck) {
                    isCheck = false;
                    //改变图片
                    ivSjrzXuzhi.setImageResource(R.drawable.tiaokuan_nor);
                    //申请按钮变为不可点击
                    btSjrzShenqing.setClickable(false);
                    btSjrzShenqing.setBackgroundResource(R.drawable.login_button_nor_bg);

                } else {
                    isCheck = true;
                    //改变图片
                    ivSjrzXuzhi.setImageResource(R.drawable.tiaokuan_sel);
                    //申请按钮变为可点击
                    btSjrzShenqing.setClickable(true);
                    btSjrzShenqing.setBackgroundResource(R.drawable.selector_login_button);

                }
                break;
            case R.id.bt_sjrz_shenqing://点击申请
                //校验数据
                if (TextUtils.isEmpty(etSj_name.getText().toString().trim())) {
                    showLongToast("请填写商家名称");
                    return;
                }
                if (TextUtils.isEmpty(tvSjrzFenlei.getText().toString().trim())) {
                    showLongToast("请选择行业分类");
                    return;
                }
                if (TextUtils.isEmpty(etSj_Phone.getText().toString().trim())) {
                    showLongToast("请填写联系电话");
                    return;
                }
                if (TextUtils.isEmpty(tvSjrzYingyeTime.getText().toString().trim())) {
                    showLongToast("请设置营业时间");
                    return;
                }
                if (TextUtils.isEmpty(etSjrzDizhi.getText().toString().trim())) {
                    showLongToast("请选择店铺地址");
                    return;
                }

                // Clears the results of any earlier attempt so the maps and success counter start
                // fresh.
                zizhiPics_guolue.clear();
                allPicurlMap.clear();
                picurl_thumMap.clear();

                //先排除所有的空路径,再获取总长度  路径为"" 长度还是1的坑
                for (int i = 0; i < zizhiPicsAdapter.getData().size(); i++) {
                    if (!TextUtils.isEmpty(zizhiPicsAdapter.getData().get(i))) {
                        zizhiPics_guolue.add(zizhiPicsAdapter.getData().get(i));
                    }
                }
                // The counter is reset before the total is computed. For example, 2 pictures in
                // the first list, 1 in the second and 3 filled slots give picsNum = 6, and the
                // form is sent when the sixth success arrives.
                updataPicCount =0;
                //图片总数
                picsNum = xuanchuanPicsAdapter.getData().size() + jeishaoPicsAdapter.getData().size() + zizhiPics_guolue.size();

                if (xuanchuanPicsAdapter.getData().size() == 0) {
                    showLongToast("请上传至少一张商家宣传图");
                    return;
                }
                if (jeishaoPicsAdapter.getData().size() == 0) {
                    showLongToast("请上传至少一张商家介绍图");
                    return;
                }
                if (zizhiPics_guolue.size() == 0) {
                    showLongToast("请上传至少一张商家资质认证图");
                    return;
                }

                // The button stays disabled and the loading view stays visible until a failure
                // handler or the final result resets them.
                btSjrzShenqing.setClickable(false);
                view_loading.setVisibility(View.VISIBLE);
                MLog.d("图片总数:" + picsNum);
                //上传商家的图片
                if (zizhiPics_guolue.size() > 0)
                    shangchuanPics(zizhiPics_guolue, 1);
                if (xuanchuanPicsAdapter.getData().size() > 0)
                    shangchuanPics(xuanchuanPicsAdapter.getData(), 2);
                if (jeishaoPicsAdapter.getData().size() > 0)
                    shangchuanPics(jeishaoPicsAdapter.getData(), 3);
                break;
            case R.id.tv_sjrz_xuzhi://跳转至须知界面
                IntentUtils.jumpToActivity(this, XuzhiActivity.class, 2, false);
                break;
        }
    }


    /**
     * Kept as a field so the confirm listener can dismiss the dialog.
     */
    private Dialog dialog;
    /**
     * Wheel indices and values live in fields, so reopening the picker restores the last
     * selection; the string defaults are what confirm uses for a wheel that was never turned.
     */
    private int startShiIndex = 0;
    private int endShiIndex = 0;
    private int startFenIndex = 0;
    private int endFenIndex = 0;
    private String startShi = "08";
    private String startFen = "30";
    private String endShi = "08";
    private String endFen = "30";
    /**
     * Builds a full-width dialog anchored at the bottom of the screen, with the four time wheels
     * wired by timerPickerView.
     */
    private void showTimerPicker() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_time_picker, null);
        // A minimum width equal to the screen width makes the dialog content span the screen.
        view.setMinimumWidth(ResourceUtils.getScreenWidthPixels(this));
        timerPickerView(view);
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        assert dialogWindow != null;
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Set only when the time dialog is confirmed and sent as the form's start and end times; they
     * stay "" until then.
     */
    private String start_time = "";
    private String end_time = "";

    private void timerPickerView(View view) {
        // Confirm joins the four wheel values; with the defaults it produces "08:30 - 08:30".
        view.findViewById(R.id.tv_confirm_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                start_time = startShi + ":" + startFen;
                end_time = endShi + ":" + endFen;
                String jingyTime = start_time + " - " + end_time;
                tvSjrzYingyeTime.setText(jingyTime);
                tvSjrzYingyeTime.setTextColor(ResourceUtils.getColor(R.color.text_black));
            }
        });

        // Each wheel restores its saved index and records both the item text and the index when it
        // changes.
        Wheel3DView wv_startTime_shi = (Wheel3DView) view.findViewById(R.id.wv_startTime_shi);
        wv_startTime_shi.setCurrentIndex(startShiIndex);
        wv_startTime_shi.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView view, int oldIndex, int newIndex) {
                startShi = view.getItem(newIndex).toString();
                startShiIndex = newIndex;
            }
        });

        Wheel3DView wv_startTime_fen = (Wheel3DView) view.findViewById(R.id.wv_startTime_fen);
        wv_startTime_fen.setCurrentIndex(startFenIndex);
        wv_startTime_fen.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView view, int oldIndex, int newIndex) {
                startFen = view.getItem(newIndex).toString();
                startFenIndex = newIndex;
            }
        });

        Wheel3DView wv_endTime_shi = (Wheel3DView) view.findViewById(R.id.wv_endTime_shi);
        wv_endTime_shi.setCurrentIndex(endShiIndex);
        wv_endTime_shi.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView view, int oldIndex, int newIndex) {
                endShi = view.getItem(newIndex).toString();
                endShiIndex = newIndex;
            }
        });

        Wheel3DView wv_endTime_fen = (Wheel3DView) view.findViewById(R.id.wv_endTime_fen);
        wv_endTime_fen.setCurrentIndex(endFenIndex);
        wv_endTime_fen.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView view, int oldIndex, int newIndex) {
                endFen = view.getItem(newIndex).toString();
                endFenIndex = newIndex;
            }
        });

    }

    private boolean isChoose = false;

    @Override
    public void onBackPressed() {
        showBackDialog();
    }

    /**
     * 点击返回时的对话框
     */
    public Dialog noticeDialog;

    /**
     * Vibrates for 100 ms and shows a custom prompt. Confirm clears the SpUtils values and
     * finishes with a left-to-right animation; cancel only dismisses the prompt.
     */
    private void showBackDialog() {
        VibratorUtil.Vibrate(this, 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View theview = View.inflate(this, R.layout.dialog_sjrz_back, null);
        ((TextView) theview.findViewById(R.id.tv_tishi_content)).setText("确定要放弃填写商家入驻信息吗?");
        theview.findViewById(R.id.tv_tishi_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                clearVales();
                IntentUtils.finishTheActivity(SjRuzhuActivity.this, IntentUtils.LEFT_TO_RIGHT);
            }
        });
        theview.findViewById(R.id.tv_tishi_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
            }
        });
        builder.setView(theview);
        //显示对话框
        builder.setCancelable(true);
        // show() returns the dialog used by both click listeners; the listeners can only fire
        // after this assignment.
        noticeDialog = builder.show();
        //把window背景色改成透明
        noticeDialog.getWindow().getDecorView().setBackgroundColor(0);
    }

    /**
     * Expected number of successful uploads for the current submit, set in onViewClicked.
     */
    private int picsNum = 0;
    List<String> zizhiPics_guolue = new ArrayList<>();
    /**
     * Keyed by local path, so a file used in more than one group shares one URL entry.
     */
    private Map<String, String> allPicurlMap = new HashMap<>();//图片链接的集合
    private Map<String, String> picurl_thumMap = new HashMap<>();//介绍图小图链接的集合
    private File lubanSavePath;
    /**
     * Set after the first keyboard-shown event so the spacer height is applied only once.
     */
    private boolean isInitTheHeight = false;
    private int updataPicCount = 0;

    //dataMode: 1资质图 2宣传图 3介绍图
    private void shangchuanPics(List<String> imgLocalPath, final int dataMode) {
        for (final String imgFilePath : imgLocalPath) {
            MLog.d("sj图片路径: " + imgFilePath);
            MLog.d("sj图片大小: " + FileUtils.getFileSizes(new File(imgFilePath)));
            //图片压缩
            Luban.with(this).load(imgFilePath).ignoreBy(100).setTargetDir(lubanSavePath.getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            requestUpPic(file, imgFilePath, dataMode);
                        }

                        @Override
                        public void onError(Throwable e) {//压缩过程中遇到错误,使用原路径的文件上传
                            requestUpPic(new File(imgFilePath), imgFilePath, dataMode);
                        }
                    }).launch();
        }
    }

    /**
     * Posts the file as multipart field "picfile", tagged with this activity. The original local
     * path, not the compressed file, is passed on so map keys match the adapter data.
     */
    private void requestUpPic(File imgFile, final String imgLocalPath, final int dataMode) {
        MLog.d("走到上传图片这里来了.....数下走过了几次就知道了,如果和图片数一致,说明有的图片上传没有任何返回值");
        OkGo.<String>post(Api.IMG_UP).tag(this)
                .params("picfile", imgFile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MLog.d("sj上传图片后返回: " + response.body());
                        pullPic(imgLocalPath, response.body(), dataMode);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // One failed upload re-enables the button and hides the loading view;
                        // other uploads already in flight keep running.
                        btSjrzShenqing.setClickable(true);
                        view_loading.setVisibility(View.GONE);
                        showLongToast("图片" + imgLocalPath + "上传失败,请重试!");
                    }
                });
    }

    private void pullPic(String imgLocalPath, String jsons, int dataMode) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        // An upload counts as successful only with status 4 and both url and url_thum present.
        if (statusBean != null && statusBean.url != null && statusBean.url_thum != null && statusBean.status == 4) {
            allPicurlMap.put(imgLocalPath, statusBean.url);
            // Only successes are counted, so a single failure keeps the count below picsNum and
            // the form is not sent.
            updataPicCount++;
            if (dataMode == 3)//介绍图还要保存小图链接
                picurl_thumMap.put(imgLocalPath, statusBean.url_thum);
            MLog.d("图片总数allPicurlMap:" + allPicurlMap.size());
            // For example, with picsNum = 6 the fifth success only stores its URL and the sixth
            // triggers the form request.
            if (updataPicCount == picsNum) {//所有图片上传成功后提交入驻信息
                requestSjrzTijiao();
            }
        } else {
            showLongToast("图片" + imgLocalPath + "上传失败,请重试!");
            btSjrzShenqing.setClickable(true);
            view_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Collects the form values and replaces every local path with its uploaded URL. An empty slot
     * ("") was never uploaded, so its lookup in allPicurlMap yields null.
     */
    private void requestSjrzTijiao() {
        MLog.d("请求到这里来了1111...");
        String sjName = etSj_name.getText().toString().trim();
        int yijiID = yiji_fenleiid;
        int erjiID  = erji_fenleiId;
        String userPhone = etSj_Phone.getText().toString().trim();
        String startTime = start_time;
        String endTime = end_time;
        String sjDizhi = etSjrzDizhi.getText().toString().trim();
        String sjCoordinates = choose_coordinates;
        int shuaka = checkTiaojian(0);
        int wifi = checkTiaojian(1);
        int tingche = checkTiaojian(2);
        int xiyan = checkTiaojian(3);
        int xiuxian = checkTiaojian(4);
        int baojian = checkTiaojian(5);

        String sjLogo = allPicurlMap.get(logo);
        String sjZhizhao = allPicurlMap.get(zhizhao);
        String sjShenfenzheng = allPicurlMap.get(shenfenzheng);
        String sjGongzhonghao = allPicurlMap.get(gongzhonghao);
        String sjErweima = allPicurlMap.get(erweima);

        // Joins URLs in adapter order with commas; two uploaded pictures give "u1,u2".
        StringBuilder adImgs = new StringBuilder();
        for (int i = 0; i < xuanchuanPicsAdapter.getData().size(); i++) {
            if (i == 0) {
                adImgs.append(allPicurlMap.get(xuanchuanPicsAdapter.getData().get(i)));
            } else {
                adImgs.append(",").append(allPicurlMap.get(xuanchuanPicsAdapter.getData().get(i)));
            }
        }

        String jieshaoDetails = etSjrzJieshao.getText().toString().trim();
        StringBuilder imgs = new StringBuilder();
        StringBuilder imgs_thum = new StringBuilder();
        // Full-size URLs and thumbnail URLs are joined in the same order, so index i in both
        // strings refers to the same picture.
        for (int i = 0; i < jeishaoPicsAdapter.getData().size(); i++) {
            if (i == 0) {
                imgs.append(allPicurlMap.get(jeishaoPicsAdapter.getData().get(i)));
                imgs_thum.append(picurl_thumMap.get(jeishaoPicsAdapter.getData().get(i)));
            } else {
                imgs.append(",").append(allPicurlMap.get(jeishaoPicsAdapter.getData().get(i)));
                imgs_thum.append(",").append(picurl_thumMap.get(jeishaoPicsAdapter.getData().get(i)));
            }
        }


        // keys and values are parallel arrays of 25 entries each; the amenity order differs from
        // tiaojians, so each value must stay at the same position as its key.
        String[] keys = {"store_name", "storetype_id", "tel", "start_time", "end_time",
                "address", "coordinates", "wifi", "skzf", "mftc",
                "jzxy", "tgbj", "sfxx", "yyzz_img", "sfz_img",
                "weixin_logo", "ewm_logo", "logo", "ad", "details",
                "img", "img_thum", "user_id", "user_name","storetype2_id"};
        String[] values = {sjName, String.valueOf(yijiID), userPhone, startTime, endTime,
                sjDizhi, sjCoordinates, String.valueOf(wifi), String.valueOf(shuaka), String.valueOf(tingche),
                String.valueOf(xiyan), String.valueOf(baojian), String.valueOf(xiuxian), sjZhizhao, sjShenfenzheng,
                sjGongzhonghao, sjErweima, sjLogo, adImgs.toString(), jieshaoDetails,
                imgs.toString(), imgs_thum.toString(), Constant.userID, Constant.userName,String.valueOf(erjiID)};
        MyHttpClient.post(Api.SHANGJIA_RUZHU_INFOS, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("入驻结果: " + jsons);
                pullSjrz(jsons);
            }

            @Override
            public void onFailure() {
                showLongToast("上传失败,请稍后再试!");
                btSjrzShenqing.setClickable(true);
                view_loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Category ids filled by onResume; both stay 0 until a category has been chosen.
     */
    private int yiji_fenleiid = 0;
    private int erji_fenleiId= 0;
    /**
     * Status 1 counts as accepted: the saved selections are cleared and the screen finishes. Any
     * other result re-enables the button so the user can retry.
     */
    private void pullSjrz(String jsons) {
        StatusBean fabu = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (fabu != null && fabu.status == 1) {
            clearVales();
            showLongToast("商家信息提交成功,审核通过后生效!");
            IntentUtils.finishTheActivity(this, 1);
        } else {
            showLongToast("商家信息提交失败,请稍后再试!");
            btSjrzShenqing.setClickable(true);
            view_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 1 if the label at index is marked chosen in the adapter's map, otherwise 0; the map
     * is expected to hold a Boolean for every label, since the value is unboxed.
     */
    private int checkTiaojian(int index) {
        return tiaojianAdapter.getChooseMap().get(tiaojians[index]) ? 1 : 0;
    }

    /**
     * Filled from SpUtils in onResume together with the address text; it stays null until a
     * location has been chosen.
     */
    private String choose_coordinates;

}
