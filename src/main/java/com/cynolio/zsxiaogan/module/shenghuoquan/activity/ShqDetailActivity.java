/*
 * Shows one post in full, with its comments loaded page by page below it, and lets the reader
 * comment (optionally with one picture), like, favorite, copy, report and, for admins, delete or
 * recommend it. initView builds the comment list and adds the post layout as its header. initData
 * requests the post detail, and only a successful detail response triggers page 1 of the comments.
 * The mode, currentPage and endPage fields are shared by every comment-list callback and decide
 * whether a response replaces the list or appends to it. The loading overlay waits for both the
 * detail and the first comment page, counted through loadFinishCount. A comment submission runs
 * dialog → optional compression and upload → post, and both paths end in pullPltj, which reloads
 * the first page.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.JubaoActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.PinglunDeatailActivity;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.ShqItemImgAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.ShqPinglunListAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqDetailBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqPinglunBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqPinglunItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0.ShqVideoActivity;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.EscapeUtils;
import com.cynolio.zsxiaogan.utils.FileUtils;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.utils.VibratorUtil;
import com.cynolio.zsxiaogan.view.ActionSheetDialog;
import com.cynolio.zsxiaogan.view.comment.CommentDialog;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Activity whose RecyclerView shows the comments, with the post itself as the list header; the
 * fields after the view bindings carry request state shared by the asynchronous callbacks.
 */
public class ShqDetailActivity extends NormalBasicActivity {

    @BindView(R.id.rc_shq_usericon)
    MyCircleImageView rcShqUsericon;
    @BindView(R.id.tv_shq_username)
    TextView tvShqUsername;
    @BindView(R.id.iv_user_renzheng)
    ImageView ivUserRenzheng;
    @BindView(R.id.iv_vip_yueka_tag)
    ImageView iv_vip_yueka_tag;
    @BindView(R.id.iv_shq_userlevel)
    ImageView iv_shq_userlevel;

    @BindView(R.id.tv_shq_content)
    TextView tvShqContent;
    @BindView(R.id.rc_shqitem_imgs)
    RecyclerView rcShqitemImgs;
    @BindView(R.id.iv_shq_single_img)
    ImageView ivShqSingleImg;
    @BindView(R.id.tv_shq_fabutime)
    TextView tvShqFabutime;
    @BindView(R.id.ll_shq_pl)
    LinearLayout llShqPl;
    @BindView(R.id.tv_shq_pl)
    TextView tvShqPl;
    @BindView(R.id.ll_shq_dianzan)
    LinearLayout llShqDianzan;
    @BindView(R.id.iv_shq_dianzan)
    ImageView ivShqDianzan;
    @BindView(R.id.tv_shq_dianzan)
    TextView tvShqDianzan;

    @BindView(R.id.rl_shq_theimg)
    RelativeLayout rlShqTheimg;
    @BindView(R.id.rl_shqdetail_video)
    RelativeLayout rl_shqdetail_video;
    @BindView(R.id.iv_shqdetail_video_img)
    ImageView iv_shqdetail_video_img;
    @BindView(R.id.tv_shq_item_shanchu)
    TextView tvShqItemShanchu;
    @BindView(R.id.ll_shq_noting)
    LinearLayout llShqNoting;
    @BindView(R.id.ll_shq_dizhi)
    LinearLayout llShqDizhi;
    @BindView(R.id.tv_shq_dizhi)
    TextView tvShqDizhi;
    @BindView(R.id.ll_sy_shq_topic_dizhi)
    LinearLayout llSyShqTopicDizhi;
    @BindView(R.id.ll_sy_shq_thelink)
    LinearLayout llSyShqThelink;
    @BindView(R.id.tv_shq_link)
    TextView tvShqLink;
    @BindView(R.id.tv_shq_sign)
    TextView tv_shq_sign;
    @BindView(R.id.tv_sy_shq_topi_tag)
    TextView tvSyShqTopiTag;//话题tag

