/*
 * Shows and submits a verification application form whose layout, labels and upload slots depend
 * on the "renzheng_type" extra (1 to 4). Each text field is edited in MyrenzhengEditeActivity; on
 * return, onResume reads the typed value from SpUtils under the tag that was passed out, and then
 * clears it. Up to two images are picked with PhotoPicker once storage permission is granted,
 * compressed with Luban, and uploaded one by one with OkGo. Each accepted upload stores its URL
 * and increments updataPicCount. When that count reaches picNum, tijiaoRenzhengFinal posts the
 * whole form. Types with no images to send skip straight to that final post.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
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
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.FabuImgStatusBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * The form screen for one verification type. Fields shared between the click handlers, the upload
 * callbacks and the final post carry the state of a single submission.
 */
public class MyrenzhengTianxieActivity extends NormalBasicActivity {

    @BindView(R.id.iv_rz_tianxie_back)
    ImageView ivRzTianxieBack;
    @BindView(R.id.tv_rz_tianxie_title)
    TextView tvRzTianxieTitle;
    @BindView(R.id.tv_rzhq_name_content)
    TextView tvRzhqNameContent;
    @BindView(R.id.tv_rzhq_sfzh_content)
    TextView tvRzhqSfzhContent;
    @BindView(R.id.tv_rzhq_lxdh_content)
    TextView tvRzhqLxdhContent;
    @BindView(R.id.iv_rzhq_mingcheng)
    ImageView ivRzhqMingcheng;
    @BindView(R.id.tv_rzhq_mingcheng)
    TextView tvRzhqMingcheng;
    @BindView(R.id.tv_rzhq_mingcheng_content)
    TextView tvRzhqMingchengContent;
    @BindView(R.id.tv_renzheng_tijiao_geren)
    TextView tvRenzhengTijiaoGeren;
    @BindView(R.id.tv_renzheng_tijiao_qita)
    TextView tvRenzhengTijiaoQita;
    @BindView(R.id.rl_rzsq_root)
    RelativeLayout rl_rzsq_root;
    @BindView(R.id.ll_qita_renzhenginofs)
    LinearLayout ll_qita_renzhenginofs;
    @BindView(R.id.tv_rzhq_dizhi)
    TextView tv_rzhq_dizhi;
    @BindView(R.id.ll_rzhq_dizhi)
    LinearLayout llRzhqDizhi;
    @BindView(R.id.tv_rzhq_dizhi_content)
    TextView tvRzhqDizhiContent;
    @BindView(R.id.tv_scrz_yyzz)
    TextView tvScrzYyzz;
    @BindView(R.id.iv_scrz_yyzz)
    ImageView ivScrzYyzz;
    @BindView(R.id.tv_scrz_rzgh)
    TextView tv_scrz_rzgh;
    @BindView(R.id.iv_scrz_rzgh)
    ImageView ivScrzRzgh;

    /**
     * Read once in initView. It defaults to 1 (personal) when the extra is missing, and it is
     * appended to every SpUtils tag so the types keep separate saved values.
     */
    private int renzheng_type;//认证的类型
    private LoadingDailog huanchongDialog;
    /**
     * SpUtils key such as "xingming2", built from a field prefix plus renzheng_type. onResume uses
     * it to find both the stored value and the view to fill.
     */
    private String jumpTag;
    private String username;//真实姓名
    private String shenfenzheng;//身份证
    private String phone;//联系电话
    private String title;//名称
    private String dizhi;//商家地址
    /**
     * Set by a field click and cleared in onResume, so a plain resume (for example after the photo
     * picker) does not re-read preferences.
     */
    private boolean isClick = false;//是否通过编辑页面过来的

