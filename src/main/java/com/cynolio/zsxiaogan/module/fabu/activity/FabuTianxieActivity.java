/*
 * Runs a form for posting a classified listing in a top-level category chosen by the caller: a
 * subcategory, text fields and one to four pictures. initView and initTitle set up the screen from
 * the category id in the intent, and the picture strip adds pictures through a permission check
 * and a photo picker. Submitting validates the form, then compresses each picture, uploads it and
 * stores the returned URLs. When the upload count reaches the picture count, it posts the listing.
 * Leaving the screen always goes through a confirmation dialog.
 */
package com.cynolio.zsxiaogan.module.fabu.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu.adapter.ErjiFenleiAdapter;
import com.cynolio.zsxiaogan.module.fabu.adapter.FujiaPicsAdapter;
import com.cynolio.zsxiaogan.module.im_liaotian.SoftKeyBoardListener;
import com.cynolio.zsxiaogan.module.shangjia.activity.XuzhiActivity;
import com.cynolio.zsxiaogan.mvp.NormalBasic_noswipe_Activity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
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

public class FabuTianxieActivity extends NormalBasic_noswipe_Activity {
    @BindView(R.id.tv_fabu_title)
    TextView tvFabuTitle;
    @BindView(R.id.iv_fabu_xuzhi)
    ImageView ivFabuXuzhi;
    @BindView(R.id.tv_xifenlei_name)
    TextView tvXifenleiName;
    @BindView(R.id.tv_xifenlei_choose)
    TextView tvXifenleiChoose;
    @BindView(R.id.et_fabu_title)
    EditText etFabuTitle;
    @BindView(R.id.et_fabu_context)
    EditText etFabuContext;
    @BindView(R.id.tv_fabu_picsNum)
    TextView tvFabuPicsNum;
    @BindView(R.id.rv_fabu_pics)
    RecyclerView rvFabuPics;
    @BindView(R.id.et_fabu_lianxiren)
    EditText etFabuLianxiren;
    @BindView(R.id.et_fabu_dianhua)
    EditText etFabuDianhua;
    @BindView(R.id.et_fabu_dizhi)
    EditText etFabuDizhi;
    @BindView(R.id.bt_fabu_update)
    Button bt_fabu_update;
    @BindView(R.id.view_tz_tianxie_loading)
    LinearLayout view_loading;
    @BindView(R.id.view_tz_softkeybox)
    View view_tz_softkeybox;

    /**
     * When false, the submit button is made unclickable, so the form cannot be sent until the
     * terms are ticked again.
     */
    private boolean isCheck = true;// 条文是否被选中 默认被选中

    private FujiaPicsAdapter fujiaPicsAdapter;

    /**
     * Backing list handed to the picture adapter, so additions and removals through the adapter
     * show up here.
     */
    private List<String> fujiaPics = new ArrayList<>();

    private String fenleiName = "";// 一级分类名字

    private int fenleiID;// 一级分类id

    public Dialog noticeDialog;// 放弃发布dialog

    /**
     * Keyed by the local file path, so each upload's result can be matched back to the adapter's
     * order when the form is posted.
     */
    private Map<String, String> picurlMap = new HashMap<>(); // 上传后的原图集合

    private Map<String, String> picurl_thumMap = new HashMap<>(); // 上传后的缩略图集合

    private RecyclerView rv_fabu_fenleilist;
    private ErjiFenleiAdapter erjiFenleiAdapter;
    private Dialog dialog;
    /**
     * Built by initTitle from Constant strings split on commas; entry i of the names array pairs
     * with entry i of the ids array.
     */
    private String[] erjiFenleiNamesArayy;
    private String[] erjiFenleiIDsArayy;

