/*
 * Provides the third tab of the contest screen: a paged, pull-to-refresh list of contest videos,
 * fetched for the current user and shown through HuodongVideosAdapter. The base class asks this
 * fragment for the adapter and the request URL. It then hands each response body to
 * pullNewListJson, which parses it and either replaces or appends rows depending on the current
 * mode. endPage records the server's page count for later page loads, and stopping the fragment
 * releases whatever video player is active.
 */
package com.cynolio.zsxiaogan.module.shouye.bannerhuodong;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

public class BannerHdVideosFragment extends SingleListRefreshBaseFregment {
    private List<HdVideoItemBean> videoList = new ArrayList<>();
    private HuodongVideosAdapter huodongVideosAdapter;
    private String videoApi ="http://api.example/v2/csvs/slist?uid=";

    @Override
    public BaseQuickAdapter initAdapter() {
        rlSingelList.setPadding(0, 0, 0, 0);
        huodongVideosAdapter = new HuodongVideosAdapter(R.layout.item_shouye_banner_video, videoList,getActivity());
        return huodongVideosAdapter;
    }

    @Override
    public void listItemClick(int position) {

    }

    @Override
    public String getRequestUrl() {
        // The URL is rebuilt on every call, so a change to Constant.userID is picked up by the
        // next request.
        return videoApi+Constant.userID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        HdVideoBean huodongVideoBean = MyHttpClient.pulljsonData(jsons, HdVideoBean.class);

        // A missing response, data block or list, or an empty list, all count as "no data".
        if (huodongVideoBean != null&&huodongVideoBean.data!=null&&huodongVideoBean.data.list!=null&&huodongVideoBean.data.list.size() > 0) {
            endPage = huodongVideoBean.data.pagecount;
            // Mode 0 is handled like REFRESH, so the first load and a refresh replace the rows,
            // while any other mode (a next-page load) appends them.
            if (mode == REFRESH||mode==0) {
                huodongVideosAdapter.replaceData(huodongVideoBean.data.list);
            }else{
                huodongVideosAdapter.addData(huodongVideoBean.data.list);
            }
        }else{
            // An empty result on a later page leaves the existing rows alone; only an empty first
            // load or refresh swaps the list for the empty-state view.
            if (mode == REFRESH||mode==0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // The player manager holds the current player globally, so playback is released here when
        // the fragment stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