    /**
     * Single input dialog used for both text and picture comments; it is created in initView and
     * wired in initListener, so initView must run before initListener.
     */
    private CommentDialog commentDialog;
    /**
     * Post id read from the intent; it is concatenated into the detail, comment, like, favorite,
     * report, delete and recommend requests.
     */
    private String dongtaiID;
    private String dzanNams;
    public Dialog noticeDialog;
    private String dtContent;
    /**
     * videoUrl and videoFengmian are set only when the post has no images but has a video URL, and
     * stay null otherwise; dtImg keeps the raw comma-separated image string.
     */
    private String videoFengmian, videoUrl, dtImg;
    /**
     * Comment and like counts kept as decimal strings; pullPltj and pullDzDt parse them, change
     * them by one and write them back, e.g. "12" becomes "13".
     */
    private String plNum, dianzanNum;
    /**
     * Empty unless logged in; appended only to the detail request URL, while the comment-list URL
     * always carries a uid.
     */
    private String theUid = "";
    /**
     * Author id taken from the detail response; used for the profile jump and the follow request.
     */
    private String cover_uid;
    public String[] mTitles = {"评论", "点赞"};
    public List<Fragment> mFragments = new ArrayList<>();
    /**
     * When true, the comment dialog opens by itself once loading finishes; it is cleared after
     * that first opening.
     */
    private boolean isTanqiPl = false;
    private View loading_shq_detail;
    /**
     * Counts finished initial loads (the detail parse and each first-page comment result); the
     * overlay hides once it reaches 2.
     */
    public int loadFinishCount = 0;
    /**
     * Label of the favorite item in the more-options sheet, set from the detail response and
     * flipped by pullShoucangDt.
     */
    private String shoucangText = "收藏";
    private RecyclerView rv_plunList;
    private List<ShqPinglunItemBean> plListData = new ArrayList<>();
    private ShqPinglunListAdapter pinglunListAdapter;
    /**
     * mode is 0 for a first-page load that replaces the list and LOADMORE (2) for a page that is
     * appended; the callbacks branch on it.
     */
    public int mode = 0;
    public int LOADMORE = 2;
    /**
     * currentPage is the last requested comment page and endPage the page count from the latest
     * non-empty response; both start at 1.
     */
    public int currentPage = 1;
    public int endPage = 1;
    private LoadingDailog loadingDailog;
    private String dongtaiContent;
    /**
     * Target directory for compressed comment pictures, created in initData.
     */
    private File lubanSavePath;
    /**
     * Intent flag that changes back navigation and triggers a user-info request in initData.
     */
    private boolean isTuisong = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shq_detail;
    }

    @Override
    protected void initView() {
        dongtaiID = getIntent().getStringExtra("dongtaiID");
        isTanqiPl = getIntent().getBooleanExtra("isTanqiPl",false);
        isTuisong = getIntent().getBooleanExtra("isTuisong",false);
        commentDialog = new CommentDialog(this);
        commentDialog.setTheActivityContext(this);
        // userGrade must parse as an int; users of grade 3 or above get the dialog's isCanFatu
        // flag set.
        if (Integer.parseInt(Constant.userGrade) >= 3) {
            commentDialog.isCanFatu = true;
        }
        if (Constant.is_login) {
            theUid = "&uid=" + Constant.userID;
        }
        loading_shq_detail = findViewById(R.id.loading_shq_detail);
        rv_plunList = (RecyclerView) findViewById(R.id.rv_shq_detail_pingluns);
        // Vertical list for the comments; the post layout is added above them as a header.
        rv_plunList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pinglunListAdapter = new ShqPinglunListAdapter(R.layout.item_shq_201_pinglun, plListData, this);
        pinglunListAdapter.dateType = 4;
        rv_plunList.setAdapter(pinglunListAdapter);
        // Adds the post layout as a header before any comment data arrives, so it stays above the
        // comments and is present even with no comments.
        addHeader();

        // One loading dialog is reused for every comment submission; each success or failure
        // branch of the submit chain dismisses it.
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("提交中...")
                .setCancelable(true)
                .setCancelOutside(true);
        loadingDailog = loadBuilder.create();

    }

    @Override
    public void statusBarColor() {
        // Below API 23 the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setColorForSwipeBack2(this, ResourceUtils.getColor(R.color.white_color));//真彩黑字
            StatusBarUtil.setStatusBarLightMode(this);
        }
    }

    @Override
    public void initMorenButter() {

    }

    @Override
    public void onBackPressed() {
        // When isTuisong is set, back opens HomeActivity; otherwise this activity finishes with a
        // left-to-right transition.
        if (isTuisong) {
            IntentUtils.jumpToActivity(ShqDetailActivity.this, HomeActivity.class, IntentUtils.LEFT_TO_RIGHT, true);
        } else {
            IntentUtils.finishTheActivity(ShqDetailActivity.this, IntentUtils.LEFT_TO_RIGHT);
        }
    }

    private void addHeader() {
        // Inflates the post layout and binds it through initButterKnifeBinder_byView before
        // handing it to the adapter as a header.
        View header = View.inflate(this, R.layout.header_shqdtail_2_0_1, null);
        initButterKnifeBinder_byView(header);
        pinglunListAdapter.addHeaderView(header);
    }

    @Override
    protected void initListener() {
        // The sheet is built with the current favorite label, so it reflects the last toggle.
        findViewById(R.id.iv_shq_detail_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSheetDialog(shoucangText);
            }
        });
        // clickChoosePic opens the picture picker; clickSend starts the submit chain.
        commentDialog.setOnSendClickListener(new CommentDialog.SendClickListener() {
            @Override
            public void clickChoosePic() {
                choosePic();
            }

            @Override
            public void clickSend(String commentText, String picBendiUrl) {
                // Text is required: an empty comment does nothing, even when a picture has been
                // chosen.
                if (!TextUtils.isEmpty(commentText)) {
                    // The dialog is closed and its text cleared before the network call, so a
                    // failed submission leaves no draft.
                    commentDialog.dismiss();
                    commentDialog.editText.setText("");
                    loadingDailog.show();
                    // Without a picture the text is posted directly; with one, the picture is
                    // compressed, uploaded and then posted by URL. Both paths end in pullPltj.
                    if (TextUtils.isEmpty(picBendiUrl))
                        requestPinglun_tijiao(commentText);
                    else
                        LubanYasuoPics(commentText, picBendiUrl);
                }
            }
        });

        findViewById(R.id.iv_shq_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Tapping a comment row, or its text view through the child listener, opens that comment's
        // detail.
        pinglunListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpToPlunDetail(position);
            }
        });
        pinglunListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_shq_pl_content) {
                    jumpToPlunDetail(position);
                }
            }
        });
        // Load-more fires when 5 items remain before the end of the list.
        pinglunListAdapter.setPreLoadNumber(5);
        pinglunListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadmore();
            }
        },rv_plunList);
    }

    /**
     * Guests are sent to LoginActivity; otherwise the comment at position in the adapter's data
     * opens in PinglunDeatailActivity with dataType "4" and isShowLaiyuan false.
     */
    public void jumpToPlunDetail(int position) {
        if (!Constant.is_login) {
            IntentUtils.jumpToActivity(ShqDetailActivity.this, LoginActivity.class, 2, false);
        } else {
            ShqPinglunItemBean shqPinglunItemBean = (ShqPinglunItemBean) pinglunListAdapter.getData().get(position);
            IntentUtils.jumpToACtivityWihthParams(ShqDetailActivity.this, PinglunDeatailActivity.class,
                    2, false, new String[]{"pinglun_id", "dataType", "isShowLaiyuan"},
                    new Object[]{shqPinglunItemBean.id, "4", false});
        }
    }

    /**
     * currentPage is advanced before the bound check; e.g. with endPage 3 and page 3 already
     * loaded, the next call makes it 4 and stops paging instead of sending a request.
     */
    private void loadmore() {
        mode = LOADMORE;
        currentPage++;
        if (currentPage > endPage) {
            // With more than 10 comments loaded, load-more is completed and then disabled; with 10
            // or fewer, paging ends through loadMoreEnd(true).
            if (pinglunListAdapter.getData().size() > 10) {
                pinglunListAdapter.loadMoreComplete();
                pinglunListAdapter.setEnableLoadMore(false);
            } else {
                pinglunListAdapter.loadMoreEnd(true);
            }
        } else {
            // The next page uses the same base URL with pageindex set to the new currentPage.
            requestPlunData(getPluinRequestUrl() + "&pageindex=" + currentPage);
        }
    }

    /**
     * Posts a text-only comment with type "4", the post id, the text converted by
     * EscapeUtils.toUnicode and the user id; the loading dialog closes on both outcomes.
     */
    private void requestPinglun_tijiao(String commentText) {
        MLog.d("发表的评论: " + commentText);
        String[] keys = {"type", "id", "content", "uid"};
        String[] values = {"4", dongtaiID, EscapeUtils.toUnicode(commentText), Constant.userID};
        MyHttpClient.post(Api.PINGLUN_LIST, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                loadingDailog.dismiss();
                pullPltj(jsons);
            }

            @Override
            public void onFailure() {
                loadingDailog.dismiss();
                showLongToast("评论失败,请稍后再试!");
            }
        });
    }

    /**
     * Shared result handler for text and picture comments. An unparsable reply toasts a generic
     * failure, and a non-1 status toasts the server's msg.
     */
    private void pullPltj(String jsons) {
        MLog.d("评论结果:" + jsons);
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            if (statusBean.status == 1) {
                // plNum comes from the detail response, which must have loaded first; e.g. "4"
                // becomes "5".
                plNum = String.valueOf(Integer.parseInt(plNum) + 1);
                if (TextUtils.equals(plNum, "0")) {
                    tvShqPl.setText("评");
                } else {
                    tvShqPl.setText(plNum);
                }
                // Clears the picture chosen in the dialog after a successful post.
                if (commentDialog != null)
                    commentDialog.hideTupian();//隐藏下选择的图片;
                // Resetting mode and page makes requestSuccess treat the reload as a first page
                // and replace the list, so the new comment appears.
                mode = 0;
                currentPage = 1;
                requestPlunData(getPluinRequestUrl() + "&pageindex=1");
            } else {
                showLongToast(statusBean.msg);
            }
        } else {
            showLongToast("评论失败,请稍后再试!");
        }
    }

    @Override
    protected void initData() {
        // File.mkdir creates only the last path level, so this succeeds only if mDownloadDir
        // already exists.
        lubanSavePath = new File(FileUtils.mDownloadDir+File.separator+"lubanyasuo");
        if (!lubanSavePath.exists()){
            lubanSavePath.mkdir();
        }
        // Comments are not requested here; the detail callback requests page 1 after the detail
        // succeeds.
        requestShqDetailData();
        // For posts opened from a push, CommonUtil.requestUsersInfos is called with the comment
        // dialog.
        if (isTuisong){
            CommonUtil.requestUsersInfos(this,commentDialog);
        }
    }

    /**
     * Base comment-list URL of post id plus uid; callers append &pageindex=N.
     */
    public String getPluinRequestUrl() {
        return Api.XIN_SHQ_PLUN_LIST + dongtaiID + "&uid=" + Constant.userID;
    }

    /**
     * Fetches one comment page. A failure in LOADMORE mode steps currentPage back, so the next
     * load-more retries the same page; a failed first page changes nothing.
     */
    private void requestPlunData(String url) {
        MyHttpClient.get(url, ShqDetailActivity.this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                requestSuccess(jsons);
            }

            @Override
            public void onFailure() {
                // A failed first page does not count toward hiding the loading overlay.
                if (mode == LOADMORE){
                    currentPage--;
                    pinglunListAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * In mode 0 the call counts toward hiding the overlay and re-enables load-more, which loadmore
     * may have disabled. In LOADMORE mode it only completes the footer. Parsing follows in either
     * case.
     */
    public void requestSuccess(String jsons) {
        if (mode == 0) {
            hideTheLoading();
            pinglunListAdapter.setEnableLoadMore(true);
        } else if (mode == LOADMORE) {
            pinglunListAdapter.loadMoreComplete();
        }
        pulPlunJson(jsons);
    }

    /**
     * Only a non-empty list updates endPage and hides the empty view; mode 0 replaces the data,
     * LOADMORE appends it. An empty or unparsable reply shows the empty view only on a first-page
     * load, so an empty extra page leaves the list untouched.
     */
    private void pulPlunJson(String jsons) {
        MLog.d("生活圈详情: " + jsons);
        ShqPinglunBean shqPinglunBean = MyHttpClient.pulljsonData(jsons, ShqPinglunBean.class);
        if (shqPinglunBean != null && shqPinglunBean.data != null && shqPinglunBean.data.list != null && shqPinglunBean.data.list.size() > 0) {
            endPage = shqPinglunBean.data.pagecount;
            llShqNoting.setVisibility(View.GONE);
            if (mode == 0){
                pinglunListAdapter.replaceData(shqPinglunBean.data.list);
            }else {
                pinglunListAdapter.addData(shqPinglunBean.data.list);
            }
        } else {
            if (mode == 0) {
                llShqNoting.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The detail URL is base + post id + theUid. On success the detail is parsed and page 1 of
     * comments is requested. On failure the overlay is hidden directly and a toast is shown.
     */
    private void requestShqDetailData() {
        MLog.d("生活圈详情: " + Api.XIN_SHQ_DETAIL + dongtaiID + theUid);
        MyHttpClient.get(Api.XIN_SHQ_DETAIL + dongtaiID + theUid, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullTheDetail(jsons);
                //请求圈友评论
                mode = 0;
                currentPage = 1;
                requestPlunData(getPluinRequestUrl() + "&pageindex=1");
            }

            @Override
            public void onFailure() {
                loading_shq_detail.setVisibility(View.GONE);
                showLongToast("加载失败,请稍后再试!");
            }
        });
    }

    /**
     * Fills the header only when data.model is present; otherwise nothing in the view changes and
     * this call does not advance the overlay count.
     */
    private void pullTheDetail(String jsons) {
        ShqDetailBean shqDetailBean = MyHttpClient.pulljsonData(jsons, ShqDetailBean.class);
        if (shqDetailBean != null && shqDetailBean.data != null && shqDetailBean.data.model != null) {
            // First of the two loadFinishCount increments the overlay waits for.
            hideTheLoading();
            ShqDetailBean.DataBean.ModelBean model = shqDetailBean.data.model;
            cover_uid = model.userid;
            dtImg = model.img;
            setThePics(dtImg, model);
            GlideImageUtils.loadImage(rcShqUsericon, model.userimg, R.drawable.icon_place_user_icon);
            tv_shq_sign.setText(model.infomsg);
            // beizhu, when non-empty, is shown instead of nickname.
            if (model.beizhu != null && !TextUtils.isEmpty(model.beizhu))
                tvShqUsername.setText(model.beizhu);
            else
                tvShqUsername.setText(model.nickname);
            CommonUtil.setUserRenzheng(model.vtype, ivUserRenzheng, tvShqUsername);
            CommonUtil.setTheVipIcon(iv_vip_yueka_tag, model.vip);
            CommonUtil.setUserLevel(iv_shq_userlevel, model.grade);
            tvShqFabutime.setText(Mytime.getTwoDaysWords(model.time));
            dtContent = model.content;
            setTheContent(model);

            plNum = model.plun_num;
            // A count of "0" shows a placeholder character, while plNum keeps the raw string for
            // later increments.
            if (TextUtils.equals(plNum, "0")) {
                tvShqPl.setText("评");
            } else {
                tvShqPl.setText(model.plun_num);
            }//设置评论数
            // dianzanNum keeps the raw like count that pullDzDt adjusts.
            dianzanNum = model.dzan_num;
            if (TextUtils.equals(model.dzan_num, "0")) {
                tvShqDianzan.setText("赞");
            } else {
                tvShqDianzan.setText(model.dzan_num);
            }
            if (TextUtils.equals(model.dz_state, "0")) {//0：没赞
                ivShqDianzan.setImageResource(R.drawable.home_zan_icon);
            } else {
                ivShqDianzan.setImageResource(R.drawable.home_zan_sel_icon);
            }

            if (TextUtils.equals(model.shoucang_status, "0")) {//是否收藏 0-否
                shoucangText = "收藏";
            } else {
                shoucangText = "取消收藏";
            }
            // The address row is shown only for a non-empty address.
            if (model.address != null && !TextUtils.isEmpty(model.address)) {
                llShqDizhi.setVisibility(View.VISIBLE);
                tvShqDizhi.setText(model.address);
            } else {
                llShqDizhi.setVisibility(View.GONE);
            }

            // The topic tag is shown as #title#; its listener captures model and opens
            // TopicDetailActivity with model.tjhtid.
            if (!TextUtils.isEmpty(model.tjhtid_title)) {//topictag
                tvSyShqTopiTag.setVisibility(View.VISIBLE);
                tvSyShqTopiTag.setText("#" + model.tjhtid_title + "#");
                tvSyShqTopiTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        IntentUtils.jumpToACtivityWihthParams(ShqDetailActivity.this, TopicDetailActivity.class,
                                2, false,
                                new String[]{"topicID"}, new Object[]{model.tjhtid});
                    }
                });
            } else {
                tvSyShqTopiTag.setVisibility(View.GONE);
            }

            // The link row is shown only for a non-empty link, and a click opens model.link
            // through CommonUtil.jumpToWeb.
            if (!TextUtils.isEmpty(model.link)) {//设置link
                llSyShqThelink.setVisibility(View.VISIBLE);
                llSyShqThelink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtil.jumpToWeb(model.link, ShqDetailActivity.this);
                    }
                });
            } else {
                llSyShqThelink.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts uid and cover_uid to the follow endpoint; network failure is ignored.
     */
    private void requestGuanzhu() {
        String[] keys = {"uid", "cover_uid"};
        String[] values = {Constant.userID, cover_uid};
        MyHttpClient.post(Api.USER_GUANZHU, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullGuanzhu(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void pullGuanzhu(String jsons) {
        MLog.d("关注:" + jsons);
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            if (statusBean.status != 1) {
                if (statusBean.status == 5) {

                }
            } else {

            }
        }
    }

    /**
     * Renders the content with topic, link and @-mention spans through TextViewLinkSpanUtil, and
     * keeps the text in dongtaiContent for copying.
     */
    private void setTheContent(ShqDetailBean.DataBean.ModelBean model) {
        dongtaiContent = model.content;
        TextViewLinkSpanUtil textlinkUtils = new TextViewLinkSpanUtil();
        textlinkUtils.showLightTextSpan(tvShqContent, ShqDetailActivity.this,dongtaiContent, model.topic_title, model.topic_id, model.link, model.atename, model.ateuid);

        // A long press offers to copy the text; returning false leaves the long-press event
        // unconsumed.
        tvShqContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CommonUtil.showFuzhi(ShqDetailActivity.this, dongtaiContent);
                return false;
            }
        });
    }

    /**
     * Gate for two asynchronous loads: the overlay hides when the count reaches 2, e.g. detail (1)
     * then first comment page (2), in either order. Later mode-0 reloads push the count past 2,
     * which only hides the overlay again. Clearing isTanqiPl makes the auto-opened dialog appear
     * once.
     */
    public void hideTheLoading() {
        loadFinishCount++;
        if (loadFinishCount >= 2) {
            loading_shq_detail.setVisibility(View.GONE);
            if (isTanqiPl) {
                commentDialog.show();
                commentDialog.editText.setHint("我来说两句...");
                isTanqiPl = false;
            }
        }
    }

    /**
     * Picks one of three layouts: comma-separated images, a video when img is empty but videourl
     * is set, or no media area at all.
     */
    private void setThePics(String shqImgs, ShqDetailBean.DataBean.ModelBean model) {
        if (!TextUtils.isEmpty(shqImgs)) {
            rlShqTheimg.setVisibility(View.VISIBLE);
            String[] theImgs = shqImgs.split(",");
            List<String> imgList = new ArrayList<>();
            // One image goes to the single ImageView, which gets a placeholder before Glide loads
            // the name prefixed with Constant.img_shq_head.
            if (theImgs.length == 1) {
                ivShqSingleImg.setVisibility(View.VISIBLE);
                rcShqitemImgs.setVisibility(View.GONE);
                ivShqSingleImg.setImageResource(R.drawable.icon_placeicon2);
                GlideImageUtils.loadShqPic(this, Constant.img_shq_head + shqImgs, ivShqSingleImg);
            } else {
                rcShqitemImgs.setVisibility(View.VISIBLE);
                ivShqSingleImg.setVisibility(View.GONE);
                // Four images become six grid entries, e.g. a,b,c,d →
                // a,b,"xiaogancomimg",c,d,"xiaogancomimg", so in the 3-column grid each row holds
                // two images followed by that string.
                if (theImgs.length == 4) {
                    imgList.add(theImgs[0]);
                    imgList.add(theImgs[1]);
                    imgList.add("xiaogancomimg");
                    imgList.add(theImgs[2]);
                    imgList.add(theImgs[3]);
                    imgList.add("xiaogancomimg");
                } else {
                    // Other counts keep the split order, e.g. five names fill a row of 3 and a row
                    // of 2.
                    imgList = Arrays.asList(theImgs);
                }
                rcShqitemImgs.setLayoutManager(new GridLayoutManager(ShqDetailActivity.this, 3));
                // Besides the item list, the adapter receives the full comma string and "0".
                rcShqitemImgs.setAdapter(new ShqItemImgAdapter(R.layout.item_shqlist_img, imgList, this, shqImgs, "0"));
            }
        } else if (TextUtils.isEmpty(model.videourl)) {
            rlShqTheimg.setVisibility(View.GONE);
        } else {
            rlShqTheimg.setVisibility(View.VISIBLE);
            rl_shqdetail_video.setVisibility(View.VISIBLE);
            videoUrl = model.videourl;
            videoFengmian = model.videoimg;
            GlideImageUtils.loadResImage(iv_shqdetail_video_img, R.drawable.icon_placeicon2);
            GlideImageUtils.loadShqVideoFengmian(ShqDetailActivity.this, Constant.img_shq_head + model.videoimg, iv_shqdetail_video_img);
        }
    }

    /**
     * Handles header clicks: avatar and name open the author's profile with dataMode 1 and
     * cover_uid, and the video frame opens ShqVideoActivity with the stored URL and cover. Both
     * comment entries and the like button require login and send guests to LoginActivity.
     */
    @OnClick({R.id.ll_shq_dianzan, R.id.rc_shq_usericon, R.id.tv_shq_username, R.id.ll_shq_pl, R.id.rl_shqdetail_video, R.id.tv_shq_xie_plun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rc_shq_usericon:
            case R.id.tv_shq_username:
                IntentUtils.jumpToACtivityWihthParams(ShqDetailActivity.this, ZhuyeInfoActivity.class, 2, false,
                        new String[]{"dataMode", "taUid"}, new Object[]{1, cover_uid});
                break;
            case R.id.rl_shqdetail_video:
                IntentUtils.jumpToACtivityWihthParams(ShqDetailActivity.this, ShqVideoActivity.class, 2, false,
                        new String[]{"videoUrl", "videoFengmian"},
                        new Object[]{videoUrl, videoFengmian});
                break;
            case R.id.ll_shq_pl:
            case R.id.tv_shq_xie_plun:
                if (!Constant.is_login) {
                    IntentUtils.jumpToActivity(this, LoginActivity.class, 2, false);
                } else {
                    commentDialog.show();
                    commentDialog.editText.setHint("我来说两句...");
                }
                break;
            case R.id.ll_shq_dianzan:
                if (Constant.is_login) {
                    requetDzDianzan();
                } else {
                    IntentUtils.jumpToActivity(this, LoginActivity.class, 2, false);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a new sheet on each call with the favorite toggle, copy text and report (jubaoType
     * 3). Delete and recommend are added only for a logged-in user whose Constant.isGuanli is "1".
     */
    private void showSheetDialog(String shoucangText) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem(shoucangText, ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (Constant.is_login) {
                                    requestShoucang();
                                } else {
                                    IntentUtils.jumpToActivity(ShqDetailActivity.this, LoginActivity.class, 2, false);
                                }
                            }
                        })
                .addSheetItem("复制文字", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Copies dongtaiContent, which is set when the detail is rendered.
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                if (cm != null) {
                                    cm.setPrimaryClip(ClipData.newPlainText("text", dongtaiContent));
                                    showLongToast("文字内容已复制到剪切板~!");
                                }
                            }
                        })
                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (Constant.is_login) {
                                    IntentUtils.jumpToACtivityWihthParams(ShqDetailActivity.this, JubaoActivity.class, 2, false,
                                            new String[]{"jubaoType", "jubaoID"},
                                            new Object[]{3, dongtaiID});
                                } else {
                                    IntentUtils.jumpToActivity(ShqDetailActivity.this, LoginActivity.class, 2, false);
                                }
                            }
                        });
        if (Constant.is_login && TextUtils.equals(Constant.isGuanli, "1")) {// Constant.isGuanli 是否为管理员 1 是管理员
            actionSheetDialog.addSheetItem("删除动态", ActionSheetDialog.SheetItemColor.Black,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            showDeletDialog();
                        }
                    });
            actionSheetDialog.addSheetItem("推荐动态", ActionSheetDialog.SheetItemColor.Black,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            requestTuijian();
                        }
                    });
        }
        actionSheetDialog.show();
    }

    /**
     * Sends the recommend request with the post id and user id; only status 1 gives feedback, and
     * other replies and failures are silent.
     */
    private void requestTuijian() {
        MyHttpClient.get("http://app.portal.example/v4/user/tuijian?id=" + dongtaiID + "&uid=" + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                if (statusBean != null) {
                    if (statusBean.status == 1) {
                        showLongToast("推荐成功!");
                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void showDeletDialog() {
        // Vibrates for 100 ms before showing a confirm dialog that cannot be cancelled by back or
        // outside taps.
        VibratorUtil.Vibrate(this, 100L);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View theview = View.inflate(this, R.layout.dialog_sjrz_back, null);
        TextView tv_tishi_content = (TextView) theview.findViewById(R.id.tv_tishi_content);
        TextView tv_tishi_confirm = (TextView) theview.findViewById(R.id.tv_tishi_confirm);
        TextView tv_tishi_cancle = (TextView) theview.findViewById(R.id.tv_tishi_cancle);
        tv_tishi_content.setText("确定要删除这条生活圈动态吗?");

        // The button listeners read the noticeDialog field, which builder.show() assigns before
        // any click can happen.
        tv_tishi_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                // Confirm dismisses the dialog first, then sends the admin delete with the user id
                // and post id.
                requestDelete(Api.SHQ_DONGTAI_DELET_GUANLI + Constant.userID + "&id=" + dongtaiID);
            }
        });
        tv_tishi_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
            }
        });
        builder.setView(theview);
        builder.setCancelable(false);
        noticeDialog = builder.show();
        // Clears the window's own background so only the inflated layout is visible.
        noticeDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);//背景透明
    }

    /**
     * Status 1 stores true under "guanli_shanchu" through SpUtils and finishes the activity. Other
     * statuses and network failure toast; an unparsable reply does nothing.
     */
    private void requestDelete(String url) {
        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("删除:" + jsons);
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                if (statusBean != null) {
                    if (statusBean.status == 1) {
                        SpUtils.putBoolean(ShqDetailActivity.this, "guanli_shanchu", true);
                        ShqDetailActivity.this.finish();
                    } else {
                        showLongToast("删除失败,请稍后再试!");
                    }
                }
            }

            @Override
            public void onFailure() {
                showLongToast("删除失败,请稍后再试!");
            }
        });
    }

    /**
     * One endpoint toggles the favorite state; the reply status tells which way it went.
     */
    private void requestShoucang() {
        MyHttpClient.get(Api.SHQ_DONGTAI_SC + dongtaiID + "&uid=" + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullShoucangDt(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Status 2 means removed and 5 means added; the new label is used the next time the sheet
     * opens, and any other status leaves it unchanged.
     */
    private void pullShoucangDt(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            if (statusBean.status == 2) {//取消成功
                shoucangText = "收藏";
                showLongToast("已取消收藏");
            }
            if (statusBean.status == 5) {//添加成功
                shoucangText = "取消收藏";
                showLongToast("收藏成功");
            }
        }
    }

    //点赞
    private void requetDzDianzan() {
        // One endpoint toggles the like; pullDzDt reads the direction from the status, and
        // failures are ignored.
        MyHttpClient.get(Api.SHQ_DONGTAI_DZ + dongtaiID + "&uid=" + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullDzDt(jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Status 5 is an unlike: hollow icon and count minus one, with the placeholder shown at zero,
     * e.g. "1" → "0". Status 6 is a like: filled icon and count plus one, e.g. "0" → "1". Any
     * other status changes nothing.
     */
    private void pullDzDt(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            if (statusBean.status == 5) {
                ivShqDianzan.setImageResource(R.drawable.home_zan_icon);
                dianzanNum = String.valueOf(Integer.parseInt(dianzanNum) - 1);
                if (TextUtils.equals(dianzanNum, "0")) {
                    tvShqDianzan.setText("赞");
                } else {
                    tvShqDianzan.setText(dianzanNum);
                }
            }
            if (statusBean.status == 6) {
                ivShqDianzan.setImageResource(R.drawable.home_zan_sel_icon);
                dianzanNum = String.valueOf(Integer.parseInt(dianzanNum) + 1);
                tvShqDianzan.setText(dianzanNum);
            }
        }
    }

    /**
     * Asks for storage permission, then opens PhotoPicker for a single image with camera, GIFs and
     * preview enabled, using request code 233, which onActivityResult matches; a denial shows a
     * permission hint dialog.
     */
    private void choosePic() {
        RxPermissions rxPermissions = new RxPermissions(ShqDetailActivity.this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {//用户同意权限,执行我们的操作
                            PhotoPicker.builder()
                                    .setPhotoCount(1)
                                    .setShowCamera(true)
                                    .setShowGif(true)
                                    .setPreviewEnabled(true)
                                    .start(ShqDetailActivity.this, 233);
                        } else {//用户拒绝权限,给出提示
                            CommonUtil.showQuanxianDialog(ShqDetailActivity.this, "存储权限被禁止,无法访问图片,请在应用权限管理中开启");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 equals Activity.RESULT_OK; only the first selected path is used and handed to the
        // comment dialog.
        if (resultCode == -1 && requestCode == 233 && data != null) {
            ArrayList<String> imgs = data.getStringArrayListExtra("SELECTED_PHOTOS");
            String imgChoosePath = imgs.get(0);
            commentDialog.setTheChoosePic(imgChoosePath);
        }
    }

    /**
     * Any path containing "gif" is uploaded uncompressed. Otherwise Luban compresses the picture
     * into lubanSavePath and leaves files under 100 KB as they are; a compression error falls back
     * to uploading the original file.
     */
    private void LubanYasuoPics(String commentText, String imgFilePath) {
        if (imgFilePath.contains("gif")) {//若为gif图,直接上传不要压缩
            requestUpPic(new File(imgFilePath), imgFilePath, commentText);
        } else {
            Luban.with(ShqDetailActivity.this)
                    .load(imgFilePath)
                    .ignoreBy(100)
                    .setTargetDir(lubanSavePath.getAbsolutePath())
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            requestUpPic(file, imgFilePath, commentText);
                        }

                        @Override
                        public void onError(Throwable e) {
                            requestUpPic(new File(imgFilePath), imgFilePath, commentText);
                        }
                    }).launch();
        }
    }

    /**
     * Multipart upload of the file under "picfile", tagged with this activity in OkGo. The local
     * path is carried along for the error message and commentText for the later post; an upload
     * error closes the loading dialog.
     */
    private void requestUpPic(File imgFile, String imgLocalPath, String commentText) {
        OkGo.<String>post(Api.IMG_UP)
                .tag(ShqDetailActivity.this)
                .params("picfile", imgFile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MLog.d("上传图片后返回: " + response.body());
                        pullPic(imgLocalPath, response.body(), commentText);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadingDailog.dismiss();
                        showLongToast("图片过大或上传失败,请重试!");
                    }
                });
    }

    /**
     * The upload counts as successful only with status 4 and both url and url_thum present, though
     * only url is sent with the comment; any other reply closes the loading dialog and names the
     * local path in the toast.
     */
    private void pullPic(String imgLocalPath, String jsons, String commentText) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null && statusBean.url != null && statusBean.url_thum != null && statusBean.status == 4) {
            requestPinglunWithPic(statusBean.url, commentText);
        } else {
            loadingDailog.dismiss();
            showLongToast("图片" + imgLocalPath + "上传失败,请重试!");
        }
    }

    /**
     * Picture comments use a separate endpoint with keys imgs, id, details and user_id instead of
     * the text comment's type, id, content and uid; the reply goes through the same pullPltj.
     */
    private void requestPinglunWithPic(String imgUrl, String commentText) {
        MLog.d("发表的评论: " + commentText + ",图片地址:" + imgUrl);
        String[] keys = {"imgs", "id", "details", "user_id"};
        String[] values = {imgUrl, dongtaiID, EscapeUtils.toUnicode(commentText), Constant.userID};
        MyHttpClient.post(Api.DAITU_PINGLUN, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                loadingDailog.dismiss();
                pullPltj(jsons);
            }

            @Override
            public void onFailure() {
                loadingDailog.dismiss();
                showLongToast("评论失败,请稍后再试!");
            }
        });
    }
}