    private String erjiFenleiName;
    private String erjiFenleiID;
    /**
     * The keyboard height is copied to the placeholder view only on the first show; later shows
     * just make it visible.
     */
    private boolean isInitTheHeight = false;// 判断是否初始化过高度
    /**
     * Counts successful uploads in the current submit; reset before each submit and compared with
     * the picture count to decide when to post.
     */
    private int updataPicNum = 0; // 记录共上传 几张图
    private File lubanSavePath;// 鲁班压缩后的存放地址

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabu_tianxie_xinxi;
    }

    @Override
    protected void initView() {
        // 禁止主动弹起输入法
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Must run before any subcategory dialog, since it fills the category name and the
        // subcategory arrays.
        initTitle();

        // ------------------图片相关-------------------
        // 初始化附件图片部分
        rvFabuPics.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fujiaPicsAdapter = new FujiaPicsAdapter(R.layout.item_fabu_fujia_pic, fujiaPics);
        rvFabuPics.setAdapter(fujiaPicsAdapter);
        rvFabuPics.setNestedScrollingEnabled(false);

        // The footer is the "add picture" tile; it stays in place while fewer than four pictures
        // are present.
        addFooter();
    }

    // 加footer
    private void addFooter() {
        View footer = View.inflate(this, R.layout.footer_fabu_fujia_pic, null);
        fujiaPicsAdapter.addFooterView(footer);
        footer.findViewById(R.id.view_add_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens only after storage permission is granted.
                checkThePermission();
            }
        });
    }

    private void checkThePermission() {
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The picker is limited to the free slots, e.g. with one picture
                            // already added, 4 - 1 = 3 more may be chosen.
                            PhotoPicker.builder()
                                    .setPhotoCount(4 - fujiaPicsAdapter.getData().size())
                                    .setShowCamera(true)
                                    .setShowGif(true)
                                    .setPreviewEnabled(true)
                                    .start(FabuTianxieActivity.this, 233);
                        } else {
                            CommonUtil.showQuanxianDialog(FabuTianxieActivity.this,
                                    "存储权限被禁止,无法访问图片,请在应用权限管理中开启");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results from other request codes.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                fujiaPicsAdapter.addData(photos);
                // Reaching four pictures removes the add tile, so no more can be picked; the item
                // click handler adds it back when one is removed.
                if (fujiaPicsAdapter.getData().size() == 4) {
                    fujiaPicsAdapter.removeAllFooterView();
                }
                tvFabuPicsNum.setText(fujiaPicsAdapter.getData().size() + "/4");
            }
        }
    }

    @Override
    protected void initListener() {
        fujiaPicsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a picture removes it with no confirmation.
                fujiaPicsAdapter.remove(position);
                // Only the drop from four to three re-adds the footer, since the footer was
                // removed only at four.
                if (fujiaPicsAdapter.getData().size() == 3) {
                    addFooter();
                }
                tvFabuPicsNum.setText(fujiaPicsAdapter.getData().size() + "/4");
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Sets the placeholder's height to the keyboard's height once, so the content can
                // be pushed up above the keyboard.
                if (!isInitTheHeight) {
                    isInitTheHeight = true;
                    ViewGroup.LayoutParams linearParams = view_tz_softkeybox.getLayoutParams(); //取占位控件当前的布局参数
                    linearParams.height = height;// 占位控件的高设成软键盘高度
                    view_tz_softkeybox.setLayoutParams(linearParams); //使设置好的布局参数应用到占位控件
                }
                view_tz_softkeybox.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                view_tz_softkeybox.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        // mkdir creates only the last directory level, so the download directory itself must
        // already exist for this to succeed.
        lubanSavePath = new File(FileUtils.mDownloadDir + File.separator + "lubanyasuo");
        if(!lubanSavePath.exists()){
            lubanSavePath.mkdir();
        }
    }

    @OnClick({R.id.iv_fabu_back, R.id.iv_fabu_xuzhi, R.id.bt_fabu_update, R.id.ll_fabu_xifenlei, R.id.tv_fabu_xuzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fabu_back:
                // Routes through the overridden onBackPressed, so the back arrow also asks for
                // confirmation.
                onBackPressed();
                break;
            case R.id.iv_fabu_xuzhi:
                // Toggles the terms tick and makes the submit button unclickable or clickable
                // again, with a matching background.
                if (isCheck) {
                    isCheck = false;
                    ivFabuXuzhi.setImageResource(R.drawable.tiaokuan_nor);
                    bt_fabu_update.setClickable(false);
                    bt_fabu_update.setBackgroundResource(R.drawable.login_button_nor_bg);
                } else {
                    isCheck = true;
                    ivFabuXuzhi.setImageResource(R.drawable.tiaokuan_sel);
                    bt_fabu_update.setClickable(true);
                    bt_fabu_update.setBackgroundResource(R.drawable.selector_login_button);
                }
                break;
            case R.id.ll_fabu_xifenlei:// 细分类选择
                showErjiFenlei();
                break;
            case R.id.bt_fabu_update:
                // Checks run in this order and only the first empty field is reported; the chooser
                // text is empty until a subcategory is picked.
                if (TextUtils.isEmpty(tvXifenleiChoose.getText().toString().trim())) {
                    showLongToast("请选择正确的分类");
                } else if (TextUtils.isEmpty(etFabuTitle.getText().toString().trim())) {
                    showLongToast("请填写标题");
                } else if (TextUtils.isEmpty(etFabuContext.getText().toString().trim())) {
                    showLongToast("请填写描述信息");
                } else if (TextUtils.isEmpty(etFabuLianxiren.getText().toString().trim())) {
                    showLongToast("请填写联系人姓名");
                } else if (TextUtils.isEmpty(etFabuDianhua.getText().toString().trim())) {
                    showLongToast("请填写联系人电话");
                } else if (TextUtils.isEmpty(etFabuDizhi.getText().toString().trim())) {
                    showLongToast("请填写联系人地址");
                } else if (fujiaPicsAdapter.getData().size() == 0) {
                    showLongToast("请至少上传一张图片!");
                } else {
                    // Clears results from any earlier, failed attempt so stale URLs are not
                    // reused.
                    picurlMap.clear();
                    picurl_thumMap.clear();
                    // The button stays unclickable and the loading view visible until the upload
                    // or post either fails or succeeds.
                    bt_fabu_update.setClickable(false);
                    view_loading.setVisibility(View.VISIBLE);
                    updataPicNum = 0;
                    if (fujiaPicsAdapter.getData().size() == 0) {
                        requestFabuXinxi();
                    } else {
                        LubanYasuoPics();
                    }
                }
                break;
            case R.id.tv_fabu_xuzhi:
                // 须知说明
                IntentUtils.jumpToACtivityWihthParams(this, XuzhiActivity.class, 2, false, new String[]{"xuzhi_type"}, new Object[]{1});
                break;
        }
    }

    private void LubanYasuoPics() {
        // Starts one compression per picture; the callbacks run later, so several uploads can be
        // in flight at once.
        for (final String imgFilePath : fujiaPicsAdapter.getData()) {
            Luban.with(this)
                    .load(imgFilePath)
                    .ignoreBy(100)
                    .setTargetDir(lubanSavePath.getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 上传压缩后的图片
                            requestUpPic(file, imgFilePath);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 压缩失败时直接上传原图
                            requestUpPic(new File(imgFilePath), imgFilePath);
                        }
                    }).launch();    //启动压缩
        }
    }


    private void requestUpPic(File imgFile, String imgLocalPath) {
        PostRequest request = OkGo.post(Api.IMG_UP);
        // Tags the request with this activity, so OkGo can cancel it by that tag.
        request.tag(this);
        request.params("picfile", imgFile);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                MLog.d("上传图片后返回: " + response.body());
                pullPic(imgLocalPath, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                bt_fabu_update.setClickable(true);
                view_loading.setVisibility(View.GONE);
                // Upload failure re-enables the button and hides the loading view so the user can
                // submit again.
                showLongToast("图片" + imgLocalPath + "上传失败,请重试!");
            }
        });
    }

    private void pullPic(String imgLocalPath, String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        // The code accepts an upload only when status is 4 and both the full and thumbnail URLs
        // are present.
        if (statusBean != null && statusBean.url != null && statusBean.url_thum != null && statusBean.status == 4) {
            picurlMap.put(imgLocalPath, statusBean.url);
            updataPicNum++;
            picurl_thumMap.put(imgLocalPath, statusBean.url_thum);
            // Only the upload that brings the count up to the picture count triggers the post,
            // e.g. with three pictures the third success calls requestFabuXinxi.
            if (updataPicNum == fujiaPicsAdapter.getData().size()) {
                requestFabuXinxi();
            }
        } else {
            showLongToast("图片" + imgLocalPath + "上传失败,请重试!");
            bt_fabu_update.setClickable(true);
            view_loading.setVisibility(View.GONE);
        }
    }

    // 当上传完所有图之后 上传发布信息
    private void requestFabuXinxi() {
        // Field values are sent as typed; trimming is applied only in the empty checks.
        String title = etFabuTitle.getText().toString();
        String content = etFabuContext.getText().toString();
        String people = etFabuLianxiren.getText().toString();
        String dianhua = etFabuDianhua.getText().toString();
        String dizhi = etFabuDizhi.getText().toString();


        String user2_img = "";
        String user2_img_thum = "";
        StringBuilder imgs = new StringBuilder();
        StringBuilder imgs_thum = new StringBuilder();
        // Joins URLs in the adapter's order, not upload completion order. For example, pictures A
        // and B give img "uA,uB", with the thumbnails joined the same way.
        for (int i = 0; i < fujiaPicsAdapter.getData().size(); i++) {
            // The first picture's URLs double as the cover image fields user2_img and
            // user2_img_thum.
            if (i == 0) {
                // 封面图
                user2_img = picurlMap.get(fujiaPicsAdapter.getData().get(i));
                imgs.append(user2_img);
                user2_img_thum = picurl_thumMap.get(fujiaPicsAdapter.getData().get(i));
                imgs_thum.append(user2_img_thum);
            } else {
                imgs.append(",").append(picurlMap.get(fujiaPicsAdapter.getData().get(i)));
                imgs_thum.append(",").append(picurl_thumMap.get(fujiaPicsAdapter.getData().get(i)));
            }
        }
        // keys and values are parallel arrays of twelve entries each; the order of one must match
        // the other.
        String[] keys = {"type_id", "type2_id", "title", "details", "img",
                "img_thum", "user_name", "user_tel", "user_id",
                "address", "user2_img", "user2_img_thum"};

        // erjiFenleiID holds whatever was last picked in the subcategory dialog; validation on the
        // chooser text ensures one was chosen.
        String[] values = {String.valueOf(fenleiID), erjiFenleiID, title, content, imgs.toString(),
                imgs_thum.toString(), people, dianhua, Constant.userID,
                dizhi, user2_img, user2_img_thum};

        MyHttpClient.post(Api.FABU_UPDATA_INFOS, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("上传结果: " + jsons);
                pullFabu(jsons);
            }

            @Override
            public void onFailure() {
                showLongToast("上传失败,请稍后再试!");
                bt_fabu_update.setClickable(true);
                view_loading.setVisibility(View.GONE);
            }
        });
    }

    private void pullFabu(String jsons) {
        StatusBean fabu = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        // The code treats status 1 as a successful submit; it then closes the screen without the
        // back confirmation.
        if (fabu != null && fabu.status == 1) {
            showLongToast("信息提交成功,审核通过后生效!");
            IntentUtils.finishTheActivity(FabuTianxieActivity.this, 1);
        } else {
            // A rejected submit restores the button and hides the loading view, keeping the form
            // and the uploaded URL maps for another try.
            showLongToast("信息提交失败,请稍后再试!");
            bt_fabu_update.setClickable(true);
            view_loading.setVisibility(View.GONE);
        }
    }

    private void showErjiFenlei() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fabu_fenlei, null);
        //获取屏幕宽度
        view.setMinimumWidth(ResourceUtils.getScreenWidthPixels(this));

        TextView tv_fabu_fenleiname = view.findViewById(R.id.tv_fabu_fenleiname);
        tv_fabu_fenleiname.setText("请选择" + fenleiName + "分类");

        rv_fabu_fenleilist = view.findViewById(R.id.rv_fabu_fenleilist);
        rv_fabu_fenleilist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Needs rv_fabu_fenleilist assigned first, since set_fenleiAdapter sets the adapter on it.
        set_fenleiAdapter();

        // The area above the list acts as an outside tap that closes the sheet.
        view.findViewById(R.id.view_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Kept in a field because the subcategory item click handler dismisses it.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        // Anchors the dialog to the bottom-left with zero offset so it appears as a bottom sheet.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();

    }

    private void set_fenleiAdapter() {
        // The list shows the names array; a tap's position indexes both arrays, so the id and name
        // stay paired.
        erjiFenleiAdapter = new ErjiFenleiAdapter(R.layout.item_tianxie_fabu_erji_fenlei, Arrays.asList(erjiFenleiNamesArayy));
        rv_fabu_fenleilist.setAdapter(erjiFenleiAdapter);
        erjiFenleiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();

                erjiFenleiID = erjiFenleiIDsArayy[position];
                erjiFenleiName = erjiFenleiNamesArayy[position];

                // 选择二级分类
                tvXifenleiChoose.setText(erjiFenleiName);
                // Switches the chooser text to the normal color once a real choice is made.
                tvXifenleiChoose.setTextColor(ResourceUtils.getColor(R.color.text_black));
            }
        });
    }

    private void initTitle() {
        // Falls back to 134 when the caller passes no category id.
        fenleiID = getIntent().getIntExtra("fenlei_id", 134);

        // Each listed id sets the category name and its subcategory names and ids from Constant.
        switch (fenleiID) {
            case 129:
                fenleiName = "招聘";
                erjiFenleiNamesArayy = Constant.zhaopin_names.split(",");
                erjiFenleiIDsArayy = Constant.zhaopin_ids.split(",");
                break;
            case 130:
                fenleiName = "房产";
                erjiFenleiNamesArayy = Constant.fangchan_names.split(",");
                erjiFenleiIDsArayy = Constant.fangchan_ids.split(",");
                break;
            case 133:
                fenleiName = "二手车";
                erjiFenleiNamesArayy = Constant.ershouche_names.split(",");
                erjiFenleiIDsArayy = Constant.ershouche_ids.split(",");
                break;
            case 134:
                fenleiName = "二手市场";
                erjiFenleiNamesArayy = Constant.ershoushichang_names.split(",");
                erjiFenleiIDsArayy = Constant.ershoushichang_ids.split(",");
                break;
            case 135:
                fenleiName = "宠物";
                erjiFenleiNamesArayy = Constant.chongwu_names.split(",");
                erjiFenleiIDsArayy = Constant.chongwu_ids.split(",");
                break;
            case 139:
                fenleiName = "本地服务";
                erjiFenleiNamesArayy = Constant.bendifuwu_names.split(",");
                erjiFenleiIDsArayy = Constant.bendifuwu_ids.split(",");
                break;
        }
        // The category name is reused in the screen title, the subcategory label and the dialog
        // prompt.
        tvFabuTitle.setText(fenleiName + "信息发布");
        tvXifenleiName.setText(fenleiName + "分类");
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; the user must confirm in the dialog.
        showBackDialog();
    }

    private void showBackDialog() {
        // Vibrates for 100 ms as a cue that the dialog is appearing.
        VibratorUtil.Vibrate(this, 100L); //震动100ms
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View theview = View.inflate(this, R.layout.dialog_sjrz_back, null);
        ((TextView) theview.findViewById(R.id.tv_tishi_content)).setText("确定要放弃填写发布信息吗?");

        // The click listeners read noticeDialog only when clicked, after builder.show() has
        // assigned it below.
        theview.findViewById(R.id.tv_tishi_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                // 结束当前界面
                IntentUtils.finishTheActivity(FabuTianxieActivity.this, IntentUtils.LEFT_TO_RIGHT);
            }
        });

        theview.findViewById(R.id.tv_tishi_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
            }
        });
        builder.setView(theview);
        builder.setCancelable(true);
        // builder.show() both creates and displays the dialog, and its result is kept so the
        // buttons can dismiss it.
        noticeDialog = builder.show();
        // A transparent window background lets the custom layout's own shape show without the
        // default dialog frame.
        noticeDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }
}
