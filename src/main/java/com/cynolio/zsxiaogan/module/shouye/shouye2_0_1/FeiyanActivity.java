/*
 * Shows epidemic figures in a header above a paged news list. A single response fills both:
 * yqmodel sets the summary counts and source, qxlist fills the per-area table, and list fills the
 * news rows. addHeader attaches the header to shouyeNewZixunAdapter, so initAdapter must run first
 * to create that adapter. Tapping a news row opens ToutiaoDetailActivity with the row's id under
 * the key "news_ID".
 */
package com.cynolio.zsxiaogan.module.shouye.shouye2_0_1;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.ToutiaoDetailActivity;
import com.cynolio.zsxiaogan.mvp.BaseSingleListActivity;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class FeiyanActivity extends BaseSingleListActivity {
    /**
     * Backing list of the news adapter, which holds the rows from then on.
     */
    private List<ZxListBean> zixunData = new ArrayList<>();
    private ImageView iv_feiyan_topimg;
    private TextView tv_feiyan_time, tv_feiyan_qz, tv_feiyan_siwang, tv_feiyan_zhiyu, tv_shuju_laiyuan;
    private ShouyeNewZixunAdapter shouyeNewZixunAdapter;
    private FeiyanQuxianDataAdapter quxianDataAdapter;
    private RecyclerView rv_quxian_datas;
    /**
     * Starts empty, so the area table shows no rows until the first response arrives.
     */
    private List<FeiyanDataBean.DataBean.Quxian> quxianDatas = new ArrayList<>();

    @Override
    public BaseQuickAdapter initAdapter() {
        // The centered title is hidden and a left-aligned title is shown in its place.
        tvTheTitle.setVisibility(View.GONE);

        tv_titleleft.setVisibility(View.VISIBLE);
        tv_titleleft.setText("孝感疫情");

        shouyeNewZixunAdapter = new ShouyeNewZixunAdapter(R.layout.item_shouye_new_zixun, zixunData);
        // Set before the adapter returns, so it takes effect before any row binds.
        shouyeNewZixunAdapter.isFromShouye = true;
        initListner();
        return shouyeNewZixunAdapter;

    }

    @Override
    public void addHeader() {
        View header = View.inflate(this, R.layout.header_feiyan, null);
        iv_feiyan_topimg = header.findViewById(R.id.iv_feiyan_topimg);
        GlideImageUtils.loadResImage(iv_feiyan_topimg, R.drawable.feiyan_top);
        tv_feiyan_time = header.findViewById(R.id.tv_feiyan_time);
        tv_feiyan_qz = header.findViewById(R.id.tv_feiyan_qz);
        tv_feiyan_siwang = header.findViewById(R.id.tv_feiyan_siwang);
        tv_feiyan_zhiyu = header.findViewById(R.id.tv_feiyan_zhiyu);
        tv_shuju_laiyuan = header.findViewById(R.id.tv_shuju_laiyuan);

        rv_quxian_datas = header.findViewById(R.id.rv_quxian_datas);
        rv_quxian_datas.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The area adapter is filled from the response's qxlist in pullNewListJson.
        quxianDataAdapter = new FeiyanQuxianDataAdapter(R.layout.item_feiyan_quxian, quxianDatas);
        rv_quxian_datas.setAdapter(quxianDataAdapter);
        // The header holds the figures and the area table, so it scrolls with the news list
        // instead of staying fixed above it.
        shouyeNewZixunAdapter.addHeaderView(header);
    }

    private void initListner() {
    }

    @Override
    public void listItemClick(int position) {
        String[] keys = {"news_ID"};
        Object[] values = {shouyeNewZixunAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(this, ToutiaoDetailActivity.class, 2, false, keys, values);
    }

    @Override
    public String getRequestUrl() {
        // Requests ten news rows per page, which matches the fixed endPage set in pullNewListJson.
        return "https://app.example/v5/yq/slist" + "?pagesize=10";
    }

    @Override
    public void pullNewListJson(String jsons) {
        FeiyanDataBean feiyanDataBean = MyHttpClient.pulljsonData(jsons, FeiyanDataBean.class);
        if ((feiyanDataBean != null) && (feiyanDataBean.data != null)) {
            // Each section updates separately. When a section is null, the values from the last
            // response stay on screen.
            if (feiyanDataBean.data.yqmodel != null) {
                setTheNum(feiyanDataBean.data.yqmodel);
            }
            if (feiyanDataBean.data.qxlist != null) {
                quxianDataAdapter.setNewData(feiyanDataBean.data.qxlist);
            }
            // An empty or missing list changes nothing, and unlike ChiwanListFragment no empty
            // hint is shown.
            if ((feiyanDataBean.data.list != null) && (feiyanDataBean.data.list.size() > 0)) {
                // endPage is fixed at 10 here rather than taken from the response.
                endPage = 10;
                // Mode 0 or REFRESH replaces the rows, and any other mode appends the page.
                if ((mode == REFRESH) || (mode == 0)) {
                    shouyeNewZixunAdapter.replaceData(feiyanDataBean.data.list);
                } else {
                    shouyeNewZixunAdapter.addData(feiyanDataBean.data.list);
                }
            }
        }
    }

    /**
     * Copies the summary figures into the header views exactly as received. The source line is
     * hidden when source is null or empty, and shown with its text otherwise.
     */
    private void setTheNum(FeiyanDataBean.DataBean.YqData yqmodel) {
        tv_feiyan_time.setText("更新时间 " + yqmodel.time);
        tv_feiyan_qz.setText(yqmodel.confirmed);
        tv_feiyan_siwang.setText(yqmodel.died);
        tv_feiyan_zhiyu.setText(yqmodel.crued);
        if (TextUtils.isEmpty(yqmodel.source)) {
            tv_shuju_laiyuan.setVisibility(View.GONE);
        } else {
            tv_shuju_laiyuan.setVisibility(View.VISIBLE);
            tv_shuju_laiyuan.setText(yqmodel.source);
        }
    }

}
