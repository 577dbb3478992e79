/*
 * Builds a home screen as a refreshable news list with one header holding a banner carousel and
 * its page dots, a five-cell shortcut grid, a flash-sale list, a circle feed and six hot-topic
 * slots. getRequestUrl picks the address by mode, and pullNewListJson parses the reply. On a first
 * load or refresh, the full home payload fills every header section and replaces the news items;
 * later pages only append news. initAdapter must run before the others, since it binds the header
 * views and creates the adapters that the listeners and the parser use. Taps open detail screens,
 * passing an id or URL extra.
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stx.xhb.xbanner.XBanner;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.FabuInfoDetailActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.qianggou.adapter.QgListAdapter;
import com.cynolio.zsxiaogan.module.qianggou.bean.QgItemBean;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouDetail2_4Activity;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.QgouTandianActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.ShangjiDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0.Topic2_4_0ListActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.BianminListActivity;
import com.cynolio.zsxiaogan.module.shouye.activity.ShouyeWebHuodongActivity;
import com.cynolio.zsxiaogan.module.wode.activity.YaoqingHaoyouActivity;
import com.cynolio.zsxiaogan.module.wode.jifen.JifenChoujiangActivity;
import com.cynolio.zsxiaogan.module.wode.jifen.JifenMingxiListActivity;
import com.cynolio.zsxiaogan.module.wode.jifen.JifenRenwuListActivity;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShouyeNewFragment extends SingleListRefreshBaseFregment {
    /**
     * Adapter for the main news list; it also owns the header view, so every other section lives
     * inside its header.
     */
    private ShouyeNewZixunAdapter shouyeNewZixunAdapter;
    private List<ZxListBean> zixunData = new ArrayList<>();
    /**
     * Declared for banner entries, but the banner is fed straight from each refresh payload rather
     * than from this list.
     */
    private List<ShouyeNewDataBean.DataBean.SmapBean> lunboData = new ArrayList<>();
    private ShouyeBannerPointsAdapter shouyeBannerPointsAdapter;
    private ShouyeNavClicksAdapter shouyeNavClicksAdapter;
    /**
     * One placeholder string per banner entry; only the count matters, since the dots adapter
     * highlights by index.
     */
    private List<String> pointsData = new ArrayList<>();
    /**
     * The order of these labels is the contract with the grid click switch: position 0 is the
     * first label, through position 4 for the last.
     */
    private String[] clicksName = {"签到", "抽奖", "赚钱", "收益", "便民"};
    private QgListAdapter qgListAdapter;
    private List<QgItemBean> qglistData = new ArrayList<>();
    private List<ShouyeNewDataBean.DataBean.YzpyqlistBean> yzshqData = new ArrayList<>();
    private ShouyeYzshqAdapter shouyeYzshqAdapter;
    /**
     * Hot topics from the latest refresh. It stays null until a refresh payload with news arrives,
     * which is why topicTitleAt and jumpTotopicAt check it.
     */
    private List<ShouyeNewDataBean.DataBean.HotlistBean> hotlist;
    private HomeActivity activity;

    @Override
    public void setTheDataRequestType() {
        // The base fragment reads dataType to decide how to request data; this screen's value is
        // 3.
        dataType = 3;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        // Cast without a check, so this fragment may only be hosted by HomeActivity; the reference
        // is needed later to switch home tabs from the "more" links.
        activity = (HomeActivity) getActivity();
        rlSingelList.setBackgroundColor(ResourceUtils.getColor(R.color.white_color));
        shouyeNewZixunAdapter = new ShouyeNewZixunAdapter(R.layout.item_shouye_new_zixun, zixunData);
        //标志
        shouyeNewZixunAdapter.isFromShouye = true;

        // Order matters here. addHeader binds the header views and creates the sub-adapters, and
        // initListner then attaches listeners to those same objects; swapping the calls would hit
        // null fields.
        addHeader();
        initListner();
        return shouyeNewZixunAdapter;
    }

    private void addHeader() {
        //头布局
        View header = View.inflate(getActivity(), R.layout.header_shouye_2_0_1, null);
        // Binds the @BindView fields at the bottom of the class to views inside this header. Until
        // this runs, those fields are null.
        initButterKnifeBinder(header);

        //中间小点
        rc_shouye_banner_points.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Shares the pointsData list with pullNewListJson, which clears and refills it on every
        // refresh.
        shouyeBannerPointsAdapter = new ShouyeBannerPointsAdapter(R.layout.item_shouye_2_0_1_banner_point, pointsData);
        rc_shouye_banner_points.setAdapter(shouyeBannerPointsAdapter);

        //导航列表
        rc_shouye_navs.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // Arrays.asList gives a fixed-size list backed by clicksName, so this grid always shows
        // exactly five cells.
        shouyeNavClicksAdapter = new ShouyeNavClicksAdapter(R.layout.item_shouye_nav_click, Arrays.asList(clicksName));
        rc_shouye_navs.setAdapter(shouyeNavClicksAdapter);

        //抢购列表
        rc_shouye_qianggou.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        qgListAdapter = new QgListAdapter(getActivity(), R.layout.item_qianggou_shouye, qglistData);
        rc_shouye_qianggou.setAdapter(qgListAdapter);

        //约者商圈
        rc_shouye_yzshq.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        shouyeYzshqAdapter = new ShouyeYzshqAdapter(R.layout.item_shouye_new_shq, yzshqData, getActivity());
        rc_shouye_yzshq.setAdapter(shouyeYzshqAdapter);

        //加头布局
        shouyeNewZixunAdapter.addHeaderView(header);
    }

    @Override
    public void listItemClick(int position) {
        String[] keys = {"news_ID"};
        // Reads the tapped news item by position from the adapter's data and passes its id as
        // news_ID.
        Object[] values = {shouyeNewZixunAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ToutiaoDetailActivity.class, 2, false, keys, values);
    }

    @Override
    public String getRequestUrl() {
        // The first load (mode 0) and a pull-to-refresh request the full home payload for the
        // current user id. Any other mode requests one more page of news only, with ten items per
        // page.
        return mode == 0 || mode == REFRESH ? "http://api.portal.example/v4/index/nindex?uid=" + Constant.userID : "http://api.portal.example/v4/index/homelist?pagesize=10";
    }

    @Override
    public void pullNewListJson(final String jsons) {
        MLog.d("首页:" + jsons);
        // The two branches parse different bean types because the two URLs return different
        // payloads; the mode used here must match the one used in getRequestUrl.
        if (mode == REFRESH || mode == 0) {
            ShouyeNewDataBean shouyeNewDataBean = MyHttpClient.pulljsonData(jsons, ShouyeNewDataBean.class);
            // The whole header update is gated on a non-empty news list. A refresh that returns
            // banners or sales but no news leaves every section showing its previous content.
            if (shouyeNewDataBean != null && shouyeNewDataBean.data != null && shouyeNewDataBean.data.zxlist != null && shouyeNewDataBean.data.zxlist.size() > 0) {
                // A fixed paging limit is set after a refresh; the load-more branch below replaces
                // it with the server's pagecount.
                endPage = 3;
                //轮播图
                if (syXbanner != null && shouyeNewDataBean.data.smap != null) {
                    syXbanner.setData(shouyeNewDataBean.data.smap, null);
                    syXbanner.setAutoPlayAble(true);
                }
                //中间小点
                pointsData.clear();
                // Builds one dot per banner entry; for example, 4 banner entries give 4 "0"
                // strings and so 4 dots. With no banner data, the dots list ends up empty.
                if (shouyeNewDataBean.data.smap != null) {
                    for (int i = 0; i < shouyeNewDataBean.data.smap.size(); i++) {
                        pointsData.add("0");
                    }
                }
                // pointsData was just cleared and refilled, and the same list instance is handed
                // back to the adapter.
                shouyeBannerPointsAdapter.setNewData(pointsData);
                //抢购列表
                if (shouyeNewDataBean.data.qglist != null && shouyeNewDataBean.data.qglist.size() != 0) {
                    ll_shouye_qg_more.setVisibility(View.VISIBLE);
                    rc_shouye_qianggou.setVisibility(View.VISIBLE);
                    qgListAdapter.setNewData(shouyeNewDataBean.data.qglist);
                } else {
                    ll_shouye_qg_more.setVisibility(View.GONE);
                    rc_shouye_qianggou.setVisibility(View.GONE);
                }
                //约者商圈
                shouyeYzshqAdapter.setNewData(shouyeNewDataBean.data.yzpyqlist);
                //热门话题
                hotlist = shouyeNewDataBean.data.hotlist;
                // The six topic slots are filled by index; a slot with no matching entry is left
                // blank.
                tv_shouye_topic_one.setText(topicTitleAt(0));
                tv_shouye_topic_two.setText(topicTitleAt(1));
                tv_shouye_topic_three.setText(topicTitleAt(2));
                tv_shouye_topic_four.setText(topicTitleAt(3));
                tv_shouye_topic_five.setText(topicTitleAt(4));
                tv_shouye_topic_six.setText(topicTitleAt(5));
                //数据
                shouyeNewZixunAdapter.replaceData(shouyeNewDataBean.data.zxlist);
            }
        } else {
            ShouyeNewZixunBean shouyeNewZixunBean = MyHttpClient.pulljsonData(jsons, ShouyeNewZixunBean.class);
            if (shouyeNewZixunBean != null && shouyeNewZixunBean.data != null && shouyeNewZixunBean.data.zxlist != null && shouyeNewZixunBean.data.zxlist.size() > 0) {
                // The server's pagecount becomes the limit that endPage sets for further loading.
                endPage = shouyeNewZixunBean.data.pagecount;
                // Appends the next page below the items already shown; no duplicate check is done
                // here.
                shouyeNewZixunAdapter.addData(shouyeNewZixunBean.data.zxlist);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The banner is null-checked because it is only bound once the header is built. Auto-play
        // stops while the screen is hidden and restarts in onResume.
        if (syXbanner != null) {
            syXbanner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (syXbanner != null) {
            syXbanner.startAutoPlay();
        }
    }


    /**
     * The tapped view's id decides the action; ids not listed in the switch below do nothing.
     */
    @OnClick({2131297104, 2131297106, 2131297109, 2131297103, 2131297110, 2131297113, 2131297112, 2131297108, 2131297107, 2131297111})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shouye_qg_more:
                // Switches the hosting HomeActivity to another tab instead of opening a new
                // screen; the second argument identifies the tab.
                activity.setTheselected(activity.rl_home_qianggou, 1);
                break;
            case R.id.ll_shouye_shq_more:
                activity.setTheselected(activity.rl_home_shenghuoquan, 2);
                break;
            case R.id.ll_shouye_topic_more:
                //更多热门
                IntentUtils.jumpToActivity(getActivity(), Topic2_4_0ListActivity.class, 2, false);
                break;
            case R.id.ll_shouye_topic_one:
                // Slot one maps to hot topic index 0, and so on up to slot six at index 5. Taps on
                // slots with no topic are ignored by jumpTotopicAt.
                jumpTotopicAt(0);
                break;
            case R.id.ll_shouye_topic_two:
                jumpTotopicAt(1);
                break;
            case R.id.ll_shouye_topic_three:
                jumpTotopicAt(2);
                break;
            case R.id.ll_shouye_topic_four:
                jumpTotopicAt(3);
                break;
            case R.id.ll_shouye_topic_five:
                jumpTotopicAt(4);
                break;
            case R.id.ll_shouye_topic_six:
                jumpTotopicAt(5);
                break;

        }
    }

    private String topicTitleAt(int index) {
        // Returns an empty title when there are no topics or the index is past the end. For
        // example, with 4 topics, slots five and six (index 4 and 5) show blank text.
        return hotlist != null && index < hotlist.size() ? hotlist.get(index).title : "";
    }

    private void jumpTotopicAt(int index) {
        // The same bounds check as topicTitleAt, so a blank slot never opens a detail screen.
        if (hotlist != null && index < hotlist.size()) {
            jumpTotopic(hotlist.get(index).id);
        }
    }

    private void jumpTotopic(String id) {
        String[] keys = {"topicID"};
        Object[] values = {id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), TopicDetailActivity.class, 2, false, keys, values);

    }

    private void initListner() {
        //轮播图
        syXbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Each banner page loads the entry's logo path appended to Constant.img_head,
                // showing a placeholder image until it loads.
                GlideImageUtils.loadImage((ImageView) view, Constant.img_head + ((ShouyeNewDataBean.DataBean.SmapBean) model).logo, R.drawable.icon_place_banner);
            }
        });
        syXbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, int position) {
                ShouyeNewDataBean.DataBean.SmapBean smapModel = ((ShouyeNewDataBean.DataBean.SmapBean) model);
                // Dispatches on the entry's type string. Type "1" opens the URL if one is set,
                // otherwise the business detail screen; "2", "3", "6" and "7" open detail screens
                // by id; "5" opens a web page; "8" opens a URL. An unknown type does nothing, and
                // a null type is treated like type "1".
                if (smapModel.type != null) {
                    if (TextUtils.equals(smapModel.type, "1")) {
                        // An empty URL is treated the same as a missing one, so the entry falls
                        // back to the business detail screen by id.
                        if (smapModel.htmlUrl != null && !TextUtils.isEmpty(smapModel.htmlUrl)) {
                            CommonUtil.jumpToXgqg(smapModel.htmlUrl);
                            CommonUtil.jumpToWechat(getActivity());
                        } else {
                            String[] keys = {"shangjia_id"};
                            Object[] values = {smapModel.id};
                            IntentUtils.jumpToACtivityWihthParams(getActivity(), ShangjiDetailActivity.class, 2, false, keys, values);
                        }
                    } else if (TextUtils.equals(smapModel.type, "2")) {
                        String[] keys = {"fabu_infoID"};
                        Object[] values = {smapModel.id};
                        IntentUtils.jumpToACtivityWihthParams(getActivity(), FabuInfoDetailActivity.class, 2, false, keys, values);
                    } else if (TextUtils.equals(smapModel.type, "3")) {
                        String[] keys = {"news_ID"};
                        Object[] values = {smapModel.id};
                        IntentUtils.jumpToACtivityWihthParams(getActivity(), ToutiaoDetailActivity.class, 2, false, keys, values);
                    } else if (TextUtils.equals(smapModel.type, "5")) {
                        // Type 5 needs a URL even when feiyan is 1. Without a URL the tap is
                        // ignored, and an empty URL is still passed on to the web screen.
                        if (smapModel.htmlUrl != null) {
                            if (smapModel.feiyan == 1) {
                                IntentUtils.jumpToActivity(getActivity(), FeiyanActivity.class, 2, false);
                            } else {
                                MLog.d("链接: " + smapModel.htmlUrl);
                                String[] keys = {"huodongUrl"};
                                Object[] values = {smapModel.htmlUrl};
                                IntentUtils.jumpToACtivityWihthParams(getActivity(), ShouyeWebHuodongActivity.class, 2, false, keys, values);
                            }
                        }

                    } else if (TextUtils.equals(smapModel.type, "6")) {
                        String[] keys = {"qgdetail_id"};
                        Object[] values = {smapModel.id};
                        IntentUtils.jumpToACtivityWihthParams(getActivity(), QgouDetail2_4Activity.class, 2, false, keys, values);
                    } else if (TextUtils.equals(smapModel.type, "7")) {
                        String[] keys = {"tandianID"};
                        Object[] values = {smapModel.id};
                        IntentUtils.jumpToACtivityWihthParams(getActivity(), QgouTandianActivity.class, 2, false, keys, values);
                    } else if (TextUtils.equals(smapModel.type, "8")) {
                        // Type 8 checks only for null, unlike type 1, so an empty URL is still
                        // passed on.
                        if (smapModel.htmlUrl != null) {
                            CommonUtil.jumpToXgqg(smapModel.htmlUrl);
                            CommonUtil.jumpToWechat(getActivity());
                        }
                    }
                } else {
                    // A banner entry with no type follows the same rule as type "1".
                    if (smapModel.htmlUrl != null && !TextUtils.isEmpty(smapModel.htmlUrl)) {
                        CommonUtil.jumpToXgqg(smapModel.htmlUrl);
                        CommonUtil.jumpToWechat(getActivity());
                    } else {
                        String[] keys = {"shangjia_id"};
                        Object[] values = {smapModel.id};
                        IntentUtils.jumpToACtivityWihthParams(getActivity(), ShangjiDetailActivity.class, 2, false, keys, values);
                    }
                }
            }
        });
        syXbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the selected page index so the dots adapter can highlight that dot. It
                // then redraws all dots, which works because there is one dot per banner entry.
                shouyeBannerPointsAdapter.xuanhzongIndex = position;
                shouyeBannerPointsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //导航
        shouyeNavClicksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every shortcut needs a signed-in user; otherwise any cell opens the login screen
                // instead.
                if (!Constant.is_login) {
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                } else {
                    switch (position) {
                        case 0:
                            IntentUtils.jumpToActivity(getActivity(), JifenRenwuListActivity.class, 2, false);
                            break;
                        case 1:
                            IntentUtils.jumpToActivity(getActivity(), JifenChoujiangActivity.class, 2, false);
                            break;
                        case 2:
                            String[] keys = {"isbindyaoqingma"};
                            // Passes the current binding flag so the invite screen knows whether a
                            // code is already bound.
                            Object[] values = {Constant.isBindYqm};
                            IntentUtils.jumpToACtivityWihthParams(getActivity(), YaoqingHaoyouActivity.class, 2, false, keys, values);
                            break;
                        case 3:
                            IntentUtils.jumpToActivity(getActivity(), JifenMingxiListActivity.class, 2, false);
                            break;
                        case 4:
                            IntentUtils.jumpToActivity(getActivity(), BianminListActivity.class, 2, false);
                            break;
                    }
                }

            }
        });
        //抢购点击
        qgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QgItemBean qgItemBean = (QgItemBean) qgListAdapter.getData().get(position);
                // Sale items of type "1" open the store-visit screen; any other or missing type
                // opens the standard sale detail.
                if (qgItemBean.type != null && TextUtils.equals(qgItemBean.type, "1")) {
                    String[] keys = {"tandianID"};
                    Object[] values = {qgItemBean.id};
                    IntentUtils.jumpToACtivityWihthParams(getActivity(), QgouTandianActivity.class, 2, false, keys, values);
                } else {
                    String[] keys = {"qgdetail_id"};
                    Object[] values = {qgItemBean.id};
                    IntentUtils.jumpToACtivityWihthParams(getActivity(), QgouDetail2_4Activity.class, 2, false, keys, values);
                }
            }
        });

        //约者商圈
        shouyeYzshqAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the circle post detail, using the item's id as dongtaiID.
                ShouyeNewDataBean.DataBean.YzpyqlistBean yzpyqlistBean = (ShouyeNewDataBean.DataBean.YzpyqlistBean) shouyeYzshqAdapter.getData().get(position);
                String[] keys = {"dongtaiID"};
                Object[] values = {yzpyqlistBean.id};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), ShqDetailActivity.class, 2, false, keys, values);
            }
        });

    }

    @BindView(R.id.ll_shouye_qg_more)
    LinearLayout ll_shouye_qg_more;
    @BindView(R.id.rc_shouye_banner_points)
    RecyclerView rc_shouye_banner_points;
    @BindView(R.id.rc_shouye_navs)
    RecyclerView rc_shouye_navs;
    /**
     * Null until the header is bound, which is why onStop, onResume and pullNewListJson check it
     * before use.
     */
    @BindView(R.id.sy_xbanner)
    XBanner syXbanner;
    @BindView(R.id.rc_shouye_qianggou)
    RecyclerView rc_shouye_qianggou;
    @BindView(R.id.rc_shouye_yzshq)
    RecyclerView rc_shouye_yzshq;
    /**
     * The six topic text views are filled in index order by pullNewListJson.
     */
    @BindView(R.id.tv_shouye_topic_one)
    TextView tv_shouye_topic_one;
    @BindView(R.id.tv_shouye_topic_two)
    TextView tv_shouye_topic_two;
    @BindView(R.id.tv_shouye_topic_three)
    TextView tv_shouye_topic_three;
    @BindView(R.id.tv_shouye_topic_four)
    TextView tv_shouye_topic_four;
    @BindView(R.id.tv_shouye_topic_five)
    TextView tv_shouye_topic_five;
    @BindView(R.id.tv_shouye_topic_six)
    TextView tv_shouye_topic_six;
}
