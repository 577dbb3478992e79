/*
 * Shows the user's lottery records in the paged list supplied by BaseSingleListActivity. This
 * class supplies only the adapter, the request URL and the parsing of each page. Which page to
 * load and the mode of each load come from base-class fields.
 */
package com.cynolio.zsxiaogan.module.wode.jifen;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.wode.jifen.adapter.JifenChoujiangJiluAdapter;
import com.cynolio.zsxiaogan.module.wode.jifen.bean.JifenChoujiangJiluBean;
import com.cynolio.zsxiaogan.mvp.BaseSingleListActivity;
import com.cynolio.zsxiaogan.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分抽奖记录
 */

public class JifenChoujiangJiluActivity extends BaseSingleListActivity {
    private JifenChoujiangJiluAdapter jifenChoujiangJiluAdapter;
    private List<JifenChoujiangJiluBean.DataBean.ListBean> jiluData = new ArrayList<>();

    @Override
    public BaseQuickAdapter initAdapter() {
        // Besides building the adapter, this sets the title, the empty-state text and a white list
        // background on views owned by the base class.
        tvTheTitle.setText("抽奖记录");
        tvsg_tishi_nothing.setText("暂无抽奖记录!");
        rlSingelList.setBackgroundColor(ResourceUtils.getColor(R.color.white_color));
        jifenChoujiangJiluAdapter = new JifenChoujiangJiluAdapter(R.layout.item_tixian_jilu_list, jiluData);
        return jifenChoujiangJiluAdapter;
    }

    @Override
    public void listItemClick(int position) {

    }


    @Override
    public String getRequestUrl() {
        // The user id is appended directly to the records endpoint, followed by a fixed page size
        // of 40.
        return Api.CHOUJIANG_JILU + Constant.userID + "&pagesize=40";
    }

    @Override
    public void pullNewListJson(String jsons) {
        JifenChoujiangJiluBean jiluBean = MyHttpClient.pulljsonData(jsons, JifenChoujiangJiluBean.class);
        if (jiluBean != null && jiluBean.data != null && jiluBean.data.list != null && jiluBean.data.list.size() > 0) {
            // pagecount from the reply is stored as the last page number in the base class's
            // endPage.
            endPage = jiluBean.data.pagecount;
            // A refresh or the initial load (mode 0) replaces all rows; any other mode appends the
            // page to the existing rows.
            if (mode == REFRESH || mode == 0) {
                jifenChoujiangJiluAdapter.replaceData(jiluBean.data.list);
            } else {
                jifenChoujiangJiluAdapter.addData(jiluBean.data.list);
            }
        } else {
            // An empty reply hides the list behind the empty-state hint only on a refresh or the
            // initial load; an empty later page leaves the loaded rows as they are.
            if (mode == REFRESH || mode == 0) {
                llsg_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }

}
