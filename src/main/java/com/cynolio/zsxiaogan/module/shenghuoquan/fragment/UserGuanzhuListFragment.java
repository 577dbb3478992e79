/*
 * Shows a refreshable, paged list of users from a URL the caller gives: followed users, fans or
 * blacklisted users, depending on dataMode. Each row has buttons to follow or unfollow, or to
 * unblock. initThelistnner routes button taps: it requires login, then posts a follow toggle or
 * asks the server to remove the user from the blacklist. The replies update the tapped row in
 * place or remove it, and they show the empty hint once no rows are left. An unblock the server
 * confirms is also copied to the JMessage blacklist through the black field. Every parsed follow
 * reply also records the change in shared preferences.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.fragment;

import android.os.Bundle;
import android.view.View;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.HyzyVerticalListAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HyzyItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HyzyListBean;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class UserGuanzhuListFragment extends SingleListRefreshBaseFregment {
    private String url;
    private HyzyVerticalListAdapter hyzyVerticalListAdapter;
    private List<HyzyItemBean> hyzyListData=new ArrayList<>();
    private int dataMode;//  0 关注的,1粉丝的,2黑名单的
    /**
     * Holds the one user being unblocked. requestJiechuLahei clears and refills it, and
     * jimJiechuLahei reads it, so a second unblock started before the first reply arrives
     * overwrites it.
     */
    private List<String> black=new ArrayList<>();

    public static UserGuanzhuListFragment newInstance(String url, int dataMode) {
        UserGuanzhuListFragment fragment = new UserGuanzhuListFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("dataMode", dataMode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes the list visible again before reloading, since an empty reply or a removed last row
     * hides rlSingelList and nothing else here shows it again.
     */
    @Override
    public void refresh() {
        rlSingelList.setVisibility(View.VISIBLE);
        super.refresh();
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        if (getArguments() != null) {
            url=getArguments().getString("url");
            dataMode=getArguments().getInt("dataMode");
        }
      // dataMode 3 uses the same empty text as 0; a value outside 0 to 3 leaves the text
      // unchanged.
      if (dataMode==0||dataMode==3){
          tv_tishi_nothing.setText("暂无关注用户");
      }else  if (dataMode==1){
          tv_tishi_nothing.setText("暂无粉丝");
      }else  if (dataMode==2){
          tv_tishi_nothing.setText("暂无拉黑用户");
      }
        hyzyVerticalListAdapter=new HyzyVerticalListAdapter(R.layout.item_hyzy_vertical,hyzyListData);
        // Only blacklist mode turns on the adapter's unblock display.
        if (dataMode==2){
            hyzyVerticalListAdapter.isShowLahei();
        }
        // The child-click listener is attached once, when the adapter is created.
        initThelistnner();
        return hyzyVerticalListAdapter;
    }

    private void initThelistnner() {
        hyzyVerticalListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (Constant.is_login){
                    // Buttons are told apart by view id; taps on any other child view are ignored.
                    if (view.getId()==R.id.tv_hyzy_guanzhu){
                        requestGuanzhuUser(position);
                    }else if (view.getId()==R.id.tv_user_unlahei){
                        requestJiechuLahei(position);
                    }
                }else {
                    IntentUtils.jumpToActivity(getActivity(), LoginActivity.class, 2, false);
                }
            }
        });
    }

    private void requestJiechuLahei(final int position) {
        // The row object is captured, not only its index, so the reply can find the row again even
        // if the list changed in the meantime.
        final HyzyItemBean item=hyzyVerticalListAdapter.getData().get(position);
        final String tuid=item.uid;
        black.clear();
        // The JMessage entry is the uid with a fixed suffix appended.
        black.add(tuid+"xiaogancom");
        MyHttpClient.get(Api.USER_HEIMINGDAN + tuid + "&uid=" + Constant.userID, this, new MyRequestCallBackNoCache() {

            @Override
            public void onSuccess(String jsons) {
                // indexOf returns -1 if a refresh removed the row before the reply arrived.
                pullLahei(jsons,hyzyVerticalListAdapter.getData().indexOf(item));
            }

            // On failure nothing changes: the row and the JMessage blacklist stay as they were.
            @Override
            public void onFailure() {

            }

        });
    }

    /**
     * The position is looked up again when the reply comes; -1 means the row is no longer listed.
     */
    private void pullLahei(String jsons, int position) {
        StatusBean statusBean=MyHttpClient.pulljsonData(jsons,StatusBean.class);
        if (statusBean!=null) {
            // Only status 4 counts as unblocked; any other status changes nothing.
            if (statusBean.status == 4) {
                if (position>=0) {
                    hyzyVerticalListAdapter.remove(position);
                }
                // When the last row goes, the hint replaces the list until refresh shows the list
                // again.
                if (hyzyVerticalListAdapter.getData().size()==0) {
                    ll_tishi_nothing.setVisibility(View.VISIBLE);
                    rlSingelList.setVisibility(View.GONE);
                }
                // The JMessage removal runs only after the server confirms, and its result is
                // ignored.
                jimJiechuLahei();
            }
        }
    }

    private void jimJiechuLahei() {
        JMessageClient.delUsersFromBlacklist(black, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {

            }
        });
    }

    private void requestGuanzhuUser(final int position) {
        // The bean is captured so the reply updates this same row object.
        final HyzyItemBean hyzyItemBean=hyzyVerticalListAdapter.getData().get(position);
        String [] keys={"uid","cover_uid"};
        String [] values={Constant.userID,hyzyItemBean.uid};
        // Pairs by index: uid is the current user and cover_uid is the user being followed.
        MyHttpClient.post(Api.USER_GUANZHU,this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullGuanzhu(jsons,hyzyItemBean,position);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void pullGuanzhu(String jsons, HyzyItemBean hyzyItemBean, int position) {
        StatusBean statusBean=MyHttpClient.pulljsonData(jsons,StatusBean.class);
        if (statusBean!=null){
            // Status 1 means now followed: guanzhu_status becomes 1 and fans_num goes up by one,
            // e.g. "12" becomes "13". parseInt throws NumberFormatException if fans_num is not a
            // plain integer.
            if (statusBean.status==1){
                hyzyItemBean.guanzhu_status=1;
                hyzyItemBean.fans_num= String.valueOf(Integer.parseInt(hyzyItemBean.fans_num)+1);
                hyzyVerticalListAdapter.setData(position,hyzyItemBean);
            }else if (statusBean.status==2){
                if (dataMode==0){
                    hyzyVerticalListAdapter.remove(position);
                    if (hyzyVerticalListAdapter.getData().size()==0) {
                        ll_tishi_nothing.setVisibility(View.VISIBLE);
                        rlSingelList.setVisibility(View.GONE);
                    }
                }else {
                    hyzyItemBean.guanzhu_status=0;
                    hyzyItemBean.fans_num= String.valueOf(Integer.parseInt(hyzyItemBean.fans_num)-1);
                    hyzyVerticalListAdapter.setData(position,hyzyItemBean);
                }
            }else if (statusBean.status==5){
                hyzyItemBean.guanzhu_status=2;
                hyzyItemBean.fans_num= String.valueOf(Integer.parseInt(hyzyItemBean.fans_num)+1);
                hyzyVerticalListAdapter.setData(position,hyzyItemBean);
            }else if (statusBean.status==6){
                //黑名单状态,不能再关注了
                showLongToast("用户已被您拉黑,无法关注!");
            }
            // Runs for every parsed status, including 6 and unknown ones, and records the target
            // uid.
            SpUtils.putBoolean(getActivity(),"do_guanzhu",true);
            SpUtils.putString(getActivity(),"guanzhu_thuserid",hyzyItemBean.uid);
        }
    }

    @Override
    public void listItemClick(int position) {
        // keys and values pair by index: dataMode 1 and taUid set to the tapped user's uid.
        String [] keys={"dataMode","taUid"};
        Object [] values={1,hyzyVerticalListAdapter.getData().get(position).uid};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ZhuyeInfoActivity.class, 2,false,keys,values);
    }
    @Override
    public String getRequestUrl() {
        return url;
    }

    @Override
    public void pullNewListJson(String jsons) {
        HyzyListBean hyzyBean = MyHttpClient.pulljsonData(jsons, HyzyListBean.class);
        // An empty list counts as no data here, as does a null one.
        if (hyzyBean == null || hyzyBean.data == null || hyzyBean.data.list == null||hyzyBean.data.list.size()<=0) {
            //首次刷新没有数据才提示没有数据
            if (mode == 0 || mode == REFRESH) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                rlSingelList.setVisibility(View.GONE);
            }
        } else {
            // endPage is set from every non-empty reply.
            endPage = hyzyBean.data.pagecount;
            // A refresh or first load replaces the rows; other modes append.
            if (mode == REFRESH || mode == 0) {
                hyzyVerticalListAdapter.replaceData(hyzyBean.data.list);
            } else {
                hyzyVerticalListAdapter.addData(hyzyBean.data.list);
            }
        }
    }

}
