/*
 * Searches topics by keyword and shows the results as a paged list. The editor action or the
 * search button sets keyWords and calls toSearchResult, which resets paging and posts page 1.
 * pullHt then parses the reply and either replaces or appends rows, depending on mode. Scrolling
 * near the end calls loadmore, which compares the next page against endPage from the last reply
 * before requesting it. Tapping a row either returns the chosen topic (search_type 1) or opens its
 * detail screen.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.activity;

import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.TjhtListAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.TjhtItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.TjhtListBean;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;
import com.cynolio.zsxiaogan.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题搜索
 */

public class TopicSearchActivity extends NormalBasicActivity {

    /**
     * Set by TopicSearchActivity_ViewBinding's constructor and set back to null by its unbind.
     */
    @BindView(R.id.et_thetopicsearch_text)
    EditText etSearchText;
    @BindView(R.id.rv_search_topic_list)
    RecyclerView rvSearchList;
    /**
     * Made visible only by a fresh search, and hidden again by either request callback.
     */
    @BindView(R.id.loading_ts_searchs)
    View loading_ts_searchs;
    /**
     * Empty-result hint, shown only when a fresh search (mode 0) yields no parseable list.
     */
    @BindView(R.id.llts_tishi_nothing)
    LinearLayout llts_tishi_nothing;

    /**
     * The adapter wraps tjhtListData, and replaceData/addData change the rows it shows.
     */
    private TjhtListAdapter htAdapter;
    private List<TjhtItemBean> tjhtListData = new ArrayList<>();

    private InputMethodManager imm;

    /**
     * The last submitted text. loadmore reuses it, so later pages query the same keyword even if
     * the box has been edited since.
     */
    private String keyWords;
    /**
     * 0 means a fresh search and LOADMORE means a next-page request. The callbacks read it to
     * choose between replacing and appending, and to decide whether to roll back the page.
     */
    public int mode = 0;
    public int LOADMORE = 1;
    /**
     * currentPage is the 1-based page sent as pageindex. endPage starts at 1, so a load-more
     * before any successful reply goes 2 > 1 and requests nothing.
     */
    public int currentPage = 1;
    public int endPage = 1;

