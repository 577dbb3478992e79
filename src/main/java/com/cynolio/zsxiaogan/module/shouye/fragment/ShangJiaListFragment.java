/*
 * Shows a paged list of merchants loaded from the URL passed in the fragment arguments. The base
 * list fragment fetches JSON and hands it to pullNewListJson, which replaces the adapter data on a
 * refresh or first load and appends it on later pages. The datamode argument switches on extra
 * behaviour: 3 disables pull-to-refresh, 1 reloads the list when the user comes back from a detail
 * screen, and 1 and 4 allow a long press to delete an entry through a confirmation dialog and a
 * GET request. Only the black-card VIP URL gets an extra banner header above the list.
 */
package com.cynolio.zsxiaogan.module.shouye.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.shangjia.activity.HeikaWebActivity;
import com.cynolio.zsxiaogan.module.shangjia.activity.ShangjiDetailActivity;
import com.cynolio.zsxiaogan.module.shouye.adapter.ShangjiaListAdapter;
import com.cynolio.zsxiaogan.module.shouye.bean.ShangjiaItemBean;
import com.cynolio.zsxiaogan.module.shouye.bean.ShangjiaListBean;
import com.cynolio.zsxiaogan.mvp.SingleListRefreshBaseFregment;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.ResourceUtils;
import com.cynolio.zsxiaogan.utils.VibratorUtil;
import com.cynolio.zsxiaogan.view.RecycleviewBugFix;

import java.util.ArrayList;
import java.util.List;

public class ShangJiaListFragment extends SingleListRefreshBaseFregment {

    private ShangjiaListAdapter shangjiaListAdapter;
    /**
     * Handed to the adapter as its initial data; later reads and changes go through
     * shangjiaListAdapter.getData() rather than this field.
     */
    private List<ShangjiaItemBean> listData = new ArrayList<>();
    private String request_url;

    /**
     * Stays 0 when no datamode argument is given, because Bundle.getInt returns 0 for a missing
     * key; 0 turns on none of the mode-specific behaviour.
     */
    private int datamode=0;//1:我的收藏;3:不可下拉刷新;4:入驻商家
    /**
     * Set when an item is opened and consumed in onResume, so in mode 1 the list reloads exactly
     * once after returning from the detail screen.
     */
    private boolean isClick=false;

    /**
     * No datamode is stored here, so initAdapter reads 0 and this list never disables refresh or
     * allows deletion.
     */
    public static ShangJiaListFragment newInstance(String request_url) {
        ShangJiaListFragment fragment = new ShangJiaListFragment();
        Bundle args = new Bundle();
        args.putString("request_url",request_url);
        fragment.setArguments(args);
        return fragment;
    }


    public static ShangJiaListFragment newInstance(String request_url,int datamode) {
        ShangJiaListFragment fragment = new ShangJiaListFragment();
        Bundle args = new Bundle();
        args.putString("request_url",request_url);
        args.putInt("datamode",datamode);
        fragment.setArguments(args);
        return fragment;
    }


    public ShangJiaListFragment() {
        // Required empty public constructor
    }



    @Override
    public BaseQuickAdapter initAdapter() {

        ll_tishi_nothing.setBackgroundColor(ResourceUtils.getColor(R.color.white_color));
        tv_tishi_nothing.setText("暂无相关商家~!");

        if (getArguments()!=null){
            request_url=getArguments().getString("request_url");
            datamode=getArguments().getInt("datamode");
        }

        // The adapter must exist before addHeikaBeanner runs, because that method attaches its
        // header to it.
        shangjiaListAdapter = new ShangjiaListAdapter(getActivity(), R.layout.item_shangjia, listData);

        if(datamode==3){
            swipe_layout.setEnabled(false);
        }
        //黑卡时增加头布局
        if(TextUtils.equals(Api.SHANGJIA_HEIKA_VIP,request_url)){
            addHeikaBeanner();
        }

        RecycleviewBugFix.assistRcyclerView(rlSingelList);//尝试修复 RecycleView错乱专用工具
        return shangjiaListAdapter;
    }

