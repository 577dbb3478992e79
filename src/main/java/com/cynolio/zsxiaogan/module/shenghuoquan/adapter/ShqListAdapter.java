/*
 * Binds each feed post into its row: the author avatar and badge, display name, time, rich-text
 * content, location, like and comment counts, an image area, up to two comment previews, and at
 * one fixed position an extra grid built from a separately supplied list. A like click changes the
 * row at once through changeDiandian, which keeps the changed bean in dianzanChangeItemMap by post
 * id so later binds show it, and then requetDzDt sends the request. Favouriting goes through a
 * sheet dialog, and the server's status reply adds or removes the id in shoucIDs, which sets the
 * sheet's label next time. Most actions first check Constant.is_login and open the login screen
 * instead when it is false. isHasHead must match whether the list has a header row, because like
 * clicks subtract one from the holder position to get a data index.
 */
package com.cynolio.zsxiaogan.module.shenghuoquan.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.bean.StatusBean;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.http.Api;
import com.cynolio.zsxiaogan.http.MyHttpClient;
import com.cynolio.zsxiaogan.http.MyRequestCallBackNoCache;
import com.cynolio.zsxiaogan.module.bigimg.BigImagesActivity;
import com.cynolio.zsxiaogan.module.fabu_info_details.activity.JubaoActivity;
import com.cynolio.zsxiaogan.module.login_zhuce_mima.LoginActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.HyzyListActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.activity.ShqDetailActivity;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.HyzyItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqItemBean;
import com.cynolio.zsxiaogan.module.shenghuoquan.bean.ShqShouyeItemPlunBean;
import com.cynolio.zsxiaogan.module.wode.zhuye.ZhuyeInfoActivity;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.IntentUtils;
import com.cynolio.zsxiaogan.utils.MLog;
import com.cynolio.zsxiaogan.utils.MyToast;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.utils.TextViewLinkSpanUtil;
import com.cynolio.zsxiaogan.view.ActionShareDialog;
import com.cynolio.zsxiaogan.view.ActionSheetDialog;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态列表
 */

public class ShqListAdapter extends BaseQuickAdapter<ShqItemBean, BaseViewHolder> {
    /**
     * Used for every screen jump, dialog, image load and nested layout manager built by this
     * adapter.
     */
    private Activity activityContext;
    /**
     * When true, the like handler subtracts one from the holder position so that getData() is
     * indexed correctly past the header row.
     */
    private boolean isHead = false;
    /**
     * Read on every bind, so a change shows on rows as they are bound again.
     */
    private boolean isShowDelete = false;
    public CancelScListener cancelScListener;
    /**
     * Post ids the user favourited or unfavourited in this adapter's lifetime, updated only by
     * pullShoucangDt. It starts empty, so the sheet offers "收藏" for a post until a server reply
     * adds its id.
     */
    private List<String> shoucIDs = new ArrayList<>();
    /**
     * Created once per adapter and handed to every row's image grid, so image cells can be reused
     * between rows instead of each grid keeping its own cache.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;//图片子列表共用的缓存池
    /**
     * Post id to the bean whose like state was last toggled here. convert reads like status and
     * count from this entry before the bound item, so the toggled state wins even if a different
     * bean with the same id is bound later.
     */
    private Map<String, ShqItemBean> dianzanChangeItemMap = new HashMap<>();
    /**
     * Read only by the row at adapter position 5; null or empty hides that grid.
     */
    private List<HyzyItemBean> hyzyListData;

