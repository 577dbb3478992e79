/*
 * Shows one topic's header block (title, description, view and participant counts, follow button,
 * images) above a paged list of posts, all fetched from one endpoint keyed by the topic id from
 * the intent. initView builds the list and inflates the header, and initData sends the first
 * request. requestTopicData and pullTopicDetail share mode, currentPage, endPage and type to
 * decide whether a response replaces the list or appends a page. The hottest and newest tabs reset
 * paging and refetch. The follow and add buttons go to login unless Constant.is_login is set.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.TopicDetail2_0_1Bean;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.FabuShqNewActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShqList2_0_1_Adapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1.ShqListItemBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivity extends NormalBasicActivity implements View.OnClickListener {
    @BindView(R.id.iv_topicdetail_bg)
    ImageView ivTopicdetailBg;
    @BindView(R.id.iv_topicdetail_img)
    ImageView ivTopicdetailImg;
    @BindView(R.id.tv_topicdetail_title)
    TextView tvTopicdetailTitle;
    @BindView(R.id.tv_topicdetail_res)
    TextView tvTopicdetailRes;
    @BindView(R.id.tv_topicdetail_views_fabus)
    TextView tvTopicdetailViewsFabus;
    @BindView(R.id.tv_topicdetail_views)
    TextView tvTopicdetailViews;

    @BindView(R.id.tv_topic_detail_guanzhu)
    TextView tv_topic_detail_guanzhu;
    @BindView(R.id.tv_dongtai_all)
    TextView tv_dongtai_all;
    @BindView(R.id.tv_topic_zuire)
    TextView tv_topic_zuire;
    @BindView(R.id.tv_topic_zuixin)
    TextView tv_topic_zuixin;
    private RecyclerView rv_topic_dongtai;
    /**
     * initView overwrites this with the "topicID" intent extra before any request is built.
     */
    private String topicID = "1";
    private String topicDetailUrl;
    private ShqList2_0_1_Adapter shqList2_0_1_adapter;
    private List<ShqListItemBean> shqData = new ArrayList<>();
    private LoadingDailog huanchongDialog;
    /**
     * pullTopicDetail and the failure callback branch on this; only loadmore sets it to LOADMORE,
     * while initData and both tab handlers set it back to 0.
     */
    public int mode = 0;//0是刷新,1是加载更多
    public int LOADMORE = 1;
    /**
     * endPage comes from the pagecount of the last refresh response; loadmore advances currentPage
     * and stops requesting once it passes endPage.
     */
    public int currentPage = 1;
    public int endPage = 1;
    /**
     * initData starts with 2, so the hottest ordering is fetched first.
     */
    private int type;//1最新2最热
    private String topicName = "";
    /**
     * Once a tab is tapped this stays true, so later refresh responses still update the list and
     * count but no longer redraw the header block from data.model.
     */
    private boolean isClickQiehuan = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void initView() {
        topicID = getIntent().getStringExtra("topicID");
        rv_topic_dongtai = findViewById(R.id.rv_topic_dongtai);
        rv_topic_dongtai.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        shqList2_0_1_adapter = new ShqList2_0_1_Adapter(R.layout.item_shenghuoquan_2_0_1, shqData, this);
        shqList2_0_1_adapter.isHead = true;
        rv_topic_dongtai.setAdapter(shqList2_0_1_adapter);
        findViewById(R.id.iv_topic_detail_back_black).setOnClickListener(this);
        findViewById(R.id.iv_topic_detal_add_black).setOnClickListener(this);
        huanchongDialog = CommonUtil.getHuanchongDialog(this, "加载中...");
        // The dialog stays up until a request callback dismisses it.
        huanchongDialog.show();

        // Must run after the adapter exists, because the header is attached through addHeaderView.
        addHeader();
    }

    @Override
    public void initMorenButter() {
    }

    private void addHeader() {
        View header = View.inflate(this, R.layout.header_topic_list, null);
        // The @BindView fields are laid out in this header layout, so they are bound against the
        // inflated header view rather than the activity content.
        initButterKnifeBinder_byView(header);
        shqList2_0_1_adapter.addHeaderView(header);
    }

    @Override
    protected void initListener() {
        // Load-more is requested when the user scrolls within 5 items of the end of the list.
        shqList2_0_1_adapter.setPreLoadNumber(5);
        shqList2_0_1_adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadmore();
            }
        }, rv_topic_dongtai);
        shqList2_0_1_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String[] keys = new String[]{"dongtaiID"};
                // The clicked post's id is passed as the "dongtaiID" extra to the post detail
                // screen.
                Object[] values = new Object[]{shqList2_0_1_adapter.getData().get(position).id};
                IntentUtils.jumpToACtivityWihthParams(TopicDetailActivity.this, ShqDetailActivity.class, 2, false, keys, values);
            }
        });

        tv_topic_detail_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Constant.is_login) {
                    requestGuanzhu();
                } else {
                    IntentUtils.jumpToActivity(TopicDetailActivity.this, LoginActivity.class, 2, false);
                }
            }
        });
        tv_topic_zuire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to hottest resets to page 1 in refresh mode, so the response replaces
                // the list instead of appending to it.
                tv_topic_zuire.setTextColor(Color.parseColor("#FF333333"));
                tv_topic_zuixin.setTextColor(Color.parseColor("#FF999999"));
                mode = 0;
                currentPage = 1;
                type = 2;
                isClickQiehuan = true;
                huanchongDialog.show();
                requestTopicData();
            }
        });
        tv_topic_zuixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_topic_zuire.setTextColor(Color.parseColor("#FF999999"));
                tv_topic_zuixin.setTextColor(Color.parseColor("#FF333333"));
                mode = 0;
                currentPage = 1;
                // Same reset as the hottest tab, with type 1 for newest.
                type = 1;
                isClickQiehuan = true;
                huanchongDialog.show();

                requestTopicData();
            }
        });
    }

    private void loadmore() {
        mode = LOADMORE;
        // The page is advanced before the check. With endPage 2, the first call requests page 2,
        // and the second makes currentPage 3 > 2 and sends no request.
        currentPage++;
        if (currentPage > endPage) {
            //没有更多数据
            if (shqList2_0_1_adapter.getData().size() > 10) {
                shqList2_0_1_adapter.loadMoreComplete();
                shqList2_0_1_adapter.setEnableLoadMore(false);
                shqList2_0_1_adapter.addFooterView(View.inflate(this, R.layout.footer_nomore_data, null));
            } else {
                shqList2_0_1_adapter.loadMoreEnd(true);
                if (shqList2_0_1_adapter.getData().size() >= 4) {
                    shqList2_0_1_adapter.addFooterView(View.inflate(this, R.layout.footer_nomore_data, null));
                }
            }

        } else {
            requestTopicData();
        }
    }

    @Override
    protected void initData() {
        // First load: page 1, refresh mode, hottest ordering.
        mode = 0;
        currentPage = 1;
        type = 2;
        requestTopicData();
    }

    private void requestTopicData() {
        // topicID is appended directly to Api.XIN_TOPIC_DETAIL. For example, topic "7", page 2,
        // type 1 gives ...7&pageindex=2&type=1. A uid parameter is added only when logged in with
        // a non-empty user id.
        topicDetailUrl = Api.XIN_TOPIC_DETAIL + topicID + "&pageindex=" + currentPage + "&type=" + type;
        if (Constant.is_login && !TextUtils.isEmpty(Constant.userID)) {
            topicDetailUrl = topicDetailUrl + "&uid=" + Constant.userID;
        }
        MyHttpClient.get(topicDetailUrl, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullTopicDetail(jsons);
                // The dialog is dismissed here on success and in onFailure after a failed request.
                huanchongDialog.dismiss();
            }

            @Override
            public void onFailure() {
                huanchongDialog.dismiss();
                // A failed page is undone so the next load-more asks for the same page again. A
                // failed refresh leaves the list as it was.
                if (mode == LOADMORE) {
                    currentPage--;
                    shqList2_0_1_adapter.loadMoreFail();
                }
            }
        });
    }

    private void pullTopicDetail(String jsons) {
        TopicDetail2_0_1Bean topicDetailBean = MyHttpClient.pulljsonData(jsons, TopicDetail2_0_1Bean.class);
        if (topicDetailBean != null && topicDetailBean.data != null) {
            // A refresh takes endPage from pagecount and updates the total label. The list is
            // replaced only when the response has items, so an empty or missing list leaves the
            // current items shown.
            if (mode == 0) {
                endPage = topicDetailBean.data.pagecount;
                tv_dongtai_all.setText(topicDetailBean.data.count + "条动态");
                if (topicDetailBean.data.model != null && !isClickQiehuan) {
                    showThetopicDetail(topicDetailBean.data.model, topicDetailBean.data.count);
                }
                if (topicDetailBean.data.list != null && topicDetailBean.data.list.size() > 0) {
                    shqList2_0_1_adapter.setNewData(topicDetailBean.data.list);
                }
                huanchongDialog.dismiss();
            } else {
                // A load-more appends any items and then always marks the load as complete.
                if (topicDetailBean.data.list != null && topicDetailBean.data.list.size() > 0) {
                    shqList2_0_1_adapter.addData(topicDetailBean.data.list);
                }
                shqList2_0_1_adapter.loadMoreComplete();
            }
        }
    }

    /**
     * A gzstate of "0" gets the unfollowed style; any other value, including null, gets the
     * followed style. count feeds the participant text.
     */
    private void showThetopicDetail(TopicDetail2_0_1Bean.DataBean.ModelBean model, String count) {
        if (TextUtils.equals(model.gzstate, "0")) {
            tv_topic_detail_guanzhu.setText("+关注");
            tv_topic_detail_guanzhu.setTextColor(Color.parseColor("#ffffff"));
            tv_topic_detail_guanzhu.setBackgroundResource(R.drawable.bg_topic_guanzhu_nor);
        } else {
            tv_topic_detail_guanzhu.setText("已关注");
            tv_topic_detail_guanzhu.setTextColor(Color.parseColor("#FFE5E5E5"));
            tv_topic_detail_guanzhu.setBackgroundResource(R.drawable.bg_topic_guanzhu_sel);
        }

        this.topicName = model.title;
        tvTopicdetailTitle.setText(model.title);
        tvTopicdetailRes.setText(model.rec);
        tvTopicdetailViews.setText(model.views);
        tvTopicdetailViewsFabus.setText("浏览" + model.views + "次 | 参与" + count + "人");
        // The same image URL, prefixed with Constant.img_head, is loaded twice: through
        // loadMaoboli into the background view and through loadImage into the foreground view.
        GlideImageUtils.loadMaoboli(ivTopicdetailBg, Constant.img_head + model.img, R.drawable.topic_picture);
        GlideImageUtils.loadImage(ivTopicdetailImg, Constant.img_head + model.img, R.drawable.topic_picture);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_topic_detail_back_black:
                onBackPressed();
                break;
            case R.id.iv_topic_detal_add_black:
                if (Constant.is_login) {
                    // The topic name and id are saved in preferences for the publish screen.
                    // topicName stays "" until showThetopicDetail has run.
                    SpUtils.putString(this, "chooseTopicName", topicName);
                    SpUtils.putString(this, "chooseTopicId", topicID);
                    IntentUtils.jumpToActivity(this, FabuShqNewActivity.class, 2, false);
                } else {
                    IntentUtils.jumpToActivity(this, LoginActivity.class, 2, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 关注或者取消关注
     */
    private void requestGuanzhu() {
        // One request serves both follow and unfollow; the returned status decides the button's
        // new look. A failure is ignored and the button keeps its current state.
        MyHttpClient.get(Api.TOPIC_GUANZHU + topicID + "&uid=" + Constant.userID, this, new MyRequestCallBackNoCache() {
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
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            // Status 2 gives the followed style and 4 the unfollowed style; any other status
            // leaves the button unchanged.
            if (statusBean.status == 2) {
                tv_topic_detail_guanzhu.setText("已关注");
                tv_topic_detail_guanzhu.setTextColor(Color.parseColor("#FFE5E5E5"));
                tv_topic_detail_guanzhu.setBackgroundResource(R.drawable.bg_topic_guanzhu_sel);
            } else if (statusBean.status == 4) {
                tv_topic_detail_guanzhu.setText("+关注");
                tv_topic_detail_guanzhu.setTextColor(Color.parseColor("#ffffff"));
                tv_topic_detail_guanzhu.setBackgroundResource(R.drawable.bg_topic_guanzhu_nor);
            }
        }


    }
}
