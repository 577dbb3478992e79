/*
 * Binds a list of feed posts into RecyclerView rows: author header, linked text, address, topic
 * tag, a link entry, a single image, an image grid or a video cover, like and comment counts, and
 * up to two comment previews. convert fills each row and attaches click handlers that open other
 * activities through IntentUtils, sending the user to LoginActivity first for actions that need a
 * login. A like tap updates the item bean and dianzanChangeItemMap at once, then sends the
 * request. A delete tap opens a confirmation dialog, calls the server, and removes the row only on
 * success. The owner should set isHead and isFromShoucang before rows are bound, since they change
 * positions and the delete button's behaviour.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_0_1;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.cynolio.zsxiaogan.module.bigimg.BigImagesActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.TopicDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.adapter.ShqItemImgAdapter;
import com.cynolio.zsxiaogan.module.shenghuoquan.shenghuoquan2_4_0.ShqVideoActivity;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.MyToast;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.utils.VibratorUtil;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter over ShqListItemBean rows, built on BaseQuickAdapter, which supplies the data list
 * (getData), view holders and remove(position).
 */
public class ShqList2_0_1_Adapter extends BaseQuickAdapter<ShqListItemBean, BaseViewHolder> {
    /**
     * Set to true when the list shows a header row. Adapter positions then sit one above data
     * indexes, so click handlers subtract 1 before indexing getData().
     */
    public boolean isHead = false;
    /**
     * When true, every row shows the delete control and routes its click through
     * addOnClickListener to the owner's child-click listener, instead of this adapter's own delete
     * dialog.
     */
    public boolean isFromShoucang = false;
    /**
     * Holds the dialog last shown by showShanchu. Its confirm and cancel handlers dismiss it
     * through this field.
     */
    public Dialog noticeDialog;

    /**
     * One pool shared by every row's nested image grid, so image cells can be reused across rows
     * instead of each grid keeping its own.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Item beans whose like state was changed in this session, keyed by post id. convert and the
     * like handler read dz_state and dzan_num from here first, falling back to the item.
     */
    private Map<String, ShqListItemBean> dianzanChangeItemMap = new HashMap<>();
    /**
     * Uids appended by pullGuanzhu after a successful follow, concatenated with no separator.
     */
    private String guanzhuIds = "";
    /**
     * Activity used for starting activities, loading images, building dialogs and sending HTTP
     * requests.
     */
    private Activity activityContext;

