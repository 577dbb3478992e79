/*
 * Binds a list of users, each row showing avatar, grade badge, display name, fan count and a
 * follow button whose text and style follow the item's follow state. Tapping the row opens that
 * user's profile page. Tapping the follow button posts a follow request when logged in, or opens
 * the login screen otherwise. The server reply goes to pullGuanzhu, which changes the item's
 * follow state and fan count and writes the item back at the same position so the row is bound
 * again with the new values.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HyzyItemBean;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.MyToast;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.List;

public class HyzyHoronListAdapter extends BaseQuickAdapter<HyzyItemBean, BaseViewHolder> {

    /**
     * Activity used as the context for every screen jump started from a row.
     */
    private Activity activityContext;

    public HyzyHoronListAdapter(int layoutResId, @Nullable List<HyzyItemBean> data, Activity activityContext) {
        super(layoutResId, data);
        this.activityContext = activityContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HyzyItemBean item) {
        MyCircleImageView rc_hyzyh_usericon = helper.getView(R.id.rc_hyzyh_usericon);
        GlideImageUtils.loadImage(rc_hyzyh_usericon, item.userimg, R.drawable.icon_place_user_icon);
        ImageView iv_user_grade = helper.getView(R.id.iv_user_grade);
        CommonUtil.setTheGrade(iv_user_grade, item.grade);
        // A non-empty remark name takes precedence over the user's nickname.
        if (item.beizhu == null || TextUtils.isEmpty(item.beizhu)) {
            helper.setText(R.id.tv_hyzyh_username, item.nickname);
        } else {
            helper.setText(R.id.tv_hyzyh_username, item.beizhu);
        }
        helper.setText(R.id.tv_hyzyh_fans, item.fans_num + "粉丝");

        TextView tv_hyzyh_guanzhu = helper.getView(R.id.tv_hyzyh_guanzhu);
        // The current user's own row hides the follow button with INVISIBLE rather than GONE, so
        // the row keeps its layout width.
        if (TextUtils.equals(item.uid, Constant.userID)) {
            tv_hyzyh_guanzhu.setVisibility(View.INVISIBLE);
        } else {
            tv_hyzyh_guanzhu.setVisibility(View.VISIBLE);
            // Status 1 is followed and 2 is mutual; any other value, including 0, shows the plain
            // blue follow style.
            if (item.guanzhu_status == 1) {
                tv_hyzyh_guanzhu.setText("已关注");
                tv_hyzyh_guanzhu.setTextColor(Color.parseColor("#8FA0B4"));
                tv_hyzyh_guanzhu.setBackgroundResource(R.drawable.bg_yiguanzhu_15dp);
            } else if (item.guanzhu_status == 2) {
                tv_hyzyh_guanzhu.setText("相互关注");
                tv_hyzyh_guanzhu.setTextColor(Color.parseColor("#8FA0B4"));
                tv_hyzyh_guanzhu.setBackgroundResource(R.drawable.bg_yiguanzhu_15dp);
            } else {
                tv_hyzyh_guanzhu.setText("关注");
                tv_hyzyh_guanzhu.setTextColor(Color.parseColor("#ffffff"));
                tv_hyzyh_guanzhu.setBackgroundResource(R.drawable.bg_blue_15dp);
            }
            helper.addOnClickListener(R.id.tv_hyzyh_guanzhu);
        }

        helper.getView(R.id.ll_hyzy_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keys and values are paired by index, so the profile screen receives dataMode=1
                // and taUid set to the row's uid.
                String[] keys = new String[]{"dataMode", "taUid"};
                Object[] values = new Object[]{1, item.uid};
                IntentUtils.jumpToACtivityWihthParams(activityContext, ZhuyeInfoActivity.class, 2, false, keys, values);
            }
        });
        tv_hyzyh_guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Constant.is_login) {
                    // The position is read when the click happens, not when the row was bound, so
                    // it matches the row's current place in the list.
                    requestGuanzhuUser(helper.getPosition(), item);
                } else {
                    IntentUtils.jumpToActivity(activityContext, LoginActivity.class, 2, false);
                }
            }
        });
    }

    /**
     * Sends the logged-in user's id as uid and the row's user as cover_uid; onFailure is empty, so
     * a failed request leaves the item and row unchanged.
     */
    private void requestGuanzhuUser(final int position, final HyzyItemBean item) {
        String[] keys = new String[]{"uid", "cover_uid"};
        String[] values = new String[]{Constant.userID, item.uid};

        MyHttpClient.post(Api.USER_GUANZHU, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullGuanzhu(jsons, item, position);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Maps the reply status onto the item: 1 sets followed and adds one fan, 2 clears the follow
     * and removes one, 5 sets mutual and adds one, and 6 only shows a blocked-user toast. For
     * example, fans_num "12" with status 1 becomes "13". Any other status or an unparsable reply
     * changes nothing.
     */
    private void pullGuanzhu(String jsons, HyzyItemBean hyzyItemBean, int position) {
        MLog.d("关注:" + jsons);
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            if (statusBean.status == 1) {//关注成功
                hyzyItemBean.guanzhu_status = 1;
                // Integer.parseInt throws if fans_num is null or not a whole number.
                hyzyItemBean.fans_num = String.valueOf(Integer.parseInt(hyzyItemBean.fans_num) + 1);
                // setData replaces the item at this position and refreshes that row, which runs
                // convert again with the new state.
                setData(position, hyzyItemBean);
            } else if (statusBean.status == 2) {//取消关注
                hyzyItemBean.guanzhu_status = 0;
                hyzyItemBean.fans_num = String.valueOf(Integer.parseInt(hyzyItemBean.fans_num) - 1);
                setData(position, hyzyItemBean);
            } else if (statusBean.status == 5) {//5(相互关注)
                hyzyItemBean.guanzhu_status = 2;
                hyzyItemBean.fans_num = String.valueOf(Integer.parseInt(hyzyItemBean.fans_num) + 1);
                setData(position, hyzyItemBean);
            } else if (statusBean.status == 6) {
                MyToast.safeShow("用户已被您拉黑,无法关注!", Toast.LENGTH_SHORT);
            }
        }
    }
}
