/*
 * Shows the current user's private-chat conversation list inside HomeActivity, relying on the
 * inherited single-list fragment base for requests, paging and refresh. The base asks this class
 * for an adapter through initAdapter and for a page address through getRequestUrl, then hands each
 * response to pullNewListJson. That method parses the rows, replaces or appends them according to
 * the inherited mode, and switches the unread dot on the home activity's message tab. Tapping an
 * avatar opens that user's profile page, and tapping a row opens the chat detail screen for that
 * conversation.
 */
package com.cynolio.zsxiaogan.module.xiaoxi.xiaoxi_2_4;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.module.home.HomeActivity;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class XiaoxiLiaotianListFragment extends SingleListRefreshBaseFregment {
    private LiaotianListAdapter xiaoxiListAdapter;
    private List<XiaoxiItembean> xiaoxiData=new ArrayList<>();
    private HomeActivity homeActivity;

    @Override
    public BaseQuickAdapter initAdapter() {
        // Kept because pullNewListJson reaches the message tab through it; the cast throws if this
        // fragment is hosted by any activity other than HomeActivity.
        homeActivity=(HomeActivity)getActivity();
        tv_tishi_nothing2.setText("暂无聊天消息");
        // Starts over the empty xiaoxiData list; rows arrive later through replaceData or addData
        // in pullNewListJson.
        xiaoxiListAdapter=new LiaotianListAdapter(R.layout.item_liaotian_2_4,xiaoxiData);
        xiaoxiListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.rc_shq_usericon:
                        String[] keys={"dataMode","taUid"};
                        // The profile screen receives dataMode 1 and the tapped row's tuid; keys
                        // and values are paired by index.
                        Object[] values={1,xiaoxiListAdapter.getData().get(position).tuid};
                        IntentUtils.jumpToACtivityWihthParams(getActivity(), ZhuyeInfoActivity.class,2,false,keys,values);
                        break;
                }
            }
        });
        return xiaoxiListAdapter;
    }

    @Override
    public void listItemClick(int position) {

        XiaoxiItembean xiaoxiItembean=xiaoxiListAdapter.getData().get(position);

        // A non-empty remark overwrites the nickname on the stored row object itself, so that row
        // keeps showing the remark as its nickname from then on, and the remark is what gets
        // passed as tausernick.
        if(xiaoxiItembean.beizhu!=null&&!TextUtils.isEmpty(xiaoxiItembean.beizhu))xiaoxiItembean.nickname=xiaoxiItembean.beizhu;
        String[] keys={"tauserid","tausernick","tausericon"};
        Object[] values={xiaoxiItembean.tuid,xiaoxiItembean.nickname,xiaoxiItembean.img};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), SiliaoDetaiActivity.class,
                2,false,keys,values);
    }

    public void refreshTheLiaotian(){
        // The Handler binds to the calling thread's Looper, so this must be called from a thread
        // that has one; the refresh runs 500 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        },500);
    }

    @Override
    public String getRequestUrl() {
        // The page parameter is appended later as another query argument, which works because this
        // address already carries the uid query string.
        return "http://pyqapp.xiaogan.com/v5/message/slist?uid="+ Constant.userID;
    }

    @Override
    public void pullNewListJson(String jsons) {
        XiaoxiListBean xiaoxiListBean= MyHttpClient.pulljsonData(jsons,XiaoxiListBean.class);
        // Only a parsed response with at least one row counts as data; a failed parse, a missing
        // data block or an empty list all fall through to the else branch.
        if(xiaoxiListBean!=null&&xiaoxiListBean.data!=null&&xiaoxiListBean.data.list!=null&&xiaoxiListBean.data.list.size()>0){

            // Stores the server's page count in the inherited endPage field.
            endPage=xiaoxiListBean.data.pagecount;
            ll_tishi_nothing2.setVisibility(View.GONE);
            // An unred value of 0 hides the red dot on the message tab; any other value, negative
            // included, shows it.
            if(xiaoxiListBean.data.unred==0){
                homeActivity.xiaoxiTabFragment.showSixinHongdian(false);
            }else{
                homeActivity.xiaoxiTabFragment.showSixinHongdian(true);
            }
            // Mode 0 and REFRESH both replace every row in the list; any other mode appends the
            // new rows after the existing ones.
            if(mode==REFRESH||mode==0){
                xiaoxiListAdapter.replaceData(xiaoxiListBean.data.list);
            }else {
                xiaoxiListAdapter.addData(xiaoxiListBean.data.list);
            }
        }else {
            // An empty page shows the empty hint only for a first load or refresh; an empty
            // load-more page leaves the existing rows and the hint untouched.
            if(mode==REFRESH||mode==0){
                ll_tishi_nothing2.setVisibility(View.VISIBLE);
            }
        }
    }
}
