/*
 * Composes a life-circle post from text, up to nine photos, a topic, a location, @-mentions and
 * links, then submits it to the server. Photos sit in a grid adapter whose list also holds a
 * placeholder string "imgPlace" for the add tile. On submit, each non-gif photo is compressed and
 * every photo is uploaded in its own request; each reply's URL is stored in a map keyed by local
 * path. When the success count reaches the photo total, one post request sends the URLs joined in
 * grid order. Location, topic and mention choices made on other screens come back as SpUtils keys
 * that onResume reads and then clears.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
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
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.FabuShqUpImgAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.FabuImgStatusBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HtgcItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HtgcListBean;
import com.cynolio.zsxiaogan.mvp.NormalBasic_noswipe_Activity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.utils.VibratorUtil;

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
 * 发布生活圈动态
 */
public class FabuShqActivity extends NormalBasic_noswipe_Activity implements FaceFragment.OnEmojiClickListener {


    @BindView(R.id.et_dongtai_content)
    EditText etDongtaiContent;
    @BindView(R.id.rc_grid)
    RecyclerView rcGrid;
    @BindView(R.id.tv_shq_tofabu)
    TextView tv_shq_tofabu;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.iv_fbshq_emoji)
    ImageView iv_fbshq_emoji;
    @BindView(R.id.ff_shqfbContainer)
    FrameLayout ff_shqfbContainer;
    @BindView(R.id.view_shqfb_softheight)
    View view_shqfb_softheight;
    @BindView(R.id.et_shq_topic)
    EditText et_shq_topic;
    /**
     * Kept in step with the text field by the text-change subscription; it decides whether the
     * publish button is clickable, whether back asks for confirmation, and it becomes the body
     * sent by requestFabu.
     */
    private String fabuContent = "";
    private InputMethodManager imm;
    private FabuShqUpImgAdapter fabuShqUpImgAdapter;
    /**
     * Backing list for the grid adapter: local photo paths plus at most one "imgPlace" entry,
     * which marks the add tile.
     */
    private List<String> fabuImgData = new ArrayList<>();
    private int imgPlacePosition = 0;//点击加号的那张图的position
    private Map<String, String> allPicurlMap = new HashMap<>();// 本地图片路径,上传后的图片url
    private int picsNum = 0;//图片总数
    /**
     * Snapshot of the grid's photo paths taken at submit time; its order sets the order of URLs in
     * the "img" parameter.
     */
    private List<String> upImgs = new ArrayList<>();
    private String chooseLocation = "";//选择的地址
    private List<String> keywords = new ArrayList<>();
    /**
     * Each mention appends its id plus a trailing comma, e.g. "12," then "12,34,"; requestFabu
     * strips the last comma before sending.
     */
    private String ateUserIDs = "";
    private String ateUserNames = "";
    /**
     * The link dialog, held in a field so its confirm and cancel handlers can dismiss it.
     */
    private static Dialog editDialog;// 编辑框
    /**
     * Each confirmed link is appended with a trailing comma, which requestFabu strips.
     */
    private String links = "";//多条链接用逗号分隔
    private boolean isInitTheHeight = false;//是否已经初始化过高度了


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fabu_shenghuoquan;
    }

    /**
     * Applies values that other screens left in SpUtils, then writes them back as empty strings so
     * each value is applied only once and not on every later resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //第一个if是获取从选择地点页返回的地点名称

        if (tv_location != null && !TextUtils.isEmpty(SpUtils.getString(this, "choose_location", ""))) {
            chooseLocation = SpUtils.getString(this, "choose_location", "");
            tv_location.setText(chooseLocation);
            // Clearing the key here stops the same location from being reapplied after a later
            // pause and resume.
            SpUtils.putString(this, "choose_location", "");
        }

        if (et_shq_topic != null && !TextUtils.isEmpty(SpUtils.getString(this, "chooseTopicName", ""))) {
            // A stored topic such as "abc" becomes "#abc#", and the cursor is placed after the
            // closing "#".
            String chooseTopicName = "#" + SpUtils.getString(this, "chooseTopicName", "") + "#";
            et_shq_topic.setText(chooseTopicName);
            et_shq_topic.setSelection(chooseTopicName.length());
            SpUtils.putString(this, "chooseTopicName", "");
        }


        if (etDongtaiContent != null && !TextUtils.isEmpty(SpUtils.getString(this, "ateUserID", ""))) {
            String ateId = SpUtils.getString(this, "ateUserID", "");
            String ateName = SpUtils.getString(this, "ateUserName", "");
            // Ids and names accumulate across several mentions, so two picks give "id1,id2," and
            // "name1,name2,".
            ateUserIDs = ateUserIDs + ateId + ",";
            ateUserNames = ateUserNames + ateName + ",";

            int selectionIndex = etDongtaiContent.getSelectionStart();
            final Editable editableText = etDongtaiContent.getEditableText();
            // Inserts at the cursor when it lies inside the text; a cursor at the end or a
            // negative index falls through to append, which places the mention at the end.
            if (selectionIndex >= 0 && selectionIndex < editableText.length()) {
                editableText.insert(selectionIndex, " @" + ateName + " ");
            } else {
                editableText.append(" @" + ateName + " ");
            }

            etDongtaiContent.requestFocus();
            // Passes the whole current text and the "@name" token to TextViewLinkSpanUtil after
            // the insert, so the token is already in the text.
            TextViewLinkSpanUtil.insertFabuAteUserName(etDongtaiContent, etDongtaiContent.getText().toString(), "@" + ateName);
            SpUtils.putString(this, "ateUserID", "");
            SpUtils.putString(this, "ateUserName", "");
        }

    }

    @Override
    protected void initView() {
        unCancel = true;
        //进入页面时不自动弹出键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Kept for hideSoftKeyBoard and hideEmojiFragment; both need the input method service.
        imm = (InputMethodManager) etDongtaiContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        rcGrid.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid starts with only the add tile, so a data size of 1 means no photo has been
        // chosen yet; onBackPressed relies on this.
        fabuImgData.add("imgPlace");
        fabuShqUpImgAdapter = new FabuShqUpImgAdapter(R.layout.item_shqfabu_img, fabuImgData);
        rcGrid.setAdapter(fabuShqUpImgAdapter);

        // The emoji panel is added once into the container and then only shown or hidden; its
        // clicks reach onEmojiClick and onEmojiDelete through the listener interface this activity
        // implements.
        FaceFragment mFaceFragment = FaceFragment.Instance();
        getSupportFragmentManager().beginTransaction().add(R.id.ff_shqfbContainer, mFaceFragment).commit();
        // Shown while a submit is running; each failure path dismisses it and makes the publish
        // button clickable again.
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("发布中...")
                .setCancelable(true)
                .setCancelOutside(true);
        loadingDailog = loadBuilder.create();

    }

    @Override
    protected void initListener() {
        // Only the text decides whether publishing is possible: photos without text leave the
        // button gray and unclickable.
        RxTextView.textChanges(etDongtaiContent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        fabuContent = charSequence.toString();
                        if (TextUtils.isEmpty(fabuContent)) {
                            tv_shq_tofabu.setTextColor(ResourceUtils.getColor(R.color.gray_color));
                            tv_shq_tofabu.setClickable(false);
                        } else {
                            tv_shq_tofabu.setTextColor(ResourceUtils.getColor(R.color.text_black));
                            tv_shq_tofabu.setClickable(true);
                        }
                    }
                });

        // Tapping the add tile opens the picker; tapping any photo tile removes that photo from
        // the grid.
        fabuShqUpImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= 0 && position < fabuShqUpImgAdapter.getData().size()) {
                    String imgUrl = fabuShqUpImgAdapter.getData().get(position);
                    if (TextUtils.equals("imgPlace", imgUrl)) {
                        imgPlacePosition = position;
                        // The picker limit is the room left out of nine photos: with four photos
                        // plus the add tile the size is 5, so 10 - 5 = 5 more may be chosen.
                        checkThePermission(10 - fabuShqUpImgAdapter.getData().size());//底部有一张占位图片,需要排除一下

                    } else {
                        // If the add tile is present, removing a photo keeps it; if the grid was
                        // full (nine photos, no add tile), removing one appends the add tile again
                        // at the end.
                        if (fabuShqUpImgAdapter.getData().contains("imgPlace")) {
                            fabuShqUpImgAdapter.remove(position);
                        } else {
                            fabuShqUpImgAdapter.remove(position);
                            fabuShqUpImgAdapter.addData("imgPlace");//列表只要不满就要加上imgPlace
                        }
                    }
                }
            }
        });


        // A spacer view stands in for the keyboard's area while the keyboard is up, and showing
        // the keyboard always hides the emoji panel and resets its icon.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The height is taken only from the first show, so later shows reuse that first
                // measured height.
                if (!isInitTheHeight) {//第一次初始化高度
                    isInitTheHeight = true;
                    ViewGroup.LayoutParams layoutParams = view_shqfb_softheight.getLayoutParams();
                    layoutParams.height = height;
                    view_shqfb_softheight.setLayoutParams(layoutParams);
                }

                view_shqfb_softheight.setVisibility(View.VISIBLE);
                if (ff_shqfbContainer != null && iv_fbshq_emoji != null) {
                    ff_shqfbContainer.setVisibility(View.GONE);
                    iv_fbshq_emoji.setImageResource(R.drawable.emoji_face);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                view_shqfb_softheight.setVisibility(View.GONE);
            }
        });
    }

    /*点击加号选择图片*/
    private void checkThePermission(final int chooseSize) {
        new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            PhotoPicker.builder()
                                    .setPhotoCount(chooseSize)
                                    .setShowCamera(true)
                                    .setShowGif(true)
                                    .setPreviewEnabled(true)
                                    .start(FabuShqActivity.this, 10);
                        } else {
                            CommonUtil.showQuanxianDialog(FabuShqActivity.this, "存储权限被禁止,无法访问图片,请在应用权限管理中开启");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the grid untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }


        //图片选择结果
        if (requestCode == 10) {
            List<String> photos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS");

            // Drops the add tile at its recorded position, appends the chosen paths, then re-adds
            // the tile only while under nine; e.g. four photos plus five picked gives nine and no
            // tile, four plus two gives six and a trailing tile.
            fabuShqUpImgAdapter.remove(imgPlacePosition);
            fabuShqUpImgAdapter.addData(photos);
            if (fabuShqUpImgAdapter.getData().size() < 9) {
                fabuShqUpImgAdapter.addData("imgPlace");
            }
        }
    }


    /**
     * Target folder for compressed copies, created in initData if it does not exist.
     */
    private File lubanSavePath;
    private LoadingDailog loadingDailog;
    private Dialog dialog;
    /**
     * Titles shown in the topic dialog: first from the cached comma string, then replaced once the
     * network request returns a non-empty list.
     */
    private List<String> topicsList = new ArrayList<>();

    /**
     * Prepares the compression folder and shows cached topics at once, then asks the server for
     * fresh ones.
     */
    @Override
    protected void initData() {
        lubanSavePath = new File(FileUtils.mDownloadDir + File.separator + "lubanyasuo");

        if (!lubanSavePath.exists()) {
            lubanSavePath.mkdir();
        }

        String huati_topicsss = SpUtils.getString(this, "huati_topicsss", "");
        if (!TextUtils.isEmpty(huati_topicsss)) {
            //字符串分割为集合
            topicsList = Arrays.asList(huati_topicsss.split(","));
        }
        requestTuijianHuati();
    }


    /*请求生活区首页的推荐话题*/
    private void requestTuijianHuati() {
        // Asks for up to 100 topics; on failure nothing changes, so the cached list stays in use.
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
     * Rebuilds the topic list and caches it as a comma string; an empty or missing list leaves
     * both list and cache unchanged.
     */
    private void pullHuati(String jsons) {

        HtgcListBean htgcListBean = (HtgcListBean) MyHttpClient.pulljsonData(jsons, HtgcListBean.class);
        if (htgcListBean != null && htgcListBean.data != null && htgcListBean.data.list != null && htgcListBean.data.list.size() > 0) {
            topicsList = new ArrayList<>();
            String topics = "";
            List<HtgcItemBean> list = htgcListBean.data.list;

            for (HtgcItemBean htgcItemBean : list) {
                topicsList.add(htgcItemBean.title);
                topics = topics + "," + htgcItemBean.title;
            }
            // The loop adds a leading comma before each title, e.g. ",a,b"; substring(1) drops it
            // to store "a,b".
            SpUtils.putString(this, "huati_topicsss", topics.substring(1, topics.length()));
        }
    }

    @OnClick({R.id.iv_fabu_shq_back, R.id.tv_shq_tofabu, R.id.ll_fashq_location, R.id.iv_fbshq_emoji, R.id.iv_fbshq_link,
            R.id.iv_fbshq_ate, R.id.ll_shq_xuantopics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fabu_shq_back:
                onBackPressed();
                break;
            case R.id.tv_shq_tofabu:
                tv_shq_tofabu.setClickable(false);//这个按钮防止误点
                loadingDailog.show();

                // upImgs is a copy of the adapter's list, so removing "imgPlace" here leaves the
                // tile in the grid. The later steps rely on upImgs holding only
                // local image paths.
                upImgs = new ArrayList<>(fabuShqUpImgAdapter.getData());
                if (upImgs.contains("imgPlace")) {
                    upImgs.remove("imgPlace");
                }

                // Without photos the post is sent at once; with photos the counters are reset so
                // each attempt counts uploads from zero, and requestFabu runs only after the last
                // upload succeeds.
                if (upImgs.size() == 0) {
                    requestFabu();
                } else {
                    picsNum = upImgs.size();
                    updataPicCount = 0;
                    shangchuanPics(upImgs);//需要先上传图片,再进行动态发布
                }
                break;

            case R.id.ll_fashq_location:
                checkTheDingweiPermission();
                break;

            case R.id.iv_fbshq_emoji:
                // The same button toggles between the emoji panel and the keyboard, based on
                // whether the panel is currently hidden.
                if (ff_shqfbContainer.getVisibility() == View.GONE) {
                    showEmojiFragment();
                } else {
                    hideEmojiFragment();
                }
                etDongtaiContent.requestFocus();
                break;

            case R.id.iv_fbshq_ate:
                // Any ateUserID and ateUserName values left in SpUtils are picked up by onResume
                // when this screen resumes.
                IntentUtils.jumpToActivity(this, ChooseAteUserActivity.class, 2, false);
                break;

            case R.id.iv_fbshq_link:
                showLinkDialog();
                break;

            case R.id.ll_shq_xuantopics:
                showTopics();
                break;
        }
    }

    /*添加链接*/
    private void showLinkDialog() {
        VibratorUtil.Vibrate(this, 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View theview = View.inflate(this, R.layout.dialog_fabu_link, null);
        final EditText et_link = (EditText) theview.findViewById(R.id.et_link);
        theview.findViewById(R.id.tv_tishi_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
                // Removes outer whitespace and every space, and replaces each "&" with the literal
                // token "%%18%%;" before the link is stored or shown.
                String link = et_link.getText().toString().trim().replaceAll(" ", "").replaceAll("&", "%%18%%;");

                // Two confirmed links give "link1,link2,".
                links = links + link + ",";//多条连接用逗号分隔

                int selectionIndex = etDongtaiContent.getSelectionStart();
                Editable editableText = etDongtaiContent.getEditableText();
                if (selectionIndex >= 0 && selectionIndex < editableText.length()) {
                    editableText.insert(selectionIndex, " " + link + " ");
                } else {
                    editableText.append(" " + link + " ");
                }
                etDongtaiContent.requestFocus();
                // The span range starts at the cursor and covers the leading space plus the link:
                // cursor 5 and a 10-character link give 5 to 16.
                TextViewLinkSpanUtil.insertFabuLinkEditetxt(etDongtaiContent, etDongtaiContent.getText().toString(), selectionIndex, selectionIndex + link.length() + 1);//+1是前面空格
            }
        });
        theview.findViewById(R.id.tv_tishi_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editDialog.dismiss();
            }
        });
        builder.setView(theview);
        builder.setCancelable(true);
        editDialog = builder.show();
        // Clears the window's default background so only the inflated layout is drawn.
        editDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }


    /**
     * 上传图片文件
     *
     * @param picUrls 本地图片路径列表
     */
    private void shangchuanPics(List<String> picUrls) {

        for (final String imgFilePath : picUrls) {
            MLog.d("sj图片路径: " + imgFilePath);
            MLog.d("sj图片大小: " + FileUtils.getFileSizes(new File(imgFilePath)));

            // Any path containing "gif" skips compression and is uploaded as is.
            if (imgFilePath.contains("gif")) {//不可压缩的gif,直接上传
                requestUpPic(new File(imgFilePath), imgFilePath);
            } else {//其它图片压缩后上传
                Luban.with(this)
                        .load(imgFilePath)// 要压缩的图片
                        .ignoreBy(100)// 小于100K的图片不压缩
                        .setTargetDir(lubanSavePath.getAbsolutePath())// 设置压缩后文件存储位置
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file is uploaded, but the original local path is
                                // passed as the key so it still matches the entry in upImgs.
                                requestUpPic(file, imgFilePath);
                            }

                            @Override
                            public void onError(Throwable e) {
                                requestUpPic(new File(imgFilePath), imgFilePath);// 压缩失败直接上传原图
                            }
                        }).launch();//启动压缩

            }

        }

    }

    /**
     * 异步上传
     *
     * @param imgFile 要上传的文件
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
                        // A failed request ends this attempt from the user's side: the button
                        // becomes clickable again and the loading dialog closes.
                        tv_shq_tofabu.setClickable(true);
                        loadingDailog.dismiss();
                        MLog.d("sj上传图片后返回: " + response.body());
                        showLongToast("图片" + imgLocalPath + "上传失败,请重试!");
                    }
                });
    }


    /**
     * Number of photos uploaded successfully in the current attempt; reset on each submit and
     * compared with picsNum.
     */
    private int updataPicCount = 0;

    /**
     * Accepts a reply only when it parses, its status is 4 and its URL is neither null, the text
     * "null" nor empty; a status of 6 gets the size message, anything else the generic retry
     * message.
     */
    private void pullPic(String imgLocalPath, String jsons) {
        FabuImgStatusBean statusBean = (FabuImgStatusBean) MyHttpClient.pulljsonData(jsons, FabuImgStatusBean.class);
        if (statusBean == null || statusBean.status != 4 || statusBean.data == null || statusBean.data.url == null || TextUtils.equals("null", statusBean.data.url) || TextUtils.isEmpty(statusBean.data.url)) {
            if (statusBean != null && statusBean.status == 6) {
                showLongToast("上传图片过大,每张图请控制在10M以内!");
            } else {
                showLongToast("图片" + imgLocalPath + "上传失败,请重试!");
            }
            tv_shq_tofabu.setClickable(true);
            loadingDailog.dismiss();
            return;
        }

        // A retry of the same path overwrites the earlier URL under the same key.
        allPicurlMap.put(imgLocalPath, statusBean.data.url);
        updataPicCount++;
        // With three photos, the third successful reply, in whatever order it arrives, is the one
        // that triggers the post.
        if (updataPicCount == picsNum) {
            //所有图片上传成功后，最后调用服务器接口
            requestFabu();
        }
    }

    /*图片上传成功后开始请求发布*/
    private void requestFabu() {
        StringBuilder fabuImgs = new StringBuilder();
        for (int i = 0; i < upImgs.size(); i++) {
            if (i == 0) {
                fabuImgs.append(allPicurlMap.get(upImgs.get(i)));
            } else {
                fabuImgs.append(",").append(allPicurlMap.get(upImgs.get(i)));
            }
        }
        // Prefixes the topic to the body: an empty topic sends the text alone, "#abc#" is used as
        // is, and "abc" or "a#bc" becomes "#abc#" before the text.
        String topic = et_shq_topic.getText().toString().trim();
        String content = "";
        if (TextUtils.isEmpty(topic)) {
            content = fabuContent;
        } else {
            if(topic.startsWith("#") && topic.endsWith("#")){
                content = topic + fabuContent;
            }else{
                content = "#" + topic.replaceAll("#","") + "#" + fabuContent;
            }
        }

        String theLlinks = "";
        String  theAteUserIds = "";
        String  theAteUserNames = "";

        // Strips the trailing comma from each accumulated list, e.g. "12,34," becomes "12,34";
        // values of length 1 or less are sent as empty strings.
        if (!TextUtils.isEmpty(links) && links.length() > 1) {
            theLlinks = links.substring(0, links.length() - 1);//去掉最后一个,
        }
        if (!TextUtils.isEmpty(ateUserIDs) && ateUserIDs.length() > 1) {
            theAteUserIds = ateUserIDs.substring(0, ateUserIDs.length() - 1);
        }
        if (!TextUtils.isEmpty(ateUserNames) && ateUserNames.length() > 1) {
            theAteUserNames = ateUserNames.substring(0, ateUserNames.length() - 1);
        }

        MLog.d("link,ate参数:" + theLlinks + "," + theAteUserIds + "," + theAteUserNames);

        // Keys and values are matched by position, so both arrays must keep the same order and
        // length.
        String[] keys = new String[]{"content", "img", "uid", "address", "link", "ateuid", "atename"};
        String[] values = new String[]{content, fabuImgs.toString(), Constant.userID, chooseLocation, theLlinks, theAteUserIds, theAteUserNames};
        // On network failure the button and dialog are restored so the user can submit again.
        MyHttpClient.post(Api.SHQ_FABU, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("发布结果: " + jsons);
                pullFabu(jsons);
            }

            @Override
            public void onFailure() {
                showLongToast("当前网络不稳定,请稍后再试!");
                tv_shq_tofabu.setClickable(true);
                loadingDailog.dismiss();
            }
        });
    }

    /**
     * Status 1 means success: the flag is set and the screen closes; any other status shows the
     * server's msg and lets the user retry.
     */
    private void pullFabu(String jsons) {
        StatusBean fabu = (StatusBean) MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (fabu != null) {//网络返回数据不为空
            if (fabu.status == 1) {
                showLongToast("动态发布成功!");
                // Set here and left for the life-circle home screen to read, per the comment.
                Constant.fabuDongtaiSuccess = true;//发布成功,生活圈主页面获取后刷新动态列表
                IntentUtils.finishTheActivity(this, 1);
            } else {
                showLongToast(fabu.msg);
                tv_shq_tofabu.setClickable(true);
                loadingDailog.dismiss();
            }
        } else {
            showLongToast("当前网络不稳定,请稍后再试!");
            tv_shq_tofabu.setClickable(true);
            loadingDailog.dismiss();
        }
    }

    /*要定位权限*/
    private void checkTheDingweiPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            if (!SpUtils.getBoolean(FabuShqActivity.this, "noquanxian_over", false)) {
                                IntentUtils.jumpToActivity(FabuShqActivity.this, ChooseLocationActivity.class, 2, false);
                            } else {
                                CommonUtil.showQuanxianDialog(FabuShqActivity.this, "缺少定位权限无法提供位置服务,请在应用设置中打开或清除数据后再试");
                            }
                        } else {
                            CommonUtil.showQuanxianDialog(FabuShqActivity.this, "缺少定位权限无法提供位置服务,请在应用设置中打开或清除数据后再试");
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(fabuContent) || fabuShqUpImgAdapter.getData().size() != 1) {//有内容时弹出提示框
            showBackDialog();
        } else {
            IntentUtils.finishTheActivity(this, IntentUtils.LEFT_TO_RIGHT);
        }
    }

    public Dialog noticeDialog;// 放弃发布提示框

    /*放弃编辑的提示框*/
    private void showBackDialog() {
        VibratorUtil.Vibrate(this, 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View theview = View.inflate(this, R.layout.dialog_sjrz_back, null);
        TextView tv_tishi_content = (TextView) theview.findViewById(R.id.tv_tishi_content);
        tv_tishi_content.setText("确定要放弃发布生活圈动态吗?");
        theview.findViewById(R.id.tv_tishi_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
                IntentUtils.finishTheActivity(FabuShqActivity.this, IntentUtils.LEFT_TO_RIGHT);
            }
        });
        theview.findViewById(R.id.tv_tishi_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
            }
        });
        builder.setView(theview);
        builder.setCancelable(true);
        noticeDialog = builder.show();
        // Clears the window's default background so only the inflated layout is drawn.
        noticeDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    protected void onDestroy() {
        // Hides the keyboard before the activity is torn down, while the focused view and its
        // window token still exist.
        hideSoftKeyBoard();
        super.onDestroy();
    }

    /**
     * Does nothing unless some view has focus and the input method service was obtained in
     * initView.
     */
    public void hideSoftKeyBoard() {
        View localView = getCurrentFocus();
        if (localView != null && imm != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            if (etDongtaiContent != null) {
                etDongtaiContent.clearFocus();
            }
        }
    }

    @Override
    public void onEmojiDelete() {
        if (etDongtaiContent != null) {
            String text = etDongtaiContent.getText().toString();
            if (text.isEmpty()) {
                return;
            }

            KeyEvent event = new KeyEvent(0, 67);
            etDongtaiContent.onKeyDown(67, event);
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
            EmojiUtil.handlerEmojiEditText(etDongtaiContent, content, MyApp.context);
        }
    }

    /*点击表情按钮，展示脸*/
    public void showEmojiFragment() {
        if (ff_shqfbContainer != null && iv_fbshq_emoji != null) {
            hideSoftKeyBoard();
            ff_shqfbContainer.setVisibility(View.VISIBLE);
            iv_fbshq_emoji.setImageResource(R.drawable.emoji_jianpan);
        }
    }

    /*点击表情按钮，不展示脸，展示键盘*/
    public void hideEmojiFragment() {
        if (ff_shqfbContainer != null && iv_fbshq_emoji != null && etDongtaiContent != null) {
            ff_shqfbContainer.setVisibility(View.GONE);
            iv_fbshq_emoji.setImageResource(R.drawable.emoji_face);
            etDongtaiContent.requestFocus();
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

//--------------------------选择话题-----------------------------

    private void showTopics() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fabu_fenlei, null);
        view.setMinimumWidth(ResourceUtils.getScreenWidthPixels(this));
        TextView huatiTitle = (TextView) view.findViewById(R.id.tv_fabu_fenleiname);
        huatiTitle.setText("请选择话题");
        RecyclerView huatiList = (RecyclerView) view.findViewById(R.id.rv_fabu_fenleilist);
        huatiList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        set_fenleiAdapter(huatiList);
        view.findViewById(R.id.view_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * A picked title is written into the topic field without "#" marks, unlike the onResume path;
     * requestFabu adds them when the post is sent.
     */
    private void set_fenleiAdapter(RecyclerView huatiList) {
        final ErjiFenleiAdapter erjiFenleiAdapter = new ErjiFenleiAdapter(com.cynolio.zsxiaogan.R.layout.item_tianxie_fabu_erji_fenlei, topicsList);
        huatiList.setAdapter(erjiFenleiAdapter);
        erjiFenleiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dialog.dismiss();
                et_shq_topic.setText(erjiFenleiAdapter.getData().get(position));
                et_shq_topic.setSelection(erjiFenleiAdapter.getData().get(position).length());
            }
        });
    }

}
