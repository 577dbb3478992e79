/*
 * Shows the activity introduction and runs a two-step flow: sign up, then submit a video work.
 * Each onResume fetches the user's sign-up record into huodongUserinfoBean. That record gates the
 * upload button and prefills both dialogs. In the upload dialog the user picks one video;
 * onActivityResult uploads it, and the upload's onStart also extracts a frame and uploads it as a
 * cover. The returned paths go into videoPath and fmImgpath. Submitting posts the work name with
 * both paths, and an empty videoPath blocks the submission.
 */
package com.cynolio.zsxiaogan.module.shouye.bannerhuodong;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.FabuImgStatusBean;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.view.waterwave_progress.WaterWaveProgress;

import java.io.File;
import java.util.ArrayList;

public class BannerHdJieshaoFragment extends NormalBaseFragment {


    @BindView(R.id.tv_huodong_jieshao)
    TextView tvHuodongJieshao;
    @BindView(R.id.tv_huodong_zuzhi)
    TextView tvHuodongZuzhi;
    @BindView(R.id.iv_huodong_hb)
    ImageView iv_huodong_hb;
    @BindView(R.id.tv_huodong_shijian)
    TextView tvHuodongShijian;
    /**
     * Taken from the upload dialog each time it opens. pullUpjson makes it visible once a video
     * upload succeeds.
     */
    private TextView tv_zp_sc_success;


