/*
 * Shows a pull-to-refresh page: a two-column grid whose header holds a tandian card and a second
 * two-column grid. initView inflates the layout, builds msbListAdapter, adds the header (which
 * creates sxtjListAdapter), then sets the listeners that need both adapters. initData requests
 * Api.QIANGGOU_TUIJIAN. The parsed QgtuijianBean fills the card and replaces each grid's items.
 * Taps open the detail screen, order confirmation or login, and the card tap passes the stored
 * tandianID.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.mvp.NormalBaseFragment;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.view.myround.RoundAngleFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class QgouTuijianFragment extends NormalBaseFragment {

    @BindView(R.id.iv_qgtd_bg)
    ImageView ivQgtdBg;
    @BindView(R.id.tv_qgtj_js)
    TextView tvQgtjJs;
    @BindView(R.id.tv_qgtj_tdtt)
    TextView tvQgtjTdtt;
    @BindView(R.id.rl_qgou_tjtd)
    RelativeLayout rl_qgou_tjtd;
    @BindView(R.id.rv_qg_sxtj)
    RecyclerView rvQgSxtj;
    @BindView(R.id.rafl_mftd)
    RoundAngleFrameLayout rafl_mftd;

    //下拉刷新控件
    private SwipeRefreshLayout swip_qgou_tuijian;
    //美食堡列表
    private RecyclerView rv_qg_msb;

    //适配器****************************************
    private QgouGridListAdpater msbListAdapter;
    private QgouGridListAdpater sxtjListAdapter;

    //数据对象***************************************
    //上新推荐数据
    private List<QgItem> sxtjData = new ArrayList<QgItem>();
    //美食堡数据
    private List<QgItem> msbData = new ArrayList<QgItem>();

    //探店的id
    private String tandianID;

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_qgou_tuijian, null);
        swip_qgou_tuijian = (SwipeRefreshLayout) view.findViewById(R.id.swip_qgou_tuijian);
        rv_qg_msb = (RecyclerView) view.findViewById(R.id.rv_qg_msb);

        swip_qgou_tuijian.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);

        // Span count 2 places two items on each row of the outer grid.
        rv_qg_msb.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        msbListAdapter = new QgouGridListAdpater(R.layout.item_qgou_2_4_0, msbData);
        rv_qg_msb.setAdapter(msbListAdapter);

        // The order is fixed. addHeader calls addHeaderView on msbListAdapter, so that adapter
        // must exist first. initListener uses sxtjListAdapter, which addHeader creates. Swapping
        // either pair throws a NullPointerException.
        addHeader();

        initListener();

        return view;
    }

    //添加头部
    private void addHeader() {
        View header = View.inflate(getActivity(), R.layout.header_qgou_tuijian, null);
        // rvQgSxtj is used on the next line, so this call must bind the header's @BindView fields
        // first.
        initButterKnifeBinder(header);

        rvQgSxtj.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        sxtjListAdapter = new QgouGridListAdpater(R.layout.item_qgou_2_4_0, sxtjData);
        rvQgSxtj.setAdapter(sxtjListAdapter);

        // The whole header becomes the first row of the outer list, so the card and the sxtj grid
        // scroll with the msb items.
        msbListAdapter.addHeaderView(header);
    }

    /**
     * The pull-to-refresh listener also calls this, so each refresh repeats the same request.
     */
    @Override
    public void initData() {
        //请求推荐
        requestTuijian();
    }

    //请求推荐**********************************************************************************************
    private void requestTuijian() {
        // onFailure stops the refresh spinner so a failed pull-to-refresh does not leave it turning.
        MyHttpClient.get(Api.QIANGGOU_TUIJIAN, QgouTuijianFragment.this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                // Parsing also stops the refresh spinner, so success needs no separate step here.
                pullQgtuijian(jsons);
            }

            @Override
            public void onFailure() {
                if (swip_qgou_tuijian != null) {
                    swip_qgou_tuijian.setRefreshing(false);
                }
            }
        });
    }

    //解析推荐数据
    private void pullQgtuijian(String jsons) {
        // The spinner is stopped before parsing, so it ends even when parsing yields null or the
        // response has no data.
        if (swip_qgou_tuijian != null) {
            swip_qgou_tuijian.setRefreshing(false);
        }
        // A null result, or a null data, leaves every view and list as it was.
        QgtuijianBean qgtuijianBean = MyHttpClient.pulljsonData(jsons, QgtuijianBean.class);
        if (qgtuijianBean != null) {
            if (qgtuijianBean.data != null) {
                //设置探店数据
                if (qgtuijianBean.data.isShowTandian == 1 && qgtuijianBean.data.tdmodel != null) {
                    setTheTandian(qgtuijianBean.data.tdmodel);
                } else {
                    rafl_mftd.setVisibility(View.GONE);
                }

                //上新推荐数据
                if (qgtuijianBean.data.newlist != null && qgtuijianBean.data.newlist.size() > 0) {
                    sxtjListAdapter.setNewData(qgtuijianBean.data.newlist);
                }

                //美食堡数据
                if (qgtuijianBean.data.meishi_list != null && qgtuijianBean.data.meishi_list.size() > 0) {
                    msbListAdapter.setNewData(qgtuijianBean.data.meishi_list);
                }
            }
        }
    }

    //设置探店数据
    private void setTheTandian(QgTandianBean tdmodel) {
        // Kept so the card's click handler can pass the id on.
        tandianID = tdmodel.id;
        //设置图片
        GlideImageUtils.loadImage(ivQgtdBg, Constant.img_shq_head + tdmodel.img,
                R.drawable.icon_placeicon);
        tvQgtjTdtt.setText(tdmodel.title);
        // Same badge rule as QgouTandianListAdapter.convert.
        if (TextUtils.equals(tdmodel.msg, "已结束")) {
            tvQgtjJs.setText("已结束");
            tvQgtjJs.setBackgroundResource(R.drawable.bg_gray_20dp_qgtj);
        } else {
            tvQgtjJs.setText("进行中");
            tvQgtjJs.setBackgroundResource(R.drawable.bg_orange_20dp);
        }
    }

    //事件监听******************************************************************************************
    private void initListener() {
        //列表下拉刷新
        swip_qgou_tuijian.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        //点击探店
        rl_qgou_tjtd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QgouTandianActivity receives the id under the key "tandianID", with whatever
                // value the last shown card set.
                String[] keys = {"tandianID"};
                Object[] values = {tandianID};
                IntentUtils.jumpToACtivityWihthParams(getActivity(),
                        QgouTandianActivity.class, 2, false, keys, values);
            }
        });

        //点击上新推荐
        sxtjListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String[] keys = {"qgdetail_id"};
                // The tapped item's id goes to QgouDetail2_4Activity under the key "qgdetail_id".
                // The msb handler below does the same.
                Object[] values = {sxtjListAdapter.getData().get(position).id};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), QgouDetail2_4Activity.class, 2, false,
                        keys, values);
            }
        });

        //点击美食堡
        msbListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String[] keys = {"qgdetail_id"};
                Object[] values = {msbListAdapter.getData().get(position).id};
                IntentUtils.jumpToACtivityWihthParams(getActivity(), QgouDetail2_4Activity.class, 2, false,
                        keys, values);
            }
        });

        //点击立即购买
        sxtjListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Only the buy button is handled here; any other child id does nothing.
                    case R.id.tv_gqou_yjgm:
                        //跳转到购买界面
                        jumpToGoumai(sxtjListAdapter.getData().get(position));
                        break;

                }
            }
        });

        //点击美食立即购买
        msbListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_gqou_yjgm:
                        //跳转到购买界面
                        jumpToGoumai(msbListAdapter.getData().get(position));
                        break;

                }
            }
        });
    }

    //跳转订单确认界面
    private void jumpToGoumai(QgItem qgItem) {
        // The login state is read when the button is tapped. A logged-in user gets
        // DingdanQueren2_4Activity with the item's id as "queren_id" and its sid as "sjID"; anyone
        // else is sent to LoginActivity.
        if (Constant.is_login) {
            String[] keys = {"queren_id", "sjID"};
            Object[] values = {qgItem.id, qgItem.sid};
            IntentUtils.jumpToACtivityWihthParams(getActivity(), DingdanQueren2_4Activity.class,
                    2, false, keys, values);
        } else {
            //跳转到登录页面
            IntentUtils.jumpToActivity(getActivity(),
                    LoginActivity.class, 2, false);
        }

    }
}
