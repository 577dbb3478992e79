/*
 * Shows one comment with its paged replies, and lets the user reply to the comment or to one of
 * its replies and like the comment. initView reads the intent extras and builds the list, its
 * header and the reply dialog, and initListener then wires listeners onto those objects. initData
 * asks for page 1, and pullData fills the header through showDetail and replaces the list;
 * loadmore asks for later pages, which pullData appends. The fields mode, currentPage and endPage
 * are shared by these steps to tell a refresh from an append. A reply is posted through
 * requestTijiaoHuifu, and a successful post reloads everything from page 1.
 */
package com.cynolio.zsxiaogan.module.fabu_info_details.activity;

import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tb.emoji.EmojiUtil;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.app.MyApp;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu_info_details.adapter.PinglunHuifuListAdapter;
import com.cynolio.zsxiaogan.module.fabu_info_details.bean.HuifuItemBean;
import com.cynolio.zsxiaogan.module.fabu_info_details.bean.PinglunDetailHuifuListBean;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.ShangjiDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.EscapeUtils;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.view.comment.CommentDialog;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论的详情
 */
public class PinglunDeatailActivity extends NormalBasicActivity implements View.OnClickListener {

    private RecyclerView rv_pinglun_huifu;
    /**
     * Backing list handed to the adapter at construction; later pages are added through the
     * adapter's setNewData and addData.
     */
    private List<HuifuItemBean> huifuListdata = new ArrayList<>();
    private PinglunHuifuListAdapter pinglunHuifuListAdapter;

    private CommentDialog commentDialog;
    private View view_loading_pldthc, view_loading_pldthf;
    private TextView tv_pl_num;

    /**
     * 0 means the next response replaces the list and redraws the header, LOAD_MORE means it is
     * appended; pullData reads it.
     */
    private int mode = 0;
    private int LOAD_MORE = 1;
    /**
     * currentPage is the last page asked for; endPage is the pagecount of the latest response, and
     * its starting value of 1 means a load-more request before any response stops at once.
     */
    public int currentPage = 1, endPage = 1;
    /**
     * HUIFU and REPLY_TO_HUIFU are stored in huifuType to choose which form clickSend posts.
     */
    private int HUIFU = 2;
    private int REPLY_TO_HUIFU = 3;

    private String dataType;//评论类型  1 商家  2 信息 3 头条 4 吐槽



    //评论的头部
    private MyCircleImageView rc_hfhd_usericon;
    private TextView tv_hfhd_usernick;
    private TextView tv_hfhd_content;
    private TextView tv_hfhd_time;
    private ImageView iv_pldetal_img;
    private TextView tv_shq_sign;
    private ImageView iv_shq_userlevel;
    private ImageView iv_vip_yueka_tag;
    private ImageView iv_user_renzheng;
    private ImageView iv_pldtail_dianzan;
    private TextView tv_pldtail_dianzan;
    /**
     * Set from the server in showDetail, then flipped locally by requestDianzan without waiting
     * for the server.
     */
    private boolean isDianzan;
    private int dzNum;
    private LinearLayout ll_plun_source; //评论源头
    private ImageView iv_sourceimg;
    private TextView tv_sourceTitle;

    /**
     * Id of the tapped reply, sent as hfid when replying to a reply.
     */
    private String hf_id;
    private boolean isShowLaiyuan;
    /**
     * Commenter's user id from the last header load, passed to ZhuyeInfoActivity when the avatar
     * is tapped.
     */
    private String plunUserID;

    /**
     * Set just before the dialog is shown; clickSend posts only when it equals HUIFU or
     * REPLY_TO_HUIFU.
     */
    private int huifuType;

    private String pinglun_id;

    /**
     * Ensures the reply dialog opens by itself at most once, even though showDetail runs again
     * after each successful reply.
     */
    private boolean isFirst = false;