    /**
     * Server-side type code, set by initUi. Types 1 and 2 map to themselves, while type 3 maps to
     * 4 and type 4 maps to 5.
     */
    private int requestType;//请求类型:1个人2商家4媒体5其他
    /**
     * Set before asking for permission so onActivityResult knows which slot the picked photo
     * belongs to.
     */
    private int imgType = 0;//加载图片的位置,0是营业执照,1是认证公函
    /**
     * Local path of the picked licence image. An empty string means none was chosen and that
     * upload is skipped.
     */
    private String yyzzBendiImg = "";
    private String rzghBendiImg = "";
    private File lubanSavePath;//鲁班压缩图片的目录
    /**
     * Set in reqeustTijiao to 1 or 2 for the image branches; it is left unchanged where no upload
     * starts. pullPic compares updataPicCount with it to decide when the final post may go.
     */
    private int picNum = 0;//需要上传图片的总数
    private int updataPicCount = 0;//已上传图片的成功数
    /**
     * Server URLs returned by the uploads. A slot that was never uploaded is posted as an empty
     * string.
     */
    private String yyzzUrl = "";
    private String rzghUrl = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renzheng_tianxie;
    }

    @Override
    protected void initView() {
        // Must be read before initUi, which branches on it and sets requestType.
        renzheng_type = getIntent().getIntExtra("renzheng_type", 1);
        huanchongDialog = CommonUtil.getHuanchongDialog(this, "提交中...");
        initUi();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // mkdir creates only the last directory level, so FileUtils.mDownloadDir must already
        // exist for the folder to be created.
        lubanSavePath = new File(FileUtils.mDownloadDir + File.separator + "lubanyasuo");
        if (!lubanSavePath.exists()) {
            lubanSavePath.mkdir();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String content = SpUtils.getString(this, jumpTag, "");
        // Content is applied only when we are back from a field edit and the editor left a
        // non-empty value. Otherwise the view keeps its previous text.
        if (isClick && !TextUtils.isEmpty(content)) {
            if (TextUtils.equals(jumpTag, "xingming" + renzheng_type)) {
                tvRzhqNameContent.setText(content);
            } else if (TextUtils.equals(jumpTag, "shenfenzheng" + renzheng_type)) {
                tvRzhqSfzhContent.setText(content);
            } else if (TextUtils.equals(jumpTag, "lianxidianhua" + renzheng_type)) {
                tvRzhqLxdhContent.setText(content);
            } else if (TextUtils.equals(jumpTag, "mingcheng" + renzheng_type)) {
                tvRzhqMingchengContent.setText(content);
            } else if (TextUtils.equals(jumpTag, "dizhi" + renzheng_type)) {
                tvRzhqDizhiContent.setText(content);
            }
            // Clearing the stored value and the flag keeps a later resume from writing the same
            // value again.
            SpUtils.putString(this, jumpTag, "");
            isClick = false;
        }
    }

    /**
     * Both submit buttons lead to the same method; initUi shows only one of them per type.
     */
    @OnClick({R.id.iv_rz_tianxie_back, R.id.ll_rzhq_name, R.id.ll_rzhq_sfzh, R.id.ll_rzhq_lxdh, R.id.ll_rzhq_rztx,
            R.id.tv_renzheng_tijiao_geren, R.id.tv_renzheng_tijiao_qita, R.id.ll_rzhq_dizhi, R.id.iv_scrz_yyzz,R.id.iv_scrz_rzgh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rz_tianxie_back:
                onBackPressed();
                break;
            case R.id.ll_rzhq_name:
                isClick = true;
                jumpTag = "xingming" + renzheng_type;
                toEdit("真实姓名", jumpTag);
                break;
            case R.id.ll_rzhq_sfzh:
                isClick = true;
                jumpTag = "shenfenzheng" + renzheng_type;
                toEdit("身份证号", jumpTag);
                break;
            case R.id.ll_rzhq_lxdh:
                isClick = true;
                jumpTag = "lianxidianhua" + renzheng_type;
                toEdit("联系电话", jumpTag);
                break;
            case R.id.ll_rzhq_rztx:
                isClick = true;
                jumpTag = "mingcheng" + renzheng_type;
                // The editor title is the label text set by initUi, for example "认证头衔" for type 1
                // or "组织名称" for type 4.
                toEdit(tvRzhqMingcheng.getText().toString().trim(), jumpTag);
                break;
            case R.id.ll_rzhq_dizhi:
                isClick = true;
                jumpTag = "dizhi" + renzheng_type;
                toEdit(tv_rzhq_dizhi.getText().toString().trim(), jumpTag);
                break;
            case R.id.iv_scrz_yyzz:
                // The slot index is recorded first because the permission result and the picker
                // result arrive later, asynchronously.
                imgType = 0;
                checkThePermission();
                break;
            case R.id.iv_scrz_rzgh:
                imgType = 1;
                checkThePermission();
                break;
            case R.id.tv_renzheng_tijiao_geren:
                reqeustTijiao();
                break;
            case R.id.tv_renzheng_tijiao_qita:
                reqeustTijiao();
                break;
        }
    }

    /**
     * 提交
     */
    private void reqeustTijiao() {
        // Values are taken from the views at submit time, so they include both edited and
        // untouched fields.
        username = tvRzhqNameContent.getText().toString().trim();
        shenfenzheng = tvRzhqSfzhContent.getText().toString().trim();
        phone = tvRzhqLxdhContent.getText().toString().trim();
        title = tvRzhqMingchengContent.getText().toString().trim();
        dizhi = tvRzhqDizhiContent.getText().toString().trim();
        // These four fields are required for every type. The address is checked only for type 2,
        // and it is sent but not required for types 3 and 4.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(shenfenzheng) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(title)) {
            showLongToast("请填写相关认证信息");
            return;
        }
        // The dialog is shown here and dismissed by whichever path ends the submission: validation
        // failure, upload error, or the final request's callback.
        huanchongDialog.show();
        // Resetting before any upload starts lets pullPic count only this submission's successes.
        updataPicCount = 0;
        switch (renzheng_type) {
            case 1://个人认证
                // Personal verification sends no address and no images, so it posts directly
                // without going through tijiaoRenzhengFinal.
                String[] keys = {"uid", "type", "username", "idcard", "tel", "title"};
                String[] values = {Constant.userID, String.valueOf(requestType), username, shenfenzheng, phone, title};
                requestTijiao(keys, values);
                break;
            case 2://商家认证
                if (TextUtils.isEmpty(dizhi)) {
                    // The dialog was already shown at this point, so it must be dismissed before
                    // returning.
                    huanchongDialog.dismiss();
                    showLongToast("请填写相关认证信息");
                    return;
                }
                // The licence image is optional here. Without it, the final post sends whatever
                // yyzzUrl currently holds.
                if (TextUtils.isEmpty(yyzzBendiImg)) {
                    tijiaoRenzhengFinal();
                } else {
                    picNum = 1;
                    shangchuanPic(yyzzBendiImg, 0);
                }
                break;
            case 3://媒体认证
                // There are four combinations. If neither image is picked, the form posts at once;
                // one image gives picNum 1; two give picNum 2. In that case both uploads run
                // concurrently and the final post fires on whichever success arrives second.
                if (TextUtils.isEmpty(yyzzBendiImg)) {
                    if (TextUtils.isEmpty(rzghBendiImg)) {
                        tijiaoRenzhengFinal();
                    } else {
                        picNum = 1;
                        shangchuanPic(rzghBendiImg, 1);
                    }
                } else {
                    if (TextUtils.isEmpty(rzghBendiImg)) {
                        picNum = 1;
                        shangchuanPic(yyzzBendiImg, 0);
                    } else {
                        picNum = 2;
                        shangchuanPic(yyzzBendiImg, 0);
                        shangchuanPic(rzghBendiImg, 1);
                    }
                }
                break;
            case 4://其他认证
                // Same image handling as media verification, with the same four combinations.
                if (TextUtils.isEmpty(yyzzBendiImg)) {
                    if (TextUtils.isEmpty(rzghBendiImg)) {
                        tijiaoRenzhengFinal();
                    } else {
                        picNum = 1;
                        shangchuanPic(rzghBendiImg, 1);
                    }
                } else {
                    if (TextUtils.isEmpty(rzghBendiImg)) {
                        picNum = 1;
                        shangchuanPic(yyzzBendiImg, 0);
                    } else {
                        picNum = 2;
                        shangchuanPic(yyzzBendiImg, 0);
                        shangchuanPic(rzghBendiImg, 1);
                    }
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void shangchuanPic(String imgPath, final int imgType) {
        // Compression output goes into lubanSavePath. The imgType parameter shadows the field, so
        // a later click cannot change which slot this upload fills.
        Luban.with(this)
                .load(imgPath)                                   // 传入要压缩的图片
                .ignoreBy(100)                                 // 忽略不压缩图片的大小
                .setTargetDir(lubanSavePath.getAbsolutePath())    // 设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后上传压缩后的图片文件
                        requestUpPic(file, imgType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩失败时上传原图
                        requestUpPic(new File(imgPath), imgType);
                    }
                }).launch();    //启动压缩
    }

    private void requestUpPic(File imgFile, final int imgType) {
        // Tagging the request with the activity lets OkGo cancel it by that tag.
        OkGo.<String>post(Api.SHQ_FABU_IMG)//
                .tag(this)//
                .params("picfile", imgFile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MLog.d("sj上传图片后返回: " + response.body());
                        pullPic(response.body(), imgType);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error the dialog is dismissed. If this was one of two
                        // uploads, the counter cannot reach 2 even if the other succeeds, so no
                        // final post is made.
                        huanchongDialog.dismiss();
                        MLog.d("sj上传图片后返回: " + response.body());
                        if (imgType == 0) {
                            showLongToast("营业执照上传失败,请稍后再试!");
                        } else {
                            showLongToast("认证公函上传失败,请稍后再试!");
                        }
                    }
                });
    }

    /**
     * For this upload endpoint, status 4 means accepted and status 6 means the file was too large.
     * Any other status, a null bean, or a missing URL is treated as a failure for that slot.
     */
    private void pullPic(String jsons, int imgType) {
        FabuImgStatusBean statusBean = MyHttpClient.pulljsonData(jsons, FabuImgStatusBean.class);
        if (statusBean == null || statusBean.status != 4 || statusBean.data == null || statusBean.data.url == null) {
            if (statusBean != null && statusBean.status == 6) {
                showLongToast("上传图片过大,每张图请控制在10M以内!");
            } else {
                if (imgType == 0) {
                    showLongToast("营业执照上传失败,请稍后再试!");
                } else {
                    showLongToast("认证公函上传失败,请稍后再试!");
                }
            }
            // Returning without incrementing the counter stops this submission from reaching
            // tijiaoRenzhengFinal.
            huanchongDialog.dismiss();
            return;
        }
        if (imgType == 0) {
            yyzzUrl = statusBean.data.url;
        } else {
            rzghUrl = statusBean.data.url;
        }
        // Example: with picNum 2, the first success makes the count 1 and nothing happens. The
        // second success makes it 2 and triggers the final post.
        updataPicCount++;
        if (updataPicCount == picNum) {
            tijiaoRenzhengFinal();
        }
    }

    private void tijiaoRenzhengFinal() {
        // Business verification has no official-letter slot, so "gpath" is sent only for types 3
        // and 4. Type 1 never reaches this method.
        if (renzheng_type == 2) {
            String[] keys = {"uid", "type", "username", "idcard", "tel", "title", "address", "imgpath"};
            String[] values = {Constant.userID, String.valueOf(requestType), username, shenfenzheng, phone, title, dizhi, yyzzUrl};
            requestTijiao(keys, values);
        } else {
            String[] keys = {"uid", "type", "username", "idcard", "tel", "title", "address", "imgpath", "gpath"};
            String[] values = {Constant.userID, String.valueOf(requestType), username, shenfenzheng, phone, title, dizhi, yyzzUrl, rzghUrl};
            requestTijiao(keys, values);
        }
    }

    //检测权限
    private void checkThePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The RxPermissions request emits true once the write-storage permission is granted.
        // Otherwise a dialog explains how to enable it.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // Only one photo may be selected. Request code 10 is what onActivityResult
                    // matches on.
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(MyrenzhengTianxieActivity.this, 10);
                } else {
                    CommonUtil.showQuanxianDialog(MyrenzhengTianxieActivity.this, "存储权限被禁止,无法访问图片,请在应用权限管理中开启");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves both local paths unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 10) {
                // Because the picker was limited to one photo, the first entry is the only
                // selection. A preview is loaded into the slot chosen by imgType.
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (imgType == 0) {
                    yyzzBendiImg = photos.get(0);
                    GlideImageUtils.loadSdCardImage(ivScrzYyzz, yyzzBendiImg);
                } else {
                    rzghBendiImg = photos.get(0);
                    GlideImageUtils.loadSdCardImage(ivScrzRzgh, rzghBendiImg);
                }
            }
        }
    }

    /**
     * 请求提交
     */
    private void requestTijiao(String[] keys, String[] values) {
        // Both callbacks dismiss the dialog, which ends the submission whether or not the server
        // accepted it.
        MyHttpClient.post(Api.RENZHENG_TIJIAO, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                huanchongDialog.dismiss();
                MLog.d("提交结果:" + jsons);
                pullTijiao(jsons);
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
                showLongToast("提交失败,请稍后再试!");
            }
        });
    }

    /**
     * 解析提交
     */
    private void pullTijiao(String jsons) {
        // Status 1 means the application was accepted, and the screen is then left with
        // onBackPressed. Any other status shows the server's message. A null parse result shows
        // nothing.
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            if (statusBean.status == 1) {
                showLongToast("您已成功提交认证申请");
                onBackPressed();
            } else {
                showLongToast(statusBean.msg);
            }
        }
    }

    /**
     * 跳转编辑页面
     */
    private void toEdit(String editName, String editTag) {
        // These keys are what the edit screen receives. editTag is the SpUtils key under which it
        // should leave the edited value for onResume.
        String[] keys = {"renzheng_type", "editName", "editTag"};
        Object[] values = {renzheng_type, editName, editTag};
        IntentUtils.jumpToACtivityWihthParams(this, MyrenzhengEditeActivity.class, 2, false, keys, values);
    }

    /**
     * 根据认证类型初始化界面
     */
    private void initUi() {
        // Besides styling the screen, this sets requestType. A renzheng_type outside 1 to 4
        // matches no case, leaving requestType at 0 and the layout unstyled.
        switch (renzheng_type) {
            case 1://个人认证
                tvRzTianxieTitle.setText("个人认证申请");
                rl_rzsq_root.setBackgroundResource(R.drawable.bg_renzheng_geren);
                // Personal verification uses its own submit button and hides the address and image
                // section.
                tvRenzhengTijiaoGeren.setVisibility(View.VISIBLE);
                tvRenzhengTijiaoQita.setVisibility(View.GONE);
                tvRenzhengTijiaoGeren.setBackgroundResource(R.drawable.selector_renzheng_button_geren);
                tvRenzhengTijiaoGeren.setTextColor(Color.parseColor("#FF692300"));

                ivRzhqMingcheng.setImageResource(R.drawable.touxian);
                tvRzhqMingcheng.setText("认证头衔");
                ll_qita_renzhenginofs.setVisibility(View.GONE);
                StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.renzheng1));
                requestType = 1;
                break;
            case 2://商家认证
                tvRzTianxieTitle.setText("商家/企业认证申请");
                rl_rzsq_root.setBackgroundResource(R.drawable.bg_renzheng_shangjia);
                tvRenzhengTijiaoGeren.setVisibility(View.GONE);
                tvRenzhengTijiaoQita.setVisibility(View.VISIBLE);
                tvRenzhengTijiaoQita.setBackgroundResource(R.drawable.selector_renzheng_button_shangjia);
                tvRenzhengTijiaoQita.setTextColor(Color.parseColor("#FFFFFFFF"));
                ll_qita_renzhenginofs.setVisibility(View.VISIBLE);

                ivRzhqMingcheng.setImageResource(R.drawable.shangjiamingcheng);
                tvRzhqMingcheng.setText("商家/企业名称");
                tv_rzhq_dizhi.setText("商家/企业地址");
                tvScrzYyzz.setText("上传营业执照");
                // Business verification shows only the licence upload; the official-letter row is
                // hidden.
                tv_scrz_rzgh.setVisibility(View.GONE);
                ivScrzRzgh.setVisibility(View.GONE);
                StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.renzheng2));
                requestType = 2;
                break;
            case 3://媒体认证
                tvRzTianxieTitle.setText("新闻/媒体认证申请");
                rl_rzsq_root.setBackgroundResource(R.drawable.bg_renzheng_meiti);
                tvRenzhengTijiaoGeren.setVisibility(View.GONE);
                tvRenzhengTijiaoQita.setVisibility(View.VISIBLE);
                tvRenzhengTijiaoQita.setBackgroundResource(R.drawable.selector_renzheng_button_meiti);
                tvRenzhengTijiaoQita.setTextColor(Color.parseColor("#FFFFFFFF"));
                ll_qita_renzhenginofs.setVisibility(View.VISIBLE);

                ivRzhqMingcheng.setImageResource(R.drawable.shangjiamingcheng);
                tvRzhqMingcheng.setText("新闻/媒体名称");
                tv_rzhq_dizhi.setText("新闻/媒体地址");
                tvScrzYyzz.setText("上传营业执照或组织机构代码");
                // Media and other-organisation verification show both upload rows, so either or
                // both images may be sent.
                tv_scrz_rzgh.setVisibility(View.VISIBLE);
                ivScrzRzgh.setVisibility(View.VISIBLE);
                StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.renzheng3));
                requestType = 4;
                break;
            case 4://其他认证
                tvRzTianxieTitle.setText("其他组织认证申请");
                rl_rzsq_root.setBackgroundResource(R.drawable.bg_renzheng_qita);
                tvRenzhengTijiaoGeren.setVisibility(View.GONE);
                tvRenzhengTijiaoQita.setVisibility(View.VISIBLE);
                tvRenzhengTijiaoQita.setBackgroundResource(R.drawable.selector_renzheng_button_qita);
                tvRenzhengTijiaoQita.setTextColor(Color.parseColor("#FFFFFFFF"));
                ll_qita_renzhenginofs.setVisibility(View.VISIBLE);

                ivRzhqMingcheng.setImageResource(R.drawable.shangjiamingcheng);
                tvRzhqMingcheng.setText("组织名称");
                tv_rzhq_dizhi.setText("组织地址");
                tvScrzYyzz.setText("上传营业执照或组织机构代码");
                tv_scrz_rzgh.setVisibility(View.VISIBLE);
                ivScrzRzgh.setVisibility(View.VISIBLE);
                StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.renzheng4));
                requestType = 5;
                break;
        }
    }
}
