/*
 * Binds topic rows to a layout that shows an image, a name, a view count and a follow button. Some
 * endpoints send id, title and gzstate, so convert first copies these into tjhtid, tjhtid_title
 * and state. Tapping follow while logged in calls requestGuanzhu. When pullGuanzhu gets status 2,
 * it hides the button and appends the id to the shared comma-separated Constant.guanzhuTopics.
 * Later binds read that string, so the topic stays shown as followed.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1;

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
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.MyToast;

import java.util.List;

public class HuatiListAdapter extends BaseQuickAdapter<HuatiItemBean, BaseViewHolder> {


    public HuatiListAdapter(int layoutResId, @Nullable List<HuatiItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HuatiItemBean item) {
        // These fallbacks write into the bean itself, so a later rebind sees the filled fields.
        // For example, an item with id "7" and no tjhtid gets tjhtid "7".
        if (item.tjhtid == null) {
            item.tjhtid = item.id;
        }
        if (item.tjhtid_title == null) {
            item.tjhtid_title = item.title;
        }
        if (item.state == null) {
            item.state = item.gzstate;
        }

        ImageView iv_shq_topic_img = helper.getView(R.id.iv_shq_topic_img);
        // The image URL is Constant.img_shq_head followed by item.img, with topic_picture as the
        // fallback drawable.
        GlideImageUtils.loadImage(iv_shq_topic_img, Constant.img_shq_head + item.img, R.drawable.topic_picture);
        helper.setText(R.id.tv_shq_topic_name, item.tjhtid_title);
        helper.setText(R.id.tv_shq_topic_llcs, item.views + "次浏览");
        final TextView tv_shq_topic_guanzhu = helper.getView(R.id.tv_shq_topic_guanzhu);

        // A topic counts as followed if the server says so or if it was followed during this
        // session; a comma on both sides stops "1," matching inside "11,".
        if (TextUtils.equals(item.state,"1")
                || ("," + Constant.guanzhuTopics).contains("," + item.tjhtid + ",")) {
            tv_shq_topic_guanzhu.setVisibility(View.GONE);
        } else {
            // The button is made visible again here because a recycled row may have been hidden
            // while it showed a followed topic.
            tv_shq_topic_guanzhu.setVisibility(View.VISIBLE);
            tv_shq_topic_guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // If the user is not logged in, a toast is shown and no request is sent.
                    if (!Constant.is_login) {
                        MyToast.safeShow("请先登录后再关注", Toast.LENGTH_SHORT);
                        return;
                    }
                    requestGuanzhu(tv_shq_topic_guanzhu, item.tjhtid);
                }
            });
        }


    }

    private void requestGuanzhu(final TextView tv_shq_topic_guanzhu, final String tjhtid) {
        // The topic id goes straight after Api.TOPIC_GUANZHU, followed by the uid parameter taken
        // from Constant.userID.
        MyHttpClient.get(Api.TOPIC_GUANZHU + tjhtid + "&uid=" + Constant.userID, this, new MyRequestCallBackNoCache() {

            @Override
            public void onSuccess(String jsons) {
                pullGuanzhu(jsons, tv_shq_topic_guanzhu, tjhtid);
            }

            // Failures are ignored, so the button stays visible and can be tapped again.
            @Override
            public void onFailure() {

            }


        });
    }

    private void pullGuanzhu(String jsons, TextView tv_shq_topic_guanzhu, String tjhtid) {
        final StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            int status = statusBean.status;
            // Only status 2 counts as a successful follow. Any other status, or an unparsable
            // reply, leaves the button as it is.
            if (status == 2) {
                tv_shq_topic_guanzhu.setVisibility(View.GONE);
                // The trailing comma keeps the ",id," check in convert working. For example, "5,"
                // becomes "5,12,", and ",5,12," contains ",12,".
                Constant.guanzhuTopics += tjhtid + ",";
            }
        }
    }
}