    public ShqListAdapter(int layoutResId, @Nullable List<ShqItemBean> data, Activity activityContext) {
        super(layoutResId, data);
        this.activityContext = activityContext;
        // A single pool is shared by all nested image grids for the adapter's whole life.
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    public void isHasHead(boolean isHas) {
        // Must be kept in step with whether a header view is added, or like clicks change and
        // request the wrong post.
        isHead = isHas;
    }

    public void setDeleteButton(boolean ishow) {
        isShowDelete = ishow;
    }

    /**
     * Takes effect the next time the row at position 5 is bound.
     */
    public void setHyzyListData(List<HyzyItemBean> list) {
        hyzyListData = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShqItemBean item) {
        //头像
        MyCircleImageView rc_shq_usericon = helper.getView(R.id.rc_shq_usericon);
        // Called by the base quick adapter for each visible row; every view is set explicitly in
        // both branches because holders are recycled and would otherwise keep a previous post's
        // state.
        GlideImageUtils.loadImage(rc_shq_usericon, item.userimg, R.drawable.icon_place_user_icon);

        //官方认证用户
        ImageView iv_user_renzheng = helper.getView(R.id.iv_user_renzheng);
        TextView tv_user_renzheng_nick = helper.getView(R.id.tv_user_renzheng_nick);
        // guanfangUsersMap is keyed by user id; a hit shows the badge icon and appends " · " and
        // the mapped value after the name.
        if (Constant.guanfangUsersMap.containsKey(item.uid)) {
            iv_user_renzheng.setVisibility(View.VISIBLE);
            tv_user_renzheng_nick.setVisibility(View.VISIBLE);
            tv_user_renzheng_nick.setText(" · " + Constant.guanfangUsersMap.get(item.uid));
        } else {
            iv_user_renzheng.setVisibility(View.GONE);
            tv_user_renzheng_nick.setVisibility(View.GONE);
        }

        //姓名
        if (item.beizhu != null && !TextUtils.isEmpty(item.beizhu)) {
            // A non-empty beizhu takes the place of the nickname; otherwise the nickname is shown.
            helper.setText(R.id.tv_shq_username, item.beizhu);
        } else {
            helper.setText(R.id.tv_shq_username, item.nickname);
        }
        //时间
        helper.setText(R.id.tv_shq_fabutime, Mytime.getTwoDaysWords(item.time));
        //删除按钮是否显示
        ImageView iv_delete_shq = helper.getView(R.id.iv_delete_shq);
        if (isShowDelete) {
            iv_delete_shq.setVisibility(View.VISIBLE);

        } else {
            iv_delete_shq.setVisibility(View.GONE);
        }

        //动态内容-------------shq_content
        final TextView tv_shq_content = helper.getView(R.id.tv_shq_content);
        final LinearLayout ll_morecontent = helper.getView(R.id.ll_ckan_more);
        TextViewLinkSpanUtil textlinkUtils = new TextViewLinkSpanUtil();
        // A new link helper is made per bind; it styles and links the topic, link and mentioned
        // users in the content text.
        textlinkUtils.showLightTextSpan(tv_shq_content, activityContext, item.content, item.topic_title, item.topic_id, item.link, item.atename, item.ateuid);
        // Deferred with post because getLineCount is only valid once the text view has been laid
        // out; read immediately it can report zero and hide the more bar.
        tv_shq_content.post(new Runnable() {
            @Override
            public void run() {
                // Over four lines shows the more bar; e.g. six lines shows it, four hides it.
                if (tv_shq_content.getLineCount() > 4) {
                    //更多显示
                    ll_morecontent.setVisibility(View.VISIBLE);
                } else {
                    ll_morecontent.setVisibility(View.GONE);

                }
            }
        });


        //定位信息
        LinearLayout ll_shq_dizhi = helper.getView(R.id.ll_shq_dizhi);
        if (item.address != null && !TextUtils.isEmpty(item.address)) {
            ll_shq_dizhi.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_shq_dizhi, item.address);
        } else {
            ll_shq_dizhi.setVisibility(View.GONE);
        }


        //点赞
        final ImageView iv_shq_dianzan = helper.getView(R.id.iv_shq_dianzan);
        final TextView tv_shq_dianzan = helper.getView(R.id.tv_shq_dianzan);

        int dzStayus;
        String dzNum;
        // Prefers the locally toggled bean so a row shows the user's own like even before the
        // server list is reloaded.
        if (dianzanChangeItemMap.containsKey(item.id)) {
            dzStayus = dianzanChangeItemMap.get(item.id).dz_status;
            dzNum = dianzanChangeItemMap.get(item.id).dz_num;
        } else {
            dzStayus = item.dz_status;
            dzNum = item.dz_num;
        }

        // A count of exactly "0" shows the label "赞哦" instead of a number; otherwise e.g. "12"
        // becomes "12赞".
        if (TextUtils.equals(dzNum, "0")) {
            tv_shq_dianzan.setText("赞哦");

        } else {
            tv_shq_dianzan.setText(dzNum + "赞");

        }
        if (dzStayus == 0) {//未点赞
            iv_shq_dianzan.setImageResource(R.drawable.zan_nor);

        } else {
            iv_shq_dianzan.setImageResource(R.drawable.zan_sel);
        }

        //评论
        if (TextUtils.equals(item.plun_num, "0")) {
            helper.setText(R.id.tv_shq_pl, "评论");

        } else {
            helper.setText(R.id.tv_shq_pl, item.plun_num + "条");

        }

        //图片
        RelativeLayout rl_shq_theimg = helper.getView(R.id.rl_shq_theimg);
        RecyclerView rc_shqitem_imgs = helper.getView(R.id.rc_shqitem_imgs);
        ImageView iv_shq_single_img = helper.getView(R.id.iv_shq_single_img);

        // img is a comma-separated list of image paths; an empty value hides the whole image area.
        if (TextUtils.isEmpty(item.img)) {
            rl_shq_theimg.setVisibility(View.GONE);
        } else {
            rl_shq_theimg.setVisibility(View.VISIBLE);

            String shqImgs[] = item.img.split(",");
            // With one path the grid is hidden and a single large image is loaded instead, using
            // the whole img string after the shq image prefix.
            if (shqImgs.length == 1) {
                rc_shqitem_imgs.setVisibility(View.GONE);
                iv_shq_single_img.setVisibility(View.VISIBLE);
                // The placeholder is set first so a recycled view shows it rather than an earlier
                // row's picture while the real image loads.
                GlideImageUtils.loadResImage(iv_shq_single_img, R.drawable.icon_placeicon2);
                GlideImageUtils.loadShqPic(activityContext, Constant.img_shq_head + item.img, iv_shq_single_img);

            } else {
                rc_shqitem_imgs.setVisibility(View.VISIBLE);
                iv_shq_single_img.setVisibility(View.GONE);
                List<String> imgList = new ArrayList<>();
                // The grid has three columns, so counts of 3, 6 or 9 already fill whole rows and
                // are used as they are.
                if (shqImgs.length == 3 || shqImgs.length == 6 || shqImgs.length == 9) { //本身有3 ，6 ，9
                    imgList = Arrays.asList(shqImgs);
                } else {//非3，6，9的情况
                    if (shqImgs.length > 9) {
                        // More than nine paths keeps only the first nine.
                        imgList = Arrays.asList(shqImgs).subList(0, 9);
                    } else {
                        imgList.addAll(Arrays.asList(shqImgs));
                        // Pads with a fixed string up to the next multiple of three: 2 becomes 3,
                        // 4 becomes 6 (two added), 5 becomes 6, 7 becomes 9, 8 becomes 9. This
                        // branch only sees counts from 2 to 8 other than 3 and 6, so the remainder
                        // is never zero here.
                        for (int i = 0; i < 3 - shqImgs.length % 3; i++) {
                            imgList.add("xiaogancomimg");//补齐到3的倍数
                        }
                    }
                }

                rc_shqitem_imgs.setLayoutManager(new GridLayoutManager(activityContext, 3));
                rc_shqitem_imgs.setRecycledViewPool(recycledViewPool);
                // Disabled so the outer feed list handles scrolling and the three-column grid just
                // lays out all its cells.
                rc_shqitem_imgs.setNestedScrollingEnabled(false);
                // A new inner adapter is built each bind; besides the padded list it gets the full
                // img string and post id.
                rc_shqitem_imgs.setAdapter(new ShqItemImgAdapter(R.layout.item_shqlist_img, imgList, activityContext, item.img, item.id));

            }
        }

        //显示两条评论
        LinearLayout ll_show_tow_plun = helper.getView(R.id.ll_show_tow_plun);
        // At most two comments are previewed: the first whenever the list is non-empty, the second
        // only when there are at least two.
        if (item.plun_list == null || item.plun_list.size() < 1) {
            ll_show_tow_plun.setVisibility(View.GONE);
        } else {
            ll_show_tow_plun.setVisibility(View.VISIBLE);
            TextView tv_shq_shouye_pl1 = helper.getView(R.id.tv_shq_shouye_pl1);
            setThePlunContent(tv_shq_shouye_pl1, item.plun_list.get(0));

            TextView tv_shq_shouye_pl2 = helper.getView(R.id.tv_shq_shouye_pl2);
            if (item.plun_list.size() >= 2) {
                tv_shq_shouye_pl2.setVisibility(View.VISIBLE);
                setThePlunContent(tv_shq_shouye_pl2, item.plun_list.get(1));
            } else {
                tv_shq_shouye_pl2.setVisibility(View.GONE);
            }


        }


        //----------------------------------------------------------------------------------------------------------------------
        helper.getView(R.id.ll_shq_dianzan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Constant.is_login) {
                    IntentUtils.jumpToActivity(activityContext, LoginActivity.class, 2, false);
                } else {
                    int position;
                    if (isHead) {
                        // Holder positions count the header row, so one is subtracted to index
                        // getData(); e.g. the first post is at holder position 1 and data index 0.
                        position = helper.getPosition() - 1;
                    } else {
                        position = helper.getPosition();

                    }
                    int dzStayus;
                    // The current state is read the same way as in the bind, from the toggled
                    // entry first, so repeated clicks alternate between like and unlike.
                    if (dianzanChangeItemMap.containsKey(item.id)) {
                        dzStayus = dianzanChangeItemMap.get(item.id).dz_status;
                    } else {
                        dzStayus = item.dz_status;
                    }
                    if (dzStayus == 0) {
                        // The row is changed before the request goes out, so the icon and count
                        // update at once without waiting for the network.
                        changeDiandian(position, iv_shq_dianzan, tv_shq_dianzan, 1);
                    } else {
                        changeDiandian(position, iv_shq_dianzan, tv_shq_dianzan, 0);
                    }

                    // Reads the post id again from getData() at the same index that changeDiandian
                    // just updated.
                    requetDzDt(position, iv_shq_dianzan, tv_shq_dianzan);

                }

            }
        });


        tv_shq_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys1 = {"dongtaiID"};
                Object[] values1 = {item.id};
                // Opens the post detail screen with the post id under the key "dongtaiID".
                IntentUtils.jumpToACtivityWihthParams(activityContext, ShqDetailActivity.class, 2, false, keys1, values1);

            }
        });


        tv_shq_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CommonUtil.showFuzhi(activityContext, item.content);
                // Returning true consumes the long press so the normal click handling does not
                // also run.
                return true;
            }
        });


        //删除按钮点击
        helper.addOnClickListener(R.id.iv_delete_shq);


        //评论，分享
        helper.getView(R.id.ll_shq_pl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPlDongtai(item.id);
            }
        });

        helper.getView(R.id.ll_shq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTheDt(item);
            }
        });


        rc_shq_usericon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] keys = {"dataMode", "taUid"};
                Object[] values = {1, item.uid};
                // dataMode 1 with taUid opens the author's profile page.
                IntentUtils.jumpToACtivityWihthParams(activityContext, ZhuyeInfoActivity.class, 2, false, keys, values);
            }
        });

        //更多
        helper.getView(R.id.iv_shq_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMore(item);
            }
        });


        //////很有主意---------------------------------------
        LinearLayout ll_shq_hyyh = helper.getView(R.id.ll_shq_hyyh);
        RecyclerView rv_shq_hyzy = helper.getView(R.id.rv_shq_hyzy);
        // Shown only at adapter position 5, which counts any header row, unlike the like handler
        // which subtracts one.
        if (hyzyListData != null && hyzyListData.size() > 0 && helper.getPosition() == 5) {//位置为5时显示
            ll_shq_hyyh.setVisibility(View.VISIBLE);

            // Four columns, with a new adapter over the shared list each time this row is bound.
            rv_shq_hyzy.setLayoutManager(new GridLayoutManager(activityContext, 4));
            rv_shq_hyzy.setAdapter(new HyzyHoronListAdapter(R.layout.item_hyzy_horizon, hyzyListData, activityContext));
            //更多
            helper.getView(R.id.iv_shq_more_hyzy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentUtils.jumpToActivity(activityContext, HyzyListActivity.class, 2, false);
                }
            });

        } else {
            ll_shq_hyyh.setVisibility(View.GONE);
        }


    }

    /**
     * Builds a three-item sheet: copy, favourite toggle, and report; the favourite label depends
     * on whether the id is in shoucIDs.
     */
    private void showMore(final ShqItemBean item) {
        String shoucNames;
        if (shoucIDs.contains(item.id)) {
            shoucNames = "取消收藏";
        } else {
            shoucNames = "收藏";
        }

        new ActionSheetDialog(activityContext).
                builder().
                setCancelable(true).
                setCanceledOnTouchOutside(true).
                addSheetItem("复制", ActionSheetDialog.SheetItemColor.Black,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                //复制剪切版
                                ClipboardManager cm = (ClipboardManager) activityContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // The clipboard service can be null, in which case nothing is
                                // copied and no toast is shown.
                                if (cm != null) {
                                    cm.setPrimaryClip(ClipData.newPlainText("text", item.content));
                                    MyToast.safeShow("文字内容已复制到剪切板~!", 0);
                                }
                            }
                        })
                .addSheetItem(shoucNames, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        // The same request serves both favourite and unfavourite; the reply status
                        // decides which one happened.
                        requestScDt(item.id);
                    }
                })
                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {

                    @Override
                    public void onClick(int which) {
                        if (Constant.is_login) {
                            String[] keys = {"jubaoType", "jubaoID"};
                            // jubaoType 3 with the post id goes to the report screen; a logged-out
                            // user is sent to login instead.
                            Object[] values = {3, item.id};
                            IntentUtils.jumpToACtivityWihthParams(activityContext, JubaoActivity.class, 2, false, keys, values);

                        } else {
                            IntentUtils.jumpToActivity(activityContext, LoginActivity.class, 2, false);
                        }
                    }
                }).show();


    }

    /**
     * Writes the comment's author name and text as a link list into the given text view; clicking
     * the name opens that user's profile, and clicking the image link opens the image viewer.
     */
    private void setThePlunContent(TextView tv_shq_shouye_pl1, final ShqShouyeItemPlunBean shqShouyeItemPlunBean) {
        // Null fields are replaced on the bean itself with empty strings, so the string building
        // and map below never see null.
        if (shqShouyeItemPlunBean.nickname == null) {
            shqShouyeItemPlunBean.nickname = "";
        }
        if (shqShouyeItemPlunBean.content == null) {
            shqShouyeItemPlunBean.content = "";
        }
        if (shqShouyeItemPlunBean.uid == null) {
            shqShouyeItemPlunBean.uid = "";
        }
        // A non-empty beizhu overwrites nickname on the bean, so this replacement persists for
        // later binds of the same bean.
        if (shqShouyeItemPlunBean.beizhu != null && !TextUtils.isEmpty(shqShouyeItemPlunBean.beizhu)) {
            shqShouyeItemPlunBean.nickname = shqShouyeItemPlunBean.beizhu;
        }
        TextViewLinkSpanUtil textlinkUtils = new TextViewLinkSpanUtil();
        // The author part is an anchor whose href and title are both the display name, followed by
        // ": " and the comment text.
        String huifuContent = "<a href=\"" + shqShouyeItemPlunBean.nickname + "\" title=\"" + shqShouyeItemPlunBean.nickname + "\">" + shqShouyeItemPlunBean.nickname + "</a>: " + shqShouyeItemPlunBean.content;
        Map<String, String> nameMaps = new HashMap<String, String>();
        // The link helper looks up each clicked link's text in this map; the name maps to the
        // commenter's uid.
        nameMaps.put(shqShouyeItemPlunBean.nickname, shqShouyeItemPlunBean.uid);

        if (!TextUtils.isEmpty(shqShouyeItemPlunBean.imgs)) {
            // When the comment has images, a second anchor "[查看图片]" is added and its map value is
            // the imgs string, not a uid.
            huifuContent = huifuContent + " <a href=\"[查看图片]\" title=\"[查看图片]\">[查看图片]</a>";
            nameMaps.put("[查看图片]", shqShouyeItemPlunBean.imgs);
        }

        textlinkUtils.textLinkClick(huifuContent, tv_shq_shouye_pl1, nameMaps);
        textlinkUtils.setClickLinklistnner(new TextViewLinkSpanUtil.clickLinklistnner() {
            @Override
            public void clickLink(String linktext, String userid) {
                // For the image link the second argument holds the imgs string from the map, which
                // is prefixed and passed with clickIndex -1 to the big image screen.
                if (TextUtils.equals(linktext, "[查看图片]")) {
                    String[] keys1 = {"images", "clickIndex"};
                    Object[] values1 = {Constant.img_shq_head + userid, -1};
                    IntentUtils.jumpToACtivityWihthParams(activityContext, BigImagesActivity.class, 2, false, keys1, values1);

                } else {
                    String[] keys = {"dataMode", "taUid"};
                    Object[] values = {1, userid};
                    IntentUtils.jumpToACtivityWihthParams(activityContext, ZhuyeInfoActivity.class, 2, false, keys, values);
                }
            }
        });
    }


    /**
     * 分享动态
     *
     * @param item
     */
    private void shareTheDt(ShqItemBean item) {
        // The title argument is null, the share link is the share URL plus the post id, and the
        // thumbnail is the first comma-separated image path after the general image prefix.
        new ActionShareDialog(activityContext, ActionShareDialog.ARTICLEMODE, null, item.content,
                Api.SHQ_DONGTAI_SHARE + item.id, Constant.img_head + item.img.split(",")[0]).builder();
    }

    /**
     * 跳转到动态详情并弹出评论
     *
     * @param id
     */
    private void toPlDongtai(String id) {
        // A logged-out user goes to login; otherwise the detail screen opens with isTanqiPl set to
        // true alongside the post id.
        if (!Constant.is_login) {
            IntentUtils.jumpToActivity(activityContext, LoginActivity.class, 2, false);
        } else {
            String[] keys = {"dongtaiID", "isTanqiPl"};
            Object[] values = {id, true};
            IntentUtils.jumpToACtivityWihthParams(activityContext, ShqDetailActivity.class, 2, false, keys, values);

        }


    }


    /**
     * 收藏或取消收藏
     *
     * @param dtaiID
     */
    private void requestScDt(final String dtaiID) {
        if (!Constant.is_login) {
            IntentUtils.jumpToActivity(activityContext, LoginActivity.class, 2, false);
        } else {

            // The URL appends the post id and then "&uid=" and the user id, so the base constant
            // must end just where the id value goes.
            MyHttpClient.get(Api.SHQ_DONGTAI_SC + dtaiID + "&uid=" + Constant.userID, this,
                    new MyRequestCallBackNoCache() {
                        @Override
                        public void onSuccess(String jsons) {
                            pullShoucangDt(jsons, dtaiID);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });


        }


    }

    /**
     * Parses the reply into a StatusBean; a null result does nothing. Status 2 means removed and
     * drops the id; status 5 means added and stores it. Any other status changes nothing.
     */
    private void pullShoucangDt(String jsons, String dtaiID) {
        MLog.d("收藏:" + jsons);
        StatusBean statusBean = MyHttpClient.pulljsonData(jsons, StatusBean.class);
        if (statusBean != null) {
            if (statusBean.status == 2) {//已取消收藏
                shoucIDs.remove(dtaiID);
                MyToast.safeShow("已取消收藏", 0);
            }

            if (statusBean.status == 5) {//已收藏
                shoucIDs.add(dtaiID);
                MyToast.safeShow("收藏成功", 0);
            }

        }
    }

    /**
     * Sends the like toggle for the post at the given data index. Neither callback reads the
     * reply, so the state already set by changeDiandian stays as it is.
     */
    private void requetDzDt(final int position, final ImageView iv_shq_dianzan, final TextView tv_shq_dianzan) {

        MyHttpClient.get(Api.SHQ_DONGTAI_DZ + getData().get(position).id + "&uid=" + Constant.userID, this,
                new MyRequestCallBackNoCache() {
                    @Override
                    public void onSuccess(String jsons) {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * Status 1 marks the post liked and adds one to the count; status 0 marks it unliked and takes
     * one off unless the count is already "0". For example "1" unliked becomes "0" and shows "赞哦",
     * while "0" liked becomes "1" and shows "1赞". dz_num must be a decimal integer string or
     * parseInt throws.
     */
    private void changeDiandian(int position, ImageView iv_shq_dianzan, TextView tv_shq_dianzan, int status) {
        // The bean in the data list itself is changed, not a copy, and is then stored in the map
        // under its id.
        ShqItemBean shqItemBean = getData().get(position);
        if (status == 0) {
            shqItemBean.dz_status = 0;
            iv_shq_dianzan.setImageResource(R.drawable.zan_nor);

            if (!TextUtils.equals("0", shqItemBean.dz_num)) {
                shqItemBean.dz_num = String.valueOf(Integer.parseInt(shqItemBean.dz_num) - 1);

            }

            if (TextUtils.equals("0", shqItemBean.dz_num)) {
                tv_shq_dianzan.setText("赞哦");

            } else {
                tv_shq_dianzan.setText(shqItemBean.dz_num + "赞");

            }
        } else {
            shqItemBean.dz_status = 1;
            shqItemBean.dz_num = String.valueOf(Integer.parseInt(shqItemBean.dz_num) + 1);
            iv_shq_dianzan.setImageResource(R.drawable.zan_sel);
            tv_shq_dianzan.setText(shqItemBean.dz_num + "赞");
        }
        if (dianzanChangeItemMap.keySet().contains(shqItemBean.id)) {
            dianzanChangeItemMap.remove(shqItemBean.id);
        }
        dianzanChangeItemMap.put(shqItemBean.id, shqItemBean);
    }


    public void settheCancelScListener(CancelScListener listener) {
        cancelScListener = listener;
    }

    /**
     * A callback taking a list position, stored in the public field by settheCancelScListener.
     */
    public interface CancelScListener {
        void cancel(int position);
    }

    public class ShqListHolder extends BaseViewHolder {
        public ShqListHolder(View itemView) {
            super(itemView);
        }
    }

}
