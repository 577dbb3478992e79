/*
 * Settings page for one chat peer. It shows whether the peer is on the JMessage blacklist and
 * offers report, profile and block or unblock actions. The peer id comes from the "theUserid"
 * extra, and the JMessage account name adds "xiaogancom". Blocking goes through the app server
 * first: one HTTP request flips the block on the server, and the returned status decides whether
 * the peer is added to or removed from the local JMessage blacklist. The switch icon changes only
 * after JMessage reports success.
 */
package com.cynolio.zsxiaogan.module.im_liaotian.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetBlacklistCallback;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.JubaoActivity;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.mvp.NormalBasicActivity;
import com.cynolio.zsxiaogan.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

public class LiaotianMoreActivity extends NormalBasicActivity {

    @BindView(R.id.iv_heimingdan_swich)
    ImageView ivHeimingdanSwich;
    private String theUserid;

    private String userName;

    /**
     * A one-item list holding the peer's account name, because both JMessage blacklist calls take
     * a list of user names.
     */
    private List<String> black = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liaotian_more;
    }

    @Override
    protected void initView() {
        // Both values are set here before initData reads userName in the blacklist callback and
        // before any click can send the list to JMessage.
        theUserid = getIntent().getStringExtra("theUserid");
        userName = theUserid + "xiaogancom";

        black.add(userName);

    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initData() {

        // The switch shows "open" only if the peer's account is in the returned list. An error, a
        // null list or an empty list all show "closed".
        JMessageClient.getBlacklist(new GetBlacklistCallback() {
            @Override
            public void gotResult(int responseCode, String responseDesc, List<UserInfo> userInfos) {

                if (responseCode == 0 && userInfos != null && userInfos.size() > 0) { //success

                    for (UserInfo u : userInfos) {
                        if (TextUtils.equals(u.getUserName(), userName)) {
                            ivHeimingdanSwich.setImageResource(R.drawable.icon_button_open);
                            return;
                        }
                    }

                    ivHeimingdanSwich.setImageResource(R.drawable.icon_button_close);

                } else {

                    ivHeimingdanSwich.setImageResource(R.drawable.icon_button_close);
                }


            }
        });


    }


    @OnClick({R.id.iv_ltmore_back, R.id.ll_ltmore_jubao, R.id.ll_ltmore_zhuye, R.id.ll_ltmore_lahei})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_ltmore_back:
                onBackPressed();
                break;
            case R.id.ll_ltmore_jubao:

                String[] keyss = {"jubaoType", "jubaoID"};
                Object[] valuess = {4, theUserid};
                IntentUtils.jumpToACtivityWihthParams(LiaotianMoreActivity.this, JubaoActivity.class, 2, false, keyss, valuess);

                break;

            case R.id.ll_ltmore_zhuye:
                String[] keys = {"dataMode", "taUid"};
                Object[] valuess2 = {1, theUserid};
                // FLAG_ACTIVITY_CLEAR_TOP means that if a profile screen is already in the task,
                // the activities above it are cleared.
                IntentUtils.jumpToACtivityWihthParamsWithFlag(LiaotianMoreActivity.this, ZhuyeInfoActivity.class, 2, Intent.FLAG_ACTIVITY_CLEAR_TOP, false, keys, valuess2);
                break;
            case R.id.ll_ltmore_lahei:
                requestLahei();
                break;
        }
    }

    /**
     * 拉黑和取消拉黑
     */
    private void requestLahei() {
        // The URL appends the peer id and then "&uid=" with the current user's id. The same
        // request both blocks and unblocks, and the server's reply says which one happened.
        MyHttpClient.get(Api.USER_HEIMINGDAN + theUserid + "&uid="+Constant.userID , this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {


                pullLahei(jsons);

            }

            // A failed request leaves the switch and the JMessage blacklist unchanged.
            @Override
            public void onFailure() {

            }
        });

    }

    private void pullLahei(String jsons) {
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);

        if (statusBean != null) {

            // Status 2 means the peer is now blocked, so the peer is added to the blacklist.
            // Status 4 means unblocked, so the peer is removed. Any other status, or an unparsable
            // reply, changes nothing.
            if (statusBean.status == 2) {

                JMessageClient.addUsersToBlacklist(black, new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {
                        // Server and JMessage can differ if this call fails, because the server
                        // has already changed while the icon and blacklist stay as they were.
                        if (responseCode == 0) { //success
                            ivHeimingdanSwich.setImageResource(R.drawable.icon_button_open);
                        }
                    }
                });


            } else if (statusBean.status == 4) {

                JMessageClient.delUsersFromBlacklist(black, new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {
                        if (responseCode == 0) { //success
                            ivHeimingdanSwich.setImageResource(R.drawable.icon_button_close);
                        }
                    }
                });
            }

        }
    }
}
