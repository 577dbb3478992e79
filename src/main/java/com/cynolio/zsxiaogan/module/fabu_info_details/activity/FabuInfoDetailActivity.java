/*
 * Shows one posted info item whose id arrives in the intent, with the item's comments in a paged
 * list below it. The comment list's adapter carries two header views: one holds the detail fields
 * and pictures, the other holds the comment buttons and the recommendation list. initData requests
 * the detail first. pulldetail fills the headers and then requests comment page 1, and pullPinglun
 * either replaces or appends rows. The fields mode, currentPage and endPage are shared by every
 * request callback and decide whether a response replaces or extends the list. Logged-in users can
 * also post comments, toggle the favourite state, share and report.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu_info_details.adapter.FabuInfoPicsAdapter;
import com.cynolio.zsxiaogan.module.fabu_info_details.bean.FabuInfoDetailBean;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.ShqPinglunListAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqPinglunBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqPinglunItemBean;
import com.cynolio.zsxiaogan.module.shouye.adapter.FabuInfos_onepicListAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.FabuInfo_Bean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.EscapeUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.view.ActionShareDialog;
import com.cynolio.zsxiaogan.view.comment.CommentDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * des:发布信息的详情页
 */

public class FabuInfoDetailActivity extends NormalBasicActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife and filled by showDetails only after a detail response parses, so they
     * show layout defaults until then.
     */
    @BindView(R.id.tv_fabudtail_title)
    TextView tvFabudtailTitle;
    @BindView(R.id.tv_fabu_labelone)
    TextView tvFabuLabelone;
    @BindView(R.id.tv_fabu_labeltwo)
    TextView tvFabuLabeltwo;
    @BindView(R.id.tv_zpdtail_time)
    TextView tvZpdtailTime;
    @BindView(R.id.tv_zpdtail_liulanNum)
    TextView tvZpdtailLiulanNum;
    @BindView(R.id.tv_zpdtail_dizhi)
    TextView tvZpdtailDizhi;
    @BindView(R.id.tv_jianjie_title)
    TextView tv_jianjie_title;
    @BindView(R.id.tv_jianjie_content_zp)
    TextView tvJianjieContentZp;
    @BindView(R.id.rv_jianjiePics_zp)
    RecyclerView rvJianjiePicsZp;
    @BindView(R.id.ll_fabu_sc)
    LinearLayout ll_fabu_sc;
    @BindView(R.id.iv_fabu_collection)
    ImageView iv_fabu_collection;
    @BindView(R.id.tv_fabu_phone)
    TextView tv_fabu_phone;
    @BindView(R.id.tv_fabu_sc)
    TextView tv_fabu_sc;


    //帖子详情内容的id
    private String infoID;
    //发布帖子点击按钮
    private TextView tv_fabukong_pl;
    // 详情中的评论列表
    private RecyclerView rvDetailPlunlist;
    /**
     * view_loading is hidden only when a detail response parses with a model. view_loading_fbpl
     * covers a comment submission and is hidden on any successful GET response or on a submit
     * error.
     */
    private View view_loading, view_loading_fbpl;
    //详情页 评论列表的参数
    private List<ShqPinglunItemBean> listData = new ArrayList<>();
    private ShqPinglunListAdapter pinglunListAdapter;
    private CommentDialog commentDialog;
    /**
     * Tags passed to requestData so its success callback picks pulldetail or pullPinglun; the two
     * values only need to differ.
     */
    private int DETAIL = 3;
    private int PINGLUN = 4;
    //0:表示初始化 1:加载更多
    private int mode = 0;
    /**
     * Matches the value 1 of mode; requestData and showComments compare mode with it to choose
     * between appending and replacing.
     */
    private int LOAD_MORE = 1;
    //加载更多的评论
    public int currentPage = 1;
    /**
     * endPage starts at 1 and is overwritten by the server's pagecount only when a comment page is
     * non-empty. With pagecount 3, loadmore requests pages 2 and 3 and stops once currentPage
     * reaches 4.
     */
    public int endPage = 1;

    private FabuInfoPicsAdapter fabuInfoPicsAdapter;
    /**
     * Mirrors the server's favourite state. It is set from model.collection and changed only when
     * an add or delete returns status 1, and it decides which of the two requests a tap sends.
     */
    private boolean isShoucang = false;


    /**
     * Empty until showDetails runs; the share click is ignored while shareTitle is still empty.
     */
    private String shareTitle = "", shareImg = "", shareWeb = "";
    private TextView tv_pinglun_title;
    private List<String> fabuinfo_picsList = new ArrayList<>();
    private RecyclerView rv_tuijian;
    private FabuInfos_onepicListAdapter tuijianListAdapter;
    private List<FabuInfo_Bean> tuijian_listdata = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_fabu;
    }

    @Override
    protected void initView() {
        // Same extra key that showRecommend passes when it opens another instance of this activity
        // for a recommended item.
        infoID = getIntent().getStringExtra("fabu_infoID");
        rvDetailPlunlist = (RecyclerView) findViewById(R.id.rv_detail_plunlist);
        view_loading = findViewById(R.id.view_loading);
        view_loading_fbpl = findViewById(R.id.view_loading_fbpl);

        // 列表评论
        rvDetailPlunlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        pinglunListAdapter = new ShqPinglunListAdapter(R.layout.item_shq_201_pinglun, listData, this);
        pinglunListAdapter.dateType = 2;
        rvDetailPlunlist.setAdapter(pinglunListAdapter);
        commentDialog = new CommentDialog(this);
        commentDialog.setTheActivityContext(this);
        // 添加发布详情头部
        addheader_one();
        addheader_two();
    }

    @Override
    public void initMorenButter() {

    }

    private void addheader_one() {
        View header_one = View.inflate(this, R.layout.header_detail_base, null);
        // Binds the ButterKnife fields against this inflated header, so rvJianjiePicsZp and the
        // detail views are usable only after this call.
        initButterKnifeBinder_byView(header_one);
        //简介图
        rvJianjiePicsZp.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the picture list scrolls with the outer comment list
        // instead of on its own.
        rvJianjiePicsZp.setNestedScrollingEnabled(false);
        fabuInfoPicsAdapter = new FabuInfoPicsAdapter(this, R.layout.item_fabudetail_info_pics, fabuinfo_picsList);
        rvJianjiePicsZp.setAdapter(fabuInfoPicsAdapter);

        pinglunListAdapter.addHeaderView(header_one);
    }

    private void addheader_two() {
        View header_two = View.inflate(this, R.layout.header_detail_base_two, null);
        //详情发布评论按钮
        header_two.findViewById(R.id.tv_fabu_xiepl).setOnClickListener(this);
        header_two.findViewById(R.id.tv_fabu_jubao).setOnClickListener(this);
        // This is the empty-comments prompt; pullPinglun and showComments hide it once any comment
        // page arrives.
        tv_fabukong_pl = (TextView) header_two.findViewById(R.id.tv_fabukong_pl);
        tv_fabukong_pl.setOnClickListener(this);
        tv_pinglun_title = (TextView) header_two.findViewById(R.id.tv_zp_comont);
        //推荐列表
        rv_tuijian = (RecyclerView) header_two.findViewById(R.id.rv_tuijian_zp);
        rv_tuijian.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Like the picture list, this list scrolls with the outer comment list.
        rv_tuijian.setNestedScrollingEnabled(false);
        tuijianListAdapter = new FabuInfos_onepicListAdapter(this, R.layout.item_fabu_info, tuijian_listdata);
        rv_tuijian.setAdapter(tuijianListAdapter);

        pinglunListAdapter.addHeaderView(header_two);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initListener() {
        // 加载更多
        pinglunListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadmore();
            }
        }, rvDetailPlunlist);

        // 详情评论列表条目点击
        pinglunListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is used directly as an index into the adapter's data list by
                // jumpToPlunDetail.
                jumpToPlunDetail(position);
            }
        });

        // 详情评论列表条目子控件点击
        pinglunListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Among the row's children, only the comment text opens the comment detail.
                if (view.getId() == R.id.tv_shq_pl_content) {
                    jumpToPlunDetail(position);
                }
            }
        });

        // 返回
        findViewById(R.id.iv_detail_back).setOnClickListener(this);
        //评论对话框点击事件
        commentDialog.setOnSendClickListener(new CommentDialog.SendClickListener() {
            @Override
            public void clickSend(String commentText, String picBendiUrl) {
                // Empty text is ignored and the dialog stays open. Otherwise the input is cleared
                // so the next opening starts blank, and the submit spinner shows until a response
                // arrives.
                if (!TextUtils.isEmpty(commentText)) {
                    commentDialog.dismiss();
                    commentDialog.editText.setText("");
                    view_loading_fbpl.setVisibility(View.VISIBLE);
                    //上传评论
                    requestPinglun_tijiao(commentText);
                }
            }

            @Override
            public void clickChoosePic() {
            }
        });
    }

    /**
     * 跳转到评论详情
     */
    @SuppressWarnings("unchecked")
    public void jumpToPlunDetail(int position) {
        // Guests are sent to login. A logged-in user opens the comment detail with the comment's
        // id and the fixed values "2" and false.
        if (!Constant.is_login) {
            IntentUtils.jumpToActivity(FabuInfoDetailActivity.this, LoginActivity.class, 2, false);
        } else {
            Class<PinglunDeatailActivity> activity = PinglunDeatailActivity.class;
            ShqPinglunItemBean shqPinglunItemBean = (ShqPinglunItemBean) pinglunListAdapter.getData().get(position);
            String[] keys = {"pinglun_id", "dataType", "isShowLaiyuan"};
            Object[] values = {shqPinglunItemBean.id, "2", false};
            IntentUtils.jumpToACtivityWihthParams(FabuInfoDetailActivity.this, activity, 2, false, keys, values);
        }
    }

    // 评论加载更多
    private void loadmore() {
        // Removes any earlier "no more data" footer first, so the footer is never added twice.
        pinglunListAdapter.removeAllFooterView();
        // 将mode置为加载更多
        mode = LOAD_MORE;
        // 当前页+1
        currentPage = currentPage + 1;
        // currentPage is raised before the check. With endPage 2, a call at page 2 moves to 3,
        // which is greater than 2, so no request is sent. currentPage stays past endPage, so every
        // later call also lands here.
        if (currentPage > endPage) {
            // Lists with more than 10 rows keep the list but switch load-more off. Shorter lists
            // end load-more through loadMoreEnd(true). Both branches add the "no more" footer.
            if (pinglunListAdapter.getData().size() > 10) {
                pinglunListAdapter.loadMoreComplete();
                pinglunListAdapter.setEnableLoadMore(false);
                pinglunListAdapter.addFooterView(View.inflate(this, R.layout.footer_nomore_data, null));
            } else {
                pinglunListAdapter.loadMoreEnd(true);
                pinglunListAdapter.addFooterView(View.inflate(this, R.layout.footer_nomore_data, null));
            }
        } else {
            requestData(Api.XIN_SHQ_PLUN_LIST + infoID + "&uid=" + Constant.userID + "&type=" + 2 + "&pageindex=" + currentPage, PINGLUN);
        }
    }

    @Override
    protected void initData() {
        // 将mode置为初始化,currentPage置为1
        mode = 0;
        currentPage = 1;
        //请求帖子详情
        if (Constant.is_login) {
            // Only the logged-in path sends user_id and records a browsing-history entry.
            requestData(Api.FABU_INFO_DETAILS + infoID + "&user_id=" + Constant.userID, DETAIL);
            //添加到浏览历史
            requestHistory();
        } else {
            requestData(Api.FABU_INFO_DETAILS + infoID, DETAIL);
        }
    }

    private void requestHistory() {
        //请求的参数
        String[] keys =
                {"userid", "type", "id"};
        String[] values =
                {Constant.userID, "2", infoID};
        // The history reply is only logged, and a failure is ignored; neither affects the page.
        MyHttpClient.post(Api.HISTORY, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                MLog.d("添加到历史:" + jsons);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 提交新评论给服务器
     *
     * @param commentText
     */
    private void requestPinglun_tijiao(String commentText) {
        String[] keys = {"type", "id", "content", "uid"};
        // Comment text is converted by EscapeUtils.toUnicode before posting. A reply goes to
        // pullPltj, and a network failure hides the submit spinner.
        String[] values = {"2", infoID, EscapeUtils.toUnicode(commentText), Constant.userID};
        MyHttpClient.post(Api.PINGLUN_LIST, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullPltj(jsons);
            }

            @Override
            public void onFailure() {
                view_loading_fbpl.setVisibility(View.GONE);
                showLongToast("评论失败,请稍后再试!");
            }
        });
    }

    /**
     * 提交新评论给服务器后,解析服务器返回的提交结果
     *
     * @param jsons
     */
    private void pullPltj(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            // After a successful post, the paging is reset to mode 0 and page 1, and page 1 is
            // reloaded so setNewData replaces the list with the new comment included. The spinner
            // is hidden by requestData's success path.
            if (statusBean.status == 1) {//评论成功
                //刷新评论的内容,重新请求
                //清除footerView
                pinglunListAdapter.removeAllFooterView();
                mode = 0;
                currentPage = 1;
                requestData(Api.XIN_SHQ_PLUN_LIST + infoID + "&uid=" + Constant.userID + "&type=" + 2 + "&pageindex=" + currentPage, PINGLUN);
            } else {//评论不成功提示
                showLongToast(statusBean.msg);
                view_loading_fbpl.setVisibility(View.GONE);
            }
        } else {
            // An unparseable reply is treated like a network failure.
            view_loading_fbpl.setVisibility(View.GONE);
            showLongToast("评论失败,请稍后再试!");
        }
    }

    /**
     * @param url
     * @param dataMode 表明是加载帖子详情还是加载评论
     */
    private void requestData(String url, final int dataMode) {
        MLog.d("帖子请求url:" + url);
        MyHttpClient.get(url, FabuInfoDetailActivity.this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                // mode is read when the response arrives, not when the request was made. An
                // initial load re-enables load-more, while a load-more response ends the library's
                // loading state.
                if (mode == 0) {
                    pinglunListAdapter.setEnableLoadMore(true);
                } else {
                    pinglunListAdapter.loadMoreComplete();
                }
                if (dataMode == DETAIL) {
                    //解析帖子详情
                    pulldetail(jsons);
                } else if (dataMode == PINGLUN) {
                    //评论列表数据
                    pullPinglun(jsons);
                }
                view_loading_fbpl.setVisibility(View.GONE);
            }

            @Override
            public void onFailure() {
                // A failed load-more rolls the page back so the next attempt asks for the same
                // page: currentPage 3 fails, drops to 2, and the next loadmore requests 3 again.
                // An initial failure only shows a toast, and view_loading stays visible.
                if (mode == LOAD_MORE) {
                    currentPage = currentPage - 1;
                    pinglunListAdapter.loadMoreFail();
                } else {
                    showShortToast("请求服务器失败,请稍后再试!");
                }
            }
        });
    }

    /**
     * 解析请求回来的评论列表信息
     *
     * @param
     */
    private void pullPinglun(String jsons) {
        MLog.d("帖子里评论:" + jsons);
        ShqPinglunBean pinglunBean = MyHttpClient.pulljsonData(jsons, ShqPinglunBean.class);
        // endPage and the list change only for a non-empty page. An empty or unparsed page in
        // load-more mode is reported as a load failure. In mode 0 nothing changes, so the
        // empty-comments prompt stays.
        if (pinglunBean != null && pinglunBean.data != null&&pinglunBean.data.list!=null && pinglunBean.data.list.size() > 0) {
            endPage = pinglunBean.data.pagecount;
            //先隐藏“发布帖子”文本
            tv_fabukong_pl.setVisibility(View.GONE);
            showComments(pinglunBean.data.list);
        } else if (mode == LOAD_MORE) {
            pinglunListAdapter.loadMoreFail();
        }
    }

    /**
     * 解析请求回来的帖子详情
     *
     * @param
     */
    private void pulldetail(String jsons) {
        FabuInfoDetailBean fabuInfoDetailBean = MyHttpClient.pulljsonData(jsons, FabuInfoDetailBean.class);
        // When the detail cannot be parsed, no comments are requested and the loading view stays
        // up.
        if (fabuInfoDetailBean != null && fabuInfoDetailBean.model != null) {
            showDetails(fabuInfoDetailBean.model);
            //推荐列表
            if (fabuInfoDetailBean.recommend != null && fabuInfoDetailBean.recommend.size() > 0) {
                showRecommend(fabuInfoDetailBean.recommend);
            }
            //帖子详情(model),获取成功就去请求评论列表
            requestData(Api.XIN_SHQ_PLUN_LIST + infoID + "&uid=" + Constant.userID + "&type=" + 2 + "&pageindex=" + currentPage, PINGLUN);
            view_loading.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新评论列表数据
     *
     * @param comments
     */
    private void showComments(List<ShqPinglunItemBean> comments) {
        //刷新适配器
        tv_fabukong_pl.setVisibility(View.GONE);
        // Mode 0 replaces all rows, as on the first load or after posting. Load-more appends the
        // new page.
        if (mode == 0) {
            pinglunListAdapter.setNewData(comments);
        } else {
            pinglunListAdapter.addData(comments);
        }
    }

    /**
     * @param recommend 推荐列表
     */
    private void showRecommend(List<FabuInfo_Bean> recommend) {
        tuijianListAdapter.setNewData(recommend);
        // The listener is set again each time recommendations arrive. A click opens a fresh
        // instance of this activity for the clicked item's id.
        tuijianListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                unCancel = true;
                String[] keys = {"fabu_infoID"};
                Object[] values = {tuijianListAdapter.getData().get(position).id};
                IntentUtils.jumpToACtivityWihthParams(FabuInfoDetailActivity.this, FabuInfoDetailActivity.class, 2, true, keys, values);
            }
        });
    }

    /**
     * 显示帖子详情的内容,model
     *
     * @param model
     */
    private void showDetails(FabuInfoDetailBean.ModelBean model) {
        //赋值分享
        shareTitle = model.title;
        if (model.img != null) {
            // img is a comma-separated list, and only its first entry is shared. For "a.jpg,b.jpg"
            // the share image becomes Constant.img_head + "a.jpg".
            shareImg = Constant.img_head + model.img.split(",")[0];
        }
        if (model.shareWeb != null) {
            shareWeb = model.shareWeb;
        }
        //判断是否已经收藏
        if (model.collection != null && TextUtils.equals("1", model.collection)) {
            iv_fabu_collection.setImageResource(R.drawable.wodeshoucang_sel);
            tv_fabu_sc.setText("已收藏");
            isShoucang = true;
        } else {
            iv_fabu_collection.setImageResource(R.drawable.wodeshoucang_nor);
            tv_fabu_sc.setText("收藏");
            isShoucang = false;
        }
        //覆盖在UI上
        tvFabudtailTitle.setText(Html.fromHtml(model.title));
        tvZpdtailTime.setText("发布于" + Mytime.getTwoDaysWords(model.time));
        tvZpdtailLiulanNum.setText("浏览人数：" + model.views + "人");
        if (model.type_name != null)
            tvFabuLabelone.setText(Html.fromHtml(model.type_name));
        if (model.type2_name != null)
            tvFabuLabeltwo.setText(Html.fromHtml(model.type2_name));
        if (model.address != null)
            tvZpdtailDizhi.setText(Html.fromHtml(model.address));
        //显示标题
        showTitle(Integer.parseInt(model.type_id));
        //简介内容
        tvJianjieContentZp.setText("\t\t\t" + Html.fromHtml(model.details.replace("\n", "<br>\t\t\t").trim()));
        //简介图片
        if (model.img != null && !TextUtils.isEmpty(model.img)) {
            fabuInfoPicsAdapter.setThePics(model.img);
            // The same comma-separated img string feeds the picture list, one row per entry.
            fabuInfoPicsAdapter.setNewData((Arrays.asList(model.img.split(","))));
        }
        //验证手机号码是否有效,有效才给可以拨打
        if (model.user_tel != null && !TextUtils.isEmpty(model.user_tel)) {
            // checkIsPhone returning an empty string hides the phone view. Otherwise its returned
            // value, not the raw user_tel, is what the click dials.
            if (TextUtils.isEmpty(CommonUtil.checkIsPhone(model.user_tel))) {
                tv_fabu_phone.setVisibility(View.GONE);
            } else {//显示电话,可点击拨打
                CommonUtil.clickCallPhone(this, tv_fabu_phone, CommonUtil.checkIsPhone(model.user_tel));
            }
        } else {
            tv_fabu_phone.setVisibility(View.GONE);
        }
    }

    private void showTitle(int type_id) {
        String fenleiName = "";
        // Known category ids map to a label. Any other id leaves the label empty, so the titles
        // read just "简介" and "点评". For 130 the titles become "房产简介" and "房产点评".
        switch (type_id) {
            case 129:
                fenleiName = "职位";
                break;
            case 130:
                fenleiName = "房产";
                break;
            case 133:
                fenleiName = "车辆";
                break;
            case 134:
                fenleiName = "物品";
                break;
            case 135:
                fenleiName = "宠物";
                break;
            case 139:
                fenleiName = "服务";
                break;
        }
        tv_jianjie_title.setText(fenleiName + "简介");
        tv_pinglun_title.setText(fenleiName + "点评");
    }


    @OnClick({R.id.ll_fabu_sc, R.id.ll_fabu_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fabu_sc:
                if (Constant.is_login) {
                    // 防止多次点击
                    ll_fabu_sc.setClickable(false);
                    if (isShoucang) {
                        requetDelShoucang();
                    } else {
                        requestAddShoucang();
                    }
                } else {
                    IntentUtils.jumpToActivity(FabuInfoDetailActivity.this, LoginActivity.class, 2, false);
                }
                break;
            case R.id.ll_fabu_share:
                // Sharing waits for the detail to load, since shareTitle is empty before
                // showDetails.
                if (!TextUtils.isEmpty(shareTitle)) {
                    new ActionShareDialog(FabuInfoDetailActivity.this, ActionShareDialog.ARTICLEMODE, null, shareTitle, shareWeb, shareImg).builder();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_detail_back:
                onBackPressed();
                break;
            case R.id.tv_fabu_xiepl:
                addNewPinglun();
                break;
            case R.id.tv_fabu_jubao:
                Class<JubaoActivity> jubaoAC = JubaoActivity.class;
                String fb_jubao[] = {"jubaoType", "jubaoID"};
                // The report screen receives the fixed type 2 and this item's id.
                Object fb_jubaoObjext[] = {2, infoID};
                IntentUtils.jumpToACtivityWihthParams(FabuInfoDetailActivity.this, jubaoAC, 2, false, fb_jubao, fb_jubaoObjext);
                break;
            case R.id.tv_fabukong_pl:
                addNewPinglun();
                break;
        }
    }

    /**
     * 添加新的评论
     */
    private void addNewPinglun() {
        // Guests get a toast and the login screen instead of the comment dialog.
        if (Constant.is_login) {
            commentDialog.show();
            commentDialog.editText.setHint("我来说两句...");
        } else {
            showShortToast("请先登录,再发布评论~!");
            IntentUtils.jumpToActivity(FabuInfoDetailActivity.this, LoginActivity.class, 2, false);
        }
    }

    private void requetDelShoucang() {
        // Deletes the favourite with a GET query that carries type "tz", the item id and the user
        // id. A null parse result only re-enables the button and shows nothing.
        MyHttpClient.get(Api.DEL_SHOUCANG + "?type=tz&sid=" + infoID + "&user_id=" + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                ll_fabu_sc.setClickable(true);
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                if (statusBean != null) {
                    // Only status 1 flips the icon, text and isShoucang back to not favourited.
                    if (statusBean.status == 1) {
                        isShoucang = false;
                        iv_fabu_collection.setImageResource(R.drawable.wodeshoucang_nor);
                        tv_fabu_sc.setText("收藏");
                    } else {
                        showLongToast("取消收藏失败,请稍后再试!");
                    }
                }
            }

            @Override
            public void onFailure() {
                ll_fabu_sc.setClickable(true);
                showLongToast("取消收藏失败,请稍后再试!");
            }
        });
    }

    /**
     * 网络请求添加到收藏
     */
    private void requestAddShoucang() {
        String[] keys = {"type", "sid", "user_id"};
        // Adds the favourite by POST with the same type "tz", item id and user id as the delete
        // request.
        String[] values = {"tz", infoID, Constant.userID};
        MyHttpClient.post(Api.ADD_SHOUCANG, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullAddSc(jsons);
                // The button is re-enabled after the reply is parsed, whatever the result.
                ll_fabu_sc.setClickable(true);
            }

            @Override
            public void onFailure() {
                ll_fabu_sc.setClickable(true);
                showLongToast("收藏失败,请稍后再试!");
            }
        });
    }

    /**
     * 添加到收藏后,解析返回数据
     *
     * @param jsons
     */
    private void pullAddSc(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            if (statusBean.status == 1) {
                isShoucang = true;
                iv_fabu_collection.setImageResource(R.drawable.wodeshoucang_sel);
                tv_fabu_sc.setText("已收藏");
            } else if (statusBean.status == 3) {
                showLongToast("您已收藏!");
            } else {
                showLongToast("收藏失败,请稍后再试!");
            }
        }
    }
}
