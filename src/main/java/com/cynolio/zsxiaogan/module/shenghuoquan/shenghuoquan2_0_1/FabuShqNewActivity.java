/*
 * Lets the user compose and publish a post made of text plus up to nine images or one short video,
 * with optional mentioned users, a topic, a web address and a location. Choices made on other
 * screens come back through SpUtils keys that onResume reads and then clears, while image and
 * video picks come back through onActivityResult. Publishing is a chain of asynchronous steps:
 * images are compressed and uploaded into allPicurlMap, or a video's cover and then its file are
 * uploaded, and only after that does requestFabu send the post. The failure branches re-enable the
 * publish button and close the loading dialog so the user can try again.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tb.emoji.Emoji;
import com.tb.emoji.EmojiUtil;
import com.tb.emoji.FaceFragment;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu.adapter.ErjiFenleiAdapter;
import com.cynolio.zsxiaogan.module.im_liaotian.SoftKeyBoardListener;
import com.cynolio.zsxiaogan.module.shangjia.activity.ChooseLocationActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ChooseAteUserActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.FabuShqUpImgNewAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.FabuImgStatusBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HtgcItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HtgcListBean;
import com.cynolio.zsxiaogan.module.shouye.bannerhuodong.VideoScStatusBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.utils.VibratorUtil;
import com.cynolio.zsxiaogan.view.ActionSheetDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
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

/**
 * Description: 发布生活圈
 */
public class FabuShqNewActivity extends NormalBasicActivity implements FaceFragment.OnEmojiClickListener {

    /**
     * Spacer that, on API 23 and above, is sized once to the first reported keyboard height and
     * shown while the keyboard is up.
     */
    @BindView(R.id.view_shqfb_softheight)
    View view_shqfb_softheight;
    @BindView(R.id.rc_grid)
    RecyclerView rcGrid;
    @BindView(R.id.iv_fbshq_ateuser)
    ImageView ivFbshqAteuser;
    @BindView(R.id.iv_fbshq_topic)
    ImageView ivFbshqTopic;
    @BindView(R.id.iv_fbshq_link)
    ImageView ivFbshqLink;
    @BindView(R.id.iv_fbshq_location)
    ImageView ivFbshqLocation;
    @BindView(R.id.tv_fbshq_dizhi)
    TextView tvFbshqDizhi;
    @BindView(R.id.rl_fbshq_dizhi)
    RelativeLayout rlFbshqDizhi;
    @BindView(R.id.iv_fbshq_emoji)
    ImageView iv_fbshq_emoji;
    @BindView(R.id.iv_fbshq_tupian)
    ImageView ivFbshqTupian;
    @BindView(R.id.view_fbshq_fenge)
    View viewFbshqFenge;
    /**
     * Bottom sheet built by showTopics; the topic list's item click and the tap on its top area
     * both dismiss it through this field.
     */
    private Dialog dialog;
    @BindView(R.id.et_fbdt_content)
    EditText etDongtaiContent;
    @BindView(R.id.tv_fbshq_fabu)
    TextView tvFbshqFabu;
    @BindView(R.id.view_jiaviews)
    View viewJiaviews;

    @BindView(R.id.ll_fashq_buttom)
    LinearLayout llFashqButtom;
    @BindView(R.id.tv_fbshq_link)
    TextView tvFbshqLink;
    @BindView(R.id.rl_fbshq_link)
    RelativeLayout rlFbshqLink;
    /**
     * Empty means no location chosen; the value is sent as the address parameter.
     */
    private String chooseLocation = "";
    /**
     * Mentioned users are appended with a trailing comma each, e.g. picking 12 then 34 gives
     * "12,34,"; requestFabu removes the final comma before sending.
     */
    private String ateUserIDs = "";
    private String ateUserNames = "";
    private InputMethodManager imm;
    @BindView(R.id.ff_shqfbContainer)
    FrameLayout ff_shqfbContainer;

    /**
     * Kept in step with the editor by the text-change subscription; while it is null or empty the
     * publish button stays disabled and back exits without asking.
     */
    private String fabuContent;
    /**
     * 获取键盘的高度，只需要设置一次
     */
    private boolean isInitTheHeight = false;

    /**
     * Backing list of the image grid adapter, so removals and additions made through the adapter
     * change this list.
     */
    private List<String> fabuImgData = new ArrayList<>();
    private FabuShqUpImgNewAdapter fabuShqUpImgNewAdapter;
    //循环上传图片的Map，存储图片的外网链接

