/*
 * Collects a feedback text and up to three optional pictures, uploads each picture, then posts the
 * text with the returned picture URLs. The picture grid's adapter list holds local paths plus one
 * "imgPlace" token that draws the add tile, and picking, removing and submitting all edit that
 * list. On submit the token is stripped and each picture is compressed (GIF paths excepted) and
 * uploaded separately. pullPic counts the successes in shared fields until all are back, then
 * requestTijiao posts the form. Any failed step dismisses the loading dialog and shows a toast,
 * and only a status of 1 from the feedback call leaves the screen.
 */
package com.cynolio.zsxiaogan.module.wode.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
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
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.FabuShqUpImgAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.FabuImgStatusBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 意见反馈
 */
public class YijianFankuiActivity extends NormalBasicActivity {
    @BindView(R.id.et_yijian_context)
    EditText etYijianContext;
    /**
     * Latest text of the input, kept current by the text-change subscription in initListener;
     * submit does nothing while it is null or empty.
     */
    private String yijianContnt;
    @BindView(R.id.rc_fankui_imgs)
    RecyclerView rc_fankui_imgs;

    /**
     * Sent as the uid form value; stays empty unless the user is logged in when submitting.
     */
    private String uid = "";
    private FabuShqUpImgAdapter fankuiUpImgAdapter;//图片
    /**
     * Backing list for the grid: local picture paths followed by at most one "imgPlace" token.
     */
    private List<String> fabuImgData = new ArrayList<>();
    /**
     * Read in onActivityResult to drop the tapped tile before the newly picked paths are appended.
     */
    private int imgPlacePosition = 0;//点击的图片占位图的位置
    private File lubanSavePath;//鲁班压缩后的地址

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yijian_fankui;
    }

    @Override
    protected void initView() {
        rc_fankui_imgs.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid starts with only the add tile; every other method checks for the "imgPlace"
        // token to tell the tile from a picture path.
        fabuImgData.add("imgPlace");
        fankuiUpImgAdapter = new FabuShqUpImgAdapter(R.layout.item_shqfabu_img, fabuImgData);
        rc_fankui_imgs.setAdapter(fankuiUpImgAdapter);

        // Built once here and shown on submit; every failure path dismisses it, while the success
        // path goes back instead.
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this).setMessage("提交中...").setCancelable(true).setCancelOutside(true);
        loadingDailog = loadBuilder.create();
    }

    @Override
    protected void initListener() {
        // textChanges emits the current text on subscribe and again on each edit, so yijianContnt
        // mirrors the field.
        RxTextView.textChanges(etYijianContext)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        yijianContnt = charSequence.toString();
                    }
                });


        fankuiUpImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (position >= 0 && position < fankuiUpImgAdapter.getData().size()) {
                    String imgUrl = fankuiUpImgAdapter.getData().get(position);
                    if (TextUtils.equals("imgPlace", imgUrl)) {//“图片占位图”
                        imgPlacePosition = position;
                        // The picker limit is 4 minus the list size, tile included. With only the
                        // tile (size 1) three may be picked, and with two pictures plus the tile
                        // (size 3) one may, so the total never passes three.
                        checkThePermission(4 - fankuiUpImgAdapter.getData().size());
                    } else {
                        // Tapping a picture removes it. If the tile is already present, nothing
                        // else is needed. With three pictures the tile was absent, so it is
                        // appended at the end to allow adding again.
                        if (fankuiUpImgAdapter.getData().contains("imgPlace")) {//本身已经存在占位图
                            fankuiUpImgAdapter.remove(position);
                        } else {
                            fankuiUpImgAdapter.remove(position);
                            fankuiUpImgAdapter.addData("imgPlace");
                        }
                    }
                }
            }
        });

    }

    /**
     * 请求存储权限和打开界面
     */
    private void checkThePermission(final int chooseSize) {
        //读取存储卡权限
        RxPermissions rxpermissionAudio = new RxPermissions(this);
        // The picker opens only when storage permission is granted; its request code 10 is matched
        // in onActivityResult.
        rxpermissionAudio.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        //同意,跳转选择多选图片页面
                        if (aBoolean) {
                            PhotoPicker.builder()
                                    .setPhotoCount(chooseSize)
                                    .setShowCamera(true)
                                    .setShowGif(true)
                                    .setPreviewEnabled(true)
                                    .start(YijianFankuiActivity.this, 10);
                        } else {
                            //提示没有授予权限
                            CommonUtil.showQuanxianDialog(YijianFankuiActivity.this, "存储权限被禁止,无法访问图片,请在应用权限管理中开启");
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && null != data) {
            if (requestCode == 10) {//选择了图片
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // The tapped tile is replaced by the new paths, which go on the end. Example: one
                // picture plus tile, two picked. Removing the tile leaves 1, adding 2 gives 3, so
                // no tile is re-added.
                fankuiUpImgAdapter.remove(imgPlacePosition);
                fankuiUpImgAdapter.addData(photos);
                if (fankuiUpImgAdapter.getData().size() < 3) {
                    fankuiUpImgAdapter.addData("imgPlace");
                }
            }
        }
    }


    @Override
    protected void initData() {
        // Output directory for compressed copies. File.mkdir creates only the last level, so it
        // succeeds only if FileUtils.mDownloadDir already exists.
        lubanSavePath = new File(FileUtils.mDownloadDir + File.separator + "lubanyasuo");
        if (!lubanSavePath.exists()) {
            lubanSavePath.mkdir();
        }
    }

    @OnClick({R.id.iv_yijian_back, R.id.bt_yijian_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_yijian_back:
                onBackPressed();
                break;
            case R.id.bt_yijian_update:
                // Empty or never-typed feedback makes the button do nothing: no dialog and no
                // message.
                if (!TextUtils.isEmpty(yijianContnt)) {
                    loadingDailog.show();
                    // upImgs is a copy of the adapter's list, so the grid keeps its add tile
                    // if the submit fails.
                    upImgs = new ArrayList<>(fankuiUpImgAdapter.getData());
                    // Only the token is removed; everything left is a local path to upload.
                    if (upImgs.contains("imgPlace")) {
                        upImgs.remove("imgPlace");
                    }
                    if (upImgs.size() == 0) {
                        requestTijiao();
                    } else {
                        // pullPic compares its success count against picsNum. updataPicCount is
                        // reset so that each submit starts counting from zero.
                        picsNum = upImgs.size();
                        updataPicCount = 0;
                        shangchuanPics(upImgs);
                    }
                }
                break;
        }
    }

    private void requestTijiao() {
        if (Constant.is_login) {
            uid = Constant.userID;
        }
        // Joins the server URLs in upImgs order, looked up by local path, so the order follows the
        // grid rather than upload completion. Example: paths mapped to u1 and u2 give "u1,u2";
        // with no pictures imgs is an empty string.
        StringBuilder fabuImgs = new StringBuilder();
        for (int i = 0; i < upImgs.size(); i++) {
            if (i == 0) {
                fabuImgs.append(allPicurlMap.get(upImgs.get(i)));
            } else {
                fabuImgs.append(",").append(allPicurlMap.get(upImgs.get(i)));
            }
        }
        String[] keys = {"uid", "msg", "imgs"};
        String[] values = {uid, yijianContnt, fabuImgs.toString()};
        // The keys and values arrays pair up by position, sending uid, msg and imgs as form
        // fields.
        MyHttpClient.post(Api.YIJIAN_FANKUI, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullYijian(jsons);
            }

            @Override
            public void onFailure() {
                loadingDailog.dismiss();
                showShortToast("提交失败,请稍后重试!");
            }
        });
    }

    private void pullYijian(String jsons) {
        MLog.d("反馈:" + jsons);
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        // Only status 1 counts as success; a null parse or any other status keeps the screen open
        // so the user can submit again.
        if (statusBean != null && statusBean.status == 1) {
            showShortToast("感谢您的反馈!");
            onBackPressed();
        } else {
            loadingDailog.dismiss();
            showShortToast("提交失败,请稍后重试!");
        }
    }


    private int picsNum = 0;//选择的图片数量
    private int updataPicCount = 0;//成功上传图片数量
    /**
     * Maps each local path to its server URL; pullPic fills it as each upload succeeds and
     * requestTijiao reads it.
     */
    private Map<String, String> allPicurlMap = new HashMap<>();
    /**
     * Picture paths of the current submit; requestTijiao walks it to build the imgs value.
     */
    private List<String> upImgs;
    private LoadingDailog loadingDailog;

    private void shangchuanPics(List<String> picUrls) {
        // Starts every upload without waiting for the previous one, so they finish in any order;
        // pullPic does the tallying.
        for (final String imgFilePath : picUrls) {
            MLog.d("sj图片路径: " + imgFilePath);
            MLog.d("sj图片大小: " + FileUtils.getFileSizes(new File(imgFilePath)));
            //进行压缩大于100k的
            if (imgFilePath.contains("gif")) {//如果包含gif,就不再压缩
                requestUpPic(new File(imgFilePath), imgFilePath);
            } else {
                // ignoreBy(100) leaves files under about 100 KB uncompressed, and compressed
                // copies go into lubanSavePath. If compression fails, the original file is
                // uploaded instead, so compression never stops the submit.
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
                                requestUpPic(file, imgFilePath);
                            }

                            @Override
                            public void onError(Throwable e) {
                                requestUpPic(new File(imgFilePath), imgFilePath);
                            }
                        }).launch();
            }

        }
    }

    /**
     * The original local path travels with the file so the result is keyed by it, even when a
     * compressed copy is what gets sent.
     */
    private void requestUpPic(File imgFile, final String imgLocalPath) {
        OkGo.<String>post(Api.SHQ_FABU_IMG)
                .tag(this)
                .params("picfile", imgFile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MLog.d("sj上传图片后返回: " + response.body());
                        pullPic(imgLocalPath, response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A transport failure ends the wait. This picture never increments the
                        // count, so it cannot reach picsNum and no feedback is posted for this
                        // submit.
                        loadingDailog.dismiss();
                        MLog.d("sj上传图片后返回: " + response.body());
                        showLongToast("图片" + imgLocalPath + "上传失败,请重试!");
                    }
                });
    }

    private void pullPic(String imgLocalPath, String jsons) {
        FabuImgStatusBean statusBean = MyHttpClient.pulljsonData(jsons, FabuImgStatusBean.class);
        // Upload success means status 4 with a non-null data.url, and status 6 means the picture
        // is too large. When the count reaches picsNum, every picture has a URL and the feedback
        // is posted. Example: picsNum 2; the first success sets the count to 1, and the second
        // sets it to 2 and calls requestTijiao.
        if (statusBean != null && statusBean.status == 4) {
            if (statusBean.data != null && statusBean.data.url != null) {
                allPicurlMap.put(imgLocalPath, statusBean.data.url);
                updataPicCount++;
                if (updataPicCount == picsNum) {
                    requestTijiao();
                }
            } else {
                loadingDailog.dismiss();
                showLongToast("图片" + imgLocalPath + "上传失败,请重试!");
            }
        } else {
            loadingDailog.dismiss();
            if (statusBean != null && statusBean.status == 6) {
                showLongToast("上传图片过大,每张图请控制在10M以内!");
            } else {
                showLongToast("图片" + imgLocalPath + "上传失败,请重试!");
            }
        }
    }
}