    /**
     * data may be null, as the annotation allows. The activity is kept for the adapter's lifetime.
     */
    public ShqList2_0_1_Adapter(int layoutResId, @Nullable List<ShqListItemBean> data, Activity activityContext) {
        super(layoutResId, data);

        this.activityContext = activityContext;
        recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Called for every row bind, including recycled views. That is why each branch below sets
     * visibility both ways and re-attaches listeners, so nothing from a previous post stays on the
     * view.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final ShqListItemBean item) {
        MyCircleImageView rc_shq_usericon = (MyCircleImageView) helper.getView(R.id.rc_shq_usericon);
        GlideImageUtils.loadImage(rc_shq_usericon, item.userimg, R.drawable.icon_place_user_icon);

        TextView tv_shq_username = (TextView) helper.getView(R.id.tv_shq_username);
        // A non-empty item.beizhu is shown in place of item.nickname.
        if (item.beizhu != null && !TextUtils.isEmpty(item.beizhu)) {
            tv_shq_username.setText(item.beizhu);
        } else {
            tv_shq_username.setText(item.nickname);
        }

        helper.setText(R.id.tv_shq_sign, item.infomsg);

        ImageView iv_user_renzheng = (ImageView) helper.getView(R.id.iv_user_renzheng);
        CommonUtil.setUserRenzheng(item.vtype, iv_user_renzheng, tv_shq_username);

        ImageView iv_vip_yueka_tag = (ImageView) helper.getView(R.id.iv_vip_yueka_tag);
        CommonUtil.setTheVipIcon(iv_vip_yueka_tag, item.vip);

        ImageView iv_shq_userlevel = (ImageView) helper.getView(R.id.iv_shq_userlevel);
        CommonUtil.setUserLevel(iv_shq_userlevel, item.grade);

        helper.setText(R.id.tv_shq_fabutime, Mytime.getTwoDaysWords(item.time));

        TextView tv_shq_item_shanchu = (TextView) helper.getView(R.id.tv_shq_item_shanchu);
        // In collection mode the delete control is always visible. Otherwise it is visible only on
        // the signed-in user's own posts, compared by Constant.userID.
        if (isFromShoucang) {
            tv_shq_item_shanchu.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_shq_item_shanchu);
        } else {
            if (TextUtils.equals(item.userid, Constant.userID)) {
                tv_shq_item_shanchu.setVisibility(View.VISIBLE);
                tv_shq_item_shanchu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time rather than bind time, so it reflects
                        // any rows inserted or removed since the bind.
                        int position;
                        if (isHead) {
                            position = helper.getPosition() - 1;
                        } else {
                            position = helper.getPosition();
                        }
                        showShanchu(position, item.id);
                    }
                });
            } else {
                tv_shq_item_shanchu.setVisibility(View.GONE);
            }
        }

        final TextView tv_shq_content = (TextView) helper.getView(R.id.tv_shq_content);
        final LinearLayout ll_morecontent = (LinearLayout) helper.getView(R.id.ll_ckan_more);

        // The text goes through TextViewLinkSpanUtil together with the topic, link and mention
        // fields, so those parts become clickable spans.
        TextViewLinkSpanUtil textlinkUtils = new TextViewLinkSpanUtil();
        textlinkUtils.showLightTextSpan(tv_shq_content, activityContext, item.content, item.topic_title, item.topic_id, item.link, item.atename, item.ateuid);

        // Line count is only known after the TextView is laid out, so the check is posted to run
        // after layout. The "more" row appears when the text needs more than 4 lines.
        tv_shq_content.post(new Runnable() {
            @Override
            public void run() {
                if (tv_shq_content.getLineCount() > 4) {
                    ll_morecontent.setVisibility(View.VISIBLE);
                } else {
                    ll_morecontent.setVisibility(View.GONE);
                }
            }
        });


        LinearLayout ll_shq_dizhi = (LinearLayout) helper.getView(R.id.ll_shq_dizhi);
        if (item.address != null && !TextUtils.isEmpty(item.address)) {
            ll_shq_dizhi.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_shq_dizhi, item.address);
        } else {
            ll_shq_dizhi.setVisibility(View.GONE);
        }

        final TextView tv_sy_shq_topi_tag = (TextView) helper.getView(R.id.tv_sy_shq_topi_tag);
        // The topic tag is shown as #title#, and a tap opens the topic by item.tjhtid.
        if (!TextUtils.isEmpty(item.tjhtid_title)) {
            tv_sy_shq_topi_tag.setVisibility(View.VISIBLE);
            tv_sy_shq_topi_tag.setText("#" + item.tjhtid_title + "#");

            tv_sy_shq_topi_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpTotopic(item.tjhtid);
                }
            });
        } else {
            tv_sy_shq_topi_tag.setVisibility(View.GONE);
        }

        final LinearLayout ll_sy_shq_thelink = (LinearLayout) helper.getView(R.id.ll_sy_shq_thelink);
        if (!TextUtils.isEmpty(item.link)) {
            ll_sy_shq_thelink.setVisibility(View.VISIBLE);

            ll_sy_shq_thelink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtil.jumpToWeb(item.link, activityContext);
                }
            });
        } else {
            ll_sy_shq_thelink.setVisibility(View.GONE);
        }

        final ImageView iv_shq_dianzan = (ImageView) helper.getView(R.id.iv_shq_dianzan);
        final TextView tv_shq_dianzan = (TextView) helper.getView(R.id.tv_shq_dianzan);
        // Values from dianzanChangeItemMap take priority, so a rebound row shows the like change
        // made in this session.
        String dzStayus, dzNum;
        if (dianzanChangeItemMap.containsKey(item.id)) {
            dzStayus = dianzanChangeItemMap.get(item.id).dz_state;
            dzNum = dianzanChangeItemMap.get(item.id).dzan_num;
        } else {
            dzStayus = item.dz_state;
            dzNum = item.dzan_num;
        }

        // A count of "0" shows the word label instead of the number; any other string is shown as
        // it is.
        if (TextUtils.equals(dzNum, "0")) {
            tv_shq_dianzan.setText("点赞");
        } else {
            tv_shq_dianzan.setText(dzNum);
        }
        if (TextUtils.equals(dzStayus, "0")) {
            iv_shq_dianzan.setImageResource(R.drawable.home_zan_icon);
        } else {
            iv_shq_dianzan.setImageResource(R.drawable.home_zan_sel_icon);
        }

        if (TextUtils.equals(item.plun_num, "0")) {
            helper.setText(R.id.tv_shq_pl, "评论");
        } else {
            helper.setText(R.id.tv_shq_pl, item.plun_num);
        }

        RelativeLayout rl_shq_theimg = (RelativeLayout) helper.getView(R.id.rl_shq_theimg);
        RecyclerView rc_shqitem_imgs = (RecyclerView) helper.getView(R.id.rc_shqitem_imgs);
        ImageView iv_shq_single_img = (ImageView) helper.getView(R.id.iv_shq_single_img);

        RelativeLayout rl_shqlist_video = (RelativeLayout) helper.getView(R.id.rl_shqlist_video);
        ImageView iv_shq_video_img = (ImageView) helper.getView(R.id.iv_shq_video_img);

        // Images win over video: the video cover is used only when item.img is empty and
        // item.videourl is not. With neither, the whole media block is hidden.
        if (TextUtils.isEmpty(item.img)) {
            if (TextUtils.isEmpty(item.videourl)) {
                //显然，图片和视频都没有的时候
                rl_shq_theimg.setVisibility(View.GONE);
            } else {
                rl_shq_theimg.setVisibility(View.VISIBLE);
                rc_shqitem_imgs.setVisibility(View.GONE);
                iv_shq_single_img.setVisibility(View.GONE);
                rl_shqlist_video.setVisibility(View.VISIBLE);
                // The placeholder drawable is set before the cover request, so a recycled view
                // does not keep the previous row's image while the cover loads. The cover URL is
                // Constant.img_shq_head plus item.videoimg.
                GlideImageUtils.loadResImage(iv_shq_video_img, R.drawable.icon_placeicon2);
                GlideImageUtils.loadShqVideoFengmian(activityContext, Constant.img_shq_head + item.videoimg, iv_shq_video_img);
            }
        } else {
            rl_shq_theimg.setVisibility(View.VISIBLE);
            rl_shqlist_video.setVisibility(View.GONE);

            // item.img is a comma-separated list of relative image paths. A non-empty string
            // always splits into at least one entry.
            final String[] shqImgs = item.img.split(",");
            if (shqImgs.length == 1) {
                rc_shqitem_imgs.setVisibility(View.GONE);
                iv_shq_single_img.setVisibility(View.VISIBLE);
                GlideImageUtils.loadResImage(iv_shq_single_img, R.drawable.icon_placeicon2);
                // With one image the full item.img string is the path, prefixed with
                // Constant.img_shq_head, and shown in the single ImageView.
                GlideImageUtils.loadShqPic(activityContext, Constant.img_shq_head + item.img, iv_shq_single_img);
            } else {
                rc_shqitem_imgs.setVisibility(View.VISIBLE);
                iv_shq_single_img.setVisibility(View.GONE);

                List<String> imgList = new ArrayList<>();
                // Grid contents for a 3-column grid: 3, 6 or 9 images are used as they are, and
                // more than 9 are cut to the first 9. These two branches give fixed-size lists
                // from Arrays.asList, so nothing may be added to them later.
                if (shqImgs.length == 3 || shqImgs.length == 6 || shqImgs.length == 9) {
                    imgList = Arrays.asList(shqImgs);
                } else {
                    if (shqImgs.length > 9) {
                        imgList = Arrays.asList(shqImgs).subList(0, 9);
                    } else {
                        // Four images become a 2x2 block: two images and a "xiaogancomimg" marker
                        // per row, giving 6 cells.
                        if (shqImgs.length == 4) {
                            imgList.add(shqImgs[0]);
                            imgList.add(shqImgs[1]);
                            imgList.add("xiaogancomimg");
                            imgList.add(shqImgs[2]);
                            imgList.add(shqImgs[3]);
                            imgList.add("xiaogancomimg");
                        } else {
                            imgList.addAll(Arrays.asList(shqImgs));
                            // Other counts are padded with the marker up to a multiple of 3: 2
                            // images gets 1 marker (3 cells), 5 gets 1 (6), 7 gets 2 (9), 8 gets 1
                            // (9).
                            for (int i = 0; i < 3 - shqImgs.length % 3; i++) {
                                imgList.add("xiaogancomimg");
                            }
                        }
                    }
                }

                // The layout manager and adapter are created again on every bind. The grid does
                // not scroll by itself, so touches scroll the outer list.
                rc_shqitem_imgs.setLayoutManager(new GridLayoutManager(activityContext, 3));
                rc_shqitem_imgs.setRecycledViewPool(recycledViewPool);
                rc_shqitem_imgs.setNestedScrollingEnabled(false);
                // The image adapter also receives the full item.img string and the post id, not
                // just the trimmed or padded cell list.
                rc_shqitem_imgs.setAdapter(new ShqItemImgAdapter(R.layout.item_shqlist_img, imgList, activityContext, item.img, item.id));
            }
        }

        LinearLayout ll_show_tow_plun = (LinearLayout) helper.getView(R.id.ll_show_tow_plun);
        RelativeLayout rl_shq_sy_pl2 = (RelativeLayout) helper.getView(R.id.rl_shq_sy_pl2);
        TextView tv_shq_shouye_pl1 = (TextView) helper.getView(R.id.tv_shq_shouye_pl1);
        TextView tv_shq_shouye_pl2 = (TextView) helper.getView(R.id.tv_shq_shouye_pl2);
        // At most two comments are previewed. The second line is hidden when plun_list has only
        // one entry.
        if (item.plun_list == null || item.plun_list.size() < 1) {
            ll_show_tow_plun.setVisibility(View.GONE);
        } else {
            ll_show_tow_plun.setVisibility(View.VISIBLE);
            setThePlunContent(tv_shq_shouye_pl1, item.plun_list.get(0));

            if (item.plun_list.size() >= 2) {
                rl_shq_sy_pl2.setVisibility(View.VISIBLE);
                setThePlunContent(tv_shq_shouye_pl2, item.plun_list.get(1));
            } else {
                rl_shq_sy_pl2.setVisibility(View.GONE);
            }
        }

        helper.getView(R.id.ll_shq_dianzan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Liking needs a login. Without one the tap only opens LoginActivity.
                if (!Constant.is_login) {
                    IntentUtils.jumpToActivity(activityContext, LoginActivity.class, 2, false);
                } else {
                    int position;
                    if (isHead) {
                        position = helper.getPosition() - 1;
                    } else {
                        position = helper.getPosition();
                    }

                    // The current state is read again at click time, from the map first, so
                    // repeated taps toggle from the latest state rather than the state at bind
                    // time.
                    String dzStayus;
                    if (dianzanChangeItemMap.containsKey(item.id)) {
                        dzStayus = dianzanChangeItemMap.get(item.id).dz_state;
                    } else {
                        dzStayus = item.dz_state;
                    }

                    // State "0" means not liked, so the tap likes (change 1). Any other value
                    // unlikes (change 0).
                    if (TextUtils.equals(dzStayus, "0")) {
                        //未点赞，点赞
                        changeDiandian(position, iv_shq_dianzan, tv_shq_dianzan, 1);
                    } else {
                        changeDiandian(position, iv_shq_dianzan, tv_shq_dianzan, 0);
                    }

                    // The views are updated first and the request is sent afterwards, so the count
                    // changes without waiting for the server.
                    requetDzDt(position, iv_shq_dianzan, tv_shq_dianzan);
                }
            }
        });

        // A tap on the text opens the post detail, passing the post id as dongtaiID.
        tv_shq_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] keys = {"dongtaiID"};
                Object[] values = {item.id};
                IntentUtils.jumpToACtivityWihthParams(activityContext, ShqDetailActivity.class, 2, false, keys, values);
            }
        });

        tv_shq_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CommonUtil.showFuzhi(activityContext, item.content);
                // Returning true consumes the long press, so the click listener does not also
                // open the detail page.
                return true;
            }
        });

        helper.getView(R.id.ll_shq_pl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toPlDongtai(item.id);
            }
        });

        // A tap on the avatar opens the author's profile with dataMode 1 and the author's uid as
        // taUid.
        rc_shq_usericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] keys = {"dataMode", "taUid"};
                Object[] values = {1, item.userid};
                IntentUtils.jumpToACtivityWihthParams(activityContext, ZhuyeInfoActivity.class, 2, false, keys, values);
            }
        });

        // Passes the raw videourl and videoimg values. Unlike the cover load above, no image host
        // prefix is added here.
        rl_shqlist_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] keys = {"videoUrl", "videoFengmian"};
                Object[] values = {item.videourl, item.videoimg};
                IntentUtils.jumpToACtivityWihthParams(activityContext, ShqVideoActivity.class, 2, false, keys, values);
            }
        });
    }

    /**
     * Vibrates for 100 ms, then shows a confirmation dialog. Only confirm starts the delete
     * request; both buttons dismiss the dialog.
     */
    private void showShanchu(final int position, final String id) {
        VibratorUtil.Vibrate(activityContext, 100);
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
        View theview = View.inflate(activityContext, R.layout.dialog_sjrz_back, null);
        TextView tv_tishi_content = (TextView) theview.findViewById(R.id.tv_tishi_content);
        final TextView tv_tishi_confirm = (TextView) theview.findViewById(R.id.tv_tishi_confirm);
        TextView tv_tishi_cancle = (TextView) theview.findViewById(R.id.tv_tishi_cancle);
        tv_tishi_content.setText("确定要删除这条生活圈动态吗?");

        tv_tishi_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
                requestShanchu(position, id);
            }
        });

        tv_tishi_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                noticeDialog.dismiss();
            }
        });
        builder.setView(theview);
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // do.
        builder.setCancelable(false);
        noticeDialog = builder.show();
        // Colour 0 is fully transparent, so only the inflated layout's own background shows around
        // the content.
        noticeDialog.getWindow().getDecorView().setBackgroundColor(0);
    }

    /**
     * The row is removed only when the server returns status 1. A null parse result, any other
     * status or a network failure shows a toast and leaves the list unchanged.
     */
    private void requestShanchu(final int position, String id) {
        MyHttpClient.get(Api.SHQ_DONGTAI_DELET + id, activityContext, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
                if (statusBean != null && statusBean.status == 1) {
                    // position is the data index captured when the dialog opened. If the list
                    // changed in between, a different row could be removed.
                    remove(position);
                } else {
                    MyToast.safeShow("删除失败,请稍后再试!", Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure() {
                MyToast.safeShow("删除失败,请稍后再试!", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Opens TopicDetailActivity with the given id as topicID.
     */
    private void jumpTotopic(String tjhtid) {
        String[] keys = {"topicID"};
        Object[] values = {tjhtid};
        IntentUtils.jumpToACtivityWihthParams(activityContext, TopicDetailActivity.class, 2, false, keys, values);
    }

    /**
     * Renders one comment preview into the TextView as HTML links, with names as clickable spans.
     * It modifies the passed bean in place: null fields become "", beizhu replaces nickname,
     * bhuifubeizhu replaces bhuifuname, and ';' is stripped, so later binds see the changed
     * values.
     */
    private void setThePlunContent(TextView tv_shq_shouye_pl1, ShqItemPlunBean shqShouyeItemPlunBean) {
        if (shqShouyeItemPlunBean.nickname == null) {
            shqShouyeItemPlunBean.nickname = "";
        }
        if (shqShouyeItemPlunBean.bhuifuname == null) {
            shqShouyeItemPlunBean.bhuifuname = "";
        }
        if (shqShouyeItemPlunBean.content == null) {
            shqShouyeItemPlunBean.content = "";
        }
        if (shqShouyeItemPlunBean.uid == null) {
            shqShouyeItemPlunBean.uid = "";
        }

        if (shqShouyeItemPlunBean.beizhu != null && !TextUtils.isEmpty(shqShouyeItemPlunBean.beizhu)) {
            shqShouyeItemPlunBean.nickname = shqShouyeItemPlunBean.beizhu;
        }
        if (shqShouyeItemPlunBean.bhuifubeizhu != null && !TextUtils.isEmpty(shqShouyeItemPlunBean.bhuifubeizhu)) {
            shqShouyeItemPlunBean.bhuifuname = shqShouyeItemPlunBean.bhuifubeizhu;
        }
        if (shqShouyeItemPlunBean.nickname.contains(";")) {
            shqShouyeItemPlunBean.nickname = shqShouyeItemPlunBean.nickname.replace(";", "");
        }
        if (shqShouyeItemPlunBean.bhuifuname.contains(";")) {
            shqShouyeItemPlunBean.bhuifuname = shqShouyeItemPlunBean.bhuifuname.replace(";", "");
        }

        String huifuContent;
        TextViewLinkSpanUtil textlinkUtils = new TextViewLinkSpanUtil();
        Map<String, String> nameMaps = new HashMap<>();

        // Type "2" renders as "name 回复 target：content", linking both names and the word 回复. Other
        // types render as "name: content".
        if (TextUtils.equals(shqShouyeItemPlunBean.type, "2")) {
            huifuContent = "<a href=\""
                    + shqShouyeItemPlunBean.nickname + "\" title=\""
                    + shqShouyeItemPlunBean.nickname
                    + "\">" + shqShouyeItemPlunBean.nickname
                    + "</a>"
                    + "<a href='回复' title='回复'>回复</a>"
                    + "<a href=\""
                    + shqShouyeItemPlunBean.bhuifuname
                    + "\" title=\""
                    + shqShouyeItemPlunBean.bhuifuname
                    + "\">" + shqShouyeItemPlunBean.bhuifuname
                    + "</a>"
                    + "：" + shqShouyeItemPlunBean.content;

            // nameMaps maps each link's text to the value handed back on click. If nickname equals
            // bhuifuname, the second put overwrites the first and both links give bhuifuuserid.
            nameMaps.put(shqShouyeItemPlunBean.nickname, shqShouyeItemPlunBean.uid);
            nameMaps.put(shqShouyeItemPlunBean.bhuifuname, shqShouyeItemPlunBean.bhuifuuserid);
            // 回复 maps to "0", and the click handler below ignores clicks on that word.
            nameMaps.put("回复", "0");
        } else {
            huifuContent = "<a href=\""
                    + shqShouyeItemPlunBean.nickname + "\" title=\""
                    + shqShouyeItemPlunBean.nickname
                    + "\">" + shqShouyeItemPlunBean.nickname
                    + "</a>"
                    + ": " + shqShouyeItemPlunBean.content;
            nameMaps.put(shqShouyeItemPlunBean.nickname, shqShouyeItemPlunBean.uid);
        }

        // When the comment has images, a "[查看图片]" link is appended. Its map value is the imgs
        // string itself, not a uid.
        if (!TextUtils.isEmpty(shqShouyeItemPlunBean.imgs)) {
            huifuContent += " <a href=\"[查看图片]\" title=\"[查看图片]\">[查看图片]</a>";

            nameMaps.put("[查看图片]", shqShouyeItemPlunBean.imgs);
        }

        textlinkUtils.textLinkClick(huifuContent, tv_shq_shouye_pl1, nameMaps);

        // linktext is the clicked link's text and userid is its nameMaps value. The image link
        // opens BigImagesActivity with the prefixed imgs value and clickIndex -1. Any other name
        // opens that user's profile.
        textlinkUtils.setClickLinklistnner(new TextViewLinkSpanUtil.clickLinklistnner() {
            @Override
            public void clickLink(String linktext, String userid) {
                if (!TextUtils.equals(linktext, "回复")) {
                    if (TextUtils.equals(linktext, "[查看图片]")) {
                        String[] keys = {"images", "clickIndex"};
                        Object[] values = {Constant.img_shq_head + userid, -1};
                        IntentUtils.jumpToACtivityWihthParams(activityContext, BigImagesActivity.class, 2, false, keys, values);
                    } else {
                        String[] keys = {"dataMode", "taUid"};
                        Object[] values = {1, userid};
                        IntentUtils.jumpToACtivityWihthParams(activityContext, ZhuyeInfoActivity.class, 2, false, keys, values);
                    }
                }
            }
        });
    }

    /**
     * Opens the post detail with isTanqiPl set to true, or LoginActivity when not logged in.
     */
    private void toPlDongtai(String id) {
        if (!Constant.is_login) {
            IntentUtils.jumpToActivity(activityContext, LoginActivity.class, 2, false);
        } else {
            String[] keys = {"dongtaiID", "isTanqiPl"};
            Object[] values = {id, true};
            IntentUtils.jumpToACtivityWihthParams(activityContext, ShqDetailActivity.class, 2, false, keys, values);
        }
    }

    /**
     * Sends the like toggle for the post at the given data index, together with the current user
     * id. Both callbacks are empty, so the state set by changeDiandian stays whatever the server
     * returns.
     */
    private void requetDzDt(final int position, final ImageView iv_shq_dianzan, final TextView tv_shq_dianzan) {
        MyHttpClient.get(Api.SHQ_DONGTAI_DZ + getData().get(position).id +
                "&uid=" + Constant.userID, this, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Applies a like (change 1) or unlike (change 0) to the bean in getData() and to the row's
     * views. It then records the bean in dianzanChangeItemMap so later binds show the new state.
     */
    private void changeDiandian(final int position, final ImageView iv_shq_dianzan, final TextView tv_shq_dianzan, int change) {
        ShqListItemBean shqItemBean = getData().get(position);

        if (change == 0) {
            shqItemBean.dz_state = "0";

            iv_shq_dianzan.setImageResource(R.drawable.home_zan_icon);

            // An unlike never takes the count below zero: "3" becomes "2", while "0" stays "0".
            // Integer.parseInt throws if dzan_num is not a decimal number.
            if (!TextUtils.equals("0", shqItemBean.dzan_num)) {
                shqItemBean.dzan_num = String.valueOf(Integer.parseInt(shqItemBean.dzan_num) - 1);
            }

            if (TextUtils.equals("0", shqItemBean.dzan_num)) {
                // A count that reaches zero shows the label "赞", unlike the "点赞" label used in
                // convert.
                tv_shq_dianzan.setText("赞");
            } else {
                tv_shq_dianzan.setText(shqItemBean.dzan_num);
            }
        } else {
            shqItemBean.dz_state = "1";
            // A like adds one to the count, for example "5" becomes "6" with the selected icon.
            shqItemBean.dzan_num = String.valueOf(Integer.parseInt(shqItemBean.dzan_num) + 1);

            iv_shq_dianzan.setImageResource(R.drawable.home_zan_sel_icon);
            tv_shq_dianzan.setText(shqItemBean.dzan_num);
        }

        // Both branches end with the bean stored under its id. Removing first and then putting
        // gives the same result as a plain put.
        if (dianzanChangeItemMap.keySet().contains(shqItemBean.id)) {
            dianzanChangeItemMap.remove(shqItemBean.id);
            dianzanChangeItemMap.put(shqItemBean.id, shqItemBean);
        } else {
            dianzanChangeItemMap.put(shqItemBean.id, shqItemBean);
        }
    }

    /**
     * Posts a follow request with the current user id as uid and the target as cover_uid. Only a
     * successful response is handled, through pullGuanzhu.
     */
    private void requestGuanzhu(final String taUid, final TextView gzText) {
        String[] keys = {"uid", "cover_uid"};
        String[] values = {Constant.userID, taUid};
        MyHttpClient.post(Api.USER_GUANZHU, this, keys, values, new MyRequestCallBackNoCache() {
            @Override
            public void onSuccess(String jsons) {
                pullGuanzhu(jsons, gzText, taUid);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Status 1 or 5 counts as followed: the follow text is hidden and the uid is appended to
     * guanzhuIds. A null parse result or any other status changes nothing.
     */
    private void pullGuanzhu(String jsons, TextView gzText, String taUid) {
        MLog.d("关注:" + jsons);
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            if (statusBean.status == 1 || statusBean.status == 5) {
                gzText.setVisibility(View.GONE);
                guanzhuIds += taUid;
            }
        }
    }
}