    private void addHeikaBeanner(){
        // The header is inflated without a parent; the adapter places it as the first row of the
        // list.
        View heikaHeader = View.inflate(getActivity(), R.layout.header_hksj_banner, null);
        ImageView iv_hk_banner= (ImageView) heikaHeader.findViewById(R.id.iv_hk_banner);
        GlideImageUtils.loadResImage(iv_hk_banner,R.drawable.icon_hksj_banner);
        iv_hk_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.jumpToActivity(getActivity(), HeikaWebActivity.class,2,false);
            }
        });

        shangjiaListAdapter.addHeaderView(heikaHeader);
    }

    @Override
    public void onResume() {
        super.onResume();
        //我的收藏刷新时使用
        if(datamode==1&&isClick){
            isClick=false;
            // The spinner is switched on by hand because this refresh is started by code, not by a
            // swipe gesture.
            swipe_layout.setRefreshing(true);
            refresh();
        }

    }

    @Override
    public void listItemClick(int position) {
        isClick=true;
        String[] keys = {"shangjia_id"};
        // The id is read from the adapter's current data, so it matches what is shown after any
        // earlier deletions.
        Object[] values = {shangjiaListAdapter.getData().get(position).id};
        IntentUtils.jumpToACtivityWihthParams(getActivity(), ShangjiDetailActivity.class,2,false,keys,values);
    }

    @Override
    public void listItemLongClick(int position) {
        // Long presses in every other mode are ignored.
        if(datamode==1||datamode==4){
           showDeletDialog(position);//我的收藏和入驻商家长按删除
        }

    }



    private void showDeletDialog(final int position) {

        // The dialog needs an Activity context, so nothing happens while the fragment is detached.
        if (getActivity() != null) {
            VibratorUtil.Vibrate(getActivity(), 100);//震动100ms
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View theview = View.inflate(getActivity(), R.layout.dialog_sjrz_back, null);
            TextView tv_tishi_content = (TextView) theview.findViewById(R.id.tv_tishi_content);
            TextView tv_tishi_confirm = (TextView) theview.findViewById(R.id.tv_tishi_confirm);
            TextView tv_tishi_cancle = (TextView) theview.findViewById(R.id.tv_tishi_cancle);
            if(datamode==1){
                tv_tishi_content.setText("确定要删除这条收藏吗?");
            }else if(datamode==4){
                tv_tishi_content.setText("确定要删除这条入驻商家吗?");
            }

            tv_tishi_confirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The dialog closes first; the see-through loading overlay then covers the
                    // screen until either request callback hides it again.
                    noticeDialog.dismiss();//消失
                    view_touming_loading.setVisibility(View.VISIBLE);
                    if(datamode==1){
                        // Favourites and settled merchants use different endpoints: the favourite
                        // delete builds its own query string with type, sid and user_id, while the
                        // merchant delete appends uid and id straight after the constant with no
                        // separator added here.
                        requestDelSc(position,Api.DEL_SHOUCANG +"?type=sj&sid="+shangjiaListAdapter.getData().get(position).id+"&user_id="+ Constant.userID);
                    }else if(datamode==4){
                        requestDelSc(position,Api.WODE_SHANGJIA_DELETE +"uid="+Constant.userID+"&id="+shangjiaListAdapter.getData().get(position).id);
                    }

                }
            });

            tv_tishi_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });

            builder.setView(theview);
            // Not cancelable, so only the confirm and cancel buttons can close the dialog.
            builder.setCancelable(false);
            noticeDialog = builder.show();
            // A colour of 0 makes the window background fully transparent, so only the custom
            // layout's own background shows.
            noticeDialog.getWindow().getDecorView().setBackgroundColor(0);
        }

    }


    /**
     * Kept as a field so the button listeners, created before the dialog exists, can dismiss it;
     * it is set when builder.show() returns, before any click can happen.
     */
    public Dialog noticeDialog;
    /**
     * Both callbacks hide the loading overlay first, so the screen is unblocked whether the delete
     * succeeds or not.
     */
    private void requestDelSc(final int position,String url) {
        MyHttpClient.get(url, this,
                new MyRequestCallBackNoCache() {
                    @Override
                    public void onSuccess(String jsons) {
                        view_touming_loading.setVisibility(View.GONE);
                        StatusBean statusBean= MyHttpClient.pulljsonData(jsons,StatusBean.class);
                        // If the response cannot be parsed, the list stays as it is and no message
                        // is shown.
                        if(statusBean!=null){
                            if(statusBean.status==1){
                                // The row is removed only when the server returns status 1; if
                                // that was the last row, for example one favourite left and then
                                // deleted, the size becomes 0 and the empty hint replaces the
                                // list.
                                shangjiaListAdapter.remove(position);
                                if(shangjiaListAdapter.getData().size()==0){
                                    ll_tishi_nothing.setVisibility(View.VISIBLE);
                                    swipe_layout.setVisibility(View.GONE);
                                }

                            }else{
                                showLongToast("删除失败,请稍后再试!");
                            }
                        }

                    }

                    @Override
                    public void onFailure() {
                        view_touming_loading.setVisibility(View.GONE);
                        showLongToast("删除失败,请稍后再试!");
                    }
                });
    }




    @Override
    public String getRequestUrl() {
        return request_url;
    }

    @Override
    public void pullNewListJson(String jsons) {
        ShangjiaListBean shangjiaListBean = MyHttpClient.pulljsonData(jsons, ShangjiaListBean.class);
        if (shangjiaListBean != null && shangjiaListBean.list != null && shangjiaListBean.list.size() > 0) {
            // The page count is updated only when a page actually contains items.
            endPage = shangjiaListBean.pagecount;
            // A refresh or the first load (mode 0) replaces the whole list; any other mode is a
            // load-more and appends the new page.
            if (mode == REFRESH||mode==0) {

                shangjiaListAdapter.replaceData(shangjiaListBean.list);

            } else {
                shangjiaListAdapter.addData(shangjiaListBean.list);

            }

        } else {
            // An empty result on load-more leaves the current list untouched; only a refresh or
            // first load switches to the empty hint.
            if (mode == REFRESH||mode==0) {
                ll_tishi_nothing.setVisibility(View.VISIBLE);
                swipe_layout.setVisibility(View.GONE);

            }
        }
    }
}