    /**
     * Name shown in the header (beizhu if present, else nickname), reused as the hint when writing
     * a reply to the comment.
     */
    private String plName = "";
    /**
     * When true, initData also requests user info and back navigation goes to HomeActivity instead
     * of just finishing.
     */
    private boolean isTuisong = false;
    /**
     * When non-empty, initData asks the server to mark this reply as read.
     */
    private String huifu_id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pinglun_detail;
    }

    @Override
    protected void initView() {
        dataType = getIntent().getStringExtra("dataType");
        pinglun_id = getIntent().getStringExtra("pinglun_id");
        huifu_id=getIntent().getStringExtra("huifu_id");
        // isShowLaiyuan defaults to true, so the source row is hidden only when a caller passes
        // false.
        isShowLaiyuan = getIntent().getBooleanExtra("isShowLaiyuan", true);
        isTuisong = getIntent().getBooleanExtra("isTuisong", false);

        tv_pl_num = (TextView) findViewById(R.id.tv_pl_num);
        findViewById(R.id.iv_tuichu).setOnClickListener(this);
        view_loading_pldthc = findViewById(R.id.view_loading_pldthc);
        view_loading_pldthf = findViewById(R.id.view_loading_pldthf);
        rv_pinglun_huifu = (RecyclerView) findViewById(R.id.rv_pinglun_huifu);
        rv_pinglun_huifu.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter keeps huifuListdata as its data list, and the activity is passed along for
        // its own use.
        pinglunHuifuListAdapter = new PinglunHuifuListAdapter(R.layout.item_pinglun_huifu, huifuListdata, this);
        pinglunHuifuListAdapter.setThePlType(dataType);
        rv_pinglun_huifu.setAdapter(pinglunHuifuListAdapter);

        commentDialog = new CommentDialog(this);
        commentDialog.setTheActivityContext(this);

        // Must come after the adapter is created, because addHeader attaches the header to it.
        addHeader();

    }


    /***
     * 设置 头部显示视图
     */
    private void addHeader() {
        // Inflated with no parent because the adapter hosts it as a header, so it scrolls with the
        // replies.
        View view = View.inflate(this, R.layout.header_pinglun_detail, null);

        rc_hfhd_usericon = (MyCircleImageView) view.findViewById(R.id.rc_hfhd_usericon);
        rc_hfhd_usericon.setOnClickListener(this);
        tv_hfhd_usernick = (TextView) view.findViewById(R.id.tv_hfhd_usernick);
        tv_hfhd_content = (TextView) view.findViewById(R.id.tv_hfhd_content);
        tv_hfhd_time = (TextView) view.findViewById(R.id.tv_hfhd_time);
        iv_pldetal_img = (ImageView) view.findViewById(R.id.iv_pldetal_img);

        tv_shq_sign = (TextView) view.findViewById(R.id.tv_shq_sign);
        iv_shq_userlevel = (ImageView) view.findViewById(R.id.iv_shq_userlevel);

        view.findViewById(R.id.ll_pldtail_dzan).setOnClickListener(this);
        iv_pldtail_dianzan = (ImageView) view.findViewById(R.id.iv_pldtail_dianzan);
        tv_pldtail_dianzan = (TextView) view.findViewById(R.id.tv_pldtail_dianzan);
        view.findViewById(R.id.tv_pldtail_xie_hf).setOnClickListener(this);

        ll_plun_source = (LinearLayout) view.findViewById(R.id.ll_plun_source);
        iv_sourceimg = (ImageView) view.findViewById(R.id.iv_sourceimg);
        tv_sourceTitle = (TextView) view.findViewById(R.id.tv_sourceTitle);

        iv_user_renzheng = (ImageView) view.findViewById(R.id.iv_user_renzheng);

        iv_vip_yueka_tag = (ImageView) view.findViewById(R.id.iv_vip_yueka_tag);


        pinglunHuifuListAdapter.addHeaderView(view);

    }

    @Override
    protected void initListener() {


        commentDialog.setOnSendClickListener(new CommentDialog.SendClickListener() {
            @Override
            public void clickChoosePic() {

            }

            @Override
            public void clickSend(String commentText, String picBendiUrl) {
                // The dialog is closed and its text cleared before the request, so a failed post
                // loses the typed text.
                commentDialog.dismiss();
                commentDialog.editText.setText("");

                view_loading_pldthf.setVisibility(View.VISIBLE);


                // A reply to the comment sends type2 "1" with no hfid. A reply to a reply sends
                // type2 "2" plus hf_id. In both cases the text goes through EscapeUtils.toUnicode.
                if (huifuType == HUIFU) {
                    String[] keys = new String[]{"uid", "type", "id", "content", "type2"};
                    String[] values = new String[]{Constant.userID, dataType, pinglun_id, EscapeUtils.toUnicode(commentText), "1"};

                    requestTijiaoHuifu(HUIFU, keys, values);
                } else if (huifuType == REPLY_TO_HUIFU) {

                    String[] keys = new String[]{"uid", "type", "id", "content", "type2", "hfid"};
                    String[] values = new String[]{Constant.userID, dataType, pinglun_id, EscapeUtils.toUnicode(commentText), "2", hf_id};

                    requestTijiaoHuifu(REPLY_TO_HUIFU, keys, values);

                }

            }
        });


        //设置加载更多
        pinglunHuifuListAdapter.setPreLoadNumber(5);
        // With the preload number of 5, the adapter asks for the next page once the user scrolls
        // within five rows of the end.
        pinglunHuifuListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                loadmore();

            }
        }, rv_pinglun_huifu);


        //回复别人
        pinglunHuifuListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes the adapter's data list, and the id found there becomes the
                // hfid of the next post.
                huifuType = REPLY_TO_HUIFU;
                hf_id = pinglunHuifuListAdapter.getData().get(position).id;


                commentDialog.show();
                commentDialog.editText.setHint("回复: " + pinglunHuifuListAdapter.getData().get(position).huifu_nickname);

            }
        });


        pinglunHuifuListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    // Tapping a reply's text has the same effect as tapping its row.
                    case R.id.tv_hf_content://回复别人
                        huifuType = REPLY_TO_HUIFU;
                        hf_id = pinglunHuifuListAdapter.getData().get(position).id;

                        commentDialog.show();
                        commentDialog.editText.setHint("回复: " + pinglunHuifuListAdapter.getData().get(position).huifu_nickname);

                        break;

                }


            }
        });

    }

    /**
     * Advances currentPage first, then either requests it or ends paging. For example, with
     * endPage 3 and currentPage 3, it moves to 4, which is greater than 3, so no request is sent.
     * With more than 10 items, load-more is turned off and a "no more" footer is added. Otherwise
     * loadMoreEnd(true) is called, and the footer is added only when there are at least 4 items.
     */
    private void loadmore() {
        mode = LOAD_MORE;
        currentPage++;


        if (currentPage > endPage) {
            if (pinglunHuifuListAdapter.getData().size() > 10) {
                pinglunHuifuListAdapter.loadMoreComplete();
                pinglunHuifuListAdapter.setEnableLoadMore(false);
                pinglunHuifuListAdapter.addFooterView(View.inflate(this, R.layout.footer_nomore_data, null));
            } else {
                pinglunHuifuListAdapter.loadMoreEnd(true);
                if (pinglunHuifuListAdapter.getData().size() >= 4) {
                    pinglunHuifuListAdapter.addFooterView(View.inflate(this, R.layout.footer_nomore_data, null));
                }
            }

        } else {

            // Same query as initData, but for the newly advanced page; mode stays LOAD_MORE, so
            // pullData appends the result.
            requestHuifu(Api.PINGLUN_DETAIL + pinglun_id + "&type=" + dataType + "&uid=" + Constant.userID + "&pageindex=" + currentPage);

        }

    }

    /**
     * Posts the reply form. The second loading view is hidden whether the post succeeds or fails,
     * and the response is handed to pullHuifu.
     */
    private void requestTijiaoHuifu(final int dataMode, String[] keys, String[] values) {


        MyHttpClient.post(Api.PINGLUN_HUIFU, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                view_loading_pldthf.setVisibility(View.GONE);
                pullHuifu(jsons);

            }

            @Override
            public void onFailure() {
                view_loading_pldthf.setVisibility(View.GONE);
                showLongToast("回复失败,请稍后再试!");
            }
        });


    }

    /**
     * A null parse or any status other than 1 shows a toast (the server's msg when there is a
     * status), and nothing is reloaded.
     */
    private void pullHuifu(String jsons) {

        MLog.d("回复: " + jsons);

        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);

        if (statusBean != null) {
            if (statusBean.status == 1) {//成功
                // Removes the "no more" footer that loadmore may have added, since the reload
                // restarts paging at page 1.
                pinglunHuifuListAdapter.removeAllFooterView();
                // Reloads header and list. If huifu_id or isTuisong is set, this also repeats the
                // read-mark and user-info requests.
                initData();
            } else {
                showLongToast(statusBean.msg);
            }
        } else {
            showLongToast("回复失败,请稍后再试!");
        }


    }


    @Override
    protected void initData() {
        // Resetting both fields makes pullData redraw the header and replace the list instead of
        // appending.
        mode = 0;
        currentPage = 1;
        requestHuifu(Api.PINGLUN_DETAIL + pinglun_id + "&type=" + dataType + "&uid=" + Constant.userID + "&pageindex=" + currentPage);

        if (isTuisong) {
            CommonUtil.requestUsersInfos(this, null);
        }

        if(!TextUtils.isEmpty(huifu_id)){
            requestYidu();
        }
    }

    /**
     * On success, stores true under "yidu_seccess" in SpUtils; a failure is ignored.
     */
    private void requestYidu() {

        MyHttpClient.get(Api.MSG_HUIFU_YIDU_ONE + huifu_id, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
               SpUtils.putBoolean(PinglunDeatailActivity.this, "yidu_seccess", true);
            }

            @Override
            public void onFailure() {

            }
        });

    }


    /**
     * Fetches one page of the reply list; the failure callback does nothing.
     */
    private void requestHuifu(String url) {

        MLog.d("回复列表:" + url);

        MyHttpClient.get(url, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {

                pullData(jsons);
            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * If the parse fails or data is null, nothing on screen changes.
     */
    private void pullData(String jsons) {


        MLog.d("回复数据:" + jsons);


        PinglunDetailHuifuListBean plDetailHfListBean = MyHttpClient.pulljsonData(jsons, PinglunDetailHuifuListBean.class);

        if (plDetailHfListBean != null && plDetailHfListBean.data != null) {
            if (mode == 0) {//刷新
                showDetail(plDetailHfListBean.data);
            }
            // Taken from every response, so loadmore always compares against the latest page
            // count.
            endPage = plDetailHfListBean.data.pagecount;
            // When hflist is missing or empty, the list stays as it is in both modes.
            if (plDetailHfListBean.data.hflist != null && plDetailHfListBean.data.hflist.size() > 0) {
                if (mode == 0) {
                    pinglunHuifuListAdapter.setNewData(plDetailHfListBean.data.hflist);
                } else {
                    pinglunHuifuListAdapter.addData(plDetailHfListBean.data.hflist);
                    pinglunHuifuListAdapter.loadMoreComplete();
                }
            }
            // For example, count 12 gives "12条回复"; the first loading view is hidden only here,
            // after a parsed response.
            tv_pl_num.setText(plDetailHfListBean.data.count + "条回复");
            view_loading_pldthc.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the header from the response and records the state other handlers use: plunUserID,
     * plName, isDianzan and dzNum.
     */
    private void showDetail(final PinglunDetailHuifuListBean.DataBean model) {

        plunUserID = model.userid;

        //设置 名字
        if (model.beizhu != null && !TextUtils.isEmpty(model.beizhu)) {
            plName = model.beizhu;
            tv_hfhd_usernick.setText(model.beizhu);
        } else {
            plName = model.nickname;
            tv_hfhd_usernick.setText(model.nickname);
        }

//设置 头像
        if (model.userimg == null) {
            // A null userimg still loads, so the placeholder icon is shown.
            GlideImageUtils.loadImage(rc_hfhd_usericon, "", R.drawable.icon_place_user_icon);
        } else {
            GlideImageUtils.loadImage(rc_hfhd_usericon, model.userimg, R.drawable.icon_place_user_icon);
        }
//设置 vip
        CommonUtil.setTheVipIcon(iv_vip_yueka_tag, model.vip);
//设置 实名认证
        CommonUtil.setUserRenzheng(model.vtype, iv_user_renzheng, tv_hfhd_usernick);

        //设置 签名
        tv_shq_sign.setText(model.infomsg);
//设置 等级标志
        CommonUtil.setUserLevel(iv_shq_userlevel, model.grade);



        //设置 吐槽源头
        if (isShowLaiyuan && model.simg != null && model.stitle != null && model.sid != null) {
            // Shown only when isShowLaiyuan is set and simg, stitle and sid are all non-null; an
            // empty simg then hides just the image.
            ll_plun_source.setVisibility(View.VISIBLE);


            if (TextUtils.isEmpty(model.simg)) {
                iv_sourceimg.setVisibility(View.GONE);
            } else {
                // The server sends a relative path, which is prefixed with Constant.img_head and
                // loaded at 100 by 100.
                GlideImageUtils.loadImage_chicun(iv_sourceimg, Constant.img_head + model.simg, 100, 100, R.drawable.icon_placeicon2);
            }


            if (EmojiUtil.isContainEmoji(model.stitle)) {
                EmojiUtil.handlerEmojiTextview(tv_sourceTitle, model.stitle, MyApp.context);
            } else {
                tv_sourceTitle.setText(model.stitle);
            }

            // Binds the source row's click to this sid; dataType decides which detail page opens.
            clickToTypeDetail(model.sid);

        } else {
            ll_plun_source.setVisibility(View.GONE);
        }
//设置 吐槽内容
        if (EmojiUtil.isContainEmoji(model.content)) {
            EmojiUtil.handlerEmojiTextview(tv_hfhd_content, model.content, MyApp.context);
        } else {
            tv_hfhd_content.setText(model.content);
        }
        if (TextUtils.isEmpty(model.img)) {
            iv_pldetal_img.setVisibility(View.GONE);
        } else {
            iv_pldetal_img.setVisibility(View.VISIBLE);
            GlideImageUtils.loadShqPinglunPic(this, Constant.img_shq_head + model.img, iv_pldetal_img);
        }
//设置 时间
        tv_hfhd_time.setText(Mytime.getTwoDaysWords(model.time));

//首次进入且没有回复时自动弹出回复框
        if (!isFirst && !TextUtils.isEmpty(model.nickname) && model.count == 0) {
            // isFirst is set in both branches, so only the first header load can open the dialog.
            // That happens only when the nickname is present and count is 0. The 300 ms delay
            // pushes the dialog past the current layout pass.
            isFirst = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    commentDialog.show();
                    // Marks the coming send as a reply to the comment itself.
                    huifuType = HUIFU;
                    if (commentDialog.editText != null) {
                        commentDialog.editText.setHint("回复: " + model.nickname);
                    }
                }
            }, 300);
        } else {
            isFirst = true;
        }

//复制吐槽
        tv_hfhd_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonUtil.showFuzhi(PinglunDeatailActivity.this, model.content);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
//设置点赞
        if (TextUtils.equals(model.dz_state, "0")) {//没有点赞
            // Only dz_state "0" means not liked; any other value, null included, shows the liked
            // icon.
            isDianzan = false;
            iv_pldtail_dianzan.setImageResource(R.drawable.home_zan_icon);
        } else {
            isDianzan = true;
            iv_pldtail_dianzan.setImageResource(R.drawable.home_zan_sel_icon);
        }

        if (TextUtils.equals(model.dz_num, "0")) {
            dzNum = 0;
            tv_pldtail_dianzan.setText("点赞");
        } else {
            // Any dz_num other than "0" is parsed, so a non-numeric value makes parseInt throw
            // NumberFormatException.
            dzNum = Integer.parseInt(model.dz_num);
            tv_pldtail_dianzan.setText(model.dz_num);
        }


    }

    /**
     * Opens the detail page of the item the comment belongs to. Types 1 to 4 map to a shop, an
     * info post, a headline or a post, each under its own extra key; any other dataType does
     * nothing.
     */
    private void clickToTypeDetail(final String sid) {

        ll_plun_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                unCancel = true;

                switch (dataType) {
                    case "1": //商家
                        String[] keys1 = {"shangjia_id"};
                        Object[] values1 = {sid};
                        IntentUtils.jumpToACtivityWihthParams(PinglunDeatailActivity.this, ShangjiDetailActivity.class, 2, false, keys1, values1);
                        break;
                    case "2": //信息
                        String[] keys2 = {"fabu_infoID"};
                        Object[] values2 = {sid};
                        IntentUtils.jumpToACtivityWihthParams(PinglunDeatailActivity.this, FabuInfoDetailActivity.class, 2, false, keys2, values2);
                        break;
                    case "3": //头条
                        String[] keys3 = {"news_ID"};
                        Object[] values3 = {sid};
                        IntentUtils.jumpToACtivityWihthParams(PinglunDeatailActivity.this, ToutiaoDetailActivity.class, 2, false, keys3, values3);
                        break;
                    case "4": //吐槽
                        String[] keys6 = {"dongtaiID"};
                        Object[] values6 = {sid};
                        IntentUtils.jumpToACtivityWihthParams(PinglunDeatailActivity.this, ShqDetailActivity.class, 2, false, keys6, values6);
                        break;

                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_tuichu:
                onBackPressed();

                break;
            case R.id.ll_pldtail_dzan:
                requestDianzan();

                break;
            case R.id.rc_hfhd_usericon:// 他的头像

                String[] keys5 = {"dataMode", "taUid"};
                // dataMode 1 plus plunUserID, which stays null until the first header load.
                Object[] values5 = {1, plunUserID};
                IntentUtils.jumpToACtivityWihthParams(PinglunDeatailActivity.this, ZhuyeInfoActivity.class, 2, false, keys5, values5);

                break;

            case R.id.tv_pldtail_xie_hf://写回复

                // Marks the send as a reply to the comment, not to a reply.
                huifuType = HUIFU;
                commentDialog.show();
                commentDialog.editText.setHint("回复: " + plName);
                break;
        }
    }

    /**
     * 请求点赞
     */
    private void requestDianzan() {

        // Updates the icon, count and text at once, then sends the request. For example, if liked
        // with dzNum 1, a tap gives 0 and the text "点赞". If not liked with dzNum 0, a tap gives 1
        // and the text "1".
        if (isDianzan) {//改为 取消点赞
            iv_pldtail_dianzan.setImageResource(R.drawable.home_zan_icon);
            dzNum -= 1;
            isDianzan = false;
            if (dzNum == 0) {
                tv_pldtail_dianzan.setText("点赞");
            } else {
                tv_pldtail_dianzan.setText("" + dzNum);
            }
        } else {//改为 点赞
            iv_pldtail_dianzan.setImageResource(R.drawable.home_zan_sel_icon);
            dzNum++;
            isDianzan = true;
            tv_pldtail_dianzan.setText("" + dzNum);
        }


        // The same request is sent for both liking and unliking, and the response is ignored. A
        // failed request therefore leaves the header showing the new state.
        MyHttpClient.get(Api.XIN_SHQ_PLUN_DIANZAN + Constant.userID + "&id=" + pinglun_id + "&type=" + dataType, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
            }

            @Override
            public void onFailure() {
            }
        });


    }


    @Override
    public void onBackPressed() {

        // When isTuisong is set, back opens HomeActivity with a left-to-right transition;
        // otherwise the activity just finishes with that transition.
        if (isTuisong) {
            IntentUtils.jumpToActivity(this, HomeActivity.class, IntentUtils.LEFT_TO_RIGHT, true);
        } else {
            IntentUtils.finishTheActivity(this, IntentUtils.LEFT_TO_RIGHT);
        }

    }

}
