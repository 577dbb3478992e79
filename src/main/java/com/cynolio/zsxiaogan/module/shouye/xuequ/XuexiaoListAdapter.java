/*
 * Binds each school item into a list row: its image with a placeholder, its name, its address, and
 * a distance from the location saved in SpUtils.
 */
package com.cynolio.zsxiaogan.module.shouye.xuequ;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.utils.CommonUtil;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;
import com.cynolio.zsxiaogan.utils.SpUtils;

import java.util.List;

public class XuexiaoListAdapter extends BaseQuickAdapter<XuexiaoListItemBean,BaseViewHolder> {

    private Activity theActivity;

    public XuexiaoListAdapter(Activity theActivity,int layoutResId, @Nullable List<XuexiaoListItemBean> data) {
        super(layoutResId, data);
        this.theActivity=theActivity;

    }

    @Override
    protected void convert(BaseViewHolder helper, XuexiaoListItemBean item) {
        ImageView iv_xuexiao_img = helper.getView(R.id.iv_xuexiao_img);

        // The image URL is the fixed Constant prefix followed by the item's img path.
        GlideImageUtils.loadImage(iv_xuexiao_img, Constant.img_shq_head+item.img,R.drawable.icon_placeicon2);
        helper.setText(R.id.tv_xuexiao_name,item.title);
        helper.setText(R.id.tv_xuexiao_dizhi,item.address);

        // The saved location is read again for every row bound, under the keys location_lat and
        // location_lnt, with "" when nothing is stored.
        String location_lat = SpUtils.getString(theActivity, "location_lat", "");
        String location_lnt = SpUtils.getString(theActivity, "location_lnt", "");

        // A distance is shown only when the coordinate splits on a comma into a 9-character first
        // part and a 10-character second part. For example, "30.123456,114.123456" has parts of 9
        // and 10 characters. The first part is passed as latitude and the second as longitude.
        if (!TextUtils.isEmpty(location_lat)
                && !TextUtils.isEmpty(item.coordinate) && item.coordinate.contains(",")
                && item.coordinate.split(",")[0].length() == 9
                && item.coordinate.split(",")[1].length() == 10) {
            //两点的距离
            helper.setText(R.id.tv_xuexiao_juli,CommonUtil.getDistance(Double.parseDouble(location_lat), Double.parseDouble(location_lnt),
                    Double.parseDouble(item.coordinate.split(",")[0]), Double.parseDouble(item.coordinate.split(",")[1])));
        }else {
            // Rows are recycled, so without this reset a row would keep the distance from an item
            // it showed earlier.
            helper.setText(R.id.tv_xuexiao_juli,"");
        }

    }
}