    private Map<String, String> allPicurlMap = new HashMap<String, String>();
    //需要上传的图片数量
    private int picsNum = 0;
    /**
     * Set to the adapter's data when publishing with images; its order decides the order of the
     * uploaded URLs in the img parameter.
     */
    private List<String> upImgs = new ArrayList<>();
    /**
     * Empty means no web address; filled from the dialog after removing spaces and replacing
     * ampersands with a fixed token.
     */
    private String link = "";
    @BindView(R.id.tv_fbshq_topic)
    TextView tvFbshqTopic;
    /**
     * Server id of the chosen topic, sent as htid; empty means no topic.
     */
    private String chooseTopicID = "";
    @BindView(R.id.rl_fbshq_topic)
    RelativeLayout rlFbshqTopic;

    /**
     * Kept so upload progress can update the message text while a video is sent.
     */
    private LoadingDailog.Builder loadBuilder;
    private LoadingDailog loadingDailog;

    @BindView(R.id.rl_shq_video)
    RelativeLayout rl_shq_video;
    @BindView(R.id.iv_shq_video_pic)
    ImageView iv_shq_video_pic;
    /**
     * A non-empty path means a video was chosen; onViewClicked then takes the video upload path
     * instead of the image path.
     */
    private String videoPath = "";
    /**
     * Local file holding a frame taken from the chosen video, uploaded as the cover image.
     */
    private String videoFengmianImg = "";
    /**
     * Server URL of the uploaded cover, sent as videoimg.
     */
    private String videoFengmianUrl = "";
    /**
     * Server path returned for the uploaded video, sent as videourl.
     */
    private String videoUrl = "";
    /**
     * Topic titles and their ids are parallel lists: the title at index i belongs to the id at
     * index i, which set_fenleiAdapter relies on.
     */
    private List<String> topicsList = new ArrayList<>();
    private List<String> topicsIDsList = new ArrayList<>();
    /**
     * Result list from the media picker; only its first entry is used.
     */
    ArrayList<Media> select = new ArrayList<>();

    /**
     * Number of images uploaded successfully so far in the current publish; reset to zero before
     * each image upload round.
     */
    private int updataPicCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabu_shq_2_0_1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks guard against the bound views not being present when onResume runs.
        if (rlFbshqDizhi != null && tvFbshqDizhi != null) {
            // A non-empty stored location is applied once and then cleared, so a later resume does
            // not show it again.
            if (!TextUtils.isEmpty(SpUtils.getString(FabuShqNewActivity.this, "choose_location", ""))) {
                rlFbshqDizhi.setVisibility(View.VISIBLE);
                chooseLocation = SpUtils.getString(FabuShqNewActivity.this, "choose_location", "");
                tvFbshqDizhi.setText(chooseLocation);
                SpUtils.putString(FabuShqNewActivity.this, "choose_location", "");
            }
        }
        if (rlFbshqTopic != null && tvFbshqTopic != null) {
            // The topic is applied only when a name is stored; the id is read alongside it, and
            // only the name is cleared afterwards.
            if (!TextUtils.isEmpty(SpUtils.getString(FabuShqNewActivity.this, "chooseTopicName", ""))) {
                String chooseTopicName = SpUtils.getString(FabuShqNewActivity.this, "chooseTopicName", "");
                chooseTopicID = SpUtils.getString(FabuShqNewActivity.this, "chooseTopicId", "");
                rlFbshqTopic.setVisibility(View.VISIBLE);
                tvFbshqTopic.setText("#" + chooseTopicName + "#");
                SpUtils.putString(FabuShqNewActivity.this, "chooseTopicName", "");
            }
        }

