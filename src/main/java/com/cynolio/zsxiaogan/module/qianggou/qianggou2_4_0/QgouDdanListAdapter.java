/*
 * Binds each order item to a row of the order list. Every row gets its image and title. The rest
 * of the row depends on item.state, compared as a string. State "2" shows the usage period and
 * optional tags. Every other state shows the order number and then either a subsidy message for
 * "3" or a status text and icon. The order-number area is registered for child clicks so the host
 * screen can react to it.
 */
package com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynolio.zsxiaogan.R;
import com.cynolio.zsxiaogan.common.Constant;
import com.cynolio.zsxiaogan.module.qianggou.qianggou2_4_0.bean.QgddItem;
import com.cynolio.zsxiaogan.utils.GlideImageUtils;

import java.util.List;

public class QgouDdanListAdapter extends BaseQuickAdapter<QgddItem, BaseViewHolder> {

    public QgouDdanListAdapter(int layoutResId, @Nullable List<QgddItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QgddItem item) {
        ImageView iv_ddan_icon = helper.getView(R.id.iv_ddan_icon);
        // The image URL is Constant.img_shq_head followed by item.imgs, and icon_placeicon2 is the
        // placeholder.
        GlideImageUtils.loadImage(iv_ddan_icon, Constant.img_shq_head+ item.imgs,R.drawable.icon_placeicon2);

        helper.setText(R.id.tv_ddan_title,item.title);

        LinearLayout ll_ddan_xiangou = helper.getView(R.id.ll_ddan_xiangou);
        TextView tv_ddan_sytime = helper.getView(R.id.tv_ddan_sytime);
        RelativeLayout rl_yihx_or_qita = helper.getView(R.id.rl_yihx_or_qita);
        LinearLayout ll_dingdanhao = helper.getView(R.id.ll_dingdanhao);

        // TextUtils.equals accepts null, so a null state never throws; it takes the else branch
        // and matches none of "3", "1", "4" or "5".
        if(TextUtils.equals(item.state,"2")){

            // Rows are recycled, so each branch sets the visibility of all four containers itself,
            // and a row reused from another state keeps nothing stale.
            ll_ddan_xiangou.setVisibility(View.VISIBLE);
            tv_ddan_sytime.setVisibility(View.VISIBLE);
            rl_yihx_or_qita.setVisibility(View.GONE);
            ll_dingdanhao.setVisibility(View.GONE);

            LinearLayout ll_ddan_hylj = helper.getView(R.id.ll_ddan_hylj);
            // TextUtils.isEmpty treats null and "" alike, so either value hides the member-price
            // line.
            if(TextUtils.isEmpty(item.vipyouhui)){
                ll_ddan_hylj.setVisibility(View.GONE);
            }else{
                ll_ddan_hylj.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_ddan_hylj,item.vipyouhui);
            }
            TextView tv_ddan_jfbt_tag = helper.getView(R.id.tv_ddan_jfbt_tag);
            // Only the tag's visibility depends on butie; its text comes from the layout and is
            // never set here.
            if(TextUtils.isEmpty(item.butie)){
                tv_ddan_jfbt_tag.setVisibility(View.GONE);
            }else{
                tv_ddan_jfbt_tag.setVisibility(View.VISIBLE);
            }

            TextView tv_qgqren_sstk_tag = helper.getView(R.id.tv_qgqren_sstk_tag);
            // Only the exact string "1" shows this tag; null or any other value hides it.
            if(TextUtils.equals(item.sstk_state,"1")){
                tv_qgqren_sstk_tag.setVisibility(View.VISIBLE);
            }else{
                tv_qgqren_sstk_tag.setVisibility(View.GONE);
            }

            // A null start or end time shows up as "null" on either side of the "~".
            tv_ddan_sytime.setText("有效期："+item.hxks_time+"~"+item.hxend_time);
        }else{

            ll_ddan_xiangou.setVisibility(View.GONE);
            tv_ddan_sytime.setVisibility(View.GONE);
            rl_yihx_or_qita.setVisibility(View.VISIBLE);
            ll_dingdanhao.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_dingdanhao,item.nid);

            TextView tv_ddan_jfbt_smg = helper.getView(R.id.tv_ddan_jfbt_smg);
            LinearLayout ll_ddan_qita = helper.getView(R.id.ll_ddan_qita);
            // The message is made VISIBLE first so that a row reused from a state that hid it
            // shows it again, unless the check below overrides that.
            if(TextUtils.equals(item.state,"3")){
                tv_ddan_jfbt_smg.setVisibility(View.VISIBLE);
                ll_ddan_qita.setVisibility(View.GONE);

                // INVISIBLE rather than GONE keeps the message's space, so an empty subsidy
                // message leaves the row height unchanged.
                if(TextUtils.isEmpty(item.butiemsg)){
                    //不显示
                    tv_ddan_jfbt_smg.setVisibility(View.INVISIBLE);
                }else{
                    tv_ddan_jfbt_smg.setText(item.butiemsg);
                }
            }else{
                tv_ddan_jfbt_smg.setVisibility(View.GONE);
                ll_ddan_qita.setVisibility(View.VISIBLE);

                ImageView iv_ddan_shouhou = helper.getView(R.id.iv_ddan_shouhou);
                TextView tv_ddan_msg = helper.getView(R.id.tv_ddan_msg);
                // Only "1", "4" and "5" set the text, color and icon; any other state leaves them
                // as they already are on the view.
                if(TextUtils.equals(item.state,"1")){
                    //付款失败
                    tv_ddan_msg.setText("支付失败");
                    // States "1" and "5" share this color and the dingdan_msg icon, while "4" uses
                    // its own color and the orange icon.
                    tv_ddan_msg.setTextColor(Color.parseColor("#993A5472"));
                    iv_ddan_shouhou.setImageResource(R.drawable.dingdan_msg);

                }else if(TextUtils.equals(item.state,"4")){

                    tv_ddan_msg.setText("退款中");
                    tv_ddan_msg.setTextColor(Color.parseColor("#FF4600"));
                    iv_ddan_shouhou.setImageResource(R.drawable.dingdan_msg_orange);

                }else if(TextUtils.equals(item.state,"5")){

                    tv_ddan_msg.setText("退款完成");
                    tv_ddan_msg.setTextColor(Color.parseColor("#993A5472"));
                    iv_ddan_shouhou.setImageResource(R.drawable.dingdan_msg);

                }
            }



        }

        // Registered on every row, including state "2" rows where ll_dingdanhao is GONE and cannot
        // be tapped.
        helper.addOnClickListener(R.id.ll_dingdanhao);
    }
}
