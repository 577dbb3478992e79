/*
 * Binds one posting per row: the poster's avatar, title, two tags, a time and view-count line, the
 * body text, an optional address, a three-column grid of up to nine images, and a call button. The
 * image grid of every row gets a new ShouyeItemImgAdapter and GridLayoutManager on each bind, but
 * all grids share this adapter's single RecycledViewPool. The image list is always padded or cut
 * to a multiple of three. Filler tiles use the marker string "xiaogancomimg", which
 * ShouyeItemImgAdapter handles separately. setTheDataMode changes how rows bound after the call
 * show their time line.
 */
package com.cynolio.zsxiaogan.module.shouye.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.shouye.bean.FabuInfo_Bean;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.Mytime;
import com.cynolio.zsxiaogan.view.myround.MyCircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FabuInfos_shouyeListAdapter extends BaseQuickAdapter<FabuInfo_Bean, BaseViewHolder> {


    /**
     * Context for the nested grid's layout manager, for the image adapter, and for the call-button
     * click handler.
     */
    private Activity theActivity;

    //数据的模式
    private int dataMode = 0;

    /**
     * One pool for the lifetime of this adapter, handed to every row's nested image RecyclerView
     * so image tiles can be reused across rows.
     */
    private final RecyclerView.RecycledViewPool recycledViewPool;

    public FabuInfos_shouyeListAdapter(Activity theActivity, int layoutResId, @Nullable List<FabuInfo_Bean> data) {
        super(layoutResId, data);
        this.theActivity = theActivity;
        this.recycledViewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Mode 2 blanks the time and view-count line in convert; other values show it. Rows already on
     * screen keep their old text until they are bound again.
     */
    public void setTheDataMode(int theDataMode) {
        this.dataMode = theDataMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, FabuInfo_Bean item) {


        //发布人头像
        MyCircleImageView iv_fabu_usericon = helper.getView(R.id.iv_fabu_usericon);
        // Avatar order: userimg is used as given, then user_img2_thum with Constant.img_head in
        // front, and otherwise an empty URL so only the logo placeholder shows.
        if (item.userimg != null && !TextUtils.isEmpty(item.userimg)) {
            GlideImageUtils.loadImage(iv_fabu_usericon, item.userimg, R.drawable.icon_logo_small);
        } else if (item.user_img2_thum != null && !TextUtils.isEmpty(item.user_img2_thum)) {
            GlideImageUtils.loadImage(iv_fabu_usericon, Constant.img_head + item.user_img2_thum, R.drawable.icon_logo_small);
        } else {
            GlideImageUtils.loadImage(iv_fabu_usericon, "", R.drawable.icon_logo_small);
        }

        //标题
        if (item.title == null) {
            // A single space rather than an empty string, as for the time and body text below.
            helper.setText(R.id.tv_fabu_title, " ");
        } else {
            helper.setText(R.id.tv_fabu_title, Html.fromHtml(item.title));
        }

        //标签的名字
        if (item.type_name == null || TextUtils.isEmpty(item.type_name)) {
            helper.setText(R.id.tv_toutiao_labelone, "");
        } else {
            helper.setText(R.id.tv_toutiao_labelone, Html.fromHtml(item.type_name));
        }

        //标签的名字
        if (item.type2_name == null || TextUtils.isEmpty(item.type2_name)) {
            helper.setText(R.id.tv_toutiao_labeltwo, "");
        } else {
            helper.setText(R.id.tv_toutiao_labeltwo, Html.fromHtml(item.type2_name));
        }

        //时间
        if (item.time == null || dataMode == 2 || item.views == null) {
            // Hidden when dataMode is 2 or when either the time or the view count is missing; both
            // are needed to build the line.
            helper.setText(R.id.tv_fabu_time, " ");
        } else {
            // Builds, for example, "<Mytime day words> · 35人浏览" from the time value and a views
            // value of "35".
            helper.setText(R.id.tv_fabu_time, Mytime.getTwoDaysWords(item.time) + " · " + item.views + "人浏览");
        }

        //内容详情
        if (item.details == null) {
            helper.setText(R.id.tv_fabu_info_content, " ");
        } else {
            helper.setText(R.id.tv_fabu_info_content, Html.fromHtml(item.details));
        }

        //地址
        LinearLayout ll_fabu_dizhi = helper.getView(R.id.ll_fabu_dizhi);
        if (item.address == null || TextUtils.isEmpty(item.address)) {
            // GONE, not INVISIBLE, so the address row takes no space; the branch below must set
            // VISIBLE again because the row view is recycled.
            ll_fabu_dizhi.setVisibility(View.GONE);
        } else {
            ll_fabu_dizhi.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_info_location, Html.fromHtml(item.address));
        }

        //照片
        RecyclerView rc_fabu_info_imgs = helper.getView(R.id.rc_fabu_info_imgs);
        if (item.img == null || TextUtils.isEmpty(item.img)) {
            rc_fabu_info_imgs.setVisibility(View.GONE);
        } else {
            rc_fabu_info_imgs.setVisibility(View.VISIBLE);

            // For example, "a.jpg,b.jpg" splits into 2 names. A string made only of commas splits
            // into 0 names and ends up as three fillers.
            String[] shqImgs = item.img.split(",");
            List<String> imgList = new ArrayList<>();
            if (shqImgs.length == 3 || shqImgs.length == 6 || shqImgs.length == 9) {
                // Arrays.asList gives a fixed-size list, so only the padding branch, which builds
                // an ArrayList, adds entries.
                imgList = Arrays.asList(shqImgs); //直接赋值  后面不再添加数据
            } else if (shqImgs.length > 9) {
                //超过9张的时候截取前面9张的值
                imgList = Arrays.asList(shqImgs).subList(0, 9);
            } else {
                //最终应该是3的倍数  便于展示
                imgList.addAll(Arrays.asList(shqImgs));
                // Pads up to the next multiple of three: 1 name gets 2 fillers, 4 gets 2 (6
                // tiles), 8 gets 1 (9 tiles). Only counts that are not already 3, 6 or 9 and are
                // at most 9 reach this loop.
                for (int i = 0; i < 3 - shqImgs.length % 3; i++) {
                    imgList.add("xiaogancomimg");
                }
            }

            // The pool must be set before the adapter so that tiles come from the shared pool.
            rc_fabu_info_imgs.setRecycledViewPool(recycledViewPool);
            rc_fabu_info_imgs.setLayoutManager(new GridLayoutManager(theActivity, 3));

            // Gets the full comma-separated img string, which may hold more than the nine names
            // shown, and the posting id for filler clicks.
            ShouyeItemImgAdapter itemImgAdapter = new ShouyeItemImgAdapter(R.layout.item_shouye_fabu_item_img, imgList, theActivity, item.img, item.id);

            rc_fabu_info_imgs.setAdapter(itemImgAdapter);
        }

        //拨打电话
        TextView tv_fabu_call = helper.getView(R.id.tv_fabu_call);
        // The button is shown only when user_tel is non-empty and CommonUtil.checkIsPhone returns
        // a non-empty number. That returned number is the one wired to the click.
        if (!TextUtils.isEmpty(item.user_tel) && !TextUtils.isEmpty(CommonUtil.checkIsPhone(item.user_tel))) {
            tv_fabu_call.setVisibility(View.VISIBLE);
            CommonUtil.clickCallPhone(theActivity, tv_fabu_call, CommonUtil.checkIsPhone(item.user_tel));
        } else {
            tv_fabu_call.setVisibility(View.GONE);

        }
    }
}