    //搜索动作，是搜索话题  还是搜索选择话题
    private int search_type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_search;
    }

    @Override
    public void statusBarColor() {
        // Below API 23 (M) the status bar is left unchanged. The content child is set to fit
        // system windows so it is laid out below the coloured bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.blue_color));
            ViewGroup mContentView = findViewById(android.R.id.content);
            View childView = mContentView.getChildAt(0);
            if (childView != null) {
                childView.setFitsSystemWindows(true);
            }
            StatusBarUtil.setStatusBarDarkMode(this);
        }
    }

    @Override
    protected void initView() {
        // The default of 1 means pick-a-topic mode whenever the extra is absent.
        search_type = getIntent().getIntExtra("search_type", 1);
        // initListener uses imm and htAdapter, so both must already be set here.
        imm = (InputMethodManager) etSearchText.getContext().getSystemService(INPUT_METHOD_SERVICE);
        rvSearchList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        htAdapter = new TjhtListAdapter(R.layout.item_topic_search, tjhtListData);
        rvSearchList.setAdapter(htAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        //打开软键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etSearchText.requestFocus();
                // toggleSoftInput shows the keyboard only if it is currently hidden.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);

        //监听搜索键
        etSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This handler runs for any editor action, not only the search key. Returning true
                // consumes the action, and toSearchResult ignores empty text.
                keyWords = etSearchText.getText().toString();
                toSearchResult();
                return true;
            }
        });

        //加载更多
        htAdapter.setPreLoadNumber(5);
        // With the preload number of 5, this fires when the list is scrolled to within 5 rows of
        // the end.
        htAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadmore();
            }
        }, rvSearchList);

        //设置点击事件
        htAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Mode 1 stores the row's title and id under chooseTopicName and chooseTopicId,
                // then finishes with code 1. Any other mode opens TopicDetailActivity with the id
                // as topicID.
                if (search_type == 1) {
                    //设置当前根源为搜索选择话题
                    SpUtils.putString(TopicSearchActivity.this, "chooseTopicName", htAdapter.getData().get(position).title);
                    SpUtils.putString(TopicSearchActivity.this, "chooseTopicId", htAdapter.getData().get(position).id);
                    IntentUtils.finishTheActivity(TopicSearchActivity.this, 1);
                } else {
                    //设置当前根源为搜索查看话题
                    String[] keys = {"topicID"};
                    Object[] values = {htAdapter.getData().get(position).id};
                    IntentUtils.jumpToACtivityWihthParams(TopicSearchActivity.this, TopicDetailActivity.class, 2, false, keys, values);
                }
            }
        });
    }

    //加载更多
    private void loadmore() {
        mode = LOADMORE;
        // Incremented before the check; a failed request steps it back.
        currentPage += 1;
        // Example: with pagecount 3, a load-more while on page 3 makes currentPage 4, which is
        // greater than 3, so no request is sent. currentPage stays past endPage until
        // toSearchResult resets it to 1.
        if (currentPage > endPage) {
            // With more than 10 rows, loading is disabled and a no-more footer is added. Otherwise
            // loadMoreEnd(true) hides the load-more view, and the footer is added only when there
            // are at least 8 rows.
            if (htAdapter.getData().size() > 10) {
                htAdapter.loadMoreComplete();
                htAdapter.setEnableLoadMore(false);
                htAdapter.addFooterView(View.inflate(this, R.layout.footer_nomore_data, null));
            } else {
                //一共才几条数据
                htAdapter.loadMoreEnd(true);
                if (htAdapter.getData().size() >= 8) {//必须够铺满一页，才加底下这个
                    htAdapter.addFooterView(View.inflate(this, R.layout.footer_nomore_data, null));
                }
            }
        } else {//还有更多数据，请求动态接口
            requestTopicList(keyWords);
        }
    }

    //执行搜索
    private void toSearchResult() {
        // Empty text does nothing: the old results and their paging stay as they were.
        if (!TextUtils.isEmpty(keyWords)) {
            mode = 0;
            currentPage = 1;
            // A previous search may have added the footer or disabled load-more, so both are
            // undone before page 1 is requested.
            htAdapter.removeAllFooterView();
            htAdapter.setEnableLoadMore(true);
            hideSoftKeyBoard();
            // Shown here and hidden when the request returns.
            loading_ts_searchs.setVisibility(View.VISIBLE);
            llts_tishi_nothing.setVisibility(View.GONE);
            requestTopicList(keyWords);
        }
    }

    //请求话题搜索结果
    private void requestTopicList(String keyWords) {
        // type is always "2", and the page number is sent as a decimal string.
        String[] keys = {"type", "key", "pageindex"};
        String[] values = {"2", keyWords, currentPage + ""};
        MyHttpClient.post(Api.SHQ_TOPIC_SEARCH, TopicSearchActivity.this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onFailure() {
                loading_ts_searchs.setVisibility(View.GONE);
                // When a fresh search fails, the previous rows stay on screen and the empty hint
                // stays hidden. When a load-more fails, the page is rolled back so the retry asks
                // for the same page.
                if (mode == LOADMORE) {
                    currentPage -= 1;
                    htAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(String jsons) {
                loading_ts_searchs.setVisibility(View.GONE);
                MLog.d(jsons);
                pullHt(jsons);
            }
        });
    }

    //解析话题记录
    private void pullHt(String jsons) {
        TjhtListBean tjhtListBean = MyHttpClient.pulljsonData(jsons, TjhtListBean.class);
        // A missing bean, data or list shows the empty hint only for a fresh search, and endPage
        // keeps its old value.
        if (tjhtListBean == null || tjhtListBean.data == null || tjhtListBean.data.list == null) {
            if (mode == 0) {
                llts_tishi_nothing.setVisibility(View.VISIBLE);
            }
            return;
        }
        // Every successful reply overwrites endPage, which loadmore then checks against.
        endPage = tjhtListBean.data.pagecount;
        if (mode == 0) {//刷新
            //替换Adapter
            htAdapter.replaceData(tjhtListBean.data.list);
        } else {//加载更多
            //追加到Adapter
            htAdapter.addData(tjhtListBean.data.list);
            // This marks the load as finished so the adapter can fire the next load-more.
            htAdapter.loadMoreComplete();
        }
    }

    @OnClick({R.id.iv_thetopicseach_back, R.id.iv_thetopicsearch_button})
    public void onViewClicked(View view) {
        // Both ids are wired to this method by the binding class, through debounced click
        // listeners.
        switch (view.getId()) {
            case R.id.iv_thetopicseach_back:
                this.onBackPressed();
                break;
            case R.id.iv_thetopicsearch_button:
                //执行搜索动作
                keyWords = etSearchText.getText().toString();
                toSearchResult();
                break;
        }
    }

    /**
     * 关闭软键盘
     */
    public void hideSoftKeyBoard() {
        // The keyboard is hidden, and the box cleared of focus, only when some view holds focus.
        View localView = getCurrentFocus();
        if (this.imm != null && localView != null) {
            imm.hideSoftInputFromWindow(localView.getWindowToken(), 0);
            if (etSearchText != null) {
                etSearchText.clearFocus();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Runs after super.onDestroy, so a keyboard still open when the screen closes is
        // dismissed.
        super.onDestroy();
        hideSoftKeyBoard();
    }
}