        if (etDongtaiContent != null) {
            // Each stored mention adds one user: the id and name are appended to the running lists
            // and the name is inserted into the text as " @name ".
            if (!TextUtils.isEmpty(SpUtils.getString(FabuShqNewActivity.this, "ateUserID", ""))) {
                String ateId = SpUtils.getString(FabuShqNewActivity.this, "ateUserID", "");
                String ateName = SpUtils.getString(FabuShqNewActivity.this, "ateUserName", "");

                ateUserIDs += ateId + ",";
                ateUserNames += ateName + ",";

                int selectionIndex = etDongtaiContent.getSelectionStart();

                Editable editableText = etDongtaiContent.getEditableText();
                // Inserts at the cursor when it lies inside the text; a cursor at the end, or no
                // cursor (-1), falls through to append, so the mention always lands somewhere in
                // the text.
                if (selectionIndex >= 0 && selectionIndex < editableText.length()) {
                    editableText.insert(selectionIndex, " @" + ateName + " ");
                } else {
                    editableText.append(" @" + ateName + " ");
                }
                etDongtaiContent.requestFocus();
                // Hands the full text and the "@name" token to TextViewLinkSpanUtil after the
                // insertion, so it sees the mention in place.
                TextViewLinkSpanUtil.insertFabuAteUserName(etDongtaiContent, etDongtaiContent.getText().toString(), "@" + ateName);
                // Clearing both keys stops the same user from being added again on the next
                // resume.
                SpUtils.putString(FabuShqNewActivity.this, "ateUserID", "");
                SpUtils.putString(FabuShqNewActivity.this, "ateUserName", "");
            }
        }
    }

    @Override
    protected void initView() {
        unCancel = true;
        imm = (InputMethodManager) etDongtaiContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Selected images show three per row.
        rcGrid.setLayoutManager(new GridLayoutManager(this, 3));
        fabuShqUpImgNewAdapter = new FabuShqUpImgNewAdapter(R.layout.item_shqfabunew_img, fabuImgData);
        rcGrid.setAdapter(fabuShqUpImgNewAdapter);

        //加载下部分表情视图
        FaceFragment faceFragment = FaceFragment.Instance();
        // The emoji panel lives in ff_shqfbContainer for the whole screen; showEmojiFragment and
        // hideEmojiFragment only toggle the container's visibility.
        getSupportFragmentManager().beginTransaction().add(R.id.ff_shqfbContainer, faceFragment).commit();

        //上传时的加载框
        loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("上传中...")
                .setCancelable(false)
                .setCancelOutside(true);
        loadingDailog = loadBuilder.create();
    }

    @Override
    protected void initListener() {
        // Every text change recomputes whether publishing is possible: an empty editor disables
        // the publish button, any text enables it, so a post always needs some text.
        RxTextView.textChanges(etDongtaiContent).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                fabuContent = charSequence.toString();
                if (TextUtils.isEmpty(fabuContent)) {
                    tvFbshqFabu.setTextColor(Color.parseColor("#FF898989"));
                    tvFbshqFabu.setClickable(false);
                } else {
                    tvFbshqFabu.setTextColor(Color.parseColor("#FF1D86FF"));
                    tvFbshqFabu.setClickable(true);
                }
            }
        });

        fabuShqUpImgNewAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon on an item reacts; removing through the adapter also
                // removes the path from fabuImgData.
                if (view.getId() == R.id.iv_fbshq_del_img) {
                    fabuShqUpImgNewAdapter.remove(position);
                    MLog.d("图片的张数:" + fabuShqUpImgNewAdapter.getData().size());
                }
            }
        });
        // Keyboard showing and hiding drives the spacer and the emoji panel, so the two never take
        // up the bottom area at the same time.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // 键盘弹出的操作
                if (Build.VERSION.SDK_INT >= 23) {
                    // The height is recorded only the first time, so later keyboard shows reuse
                    // the same spacer size.
                    if (!isInitTheHeight) {
                        //记录初始的高度
                        isInitTheHeight = true;
                        ViewGroup.LayoutParams layoutParams = view_shqfb_softheight.getLayoutParams();
                        layoutParams.height = height;
                        view_shqfb_softheight.setLayoutParams(layoutParams);
                    }
                    view_shqfb_softheight.setVisibility(View.VISIBLE);
                }

                // Showing the keyboard hides the emoji panel and puts back the emoji button's
                // icon.
                if (ff_shqfbContainer != null) {
                    if (iv_fbshq_emoji != null) {
                        ff_shqfbContainer.setVisibility(View.GONE);
                        iv_fbshq_emoji.setImageResource(R.drawable.biaoqing_icon);
                    }
                }
            }

            @Override
            public void keyBoardHide(int height) {
                //键盘收起的操作
                view_shqfb_softheight.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {

        // mkdir creates only the last folder, so FileUtils.mDownloadDir must already exist for the
        // compression target to be created.
        lubanSavePath = new File(FileUtils.mDownloadDir + File.separator + "lubanyasuo");
        if (!lubanSavePath.exists()) {
            lubanSavePath.mkdir();
        }
        String huati_topicsss = SpUtils.getString(FabuShqNewActivity.this, "huati_topicsss", "");
        String huati_topicIds = SpUtils.getString(FabuShqNewActivity.this, "huati_topicidsss", "");
        // Topics cached from an earlier run are loaded first, so the topic picker has entries
        // before the network request below returns.
        if (!TextUtils.isEmpty(huati_topicsss)) {
            topicsList = Arrays.asList(huati_topicsss.split(","));
            topicsIDsList = Arrays.asList(huati_topicIds.split(","));
        }

        // The fresh topic list replaces the cached one when it arrives.
        requestTuijianHuati();
    }


    /**
     * Asks for up to 100 topics; failure leaves the cached list in place without telling the user.
     */
    private void requestTuijianHuati() {
        MyHttpClient.get(Api.HUATI_GUANGCHANG + "pagesize=100", this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullHuati(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Replaces both topic lists only when the response holds at least one topic, so an empty or
     * failed parse keeps the previous lists.
     */
    private void pullHuati(String jsons) {
        HtgcListBean htgcListBean = MyHttpClient.pulljsonData(jsons, HtgcListBean.class);
        if (htgcListBean != null) {
            if (htgcListBean != null && htgcListBean.data != null && htgcListBean.data.list != null && htgcListBean.data.list.size() > 0) {
                topicsList = new ArrayList<>();
                topicsIDsList = new ArrayList<>();
                StringBuilder topics = new StringBuilder();
                StringBuilder topicIDs = new StringBuilder();
                // Each title and id is written with a leading comma, and substring(1) drops the
                // first one, e.g. titles A and B build ",A,B" and store "A,B".
                for (HtgcItemBean htgcItemBean : htgcListBean.data.list) {
                    topicsList.add(htgcItemBean.title);
                    topicsIDsList.add(htgcItemBean.id);
                    topics.append("," + htgcItemBean.title);
                    topicIDs.append("," + htgcItemBean.id);
                }
                SpUtils.putString(FabuShqNewActivity.this, "huati_topicsss", topics.toString().substring(1, topics.length()));
                SpUtils.putString(FabuShqNewActivity.this, "huati_topicidsss", topicIDs.toString().substring(1, topicIDs.length()));
            }
        }
    }

    @OnClick({R.id.iv_fbshq_back, R.id.iv_fbshq_ateuser, R.id.iv_fbshq_topic, R.id.iv_fbshq_link, R.id.iv_fbshq_location,
            R.id.iv_dizhi_del, R.id.iv_fbshq_emoji, R.id.iv_fbshq_tupian,
            R.id.iv_topic_del, R.id.tv_fbshq_fabu, R.id.iv_link_del, R.id.iv_shq_video_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shq_video_del:
                videoPath = "";
                videoFengmianImg = "";
                rl_shq_video.setVisibility(View.GONE);
                break;
            case R.id.iv_fbshq_back:
                onBackPressed();
                break;
            case R.id.iv_link_del:
                rlFbshqLink.setVisibility(View.GONE);
                link = "";
                break;
            case R.id.iv_topic_del:
                rlFbshqTopic.setVisibility(View.GONE);
                chooseTopicID = "";
                break;
            case R.id.iv_dizhi_del:
                rlFbshqDizhi.setVisibility(View.GONE);
                chooseLocation = "";
                break;
            case R.id.iv_fbshq_location:
                checkTheDingweiPermission();
                break;
            case R.id.iv_fbshq_link:
                showLinkDialog();
                break;
            case R.id.iv_fbshq_topic:
                showTopics();
                break;
            case R.id.iv_fbshq_ateuser:
                // Opens the mention picker; the chosen user comes back through the ateUserID and
                // ateUserName keys read in onResume.
                IntentUtils.jumpToActivity(FabuShqNewActivity.this, ChooseAteUserActivity.class, 2, false);
                break;
            case R.id.iv_fbshq_tupian:

                // Constant.userGrade must parse as an integer or this throws. Users at or above
                // Constant.videoLevel may choose between images and a video; others go straight to
                // image picking.
                if (Integer.parseInt(Constant.userGrade) >= Constant.videoLevel) {
                    showImgOrVideo();
                } else {
                    if (fabuShqUpImgNewAdapter.getData().size() == 9) {
                        showLongToast("最多只能上传9张图!");
                    } else {
                        // The picker is limited to the free slots, e.g. with 4 images already
                        // chosen it allows 5 more.
                        checkThePermission(9 - fabuShqUpImgNewAdapter.getData().size());
                    }
                }
                break;
            case R.id.iv_fbshq_emoji:
                // The emoji button toggles the panel, and focus returns to the editor either way
                // so typing continues where it was.
                if (ff_shqfbContainer.getVisibility() == View.GONE) {
                    showEmojiFragment();
                } else {
                    hideEmojiFragment();
                }
                etDongtaiContent.requestFocus();
                break;
            case R.id.tv_fbshq_fabu:
                // The button is disabled at once so a second tap cannot start a second publish
                // while uploads run.
                tvFbshqFabu.setClickable(false);
                loadingDailog.show();
                // Three paths: a video uploads its cover, then the file, then publishes; images
                // upload one by one and publish when the last succeeds; with neither, the post is
                // sent straight away.
                if (TextUtils.isEmpty(videoPath)) {
                    upImgs = fabuShqUpImgNewAdapter.getData();
                    if (upImgs.size() == 0) {
                        requestFabu();
                    } else {
                        picsNum = upImgs.size();
                        // picsNum and updataPicCount are set before any upload starts, because
                        // pullPic compares them on each success.
                        updataPicCount = 0;
                        shangchuanPics(upImgs);
                    }
                } else {//说明选择了视频
                    upVideoFengmian();
                }
                break;
        }
    }

    /**
     * Images and video are mutually exclusive: choosing images is refused while a video is set,
     * and choosing a video is refused while any image is in the grid.
     */
    private void showImgOrVideo() {
        new ActionSheetDialog(this).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("图片", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        if (!TextUtils.isEmpty(videoPath)) {
                            showLongToast("不能同时选择图片和视频");
                        } else {
                            if (fabuShqUpImgNewAdapter.getData().size() == 9) {
                                showLongToast("最多只能上传9张图!");
                            } else {
                                checkThePermission(9 - fabuShqUpImgNewAdapter.getData().size());
                            }
                        }
                    }
                }).addSheetItem("视频", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                if (fabuShqUpImgNewAdapter.getData().size() != 0) {
                    showLongToast("不能用时选择图片和视频");
                } else {
                    // Any previous video is forgotten before a new pick starts.
                    videoPath = "";
                    videoFengmianImg = "";
                    chooseVideo();
                }
            }
        }).show();
    }

    private void chooseVideo() {
        RxPermissions rxPermissions = new RxPermissions(FabuShqNewActivity.this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    chooseVideoUpload();
                } else {
                    CommonUtil.showQuanxianDialog(FabuShqNewActivity.this, "存储权限被禁止,无法访问视频库,请在应用权限管理中开启");
                }
            }
        });
    }

    //选择视频上传
    public void chooseVideoUpload() {
        // Request code 200 is what onActivityResult checks to recognise the video result.
        Intent intent = new Intent(this, PickerActivity.class);
        intent.putExtra("select_mode", 102);
        // The size limit passed to the picker is 100 × 1024 × 1024.
        long maxSize = 104857600L;
        intent.putExtra("max_select_size", maxSize);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 200);
    }

    /**
     * chooseSize is the number of free image slots and caps how many photos the picker allows;
     * request code 10 matches the image branch of onActivityResult.
     */
    private void checkThePermission(int chooseSize) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    PhotoPicker.builder()
                            .setPhotoCount(chooseSize)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(true)
                            .start(FabuShqNewActivity.this, 10);
                } else {
                    CommonUtil.showQuanxianDialog(FabuShqNewActivity.this, "存储权限被禁止,无法访问图片,请在应用权限管理中开启");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picked photo paths are appended to the grid after the ones already shown.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 10) {
            if (data != null) {
                List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                fabuShqUpImgNewAdapter.addData(photos);
            }
        }

        // The video picker returns this result code rather than RESULT_OK, so the check uses it
        // directly.
        if (resultCode == 19901026
                && requestCode == 200) {
            if (data != null) {
                select = data.getParcelableArrayListExtra("select_result");
                if (select.size() != 0) {
                    // Only the first selected item is used, since the picker was limited to one.
                    String url = new File(select.get(0).path).getAbsolutePath();
                    MLog.d("视频文件路径: " + url);
                    int videoSecond = CommonUtil.getVideoSecond(url);
                    MLog.d("视频长度:" + videoSecond);
                    // Videos longer than 15 seconds are refused and leave videoPath empty, so no
                    // video is set.
                    if (videoSecond > 15) {
                        showLongToast("只允许上传15秒以内的小视频哦!");
                    } else {
                        videoPath = url;
                        // A frame is taken from the video and saved to a file; that file becomes
                        // the cover that is uploaded first when publishing.
                        videoFengmianImg = FileUtils.setBitmap(FileUtils.getLocalVideoBitmap(videoPath));
                        rl_shq_video.setVisibility(View.VISIBLE);
                        GlideImageUtils.loadSdCardImage(iv_shq_video_pic, videoFengmianImg);
                    }
                }
            }
        }
    }

    /**
     * Static so the confirm and cancel listeners created in showLinkDialog can reach the dialog
     * shown after them.
     */
    private static Dialog editDialog;

    private void showLinkDialog() {
        VibratorUtil.Vibrate(this, 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View theview = View.inflate(this, R.layout.dialog_fabu_link, null);
        final EditText et_link = theview.findViewById(R.id.et_link);
        theview.findViewById(R.id.tv_tishi_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDialog.dismiss();
                // All spaces, not only outer ones, are removed, and each ampersand is replaced
                // with a fixed token before the value is sent.
                link = et_link.getText().toString().trim().replaceAll(" ", "").replaceAll("&", "%%18%%;");
                rlFbshqLink.setVisibility(View.VISIBLE);
            }
        });

        theview.findViewById(R.id.tv_tishi_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editDialog.dismiss();
            }
        });
        builder.setView(theview);
        builder.setCancelable(true);
        editDialog = builder.show();
        // Background colour 0 is fully transparent, so only the inflated layout shows.
        editDialog.getWindow().getDecorView().setBackgroundColor(0);
    }

    private void checkTheDingweiPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The location chooser opens only when permission is granted and the
                // "noquanxian_over" flag is not set; otherwise the permission dialog is shown.
                if (aBoolean && !SpUtils.getBoolean(FabuShqNewActivity.this, "noquanxian_over", false)) {
                    IntentUtils.jumpToActivity(FabuShqNewActivity.this, ChooseLocationActivity.class, 2, false);
                } else {
                    CommonUtil.showQuanxianDialog(FabuShqNewActivity.this, "缺少定位权限无法提供位置服务,请在应用设置中打开或清除数据后再试");
                }
            }
        });
    }

    private void showTopics() {
        //话题选择弹窗
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fabu_fenlei, null);
        // Minimum width of the screen width makes the sheet span the whole width.
        view.setMinimumWidth(ResourceUtils.getScreenWidthPixels(this));
        TextView textView = view.findViewById(R.id.tv_fabu_fenleiname);
        textView.setText("请选择话题");
        RecyclerView huatiList = view.findViewById(R.id.rv_fabu_fenleilist);
        huatiList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        set_fenleiAdapter(huatiList);
        view.findViewById(R.id.view_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        // Anchored to the bottom left with zero offsets, so the sheet sits flush with the screen
        // bottom.
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void set_fenleiAdapter(RecyclerView huatiList) {

        // The adapter shows topicsList as it is at the time the sheet opens.
        ErjiFenleiAdapter erjiFenleiAdapter = new ErjiFenleiAdapter(R.layout.item_tianxie_fabu_erji_fenlei, topicsList);
        huatiList.setAdapter(erjiFenleiAdapter);
        erjiFenleiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();
                rlFbshqTopic.setVisibility(View.VISIBLE);
                // The tapped position picks the id from topicsIDsList, so both lists must hold the
                // same topics in the same order.
                String chooseTopicName = (String) erjiFenleiAdapter.getData().get(position);
                chooseTopicID = topicsIDsList.get(position);
                tvFbshqTopic.setText(chooseTopicName);
            }
        });
    }

    private File lubanSavePath;

    /**
     * 首先上传视频封面图
     */
    private void upVideoFengmian() {
        OkGo.<String>post(Api.SHQ_FABU_IMG).tag(this)//
                .params("picfile", new File(videoFengmianImg))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        pullVideoFengmian(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error only re-enables the button and closes the dialog; no
                        // message is shown.
                        tvFbshqFabu.setClickable(true);
                        loadingDailog.dismiss();
                    }
                });
    }

    private void pullVideoFengmian(String jsons) {
        FabuImgStatusBean statusBean = MyHttpClient.pulljsonData(jsons, FabuImgStatusBean.class);
        if (statusBean != null) {
            // The image upload API reports success as status 4. Any other result stops the chain,
            // turns the button back on and closes the dialog.
            if (statusBean.status == 4) {
                if (statusBean.data != null) {
                    if (statusBean.data.url != null) {
                        videoFengmianUrl = statusBean.data.url;
                        MLog.d("视频封面图:" + videoFengmianUrl);
                        // Returning here keeps the button disabled and the dialog open while the
                        // video file uploads; every other outcome falls through to the reset
                        // below.
                        upVideoFile();
                        return;
                    }
                }
            }
        }
        tvFbshqFabu.setClickable(true);
        loadingDailog.dismiss();
    }


    //上传视频文件
    private void upVideoFile() {
        // Second step of the video path; its reply is handled by pullUpVideoJson, which starts the
        // post on success.
        OkGo.<String>post("http://video-upload.example/V5/upload/uploadVideo").tag(this)//
                .params("file", new File(videoPath))//
                .execute(new StringCallback() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onSuccess(Response<String> response) {
                        MLog.d("上传视频后返回: " + response.body());
                        pullUpVideoJson(response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        MLog.d("上传视频后返回: " + response.body());
                        tvFbshqFabu.setClickable(true);
                        loadingDailog.dismiss();
                        showLongToast("视频上传失败,请重试!");
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        // progress.fraction runs from 0 to 1 and the cast truncates, e.g. 0.378
                        // shows as 37%.
                        MLog.d("进度:" + (int) (progress.fraction * 100) + "%");
                        loadBuilder.setMessage("上传进度:" + (int) (progress.fraction * 100) + "%");
                    }
                });
    }

    /**
     * Only status 1 with a non-empty path continues to requestFabu; each other parsed outcome
     * resets the button and dialog and shows the server's message.
     */
    private void pullUpVideoJson(String json) {
        VideoScStatusBean statusBean = MyHttpClient.pulljsonData(json, VideoScStatusBean.class);
        if (statusBean != null) {
            if (statusBean.status == 1) {
                if (statusBean.data != null) {
                    if (statusBean.data.path != null) {
                        if (!TextUtils.isEmpty(statusBean.data.path)) {
                            videoUrl = statusBean.data.path;
                            requestFabu();
                        } else {
                            tvFbshqFabu.setClickable(true);
                            loadingDailog.dismiss();
                            showLongToast(statusBean.msg);
                        }
                    } else {
                        tvFbshqFabu.setClickable(true);
                        loadingDailog.dismiss();
                        showLongToast(statusBean.msg);
                    }
                } else {
                    tvFbshqFabu.setClickable(true);
                    loadingDailog.dismiss();
                    showLongToast(statusBean.msg);
                }
            } else {
                tvFbshqFabu.setClickable(true);
                loadingDailog.dismiss();
                showLongToast(statusBean.msg);
            }
        }
    }

    //如果上传图片，循环处理，压缩图片上传
    private void shangchuanPics(List<String> picUrls) {
        // Every image is started without waiting for the previous one, so replies arrive in any
        // order; results are stored by local path so requestFabu can rebuild the original order.
        for (final String imgFilePath : picUrls) {
            MLog.d("sj图片路径: " + imgFilePath);
            MLog.d("sj图片大小: " + FileUtils.getFileSizes(new File(imgFilePath)));
            // Paths containing "gif" skip compression and upload the original file.
            if (imgFilePath.contains("gif")) {
                requestUpPic(new File(imgFilePath), imgFilePath);//GIF图无法压缩，直接上传原图
            } else {
                Luban.with(this)
                        .load(imgFilePath)
                        .ignoreBy(100)// 不压缩100kb以内的图片
                        .setTargetDir(lubanSavePath.getAbsolutePath())
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file is uploaded, but the original path is passed
                                // as the key so the URL lands under the path kept in upImgs.
                                requestUpPic(file, imgFilePath);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // If compression fails the original file is uploaded instead, so
                                // one bad compression does not stop the publish.
                                requestUpPic(new File(imgFilePath), imgFilePath);
                            }
                        }).launch();
            }
        }
    }

    /**
     * imgFile is what gets sent (compressed or original), while imgLocalPath is the key and the
     * name shown in error messages.
     */
    private void requestUpPic(final File imgFile, final String imgLocalPath) {
        OkGo.<String>post(Api.SHQ_FABU_IMG).tag(this)//
                .params("picfile", imgFile)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MLog.d("sj上传图片后返回: " + response.body());
                        pullPic(imgLocalPath, response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        tvFbshqFabu.setClickable(true);
                        loadingDailog.dismiss();
                        MLog.d("sj上传图片后返回: " + response.body());
                        showLongToast("图片" + imgLocalPath + "上传失败,请重试!");
                    }
                });
    }

    private void pullPic(String imgLocalPath, String jsons) {
        FabuImgStatusBean statusBean = MyHttpClient.pulljsonData(jsons, FabuImgStatusBean.class);
        // A success needs status 4 with a URL. The URL is stored under the local path and counted;
        // the post is sent only when the count reaches picsNum, e.g. with 3 images the third
        // success triggers requestFabu.
        if (statusBean != null && statusBean.status == 4 && statusBean.data != null && statusBean.data.url != null) {
            allPicurlMap.put(imgLocalPath, statusBean.data.url);
            updataPicCount++;
            if (updataPicCount == picsNum) {
                requestFabu();
            }
        } else {
            // Status 6 gets a specific message about image size; any other failure names the image
            // that failed.
            if (statusBean != null && statusBean.status == 6) {
                showLongToast("上传图片过大,每张图请控制在10M以内!");
            } else {
                showLongToast("图片" + imgLocalPath + "上传失败,请重试!");
            }
            tvFbshqFabu.setClickable(true);
            loadingDailog.dismiss();
        }
    }

    private void requestFabu() {

        // URLs are joined in upImgs order with commas, e.g. local paths a, b map to "u1,u2"; with
        // no images the loop adds nothing and img is sent as an empty string.
        StringBuilder fabuImgs = new StringBuilder();
        for (int i = 0; i < upImgs.size(); i++) {
            if (i == 0) {
                fabuImgs.append(allPicurlMap.get(upImgs.get(i)));
            } else {
                fabuImgs.append("," + allPicurlMap.get(upImgs.get(i)));
            }
        }
        String theAteUserIds = "";
        String theAteUserNames = "";
        // Drops the trailing comma added per mention, e.g. "12,34," becomes "12,34"; with no
        // mentions both stay empty.
        if (!TextUtils.isEmpty(ateUserIDs) && ateUserIDs.length() > 1) {
            theAteUserIds = ateUserIDs.substring(0, ateUserIDs.length() - 1);
        }
        if (!TextUtils.isEmpty(ateUserNames) && ateUserNames.length() > 1) {
            theAteUserNames = ateUserNames.substring(0, ateUserNames.length() - 1);
        }
        // keys and values are matched by index, so both arrays must keep the same order and
        // length.
        String[] keys = {"uid", "content", "img", "link", "linkname", "ateuid", "atename", "address", "htid", "videoimg", "videourl"};
        // linkname is always the same fixed label; the video fields stay empty for image or text
        // posts.
        String[] values = {Constant.userID, fabuContent, fabuImgs.toString(), link, "网页链接", theAteUserIds, theAteUserNames, chooseLocation, chooseTopicID, videoFengmianUrl, videoUrl};
        MyHttpClient.post(Api.SHQ_FABU_2_0_1, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("发布结果: " + jsons);
                pullFabu(jsons);
            }

            @Override
            public void onFailure() {
                showLongToast("当前网络不稳定,请稍后再试!");
                tvFbshqFabu.setClickable(true);
                loadingDailog.dismiss();
            }
        });
    }

    /**
     * Status 1 sets Constant.fabuDongtaiSuccess and closes the screen; other statuses show the
     * server message, and an unparsable reply shows a network message, both re-enabling
     * publishing.
     */
    private void pullFabu(String jsons) {
        StatusBean fabu = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (fabu != null) {
            if (fabu.status == 1) {
                showLongToast("动态发布成功!");
                Constant.fabuDongtaiSuccess = true;
                IntentUtils.finishTheActivity(FabuShqNewActivity.this, 1);
            } else {
                showLongToast(fabu.msg);
                tvFbshqFabu.setClickable(true);
                loadingDailog.dismiss();
            }
        } else {
            showLongToast("当前网络不稳定,请稍后再试!");
            tvFbshqFabu.setClickable(true);
            loadingDailog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves at once only when there is no text and no image; otherwise the user must confirm
        // discarding the draft.
        if (TextUtils.isEmpty(fabuContent) && fabuShqUpImgNewAdapter.getData().size() == 0) {
            IntentUtils.finishTheActivity(FabuShqNewActivity.this, IntentUtils.LEFT_TO_RIGHT);
        } else {
            showBackDialog();
        }
    }

    public Dialog noticeDialog;

    /**
     * noticeDialog is assigned by builder.show() before either button can be tapped, which the
     * listeners rely on.
     */
    private void showBackDialog() {
        VibratorUtil.Vibrate(this, 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View theview = View.inflate(this, R.layout.dialog_sjrz_back, null);
        TextView confirm = theview.findViewById(R.id.tv_tishi_content);
        confirm.setText("确定要放弃发布生活圈动态吗?");
        theview.findViewById(R.id.tv_tishi_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                IntentUtils.finishTheActivity(FabuShqNewActivity.this, IntentUtils.LEFT_TO_RIGHT);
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
        noticeDialog = builder.show();
        noticeDialog.getWindow().getDecorView().setBackgroundColor(0);
    }

    @Override
    protected void onDestroy() {
        // The keyboard is hidden before the base class tears the screen down, while the focused
        // view still has a window token.
        hideSoftKeyBoard();
        super.onDestroy();

    }

    /**
     * Does nothing when no view has focus or the input manager was not obtained in initView.
     */
    public void hideSoftKeyBoard() {
        View view = getCurrentFocus();
        if (view != null) {
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                if (etDongtaiContent != null) {
                    etDongtaiContent.clearFocus();
                }
            }
        }
    }


    @Override
    public void onEmojiDelete() {

        if (etDongtaiContent != null) {
            String text = etDongtaiContent.getText().toString();
            // An empty editor returns early; otherwise a delete key press is sent to the editor so
            // its normal key handling removes the text before the cursor.
            if (text.isEmpty()) {
                return;
            } else {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                etDongtaiContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            }
        }
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            showemoji(emoji.getContent());
        }
    }

    private void showemoji(String content) {
        if (etDongtaiContent != null) {
            // Inserting is left to EmojiUtil, which gets the editor, the emoji's content and the
            // application context.
            EmojiUtil.handlerEmojiEditText(etDongtaiContent, content, MyApp.context);
        }
    }

    //显示底部的表情图标
    public void showEmojiFragment() {
        // The keyboard is hidden first so the panel takes its place, and the button icon changes
        // to the keyboard image to show that tapping it returns to typing.
        if (ff_shqfbContainer != null) {
            if (iv_fbshq_emoji != null) {
                hideSoftKeyBoard();
                ff_shqfbContainer.setVisibility(View.VISIBLE);
                iv_fbshq_emoji.setImageResource(R.drawable.emoji_jianpan);
            }
        }
    }

    //隐藏底部的表情图标
    public void hideEmojiFragment() {
        // Hides the panel, refocuses the editor and toggles the soft input so the keyboard comes
        // back in its place.
        if (ff_shqfbContainer != null) {
            if (iv_fbshq_emoji != null) {
                if (etDongtaiContent != null) {
                    ff_shqfbContainer.setVisibility(View.GONE);
                    iv_fbshq_emoji.setImageResource(R.drawable.emoji_face);
                    etDongtaiContent.requestFocus();
                    //输入法自动弹出
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }


}