    private String[] jieshaoKeys = {"活动目的", "活动内容"};
    private String[] zuzhiKeys = {"主办单位", "承办单位", "协办单位"};
    /**
     * Null until the first fetch parses. It is refreshed on each onResume and after each sign-up
     * post, and a failed fetch keeps the old value.
     */
    private HuodongUserinfoBean huodongUserinfoBean;
    private AlertDialog baomingDialog;
    /**
     * This field and view_upvide_loading are reassigned every time showScZpDialog runs. The upload
     * callbacks use them, and an upload can only start from that dialog's button, so they are set
     * before any upload starts.
     */
    WaterWaveProgress waterWaveProgress;
    LinearLayout view_upvide_loading ;
    private AlertDialog sczpDialog;

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_banner_hdjieshao, null);
        initButterKnifeBinder(view);


        // The keywords are recolored in the text the layout already set, so this must come after
        // initButterKnifeBinder.
        TextViewLinkSpanUtil.setHighLightKeyWords(tvHuodongJieshao, "#f5cc2e", tvHuodongJieshao.getText().toString(), jieshaoKeys);
        TextViewLinkSpanUtil.setHighLightKeyWords(tvHuodongZuzhi, "#f5cc2e", tvHuodongZuzhi.getText().toString(), zuzhiKeys);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here, not in initData, refreshes the sign-up state when the user returns from
        // LoginActivity or the media picker.
        requestHdUserInfos();
    }

    @Override
    public void initData() {


    }

    private void requestHdUserInfos() {

        // The user id is appended straight onto the URL. The parse result replaces the bean, which
        // may leave it null if the JSON doesn't fit.
        MyHttpClient.get(Api.SHIPING_HD_USERINFOS+ Constant.userID,this,new MyRequestCallBackNoCache(){
            @Override
            public void onSuccess(String jsons) {
                MLog.d("报名个人信息:" + jsons);

                huodongUserinfoBean = MyHttpClient.pulljsonData(jsons, HuodongUserinfoBean.class);


            }

            @Override
            public void onFailure() {

            }
        });

    }


    @OnClick({R.id.tv_hd_baoming, R.id.tv_hd_sczp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hd_baoming:

                if (Constant.is_login) {
                    showBmDialog();
                } else {
                    showLongToast("请先登录!");
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                }

                break;
            case R.id.tv_hd_sczp:
                // A missing record or status 0 counts as not signed up, so uploading is refused
                // until a fetch reports another status.
                if (huodongUserinfoBean ==null || huodongUserinfoBean.status==0){
                    showLongToast("请先报名后再上传作品");
                }else{
                    showScZpDialog();
                }
                break;
        }
    }

    private void showScZpDialog() {
        if (getActivity()!=null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View theview = View.inflate(getActivity(), R.layout.dialog_hd_sczp, null);

            view_upvide_loading = theview.findViewById(R.id.view_upvide_loadings);
            waterWaveProgress = theview.findViewById(R.id.waterWaveProgres);

            waterWaveProgress.setShowProgress(false);
            waterWaveProgress.animateWave();


            EditText tv_hd_zp_name = (EditText) theview.findViewById(R.id.tv_hd_zp_name);
            TextView tv_hd_sc_tijiao = (TextView) theview.findViewById(R.id.tv_hd_sc_tijiao);
            tv_zp_sc_success = (TextView) theview.findViewById(R.id.tv_zp_sc_success);

            // An existing title switches the dialog to edit mode and clears any earlier paths.
            // requestSczp will then refuse to submit until a new video has been uploaded.
            if (huodongUserinfoBean !=null && huodongUserinfoBean.data!=null && huodongUserinfoBean.data.videotitle!=null && !TextUtils.isEmpty(huodongUserinfoBean.data.videotitle)){

                tv_hd_zp_name.setText(huodongUserinfoBean.data.videotitle);
                videoPath="";
                fmImgpath="";
                tv_hd_sc_tijiao.setText("提交修改");

            }

            // Both paths are cleared before picking, so a cover or video from an earlier pick
            // can't be sent with the new one.
            theview.findViewById(R.id.tv_hd_zp_sc).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoPath="";
                    fmImgpath="";
                    chooseVideoUpload();
                }
            });

            tv_hd_sc_tijiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String zpName = tv_hd_zp_name.getText().toString();
                    if (TextUtils.isEmpty(zpName)) {
                        showLongToast("请填写视频作品名");
                    } else {
                        requestSczp(zpName);
                        // The dialog closes as soon as the request starts, whatever the outcome.
                        // If no video was uploaded, requestSczp only shows a toast.
                        sczpDialog.dismiss();
                    }
                }
            });


            builder.setView(theview);
            builder.setCancelable(true);
            sczpDialog = builder.show();
            // A color of 0 is fully transparent, so only the inflated layout's own background
            // shows behind the dialog.
            sczpDialog.getWindow().getDecorView().setBackgroundColor(0);
        }

    }


    private void showBmDialog() {
        if (getActivity()!=null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View theview = View.inflate(getActivity(), R.layout.dialog_hd_baoming, null);

            EditText tv_hd_bm_name = (EditText) theview.findViewById(R.id.tv_hd_bm_name);
            EditText tv_hd_bm_banji = (EditText) theview.findViewById(R.id.tv_hd_bm_banji);
            EditText tv_hd_bm_phone = (EditText) theview.findViewById(R.id.tv_hd_bm_phone);
            TextView tv_hd_bm_tijiao = (TextView) theview.findViewById(R.id.tv_hd_bm_tijiao);

            // The form is prefilled only when name, class and phone are all non-null. Otherwise it
            // opens empty in its normal submit state.
            if (huodongUserinfoBean != null && huodongUserinfoBean.data != null && huodongUserinfoBean.data.username != null && huodongUserinfoBean.data.bjclass != null && huodongUserinfoBean.data.tel != null) {

                tv_hd_bm_name.setText(huodongUserinfoBean.data.username);
                tv_hd_bm_banji.setText(huodongUserinfoBean.data.bjclass);
                tv_hd_bm_phone.setText(huodongUserinfoBean.data.tel);

                tv_hd_bm_tijiao.setText("提交修改");
            }

            tv_hd_bm_tijiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String name = tv_hd_bm_name.getText().toString();
                    String banji = tv_hd_bm_banji.getText().toString();
                    // Only the phone is trimmed, and only at its ends. For example, "138 0000
                    // 0000" is 13 characters and is rejected by the 11-character check, while any
                    // 11 characters pass.
                    String phone = tv_hd_bm_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(name) || TextUtils.isEmpty(banji) || TextUtils.isEmpty(phone)) {
                        showLongToast("请填写完资料后再提交");
                    } else {
                        if (phone.length() != 11) {
                            showLongToast("请填写11位手机号");
                        } else {

                            requestBaoming(name, banji, phone);
                            baomingDialog.dismiss();
                        }
                    }

                }
            });


            builder.setView(theview);
            builder.setCancelable(true);
            baomingDialog = builder.show();
            baomingDialog.getWindow().getDecorView().setBackgroundColor(0);
        }
    }


    private void requestBaoming(String name, String banji, String phone) {
        // Keys and values pair up by index. Note the order is uid, username, phone, bj, not the
        // method's name, banji, phone order.
        String[] keys = {"uid", "username", "phone", "bj"};
        String[] values = {Constant.userID, name, phone, banji};

        MyHttpClient.post(Api.SHIPING_HD_BAOMING, BannerHdJieshaoFragment.this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                if (statusBean != null && statusBean.status == 1) {
                    showLongToast("报名成功!");

                }
                // Refetches the record even when the status is not 1, so the gate in onViewClicked
                // reflects what the server now holds.
                requestHdUserInfos();

            }

            @Override
            public void onFailure() {

            }
        });
    }


    private String videoPath = "";
    private String fmImgpath = "";


    /**
     * Replaced by the picker's result list in onActivityResult.
     */
    ArrayList<Media> select = new ArrayList<>();

    public void chooseVideoUpload() {
        Intent intent = new Intent(getActivity(), PickerActivity.class);
        intent.putExtra("select_mode", 102);
        // 200 * 1024 * 1024 = 209,715,200 bytes. That is below the int limit of 2,147,483,647, so
        // the int product does not overflow before it is widened to long.
        long maxSize = 200 * 1024 * 1024;
        intent.putExtra("max_select_size", maxSize);
        intent.putExtra("max_select_count", 1);
        // Request code 200 is the value onActivityResult checks to recognise this picker's result.
        startActivityForResult(intent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying the picker's success code 19901026 goes on. A cancel or any other
        // result leaves the paths as they were.
        if (requestCode == 200 && resultCode == 19901026 && data != null) {
            select = data.getParcelableArrayListExtra("select_result");

            if (select.size() != 0) {

                MLog.d("上传文件路径: " + new File(select.get(0).path).getAbsolutePath());
                // Only the first item is uploaded, which matches the picker's max_select_count of
                // 1.
                requestUpVideo(new File(select.get(0).path));

            }
        }
    }


    private void requestUpVideo(final File file) {


        OkGo.<String>post("http://upload.example/v2/upsp/uploads")//
                .tag(this)//
                .params("upfile", file)
                .execute(new StringCallback() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    public void onSuccess(Response<String> response) {
                        MLog.d("上传图片后返回: " + response.body());
                        pullUpjson(response.body());
                        // The progress overlay is hidden once the server replies. Whether the
                        // upload succeeded is then decided by pullUpjson.
                        view_upvide_loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        MLog.d("上传图片后返回: " + response.body());
                        view_upvide_loading.setVisibility(View.GONE);
                        showLongToast("上传失败,请重试!");
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                        // The cover is extracted and uploaded when the video upload starts, so
                        // both uploads run at once. fmImgpath may still be empty if the user
                        // submits before the cover upload returns.
                        String picFilePath = FileUtils.setBitmap(FileUtils.getLocalVideoBitmap(file.getAbsolutePath()));
                        MLog.d("封面图文件:" + picFilePath);

                        requestUPpic(picFilePath);


                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        view_upvide_loading.setVisibility(View.VISIBLE);
                        // fraction runs from 0 to 1 and is scaled to a percent, with the cast
                        // truncating. For example, 0.375 gives 37.
                        waterWaveProgress.setProgress((int) (progress.fraction * 100));
                    }

                });
    }

    private void pullUpjson(String json) {
        VideoScStatusBean statusBean = MyHttpClient.pulljsonData(json, VideoScStatusBean.class);
        if (statusBean != null) {
            // Status 8 with a non-empty path is this endpoint's success. Any other reply shows the
            // server's msg and leaves videoPath unchanged.
            if (statusBean.status == 8 && statusBean.data != null && statusBean.data.path != null && !TextUtils.isEmpty(statusBean.data.path)) {


                showLongToast("上传成功");
                tv_zp_sc_success.setVisibility(View.VISIBLE);
                videoPath = statusBean.data.path;


            } else {
                showLongToast(statusBean.msg);

            }
        }
    }


    private void requestUPpic(String picFilePath) {
        OkGo.<String>post(Api.SHQ_FABU_IMG)//
                .tag(this)//
                .params("picfile", new File(picFilePath))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MLog.d("sj上传图片后返回: " + response.body());
                        pullPic(response.body());


                    }

                    @Override
                    public void onError(Response<String> response) {

                    }


                });
    }

    private void pullPic(String json) {
        FabuImgStatusBean statusBean = MyHttpClient.pulljsonData(json, FabuImgStatusBean.class);
        if (statusBean != null) {
            // Status 4 with a url is success for the cover upload. A failure is silent and leaves
            // fmImgpath empty, and submission is still allowed.
            if (statusBean.status == 4 && statusBean.data != null && statusBean.data.url != null) {

                fmImgpath = statusBean.data.url;

                MLog.d("封面图:"+fmImgpath);


            }
        }
    }


    private void requestSczp(String zpName) {
        // Uploading a video is what sets videoPath, so a work can't be submitted by name alone.
        if (TextUtils.isEmpty(videoPath)) {
            showLongToast("请先上传短视频");
        } else {
            // Parallel arrays again. fmImgpath is sent even when it is empty.
            String[] keys = {"uid", "zpname", "path", "imgpath"};
            String[] values = {Constant.userID, zpName, videoPath, fmImgpath};

            MyHttpClient.post(Api.SHIPING_HD_TJZP, BannerHdJieshaoFragment.this, keys, values, new MyRequestCallBackNoCache() {
                @Override
                public void onSuccess(String jsons) {
                    MLog.d("视频:" + jsons);
                    StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                    // Any status other than 1, or a reply that won't parse, is treated as a
                    // failure. A network failure shows no message.
                    if (statusBean != null && statusBean.status == 1) {
                        showLongToast("提交成功!");

                    } else {
                        showLongToast("提交失败,请稍后重试!");
                    }

                }

                @Override
                public void onFailure() {

                }


            });

        }
    }



}
